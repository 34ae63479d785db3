/*
 * Mutable holder pairing a blz string with a hash string; both are set in the constructor and can
 * be replaced through setters.
 */
package com.jaldavik.mobile.android.base.sfchannel.smobs.model;

public class Bankleitzahl
{
    private String blz;
    private String hash;

    public Bankleitzahl(String blz, String hash)
    {
	this.blz = blz;
	this.hash = hash;
    }

    public String getBlz()
    {
	return blz;
    }

    public void setBlz(String blz)
    {
	this.blz = blz;
    }

    public String getHash()
    {
	return hash;
    }

    public void setHash(String hash)
    {
	this.hash = hash;
    }
}
