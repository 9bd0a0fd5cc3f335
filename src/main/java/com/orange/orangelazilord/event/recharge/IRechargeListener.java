/*
 * Callback for a successful recharge, reporting the new diamond and gold totals plus the recharged
 * diamond count.
 */
package com.orange.orangelazilord.event.recharge;

public interface IRechargeListener {
    /**
     * 充值成功
     */
    void rechargeSuc(int currentDiamondNum , int currentGolds, int rechangeDiamondNum);
}
