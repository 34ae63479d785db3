/*
 * Carries one depot row for a list, holding its postenId and the string values aktKurs, anzahl,
 * nominalerWert, title, boersenPlatz, kennnummer and a date, all kept exactly as given. Every
 * field except nominalerWert has a setter, so a row can be updated after construction. getType
 * places every row in the same list section.
 */
package com.jaldavik.mobile.android.banking.depotturnover;

import com.jaldavik.mobile.android.banking.IListDto;

public class DepotTurnoverListDto extends IListDto {

	private long postenId;

	private String aktKurs;

	private String anzahl;

	private String nominalerWert;

	private String title;

	private String boersenPlatz;

	private String kennnummer;

	private String lastChangeDate;

	/**
	 * The last parameter, lastKursDate, is stored as lastChangeDate and is returned by
	 * getLastChangeDate.
	 */
	public DepotTurnoverListDto(long postenId, String aktKurs, String anzahl,
			String nominalerWert, String title, String boersenPlatz, String kennnummer,
			String lastKursDate) {
		this.postenId = postenId;
		this.aktKurs = aktKurs;
		this.anzahl = anzahl;
		this.nominalerWert = nominalerWert;
		this.title = title;
		this.boersenPlatz = boersenPlatz;
		this.kennnummer = kennnummer;
		this.lastChangeDate = lastKursDate;
	}

	public long getPostenId() {
		return postenId;
	}

	public void setPostenId(long id) {
		this.postenId = id;
	}

	public String getAktKurs() {
		return aktKurs;
	}

	public void setAktKurs(String aktKurs) {
		this.aktKurs = aktKurs;
	}

	public String getAnzahl() {
		return anzahl;
	}

	public void setAnzahl(String anzahl) {
		this.anzahl = anzahl;
	}

	public String getNominalerWert() {
		return nominalerWert;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBoersenPlatz() {
		return boersenPlatz;
	}

	public void setBoersenPlatz(String boersenPlatz) {
		this.boersenPlatz = boersenPlatz;
	}

	public String getKennnummer() {
		return kennnummer;
	}

	public void setKennnummer(String kennnummer) {
		this.kennnummer = kennnummer;
	}

	public String getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(String lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	/**
	 * Every instance reports DEPOT, whatever its field values are.
	 */
	@Override
	public TYPE getType() {
		return TYPE.DEPOT;
	}

}
