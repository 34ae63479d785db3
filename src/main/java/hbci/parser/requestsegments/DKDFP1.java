/*
 * Reads and writes version 1 of a request segment whose fields are declared in the parent DKDFP,
 * one element at a time in a fixed order. parseSegment and writeSegment walk the same sequence, so
 * a field moved in one must also move in the other, or the stream falls out of step. Optional
 * elements are read only when the segment has not ended and the element is not omitted. When null,
 * they are written as empty slots between separators. Only the last two, from position 16 on, are
 * left out entirely when nothing after them is set.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.O;

public class DKDFP1 extends DKDFP{

	public static final int VERSION = 1;

	/**
	 * Fixes the identifier and version for this class; DKDFP2 calls this constructor and then
	 * overwrites both.
	 */
	public DKDFP1() {
		super();
		segmentKennung = O.a(19310);
		segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream hdis)
	throws HbciParserException {
		if (!hdis.endOfSegment() && !hdis.nextElementOmitted()) {
			auftragsidentifikation=hdis.readString();
		}
		// Account, ISIN, amount, payment period, first execution date and execution day are read
		// with no omission check, so the input must always supply them.
		kontoverbindungAuftraggeber=new Kontoverbindung3();
		kontoverbindungAuftraggeber.parseGroup(hdis);
		isin=hdis.readString();
		betragDerTransaktion=new Betrag1();
		betragDerTransaktion.parseGroup(hdis);
		zahlungsperiode=hdis.readString();
		datumErsteAusfuehrung=hdis.readString();
		if (!hdis.endOfSegment() && !hdis.nextElementOmitted()) {
			datumLetzteAusfuehrung=hdis.readString();
		}
		ausfuehrungstag=hdis.readInteger();
		if (!hdis.endOfSegment() && !hdis.nextElementOmitted()) {
			datumRuhendVon=hdis.readString();
		}
		if (!hdis.endOfSegment() && !hdis.nextElementOmitted()) {
			datumRuhendBis=hdis.readString();
		}
		if (!hdis.endOfSegment() && !hdis.nextElementOmitted()) {
			datumNaechsteDynamisierung=hdis.readString();
		}
		if (!hdis.endOfSegment() && !hdis.nextElementOmitted()) {
			dynamisierungsbetrag=hdis.readInteger();
		}
		if (!hdis.endOfSegment() && !hdis.nextElementOmitted()) {
			dynamisierungsprozentsatz=hdis.readInteger();
		}
		// The flag is read unconditionally, but the deviating account after it is a group, so its
		// omission is tested with nextGroupOmitted rather than nextElementOmitted.
		kennzeichenStammverrechnungskonto=hdis.readBooleanObject();
		if (!hdis.endOfSegment() && !hdis.nextGroupOmitted()) {
			abweichendeKontoverbindung=new KontoverbindungInternational1();
			abweichendeKontoverbindung.parseGroup(hdis);
		}
		if (!hdis.endOfSegment() && !hdis.nextElementOmitted()) {
			kontoinhaber=hdis.readString();
		}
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
		if (this.dynamisierungsbetrag!=null) {
			hdos.writeInteger(dynamisierungsbetrag);
		}
		hdos.addElementSeperator();
		if (this.dynamisierungsprozentsatz!=null) {
			hdos.writeInteger(dynamisierungsprozentsatz);
		}
		hdos.addElementSeperator();
		hdos.writeBooleanObject(this.kennzeichenStammverrechnungskonto);
		// Positions 16 and 17 are written only up to the last set position that the inherited
		// getLastSetPropertyOrder reports. For example, 16 emits the account slot and stops, so no
		// trailing empty separator follows it.
		int orderAbweichendeKontoverbindung=15;
		int laenge=this.getLastSetPropertyOrder();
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
			if (kontoinhaber!=null) {
				hdos.writeString(kontoinhaber);
			}
		}
		hdos.addSegmentSeperator();
	}
}
