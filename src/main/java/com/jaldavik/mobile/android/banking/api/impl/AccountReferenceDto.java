/*
 * Holds one account reference as a mutable value object built on DtoBase. Each setter first passes
 * the current and the new value to handleLastChangeRequest, which stamps lastChange when they
 * differ, and only then stores the new value. getImplementedDtoInterface reports
 * IAccountReferenceDto, so callers can tell the concrete type by its interface.
 */
package com.jaldavik.mobile.android.banking.api.impl;

import com.jaldavik.mobile.android.banking.api.IAccountReferenceDto;
import com.jaldavik.mobile.android.banking.api.IBaseDto;

public class AccountReferenceDto extends DtoBase implements IAccountReferenceDto {

	//
	// Ab hier kommt alles, was nicht für alle DtoBase-Objekte gelten soll
	//

	// specific variables
	private String bic;
	private String iban;
	/**
	 * Boxed, so it stays null until a value is set.
	 */
	private Long countryIndicator;
	private String institute;
	private String number;
	private String subAccAttribute;

	@Override
	public void setBic(String value) {
		// The comparison must run before the assignment because it needs the old value; setting
		// bic to the value it already holds leaves lastChange untouched.
		this.handleLastChangeRequest(this.bic, value);
		this.bic = value;
	}

	@Override
	public String getBic() {
		return this.bic;
	}

	@Override
	public void setCountryIndicator(Long value) {
		this.handleLastChangeRequest(this.countryIndicator, value);
		this.countryIndicator = value;
	}

	@Override
	public Long getCountryIndicator() {
		return this.countryIndicator;
	}

	@Override
	public void setIban(String value) {
		this.handleLastChangeRequest(this.iban, value);
		this.iban = value;
	}

	@Override
	public String getIban() {
		return this.iban;
	}

	@Override
	public Class<? extends IBaseDto> getImplementedDtoInterface() {
		return IAccountReferenceDto.class;
	}

	@Override
	public void setInstitute(String value) {
		this.handleLastChangeRequest(this.institute, value);
		this.institute = value;
	}

	@Override
	public String getInstitute() {
		return this.institute;
	}

	@Override
	public void setNumber(String value) {
		this.handleLastChangeRequest(this.number, value);
		this.number = value;
	}

	@Override
    public String getNumber() {
		return this.number;
	}

	@Override
	public void setSubAccAttribute(String value) {
		this.handleLastChangeRequest(this.subAccAttribute, value);
		this.subAccAttribute = value;
	}

	@Override
    public String getSubAccAttribute() {
		return this.subAccAttribute;
	}
}
