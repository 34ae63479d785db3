/*
 * Requests the SEPA account connections (IBAN, BIC and national account data) for chosen accounts
 * or for none named, and collects them as SepaKontoverbindung objects. createRequestSegment picks
 * HKSPA1 or HKSPA2 from the version of the bank's "SPA" parameter segment. It lists the requested
 * accounts only when the bank allows single-account retrieval, and for version 2 adds the entry
 * limit and continuation point. addResponseSegment keeps matching segments of versions 1 and 2.
 * processResponse flattens every entry of the segments named "HISPA" into accountListFromResponse,
 * which stays null when no entry arrives.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.SepaKontoverbindung;

import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.groups.SepaKontoverbindung1;
import hbci.parser.requestsegments.HKSPA;
import hbci.parser.requestsegments.HKSPA1;
import hbci.parser.requestsegments.HKSPA2;
import hbci.parser.segments.HISPA1;
import hbci.parser.segments.HISPAS;

import java.util.Vector;

import app.strings.StringTable;

/**
 * request data to get SepaKontoverbindungen
 */
public class SEPAKontoverbindungAnfordernTransaction extends TanBusinessTransaction {

	public final static String GV_KENNUNG = "SPA";

	/**
	 * Defaults to -1 and is written only into a version 2 segment.
	 */
	protected int maxAnzahlEintraege = -1;
	/**
	 * Null leaves the request without any account, as with the one-argument constructor.
	 */
	protected Vector<HbciAccount> hbciAccountListForRequest;

	/**
	 * Null until processResponse finds at least one entry, and reset to null at the start of each
	 * run.
	 */
	private Vector<SepaKontoverbindung> accountListFromResponse;

	public SEPAKontoverbindungAnfordernTransaction(Benutzer benutzer) {
		super(benutzer, null, null);
	}

	public SEPAKontoverbindungAnfordernTransaction(Benutzer benutzer, HbciAccount hbciAccount) {
		super(benutzer, hbciAccount, null);

		if (hbciAccount != null) {
			hbciAccountListForRequest = new Vector<HbciAccount>();
			hbciAccountListForRequest.addElement(hbciAccount);
		}
	}

	/**
	 * Passing true keeps hbciAccount for status output but leaves the request list null, so no
	 * account is named in the request.
	 */
	public SEPAKontoverbindungAnfordernTransaction(Benutzer benutzer, HbciAccount hbciAccount, boolean dontSetAnyAccountData) {
		super(benutzer, hbciAccount, null);

		if (hbciAccount != null && !dontSetAnyAccountData) {
			hbciAccountListForRequest = new Vector<HbciAccount>();
			hbciAccountListForRequest.addElement(hbciAccount);
		}
	}

	public SEPAKontoverbindungAnfordernTransaction(Benutzer benutzer, Vector<HbciAccount> hbciAccountList) {
		// The first element becomes the transaction's account, so an empty vector makes
		// Vector.firstElement throw NoSuchElementException. The vector is stored by reference.
		super(benutzer, hbciAccountList.firstElement(), null);
		this.hbciAccountListForRequest = hbciAccountList;
	}

	/**
	 * 
	 * @return SepaKontoverbindungen
	 */
	public Vector<SepaKontoverbindung> getSepaKontoverbindungen() {
		return accountListFromResponse;
	}

	/**
	 * 
	 * @return HbciAccounts
	 */
	public Vector<HbciAccount> getRequestedAccounts() {
		return hbciAccountListForRequest;
	}

