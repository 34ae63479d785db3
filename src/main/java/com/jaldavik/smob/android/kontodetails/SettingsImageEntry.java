/*
 * Entry that carries only a drawable and an optional background colour in public fields.
 * backgroundColor stays null with the one-argument constructor, so readers must handle null.
 */
package com.jaldavik.smob.android.kontodetails;

import android.graphics.drawable.Drawable;

/**
 *  Erzeugt Eintrag mit Bild
 */
public class SettingsImageEntry extends SettingsCustomEntry
{
	public Drawable settingsDrawable;
	public Integer backgroundColor;

	public SettingsImageEntry (Drawable settingsDrawable)
	{
		this.settingsDrawable = settingsDrawable;
	}

	public SettingsImageEntry (Drawable settingsDrawable, int backGroundColor)
	{
		this.settingsDrawable = settingsDrawable;
		this.backgroundColor = backGroundColor;
	}
}
