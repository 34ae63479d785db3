/*
 * Builds a DKBVK request for card data (Kontokarte), optionally narrowed to one card by card
 * number and card sequence number, and collects each matching answer segment as a Kontokarte.
 * Before the request is built, the caller may set a filter card, an entry limit and an
 * aufsetzpunkt through the setters. createRequestSegment sends each of these only when it has
 * content; the limit is also sent only when the bank's parameters allow it. addResponseSegment
 * filters answer segments by ID and version 1, and processResponse converts them, after which
 * getKontokarten holds the cards.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Kontokarte;

import hbci.parser.Segment;
import hbci.parser.requestsegments.DKBVK;
import hbci.parser.requestsegments.DKBVK1;
import hbci.parser.segments.DIBVK;
import hbci.parser.segments.DIBVKS;

import java.util.Vector;

import app.strings.O;

/**
 * Bestand vorhandener Karten
 *
 */
public class BestandVorhandenerKartenTransaction extends TanBusinessTransaction {

	public static final String GV_KENNUNG = "BVK";
	/**
	 * 0 means no limit is sent. A value above 0 is sent only if the bank's parameters permit an
	 * entry count.
	 */
	private int maxAnzahlEintraege = 0;
	private Kontokarte reqKontokarte;
	/**
	 * Created up front, so hasKontokarten returns false instead of failing before processResponse
	 * runs.
	 */
	private Vector<Kontokarte> kontokarten = new Vector<Kontokarte>();

	public BestandVorhandenerKartenTransaction(Benutzer benutzer, HbciAccount hbciAccount) {
		super(benutzer, hbciAccount, null);
	}

	@Override
	public String createRequestSegment(int segmentNummer) {

		// falls der Geschäftstyp von der Bank nicht unterstützt wird,
		// darf er auch nicht aufgerufen werden.
		DIBVKS bpdSegment = (DIBVKS) benutzer.getBpdUpdHandler().getBpdSegment(getGvKennung());
		if ( bpdSegment == null )
			return null;

		DKBVK dkbvk = new DKBVK1();

		if ( reqKontokarte != null ) {
			// Empty strings count as unset and keep the field out of the request. Card number and
			// sequence number are checked separately, so either one can be sent alone.
			if ( reqKontokarte.getKartennummer() != null && !reqKontokarte.getKartennummer().isEmpty() )
				dkbvk.kartennummer = reqKontokarte.getKartennummer();
			if ( reqKontokarte.getKartenfolgenummer() != null && !reqKontokarte.getKartenfolgenummer().isEmpty() )
				dkbvk.kartenfolgenummer = reqKontokarte.getKartenfolgenummer(); 
		}

		// Hinweis: Ist das Feld "Anzahl Eintraege erlaubt" nicht gesetzt,
		// das Element darf nicht geschickt werden.
		if ( bpdSegment.parameterBestandVorhandeneKarten.anzahlEintraegeErlaubt && maxAnzahlEintraege > 0 )
			dkbvk.maxAnzahlEintraege = maxAnzahlEintraege;

		// Auf diesen Aufsetzpunkt wird der Anfrage gesetzt, wenn der nächste Block ausgelesen werden soll 
		if ( aufsetzpunkt != null && !aufsetzpunkt.isEmpty() )
			dkbvk.aufsetzpunkt = aufsetzpunkt;

		dkbvk.segmentNummer = segmentNummer;

		return dkbvk.toString();
	}

	@Override
	public void addResponseSegment(Segment segment) {
		if (segment != null
				&& segment.segmentKennung.equals(O.a(18683))
				&& segment.segmentVersion==1) {
			responseSegments.addElement(segment);
		}
	}

	@Override
	public void writeStatus() {
		if (executingConnector.getStatusListener() != null
				&& executingConnector.getStringResourceProvider() != null) {
			// Passes the user, not the account, to the status listener.
			executingConnector.getStatusListener()
						.statusChanged(executingConnector.getStringResourceProvider()
										 .getStringResource("geoblocking.karten.abholen"),
								benutzer);
		}
	}

	@Override
	public void processResponse() {
		if (responseSegments != null) {
			for (int i = 0; i < responseSegments.size(); i++) {
				Segment segment = responseSegments.elementAt(i);
				// A second filter on the segment ID: only segments whose ID is exactly DIBVK are
				// converted.
				if ("DIBVK".equals(segment.segmentKennung)) {
					Kontokarte karte = new Kontokarte((DIBVK) segment);
					// Cards are appended to the list created at construction, so repeated calls
					// add to the earlier cards instead of replacing them.
					kontokarten.addElement(karte);
				}
			}
		}
	}

	public Vector<Kontokarte> getKontokarten() {
		return kontokarten;
	}

	public boolean hasKontokarten() {
		return kontokarten != null && !kontokarten.isEmpty();
	}

	public Kontokarte getKontokarte() {
		return reqKontokarte;
	}

	public void setKontokarte(Kontokarte kontokarte) {
		this.reqKontokarte = kontokarte;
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
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "DKBVK";
	}
}
