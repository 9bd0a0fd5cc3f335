// Stand-in for the UC game SDK: thrown when the float button cannot be created.
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends Exception {
	public UCFloatButtonCreateException(String msg) {
		super(msg);
	}
}
