/*
 * Parses a KontoverbindungInternational1 group followed by an optional run of
 * AngabenZuEmpfaengerkonto1 groups, and reports a supported version range of 1 to 1. Subclasses
 * supply the identifier and the version, because this constructor sets neither.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.AngabenZuEmpfaengerkonto1;
import hbci.parser.groups.KontoverbindungInternational1;

import java.util.Vector;

public class DIKSB extends Segment {

  public final static int MIN_VERSION=1;
  public final static int MAX_VERSION=1;

  public  KontoverbindungInternational1 kontoverbindung;
  public  Vector angabenZumEmpfaengerkonto;
  public static final String KENNUNG="DIKSB";
  

  public DIKSB() {
    super();
  }

  
  

  public void parseSegment(HbciDataInputStream str) throws HbciParserException {
    this.kontoverbindung = new KontoverbindungInternational1();
    this.kontoverbindung.parseGroup(str);
    
    // When the next group is omitted, parsing stops here and angabenZumEmpfaengerkonto keeps its
    // prior value, which is null on a new object.
    if (str.nextGroupOmitted()) return;
    
    this.angabenZumEmpfaengerkonto=new Vector();
    while (!str.endOfSegment()) {
      AngabenZuEmpfaengerkonto1 a= new AngabenZuEmpfaengerkonto1();
      a.parseGroup(str);
      this.angabenZumEmpfaengerkonto.addElement(a);
    }
    // An empty run also becomes null, so null covers both the omitted case and the empty case.
    if (this.angabenZumEmpfaengerkonto.size()==0) this.angabenZumEmpfaengerkonto=null;
    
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
