/*
 * Collects HBCI protocol entries during a send and stores them as a Protokoll through DataManager
 * when finish is called. Entries accumulate in one SendProtocol. finish stamps it with the error
 * flag, the LoginManager session id and the session type, then starts a fresh SendProtocol for the
 * next batch.
 */
package com.jaldavik.smob.android.communication;

import com.jaldavik.hbci.ISendProtocolHelpListener;
import com.jaldavik.hbci.ProtocolEntry;
import com.jaldavik.hbci.SendProtocol;
import com.jaldavik.hbci.SendProtocolListener;
import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Protokoll;

public class PersistSendProtocolListener implements SendProtocolListener,
		ISendProtocolHelpListener {

	private static final String TAG = LogUtils
			.getLogTag(PersistSendProtocolListener.class);

	private SendProtocol sendProtocol;
	private final String blz;
	private final String benutzerkennung;
	private final String kundenId;
	private Protocol.Model.SessionType sessionType = Protocol.Model.SessionType
			.getDefault();
	/**
	 * Set through setFehlerRueckmeldungen and never cleared by finish, so the value carries into
	 * later batches until it is set again.
	 */
	private boolean hasFehlerRueckmeldungen = false;

	/**
	 * The three identifiers stay fixed for this listener and are written into every Protokoll it
	 * stores.
	 */
	public PersistSendProtocolListener(final String blz,
			final String benutzerkennung, final String kundenId) {
		this.blz = blz;
		this.benutzerkennung = benutzerkennung;
		this.kundenId = kundenId;
		this.sendProtocol = new SendProtocol();
	}

	public void setSessionType(final Protocol.Model.SessionType sessionType) {
		this.sessionType = sessionType;
	}

	@Override
	public void addProtocolEntry(ProtocolEntry protocolEntry) {
		sendProtocol.addEntry(protocolEntry);
	}

	/**
	 * With no entries, nothing is stored and the current SendProtocol is kept for later entries.
	 */
	@Override
	public void finish() {
		// Only add to database if there is at least one entry.
		if (sendProtocol.getAllEntries().size() > 0) {
			sendProtocol.setHasFehlerRueckmeldung(hasFehlerRueckmeldungen);
			Protokoll protocol = new Protokoll(blz, benutzerkennung, kundenId,
					sendProtocol, Protocol.Model.TYPE.HBCI);
			protocol.sessionId = LoginManager.getInstance().getSessionId();
			protocol.sessionType = sessionType;
			DataManager.getInstance().addProtokoll(protocol);
			// Swapping in a new SendProtocol after the hand-off sends later entries to the next
			// batch rather than the stored one.
			sendProtocol = new SendProtocol();
		}
	}

	@Override
	public void setFehlerRueckmeldungen(boolean fehler) {
		hasFehlerRueckmeldungen = fehler;
	}
}
