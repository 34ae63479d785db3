package com.jaldavik.mobile.android.base.app;

import java.util.ArrayList;
import java.util.List;

/**
 * The bank-code settings of the content server's answer: their change status, the hash the next
 * request sends back, and the account URLs per bank code.
 */
public class BankCodeSettings {

	private Status status;
	private String hash;
	private List<AccountUrls> accountUrls = new ArrayList<>();

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	/** Empty when the answer had no data. */
	public List<AccountUrls> getAccountUrls() {
		return accountUrls;
	}

	public void setAccountUrls(List<AccountUrls> accountUrls) {
		this.accountUrls = accountUrls;
	}
}
