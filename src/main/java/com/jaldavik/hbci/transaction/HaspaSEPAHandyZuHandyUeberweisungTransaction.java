/*
 * Builds one HKHHU request segment for a SEPA credit transfer, signed by a callback the caller
 * supplies. createRequestSegment chooses the SEPA descriptor and fills the sender account. It
 * takes the dialog id from the executing connector, which must be an HBCIPTConnector, and renders
 * the pain message with CreditTransferInitiation. The callback then signs the dialog id and the
 * message together. No response data is evaluated.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.SepaDescriptorHelper;
import com.jaldavik.hbci.model.SepaTransfer;
import com.jaldavik.hbci.sepa.CreditTransferInitiation;
import com.jaldavik.smob.connector.HBCIPTConnector;

import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.groups.Kreditinstitutskennung1;
import hbci.parser.requestsegments.HKHHU;
import hbci.parser.segments.DIHHUS1;
import hbci.parser.segments.HISPAS;

import java.nio.charset.StandardCharsets;

import app.strings.StringTable;

public class HaspaSEPAHandyZuHandyUeberweisungTransaction extends SEPATransferTanBusinessTransaction {

	public static final String GV_KENNUNG = "HHU";

	/**
	 * The callback gets the ISO-8859-1 bytes of dialogId, "+" and the pain message; its result
	 * goes straight into signaturdaten.
	 */
	public interface IHaspaClientAutorization {
		public byte[] createSignature(byte[] anydata);
	};

	/**
	 * The field shares the interface's name; it is set once in the constructor and used in
	 * createRequestSegment.
	 */
	private final IHaspaClientAutorization IHaspaClientAutorization;

	public HaspaSEPAHandyZuHandyUeberweisungTransaction(Benutzer b, HbciAccount so, SepaTransfer transfer,
			IHaspaClientAutorization ai) {
		super(b, so, null);
		this.IHaspaClientAutorization = ai;
		// The transfer sits in an inherited field and is assigned after the super constructor.
		this.transfer = transfer;
	}

	public String createRequestSegment(int segmentNummer) {

		// The latest descriptor from the formats this parameter segment supports comes first; the
		// user-level descriptor is the fallback.
		DIHHUS1 bpdSegment = (DIHHUS1) benutzer.bpdUpdHandler.getBpdSegment(StringTable.get(15212));

		String sepaDescriptor = null;
		if (bpdSegment != null && bpdSegment.parameterSEPAHandyZuHandyUeberweisung1 != null
				&& bpdSegment.parameterSEPAHandyZuHandyUeberweisung1.unterstuetzteSEPADatenformate1 != null) {
			sepaDescriptor = SepaDescriptorHelper
					.getLatestSepaDescriptor(bpdSegment.parameterSEPAHandyZuHandyUeberweisung1.unterstuetzteSEPADatenformate1);
		}

		if (sepaDescriptor == null) {
			sepaDescriptor = SepaDescriptorHelper.getSepaDescriptor(benutzer);
		}

		// A null transfer yields an empty string, not null, after the descriptor lookup has
		// already run.
		if (transfer == null) {
			return "";
		}

		HKHHU hkhhu = new HKHHU();
		hkhhu.segmentNummer = segmentNummer;

		// Konto hinzufuegen.
		hkhhu.kontoverbindungInternational = new KontoverbindungInternational1();
		hkhhu.kontoverbindungInternational.bic = transfer.senderBic;
		hkhhu.kontoverbindungInternational.iban = transfer.senderIban;

		// Account number, sub-account and bank code are added only when the SPA parameters allow a
		// national account; the country code is fixed at "280".
		HISPAS spaSegment = (HISPAS) benutzer.bpdUpdHandler.getBpdSegment("SPA");
		if (spaSegment != null && spaSegment.parameterSEPAKontoverbindungAnfordern != null
				&& spaSegment.parameterSEPAKontoverbindungAnfordern.nationaleKontoverbindungErlaubt) {
			hkhhu.kontoverbindungInternational.kontoDepotnummer = transfer.senderKontonummer;
			hkhhu.kontoverbindungInternational.unterkontomerkmal = transfer.senderUnterkontomerkmal;
			hkhhu.kontoverbindungInternational.kreditinstitutscode = new Kreditinstitutskennung1();
			hkhhu.kontoverbindungInternational.kreditinstitutscode.kreditinstitutscode = transfer.senderBlz;
			hkhhu.kontoverbindungInternational.kreditinstitutscode.laenderkennzeichen = "280";
		}
		// A missing or empty message id is generated and written back into the transfer, so a
		// later call reuses it.
		if (transfer.messageId == null || transfer.messageId.length() == 0)
			transfer.messageId = transfer.createMessageId();

		// dialogId of the HPT ticket
		hkhhu.dialogId = ((HBCIPTConnector) executingConnector).getHptTicket().getDialogId();

		// The descriptor in the segment is the one the pain message below is built with, so the
		// two stay consistent.
		hkhhu.sepaDescriptor = sepaDescriptor;

		// The pain message
		CreditTransferInitiation cti = new CreditTransferInitiation(sepaDescriptor, transfer);
		// Encoding as UTF-8, the declared charset, and decoding as ISO-8859-1 gives one char per
		// byte, e.g. "ä" becomes two chars; the signature below re-encodes as ISO-8859-1 and
		// so signs exactly those bytes.
		hkhhu.sepaPainMessage = new String(cti.toString().getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);

		// custom signature of dialogId + sepaPainMessage
		hkhhu.signaturdaten = IHaspaClientAutorization.createSignature(
				(hkhhu.dialogId + "+" + hkhhu.sepaPainMessage).getBytes(StandardCharsets.ISO_8859_1));

		return hkhhu.toString();
	}

	/**
	 * The segment has no response data to read, so this is empty.
	 */
	@Override
	public void processResponse() {
	}

	@Override
	public void writeStatus() {
		// Unlike the other checks, this one also covers a null connector before it reports a
		// status.
		if (executingConnector != null && executingConnector.getStringResourceProvider() != null
				&& executingConnector.getStatusListener() != null) {
			executingConnector.getStatusListener().statusChanged(
					this.executingConnector.getStringResourceProvider().getStringResource("key_status_h2h_transfer_transaction"),
					this.hbciAccount);
		}

	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "DKHHU";
	}

}
