/*
 * Base for a card segment with versions 1 and 2. parseSegment reads only kartenart. Subclasses
 * then read their own version-specific fields and finish with parse7to10, which handles the
 * trailing dates, limit and remark that both versions share.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag1;
import hbci.parser.types.HbciDate;

public class HIAZK extends Segment  {

	public final static String KENNUNG="HIAZK";
	
  	public  int kartenart;
  	public  String kartenbezeichnung;
  	public  String kartennummer;
  	public  String kartenfolgenummer;
  	public  HbciDate gueltigAb;
  	public  HbciDate gueltigBis;
  	public  Betrag1 kartenlimit;
  	public  String bemerkungen;

  	public final static int MIN_VERSION=1;
  	public final static int MAX_VERSION=2;

  	public void parseSegment(HbciDataInputStream str) throws HbciParserException
  	{
  		this.kartenart=str.readInt();
  	
  	}

  	/**
  	 * Each of the four trailing elements is optional and read only when not omitted, so any
  	 * skipped field stays null. kartenlimit is allocated only when its element is present.
  	 */
  	protected void parse7to10(HbciDataInputStream str) throws HbciParserException
  	{
  		if (!str.nextElementOmitted())
  			this.gueltigAb=str.readDate();
  		 
  		if (!str.nextElementOmitted())
  			this.gueltigBis=str.readDate();
  		
  		if (!str.nextElementOmitted())
  		{
  			this.kartenlimit=new Betrag1();
  			this.kartenlimit.parseGroup(str);
  		}
  		
  		if (!str.nextElementOmitted())
  			this.bemerkungen=str.readString();
  	}
  	
	public int getMinVersion()
	{
		return MIN_VERSION;
	}
	
	public int getMaxVersion()
	{
	    return MAX_VERSION;
	}  	
  	
}
