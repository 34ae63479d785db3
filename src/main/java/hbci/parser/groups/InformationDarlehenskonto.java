/*
 * Base class holding the fields shared by versioned subclasses; its parseGroup reads nothing, so a
 * subclass such as InformationDarlehenskonto1 does the parsing.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class InformationDarlehenskonto extends  Group{
    
    public BDecimal vwlImLaufendenJahr;

    /**
     * A primitive, so it stays false when not parsed.
     */
    public boolean risikolebensversicherung;

    public BDecimal tariflicheMonatlicheZinsTilgungsrate;

    public BDecimal zahlungsrueckstand;

    public BDecimal zinssatzNominal;

    public BDecimal restlicherDarlehensanspruch;

    public void parseGroup(HbciDataInputStream data) throws HbciParserException {
        //Do nothing
    }
}
