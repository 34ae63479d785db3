/*
 * Builds the request that fetches the SEPA standing orders of one account and turns the bank's
 * reply segments into Dauerauftrag objects. createRequestSegment looks up the bank parameters for
 * this business transaction and returns null if they are absent. Otherwise it fills in the
 * account's IBAN and BIC, adds national account data when the SPA parameters allow it, and adds
 * the user's supported pain formats and any optional filters. addResponseSegment collects the
 * matching reply segments. processResponse parses each segment's pain message with the replaceable
 * parser and appends the result to the list that both getters return.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.IDauerauftraegeBestand;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.Dauerauftrag;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.SepaDescriptorHelper;
import com.jaldavik.hbci.model.SepaTransferDauerauftrag;

import hbci.parser.Segment;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.groups.Kreditinstitutskennung1;
import hbci.parser.groups.UnterstuetzteSEPAPainMessages2;
import hbci.parser.pain.ISepaPainParser;
import hbci.parser.pain.KxmlSepaPainParser;
import hbci.parser.pain.PainParserException;
import hbci.parser.pain.PaymentInitiation;
import hbci.parser.requestsegments.HKCDB;
import hbci.parser.requestsegments.HKCDB1;
import hbci.parser.segments.HICDB;
import hbci.parser.segments.HICDBS;
import hbci.parser.segments.HISPAS;

import java.util.Vector;

import app.strings.StringTable;

/**
 * Request data: SEPA Dauerauftragsbestand, HKCDB1
 */
public class SEPADauerauftragBestandTransaction extends SEPATransferTanBusinessTransaction implements IDauerauftraegeBestand {

	public static final String GV_KENNUNG = "CDB";

	/**
	 * Starts empty but can be replaced by the caller's vector in the second constructor, in which
	 * case parsed orders are appended to that caller-owned vector.
	 */
	private Vector<Dauerauftrag> dauerauftraege = new Vector<Dauerauftrag>();
	/**
	 * Optional filter for one order; it is sent only when it is non-null and non-empty.
	 */
	private String auftragsidentifikation;
	/**
	 * Defaults to 0 and is sent only when the bank parameters allow limiting the number of
	 * entries.
	 */
	private int maximaleAnzahlEintraege;

	/**
	 * Parses the pain XML carried in each reply segment; setSepaPainParser swaps it and must be
	 * called before processResponse to take effect.
	 */
	private ISepaPainParser sepaPainParser = new KxmlSepaPainParser();

	public SEPADauerauftragBestandTransaction(Benutzer benutzer, HbciAccount hbciAccount) {
		super(benutzer, hbciAccount, null);
	}

	public SEPADauerauftragBestandTransaction(Benutzer benutzer, HbciAccount hbciAccount, Vector<Dauerauftrag> dauerauftraege) {
		super(benutzer, hbciAccount, null);
		// A null argument keeps the default empty vector, so processResponse never appends to
		// null.
		if (dauerauftraege != null) {
			this.dauerauftraege = dauerauftraege;
		}
	}

