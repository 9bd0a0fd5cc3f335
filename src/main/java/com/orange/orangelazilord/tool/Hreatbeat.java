/*
 * Holds one process-wide mutable counter in a public static field that starts at zero.
 */
package com.orange.orangelazilord.tool;

public class Hreatbeat {
	public static int count = 0;

}
