/*
 * Prints debug text to standard output after a fixed prefix, with overloads taking a String, an
 * int or a float.
 */
package com.obdeto.lazilord;

public class RSDebug {
	
	private static String M_S_STR="sheng-->";
	
	public static void mmPrint(final String str){
		System.out.println(M_S_STR+str);
	}
	public static void mmPrint(final int str){
		System.out.println(M_S_STR+str);
	}
	public static void mmPrint(final float str){
		System.out.println(M_S_STR+str);
	}

}
