/*
 * Declares the fields shared by versions of a request segment, from depot account and dates to
 * paging values. It makes both parseSegment and writeSegment throw, so each concrete version must
 * override both to be usable.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.Umsatzarten;

import java.util.Calendar;

import app.strings.O;

public abstract class DKDFU extends Segment {
	public static final String KENNUNG="DKDFU";
	/**
	 * The version range is fixed at 1, the version DKDFU1 implements.
	 */
	public static final int MIN_VERSION=1;
	public static final int MAX_VERSION=1;
	
	public Umsatzarten umsatzarten;
	public String isin;
	public Calendar vonDatum;
	public Calendar bisDatum;
	public Kontoverbindung depot;
	public Integer maximaleAnzahlEintraege;
	public String aufsetzpunkt;
	public String filterAutomatischeUmschichtung;
	
	@Override
	public void parseSegment(HbciDataInputStream hdis)
	throws HbciParserException {
		throw new HbciParserException(O.a(16485)+this.segmentKennung+this.segmentVersion);
	}
	
	@Override
	public void writeSegment(HbciDataOutputStream hdos)
	throws HbciParserException {
		throw new HbciParserException("Method writeSegment() not implemented for Segment "+this.segmentKennung+this.segmentVersion);
	}
}
