/*
 * Builds and evaluates one request segment that switches geoblocking for a card account. Callers
 * set the flag, the card and an optional entry limit through the setters before
 * createRequestSegment runs. That method reads the bank parameter segment for this transaction
 * code and copies only non-empty inputs into the request. Only version-1 response segments with
 * the string-table identifier are kept. processResponse then takes the geoblocking list from a
 * DIGBS segment, and the getter exposes it.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Kontokarte;

import hbci.parser.Segment;
import hbci.parser.groups.GeoBlockingInformation;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.requestsegments.DKGBS;
import hbci.parser.requestsegments.DKGBS1;
import hbci.parser.segments.DIGBS;
import hbci.parser.segments.DIGBSS;

import java.util.Vector;

import app.strings.StringTable;

public class FreischaltungGeoblockingTransaction extends TanBusinessTransaction {

	/**
	 * Key for the bank parameter lookup in createRequestSegment; getGvKennung returns it.
	 */
	public static final String GV_KENNUNG = "GBS";

	/**
	 * writeStatus compares only against SPERRE_AKTIVIEREN, so this value, any other value and null
	 * all show the deactivation message.
	 */
	public static final String SPERRE_DEAKTIVIEREN = "L";
	public static final String SPERRE_AKTIVIEREN = "A";

	// INPUT ---------------------------------------------------------------

	private String geoBlockingKennzeichen;
	private Kontokarte kontokarte;
	/**
	 * Zero means no limit is sent; createRequestSegment passes only positive values, and only when
	 * the bank parameters allow an entry count.
	 */
	private int maxAnzahlEintraege = 0;

	// OUTPUT --------------------------------------------------------------

	private Vector<GeoBlockingInformation> geoBlockingInformationen;

	// ---------------------------------------------------------------------

	public FreischaltungGeoblockingTransaction(Benutzer benutzer, HbciAccount so) {
		super(benutzer, so, null);
	}

	@Override
	public String createRequestSegment(int segmentNummer) {
		// With no parameter segment for this code the request is null, not an empty string.
		DIGBSS bpdSegment = (DIGBSS) benutzer.getBpdUpdHandler().getBpdSegment(getGvKennung());
		if (bpdSegment == null)
		{
			return null;
		}

		DKGBS dkgbs = new DKGBS1();

		if (kontokarte != null) {
			// The fixed debit account wins; otherwise the first possible account is used and cast
			// to KontoverbindungInternational1.
			if (kontokarte.getAboLadeAbbuchungsonto() != null) {
				dkgbs.kontoverbindung = kontokarte.getAboLadeAbbuchungsonto();
			} else if (kontokarte.getAboLadeMoeglicheAbbuchungsonten() != null
					&& !kontokarte.getAboLadeMoeglicheAbbuchungsonten().isEmpty()) {
				dkgbs.kontoverbindung = (KontoverbindungInternational1) kontokarte.getAboLadeMoeglicheAbbuchungsonten().firstElement();
			}

			// Empty strings count as absent here and for the next two fields, so those request
			// fields stay unset.
			if (kontokarte.getKartennummer() != null && !kontokarte.getKartennummer().isEmpty()) {
				dkgbs.kartennummer = kontokarte.getKartennummer();
			}

			if (kontokarte.getKartenfolgenummer() != null && !kontokarte.getKartenfolgenummer().isEmpty()) {
				dkgbs.kartenfolgenummer = kontokarte.getKartenfolgenummer();
			}

			if (kontokarte.getKurzBlz() != null && !kontokarte.getKurzBlz().isEmpty()) {
				dkgbs.kurzBlz = kontokarte.getKurzBlz();
			}
		}

		if (geoBlockingKennzeichen != null && !geoBlockingKennzeichen.isEmpty()) {
			dkgbs.geoBlockingKennzeichen = geoBlockingKennzeichen;
		}

		// For example, a limit of 20 is sent only when this flag is true; with the flag false, 20
		// is dropped as well.
		if (bpdSegment.parameterFreischaltungGeoBlocking.eingabeAnzahlEintraegeErlaubt) {
			if (maxAnzahlEintraege > 0) {
				dkgbs.maxAnzahlEintraege = maxAnzahlEintraege;
			}
		}

		// The inherited aufsetzpunkt is copied only when it is non-empty.
		if (aufsetzpunkt != null && !aufsetzpunkt.isEmpty()) {
			dkgbs.aufsetzpunkt = aufsetzpunkt;
		}

		dkgbs.segmentNummer = segmentNummer;

		return dkgbs.toString();
	}

	@Override
	public void addResponseSegment(Segment responseSegment) {
		if (responseSegment != null) {
			// Other identifiers and versions are dropped without notice, so processResponse never
			// sees them.
			if (responseSegment.segmentKennung.equals(StringTable.get(10987)) && responseSegment.segmentVersion == 1) {
				responseSegments.addElement(responseSegment);
			}
		}
	}

	@Override
	public String getChallengeClass(int challengeVersion) {
		// The challenge class is fixed, and the next two methods add no parameters and no amount.
		return "90";
	}

	@Override
	public String getParameterChallengeKlasse(int challengeVersion) {
		return "";
	}

	@Override
	public String getAmountForChallenge() {
		return "";
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "DKGBS";
	}

	@Override
	public void writeStatus() {
		// Without a listener or a resource provider, no status is reported.
		if (this.executingConnector.getStatusListener() != null && this.executingConnector.getStringResourceProvider() != null) {

			String toDisplay = null;
			if (geoBlockingKennzeichen != null && geoBlockingKennzeichen.equals(SPERRE_AKTIVIEREN)) {
				toDisplay = "geoblocking.aktivieren";
			} else {
				toDisplay = "geoblocking.deaktivieren";
			}

			this.executingConnector.getStatusListener().statusChanged(this.executingConnector.getStringResourceProvider().getStringResource(toDisplay),
					this.hbciAccount);
		}

	}

	@Override
	public void processResponse() {

		// The field is not reset. With no DIGBS segment it keeps its earlier value, and with
		// several DIGBS segments the last one's list stays.
		if (responseSegments != null) {
			for (int ii = 0; ii < responseSegments.size(); ii++) {
				Segment seg = responseSegments.elementAt(ii);
				if ("DIGBS".equals(seg.segmentKennung)) {
					geoBlockingInformationen = ((DIGBS) seg).geoBlockingInformationen;
				}
			}
		}
	}

	// OUTPUT AccessMethods ------------------------------------------------

	public Vector<GeoBlockingInformation> getGeoblockingInformationen() {
		// Null on a fresh instance until processResponse has seen a DIGBS segment.
		return geoBlockingInformationen;
	}

	// INPUT AccessMethods -------------------------------------------------

	public Kontokarte getKontokarte() {
		return kontokarte;
	}

	public void setKontokarte(Kontokarte so) {
		this.kontokarte = so;
	}

	public String getGeoBlockingKennzeichen() {
		return geoBlockingKennzeichen;
	}

	public void setGeoBlockingKennzeichen(String s) {
		this.geoBlockingKennzeichen = s;
	}

	public int getMaxAnzahlEintraege() {
		return maxAnzahlEintraege;
	}

	public void setMaxAnzahlEintraege(int i) {
		this.maxAnzahlEintraege = i;
	}
}
