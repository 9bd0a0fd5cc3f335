/*
 * Holds a join result code and whether it equals 1, either taken from a given code or decoded from
 * one message byte.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

public class Vo_JoinRaceResult extends MessagePacg {
	
	private boolean isSuc;
	private int sucId;

	/**
	 * Builds from a code without reading any bytes; a code of 2 keeps sucId at 2 and sets isSuc to
	 * false.
	 */
	public Vo_JoinRaceResult(int isSuc){
		this.isSuc = (isSuc == 1);
		this.sucId = isSuc;
	}
	
	public Vo_JoinRaceResult(byte[] data) {
		super(data);
		sucId = getByte();
		isSuc = (sucId == 1);
	}

	public boolean isSuc() {
		return isSuc;
	}
	public int getSucid(){
		return sucId;
	}
}
