/*
 * Turns HBCI status updates into a two-line text: a label line, then the status message. It keeps
 * the most recent text for getLatestMessage. When a Handler was given, it also posts the text as
 * an Android Message whose Bundle holds it under the key message. The account variant labels the
 * text with the fixed account label plus a masked account number or the user identifier. The
 * Benutzer variant prefixes the bank's bezBenutzerKennung when present.
 */
package com.jaldavik.smob.android.communication;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jaldavik.hbci.CommunicationStatusListener;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.mobile.android.base.lib.UIBaseUtils;

import app.strings.StringTable;

public class HbciCommunicationStatusListener implements
	CommunicationStatusListener {


    // <editor-fold defaultstate="collapsed" desc="Properties">
    private String latestMessage = StringTable.get(14086);

    final String accountLabel;

    final Handler handler;

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Construction">
    public HbciCommunicationStatusListener(final Handler handler,
	    final String accountLabel) {
	this.handler = handler;
	this.accountLabel = accountLabel;
    }

    // </editor-fold>

    @Override
    public String getLatestMessage() {
	return latestMessage;
    }

    @Override
    public void statusChanged(final String statusMessage, final HbciAccount account) {

	StringBuffer message = new StringBuffer(200);
	message.append(accountLabel);
	message.append(": ");

	if (account != null) {
	    if (account.kontoNr != null) {
		// Account numbers are masked before they are shown or kept. An account without a number
		// falls back to the current user's identifier.
		message.append(UIBaseUtils.maskAccountNumber(account.kontoNr));
	    } else {
		message.append(account.getAktuellerBenutzer()
			.benutzerKennung);
	    }
	}

	message.append("\n");
	message.append(statusMessage);
	latestMessage = message.toString();

	// A null handler is allowed, and the text is then only kept for getLatestMessage.
	if (handler != null) {
	    final Bundle data = new Bundle();
	    data.putString("message", message.toString());
	    // Only the data bundle of the pooled message is set, so the receiving handler must read
	    // the key message rather than what or obj.
	    final Message msg = Message.obtain();
	    msg.setData(data);
	    handler.sendMessage(msg);
	}

    }

    @Override
    public void statusChanged(final String statusMessage, final Benutzer benutzer) {

	StringBuffer message = new StringBuffer(200);

	if (benutzer.bank.hbciPtParameters.bezBenutzerKennung != null) {
	    message.append(benutzer.bank.hbciPtParameters.bezBenutzerKennung);
	    message.append(": ");
	}

	message.append(benutzer.benutzerKennung);

	message.append("\n");
	message.append(statusMessage);

	latestMessage = message.toString();

	if (handler != null) {
	    final Bundle data = new Bundle();
	    data.putString("message", message.toString());
	    final Message msg = Message.obtain();
	    msg.setData(data);
	    handler.sendMessage(msg);
	}

    }

}
