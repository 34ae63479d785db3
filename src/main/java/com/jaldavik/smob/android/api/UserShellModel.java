/*
 * Holds a user's bank and TAN settings as plain mutable fields with getters and setters. It is
 * serializable, so it can be stored or passed on whole. TanInputClass reads it as a fallback
 * whenever no Konto with an HBCI user is set. When the model is assigned, TanInputClass turns its
 * TAN format and length limits into InputRules. No setter checks its input.
 */
package com.jaldavik.smob.android.api;

import java.io.Serializable;

/**
 * Eine Bankinformation für automatisierte Logins.
 * 
 */
public class UserShellModel implements Serializable
{
	private String	bankCodeNumber;
	private String	bankName;
	/**
	 * Defaults to 0, and TanInputClass returns it as is; TanInputClass gives -1 only when neither
	 * a Konto nor this model is set.
	 */
	private int		rzId;
	private String	tanMedium;
	/**
	 * Length limits start at 0. TanInputClass treats a maximum of 0 or less as 99 and skips the
	 * minimum check when the minimum is 0.
	 */
	private int		tanMaxLength;
	private int		tanMinLength;
	/**
	 * Format 1 or 2 makes TanInputClass report numeric TAN input; the default 0 does not.
	 */
	private int		tanFormat;
	private String	aktuellesVerfahrenName;
	private String	aktuellesVerfahren;
	/**
	 * All three method flags default to false, so an unfilled model reports none of them.
	 */
	private boolean isPushTan = false;
	private boolean isMobileTanVerfahren = false;
	private boolean isTanlistenVerfahren = false;
	
	public boolean isTanlistenVerfahren()
	{
		return isTanlistenVerfahren;
	}
	
	public void setTanlistenVerfahren(boolean isTanlistenVerfahren)
	{
		this.isTanlistenVerfahren = isTanlistenVerfahren;
	}
	
	public boolean isMobileTanVerfahren()
	{
		return isMobileTanVerfahren;
	}
	
	public void setMobileTanVerfahren(boolean isMobileTanVerfahren)
	{
		this.isMobileTanVerfahren = isMobileTanVerfahren;
	}
	
	public boolean isPushTan()
	{
		return isPushTan;
	}
	
	public void setPushTan(boolean isPushTan)
	{
		this.isPushTan = isPushTan;
	}
	
	public String getAktuellesVerfahrenName()
	{
		return aktuellesVerfahrenName;
	}
	
	public void setAktuellesVerfahrenName(String aktuellesVerfahrenName)
	{
		this.aktuellesVerfahrenName = aktuellesVerfahrenName;
	}
	
	public String getAktuellesVerfahren()
	{
		return aktuellesVerfahren;
	}
	
	public void setAktuellesVerfahren(String aktuellesVerfahren)
	{
		this.aktuellesVerfahren = aktuellesVerfahren;
	}
	
	public String getBankCodeNumber()
	{
		return bankCodeNumber;
	}
	
	public void setBankCodeNumber(String bankCodeNumber)
	{
		this.bankCodeNumber = bankCodeNumber;
	}
	
	public String getBankName()
	{
		return bankName;
	}
	
	public void setBankName(String bankName)
	{
		this.bankName = bankName;
	}
	
	public int getRzId()
	{
		return rzId;
	}
	
	public void setRzId(int rzId)
	{
		this.rzId = rzId;
	}
	
	public String getTanMedium()
	{
		return tanMedium;
	}
	
	public void setTanMedium(String tanMedium)
	{
		this.tanMedium = tanMedium;
	}
	
	public int getTanFormat()
	{
		return tanFormat;
	}
	
	/**
	 * TanInputClass copies format and lengths into InputRules only inside setUserShellModel, so
	 * later changes here do not reach it until the model is set again.
	 */
	public void setTanFormat(int tanFormat)
	{
		this.tanFormat = tanFormat;
	}
	
	public int getTanMinLength()
	{
		return tanMinLength;
	}
	
	public void setTanMinLength(int tanMinLength)
	{
		this.tanMinLength = tanMinLength;
	}
	
	public int getTanMaxLength()
	{
		return tanMaxLength;
	}
	
	public void setTanMaxLength(int tanMaxLength)
	{
		this.tanMaxLength = tanMaxLength;
	}
}
