/*
 * Abstract parser for a parameter segment: two integers, a string and a
 * ParameterUeberweisungAufReferenzkonto1 group, read in a fixed order. It declares versions 1 to
 * 1, and concrete subclasses set the identifier and the version.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterUeberweisungAufReferenzkonto1;

public abstract class DIURKS extends Segment {
	
  public final static String KENNUNG="DIURKS";
  
  public final static int MIN_VERSION=1;
  public final static int MAX_VERSION=1;

  public int maximaleAnzahlAuftraege; 
  public int anzahlZulaessigerSignaturen;
  public String sicherheitsklasse;
  public ParameterUeberweisungAufReferenzkonto1 parameterUeberweisungAufReferenzkonto;
  
  
	public void parseSegment(HbciDataInputStream str) throws HbciParserException
	{
		this.maximaleAnzahlAuftraege=str.readInt();
		this.anzahlZulaessigerSignaturen=str.readInt();
		this.sicherheitsklasse=str.readString();
		// A fresh group is built on each parse, and it consumes its own elements from the stream
		// right after sicherheitsklasse.
		this.parameterUeberweisungAufReferenzkonto=new ParameterUeberweisungAufReferenzkonto1();
		this.parameterUeberweisungAufReferenzkonto.parseGroup(str);
		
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
