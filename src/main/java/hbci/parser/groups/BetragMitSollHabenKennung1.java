/*
 * Reads an amount with its debit/credit mark: a nested Betrag1 group followed by the mark string.
 * isDebit and isCredit compare the mark without regard to case, and equals compares both the
 * amount and the mark.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

/**
 * Gruppe von Eelementen, die einen Geldbetrag mitsamt Sollt/Haben-Kennung 
 * beschreibt.
 */
public class BetragMitSollHabenKennung1 extends Group
{

    public Betrag1 betrag;

    public String kennzeichen;

    public void parseGroup(HbciDataInputStream parser)
            throws HbciParserException
    {
        this.betrag = new Betrag1();
        this.betrag.parseGroup(parser);
        this.kennzeichen = parser.readString();
    }

    public boolean isDebit()
    {
        // A lowercase d also counts as debit; a null mark makes both isDebit and isCredit return
        // false.
        return "D".equalsIgnoreCase(kennzeichen);
    }

    public boolean isCredit()
    {
        return StringTable.get(17191).equalsIgnoreCase(kennzeichen);
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        BetragMitSollHabenKennung1 other = (BetragMitSollHabenKennung1) obj;
        // betrag.equals resolves to Betrag.equals(Betrag), because the argument is typed Betrag1,
        // so amounts compare by currency and value. The mark comparison below is case-sensitive,
        // unlike isDebit.
        if (betrag == null)
        {
            if (other.betrag != null)
                return false;
        }
        else if (!betrag.equals(other.betrag))
            return false;
        if (kennzeichen == null)
        {
            if (other.kennzeichen != null)
                return false;
        }
        else if (!kennzeichen.equals(other.kennzeichen))
            return false;
        return true;
    }
    

}
