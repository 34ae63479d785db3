package com.jaldavik.smob.android.model;

/**
 * A TAN procedure of a user: its code (such as "912") and its name.
 */
public class TanVerfahren {

	private final String code;

	private final String name;

	public TanVerfahren(final String code, final String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
