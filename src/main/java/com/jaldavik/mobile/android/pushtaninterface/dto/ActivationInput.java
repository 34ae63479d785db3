/*
 * Immutable holder for the activation code and auto-send flag that a caller inserts into the
 * activation endpoint.
 */
package com.jaldavik.mobile.android.pushtaninterface.dto;

/**
 * A simple POJO that contains the activation data units.
 */
public class ActivationInput {
    private String fCode;
    private boolean autoSendActivation;
    
	public ActivationInput(String fCode, boolean autoSendActivation) {
		super();
		this.fCode = fCode;
		this.autoSendActivation = autoSendActivation;
	}

	public String getfCode() {
		return fCode;
	}
	public boolean isAutoSendActivation() {
		return autoSendActivation;
	}
	public boolean isValid() {
		// Only the code is required; an empty string still counts as valid.
		return fCode != null;
	}
}
