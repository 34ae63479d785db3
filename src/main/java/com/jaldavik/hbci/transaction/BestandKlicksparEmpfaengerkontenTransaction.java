/*
 * Requests the stored recipient accounts for the account in hbciAccount by building a DKKSB
 * segment, then turns the first kept answer segment into an Empfaengerkonten object. The account
 * is always given as BIC and IBAN. Account number, subaccount feature and bank code are added only
 * when the bank's SEPA parameters allow national account details. The entry limit is fixed at -1
 * and no continuation point is sent.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.Empfaengerkonten;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.groups.Kreditinstitutskennung1;
import hbci.parser.requestsegments.DKKSB;
import hbci.parser.requestsegments.DKKSB1;
import hbci.parser.segments.DIKSB;
import hbci.parser.segments.DIKSBS;
import hbci.parser.segments.HISPAS;

import app.strings.O;

public class BestandKlicksparEmpfaengerkontenTransaction extends TanBusinessTransaction {

	public static final String GV_KENNUNG = "KSB";

	private Empfaengerkonten empfaengerkonten;

	public BestandKlicksparEmpfaengerkontenTransaction(
			Benutzer benutzer, HbciAccount hbciAccount) {
		super(benutzer, hbciAccount, null);
	}

	@Override
	public String createRequestSegment(int segmentNummer) {

		// falls der Geschäftstyp von der Bank nicht unterstützt wird,
		// darf er auch nicht aufgerufen werden.
		DIKSBS bpdSegment = (DIKSBS) benutzer.getBpdUpdHandler().getBpdSegment(getGvKennung());
		if (bpdSegment == null) {
			return null;
		}

		DKKSB dkksb = new DKKSB1();

		dkksb.segmentNummer = segmentNummer;

		// Kontoverbindung-International
		dkksb.kontoverbindung = new KontoverbindungInternational1();
		dkksb.kontoverbindung.bic = hbciAccount.bic;
		dkksb.kontoverbindung.iban = hbciAccount.iban;

		// The SEPA parameters are looked up under their own key, apart from this business case's
		// parameters. Any link in this chain may be missing, and then only BIC and IBAN are sent.
		HISPAS bpdSegmentSEPA = (HISPAS) benutzer.bpdUpdHandler.getBpdSegment("SPA");
		if (bpdSegmentSEPA != null
				&& bpdSegmentSEPA.parameterSEPAKontoverbindungAnfordern != null
				&& bpdSegmentSEPA.parameterSEPAKontoverbindungAnfordern.nationaleKontoverbindungErlaubt) {
			// nationale Felder:
			dkksb.kontoverbindung.kontoDepotnummer = hbciAccount.kontoNr;
			dkksb.kontoverbindung.unterkontomerkmal = hbciAccount.unterkontomerkmal;
			dkksb.kontoverbindung.kreditinstitutscode = new Kreditinstitutskennung1();
			dkksb.kontoverbindung.kreditinstitutscode.kreditinstitutscode = hbciAccount.blz;
			// The country code for the bank ID is fixed here, not taken from the account.
			dkksb.kontoverbindung.kreditinstitutscode.laenderkennzeichen = "280";
		}
		
		// Paging-Kontrollfelder
		dkksb.maximaleAnzahlEintraege = -1;
		dkksb.aufsetzpunkt = null;

		return dkksb.toString();
	}

	public Empfaengerkonten getEmpfaengerkonten() {
		return empfaengerkonten;
	}

	@Override
	public void addResponseSegment(Segment segment) {
		// Only segments whose ID equals the value compared here are kept; the segment version is
		// not checked.
		if (segment != null
				&& segment.segmentKennung.equals(O.a(18655))) {
			responseSegments.addElement(segment);
		}
	}

	@Override
	public void writeStatus() {
		if (executingConnector.getStatusListener() != null
				&& executingConnector.getStringResourceProvider() != null) {
			executingConnector.getStatusListener().statusChanged(
							executingConnector.getStringResourceProvider()
								.getStringResource("klickspar.bestand"),
							hbciAccount);
		}
	}

	@Override
	public void processResponse() {
		if (responseSegments.isEmpty())
			return;
		// Only the first kept segment is used, cast to DIKSB, and any further segments are
		// ignored. Before processResponse runs, or when nothing matched, getEmpfaengerkonten
		// returns null.
		DIKSB diksbsegment = (DIKSB) responseSegments.firstElement();
		empfaengerkonten = new Empfaengerkonten(diksbsegment);
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "DKKSB";
	}
}
