/*
 * Header entry with a title and a flag read through isTextColorBlue. The one-argument constructor
 * leaves the flag false.
 */
package com.jaldavik.smob.android.kontodetails;

public class SettingsHeaderEntry extends SettingsCustomEntry {

	private boolean textColorBlue;

	public SettingsHeaderEntry(String title){
		this.title=title;
		this.textColorBlue = false;
	}

	public SettingsHeaderEntry(String title, boolean textColorBlue){
		this.title = title;
		this.textColorBlue = textColorBlue;
	}

	public boolean isTextColorBlue() {
		return textColorBlue;
	}
}
