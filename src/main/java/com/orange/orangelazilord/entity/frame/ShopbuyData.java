/*
 * Holds one shop entry parsed from six positional strings: type, picture name, name, diamond
 * price, bonus amount and status.
 */
package com.orange.orangelazilord.entity.frame;

public class ShopbuyData {
	private int type;
	private String picture;
	private String name;
	private int diamond;
	private int present;
	private int status;

	/**
	 * Needs at least six values. An index from 0 to 5 that is missing throws
	 * ArrayIndexOutOfBoundsException, and a non-numeric value at index 0, 3, 4 or 5 throws
	 * NumberFormatException.
	 */
	public ShopbuyData(String... data) {
		type = Integer.parseInt(data[0]);
		picture = data[1];
		name = data[2];
		diamond = Integer.parseInt(data[3]);
		present = Integer.parseInt(data[4]);
		status = Integer.parseInt(data[5]);
	}

	public int getType() {
		return type;
	}
	
	public String getPicture() {
		return picture;
	}
	public String getName() {
		return name;
	}
	public int getDiamond() {
		return diamond;
	}
	public int getPresent() {
		return present;
	}
	public int getStatus() {
		return status;
	}

}
