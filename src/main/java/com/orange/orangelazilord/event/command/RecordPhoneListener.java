/*
 * Callback interface whose single method receives a boolean record state.
 */
package com.orange.orangelazilord.event.command;

public interface RecordPhoneListener {
	public void updateRecord(boolean record);
}
