/*
 * Builds the request that changes the country release list of an account card. If the bank
 * parameters contain DIGBAS, a version 1 DKGBA segment is filled from the card given to
 * setKontokarte and from the entries collected by setGeoBlockingInformationen or
 * addGeoBlockingInformationen. Replies are neither stored nor processed; besides the request, the
 * class supplies only the status message and the challenge values.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.GeoBlockingInformation;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Kontokarte;

import hbci.parser.Segment;
import hbci.parser.groups.GeoblockingFreigabe;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.requestsegments.DKGBA;
import hbci.parser.requestsegments.DKGBA1;
import hbci.parser.segments.DIGBAS;

import java.util.Vector;

import app.strings.StringTable;

/**
 * Verwaltung der Freilaenderliste (Geoblocking) einer Kontokarte
 */
public class VerwaltungFreilaenderGeoblockingTransaction extends
		TanBusinessTransaction {

	public static final String GV_KENNUNG = "GBA";

	public static final String FREIGEBEN = "F";

	public static final String FREIGABE_LOESCHEN = "L";

	private Kontokarte kontokarte;

	private Vector<GeoBlockingInformation> geoBlockingInformationen;

	public VerwaltungFreilaenderGeoblockingTransaction(Benutzer benutzer,
			HbciAccount account) {
		super(benutzer, account, null);
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getAmountForChallenge() {
		// The challenge amount is a fixed string-table entry, not a value taken from the request.
		return StringTable.get(10788);
	}

	@Override
	public String createRequestSegment(int segmentNummer) {

		// Segmentversion des Geschaeftsvorfalls in den BPD suchen
		DIGBAS digbas = (DIGBAS) benutzer.getBpdUpdHandler().getBpdSegment(
				getGvKennung());
		// Without a DIGBAS segment in the bank parameters, no request is built and the result is
		// null.
		if (digbas == null) {
			return null;
		}

		// gültiges Segment erzeugen
		DKGBA dkgba = new DKGBA1();

		// With no card set, the account, card number, sequence number and kurzBlz stay unset in
		// the segment.
		if (kontokarte != null) {
			// The card's chosen debit account is used first; otherwise the first of its possible
			// debit accounts is used, and that element must be a KontoverbindungInternational1 for
			// the cast to work.
			if (kontokarte.getAboLadeAbbuchungsonto() != null) {
				dkgba.kontoverbindung = kontokarte.getAboLadeAbbuchungsonto();
			} else if (kontokarte.getAboLadeMoeglicheAbbuchungsonten() != null
					&& !kontokarte.getAboLadeMoeglicheAbbuchungsonten()
							.isEmpty()) {
				dkgba.kontoverbindung = (KontoverbindungInternational1) kontokarte
						.getAboLadeMoeglicheAbbuchungsonten().firstElement();
			}

			// Each card field is copied only when it is non-null and non-empty; otherwise the
			// segment keeps its own value.
			if (kontokarte.getKartennummer() != null
					&& !kontokarte.getKartennummer().isEmpty()) {
				dkgba.kartennummer = kontokarte.getKartennummer();
			}

			if (kontokarte.getKartenfolgenummer() != null
					&& !kontokarte.getKartenfolgenummer().isEmpty()) {
				dkgba.kartenfolgenummer = kontokarte.getKartenfolgenummer();
			}

			if (kontokarte.getKurzBlz() != null
					&& !kontokarte.getKurzBlz().isEmpty()) {
				dkgba.kurzBlz = kontokarte.getKurzBlz();
			}
		}

		// Each entry becomes one GeoblockingFreigabe, in list order. A null or empty list leaves
		// geoBlockingFreigaben unset rather than set to an empty list.
		if (geoBlockingInformationen != null
				&& !geoBlockingInformationen.isEmpty()) {
			dkgba.geoBlockingFreigaben = new Vector<GeoblockingFreigabe>();
			for (int i = 0; i < geoBlockingInformationen.size(); i++) {
				GeoBlockingInformation geoBlockingInformation = geoBlockingInformationen
						.elementAt(i);
				GeoblockingFreigabe geoBlockingFreigabe = new GeoblockingFreigabe();
				geoBlockingFreigabe.laenderschluessel = geoBlockingInformation
						.getLaenderschluessel();
				geoBlockingFreigabe.freigabeKennzeichen = geoBlockingInformation
						.getFreigabeKennzeichen();
				geoBlockingFreigabe.gueltigAb = geoBlockingInformation
						.getGueltigAb();
				geoBlockingFreigabe.gueltigBis = geoBlockingInformation
						.getGueltigBis();
				dkgba.geoBlockingFreigaben.addElement(geoBlockingFreigabe);
			}
		}

		dkgba.segmentNummer = segmentNummer;
		return dkgba.toString();

	}

	/**
	 * Replies are ignored, so this transaction keeps no result.
	 */
	@Override
	public void addResponseSegment(Segment segment) {
	}

	@Override
	public void processResponse() {
	}

	@Override
	public void writeStatus() {
		if (executingConnector.getStatusListener() != null
				&& executingConnector.getStringResourceProvider() != null) {
			executingConnector.getStatusListener().statusChanged(
					executingConnector.getStringResourceProvider()
							.getStringResource("geoblocking.verwalten"),
					hbciAccount);
		}
	}

	public Kontokarte getKontokarte() {
		return kontokarte;
	}

	public void setKontokarte(Kontokarte kontokarte) {
		this.kontokarte = kontokarte;
	}

	public Vector<GeoBlockingInformation> getGeoBlockingInformationen() {
		return geoBlockingInformationen;
	}

	public void setGeoBlockingInformationen(
			Vector<GeoBlockingInformation> geoBlockingInformationen) {
		// The caller's vector itself is kept, so later calls to addGeoBlockingInformationen append
		// to that same vector.
		this.geoBlockingInformationen = geoBlockingInformationen;
	}

	public void addGeoBlockingInformationen(
			GeoBlockingInformation geoBlockingInformation) {
		// The list is created on first use; duplicate entries are not checked.
		if (this.geoBlockingInformationen == null) {
			this.geoBlockingInformationen = new Vector<GeoBlockingInformation>();
		}
		this.geoBlockingInformationen.addElement(geoBlockingInformation);
	}

	@Override
	public String getKennung() {
		return "DKGBA";
	}
	
	@Override
	public String getChallengeClass(int segVar) {
		return "90";
	}

	@Override
	public String getParameterChallengeKlasse(int segVar) {
		return "";
	}
}
