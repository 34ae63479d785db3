/*
 * Version 2 of the same segment, which adds two link elements after the account holder at
 * positions 18 and 19. Reading is inherited unchanged from DKDFP1, while writeSegment repeats the
 * version 1 element sequence and extends the trailing part with the two link blocks.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.O;

public class DKDFP2 extends DKDFP1{

	public static final int VERSION = 2;

	/**
	 * Set by callers before writing; any non-null value is enough on its own to have its slot
	 * emitted.
	 */
	public String linkKid;
	public String versionLinkKid;

	/**
	 * Calls the DKDFP1 constructor, then replaces the identifier and version it set.
	 */
	public DKDFP2() {
		super();
		segmentKennung = O.a(19306);
		segmentVersion = VERSION;
	}

	@Override
	public void writeSegment(HbciDataOutputStream hdos)
	throws HbciParserException {
		boolean write;
		writeHeader(hdos);
		//Data elements
		hdos.addElementSeperator();
		if (auftragsidentifikation!=null) {
			hdos.writeString(auftragsidentifikation);
		}
		hdos.addElementSeperator();
		// The account and amount groups are written without null checks, so both must be set
		// before writing.
		kontoverbindungAuftraggeber.writeGroup(hdos);
		hdos.addElementSeperator();
		hdos.writeString(this.isin);
		hdos.addElementSeperator();
		betragDerTransaktion.writeGroup(hdos);
		hdos.addElementSeperator();
		hdos.writeString(zahlungsperiode);
		hdos.addElementSeperator();
		hdos.writeString(datumErsteAusfuehrung);
		hdos.addElementSeperator();
		if (datumLetzteAusfuehrung!=null) {
			hdos.writeString(datumLetzteAusfuehrung);
		}
		hdos.addElementSeperator();
		hdos.writeInteger(ausfuehrungstag);
		hdos.addElementSeperator();
		if (datumRuhendVon!=null) {
			hdos.writeString(datumRuhendVon);
		}
		hdos.addElementSeperator();
		if (datumRuhendBis!=null) {
			hdos.writeString(datumRuhendBis);
		}
		hdos.addElementSeperator();
		if (datumNaechsteDynamisierung!=null) {
			hdos.writeString(datumNaechsteDynamisierung);
		}
		hdos.addElementSeperator();
		if (dynamisierungsbetrag!=null) {
			hdos.writeInteger(dynamisierungsbetrag);
		}
		hdos.addElementSeperator();
		if (this.dynamisierungsprozentsatz!=null) {
			hdos.writeInteger(dynamisierungsprozentsatz);
		}
		hdos.addElementSeperator();
		hdos.writeBooleanObject(kennzeichenStammverrechnungskonto);
		// Trailing positions run from 16 for abweichendeKontoverbindung to 19 for versionLinkKid.
		// Each block writes only while the last set position exceeds the position before it.
		// Example: 17 writes positions 16 and 17 and drops both link elements with their
		// separators.
		int orderAbweichendeKontoverbindung=15;
		int laenge=this.getLastSetPropertyOrder();
		// Raising laenge to 18 or 19 makes a set link field force every earlier trailing slot out
		// as well. With only versionLinkKid set, positions 16 to 18 appear as empty slots before
		// it.
		if (linkKid!=null) laenge=Math.max(laenge, 18);
		if (versionLinkKid!=null) laenge=Math.max(laenge, 19);
		write= (laenge>orderAbweichendeKontoverbindung);

		if (write) {
			hdos.addElementSeperator();
			orderAbweichendeKontoverbindung++;
			write= (laenge>orderAbweichendeKontoverbindung);
			if (abweichendeKontoverbindung!=null) {
				abweichendeKontoverbindung.writeGroup(hdos);
			}
		}
		if (write) {
			hdos.addElementSeperator();
			orderAbweichendeKontoverbindung++;
			write= (laenge>orderAbweichendeKontoverbindung);
			if (kontoinhaber!=null) {
				hdos.writeString(kontoinhaber);
			}
		}
		if (write) {
			hdos.addElementSeperator();
			orderAbweichendeKontoverbindung++;
			write= (laenge>orderAbweichendeKontoverbindung);
			if (this.linkKid!=null) {
				hdos.writeString(this.linkKid);
			}
		}
		// The last block needs no further counter update because nothing follows position 19.
		if (write) {
			hdos.addElementSeperator();
			if (versionLinkKid!=null) {
				hdos.writeString(this.versionLinkKid);
			}
		}
		hdos.addSegmentSeperator();
	}
}
