package com.jaldavik.mobile.android.banking.api;

/**
 * A reference to an account: BIC/IBAN or the national number with institute, country and
 * sub-account attribute.
 */
public interface IAccountReferenceDto extends IBaseDto {

	void setBic(String value);

	String getBic();

	void setCountryIndicator(Long value);

	Long getCountryIndicator();

	void setIban(String value);

	String getIban();

	void setInstitute(String value);

	String getInstitute();

	void setNumber(String value);

	String getNumber();

	void setSubAccAttribute(String value);

	String getSubAccAttribute();
}
