/*
 * Models one giro-account booking as a subclass of Umsatz, holding a direct name, account number
 * and bank code beside separate remitter and payee fields. The ...ToShow getters return the direct
 * value when it is non-empty and otherwise pick the remitter or payee side from the amount's sign
 * and whether the text key or return information marks a reversal. getTitel builds a display title
 * from that resolved name, the CAMT additional information, the booking text or the purpose,
 * skipping "NONREF" placeholders. equals and hashCode compare stored fields, while
 * buildApparentlyEqualsHash hashes the resolved display values plus the CAMT transaction id.
 */
package com.jaldavik.smob.android.model;

import com.google.common.collect.Lists;

import java.util.HashSet;
import java.util.Set;

import app.strings.StringTable;

public class GiroUmsatz extends Umsatz {

	private String accountNumber;
	private String bankCode;
	private String bookingKey;
	private String bookingText;
	private String camtAddInformation;
	private String camtBankReference;
	private String camtTxId;
	private String chequeNumber;
	private boolean earmarked;
	private String eref;
	private String kref;
	private String mref;
	private String obligeeId;
	private String payee;
	private String payeeAccountNumber;
	private String payeeBankCode;
	private String payeeDivergent;
	private String primanota;
	private String remitter;
	private String remitterAccountNumber;
	private String remitterBankCode;
	private String remitterDivergent;
	private String textKey;
	private String textKeySuffix;
	private String swiftCode;
	private String returnInformation;
	private String instrID;
	private String bank;
	private String purposeCode = "";
	private String nameServiceRZ = "";

	/**
	 * Backing field for getName/setName, which this class overrides so the name lives here rather
	 * than in the superclass.
	 */
	private String remitterOrPayee;
	/**
	 * These three default to "" so their getters return an empty string rather than null, unless a
	 * setter or the constructor passes null.
	 */
	private String lastschriftUrsprungsbetrag = "";
	private String entgeltFremd = "";
	private String entgeltEigen = "";

	public String getPurposeCode() {
		return purposeCode;
	}

	public GiroUmsatz() {
	}

	/**
	 * Every argument goes through its setter; name is stored via the overridden setName into
	 * remitterOrPayee. Fields not listed here (payee, remitter, CAMT and cheque data, swift code
	 * and others) stay null until set separately.
	 */
	public GiroUmsatz(final String name, final String accountNumber,
			final String bankCode, final String bank, final long amountValue,
			final String purpose, final String buchungsDatum,
			final String valuta, final boolean earmarked, final String bookingText,
			final String bookingKey, final String textKey,
			final String purposeCode, final String nameServiceRZ, final String payeeDivergent,
			final String remitterDivergent, String obligeeId, String mref,
			final String eref, final String kref, final String lastschriftUrsprungsbetrag,
			final String entgeltFremd, final String entgeltEigen) {
		setName(name);
		setAccountNumber(accountNumber);
		setBankCode(bankCode);
		setBank(bank);
		setAmountValue(amountValue);
		setPurpose(purpose);
		setBuchungsDatum(buchungsDatum);
		setValuta(valuta);
		setEarmarked(earmarked);
		setBookingText(bookingText);
		setBookingKey(bookingKey);
		setTextKey(textKey);
		setPurposeCode(purposeCode);
		setNameServiceRZ(nameServiceRZ);
		setPayeeDivergent(payeeDivergent);
		setRemitterDivergent(remitterDivergent);
		setObligeeId(obligeeId);
		setMref(mref);
		setEref(eref);
		setKref(kref);
		setLastschriftUrsprungsbetrag(lastschriftUrsprungsbetrag);
		setEntgeltFremd(entgeltFremd);
		setEntgeltEigen(entgeltEigen);
	}

	/**
	 * Falls through four candidates in order and returns the first usable one; the purpose is the
	 * last resort, and "" is returned when it is null.
	 */
	@Override
	public String getTitel() {
		if (hasNameToShow()) {
			return getNameToShow();
		}

		if (hasCamtAddInformation()) {
			return getCamtAddInformation();
		}

		if (hasBuchungstext()) {
			return getBookingText();
		}

		return getPurpose() != null ? getPurpose() : "";
	}

	/**
	 * Usable only when non-null, non-empty and not "NONREF" in any letter case.
	 */
	private boolean hasBuchungstext() {
		return getBookingText() != null && !"".equals(getBookingText())
				&& !"NONREF".equalsIgnoreCase(getBookingText());
	}

	private boolean hasCamtAddInformation() {
		return getCamtAddInformation() != null
				&& !"".equals(getCamtAddInformation())
				&& !"NONREF".equalsIgnoreCase(getCamtAddInformation());
	}

