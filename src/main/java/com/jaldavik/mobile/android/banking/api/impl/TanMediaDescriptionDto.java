/*
 * Describes one TAN medium as a mutable value object on DtoBase: card data, mobile phone numbers,
 * TAN list data, validity range, status and name, plus two nested account references. Every setter
 * compares the stored value with the new one through handleLastChangeRequest before storing it, so
 * lastChange moves only on a change. getImplementedDtoInterface returns ITanMediaDescriptionDto,
 * the element type of TanModeDto's description list.
 */
package com.jaldavik.mobile.android.banking.api.impl;

import com.jaldavik.mobile.android.banking.api.IAccountReferenceDto;
import com.jaldavik.mobile.android.banking.api.IBaseDto;
import com.jaldavik.mobile.android.banking.api.ITanMediaDescriptionDto;

public class TanMediaDescriptionDto extends DtoBase implements ITanMediaDescriptionDto {

	// specific variables
	private Long activatedAt;
	private Long cardType;
	private String cardNumber;
	private String cardSequenceNumber;
	/**
	 * Stored as the given reference without copying. Later edits made through that reference go
	 * through the referenced object's own setters and do not stamp this object's lastChange.
	 */
	private IAccountReferenceDto ownerAccount;
	private String mobilePhoneNumber;
	/**
	 * Kept apart from mobilePhoneNumber; the two setters are independent, and nothing here keeps
	 * them consistent.
	 */
	private String mobilePhoneNumberClear;
	private IAccountReferenceDto smsBillingAccount;
	private String tanListNumber;
	private Long unusedTanCount;
	private String tanMediaClass;
	private Long validFrom;
	private Long validTo;
	private Long lastUsed;
	private String status;
	private String tanMediaName;

	@Override
	public void setActivatedAt(Long value) {
		// The old value is read before it is overwritten. Swapping these two lines would compare
		// the new value with itself.
		this.handleLastChangeRequest(this.activatedAt, value);
		this.activatedAt = value;
	}

	@Override
	public Long getActivatedAt() {
		return this.activatedAt;
	}

	@Override
	public void setCardNumber(String value) {
		this.handleLastChangeRequest(this.cardNumber, value);
		this.cardNumber = value;
	}

	@Override
    public String getCardNumber() {
		return this.cardNumber;
	}

	@Override
	public void setCardSequenceNumber(String value) {
		this.handleLastChangeRequest(this.cardSequenceNumber, value);
		this.cardSequenceNumber = value;
	}

	@Override
    public String getCardSequenceNumber() {
		return this.cardSequenceNumber;
	}

	@Override
	public void setCardType(Long value) {
		this.handleLastChangeRequest(this.cardType, value);
		this.cardType = value;
	}

	@Override
	public Long getCardType() {
		return this.cardType;
	}

	/**
	 * Overrides DtoBase's answer so that type lookups see ITanMediaDescriptionDto instead of
	 * IBaseDto.
	 */
	@Override
	public Class<? extends IBaseDto> getImplementedDtoInterface() {
		return ITanMediaDescriptionDto.class;
	}

	@Override
	public void setLastUsed(Long value) {
		this.handleLastChangeRequest(this.lastUsed, value);
		this.lastUsed = value;
	}

	@Override
	public Long getLastUsed() {
		return this.lastUsed;
	}

	@Override
	public void setMobilePhoneNumber(String value) {
		this.handleLastChangeRequest(this.mobilePhoneNumber, value);
		this.mobilePhoneNumber = value;
	}

	@Override
    public String getMobilePhoneNumber() {
		return this.mobilePhoneNumber;
	}

	@Override
	public void setMobilePhoneNumberClear(String value) {
		this.handleLastChangeRequest(this.mobilePhoneNumberClear, value);
		this.mobilePhoneNumberClear = value;
	}

	@Override
    public String getMobilePhoneNumberClear() {
		return this.mobilePhoneNumberClear;
	}

	@Override
	public void setOwnerAccount(IAccountReferenceDto value) {
		this.handleLastChangeRequest(this.ownerAccount, value);
		this.ownerAccount = value;
	}

	@Override
    public IAccountReferenceDto getOwnerAccount() {
		return this.ownerAccount;
	}

	@Override
	public void setSmsBillingAccount(IAccountReferenceDto value) {
		this.handleLastChangeRequest(this.smsBillingAccount, value);
		this.smsBillingAccount = value;
	}

	@Override
	public IAccountReferenceDto getSmsBillingAccount() {
		return this.smsBillingAccount;
	}

	@Override
	public void setStatus(String value) {
		this.handleLastChangeRequest(this.status, value);
		// Status is a free string; no set of allowed values is checked here.
		this.status = value;
	}

	@Override
	public String getStatus() {
		return this.status;
	}

	@Override
	public void setTanListNumber(String value) {
		this.handleLastChangeRequest(this.tanListNumber, value);
		this.tanListNumber = value;
	}

	@Override
	public String getTanListNumber() {
		return this.tanListNumber;
	}

	@Override
	public void setTanMediaClass(String value) {
		this.handleLastChangeRequest(this.tanMediaClass, value);
		this.tanMediaClass = value;
	}

	@Override
	public String getTanMediaClass() {
		return this.tanMediaClass;
	}

	@Override
	public void setTanMediaName(String value) {
		this.handleLastChangeRequest(this.tanMediaName, value);
		this.tanMediaName = value;
	}

	@Override
	public String getTanMediaName() {
		return this.tanMediaName;
	}

	@Override
	public void setUnusedTanCount(Long value) {
		// A count held as a Long with no lower bound enforced, so negative or null values are
		// stored as given.
		this.handleLastChangeRequest(this.unusedTanCount, value);
		this.unusedTanCount = value;
	}

	@Override
	public Long getUnusedTanCount() {
		return this.unusedTanCount;
	}

	@Override
	public void setValidFrom(Long value) {
		this.handleLastChangeRequest(this.validFrom, value);
		// validFrom and validTo are set independently; no check keeps validFrom before validTo.
		this.validFrom = value;
	}

	@Override
	public Long getValidFrom() {
		return this.validFrom;
	}

	@Override
	public void setValidTo(Long value) {
		this.handleLastChangeRequest(this.validTo, value);
		this.validTo = value;
	}

	@Override
	public Long getValidTo() {
		return this.validTo;
	}
}
