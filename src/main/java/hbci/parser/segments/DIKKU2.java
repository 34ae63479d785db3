/*
 * Parses one version 2 segment into public fields. It reads two strings, a Saldo2 group and two
 * dates, then UmsatzKreditkartenkonto2 groups until the segment ends. Each read takes the next
 * element from the shared stream, so the fields are filled strictly in wire order.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Saldo2;
import hbci.parser.groups.UmsatzKreditkartenkonto2;
import hbci.parser.types.HbciDate;

import java.util.Vector;

import app.strings.StringTable;

public class DIKKU2 extends Segment {
  public final static int VERSION=2;
  public final static String KENNUNG="DIKKU";

  public String kreditkartenNummer;
  public String kreditkartenKontonummer;
  public Saldo2 saldo;
  public HbciDate datumDerLetztenAbrechnung;
  public HbciDate voraussichtlichesAbrechnungsdatum;
  public Vector umsaetze;

  public DIKKU2() {
    super();
    // The identifier is fetched from StringTable by index rather than taken from KENNUNG, and it
    // is paired with version VERSION.
    this.segmentKennung=StringTable.lookup(6800);
    this.segmentVersion=VERSION;
  }

  public void parseSegment(HbciDataInputStream str) throws HbciParserException {
    this.kreditkartenNummer=str.readString();
    this.kreditkartenKontonummer=str.readString();
    this.saldo=new Saldo2();
    this.saldo.parseGroup(str);
    this.datumDerLetztenAbrechnung=str.readDate();
    this.voraussichtlichesAbrechnungsdatum=str.readDate();
    this.umsaetze=new Vector();
    while(!str.endOfSegment()){
      UmsatzKreditkartenkonto2 u=new UmsatzKreditkartenkonto2();
      u.parseGroup(str);
      this.umsaetze.addElement(u);
    }
    // An empty list is replaced by null, so callers must test umsaetze for null, not for size
    // zero.
    if (this.umsaetze.size()==0) this.umsaetze=null;
  }
}