	@Override
	public String createRequestSegment(int segmentnumber) {

		HKSPA hkspa;
		HISPAS bpdSegment;
		bpdSegment = (HISPAS) benutzer.getBpdUpdHandler().getBpdSegment(getGvKennung());
		if (bpdSegment == null) {
			return null;
		}

		// Only versions 1 and 2 are supported; any other version makes the method return null, so
		// no segment is sent.
		if (bpdSegment.segmentVersion == 1) {
			hkspa = new HKSPA1();
		} else {
			if (bpdSegment.segmentVersion == 2) {
				hkspa = new HKSPA2();
			} else {
				return null;
			}
		}
		// When the bank forbids single-account retrieval, requested accounts are silently left out
		// of the request.
		if (bpdSegment.parameterSEPAKontoverbindungAnfordern.einzelkontenabrufErlaubt) {
			// The null check sits in the loop condition, so a null list simply runs no iterations.
			for (int i = 0; hbciAccountListForRequest != null && i < hbciAccountListForRequest.size(); i++) {
				HbciAccount hbciAccount = hbciAccountListForRequest.elementAt(i);
				// Each account is sent with national data only: account number, bank code, country
				// and subaccount.
				Kontoverbindung kv = new Kontoverbindung3();
				kv.kontoNummer = hbciAccount.kontoNr;
				kv.kreditinstitutscode = hbciAccount.blz;
				kv.laenderkennzeichen = hbciAccount.laenderKennzeichen;
				kv.unterkontomerkmal = hbciAccount.unterkontomerkmal;
				hkspa.addKontoverbindung(kv);
			}
		}

		// The casts hold because hkspa was created as HKSPA2 exactly when the version is 2.
		if (bpdSegment.segmentVersion == 2) {
			((HKSPA2) hkspa).maximaleAnzahlEintraege = this.maxAnzahlEintraege;
			((HKSPA2) hkspa).aufsetzpunkt = this.aufsetzpunkt;
		}
		hkspa.segmentNummer = segmentnumber;

		return hkspa.toString();
	}

	public int getMaxAnzahlEintraege() {
		return maxAnzahlEintraege;
	}

	public void setMaxAnzahlEintraege(int maxAnzahlEintraege) {
		this.maxAnzahlEintraege = maxAnzahlEintraege;
	}

	public String getAufsetzpunkt() {
		return aufsetzpunkt;
	}

	public void setAufsetzpunkt(String aufsetzpunkt) {
		this.aufsetzpunkt = aufsetzpunkt;
	}

	@Override
	public void processResponse() {
		// Resetting first keeps a repeated call from mixing old and new results.
		accountListFromResponse = null;

		if (responseSegments == null) {
			return;
		}
		for (int i = 0; i < responseSegments.size(); i++) {
			Segment segment = responseSegments.elementAt(i);

			if ("HISPA".equals(segment.segmentKennung)) {
				HISPA1 hispa1 = (HISPA1) segment;
				// Raw vector; each element is cast to SepaKontoverbindung1 and copied field by
				// field.
				Vector v = hispa1.sepaKontoverbindung;
				for (int j = 0; j < v.size(); j++) {
					SepaKontoverbindung1 sepaKontoverbindung1 = (SepaKontoverbindung1) v.elementAt(j);

					SepaKontoverbindung sepaKontoverbindung = new SepaKontoverbindung();
					sepaKontoverbindung.kontoverwendungSepa = sepaKontoverbindung1.kontoverwendung;
					sepaKontoverbindung.bic = sepaKontoverbindung1.bic;
					sepaKontoverbindung.iban = sepaKontoverbindung1.iban;
					sepaKontoverbindung.kontonummer = sepaKontoverbindung1.kontoDepotnummer;
					sepaKontoverbindung.unterkontomerkmal = sepaKontoverbindung1.unterkontomerkmal;
					// Country and bank code are read from the nested kreditinstitutscode group.
					sepaKontoverbindung.laenderkennzeichen = sepaKontoverbindung1.kreditinstitutscode.laenderkennzeichen;
					sepaKontoverbindung.blz = sepaKontoverbindung1.kreditinstitutscode.kreditinstitutscode;

					// The list is created lazily, so callers see null rather than an empty vector
					// when the reply has no entries.
					if (accountListFromResponse == null) {
						accountListFromResponse = new Vector<SepaKontoverbindung>();
					}

					accountListFromResponse.addElement(sepaKontoverbindung);
				}
			}
		}
	}

	@Override
	public void addResponseSegment(Segment segment) {
		// Both alternatives test the same identifier, so a segment is kept when it matches and its
		// version is 1 or 2.
		String kennung = StringTable.get(5090);
		if ((segment.segmentKennung.equals(kennung) && segment.segmentVersion == 1)
				|| (segment.segmentKennung.equals(kennung) && segment.segmentVersion == 2)) {
			this.responseSegments.addElement(segment);
		}
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "HKSPA";
	}

	@Override
	public void writeStatus() {
		// Reports the status only when both a listener and a string provider are available.
		if (executingConnector.getStatusListener() != null && executingConnector.getStringResourceProvider() != null) {
			executingConnector.getStatusListener().statusChanged(
					executingConnector.getStringResourceProvider().getStringResource("sepa_msg_abholen"),
					hbciAccount);
		}
	}
}
