/*
 * Holds one country's IBAN layout as mapped by Gson: a country code and two integers, each bound
 * to a JSON key by @SerializedName. Setters and getters expose the fields directly, and equals and
 * hashCode both use all three fields.
 */
package com.jaldavik.mobile.android.base.sfchannel.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class IbanStructure
{

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("bankIdentifierPosition")
    private int bankIdentifierPosition;

    @SerializedName("ibanNationalIdLength")
    private int ibanNationalIdLength;

    /**
     * @return The countryCode
     */
    public String getCountryCode()
    {
	return countryCode;
    }
    
    /**
     * @param countryCode The countryCode
     */
    public void setCountryCode(String countryCode)
    {
	this.countryCode = countryCode;
    }
    
    /**
     * @return The bankIdentifierPosition
     */
    public int getBankIdentifierPosition()
    {
	return bankIdentifierPosition;
    }
    
    /**
     * @param bankIdentifierPosition The bankIdentifierPosition
     */
    public void setBankIdentifierPosition(int bankIdentifierPosition)
    {
	this.bankIdentifierPosition = bankIdentifierPosition;
    }
    
    /**
     * @return The ibanNationalIdLength
     */
    public int getIbanNationalIdLength()
    {
	return ibanNationalIdLength;
    }
    
    /**
     * @param ibanNationalIdLength The ibanNationalIdLength
     */
    public void setIbanNationalIdLength(int ibanNationalIdLength)
    {
	this.ibanNationalIdLength = ibanNationalIdLength;
    }

    @Override
    public boolean equals(Object o)
    {
	if (this == o)
	    return true;
	// Comparing getClass rather than using instanceof means a subclass instance never equals an
	// IbanStructure.
	if (o == null || getClass() != o.getClass())
	    return false;

	IbanStructure that = (IbanStructure)o;

	// True only when both ints match and the country codes are equal; Objects.equals treats two
	// null codes as equal instead of throwing.
	return !(bankIdentifierPosition != that.bankIdentifierPosition
		|| ibanNationalIdLength != that.ibanNationalIdLength || !Objects
		    .equals(countryCode, that.countryCode));

    }

    @Override
    public int hashCode()
    {
	// Hashes exactly the fields equals compares, so equal instances always share a hash code.
	return Objects.hash(countryCode, bankIdentifierPosition,
		ibanNationalIdLength);
    }
}
