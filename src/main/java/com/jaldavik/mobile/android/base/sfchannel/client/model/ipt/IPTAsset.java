/*
 * Holds one instant payment entry: a blz, a charge text, a function name and an upper limit, each
 * stored by its setter without checks.
 */
package com.jaldavik.mobile.android.base.sfchannel.client.model.ipt;

public class IPTAsset{

	private String blz;
	private String chargeText;
	private String functionName;
	/**
	 * Boxed Double, so unlike a primitive double it stays null until a limit is set.
	 */
	private Double maxLimit;

	public String getBlz() {
		return blz;
	}

	public void setBlz(String blz) {
		this.blz = blz;
	}

	public String getChargeText() {
		return chargeText;
	}

	public void setChargeText(String chargeText) {
		this.chargeText = chargeText;
	}

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public Double getMaxLimit() {
		return maxLimit;
	}

	public void setMaxLimit(Double maxLimit) {
		this.maxLimit = maxLimit;
	}


}
