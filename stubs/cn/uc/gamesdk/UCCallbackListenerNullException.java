// Stand-in for the UC game SDK: thrown when a call is given no listener.
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception {
	public UCCallbackListenerNullException() {
		super("UCCallbackListener is null");
	}
}
