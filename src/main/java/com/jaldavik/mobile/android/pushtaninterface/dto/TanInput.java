/*
 * Immutable holder for a TAN, the order hash it answers and the auto-send flag.
 */
package com.jaldavik.mobile.android.pushtaninterface.dto;

/**
 * A simple POJO that contains TAN data units.
 */
public class TanInput {
    private String orderIdHash;
    private String tan;
    private boolean autoSendTan;
    
	/**
	 * Takes the TAN first and the order hash second, the reverse of the field order.
	 */
	public TanInput(String tan, String orderIdHash, boolean autoSendTan) {
		super();
		this.tan = tan;
		this.orderIdHash = orderIdHash;
		this.autoSendTan = autoSendTan;
	}
	public String getTan() {
		return tan;
	}
	public String getOrderIdHash() {
		return orderIdHash;
	}
	public boolean isAutoSendTan() {
		return autoSendTan;
	}
	public boolean isValid() {
		return tan != null && orderIdHash != null;
	}
}
