/*
 * Receives one redeem outcome: either an error code or the server's reply text.
 */
package com.orange.RedeemCode;

public interface ReturnGoldCallback {
    void goldFailed(int errorCode);

    void goldSucess(String result);
}
