/*
 * Base of the HIPWE segment, whose only content is a technical identifier read as one string.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

/**
 * Segment mit einer technischen Kennung.
 * 
 */
public class HIPWE extends Segment
{
    /**
     * Kennung.
     */
    final public static String KENNUNG = "HIPWE";

    /**
     * Die technische Kennung.
     */
    public String technischeKennung;

    /**
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException
    {
        // Subclasses reach this method through super.parseSegment, so the field layout is defined
        // only here.
        this.technischeKennung = in.readString();
    }
}
