/*
 * Maps item ids to item codes. The map is filled from text shaped "id,code;id,code;" or through
 * putItemCode, and toString writes it back in that shape, so the string rebuilds an equal map.
 */
package cn.obdeto.wiorange.sdkbase.vo;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 道具代码
 */
public class Vo_Item_Data{

	private Map<String, String> itemCodes = new HashMap<String, String>();
	
	public Vo_Item_Data(){
		
	}

	public Vo_Item_Data(String str) {
		if(str != null && str.length() > 0) {
			// A pair is skipped unless it splits into exactly two parts, so "a,b,c" and "a," are
			// ignored. A repeated id keeps its last code.
			String[] strArr = str.split(";");
			for(String tempStr : strArr) {
				String[] values = tempStr.split(",");
				if(values.length == 2) {
					itemCodes.put(values[0], values[1]);
				}
			}
		}
	}
	
	/**
	 * Returns the live map, so changes made by callers show up here.
	 */
	public Map<String, String> getItemMap() {
		return this.itemCodes;
	}

	public String getItemCode(String itemId) {
		String msgCode = itemCodes.get(itemId);
		return msgCode;
	}

	public void putItemCode(String itemId, String msgCode) {
		this.itemCodes.put(itemId, msgCode);
	}

	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		for(String key : itemCodes.keySet()) {
			buffer.append(key).append(",").append(itemCodes.get(key)).append(";");
		}
		return buffer.toString();
	}
	
}
