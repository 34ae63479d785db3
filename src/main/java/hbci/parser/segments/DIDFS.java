/*
 * Abstract base for DIDFS segment versions 1 to 2. It holds fund master and price data as public
 * fields and, through IDKGv, returns a string-table value from getDKGv. parseSegment and
 * writeSegment both throw HbciParserException with the identifier and version appended, so
 * concrete versions must override them. getLastSetPropertyOrder maps the highest set field to its
 * element position, in the same way DIDFP1 uses it to end an optional tail when writing.
 */
package hbci.parser.segments;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.IDKGv;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag;
import hbci.parser.groups.Performance;
import hbci.parser.groups.Rendite;

import java.util.Calendar;

import app.strings.StringTable;

public abstract class DIDFS
  extends Segment
  implements IDKGv
{
  public static final String KENNUNG = "DIDFS";
  public static final int MIN_VERSION = 1;
  public static final int MAX_VERSION = 2;
  public static final String GV_KENNUNG = "DFS";
  public String isin;
  public String fondsproduktnummer;
  public String fondskurzbezeichnung;
  public String gattungsbezeichnung;
  public String fondsgesellschaftCodiert;
  public BDecimal ausgabeaufschlagAufAusgabepreis;
  public Calendar datumAuflegungFonds;
  public Calendar ablaufdatumFonds;
  public Calendar abrechnungsdatumSchliessung;
  public Betrag aktuellerAusgabepreis;
  public Betrag aktuellerRuecknahmepreis;
  public BDecimal ruecknahmepreisVortag;
  public BDecimal aenderungRuecknahmepreisProzent;
  public Performance performance;
  public Rendite rendite;
  public Calendar abrechnungsdatum;
  public String assetklasse;
  public String fondsportraitLink;
  
  @Override
  public int getMinVersion()
  {
    return MIN_VERSION;
  }
  
  @Override
  public int getMaxVersion()
  {
    return MAX_VERSION;
  }
  
  @Override
  public void parseSegment(HbciDataInputStream stream)
    throws HbciParserException
  {
    // Always throws, so any version that is parsed must supply its own parseSegment.
    throw new HbciParserException(new StringBuilder().append("Method writeSegment() not implemented for Segment ").append(segmentKennung).append(segmentVersion).toString());
  }
  
  @Override
  public void writeSegment(HbciDataOutputStream stream)
    throws HbciParserException
  {
    throw new HbciParserException(new StringBuilder().append("Method writeSegment() not implemented for Segment ").append(segmentKennung).append(segmentVersion).toString());
  }
  
  /**
   * Checks from fondsportraitLink at 19 downward, and the first non-null field decides the result.
   * For example, with only isin and rendite set the result is 17. The positions follow element
   * order rather than declaration order: abrechnungsdatum is 13, before ruecknahmepreisVortag at
   * 14.
   */
  protected int getLastSetPropertyOrder()
  {
    if (fondsportraitLink != null) {
      return 19;
    }
    if (assetklasse != null) {
      return 18;
    }
    if (rendite != null) {
      return 17;
    }
    if (performance != null) {
      return 16;
    }
    if (aenderungRuecknahmepreisProzent != null) {
      return 15;
    }
    if (ruecknahmepreisVortag != null) {
      return 14;
    }
    if (abrechnungsdatum != null) {
      return 13;
    }
    if (aktuellerRuecknahmepreis != null) {
      return 12;
    }
    if (aktuellerAusgabepreis != null) {
      return 11;
    }
    if (abrechnungsdatumSchliessung != null) {
      return 10;
    }
    if (ablaufdatumFonds != null) {
      return 9;
    }
    if (datumAuflegungFonds != null) {
      return 8;
    }
    if (ausgabeaufschlagAufAusgabepreis != null) {
      return 7;
    }
    if (fondsgesellschaftCodiert != null) {
      return 6;
    }
    if (gattungsbezeichnung != null) {
      return 5;
    }
    if (fondskurzbezeichnung != null) {
      return 4;
    }
    if (fondsproduktnummer != null) {
      return 3;
    }
    if (isin != null) {
      return 2;
    }
    // Returned when no field is set at all; isin, the lowest checked field, maps to 2.
    return -1;
  }
  
  @Override
  public String getDKGv()
  {
    return StringTable.get(1964);
  }
}
