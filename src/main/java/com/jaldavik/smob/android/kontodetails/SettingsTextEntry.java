/*
 * Text block model whose text is fixed at construction. The optional clickable text and URL stay
 * null until their setters are called. None of these setters call notifyDataChanged.
 */
package com.jaldavik.smob.android.kontodetails;

/**
 *  Textbox
 */
public class SettingsTextEntry extends SettingsCustomEntry {

    private String text;
    private String clickableText;
    private String url;

    public SettingsTextEntry(String text){
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setClickableText(String clickableText) {
        this.clickableText = clickableText;
    }
    public String getClickableText() {
        return clickableText;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
