/*
 * Builds the request that adds a payee to the whitelist from a SepaTransfer. If the bank
 * parameters contain HIPWES, a version 1 HKPWE segment gets the sender's BIC and IBAN as the own
 * account, the receiver's BIC, IBAN and name as the payee, and an entry name made from the
 * receiver's name and IBAN. The reply is not processed.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.SepaTransfer;
import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.requestsegments.HKPWE;
import hbci.parser.requestsegments.HKPWE1;
import hbci.parser.segments.HIPWES;

import app.strings.StringTable;

/**
 * Whitelisteintrag einreichen
 */
public class WhitelistEintragHinzufuegenTransaction extends TanBusinessTransaction {

	/**
	 * Die Geschäfts-Vorfall Kennung
	 */
	public static final String GV_KENNUNG = "PWE";

	private SepaTransfer transfer;

	/**
	 * createRequestSegment reads the transfer's fields, so the transfer must not be null when the
	 * request is built.
	 */
	public WhitelistEintragHinzufuegenTransaction(Benutzer user, HbciAccount account, SepaTransfer transfer) {
		super(user, account, null);
		this.transfer = transfer;
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String createRequestSegment(int segNummer) {
		// Segmentversion des Geschaeftsvorfalls in den BPD suchen
		HIPWES hipwes = (HIPWES) benutzer.getBpdUpdHandler().getBpdSegment(getGvKennung());
		// Without a HIPWES segment in the bank parameters, no request is built and the result is
		// null.
		if (hipwes == null) {
			return null;
		}

		// Version 1 is used regardless of the version named in the bank parameters.
		HKPWE hkpwe = new HKPWE1();
		// gültiges Segment erzeugen

		hkpwe.segmentNummer = segNummer;

		hkpwe.kontoverbindungInternational = new KontoverbindungInternational1();
		hkpwe.kontoverbindungInternational.bic = transfer.senderBic;
		hkpwe.kontoverbindungInternational.iban = transfer.senderIban;

		hkpwe.kontoverbindungInternationalBeguenstigter = new KontoverbindungInternational1();
		hkpwe.kontoverbindungInternationalBeguenstigter.bic = transfer.receiverBic;
		hkpwe.kontoverbindungInternationalBeguenstigter.iban = transfer.receiverIban;

		hkpwe.sepaNameBeguenstigter = transfer.receiverName;

		hkpwe.nameWhiteListEintrag = buildWhiteListEintragName();

		return hkpwe.toString();

	}

	private String buildWhiteListEintragName() {
		String receiverName = transfer.receiverName;
		String receiverIban = transfer.receiverIban;
		// The name and IBAN are joined by a string-table text; a null name or IBAN appears as the
		// text null, as Java string concatenation does.
		String whiteListInfo = receiverName + StringTable.get(5437) + receiverIban;
		whiteListInfo = HbciStringUtils.toHBCIString(whiteListInfo);
		// The length limit applies after conversion: a converted name of 80 characters keeps its
		// first 69, while one of 30 stays whole.
		whiteListInfo = whiteListInfo.substring(0, Math.min(whiteListInfo.length(), 69));
		return whiteListInfo;
	}

	@Override
	public void processResponse() {

	}

	@Override
	public void writeStatus() {
		// The status message is sent only when the connector, its listener and its string provider
		// all exist.
		if (executingConnector != null && executingConnector.getStatusListener() != null
				&& executingConnector.getStringResourceProvider() != null) {
			executingConnector.getStatusListener().statusChanged(executingConnector.getStringResourceProvider().getStringResource("whitelisteintrag_einreichen"), hbciAccount);
		}
	}

	@Override
	public String getKennung() {
		return "HKPWE";
	}
}
