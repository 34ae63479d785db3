/*
 * Parses a version 2 parameter segment: two integers, a string, then a
 * ParameterKreditkartenumsaetze1 group, read in that order from the stream.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterKreditkartenumsaetze1;

import app.strings.StringTable;

public class DIKKUS2 extends Segment {
  public final static int VERSION=2;
  public final static String KENNUNG="DIKKUS";

  public int maximaleAnzahlAuftraege;
  public int anzahlSignaturenMindestens;
  public String sicherheitsklasse;
  public ParameterKreditkartenumsaetze1 parameterKreditkartenUmsaetze;

  public DIKKUS2() {
    super();
    // The identifier comes from StringTable by index, and the version is fixed at VERSION.
    this.segmentKennung=StringTable.lookup(4336);
    this.segmentVersion=VERSION;
  }

  public void parseSegment(HbciDataInputStream str) throws HbciParserException {
    this.maximaleAnzahlAuftraege=str.readInt();
    this.anzahlSignaturenMindestens=str.readInt();
    this.sicherheitsklasse=str.readString();
    // A fresh group is built on each parse and reads its own elements from the stream position
    // right after sicherheitsklasse.
    this.parameterKreditkartenUmsaetze=new ParameterKreditkartenumsaetze1();
    this.parameterKreditkartenUmsaetze.parseGroup(str);
  }

}
