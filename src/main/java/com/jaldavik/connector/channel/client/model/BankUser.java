/*
 * Identifies a bank user by an int bank code, a security medium kind and an optional user name,
 * with value equality over all three fields so instances can act as map keys or set members. The
 * two-argument constructor leaves the user name null. Setters change the hash code, so don't
 * mutate an instance while it sits in a hash-based collection.
 */
package com.jaldavik.connector.channel.client.model;

public class BankUser {

	private int blz;

	private KennungTyp securityMedium;

	private String userName;

	public BankUser(final int blz, final KennungTyp securityMedium,
			final String userName) {
		this.blz = blz;
		this.securityMedium = securityMedium;
		this.userName = userName;
	}

	public BankUser(final int blz, final KennungTyp securityMedium) {
		this(blz, securityMedium, null);
	}

	public int getBlz() {
		return blz;
	}

	public void setBlz(final int blz) {
		this.blz = blz;
	}

	public KennungTyp getSecurityMedium() {
		return securityMedium;
	}

	public void setSecurityMedium(final KennungTyp securityMedium) {
		this.securityMedium = securityMedium;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(final String userName) {
		this.userName = userName;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;

		BankUser bankUser = (BankUser) obj;

		if (blz != bankUser.blz)
			return false;
		// Enum constants are singletons, so an identity comparison is enough.
		if (securityMedium != bankUser.securityMedium)
			return false;
		// A null user name equals only another null user name.
		if (userName != null ? !userName.equals(bankUser.userName)
				: bankUser.userName != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Combines the fields with the usual 31 multiplier; e.g. blz 5 with a null medium and a
		// null name gives 31*(31*5+0)+0 = 4805.
		int result = blz;
		result = 31 * result
				+ (securityMedium != null ? securityMedium.hashCode() : 0);
		result = 31 * result + (userName != null ? userName.hashCode() : 0);
		return result;
	}

	/**
	 * Each kind carries a one-letter code read through getValue; setValue changes that code for
	 * every holder of the constant across the program.
	 */
	public static enum KennungTyp {
		HBCI("H"), EBICS("E");

		private String value;

		private KennungTyp(final String value) {
			this.value = value;
		}

		public final String getValue() {
			return value;
		}

		public final void setValue(final String value) {
			this.value = value;
		}
	}

}