	@Override
	public String getName() {
		return remitterOrPayee;
	}

	@Override
	public void setName(final String remitterOrPayee) {
		this.remitterOrPayee = remitterOrPayee;
	}

	/**
	 * Unlike hasNameToShow, this checks only the stored name, not the remitter/payee fallback.
	 */
	public boolean hasName() {
		return getName() != null && !"".equals(getName()) && !"NONREF".equalsIgnoreCase(getName());
	}

	/**
	 * getNameToShow never returns null, because getValueFromRemitterOrPayee maps null to "", so
	 * isEmpty cannot throw here.
	 */
	private boolean hasNameToShow() {
		final String nameToShow = getNameToShow();

		return !nameToShow.isEmpty() && !"NONREF".equalsIgnoreCase(nameToShow);
	}

	/**
	 * Hashes the superclass hash plus the same seven fields that equals compares, so equal objects
	 * get equal hashes; 1231 and 1237 match Boolean.hashCode for true and false.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result
				+ ((getBankCode() == null) ? 0 : getBankCode().hashCode());
		result = prime * result
				+ ((getBookingText() == null) ? 0 : getBookingText().hashCode());
		result = prime * result
				+ ((getBookingKey() == null) ? 0 : getBookingKey().hashCode());
		result = prime
				* result
				+ ((getAccountNumber() == null) ? 0 : getAccountNumber()
						.hashCode());
		result = prime * result
				+ ((getValuta() == null) ? 0 : getValuta().hashCode());
		result = prime * result + ((getEarmarked()) ? 1231 : 1237);
		result = prime * result
				+ ((getPurpose() == null) ? 0 : getPurpose().hashCode());
		return result;
	}

	/**
	 * Delegates to the superclass first, which is expected to handle null and foreign types, then
	 * requires the exact same runtime class before comparing the seven fields, with null equal
	 * only to null.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final GiroUmsatz other = (GiroUmsatz) obj;
		if (getBankCode() == null) {
			if (other.getBankCode() != null) {
				return false;
			}
		} else if (!getBankCode().equals(other.getBankCode())) {
			return false;
		}
		if (getBookingText() == null) {
			if (other.getBookingText() != null) {
				return false;
			}
		} else if (!getBookingText().equals(other.getBookingText())) {
			return false;
		}
		if (getBookingKey() == null) {
			if (other.getBookingKey() != null) {
				return false;
			}
		} else if (!getBookingKey().equals(other.getBookingKey())) {
			return false;
		}
		if (getAccountNumber() == null) {
			if (other.getAccountNumber() != null) {
				return false;
			}
		} else if (!getAccountNumber().equals(other.getAccountNumber())) {
			return false;
		}
		if (getValuta() == null) {
			if (other.getValuta() != null) {
				return false;
			}
		} else if (!getValuta().equals(other.getValuta())) {
			return false;
		}
		if (getEarmarked() != other.getEarmarked()) {
			return false;
		}
		if (getPurpose() == null) {
			if (other.getPurpose() != null) {
				return false;
			}
		} else if (!getPurpose().equals(other.getPurpose())) {
			return false;
		}
		return true;
	}

	/**
	 * Hashes resolved display values rather than stored ones: bank code and account number go
	 * through their ...ToShow fallbacks, bookingKey is left out, and camtTxId is added. Two
	 * records storing the counterparty on different fields can therefore hash the same.
	 */
	@Override
	public int buildApparentlyEqualsHash() {
		final int prime = 31;
		int result = super.buildApparentlyEqualsHash();
		result = prime
				* result
				+ ((getBankCodeToShow() == null) ? 0 : getBankCodeToShow().hashCode());
		result = prime * result
				+ ((getBookingText() == null) ? 0 : getBookingText().hashCode());
		result = prime
				* result
				+ ((getAccountNumberToShow() == null) ? 0 : getAccountNumberToShow()
						.hashCode());
		result = prime * result
				+ ((getValuta() == null) ? 0 : getValuta().hashCode());
		result = prime * result + ((getEarmarked()) ? 1231 : 1237);
		result = prime * result
				+ ((getPurpose() == null) ? 0 : getPurpose().hashCode());
		result = prime * result
				+ ((getCamtTxId() == null) ? 0 : getCamtTxId().hashCode());
		return result;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(final String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(final String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBookingKey() {
		return bookingKey;
	}

	public void setBookingKey(final String bookingKey) {
		this.bookingKey = bookingKey;
	}

	public String getBookingText() {
		return bookingText;
	}

	public void setBookingText(final String bookingText) {
		this.bookingText = bookingText;
	}

	public String getCamtAddInformation() {
		return camtAddInformation;
	}

	public void setCamtAddInformation(final String camtAddInformation) {
		this.camtAddInformation = camtAddInformation;
	}

	public String getCamtBankReference() {
		return camtBankReference;
	}

	public void setCamtBankReference(final String camtBankReference) {
		this.camtBankReference = camtBankReference;
	}

	public String getCamtTxId() {
		return camtTxId;
	}

	public void setCamtTxId(final String camtTxId) {
		this.camtTxId = camtTxId;
	}

	public String getChequeNumber() {
		return chequeNumber;
	}

	public void setChequeNumber(final String chequeNumber) {
		this.chequeNumber = chequeNumber;
	}

	public boolean getEarmarked() {
		return earmarked;
	}

	public void setEarmarked(final boolean earmarked) {
		this.earmarked = earmarked;
	}

	public String getEref() {
		return eref;
	}

	public void setEref(final String eref) {
		this.eref = eref;
	}

	public String getKref() {
		return kref;
	}

	public void setKref(final String kref) {
		this.kref = kref;
	}

	public String getMref() {
		return mref;
	}

	public void setMref(final String mref) {
		this.mref = mref;
	}

	public String getObligeeId() {
		return obligeeId;
	}

	public void setObligeeId(final String obligeeId) {
		this.obligeeId = obligeeId;
	}

	public String getPayee() {
		return payee;
	}

	public void setPayee(final String payee) {
		this.payee = payee;
	}

	public String getPayeeAccountNumber() {
		return payeeAccountNumber;
	}

	public void setPayeeAccountNumber(final String payeeAccountNumber) {
		this.payeeAccountNumber = payeeAccountNumber;
	}

	public String getPayeeBankCode() {
		return payeeBankCode;
	}

	public void setPayeeBankCode(final String payeeBankCode) {
		this.payeeBankCode = payeeBankCode;
	}

	public String getPayeeDivergent() {
		return payeeDivergent;
	}

	public void setPayeeDivergent(final String payeeDivergent) {
		this.payeeDivergent = payeeDivergent;
	}

	public String getPrimanota() {
		return primanota;
	}

	public void setPrimanota(final String primanota) {
		this.primanota = primanota;
	}

	public String getRemitter() {
		return remitter;
	}

	public void setRemitter(final String remitter) {
		this.remitter = remitter;
	}

	public String getRemitterAccountNumber() {
		return remitterAccountNumber;
	}

	public void setRemitterAccountNumber(final String remitterAccountNumber) {
		this.remitterAccountNumber = remitterAccountNumber;
	}

	public String getRemitterBankCode() {
		return remitterBankCode;
	}

	public void setRemitterBankCode(final String remitterBankCode) {
		this.remitterBankCode = remitterBankCode;
	}

	public String getRemitterDivergent() {
		return remitterDivergent;
	}

	public void setRemitterDivergent(final String remitterDivergent) {
		this.remitterDivergent = remitterDivergent;
	}

	public void setReturnInformation(final String returnInfo) {
		returnInformation = returnInfo;
	}

	public String getReturnInformation() {
		return returnInformation;
	}

	public String getSwiftCode() {
		return swiftCode;
	}

	public void setSwiftCode(final String swiftCode) {
		this.swiftCode = swiftCode;
	}

	public String getTextKey() {
		return textKey;
	}

	public void setTextKey(final String textKey) {
		this.textKey = textKey;
	}

	public String getTextKeySuffix() {
		return textKeySuffix;
	}

	public void setTextKeySuffix(final String textKeySuffix) {
		this.textKeySuffix = textKeySuffix;
	}

	/**
	 * Reads and writes the origin field inherited from the superclass.
	 */
	@Override
	public String getOrigin() {
		return origin;
	}

	@Override
	public void setOrigin(final String origin) {
		this.origin = origin;
	}

	public void setInstrID(final String instrID) {
		this.instrID = instrID;
	}

	public String getInstrID() {
		return instrID;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(final String bank) {
		this.bank = bank;
	}

	public void setPurposeCode(final String purposeCode) {
		this.purposeCode = purposeCode;
	}

	public String getNameServiceRZ() {
		return nameServiceRZ;
	}

	public void setNameServiceRZ(final String nameServiceRZ) {
		this.nameServiceRZ = nameServiceRZ;
	}

	public String getLastschriftUrsprungsbetrag() {
		return lastschriftUrsprungsbetrag;
	}

	public void setLastschriftUrsprungsbetrag(final String lastschriftUrsprungsbetrag) {
		this.lastschriftUrsprungsbetrag = lastschriftUrsprungsbetrag;
	}

	public String getEntgeltFremd() {
		return entgeltFremd;
	}

	public void setEntgeltFremd(final String entgeltFremd) {
		this.entgeltFremd = entgeltFremd;
	}

	public String getEntgeltEigen() {
		return entgeltEigen;
	}

	public void setEntgeltEigen(final String entgeltEigen) {
		this.entgeltEigen = entgeltEigen;
	}

	/**
	 * The set combines one code looked up from StringTable with seven literal text-key codes;
	 * reversedByTurnoverKind matches a text key against it by exact string equality.
	 */
	private static final Set<String> TURNOVER_KINDS_FOR_REVERSAL =
			new HashSet<String>(Lists.newArrayList(StringTable.get(19044),
					"059", "108", "109", "159", "181", "184", "193"));

	/**
	 * True when the text key is in the set, or when the return information has any non-whitespace
	 * content, even if the text key is unknown.
	 */
	private boolean reversedByTurnoverKind() {
		final String textKey = getTextKey();
		final String returnInformation = getReturnInformation();

		return (textKey != null && TURNOVER_KINDS_FOR_REVERSAL
				.contains(textKey))
				|| (returnInformation != null && !returnInformation.trim().isEmpty());
	}

	/**
	 * Chooses between the two given values: a negative amount normally means the payee side and
	 * any other amount the remitter side, and a reversal swaps this. For example, amount -500 with
	 * text key "108" gives the remitter, and amount 500 with non-blank return information gives
	 * the payee. A null choice becomes "".
	 */
	private String getValueFromRemitterOrPayee(final String remitter, final String payee) {
		if (isNegativeAmountValue()) {
			if (reversedByTurnoverKind()) {
				return remitter == null ? "" : remitter;
			} else {
				return payee == null ? "" : payee;
			}
		} else {
			if (reversedByTurnoverKind()) {
				return payee == null ? "" : payee;
			} else {
				return remitter == null ? "" : remitter;
			}
		}
	}

	/**
	 * Returns the stored name when non-empty; otherwise the payee candidate is the divergent payee
	 * when isPayeeDivergent holds, and the remitter/payee selection decides between it and the
	 * remitter.
	 */
	public String getNameToShow() {
		final String name = getName();
		final String payee = getPayee();

		if (name != null && !name.isEmpty()) {
			return name;
		} else {
			final String payeeToShow = isPayeeDivergent() ? getPayeeDivergent() : payee;
			return getValueFromRemitterOrPayee(getRemitter(), payeeToShow);
		}
	}

	/**
	 * Same fallback as getNameToShow, applied to the account numbers with no divergent-payee
	 * substitution.
	 */
	public String getAccountNumberToShow() {
		final String accountNumber = getAccountNumber();

		if (accountNumber != null && !accountNumber.isEmpty()) {
			return accountNumber;
		} else {
			return getValueFromRemitterOrPayee(getRemitterAccountNumber(), getPayeeAccountNumber());
		}
	}

	/**
	 * Same fallback for bank codes; the result is never null, which buildApparentlyEqualsHash
	 * relies on only in that its null check is then always false.
	 */
	public String getBankCodeToShow() {
		final String bankCode = getBankCode();

		if (bankCode != null && !bankCode.isEmpty()) {
			return bankCode;
		} else {
			return getValueFromRemitterOrPayee(getRemitterBankCode(), getPayeeBankCode());
		}
	}

	/**
	 * A null amount counts as not negative, so it takes the remitter path in
	 * getValueFromRemitterOrPayee.
	 */
	private boolean isNegativeAmountValue() {
		return getAmountValue() != null && getAmountValue() < 0L;
	}

	/**
	 * True for text key "182" regardless of purpose code, or for text key "106" combined with one
	 * of the nine listed purpose codes compared case-insensitively. For example, text key "106"
	 * with purpose code "cdcd" yields true, while "106" with an empty purpose code yields false.
	 */
	public boolean isPayeeDivergent() {
		final String textKey = getTextKey();
		final String purposeCode = getPurposeCode();

		if (textKey != null && !textKey.isEmpty()) {
			if (textKey.equals("182")) {
				return true;
			} else if (textKey.equals("106")
					&& purposeCode != null
					&& !purposeCode.isEmpty()
					&& (purposeCode.equalsIgnoreCase("IDCP")
							|| purposeCode.equalsIgnoreCase("CDCS")
							|| purposeCode.equalsIgnoreCase("CDCD")
							|| purposeCode.equalsIgnoreCase("CDCB")
							|| purposeCode.equalsIgnoreCase("CDDP")
							|| purposeCode.equalsIgnoreCase("ETUP")
							|| purposeCode.equalsIgnoreCase("MTUP")
							|| purposeCode.equalsIgnoreCase("CBLK") || purposeCode
							.equalsIgnoreCase("FCOL"))) {
				return true;
			}
		}

		return false;
	}
}
