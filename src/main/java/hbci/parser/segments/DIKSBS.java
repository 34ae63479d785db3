/*
 * Parses a parameter segment in a fixed order: two integers, a string, then a
 * ParameterKlicksparEmpfaengerkontenAnfordern1 group. Declares versions 1 to 1, and subclasses set
 * the identifier and the version.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterKlicksparEmpfaengerkontenAnfordern1;

public class DIKSBS extends Segment {
  
  public final static int MIN_VERSION=1;
  public final static int MAX_VERSION=1;

  public final static String KENNUNG="DIKSBS";

  public int maximaleAnzahlAuftraege;
  public int anzahlZulaessigerSignaturen;
  public String sicherheitsklasse;
  public ParameterKlicksparEmpfaengerkontenAnfordern1 parameterKlicksparEmpfaengerkontenAnfordern;

	/**
	 * No element is checked for omission, so every field is read unconditionally. Any
	 * HbciParserException from the reads propagates to the caller.
	 */
	public void parseSegment(HbciDataInputStream str) throws HbciParserException
	{
		this.maximaleAnzahlAuftraege=str.readInt();
		this.anzahlZulaessigerSignaturen=str.readInt();
		this.sicherheitsklasse=str.readString();
		this.parameterKlicksparEmpfaengerkontenAnfordern=new ParameterKlicksparEmpfaengerkontenAnfordern1();
		this.parameterKlicksparEmpfaengerkontenAnfordern.parseGroup(str);
		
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
