/*
 * Version 1 of the camt parameter group: parseGroup reads an Integer, two Boolean objects and up
 * to 99 format strings, and writeGroup writes them back in the same order. getLastSetPropertyOrder
 * decides whether the format list and its padding are written at all.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

public class ParameterKontoumsaetzeCamt1 extends ParameterKontoumsaetzeCamt
{
    
    public final static int VERSION = 1;

    @Override
    public void parseGroup(HbciDataInputStream stream) throws HbciParserException
    {
        this.speicherzeitraum = stream.readInteger();
        this.eingabeAnzahlEintraegeErlaubt = stream.readBooleanObject();
        this.alleKontenErlaubt = stream.readBooleanObject();
        
        this.unterstuetzteCamtDatenformate = new Vector();
        // Limits the list to 99 entries: because of the pre-decrement, the loop body runs at most
        // 99 times.
        int count = 99;
        
        while (!stream.endOfGroup() && --count >= 0) {
            if (stream.endOfGroup()) {
                continue;
            }
            if(stream.endOfGroup()) {
                continue;
            }
            this.unterstuetzteCamtDatenformate.addElement(stream.readString());
        }
    }
    
    @Override
    public void writeGroup(HbciDataOutputStream stream) throws HbciParserException
    {
        stream.writeInteger(speicherzeitraum);
        stream.addGroupElementSeperator();
        stream.writeBooleanObject(eingabeAnzahlEintraegeErlaubt);
        stream.addGroupElementSeperator();
        stream.writeBooleanObject(alleKontenErlaubt);
        
        // Order 4 means the format list is set; otherwise writing stops after the third field,
        // with no trailing separator.
        if (getLastSetPropertyOrder() > 3) {
            stream.addGroupElementSeperator();
            
            if(unterstuetzteCamtDatenformate != null) {
                
                int index = 0;
                while (null != unterstuetzteCamtDatenformate && index < unterstuetzteCamtDatenformate.size()) {
                    String string = (String) unterstuetzteCamtDatenformate.elementAt(index);
                    if (string != null) {
                        // The separator written before the loop already precedes the first string,
                        // so only later strings need one in front.
                        if (index > 0) {
                            stream.addGroupElementSeperator();
                        }
                        stream.writeString(string);
                    }
                    ++index;
                }
                
                // Fills the unused slots up to 99 with empty elements: three formats give 96
                // trailing separators.
                int i = 99 - unterstuetzteCamtDatenformate.size();
                while (i-- > 0) {
                    stream.addGroupElementSeperator();
                }
            }
        }
    }
    
    /**
     * Returns the position of the last populated element: 4 when a format list exists, otherwise
     * 3.
     */
    protected int getLastSetPropertyOrder()
    {
        if(unterstuetzteCamtDatenformate != null) {
            return 4;
        }
        
        return 3;
    }
}
