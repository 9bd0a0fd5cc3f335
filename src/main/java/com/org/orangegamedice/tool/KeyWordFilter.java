/*
 * Screens a message against keywords stored in the app asset keyword.txt: isMsgRightful loads the
 * whole asset as UTF-8 text through getStringFromAssert on each call and rejects msg if any entry
 * occurs in it as a substring.
 */
package com.org.orangegamedice.tool;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.ui.activity.BaseGameActivity;

public class KeyWordFilter {
	public boolean isMsgRightful(BaseGameActivity activity, String msg) {
		boolean isRightful = true;
		// Entries are split on \r\n, so a trailing \r\n adds no empty entry, but a blank line
		// between entries would match every msg, since indexOf of an empty string is 0.
		String[] keywordList = this.getStringFromAssert("keyword.txt", activity)
				.split("\r\n");

		for (int i = 0; i < keywordList.length; i++) {
			if (msg.indexOf(keywordList[i]) != -1) {
				isRightful = false;
				break;
			}
		}
		return isRightful;
	}

	private String getStringFromAssert(String fileName, BaseGameActivity activity) {
		String name = null;
		AssetManager am = activity.getResources().getAssets();
		InputStream inputStream = null;
		try {
			ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();  
			inputStream = am.open(fileName);
			int len = 0;  
	        byte[] buf = new byte[1024];  
	        
	        while((len = inputStream.read(buf)) != -1) {  
	            arrayOutputStream.write(buf, 0, len);  
	        }  
	        byte[] bytes = arrayOutputStream.toByteArray();  
	        // name stays null when opening or reading the asset throws, because it is only set
	        // here after the whole stream has been read.
	        name = new String(bytes, "utf-8");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return name;
	}
}
