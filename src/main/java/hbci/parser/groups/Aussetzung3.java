/*
 * Extends the suspension group with a trailing deviating amount, parsed as a nested Betrag1 group.
 * The amount is read only if the group has not ended after the base fields. It is written, after a
 * separator, only when it is set.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

/**
 * Gruppe von Elementen, die Details zu den Aussetzungen eines Dauerauftrags
 * beschreibt.
 * <p>Diese Klasse verwendet das Betrag-Objekt.</p> 
 */
public class Aussetzung3 extends Aussetzung
{

    public void parseGroup(HbciDataInputStream parser)
            throws HbciParserException
    {
        super.parseGroup(parser);

        if (!parser.endOfGroup())
        {
            this.abweichenderBetrag = new Betrag1();
            this.abweichenderBetrag.parseGroup(parser);
        }
    }
    
    public void writeGroup(HbciDataOutputStream writer)
    throws HbciParserException
    {
        super.writeGroup(writer);
        if (this.abweichenderBetrag != null)
        {
            writer.addGroupElementSeperator();
            this.abweichenderBetrag.writeGroup(writer);
        }
    }
}
