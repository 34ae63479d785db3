/*
 * Builds a separate user and account for the given bank, with customer system ID "0", an empty PIN
 * and a KeepAllBpdUpdHandler, and runs a dialog with them. The transaction produces no request
 * segment of its own and does not process the answer. The work lies in execute, which opens and
 * closes the dialog itself unless a parent transaction is already running one.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.Banking;
import com.jaldavik.mobile.android.base.sfchannel.smobs.communication.HTTPError;
import com.jaldavik.hbci.model.Bank;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.KeepAllBpdUpdHandler;
import com.jaldavik.smob.connector.SCSException;
import com.jaldavik.smob.hbci.exception.HbciException;
import com.jaldavik.smob.hbci.exception.UserAbortException;

import app.strings.O;

public class AnonymerZugangTransaction extends BusinessTransaction {

	public final static String ANONYME_KUNDENID = "9999999999";

	public AnonymerZugangTransaction(Bank bank) {
		super(null);
		benutzer = new Benutzer();
		benutzer.kundenId = O.a(11296);
		benutzer.benutzerKennung = benutzer.kundenId;
		benutzer.setKundenSystemId("0");
		benutzer.bpdUpdHandler = new KeepAllBpdUpdHandler();
		benutzer.bank = bank;
		// The user's bank code is read from bank here, so bank must not be null.
		benutzer.keaBlz = bank.blz;
		hbciAccount = new HbciAccount();
		hbciAccount.setAktuellerBenutzer(benutzer);
		setPin("");
	}

	@Override
	public String createRequestSegment(int vmsgnum) {
		return null;
	}

	@Override
	public void execute(Banking executingConnector)
			throws UserAbortException, HbciException, HTTPError, SCSException {
		// Without a parent, this transaction owns the dialog and runs start, execute and end in
		// that order. With a parent, it only runs inside the parent's dialog.
		if (parent == null) {
			executingConnector.startDialog(benutzer, hbciAccount, pin);
			executingConnector.executeGV(this, false);
			executingConnector.endDialog(true);
		} else {
			executingConnector.executeGV(this, false);
		}
	}

	@Override
	public void processResponse() {
	}

	@Override
	public String getGvKennung() {
		return "Anonyme Dialoginitialisierung";
	}

	@Override
	public void writeStatus() {
		if (executingConnector.getStatusListener() == null)
			return;
		if (executingConnector.getStringResourceProvider() == null)
			return;
		executingConnector.getStatusListener().statusChanged(executingConnector.getStringResourceProvider().getStringResource("abholen.bpds"), hbciAccount);
	}

	@Override
	public String getKennung() {
		return "";
	}
}
