/*
 * Parses a segment of two integers followed by the string sicherheitsklasse, in that order, and
 * declares a supported version range of 1 to 1.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public class DIPSAS extends Segment {
	
  public final static String KENNUNG="DIPSAS";
  
  /**
   * These are protected, so subclasses can reach the bounds directly as well as through the
   * getters.
   */
  protected final static int MIN_VERSION=1;
  protected final static int MAX_VERSION=1;


  public int maximaleAnzahlAuftraege;
  public int anzahlSignaturenMindestens;
  public String sicherheitsklasse;


  /**
   * There are no omission checks: each of the three elements is read as if present.
   */
  public void parseSegment(HbciDataInputStream str) throws HbciParserException
  {
    this.maximaleAnzahlAuftraege=str.readInt();
    this.anzahlSignaturenMindestens=str.readInt();    
    this.sicherheitsklasse=str.readString();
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
