/*
 * Parses a parameter segment: two integers, a string, then a
 * ParameterSEPAUeberweisungAufEinEmpfaengerkonto1 group, all read in order from the stream. The
 * version bounds are private and can be reached only through the getters.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterSEPAUeberweisungAufEinEmpfaengerkonto1;

public class DIKSPS extends Segment {

	private final static int MIN_VERSION=1;
	private final static int MAX_VERSION=1;

	public static final String KENNUNG="DIKSPS";

	public int maximaleAnzahlAuftraege;
	public int anzahlZulaessigerSignaturen;
	public String sicherheitsklasse;
	/**
	 * Stays null until parseSegment runs, which replaces it with a newly parsed group.
	 */
	public ParameterSEPAUeberweisungAufEinEmpfaengerkonto1 parameterSEPAUeberweisungAufEinEmpfaengerkonto1 = null;


	public void parseSegment(HbciDataInputStream str) throws HbciParserException
	{
		// Order matters here: each read consumes the next element, so swapping two lines would
		// shift every later field.
		this.maximaleAnzahlAuftraege=str.readInt();
		this.anzahlZulaessigerSignaturen=str.readInt();
		this.sicherheitsklasse=str.readString();
		this.parameterSEPAUeberweisungAufEinEmpfaengerkonto1 = new ParameterSEPAUeberweisungAufEinEmpfaengerkonto1();
		this.parameterSEPAUeberweisungAufEinEmpfaengerkonto1.parseGroup(str);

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
