/*
 * Version 1 of the segment, reading and writing the depot, ISIN, start date and up to five
 * trailing optional elements in one shared order. Parsing fills only what is present. Writing
 * always emits the first three, then stops after the last trailing field that
 * getLastSetPropertyOrder reports as set.
 */
package hbci.parser.requestsegments;

import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.groups.Umsatzarten1;

import app.strings.O;

public class DKDFU1 extends DKDFU{
	public static final int VERSION = 1;
	
	public DKDFU1() {
		super();
		segmentKennung=O.a(9893);
		segmentVersion=VERSION;
	}
	
	@Override
	public void parseSegment(HbciDataInputStream hdis)
	throws HbciParserException {
		depot=new Kontoverbindung3();
		depot.parseGroup(hdis);
		if (!hdis.endOfSegment() && !hdis.nextElementOmitted()) {
			isin=hdis.readString();
		}
		// The start date has no omission check, and writeSegment converts it without a null test,
		// so it must always be present.
		vonDatum=HbciStringUtils.strToDate(hdis.readString());
		if (!hdis.endOfSegment() && !hdis.nextElementOmitted()) {
			bisDatum=HbciStringUtils.strToDate(hdis.readString());
		}
		if (!hdis.endOfSegment() && !hdis.nextElementOmitted()) {
			this.filterAutomatischeUmschichtung=hdis.readString();
		}
		// Umsatzarten is a group, so its omission is tested with nextGroupOmitted.
		if (!hdis.endOfSegment() && !hdis.nextGroupOmitted()) {
			umsatzarten=new Umsatzarten1();
			umsatzarten.parseGroup(hdis);
		}
		if (!hdis.endOfSegment() && !hdis.nextElementOmitted()) {
			maximaleAnzahlEintraege=hdis.readInteger();
		}
		if (!hdis.endOfSegment() && !hdis.nextElementOmitted()) {
			aufsetzpunkt=hdis.readString();
		}
	}
	
	@Override
	public void writeSegment(HbciDataOutputStream hdos)
	throws HbciParserException {
		this.writeHeader(hdos);
		// Data elements
		hdos.addElementSeperator();
		depot.writeGroup(hdos);
		hdos.addElementSeperator();
		if (isin != null) {
			hdos.writeString(isin);
		}
		hdos.addElementSeperator();
		hdos.writeString(HbciStringUtils.fromCalendarToDat(vonDatum));
		boolean write;
		// The counter starts at the start date's position 4, and each block runs while laenge is
		// above it. So laenge 7 emits slots 5 and 6, empty if null, then the Umsatzarten group,
		// and drops positions 8 and 9.
		int orderBisDatum = 4;
		int laenge = this.getLastSetPropertyOrder();
		write = (laenge > orderBisDatum);
		if (write) {
			hdos.addElementSeperator();
			orderBisDatum++;
			write = (laenge > orderBisDatum);
			if (bisDatum != null) {
				hdos.writeString(HbciStringUtils.fromCalendarToDat(bisDatum));
			}
		}
		if (write) {
			hdos.addElementSeperator();
			orderBisDatum++;
			write = (laenge > orderBisDatum);
			if (filterAutomatischeUmschichtung != null) {
				hdos.writeString(filterAutomatischeUmschichtung);
			}
		}
		if (write) {
			hdos.addElementSeperator();
			orderBisDatum++;
			write = (laenge > orderBisDatum);
			if (umsatzarten != null) {
				umsatzarten.writeGroup(hdos);
			}
		}
		if (write) {
			hdos.addElementSeperator();
			orderBisDatum++;
			write = (laenge > orderBisDatum);
			if (maximaleAnzahlEintraege != null) {
				hdos.writeInteger(maximaleAnzahlEintraege);
			}
		}
		if (write) {
			hdos.addElementSeperator();
            if (aufsetzpunkt != null) {
                hdos.writeString(aufsetzpunkt);
            }
		}
		hdos.addSegmentSeperator();
	}
	
	/**
	 * Picks the highest set field from 9 down to 5, falling back to 4 so that only the three fixed
	 * elements are written.
	 */
	protected int getLastSetPropertyOrder() {
		int last=4;
		if (this.aufsetzpunkt!=null) last=9;
		else if (this.maximaleAnzahlEintraege!=null) last=8;
		else if (this.umsatzarten!=null) last=7;
		else if (this.filterAutomatischeUmschichtung!=null) last=6;
		else if (this.bisDatum!=null) last=5;
		return last;
	}
}
