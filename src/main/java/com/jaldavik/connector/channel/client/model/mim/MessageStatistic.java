/*
 * Holds a numeric id and a kmmPersonal flag for a message, referenced from MessageIdent; the two
 * start as 0 and false.
 */
package com.jaldavik.connector.channel.client.model.mim;

public class MessageStatistic {
	private int id;
	private boolean kmmPersonal;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public boolean isKmmPersonal() {
		return kmmPersonal;
	}
	public void setKmmPersonal(boolean kmmPersonal) {
		this.kmmPersonal = kmmPersonal;
	}
	
	
}
