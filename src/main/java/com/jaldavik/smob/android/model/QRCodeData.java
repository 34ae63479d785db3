/*
 * Carries the fields of a transfer tied to a QR giro code. Defaults are currency EUR, text key 51,
 * no dates, no periodic unit, every flag false and giro code type NONE. isTerminueberweisung is
 * the only value it derives.
 */
package com.jaldavik.smob.android.model;

import com.jaldavik.smob.android.qrcodes.GiroCodeBuilder;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import app.strings.StringTable;

public class QRCodeData {

	/**
	 * Three spellings treated as the default currency, one of them the euro sign.
	 */
	public static final Set<String> DEFAULT_CURRENCIES = new HashSet<String>(
			Arrays.asList("EUR", StringTable.get(12445), "\u20ac"));
	private static final int TEXTKEY_NATIONAL_TRANSFER = 51;
	public String accNumber;
	public String bankCode;
	public String iban;
	public String bic;
	public String receiver;
	public String amount;
	public String currency = "EUR";
	public String vwz;
	public String email;
	public int textkey = TEXTKEY_NATIONAL_TRANSFER;
	public boolean isSepa = false;
	public boolean isDebit = false;
	public boolean isTemplate = false;
	public boolean isScheduled = false;
	public boolean isPeriodic = false;
	public boolean isPhotoTransfer = false;
	public boolean isNotChangeablePayment = false;
	public Calendar firstExecDate = null;
	public Calendar lastExecDate = null;
	public TransferTypes.TimeUnit periodicTimeUnit = TransferTypes.TimeUnit.NONE;
	public int periodicTimeUnitRotation = 0;
	public boolean showWarning = false;
	public boolean showValueBasedWarning = false;
	private GiroCodeBuilder.GiroCodeType giroCodeType = GiroCodeBuilder.GiroCodeType.NONE;

	public GiroCodeBuilder.GiroCodeType getGiroCodeType() {
		return giroCodeType;
	}

	public void setGiroCodeType(GiroCodeBuilder.GiroCodeType giroCodeType) {
		this.giroCodeType = giroCodeType;
	}

	/**
	 * True only when firstExecDate is set and its year, month or day-of-month differs from
	 * today's. Past dates count as well. Example: a first execution one day ahead or behind gives
	 * true; the same day at another hour gives false; null gives false.
	 */
	public boolean isTerminueberweisung() {
		boolean isTerm = false;
		Calendar today = Calendar.getInstance();

		if ((firstExecDate != null) &&
				((today.get(Calendar.YEAR) != firstExecDate.get(Calendar.YEAR)) ||
						(today.get(Calendar.MONTH) != firstExecDate.get(Calendar.MONTH)) ||
						(today.get(Calendar.DAY_OF_MONTH) != firstExecDate.get(Calendar.DAY_OF_MONTH)))) {
			isTerm = true;
		}
		return isTerm;
	}
}
