/*
 * Parses the recipient-account group: a nested international account connection first, then up to
 * four trailing elements. Each trailing element is read only while the parser reports that the
 * group goes on, so fields after an early group end keep their defaults.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

/**
 * Gruppe von Elementen zur Angabe von Informationen zum Empaengerkonto einer
 * Zahlungsverkehrs-Transaktion.
 */
public class AngabenZuEmpfaengerkonto1 extends Group
{

    public KontoverbindungInternational1 kontoverbindungInternationalEmpfaenger1 = null;

    public String name1Empfaenger1;

    public String name2Empfaenger1;

    /**
     * -1 marks an account type that was absent from the input.
     */
    public int kontoart = -1;

    public String kontoproduktbezeichnung = null;

    public void parseGroup(HbciDataInputStream parser)
            throws HbciParserException
    {
        this.kontoverbindungInternationalEmpfaenger1 = new KontoverbindungInternational1();
        this.kontoverbindungInternationalEmpfaenger1.parseGroup(parser);
        if (!parser.endOfGroup())
        {
            this.name1Empfaenger1 = parser.readString();
        }
        if (!parser.endOfGroup())
        {
            this.name2Empfaenger1 = parser.readString();
        }
        if (!parser.endOfGroup())
        {
            this.kontoart = parser.readInt();
        }
        if (!parser.endOfGroup())
        {
            this.kontoproduktbezeichnung = parser.readString();
        }
    }

}
