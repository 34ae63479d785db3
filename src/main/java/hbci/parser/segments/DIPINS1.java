/*
 * Parses a version 1 parameter segment: two integers followed by a
 * ParameterBpdErweiterungFuerPinTanVerfahren1 group. Unlike the sibling parameter segments, it
 * reads no sicherheitsklasse string between them.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterBpdErweiterungFuerPinTanVerfahren1;

import app.strings.StringTable;

public class DIPINS1 extends Segment {
  public final static int VERSION=1;
  public final static String KENNUNG="DIPINS";

  public int maximaleAnzahlAuftraege;
  public int anzahlZulaessigerSignaturen;
  public ParameterBpdErweiterungFuerPinTanVerfahren1 parameterBpdErweiterungFuerPinTanVerfahren;

  public DIPINS1() {
    super();
    // The identifier is looked up from StringTable by index, and the version is fixed at VERSION.
    this.segmentKennung=StringTable.lookup(15067);
    this.segmentVersion=VERSION;
  }

  public void parseSegment(HbciDataInputStream str) throws HbciParserException {
    this.maximaleAnzahlAuftraege=str.readInt();
    this.anzahlZulaessigerSignaturen=str.readInt();
    // A new group object is created on each parse, so parsing again replaces the earlier values
    // instead of merging with them.
    this.parameterBpdErweiterungFuerPinTanVerfahren=new ParameterBpdErweiterungFuerPinTanVerfahren1();
    this.parameterBpdErweiterungFuerPinTanVerfahren.parseGroup(str);
  }

}
