/*
 * Receives the message-list event and pushes its list into the dialog given at construction, so
 * the dialog's contents are refreshed each time the event arrives.
 */
package com.orange.orangelazilord.event.message;

import com.orange.orangelazilord.dialog.MessageDialog;
import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_MessageList;

/**
 * 邮件信息监听
 */
public class MessageInfoReceiver extends LaZiLordEventReceiver {
    private MessageDialog messageDialog;

    public MessageInfoReceiver(short messageId, MessageDialog messageDialog) {
        super(messageId);
        this.messageDialog = messageDialog;
    }

    @Override
    public boolean onReceive(EventSource pEvent) {

        // The payload must be a Vo_MessageList; a payload of any other type makes this cast throw
        // ClassCastException.
        Vo_MessageList vo_messageList = (Vo_MessageList) pEvent.getDefaultObject();
        messageDialog.updateMsgList(vo_messageList.getList());
        return false;//DEF.流程监听器可用请返回false
    }
}
