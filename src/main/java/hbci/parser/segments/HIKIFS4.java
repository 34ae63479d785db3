/*
 * Parses version 4 of the account-information parameter segment. The constructor sets the
 * identifier and version. parseSegment first lets the parent class read its leading fields, then
 * reads one ParameterKontoinformationen1 group from the same stream.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterKontoinformationen1;

import app.strings.StringTable;

/**
 * Parameter Kontoinformationen Version 4.
 * 
 */
public class HIKIFS4 extends HIKIFS2
{
    /**
     * Version 4.
     */
    public final static int VERSION = 4;

    /**
     * Die nicht ohne weiteres selbsterklaerenden Parameter.
     */
    public ParameterKontoinformationen1 parameterKontoinformationen;
    
    /**
     * Erzeugt ein neues Segment dieser Version.
     */
    public HIKIFS4()
    {
        // The identifier is looked up in the string table rather than taken from a constant in
        // this class.
        segmentKennung = StringTable.get(8408);
    	segmentVersion = VERSION;
    }

    /**
     * @see hbci.parser.segments.HIKIFS2#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException
    {
        // The inherited fields come before the parameter group in the stream, so this call must
        // run first or the group would be read from the wrong position.
        super.parseSegment(in);
        this.parameterKontoinformationen = new ParameterKontoinformationen1();
        this.parameterKontoinformationen.parseGroup(in);
    }
}
