/*
 * Wraps one recipient entry: the international account connection, two name lines, an account type
 * code and a product label, all copied from a parsed AngabenZuEmpfaengerkonto1 group. Besides
 * plain accessors, it builds one display name from the two name lines, using a string-table text
 * when the first line is missing.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.AngabenZuEmpfaengerkonto1;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.StringTable;

public class Empfaengerkonto {

	private KontoverbindungInternational1 empfaengerkonto = null;
	private String empfaengerName1 = null;
	private String empfaengerName2 = null;

	/**
	 * The -1 default is always replaced, because the only constructor copies kontoart from the
	 * parsed group.
	 */
	private int empfaengerkontoArt = -1;
	private String empfaengerkontoProduktbezeichnung = null;

	/**
	 * The argument must be non-null. Its fields are assigned directly, so object fields such as
	 * the account connection are shared with the parsed group rather than copied.
	 */
	public Empfaengerkonto(AngabenZuEmpfaengerkonto1 angabenZuEmpfaengerkonto1) {
		this.empfaengerkonto = angabenZuEmpfaengerkonto1.kontoverbindungInternationalEmpfaenger1;
		this.empfaengerName1 = angabenZuEmpfaengerkonto1.name1Empfaenger1;
		this.empfaengerName2 = angabenZuEmpfaengerkonto1.name2Empfaenger1;
		this.empfaengerkontoArt = angabenZuEmpfaengerkonto1.kontoart;
		this.empfaengerkontoProduktbezeichnung = angabenZuEmpfaengerkonto1.kontoproduktbezeichnung;
	}

	public KontoverbindungInternational1 getEmpfaengerkonto() {
		return empfaengerkonto;
	}

	public void setEmpfaengerkonto(
			KontoverbindungInternational1 empfaengerkonto) {
		this.empfaengerkonto = empfaengerkonto;
	}

	public String getEmpfaengerName1() {
		return empfaengerName1;
	}

	public void setEmpfaengerName1(String empfaengerName1) {
		this.empfaengerName1 = empfaengerName1;
	}

	/**
	 * Takes name1 if it is non-empty, otherwise the string-table text, and then appends name2
	 * after a space; for example, "A" and "B" give "A B", and a null or empty name2 leaves the
	 * first part unchanged.
	 */
	public String getEmpfaengerName() {
		String empfaengerName = "";
		if (this.empfaengerName1 != null && this.empfaengerName1.length() > 0) {
			empfaengerName = this.empfaengerName1;
		} else {
			empfaengerName = StringTable.get(4534);
		}
		if (this.empfaengerName2 != null && this.empfaengerName2.length() > 0) {
			// The space is added only when the first part is non-empty, so an empty fallback text
			// combined with name2 "B" yields "B" with no leading space.
			if (empfaengerName.length() > 0) {
				empfaengerName = empfaengerName + " ";
			}
			empfaengerName = empfaengerName + this.empfaengerName2;
		}

		return empfaengerName;
	}

	public String getEmpfaengerName2() {
		return empfaengerName2;
	}

	public void setEmpfaengerName2(String empfaengerName2) {
		this.empfaengerName2 = empfaengerName2;
	}

	public int getEmpfaengerkontoArt() {
		return empfaengerkontoArt;
	}

	public void setEmpfaengerkontoArt(int empfaengerkontoArt) {
		this.empfaengerkontoArt = empfaengerkontoArt;
	}

	public String getEmpfaengerkontoProduktbezeichnung() {
		return empfaengerkontoProduktbezeichnung;
	}

	public void setEmpfaengerkontoProduktbezeichnung(
			String empfaengerkontoProduktbezeichnung) {
		this.empfaengerkontoProduktbezeichnung = empfaengerkontoProduktbezeichnung;
	}
}
