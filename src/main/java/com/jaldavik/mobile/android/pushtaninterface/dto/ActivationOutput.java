/*
 * Immutable holder for activation data read from a provider: an identifier, a bank name and the
 * auto-send flag.
 */
package com.jaldavik.mobile.android.pushtaninterface.dto;

/**
 * A simple POJO that contains the activation data units.
 */
public class ActivationOutput {
    private String legid;
    private String bankName;
    private boolean autoSendActivation;
    
	public ActivationOutput(String legid, String bankName,
			boolean autoSendActivation) {
		super();
		this.legid = legid;
		this.bankName = bankName;
		this.autoSendActivation = autoSendActivation;
	}

	public String getLegid() {
		return legid;
	}

	public String getBankName() {
		return bankName;
	}
	public boolean isAutoSendActivation() {
		return autoSendActivation;
	}
	public boolean isValid() {
		// Only legid is required; a null bank name still passes and is reported as it is.
		return legid != null;
	}
}
