/*
 * Callback that ShareMsgReceiver calls with each received share message string.
 */
package com.orange.orangelazilord.event.share;

public interface GameShareListener
{
    void receiverShareMsg(String msg);
}
