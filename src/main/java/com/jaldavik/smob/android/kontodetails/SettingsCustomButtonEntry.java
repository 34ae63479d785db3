/*
 * Entry whose constructor sets title, subtitle and icon directly and registers the given click
 * callback. The View listener built by createOnClickListener forwards clicks to that callback.
 */
package com.jaldavik.smob.android.kontodetails;

import android.graphics.drawable.Drawable;

/**
 *  Erzeugt Eintrag mit Button, der mit OnClickListener eine Aktion ausführt
 */
public class SettingsCustomButtonEntry extends SettingsCustomEntry implements SettingsAdapter.WithNbfListBackground {

    public SettingsCustomButtonEntry(String title,
                                     String subtitle,
                                     OnClickListener onClickListener,
                                     Drawable drawable){
        this.title=title;
        this.subtitle=subtitle;
        this.setOnClickListener(onClickListener);
        this.drawable = drawable;
    }
}
