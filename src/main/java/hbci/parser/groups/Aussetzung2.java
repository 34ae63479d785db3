package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

/**
 * Gruppe von Elementen, die Details zu den Aussetzungen eines Dauerauftrags 
 * beschreibt.
 */
public class Aussetzung2 extends Aussetzung
{

    public void parseGroup(HbciDataInputStream parser)
            throws HbciParserException
    {
        super.parseGroup(parser);

        // The trailing elements are the deviating amount value followed by its currency.
        String bstrWert = null;
        String bstrWaehrung = null;
        if (!parser.endOfGroup())
            bstrWert = parser.readStringWithoutEscaping();

        if (!parser.endOfGroup())
            bstrWaehrung = parser.readStringWithoutEscaping();

        // writeGroup requires a currency, so a group parsed without one is written back
        // without its amount.
        if (bstrWert != null)
        {
            this.abweichenderBetrag = new Betrag1();
            this.abweichenderBetrag.waehrung = bstrWaehrung;
            this.abweichenderBetrag.wert = new BDecimal(bstrWert);
        }
    }
    
    /**
     * Value and currency are written as two separate elements, and only when both are set.
     */
    public void writeGroup(HbciDataOutputStream writer)
    throws HbciParserException
    {
        super.writeGroup(writer);
        if ((this.abweichenderBetrag != null)
                && (this.abweichenderBetrag.wert != null)
                && (this.abweichenderBetrag.waehrung != null))
        {
            writer.addGroupElementSeperator();
            writer.writeStringWithoutEscaping(
                    this.abweichenderBetrag.wert.toHBCI());
            writer.addGroupElementSeperator();
            writer.writeStringWithoutEscaping(
                    this.abweichenderBetrag.waehrung);
        }
    }
}
