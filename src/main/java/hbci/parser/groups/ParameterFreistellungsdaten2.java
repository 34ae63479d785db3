/*
 * Version 2 reads the base boolean, two further booleans, and then Institusmerkmal1 groups until
 * the segment ends.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

public class ParameterFreistellungsdaten2 extends ParameterFreistellungsdaten
{
    public final static int VERSION = 2;
    
    public boolean eingabeAlleInstituteErlaubt;
    public boolean eingabeAnzahlEintaegeErlaubt;
    public Vector institutsmerkmale;

    @Override
    public void parseGroup(HbciDataInputStream stream) throws HbciParserException
    {
        super.parseGroup(stream);
        this.eingabeAlleInstituteErlaubt = stream.readBoolean();
        this.eingabeAnzahlEintaegeErlaubt = stream.readBoolean();
        
        // The loop is bounded by the end of the segment rather than of the group.
        // institutsmerkmale is created only once an entry is seen, so it stays null when none
        // follow.
        while (!stream.endOfSegment()) {
            if(this.institutsmerkmale == null) {
                this.institutsmerkmale = new Vector();
            }
            
            Institusmerkmal1 institusmerkmal = new Institusmerkmal1();
            institusmerkmal.parseGroup(stream);
            this.institutsmerkmale.addElement(institusmerkmal);
        }
    }
}
