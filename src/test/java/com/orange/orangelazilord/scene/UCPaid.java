package com.orange.orangelazilord.scene;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.orange.orangelazilord.Play;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

/**
 * Tests only: sets the UC SDK stand-in to paid. pay answers paid (0), and the payment platform tells the
 * order's notify URL (the game's pay service) of the order's custom info and amount, as it would.
 */
final class UCPaid extends UCGameSDK {
	private static UCGameSDK unpaid;
	private final Handler handler = new Handler(Looper.getMainLooper());

	static void install() throws Exception {
		unpaid = UCGameSDK.defaultSDK();
		set(new UCPaid());
	}

	static void remove() throws Exception {
		if (unpaid != null) {
			set(unpaid);
		}
	}

	private static void set(UCGameSDK sdk) throws Exception {
		Field f = UCGameSDK.class.getDeclaredField("sdk");
		f.setAccessible(true);
		f.set(null, sdk);
	}

	@Override
	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
		String notice = Play.field(info, "notifyUrl") + "?customInfo=" + Play.field(info, "customInfo") + "&amount="
				+ Play.field(info, "amount");
		new Thread(() -> {
			try {
				((HttpURLConnection) new URL(notice).openConnection()).getResponseCode();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}).start();
		handler.post(() -> listener.callback(0, new OrderInfo()));
	}
}
