/*
 * Abstract parser for a segment read in a fixed order: an integer, a Kreditinstitutskennung1
 * group, a string, an integer, the UnterstuetzteSprachen1 and UnterstuetzteHbciVersionen1 groups,
 * and a final integer. Versioned subclasses call this method first and then append their own
 * fields.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Kreditinstitutskennung1;
import hbci.parser.groups.UnterstuetzteHbciVersionen1;
import hbci.parser.groups.UnterstuetzteSprachen1;

public abstract class HIBPA extends Segment
{
	public int bpdVersion;
	public Kreditinstitutskennung1 kreditinstitutsKennung;
	public String kreditinstitutsBezeichnung;
	public int anzahlGeschaeftsvorfallsarten;
	public UnterstuetzteSprachen1 unterstuetzteSprachen;
	public UnterstuetzteHbciVersionen1 unterstuetzteHbciVersionen;
	public int maximaleNachrichtengroesse;
        
	public static final String KENNUNG="HIBPA";
        
	/**
	 * Every read here is unconditional and none checks nextElementOmitted, so each field takes
	 * whatever element comes next on the stream.
	 */
	public void parseSegment(HbciDataInputStream str) throws HbciParserException
	{
		this.bpdVersion = str.readInt();
		this.kreditinstitutsKennung=new Kreditinstitutskennung1();
		this.kreditinstitutsKennung.parseGroup(str);
		this.kreditinstitutsBezeichnung=str.readString();
		this.anzahlGeschaeftsvorfallsarten = str.readInt();
		this.unterstuetzteSprachen=new UnterstuetzteSprachen1();
		this.unterstuetzteSprachen.parseGroup(str);
		this.unterstuetzteHbciVersionen=new UnterstuetzteHbciVersionen1();
		this.unterstuetzteHbciVersionen.parseGroup(str);
		
		// The final integer is read last, after both groups have consumed their elements.
		this.maximaleNachrichtengroesse = str.readInt();
	}
}
