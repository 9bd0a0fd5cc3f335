/*
 * Holds the customer-service phone number that dialogs append to their messages.
 */
package cn.obdeto.wiorange.sdkbase;

public class SdkConstant {

	public static final String PHONE = "400-000-0000";
}
