/*
 * Reads and writes standing-order schedule details: a first execution date, time unit, interval,
 * execution day and an optional last execution date. Dates pass unescaped through
 * HbciStringUtils.strToDate and fromCalendarToDat. The first four elements are always read and
 * written. The last date is read only if the group goes on, and written with its leading separator
 * only when set, so a null last date ends the group after the execution day.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import java.util.Calendar;

/**
 * Basisklasse fuer Gruppe von Elementen, die Details eines Dauerauftrag 
 * beschreibt.
 */
public class Dauerauftragdetails extends Group
{

	public Calendar	erstmaligeAusfuehrung;

	public String   zeiteinheit;

	public int		turnus;

	public int		ausfuehrungstag;

	public Calendar	letztmaligeAusfuehrung;

	@Override
    public void parseGroup( HbciDataInputStream parser )
			throws HbciParserException
	{
		this.erstmaligeAusfuehrung = HbciStringUtils.strToDate(parser.readStringWithoutEscaping());
		this.zeiteinheit = parser.readStringWithoutEscaping();
		this.turnus = parser.readInt();
		this.ausfuehrungstag = parser.readInt();
		if (!parser.endOfGroup())
		{
			this.letztmaligeAusfuehrung = HbciStringUtils.strToDate(parser.readStringWithoutEscaping());
		}
	}

    @Override
	public void writeGroup( HbciDataOutputStream writer )
			throws HbciParserException
	{
        writer.writeStringWithoutEscaping(HbciStringUtils.fromCalendarToDat(this.erstmaligeAusfuehrung));
        writer.addGroupElementSeperator();
        writer.writeStringWithoutEscaping(this.zeiteinheit);
        writer.addGroupElementSeperator();
        writer.writeInt(this.turnus);
        writer.addGroupElementSeperator();
        writer.writeInt(this.ausfuehrungstag);
		if (this.letztmaligeAusfuehrung != null)
		{
		    writer.addGroupElementSeperator();
		    writer.writeStringWithoutEscaping(
		            HbciStringUtils.fromCalendarToDat(this.letztmaligeAusfuehrung));
		}
		
	}

}
