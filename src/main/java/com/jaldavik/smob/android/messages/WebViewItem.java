/*
 * Holds a Benutzer whose bank name serves as the caption; loadListItems wraps these entries as
 * inbox and eSafe list items.
 */
package com.jaldavik.smob.android.messages;

import com.jaldavik.smob.android.model.Benutzer;

public class WebViewItem {

    private Benutzer benutzer;

    public WebViewItem(Benutzer benutzer) {
        this.benutzer = benutzer;
    }

    public String getCaption() {
        return benutzer.getBankname();
    }

    public Benutzer getBenutzer() {
        return benutzer;
    }

    public void setBenutzer(Benutzer benutzer) {
        this.benutzer = benutzer;
    }
}
