/*
 * Enum mapping communication protocols to fixed integer codes, whose decimal text is precomputed
 * in the constructor. fromString accepts either that decimal text or the constant name. fromInt
 * and parseInt both map a code to its constant, and every lookup returns null when nothing
 * matches.
 */
package com.jaldavik.mobile.android.base.sfchannel.client.model.ikea;

public enum ComProtocol {
	
	HBCI(0), SMG(2), HBCIPT(3), WEB(4), SCS(10), SCS_JAVA(11), OFX(12), EBICS(32);
	
	private final int comProtocol;
	private String comProtocolString;
	
	private ComProtocol(int _comProtocol) {
		comProtocol = _comProtocol;
		comProtocolString = Integer.toString(_comProtocol);
	}
	
	public int getProtocolValueAsInt() {
		return comProtocol;
	}
	
	public static ComProtocol fromString(String lComProtocol) {
		if (lComProtocol == null) {
			return null;
		}
		
		for (ComProtocol el : ComProtocol.values()) {
			// toString is not overridden, so both "12" and "OFX" return OFX, while "ofx" matches
			// nothing.
			if (lComProtocol.equals(el.comProtocolString) || lComProtocol.equals(el.toString())) {
				return el;
			}
		}
		
		return null;
	}
	
	public static ComProtocol fromInt(int lComProtocol) {
		
		for (ComProtocol el : ComProtocol.values()) {
			if (el.comProtocol == lComProtocol) {
				return el;
			}
		}
		
		return null;
	}
	
	public static ComProtocol parseInt(int comProtocol) {
		switch(comProtocol) {
			case 12: return OFX;
			case 32: return EBICS;
			case 0: return HBCI;
			case 11: return SCS_JAVA;
			case 3: return HBCIPT;
			case 10: return SCS;	
			case 2: return SMG;	
			case 4: return WEB;
			default: return null;
		}
	}
}
