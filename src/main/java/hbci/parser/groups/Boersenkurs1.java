/*
 * Reads and writes a stock price group: the price, an optional currency and price suffix, a
 * required date, then an optional time and trading place. For the inner optional elements, reading
 * checks nextElementOmitted; for the last two it also checks endOfGroup, so the group may end
 * right after the date. Writing keeps separators for the inner optional slots but writes trailing
 * elements only as far as they are needed.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.HbciStringUtils;
import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import java.util.Calendar;

/**
 * Gruppe von Elementen, die den zu verwendenden Boersenkurs 
 * und den Boersentag eines Wertpapiers beschreibt.
 */
public class Boersenkurs1 extends Group
{
    public BDecimal kurs;
    public String waehrung, boesenplatz, kurszusatz;
    public Calendar datum, uhrzeit;
    
    public void parseGroup(HbciDataInputStream parser) throws HbciParserException
    {
    	this.kurs = parser.readFloat();
    	if (!parser.nextElementOmitted())
    		this.waehrung = parser.readString();
    	if (!parser.nextElementOmitted())
    		this.kurszusatz = parser.readString();
    	// The date is required; it is read unescaped and converted with strToDate.
    	this.datum = HbciStringUtils.strToDate(parser.readStringWithoutEscaping());
    	if (!parser.endOfGroup() && !parser.nextElementOmitted())
    		this.uhrzeit = HbciStringUtils.strToTime(parser.readStringWithoutEscaping());
    	if (!parser.endOfGroup() && !parser.nextElementOmitted())
    		this.boesenplatz = parser.readString();
    }

    public void writeGroup(HbciDataOutputStream writer) throws HbciParserException
    {
        int optLength = 0;
        // kurs must be set before writing; an empty HBCI text leaves the price slot empty.
        String val = this.kurs.toHBCI();
        if ((val != null) && (val.length() > 0))
            writer.writeStringWithoutEscaping(val);
        writer.addGroupElementSeperator();

        if ((this.waehrung != null) && (this.waehrung.length() > 0))
            writer.writeStringWithoutEscaping(this.waehrung);
        writer.addGroupElementSeperator();

        if ((this.kurszusatz != null) && (this.kurszusatz.length() > 0))
            writer.writeString(this.kurszusatz);
        writer.addGroupElementSeperator();
        writer.writeString(HbciStringUtils.fromCalendarToDat(this.datum));

        // number of optional trailing elements to write
        if ((this.boesenplatz != null) && (this.boesenplatz.length() > 0))
            optLength = 2;
        else if (this.uhrzeit != null)
            optLength = 1;
        
        // Cases: a trading place gives time then place; only a time gives the time alone; neither
        // leaves the group ending at the date.
        if (optLength > 0)
        {
            writer.addGroupElementSeperator();
            writer.writeString(HbciStringUtils.fromCalendarToTim(this.uhrzeit));
        }
        if (optLength > 1)
        {
            writer.addGroupElementSeperator();
            writer.writeString(this.boesenplatz);
        }
    }
    
}
