package com.jaldavik.smob.hbci;

import app.strings.StringTable;

/**
 * Simple Country representation.
 */
public class Country {

    public int codeNumeric;
    public String codeAlpha2;
    public String codeCurrency;
    public int decimals;
    public String name;

    /**
     * Creates a <code>Country </code> instance.
     * @param codeNumeric country code numeric
     * @param name country name
     * @param codeAlpha2 country code Alpha2
     * @param codeCurrency country currency code
     * @param decimals decimals
     */
    public Country(int codeNumeric, String name, String codeAlpha2,
            String codeCurrency, int decimals) {
        super();
        this.codeNumeric = codeNumeric;
        this.codeAlpha2 = codeAlpha2;
        this.codeCurrency = codeCurrency;
        this.decimals = decimals;
        this.name = name;
    }

    @Override
    public String toString() {
        return new  StringBuffer(StringTable.get(6504)).append(this.codeNumeric).append(",").append(this.codeAlpha2).append(",")
        .append(this.codeCurrency).append(",")
        .append(this.decimals).append(",").append(this.name).append(" )").toString();
    }
    /**
     * Returns the codeNumeric.
     * @return the codeNumeric.
     */
    public int getCodeNumeric() {
        return codeNumeric;
    }
}
