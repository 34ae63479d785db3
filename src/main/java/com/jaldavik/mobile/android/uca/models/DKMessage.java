/*
 * JSON model for one entry in DKData's message list, with two integer fields and one text field.
 * The integers are primitives and so are always written, as 0 when unset; only rmText is dropped
 * when null.
 */
package com.jaldavik.mobile.android.uca.models;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class DKMessage implements UCAModel {

	private int rmClass;
	private int rmCode;
	private String rmText;

	@JsonProperty("rmClass")
	public int getRmClass() {
		return this.rmClass;
	}

	@JsonProperty("rmClass")
	public void setRmClass(int rmClass) {
		this.rmClass = rmClass;
	}

	@JsonProperty("rmCode")
	public int getRmCode() {
		return this.rmCode;
	}

	@JsonProperty("rmCode")
	public void setRmCode(int rmCode) {
		this.rmCode = rmCode;
	}

	@JsonProperty("rmText")
	public String getRmText() {
		return this.rmText;
	}

	@JsonProperty("rmText")
	public void setRmText(String rmText) {
		this.rmText = rmText;
	}

}
