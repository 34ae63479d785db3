/*
 * Holds one account's status record as a plain mutable object, which AccountStatusTable fills from
 * cursors and turns into ContentValues. equals and hashCode cover exactly the six values the table
 * uses to find an existing row: status, account type, account number, sub account type, currency
 * and blz. So two equal objects match the same row. id, alreadyShown, loginName, kundenId, owner,
 * name and iban do not affect equality.
 */
package com.jaldavik.smob.android.accountassistant;

import com.jaldavik.smob.android.accountassistant.DefaultAccountStatusDbAdapter.AccountStatus;

import app.strings.StringTable;

public class BankAccountStatus {

	private int id;
	private String blz;
	
	private String accountNumber;
	private int accountType;
	private String subAccountType;
	private boolean alreadyShown;
	
	private String currency;
	
	private String loginName;
	private String kundenId;

	private String accountOwner;
	private String accountName;
	private String iban;

	private AccountStatus accountStatus;

	
	/**
	 * Used when reading from the database. subAccountType starts as a string-table default and is
	 * then overwritten through setSubAccountType, which turns null into "".
	 */
	BankAccountStatus() {
		this.subAccountType = StringTable.get(14111);
	}
	
	/**
	 * Leaves alreadyShown false and loginName, kundenId, accountOwner, accountName and iban null;
	 * only subAccountType is null-normalised here.
	 */
	public BankAccountStatus(final int id, final String blz, final String accountNumber, final int accountType, final String subAccountType, final String currency,
							 final AccountStatus accountStatus) {
		this.id = id;
		this.blz = blz;
		this.accountNumber = accountNumber;
		this.accountType = accountType;
		this.subAccountType = subAccountType != null ? subAccountType : "";
		this.currency = currency;
		this.accountStatus = accountStatus;
	}

	/**
	 * subAccountType, accountName, iban and accountOwner are stored as "" when null. Of their
	 * setters, only setSubAccountType does the same; the other three keep null.
	 */
	BankAccountStatus(final int id, final String blz, final String accountNumber, final int accountType, final String subAccountType, final String currency,
			     final boolean alreadyShown, final AccountStatus accountStatus, final String loginName, final String kundenId,
				 final String accountName, final String iban, final String accountOwner) {
		this.id = id;
		this.blz = blz;
		this.accountNumber = accountNumber;
		this.accountType = accountType;
		this.subAccountType = subAccountType != null ? subAccountType : "";
		this.currency = currency;
		this.alreadyShown = alreadyShown;
		this.accountStatus = accountStatus;
		this.loginName = loginName;
		this.kundenId = kundenId;
		this.accountName = accountName != null ? accountName : "";
		this.iban = iban != null ? iban : "";
		this.accountOwner = accountOwner != null ? accountOwner : "";
	}
	
	public int getId() {
		return this.id;
	}
	
	public void setId(final int id) {
		this.id = id;
	}
	
	public String getBlz() {
		return this.blz;
	}

	public void setBlz(final String blz) {
		this.blz = blz;
	}

	public String getAccountNumber() {
		return this.accountNumber;
	}

	public void setAccountNumber(final String accountNumber) {
		this.accountNumber = accountNumber;
	}
	
	public int getAccountType() {
		return this.accountType;
	}

	public void setAccountType(final int accountType) {
		this.accountType = accountType;
	}

	public String getCurrency() {
		return this.currency;
	}

	public void setCurrency(final String currency) {
		this.currency = currency;
	}

	public boolean isAlreadyShown() {
		return this.alreadyShown;
	}

	public void setAlreadyShown(final boolean alreadyShown) {
		this.alreadyShown = alreadyShown;
	}

	public AccountStatus getAccountStatus() {
		return this.accountStatus;
	}

	public void setAccountStatus(final AccountStatus accountStatus) {
		this.accountStatus = accountStatus;
	}

	public String getLoginName() {
		return this.loginName;
	}

	public void setLoginName(final String loginName) {
		this.loginName = loginName;
	}

	public String getKundenId() {
		return this.kundenId;
	}

	public void setKundenId(final String kundenId) {
		this.kundenId = kundenId;
	}

	public String getSubAccountType() {
		return subAccountType;
	}

	/**
	 * Null becomes "", so a sub account type set here is always a non-null string.
	 */
	public void setSubAccountType(final String subAccountType) {
		this.subAccountType = subAccountType != null ? subAccountType : "";
	}

	public String getAccountOwner() {
		return accountOwner;
	}

	public void setAccountOwner(final String accountOwner) {
		this.accountOwner = accountOwner;
	}


	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(final String accountName) {
		this.accountName = accountName;
	}

	public String getIban() {
		return iban;
	}

	public void setIban(final String iban) {
		this.iban = iban;
	}

	/**
	 * accountStatus is compared by identity, which suffices for enum constants; the other five
	 * fields use equals on this object's values.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == null) {
			return false;
		}
		
		if (!(o instanceof BankAccountStatus)) {
			return false;
		}
		
		final BankAccountStatus toCompare = (BankAccountStatus) o;
		
		if (this.accountStatus != toCompare.getAccountStatus()) {
			return false;
		}
		
		if (this.accountType != toCompare.getAccountType()) {
			return false;
		}
		
		if (!this.accountNumber.equals(toCompare.getAccountNumber())) {
			return false;
		}
		
		if (!this.subAccountType.equals(toCompare.getSubAccountType())) {
			return false;
		}
		
		if (!this.currency.equals(toCompare.getCurrency())) {
			return false;
		}
		
		return this.blz.equals(toCompare.getBlz());
	}

	/**
	 * Combines the same six fields as equals with the usual 31 multiplier, a null field counting
	 * as 0. For example, a null status and accountType 2 give 31*0+2 = 2 after the second step,
	 * then 62 plus the account number's hash.
	 */
	@Override
	public int hashCode() {
		int result = this.accountStatus != null ? this.accountStatus.hashCode() : 0;
		result = 31 * result + this.accountType;
		result = 31 * result + (this.accountNumber != null ? this.accountNumber.hashCode() : 0);
		result = 31 * result + (this.subAccountType != null ? this.subAccountType.hashCode() : 0);
		result = 31 * result + (this.currency != null ? this.currency.hashCode() : 0);
		result = 31 * result + (this.blz != null ? this.blz.hashCode() : 0);
		return result;
	}

}
