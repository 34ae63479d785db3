/*
 * Declares getter and setter pairs for one TAN medium record on top of the synced base fields of
 * IBaseDto. Every numeric value, the times included, is a boxed Long, so any of them can be left
 * unset as null.
 */
package com.jaldavik.mobile.android.banking.api;

/**
 * One TAN medium: card, mobile phone or TAN list, with its owner and SMS billing accounts,
 * validity and use.
 */
public interface ITanMediaDescriptionDto extends IBaseDto {

	void setActivatedAt(Long value);

	Long getActivatedAt();

	void setCardNumber(String value);

	String getCardNumber();

	void setCardSequenceNumber(String value);

	String getCardSequenceNumber();

	void setCardType(Long value);

	Long getCardType();

	void setLastUsed(Long value);

	Long getLastUsed();

	void setMobilePhoneNumber(String value);

	String getMobilePhoneNumber();

	void setMobilePhoneNumberClear(String value);

	String getMobilePhoneNumberClear();

	/**
	 * Owner and SMS billing accounts are whole account references, with BIC/IBAN or national
	 * number, not plain strings.
	 */
	void setOwnerAccount(IAccountReferenceDto value);

	IAccountReferenceDto getOwnerAccount();

	void setSmsBillingAccount(IAccountReferenceDto value);

	IAccountReferenceDto getSmsBillingAccount();

	void setStatus(String value);

	String getStatus();

	void setTanListNumber(String value);

	String getTanListNumber();

	void setTanMediaClass(String value);

	String getTanMediaClass();

	void setTanMediaName(String value);

	String getTanMediaName();

	void setUnusedTanCount(Long value);

	Long getUnusedTanCount();

	void setValidFrom(Long value);

	Long getValidFrom();

	void setValidTo(Long value);

	Long getValidTo();
}
