/*
 * Extends the version 1 fund order segment with three trailing elements: binary document data, up
 * to ten text entries and up to thirty Zielmarktdaten groups. parseSegment lets DIDFP1 read the
 * shared prefix and then reads these three in order. Writing is inherited unchanged from DIDFP1.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Zielmarktdaten;

import java.util.Vector;

import app.strings.StringTable;

public class DIDFP2
  extends DIDFP1
{
  public static final int VERSION = 2;
  public byte[] exAntePdf;
  public Vector erlaeuterungen;
  public Vector zielMarktDaten;
  
  public DIDFP2()
  {
    segmentKennung = StringTable.get(16629);
    segmentVersion = VERSION;
  }
  
  @Override
  public void parseSegment(HbciDataInputStream stream)
    throws HbciParserException
  {
    super.parseSegment(stream);
    if ((!stream.endOfSegment()) && (!stream.nextElementOmitted())) {
      exAntePdf = stream.readBin().copyFullStreamToByteArray();
    }
    if ((!stream.endOfSegment()) && (!stream.nextElementOmitted()))
    {
      int i = 0; int max = 10;
      erlaeuterungen = new Vector();
      // The counter also advances for omitted entries, so at most ten positions are consumed, and
      // omitted entries leave no placeholder in the Vector.
      while ((!stream.endOfGroup()) && (i++ < max)) {
        if (!stream.nextElementOmitted()) {
          erlaeuterungen.addElement(stream.readString());
        }
      }
    }
    if ((!stream.endOfSegment()) && (!stream.nextElementOmitted()))
    {
      int i = 0; int max = 30;
      zielMarktDaten = new Vector();
      // The loop runs until the segment ends, not the group, and stops after thirty positions
      // whether or not they were omitted.
      while ((!stream.endOfSegment()) && (i++ < max)) {
        if (!stream.nextGroupOmitted())
        {
          Zielmarktdaten zielmarktdaten = new Zielmarktdaten();
          zielmarktdaten.parseGroup(stream);
          zielMarktDaten.addElement(zielmarktdaten);
        }
      }
    }
  }
}
