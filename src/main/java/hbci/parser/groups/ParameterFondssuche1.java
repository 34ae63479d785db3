/*
 * Version 1 of the fund-search parameter group: parseGroup reads a boolean, a string, then up to
 * 3000 nested ZusaetzlicheCodierteAnlageschwerpunkte1 groups until the group ends, and writeGroup
 * emits the same elements in that order. writeGroup asks getLastSetPropertyOrder whether the
 * repeated part is present, so a null list ends the output right after the string.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

public class ParameterFondssuche1 extends ParameterFondssuche
{
    public final static int VERSION = 1;
    
    @Override
    public void parseGroup(HbciDataInputStream stream) throws HbciParserException
    {
        this.eingabeAnzahlEintraegeErlaubt = stream.readBoolean();
        this.codierungFondsgesellschaft = stream.readString();
        
        // The list is created even when no entry follows, so after parsing it is not null and a
        // later writeGroup writes the repeated part with its padding.
        this.zusaetzlicheCodierteAnlageschwerpunkte = new Vector();
        // Caps the repeat at 3000 entries: because of the pre-decrement, count runs from 2999 down
        // to 0, so the body executes at most 3000 times even if the group never ends.
        int count = 3000;
        
        while (!stream.endOfGroup() && --count >= 0) {
            if (stream.endOfGroup()) {
                continue;
            }
            ZusaetzlicheCodierteAnlageschwerpunkte1 zusaetzlicheCodierteAnlageschwerpunkte = new ZusaetzlicheCodierteAnlageschwerpunkte1();
            
            zusaetzlicheCodierteAnlageschwerpunkte.parseGroup(stream);
            this.zusaetzlicheCodierteAnlageschwerpunkte.addElement(zusaetzlicheCodierteAnlageschwerpunkte);
        }
    }

    @Override
    public void writeGroup(HbciDataOutputStream stream) throws HbciParserException
    {
        stream.writeBoolean(eingabeAnzahlEintraegeErlaubt);
        stream.addGroupElementSeperator();
        stream.writeString(codierungFondsgesellschaft);
        
        // Order 3 means the list is set; with a null list nothing follows the string, not even a
        // separator.
        if (getLastSetPropertyOrder() > 2) {
            stream.addGroupElementSeperator();
            
            if(zusaetzlicheCodierteAnlageschwerpunkte != null) {
                
                int index = 0;
                while (null != zusaetzlicheCodierteAnlageschwerpunkte && index < zusaetzlicheCodierteAnlageschwerpunkte.size()) {
                    Group zusaetzlicheCodierteAnlageschwerpunkte1 = (Group) zusaetzlicheCodierteAnlageschwerpunkte.elementAt(index);
                    if(zusaetzlicheCodierteAnlageschwerpunkte1 != null) {
                        // The separator written before the loop already precedes the entry at
                        // index 0, so only later entries need one in front.
                        if(index > 0) {
                            stream.addGroupElementSeperator();
                        }
                        zusaetzlicheCodierteAnlageschwerpunkte1.writeGroup(stream);
                    }
                    ++index;
                }
                
                // Pads one empty element per unused slot up to the 3000 maximum: with 2 entries,
                // 2998 separators follow.
                int i = 3000 - zusaetzlicheCodierteAnlageschwerpunkte.size();
                while (i-- > 0) {
                    stream.addGroupElementSeperator();
                }
            }
        }
    }

    /**
     * Reports the position of the last element that has a value: 3 when the list exists, otherwise
     * 2 for the boolean and the string.
     */
    protected int getLastSetPropertyOrder()
    {
        if(zusaetzlicheCodierteAnlageschwerpunkte != null) {
            return 3;
        }
        
        return 2;
    }
}
