/*
 * Provides an empty main method, so running it does nothing and exits.
 */
package com.orange.orangelazilord.net;

public class LaZiTest {

	public static void main(String[] args) {
	}

}
