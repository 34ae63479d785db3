/*
 * Holds fund details (account identifier, ISIN, fund currency and security name) that are either
 * set one by one through setters or copied from a parsed Fondsangaben group.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.Fondsangaben;
import hbci.parser.groups.Fondskontokennung;

public class FondsangabenModel {

	private Fondskontokennung fondskontokennung;
	private String isin;
	private String fondswaehrung;
	private String gattungsbezeichnung;

	public Fondskontokennung getFondskontokennung() {
		return fondskontokennung;
	}

	public void setFondskontokennung(Fondskontokennung fondskontokennung) {
		this.fondskontokennung = fondskontokennung;
	}

	public String getIsin() {
		return isin;
	}

	public void setIsin(String isin) {
		this.isin = isin;
	}

	public String getFondswaehrung() {
		return fondswaehrung;
	}

	public void setFondswaehrung(String fondswaehrung) {
		this.fondswaehrung = fondswaehrung;
	}

	public String getGattungsbezeichnung() {
		return gattungsbezeichnung;
	}

	public void setGattungsbezeichnung(String gattungsbezeichnung) {
		this.gattungsbezeichnung = gattungsbezeichnung;
	}

	public FondsangabenModel() {
		super();
	}

	/**
	 * Delegates to initWithSegment, so both construction paths copy the same four fields; the
	 * argument must be non-null.
	 */
	public FondsangabenModel(Fondsangaben initWithSegment) {
		super();
		initWithSegment(initWithSegment);
	}

	/**
	 * Overwrites all four fields, including with any nulls from the segment, and returns this so
	 * the call can be chained after new FondsangabenModel().
	 */
	public FondsangabenModel initWithSegment(Fondsangaben segment) {
		this.fondskontokennung = segment.fondskontokennung;
		this.isin = segment.isin;
		this.fondswaehrung = segment.fondswaehrung;
		this.gattungsbezeichnung = segment.gattungsbezeichnung;
		return this;
	}
	
	
}
