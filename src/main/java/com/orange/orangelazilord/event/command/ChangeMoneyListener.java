/*
 * Callback that gets a new money amount; MoneyChangeReceicer calls it once for each money-change
 * event.
 */
package com.orange.orangelazilord.event.command;

public interface ChangeMoneyListener {
	public abstract void moneyChange(int new_money);
}
