/*
 * Turns a parsed HIFRD segment of version 1 to 4 into one flat record, so callers read the same
 * public fields whatever the segment version was. The HIFRD constructor branches on segmentVersion
 * and passes the cast segment to the setFreistellungsdaten overload for that version. That
 * overload copies the fields the version carries, and fields the version lacks stay null. The
 * getters then read the institution identifier with fallbacks, and the two is-methods test the
 * indicator that only version 4 fills.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kreditinstitutskennung1;
import hbci.parser.segments.HIFRD;
import hbci.parser.segments.HIFRD1;
import hbci.parser.segments.HIFRD2;
import hbci.parser.segments.HIFRD3;
import hbci.parser.segments.HIFRD4;
import hbci.parser.types.HbciDate;

import java.util.Calendar;
import java.util.Vector;

import app.strings.O;

public class Freistellungsdaten
{

   /**
    * isKennzeichenFreistellungsauftrag compares this with kennzeichenFsaNv, ignoring case.
    */
   public static final String KZ_FREISTELLUNGSAUFTRAG = "F";

   /**
    * isKennzeichenNvBescheinigung compares this with kennzeichenFsaNv, ignoring case.
    */
   public static final String KZ_NV_BESCHEINIGUNG = "N";

   // from HIFRD1
   public Calendar gueltigAb;

   public Calendar gueltigBis;

   public Betrag1 freistellungsbetrag;

   public Betrag1 restfreistellungsbetrag;

   // from HIFRD2
   public Kreditinstitutskennung1 kreditinstitutskennung;

   public Calendar einreichungsdatum;

   /**
    * Refers to the segment's own kontoverbindung Vector, not a copy, so a change made through
    * either reference is seen through both.
    */
   public Vector kontoverbindungen;

   // from HIFRD3
   public Betrag1 inanspruchname;

   public String auftragsidentifikation;

   // from HIFRD4
   public Integer institutskennzeichen;

   public String kennzeichenFsaNv;

   public String familienstand;

   public String ordnungsnummerFinanzamt;


   /**
    * Leaves every field null, for callers that fill the record themselves.
    */
   public Freistellungsdaten()
   {
   };


   public Freistellungsdaten(final HIFRD hifrd)
   {
      // Each case casts to the subclass for that version, so segmentVersion must match the runtime
      // class or a ClassCastException is thrown. Any version other than 1 to 4 leaves all fields
      // null.
      switch (hifrd.segmentVersion)
      {
         case 1:
            setFreistellungsdaten((HIFRD1) hifrd);
            break;

         case 2:
            setFreistellungsdaten((HIFRD2) hifrd);
            break;

         case 3:
            setFreistellungsdaten((HIFRD3) hifrd);
            break;

         case 4:
            setFreistellungsdaten((HIFRD4) hifrd);
            break;
      }
   }


   public void setFreistellungsdaten(final HIFRD1 hifrd)
   {
      // The segment gives only a year, so the range is derived from it: year Y becomes 1 January
      // to 31 December of Y.
      this.gueltigAb = new HbciDate(hifrd.jahrDerGueltigkeit, 1, 1)
         .getCalendar();
      this.gueltigBis = new HbciDate(hifrd.jahrDerGueltigkeit, 12, 31)
         .getCalendar();
      this.freistellungsbetrag = hifrd.freistellungsbetrag;
      this.restfreistellungsbetrag = hifrd.restfreistellungsbetrag;
   }


   public void setFreistellungsdaten(final HIFRD2 hifrd)
   {
      this.kreditinstitutskennung = hifrd.kreditinstitutskennung;
      // The null checks avoid a NullPointerException on an absent optional date. The field then
      // keeps its old value, which is null on a new object; versions 3 and 4 follow the same
      // pattern.
      if (hifrd.gueltigAb != null)
      {
         this.gueltigAb = hifrd.gueltigAb.getCalendar();
      }
      if (hifrd.gueltigBis != null)
      {
         this.gueltigBis = hifrd.gueltigBis.getCalendar();
      }
      this.freistellungsbetrag = hifrd.freistellungsbetrag;
      this.restfreistellungsbetrag = hifrd.restfreistellungsbetrag;
      if (hifrd.einreichungsdatum != null)
      {
         this.einreichungsdatum = hifrd.einreichungsdatum.getCalendar();
      }
      this.kontoverbindungen = hifrd.kontoverbindung;
   }


   public void setFreistellungsdaten(final HIFRD3 hifrd)
   {
      // Version 3 adds the amount used and the order identification to the fields of version 2.
      this.kreditinstitutskennung = hifrd.kreditinstitutskennung;

      if (hifrd.gueltigAb != null)
      {
         this.gueltigAb = hifrd.gueltigAb.getCalendar();
      }
      if (hifrd.gueltigBis != null)
      {
         this.gueltigBis = hifrd.gueltigBis.getCalendar();
      }
      this.freistellungsbetrag = hifrd.freistellungsbetrag;
      this.restfreistellungsbetrag = hifrd.restfreistellungsbetrag;
      this.inanspruchname = hifrd.inanspruchname;
      if (hifrd.einreichungsdatum != null)
      {
         this.einreichungsdatum = hifrd.einreichungsdatum.getCalendar();
      }
      this.auftragsidentifikation = hifrd.auftragsidentifikation;
      this.kontoverbindungen = hifrd.kontoverbindung;
   }


   public void setFreistellungsdaten(final HIFRD4 hifrd)
   {
      // Only version 4 sets institutskennzeichen, kennzeichenFsaNv, familienstand and
      // ordnungsnummerFinanzamt. Records built from earlier versions therefore answer false to
      // both is-methods, unless kennzeichenFsaNv is assigned directly.
      this.kreditinstitutskennung = hifrd.kreditinstitutskennung;
      this.institutskennzeichen = hifrd.institutskennzeichen;
      this.kennzeichenFsaNv = hifrd.kennzeichenFsaNv;
      if (hifrd.gueltigAb != null)
      {
         this.gueltigAb = hifrd.gueltigAb.getCalendar();
      }
      if (hifrd.gueltigBis != null)
      {
         this.gueltigBis = hifrd.gueltigBis.getCalendar();
      }
      this.freistellungsbetrag = hifrd.freistellungsbetrag;
      this.familienstand = hifrd.familienstand;
      this.restfreistellungsbetrag = hifrd.restfreistellungsbetrag;
      this.inanspruchname = hifrd.inanspruchname;
      this.ordnungsnummerFinanzamt = hifrd.ordnungsnummerFinanzamt;
      if (hifrd.einreichungsdatum != null)
      {
         this.einreichungsdatum = hifrd.einreichungsdatum.getCalendar();
      }
      this.auftragsidentifikation = hifrd.auftragsidentifikation;
      this.kontoverbindungen = hifrd.kontoverbindung;
   }


   public String getKiLaenderkennzeichen()
   {
      // Falls back to an empty string when the identifier or its country code is missing, so
      // callers never receive null.
      String laenderkennzeichen = "";
      if (this.kreditinstitutskennung != null
         && this.kreditinstitutskennung.laenderkennzeichen != null)
      {
         laenderkennzeichen = this.kreditinstitutskennung.laenderkennzeichen;
      }
      return laenderkennzeichen;
   }


   public String getKiBlz()
   {
      // Falls back to the string from O.a(16117) when there is no identifier or no institution
      // code.
      String blz;
      if (this.kreditinstitutskennung != null
         && this.kreditinstitutskennung.kreditinstitutscode != null)
      {
         blz = this.kreditinstitutskennung.kreditinstitutscode;
      }
      else
      {
         blz = O.a(16117);
      }
      return blz;
   }


   public boolean isKennzeichenFreistellungsauftrag()
   {
      // equalsIgnoreCase returns false for null, so a record without the indicator is neither
      // kind. A lower-case "f" counts as a match.
      return KZ_FREISTELLUNGSAUFTRAG.equalsIgnoreCase(this.kennzeichenFsaNv);
   }


   public boolean isKennzeichenNvBescheinigung()
   {
      return KZ_NV_BESCHEINIGUNG.equalsIgnoreCase(this.kennzeichenFsaNv);
   }

}
