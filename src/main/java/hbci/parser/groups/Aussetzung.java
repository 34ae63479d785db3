/*
 * Base for standing-order suspension groups: it reads and writes a yearly-recurring flag, optional
 * from and to dates and an optional suspension count. Dates are read unescaped and converted with
 * HbciStringUtils.strToDate, and they are written back through fromCalendarToDat. Subclasses add a
 * deviating amount after these base elements, so they call super first.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import java.util.Calendar;

/**
 * Basisklasse fuer die Gruppe von Elementen, die Details zu den Aussetzungen
 * eines Dauerauftrags beschreibt.
 */
public abstract class Aussetzung extends Group
{
    public Calendar aussetzenVon, aussetzenBis;

    /**
     * -1 marks a missing count; writeGroup then leaves its slot empty.
     */
    public int anzahlAussetzungen = -1;

    public boolean aussetzungJaehrlichWiederkehrend;

    public Betrag1 abweichenderBetrag;

    public void parseGroup(HbciDataInputStream parser)
            throws HbciParserException
    {
        // The flag is mandatory and comes first; the three elements after it are read only while
        // the group goes on.
        this.aussetzungJaehrlichWiederkehrend = parser.readBoolean();

        if (!parser.endOfGroup())
        {
            this.aussetzenVon = HbciStringUtils.strToDate(parser
                    .readStringWithoutEscaping());
        }
        if (!parser.endOfGroup())
        {
            this.aussetzenBis = HbciStringUtils.strToDate(parser
                    .readStringWithoutEscaping());
        }
        if (!parser.endOfGroup())
        {
            this.anzahlAussetzungen = parser.readInt();
        }
    }

    public void writeGroup(HbciDataOutputStream writer)
            throws HbciParserException
    {
        writer.writeBoolean(this.aussetzungJaehrlichWiederkehrend);
        // Separators are written even for null dates, so later values keep their positions; e.g. a
        // count of 3 with no dates gives the flag, two empty slots and then 3.
        writer.addGroupElementSeperator();
        if (this.aussetzenVon != null)
            writer.writeStringWithoutEscaping(HbciStringUtils
                    .fromCalendarToDat(this.aussetzenVon));
        writer.addGroupElementSeperator();
        if (this.aussetzenBis != null)
            writer.writeStringWithoutEscaping(HbciStringUtils
                    .fromCalendarToDat(this.aussetzenBis));
        writer.addGroupElementSeperator();

        if (this.anzahlAussetzungen > -1)
            writer.writeInt(this.anzahlAussetzungen);
    }
}
