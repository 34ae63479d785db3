/*
 * Holds the display state of one push-TAN activation entry: title, info text, button label
 * resource id, the linked Benutzer and TAN medium, plus an optional Freischaltcode and two flags,
 * one for further info and one for a Freischaltcode input field. PushTanActivationRepository fills
 * these fields through the setters, and isValid reports whether title, info text and label are all
 * set.
 */
package com.jaldavik.mobile.android.widgets.repositories.pushtan;

import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.base.widgets.WidgetData;
import com.jaldavik.smob.android.model.Benutzer;

public class PushTanActivationData extends WidgetData {

    private String title;
    private String infoText;
    private String freischaltcode;

    private Benutzer benutzer;
    private int labelResourceId;

    private boolean furtherInfoVisible;
    /**
     * Starts false, so the Freischaltcode input stays off until setShowsFreischaltcodeInput(true)
     * is called.
     */
    private boolean showsFreischaltcodeInput = false;

    private String tanMedium;


    public boolean isFurtherInfoVisible() {
		return furtherInfoVisible;
	}

	public void setFurtherInfoVisible(boolean furtherInfoVisible) {
		this.furtherInfoVisible = furtherInfoVisible;
	}

	public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getInfoText() {
        return infoText;
    }

    public void setInfoText(final String infoText) {
        this.infoText = infoText;
    }

    public int getLabelResourceId() {
        return labelResourceId;
    }

    public void setLabelResourceId(final int labelResourceId) {
        this.labelResourceId = labelResourceId;
    }

    public boolean showsFreischaltcodeInput() {
        return showsFreischaltcodeInput;
    }

    public void setShowsFreischaltcodeInput(final boolean showsFreischaltcodeInput) {
        this.showsFreischaltcodeInput = showsFreischaltcodeInput;
    }

    @Override
    public boolean isValid() {
        // Valid only when title and info text are non-null and non-empty and the label resource id
        // is positive; an unset labelResourceId keeps its default 0 and fails, e.g. title "A",
        // text "B", id 0 gives false.
        if (title == null || title.isEmpty()) {
            return false;
        }
        return !(infoText == null || infoText.isEmpty()) && labelResourceId > 0;
    }

    public void setFreischaltcode(final String freischaltcode) {
        this.freischaltcode = freischaltcode;
    }

    public String getFreischaltcode() {
        return freischaltcode;
    }

    /**
     * Negates StringUtils.isNullOrEmpty on the stored code; removeFreischaltcode sets the field to
     * null rather than to an empty string.
     */
    public boolean hasFreischaltcode() {
        return !StringUtils.isNullOrEmpty(freischaltcode);
    }

    public void removeFreischaltcode() {
        freischaltcode = null;
    }

    public void setBenutzer(Benutzer benutzer) {
        this.benutzer = benutzer;
    }

    public Benutzer getBenutzer() {
        return benutzer;
    }

    public String getTanMedium() {
        return tanMedium;
    }

    public void setTanMedium(String tanMedium) {
        this.tanMedium = tanMedium;
    }
}
