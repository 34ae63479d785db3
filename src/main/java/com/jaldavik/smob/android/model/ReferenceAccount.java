/*
 * Holds a reference account as six strings, filled from one of two banking model types or through
 * setters, and is Serializable. Equality and hash code use only account number, bank code and
 * receiver, so sub-account, country and account type never tell two instances apart.
 */
package com.jaldavik.smob.android.model;

import com.jaldavik.hbci.model.Empfaengerkonto;
import com.jaldavik.hbci.model.Referenzkonto;

import java.io.Serializable;

/**
 * represents an entity to save reference account information.
 */
public class ReferenceAccount implements Serializable {
	private String bankcode;
	private String accountnumber;
	private String subaccountnumber;
	private String countyattribut;
	private String receiver;
	private String accounttypename;

	public ReferenceAccount() {
		// e.g.: serializable
	}

	/**
	 * Copies the six fields straight from the Referenzkonto getters. A null argument throws
	 * NullPointerException.
	 */
	public ReferenceAccount(Referenzkonto value) {
		bankcode = value.getBlz();
		accountnumber = value.getKontoNummer();
		subaccountnumber = value.getUnterkontomerkmal();
		countyattribut = value.getLaenderkennzeichen();
		receiver = value.getName();
		accounttypename = value.getKontoproduktbezeichnung();
	}

	/**
	 * Stores the BIC as bankcode and the IBAN as accountnumber, unlike the Referenzkonto
	 * constructor. When the nested account is null only receiver and accounttypename get set, and
	 * countyattribut also needs the nested institute code to be non-null.
	 */
	public ReferenceAccount(Empfaengerkonto value) {
		if (value.getEmpfaengerkonto() != null) {
			bankcode = value.getEmpfaengerkonto().bic;
			accountnumber = value.getEmpfaengerkonto().iban;
			subaccountnumber = value.getEmpfaengerkonto().unterkontomerkmal;
			if (value.getEmpfaengerkonto().kreditinstitutscode != null) {
				countyattribut = value.getEmpfaengerkonto().kreditinstitutscode.laenderkennzeichen;
			}
		}
		receiver = value.getEmpfaengerName();
		accounttypename = value.getEmpfaengerkontoProduktbezeichnung();
	}

	public String getBankcode() {
		return bankcode;
	}

	public void setBankcode(String bankcode) {
		this.bankcode = bankcode;
	}

	public String getAccountnumber() {
		return accountnumber;
	}

	public void setAccountnumber(String accountnumber) {
		this.accountnumber = accountnumber;
	}

	public String getSubaccountnumber() {
		return subaccountnumber;
	}

	public void setSubaccountnumber(String subaccountnumber) {
		this.subaccountnumber = subaccountnumber;
	}

	public String getCountyattribut() {
		return countyattribut;
	}

	public void setCountyattribut(String countyattribut) {
		this.countyattribut = countyattribut;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getAccounttypename() {
		return accounttypename;
	}

	public void setAccounttypename(String accounttypename) {
		this.accounttypename = accounttypename;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null) return false;
		ReferenceAccount that = (ReferenceAccount) o;

		// A field matches when both sides are null or both hold equal strings. The first mismatch
		// ends the comparison.
		if (getAccountnumber() != null ? !getAccountnumber().equals(that.getAccountnumber()) : that.getAccountnumber() != null)
			return false;
		if (getBankcode() != null ? !getBankcode().equals(that.getBankcode()) : that.getBankcode() != null)
			return false;
		return getReceiver() != null ? getReceiver().equals(that.getReceiver()) : that.getReceiver() == null;

	}

	@Override
	public int hashCode() {
		// Combines the same three fields that equals compares with multiplier 31, so equal objects
		// get equal hashes.
		int result = getAccountnumber() != null ? getAccountnumber().hashCode() : 0;
		result = 31 * result + (getBankcode() != null ? getBankcode().hashCode() : 0);
		result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);

		return result;
	}
}
