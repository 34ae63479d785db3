/*
 * Version 2 of the direct-debit parameter segment. After the base class reads the maximum order
 * count and the minimum signature count, it reads one ParameterEinzelueberweisungLastschrift1
 * group into the inherited field. HILASS3 and HILASS4 extend this class and reuse this parsing
 * unchanged.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterEinzelueberweisungLastschrift1;

import app.strings.StringTable;

/**
 * Parameter fuer Lastschriften.
 * Version 2
 * 
 */
public class HILASS2 extends HILASS
{
    /**
     * Version.
     */
    public final static int VERSION = 2;

    /**
     * Erzeugt ein neues Segment dieser Version.
     */
    public HILASS2()
    {
        segmentKennung = StringTable.get(8094);
    	segmentVersion = VERSION;
    }
    
    /**
     * @see hbci.parser.segments.HILASS#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException
    {
        super.parseSegment(in);

        // A new group object is created on every parse, replacing any earlier result.
        this.parameterEinzelueberweisungLastschrift = new ParameterEinzelueberweisungLastschrift1();
        this.parameterEinzelueberweisungLastschrift.parseGroup(in);
    }
}
