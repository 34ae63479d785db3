/*
 * Transaction that adds no business segment of its own: createRequestSegment returns null and
 * processResponse ignores the reply. The challenge methods return fixed values (class "99", empty
 * amount, empty parameter), and the protocol is Bank.COMPROTOCOL_HBCIPT. Only the status line can
 * be configured: a text key chosen by the constructor or by setStatusTextKey, and a flag that
 * decides whether the status is reported against the user or the account.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.CommunicationStatusListener;
import com.jaldavik.hbci.StringResourceProvider;
import com.jaldavik.hbci.model.Bank;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;

import app.strings.O;

public class NoGvTransaction extends TanBusinessTransaction {
    /**
     * When true, writeStatus passes benutzer to the listener instead of hbciAccount.
     */
    private boolean isUserRelatedText = false;
    /**
     * Stays null with the two-argument constructor, or when null is passed to the three-argument
     * one, so getGvKennung can return null.
     */
    String gVKennung = null;
    String statusTextKey;

    public NoGvTransaction(final Benutzer benutzer,
            final HbciAccount hbciAccount) {
        super(benutzer, hbciAccount, null);

        // The two constructors start with different status keys; the three-argument one uses
        // "abholen.kontodaten".
        statusTextKey = O.a(8614);
    }

    public NoGvTransaction(final Benutzer benutzer,
            final HbciAccount hbciAccount, final String gvKennung) {
        super(benutzer, hbciAccount, null);
        statusTextKey = "abholen.kontodaten";
        if (gvKennung != null) {
            gVKennung = gvKennung;
        }
    }

    @Override
    public String createRequestSegment(final int segmentNummer) {
        return null;
    }

    @Override
    public String getAmountForChallenge() {
        return "";
    }

    @Override
    public String getChallengeClass(final int segmentNummer) {
        return "99";
    }

    @Override
    public int getComProtocol() {
        return Bank.COMPROTOCOL_HBCIPT;
    }

    @Override
    public String getGvKennung() {
        return gVKennung;
    }

    @Override
    public String getKennung() {
        return "";
    }

    @Override
    public String getParameterChallengeKlasse(final int segmentNummer) {
        return "";
    }

    @Override
    public void writeStatus() {
        // executingConnector is dereferenced without a check, so it must be set before this runs.
        final CommunicationStatusListener statusListener = executingConnector
                .getStatusListener();

        final StringResourceProvider stringResourceProvider = executingConnector
                .getStringResourceProvider();

        if (statusListener != null && stringResourceProvider != null) {
            final String statusText = stringResourceProvider
                    .getStringResource(statusTextKey);
            if (isUserRelatedText) {
                statusListener.statusChanged(statusText, benutzer);
            } else {
                statusListener.statusChanged(statusText, hbciAccount);
            }
        }

    }

    public void setShowUserInfo(final boolean isShowUser) {
        isUserRelatedText = isShowUser;
    }

    /**
     * A null key keeps the current key, but the flag is always overwritten. For example,
     * setStatusTextKey(null, true) switches to user-related reporting and keeps the old text.
     */
    public void setStatusTextKey(final String key, final boolean isShowUser) {
        if (key != null) {
            statusTextKey = key;
        }
        isUserRelatedText = isShowUser;
    }

    @Override
    public void processResponse() {
    }

}
