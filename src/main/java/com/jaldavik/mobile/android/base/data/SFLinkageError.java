/*
 * LinkageError wrapper that keeps only the wrapped error's message, optionally with a HinweisCode
 * or an extra message text.
 */
package com.jaldavik.mobile.android.base.data;

import com.jaldavik.mobile.android.base.lib.HinweisCode;

public class SFLinkageError extends LinkageError {

	private HinweisCode reason;
	private String errorMessage;

	public SFLinkageError(LinkageError error) {
		super(error.getMessage());
	}

	public SFLinkageError(String errorMessage, LinkageError error) {
		super(error.getMessage());
		this.errorMessage = errorMessage;
	}

	public SFLinkageError(LinkageError error, HinweisCode code) {
		super(error.getMessage());
		reason = code;
	}

	/**
	 * Null unless the constructor taking a HinweisCode was used.
	 */
	public HinweisCode getHinweisCode() {
		return reason;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