	@Override
	public String createRequestSegment(int segmentnumber) {
		HICDBS bpdSegment;

		// A missing parameter segment for "CDB" means the bank does not offer this request, and
		// null tells the caller to send no segment.
		bpdSegment = (HICDBS) benutzer.getBpdUpdHandler().getBpdSegment(getGvKennung());
		if (bpdSegment == null) {
			return null;
		}

		HKCDB hkcdb1 = new HKCDB1();
		hkcdb1.segmentNummer = segmentnumber;
		hkcdb1.kontoverbindungInternational = new KontoverbindungInternational1();
		hkcdb1.kontoverbindungInternational.bic = this.hbciAccount.bic;
		hkcdb1.kontoverbindungInternational.iban = this.hbciAccount.iban;
		// The SPA parameters decide whether account number, subaccount, bank code and country may
		// go along with IBAN and BIC.
		HISPAS bpdSegment1 = (HISPAS) benutzer.bpdUpdHandler.getBpdSegment("SPA");
		if (bpdSegment1 != null && bpdSegment1.parameterSEPAKontoverbindungAnfordern != null) {
			if (bpdSegment1.parameterSEPAKontoverbindungAnfordern.nationaleKontoverbindungErlaubt) {
				hkcdb1.kontoverbindungInternational.kontoDepotnummer = this.hbciAccount.kontoNr;
				hkcdb1.kontoverbindungInternational.unterkontomerkmal = this.hbciAccount.unterkontomerkmal;
				hkcdb1.kontoverbindungInternational.kreditinstitutscode = new Kreditinstitutskennung1();
				hkcdb1.kontoverbindungInternational.kreditinstitutscode.kreditinstitutscode = this.hbciAccount.blz;
				hkcdb1.kontoverbindungInternational.kreditinstitutscode.laenderkennzeichen = this.hbciAccount.laenderKennzeichen;
			}
		}

		hkcdb1.unterstuetzteSepaPainMessages = new UnterstuetzteSEPAPainMessages2();
		// Tells the bank which pain formats this client can read in the reply.
		hkcdb1.unterstuetzteSepaPainMessages.unterstuetzteSEPADatenformate = SepaDescriptorHelper.getSupportedSepaDescriptors(this.benutzer);
		if (auftragsidentifikation != null && auftragsidentifikation.length() > 0) {
			hkcdb1.auftragsidentifikation = auftragsidentifikation;
		}
		// The limit is written only when the bank permits it; otherwise the field stays unset even
		// if a limit was configured.
		if (bpdSegment.parameterSEPADauerauftragsbestand.anzahlEintraegeErlaubt) {
			hkcdb1.maximaleAnzahlEintraege = maximaleAnzahlEintraege;
		}
		// The inherited continuation point is sent only when non-empty, so a first request asks
		// from the start.
		if (aufsetzpunkt != null && aufsetzpunkt.length() > 0) {
			hkcdb1.aufsetzpunkt = aufsetzpunkt;
		}
		return hkcdb1.toString();
	}

	@Override
	public void writeStatus() {
		// The status line is reported only when both a listener and a string provider are present.
		if (executingConnector.getStatusListener() != null && executingConnector.getStringResourceProvider() != null) {
			executingConnector.getStatusListener().statusChanged(
					executingConnector.getStringResourceProvider().getStringResource(
							"sepadauerauftrag_holen"), hbciAccount);
		}
	}

	@Override
	public void addResponseSegment(Segment segment) {
		if (segment != null) {
			// Only segments whose identifier equals this string-table entry are kept; every other
			// segment and any null segment are dropped.
			if (segment.segmentKennung.equals(StringTable.get(11136))) {
				this.responseSegments.addElement(segment);
			}
		}
	}

	@Override
	public void processResponse() {
		for (int i = 0; i < responseSegments.size(); i++) {
			// The cast relies on addResponseSegment having let through only standing-order reply
			// segments.
			HICDB hicdb = (HICDB) responseSegments.elementAt(i);

			try {
				// Each reply segment carries one pain message and yields at most one standing
				// order.
				PaymentInitiation paymentInitiation = this.sepaPainParser.parseSinglePainMessage(hicdb.sepaPainMessage);

				SepaTransferDauerauftrag sepaTransferDauerauftrag = new SepaTransferDauerauftrag(hicdb, paymentInitiation);

				// Orders are appended in reply order and the list is never cleared, so calling
				// processResponse twice adds each order again.
				dauerauftraege.addElement(new Dauerauftrag(sepaTransferDauerauftrag));

			} catch (PainParserException e) {
				// standing orders whose pain message cannot be parsed are skipped
			}

		}
	}

	/**
	 * Returns the same live vector as getAllDauerauftraege, not a copy.
	 */
	public Vector<Dauerauftrag> getSepaDauerauftraege() {
		return dauerauftraege;
	}

	public ISepaPainParser getSepaPainParser() {
		return sepaPainParser;
	}

	public void setSepaPainParser(ISepaPainParser sepaPainParser) {
		this.sepaPainParser = sepaPainParser;
	}

	@Override
	public Vector<Dauerauftrag> getAllDauerauftraege() {
		return this.dauerauftraege;
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "HKCDB";
	}

	public String getAuftragsidentifikation() {
		return auftragsidentifikation;
	}

	public void setAuftragsidentifikation(String auftragsidentifikation) {
		this.auftragsidentifikation = auftragsidentifikation;
	}

	public int getMaximaleAnzahlEintraege() {
		return maximaleAnzahlEintraege;
	}

	public void setMaximaleAnzahlEintraege(int maximaleAnzahlEintraege) {
		this.maximaleAnzahlEintraege = maximaleAnzahlEintraege;
	}
}
