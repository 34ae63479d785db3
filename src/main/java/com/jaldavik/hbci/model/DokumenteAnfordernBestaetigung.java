/*
 * Carries the answer to a document request for one security: its ISIN, a PRIIP relevance flag, and
 * a link to the key information document with its version and note text. These values are copied
 * from a parsed DIDDI segment and then exposed through getters and setters.
 */
package com.jaldavik.hbci.model;

import hbci.parser.segments.DIDDI;

public class DokumenteAnfordernBestaetigung {

	private String isin;
	/**
	 * This is a Boolean wrapper, so it can be null; unbox it only after a null check.
	 */
	private Boolean priipRelevant;
	private String linkKid;
	private String linkKidVersion;
	private String linkKidHinweistext;

	public DokumenteAnfordernBestaetigung(DIDDI didDI) {
		isin = didDI.isin;
		priipRelevant = didDI.priipRelevant;
		linkKid = didDI.linkKid;
		linkKidVersion = didDI.linkKidVersion;
		linkKidHinweistext = didDI.linkKidHinweistext;

	}

	public String getIsin() {
		return isin;
	}

	public void setIsin(String isin) {
		this.isin = isin;
	}

	public Boolean getPriipRelevant() {
		return priipRelevant;
	}

	public void setPriipRelevant(Boolean priipRelevant) {
		this.priipRelevant = priipRelevant;
	}

	public String getLinkKid() {
		return linkKid;
	}

	public void setLinkKid(String linkKid) {
		this.linkKid = linkKid;
	}

	public String getLinkKidVersion() {
		return linkKidVersion;
	}

	public void setLinkKidVersion(String linkKidVersion) {
		this.linkKidVersion = linkKidVersion;
	}

	public String getLinkKidHinweistext() {
		return linkKidHinweistext;
	}

	public void setLinkKidHinweistext(String linkKidHinweistext) {
		this.linkKidHinweistext = linkKidHinweistext;
	}




}
