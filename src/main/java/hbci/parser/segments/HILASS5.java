/*
 * Version 5 of the direct-debit parameter segment. It extends HILASS directly rather than HILASS2,
 * because a security class string sits between the signature count and the parameter group.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterEinzelueberweisungLastschrift1;

import app.strings.StringTable;

/**
 * Parameter fuer Lastschriften.
 * Version 5
 * 
 */
public class HILASS5 extends HILASS
{
    /**
     * Version.
     */
    public final static int VERSION = 5;

    /**
     * Sicherheitsklasse.
     */
    public String sicherheitsklasse;

    /**
     * Erzeugt ein neues Segment dieser Version.
     */
    public HILASS5()
    {
        segmentKennung = StringTable.get(8106);
    	segmentVersion = VERSION;
    }
    
    /**
     * @see hbci.parser.segments.HILASS#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException
    {
        // Reads the order limit and the signature count. The security class must be read next,
        // before the group, or the group parser would start on the wrong field.
        super.parseSegment(in);
        this.sicherheitsklasse = in.readString();
        this.parameterEinzelueberweisungLastschrift = new ParameterEinzelueberweisungLastschrift1();
        this.parameterEinzelueberweisungLastschrift.parseGroup(in);
    }
}
