package com.obdeto.engine.event;

import java.util.HashMap;
import java.util.Map;

/** An event: its action and its data, of which the default object is the one under DEFAULT_DATA_KEY. */
public class EventSource {
	public static final String DEFAULT_DATA_KEY = "default";
	private final String mAction;
	private final Map<String, Object> mDatas;

	public EventSource(String pAction, Map<String, Object> pDatas) {
		mAction = pAction;
		mDatas = pDatas;
	}

	public EventSource(String pAction, Object pDefaultDataValue) {
		this(pAction, new HashMap<String, Object>());
		mDatas.put(DEFAULT_DATA_KEY, pDefaultDataValue);
	}

	public EventSource(String pAction) {
		this(pAction, (Map<String, Object>) null);
	}

	public String getAction() {
		return mAction;
	}

	public Object getDefaultObject() {
		return mDatas == null ? null : mDatas.get(DEFAULT_DATA_KEY);
	}
}
