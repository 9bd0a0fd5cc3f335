/*
 * Plain data holder pairing an int id with a String act, exposed only through a getter and setter
 * for each.
 */
package com.obdeto.lazilord.bean;

public class Activity {
	private int id;
	
	private String act;

	public int getId() {
		return id;
	}

	public String getAct() {
		return act;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setAct(String act) {
		this.act = act;
	}
}
