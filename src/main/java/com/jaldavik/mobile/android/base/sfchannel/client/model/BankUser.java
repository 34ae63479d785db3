/*
 * Value object identifying a bank user by blz, KennungTyp and an optional userName. equals and
 * hashCode both cover all three fields, so instances work as keys in hash sets such as the one
 * MultiRequest holds.
 */
package com.jaldavik.mobile.android.base.sfchannel.client.model;

public class BankUser {
	
	public enum KennungTyp {
		HBCI("H"),
		EBICS("E");

		private KennungTyp(String value) {
			this.value = value;
		}
		
		private String value;

		public String getValue() {
			return value;
		}

		/**
		 * Enum constants are single shared instances, so this changes the value returned for that
		 * constant everywhere in the process.
		 */
		public void setValue(String value) {
			this.value = value;
		}

	}

	private int blz;
	private KennungTyp securityMedium;
	private String userName;

	public BankUser(int blz, KennungTyp securityMedium, String userName) {
		super();
		this.blz = blz;
		this.securityMedium = securityMedium;
		this.userName = userName;
	}

	/**
	 * Leaves userName null; equals then matches only another user whose userName is also null.
	 */
	public BankUser(int blz, KennungTyp securityMedium) {
		this(blz, securityMedium, null);
	}

	/**
	 * @return the blz
	 */
	public int getBlz() {
		return blz;
	}

	/**
	 * @param blz the blz to set
	 */
	public void setBlz(int blz) {
		this.blz = blz;
	}

	/**
	 * @return the securityMedium
	 */
	public KennungTyp getSecurityMedium() {
		return securityMedium;
	}

	/**
	 * @param securityMedium the securityMedium to set
	 */
	public void setSecurityMedium(KennungTyp securityMedium) {
		this.securityMedium = securityMedium;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public boolean equals(Object obj) {
		if( this == obj ) {
			return true;
		}
		if( obj == null || getClass() != obj.getClass() ) {
			return false;
		}
		BankUser bankUser = (BankUser)obj;
		if( blz != bankUser.blz ) {
			return false;
		}
		if( securityMedium != bankUser.securityMedium ) {
			return false;
		}
		if( userName != null ? !userName.equals( bankUser.userName ) : bankUser.userName != null ) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals, combined with the factor 31: blz 5 with null
		// securityMedium and null userName gives 31*5 = 155, then 31*155 = 4805. Changing a field
		// after the object is put into a HashSet changes this value, and the set then no longer
		// finds the entry.
		int result = blz;
		result = 31 * result + (securityMedium != null ? securityMedium.hashCode() : 0);
		result = 31 * result + (userName != null ? userName.hashCode() : 0);
		return result;
	}
}
