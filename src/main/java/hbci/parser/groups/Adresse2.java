/*
 * Reads an address group in a fixed order: two name lines, street or PO box, postal code, city, a
 * numeric country value, phone, fax and email. Unlike the optional groups here, it makes no
 * end-of-group checks, so every element is read in turn.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class Adresse2 extends Group
{
    public String name1, name2;
    public String strassePostfach;
    public String plz, ort;
    public int land;
    public String telefon, telefaxNummer;
    public String emailAdresse;

    public Adresse2()
    {
    }
    
    public void parseGroup(HbciDataInputStream parser) throws HbciParserException
    {
        name1 = parser.readString();
        name2 = parser.readString();
        strassePostfach = parser.readString();
        plz = parser.readString();
        ort = parser.readString();
        land = parser.readInt();
        telefon = parser.readString();
        telefaxNummer = parser.readString();
        emailAdresse = parser.readString();
    }

}
