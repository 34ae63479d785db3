/*
 * Maps communication protocol kinds to integer codes and back. There are three lookups: by code
 * string or constant name, by int through a scan, and by int through a switch.
 */
package com.jaldavik.connector.channel.client.model.ikea;

public enum ComProtocol {
	HBCI(0), SMG(2), HBCIPT(3), WEB(4), SCS(10), SCS_JAVA(11), OFX(12), EBICS(32);

	private final int value;

	private String valueAsString;

	ComProtocol(final int protocolvalue) {
		this.value = protocolvalue;
		// Caches the decimal text so fromString can compare strings without formatting on each
		// call.
		this.valueAsString = Integer.toString(protocolvalue);
	}

	public final int getProtocolValueAsInt() {
		return value;
	}

	/**
	 * Matches either the decimal code or the constant name, e.g. "12" and "OFX" both give OFX.
	 * Matching is case-sensitive, and null or unknown input gives null.
	 */
	public static ComProtocol fromString(String protocolValueString) {
		if (protocolValueString != null) {
			for (ComProtocol comProtocol : ComProtocol.values()) {
				if (protocolValueString.equals(comProtocol.valueAsString)
						|| protocolValueString.equals(comProtocol.toString())) {
					return comProtocol;
				}
			}
		}
		return null;
	}

	/**
	 * Gives the same result as parseInt for every code, but needs no edit when a constant is
	 * added; parseInt's switch does.
	 */
	public static ComProtocol fromInt(final int protocolValue) {
		for(ComProtocol comProtocol : ComProtocol.values()) {
			if(comProtocol.value == protocolValue){
				return comProtocol;
			}
		}
		return null;
	}
	
	public static ComProtocol parseInt(final int value) {
		switch (value) {
		case 0:
			return HBCI;
		case 2:
			return SMG;
		case 3:
			return HBCIPT;
		case 4:
			return WEB;
		case 10:
			return SCS;
		case 11:
			return SCS_JAVA;
		case 12:
			return OFX;
		case 32:
			return EBICS;
		default:
			return null;
		}

	}

}
