package com.orange.orangelazilord.tool;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.orange.orangelazilord.dialog.MessageDialog;
import com.obdeto.lazilord.bean.MessageInfo;

import org.xml.sax.XMLReader;

/**
 * 邮件内容里的玩家链接: the text inside a tag Html does not know (e.g. &lt;player&gt;name&lt;/player&gt;)
 * is drawn underlined in the link colour; a tap asks the server for the info of the message's
 * player (addId).
 */
public class MyTagHandler implements Html.TagHandler {
	private final int color;
	private final MessageInfo messageInfo;
	private final MessageDialog messageDialog;
	private int startIndex;

	public MyTagHandler(Context context, int color, MessageInfo messageInfo, MessageDialog messageDialog) {
		this.color = color;
		this.messageInfo = messageInfo;
		this.messageDialog = messageDialog;
	}

	@Override
	public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
		// the parser wraps every text in html and body
		if (tag.equalsIgnoreCase("html") || tag.equalsIgnoreCase("body")) {
			return;
		}
		if (opening) {
			startIndex = output.length();
		} else if (output.length() > startIndex) {
			output.setSpan(new PlayerSpan(), startIndex, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	private class PlayerSpan extends ClickableSpan {
		@Override
		public void onClick(View widget) {
			messageDialog.requestSearchFriend(messageInfo.getAddId());
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(color);
			ds.setUnderlineText(true);
		}
	}
}
