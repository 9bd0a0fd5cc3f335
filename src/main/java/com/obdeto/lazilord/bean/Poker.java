/*
 * Describes one playing card by id, code, class and point, all fixed after construction since
 * there are no setters. PokerData supplies the values not passed in.
 */
package com.obdeto.lazilord.bean;

/**
 * 扑克
 */

public class Poker {
	//id
	private int id = 0;
	//编号
	private String code = "";
	//花色
	private int pokerClass = 0;
	//点数
	private int pokerPoint = 1;

	
	
	public Poker(int id){
		this.id = id;
		this.code = PokerData.getPokerCode(id);
		this.pokerClass = PokerData.getPokerClass(id);
		this.pokerPoint = PokerData.getPokerPoint(id);
	}
	
	public Poker(String code){
		this.code = code;
		// The id is looked up first because class and point are both derived from it.
		this.id = PokerData.getPokerId(code);
		this.pokerClass = PokerData.getPokerClass(id);
		this.pokerPoint = PokerData.getPokerPoint(id);
	}
	
	public int getId() {
		return id;
	}
	
	public String getCode() {
		return code;
	}
	
	public int getPokerClass() {
		return pokerClass;
	}
	
	public int getPokerPoint() {
		return pokerPoint;
	}
	

	
	
}
