/*
 * Represents one bank account, with identifiers, type codes, balances, refresh flags and the
 * Benutzer whose BPD and UPD decide what the account may do. getHitansForAktuellesVerfahren scans
 * that user's BPD strings for HITANS segments, parses them and picks the one that fits the user's
 * current procedure; getHITANSVersion and getParameterHITANS read from its result. equals and
 * hashCode use account number, BLZ, unterkontomerkmal, currency and kontoMerkmal as the identity.
 * Null and the O.a(5722) value stand in for each other there. The HITANS and isGvAllowed methods
 * dereference aktuellerBenutzer, so it must be set first.
 */
package com.jaldavik.hbci.model;

import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterZweiSchrittVerfahrenEinreichung;
import hbci.parser.groups.Saldo1;
import hbci.parser.groups.VerfahrensparameterZweiSchrittVerfahren;
import hbci.parser.segments.HITANS;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;

import app.strings.O;

public class HbciAccount
{

   /**
    * Account type codes. The numbering jumps from 10 to 18 and then to 36.
    */
   public static final int KONTOART_BUSINESS = 0;

   public static final int KONTOART_GIRO = 1;

   public static final int KONTOART_BAR = 2;

   public static final int KONTOART_SPAR = 3;

   public static final int KONTOART_FESTGELD = 4;

   public static final int KONTOART_DEPOT = 5;

   public static final int KONTOART_DARLEHEN = 6;

   public static final int KONTOART_KREDITKARTE = 7;

   public static final int KONTOART_OFFLINEDEPOT = 8;

   public static final int KONTOART_EXTERNAL = 9;

   public static final int KONTOART_BAUSPAR = 10;

   public static final int KONTOART_VL_SPAR = 18;

   public static final int KONTOART_VL_BAUSPAR = 19;

   public static final int KONTOART_VL_WERTPAPIERSPARVERTRAG = 20;

   public static final int KONTOART_VERSICHERUNG = 36;

   /**
    * Its initializer copies this into accountVersion for every new instance.
    */
   public static final int VERSION = 17;

   public String kontoNr;

   public String blz;

   public String bic;

   public String iban;

   public String kontobezogeneErweiterung, neuKontobezogeneErweiterung;

   public int kontoArt;

   public String owner;

   public String name;

   public Benutzer aktuellerBenutzer;

   public String unterkontomerkmal = null;

   /**
    * Starts at 0, which equals KONTOART_BUSINESS, so isBusinessAccount returns true until another
    * value is assigned.
    */
   public int kontoArtFromHiupd = 0;

   public int kontoMerkmal = 0;

   public String kontoWaehrung;

   public Saldo1 saldo;

   public Saldo1 saldoNotBookedTurnovers = null;

   public Saldo1 umsatzSaldo;

   public Calendar refreshTimestamp;

   public boolean rundrufSaldo = false;

   public boolean rundrufUmsaetze = true;

   public boolean hasNotBookedTurnovers = false;

   public boolean isSparkasse;

   public String laenderKennzeichen;

   public boolean neuerBenutzerZugewiesen = false;

   public int accountVersion = VERSION;


   public HbciAccount()
   {
   }


   /**
    * Returns 0 when no HITANS segment is chosen for the protocol.
    */
   public int getHITANSVersion(final int protocolId)
   {
      int hitansVersion = 0;
      final HITANS<? extends VerfahrensparameterZweiSchrittVerfahren> hitans = getHitansForAktuellesVerfahren(protocolId);
      if (hitans != null)
      {
         hitansVersion = hitans.segmentVersion;
      }
      return hitansVersion;
   }


   /**
    * Returns null when getHitansForAktuellesVerfahren selects no segment. Otherwise it returns
    * that segment's submission parameters, shared rather than copied.
    */
   public ParameterZweiSchrittVerfahrenEinreichung<? extends VerfahrensparameterZweiSchrittVerfahren> getParameterHITANS(
      final int protocolId)
   {
      ParameterZweiSchrittVerfahrenEinreichung<? extends VerfahrensparameterZweiSchrittVerfahren> parameterZweiSchrittVerfahrenEinreichung = null;
      final HITANS<? extends VerfahrensparameterZweiSchrittVerfahren> hitans = getHitansForAktuellesVerfahren(protocolId);
      if (hitans != null)
      {
         parameterZweiSchrittVerfahrenEinreichung = hitans.parameterZweiSchrittVerfahrenEinreichung;
      }
      return parameterZweiSchrittVerfahrenEinreichung;
   }


   /**
    * Picks the highest-version HITANS segment in the protocol's BPD that lists the user's current
    * security function. Requires aktuellerBenutzer to be non-null.
    */
   public HITANS<? extends VerfahrensparameterZweiSchrittVerfahren> getHitansForAktuellesVerfahren(
      final int protocolId)
   {
      HITANS<? extends VerfahrensparameterZweiSchrittVerfahren> seg = null;
      // The keys of the BPD table are segment identifiers. Only those that start with HITANS are
      // collected here, and each is then looked up again by its key.
      final Hashtable bpdKopien = this.aktuellerBenutzer.bpdUpdHandler
         .getBpdAsStrings(protocolId);
      final List hitansList = new ArrayList();
      for (final Object element : bpdKopien.keySet())
      {
         final String key = (String) element;
         if (key.startsWith("HITANS"))
         {
            hitansList.add(key);
         }
      }
      final int list_size = hitansList.size();
      for (int i = 0; i < list_size; i++)
      {
         final String segData = this.aktuellerBenutzer.bpdUpdHandler
            .getBpdAsStrings(protocolId)
            .get(hitansList.get(i));
         try
         {
            final HITANS<? extends VerfahrensparameterZweiSchrittVerfahren> seg2 = (HITANS<? extends VerfahrensparameterZweiSchrittVerfahren>) Segment
               .createSegment(segData.getBytes());
            // Only a parsed segment whose identifier is exactly HITANS is considered.
            if ("HITANS".equals(seg2.segmentKennung))
            {
               // A segment is considered only if its version is higher than the current pick, so
               // the highest matching version wins whatever the key order. Example: if versions 5
               // and 6 both list the current procedure, visiting 5 and then 6 replaces 5 with 6,
               // and visiting 6 and then 5 skips 5, so the result is 6 either way.
               if (seg == null
                  || seg2.segmentVersion > seg.segmentVersion)
               {
                  final List paramZweiSchritt = seg2.parameterZweiSchrittVerfahrenEinreichung.getVerfahrensparameterZweiSchrittVerfahren();
                  for (int j = 0; j < paramZweiSchritt.size(); j++)
                  {
                     final VerfahrensparameterZweiSchrittVerfahren tmpAktuellerHitan = (VerfahrensparameterZweiSchrittVerfahren) paramZweiSchritt
                        .get(j);
                     if (this.aktuellerBenutzer.getAktuellesVerfahren() != null)
                     {
                        // The user's current procedure code must equal one entry's
                        // sicherheitsfunktionKodiert. The first match selects the segment and ends
                        // the inner loop.
                        if (this.aktuellerBenutzer.getAktuellesVerfahren()
                           .equals(
                              tmpAktuellerHitan.sicherheitsfunktionKodiert))
                        {
                           seg = seg2;
                           break;
                        }
                     }
                  }
                  // This fallback applies only while nothing is selected. A version 6 segment with
                  // no match sets the user's current procedure to its first entry and becomes the
                  // pick. Because this changes aktuellerBenutzer, segments examined later are
                  // matched against the new code.
                  if (seg == null && seg2.segmentVersion == 6)
                  {
                     this.aktuellerBenutzer
                        .setAktuellesVerfahren(((VerfahrensparameterZweiSchrittVerfahren) paramZweiSchritt
                           .get(0)
                           ).sicherheitsfunktionKodiert);
                     seg = seg2;
                  }
               }
            }
         }
         catch (final HbciParserException e)
         {
            // Segment nicht parsebar, das nächste versuchen.
         }
      }
      // Null when no segment was selected, for example when the BPD holds no HITANS key.
      return seg;
   }


   public String getBeschreibung()
   {
      return this.name;
   }


   /**
    * Always replaces saldo with a new Saldo1, so the field is never null afterwards. Value, date
    * and currency are copied only when the argument and its wert are non-null; otherwise the new
    * object keeps the defaults of Saldo1.
    */
   public void setSaldo(final Saldo1 saldo)
   {
      this.saldo = new Saldo1();
      if (saldo != null
         && saldo.wert != null)
      {
         this.saldo.wert = saldo.wert;
         this.saldo.datum = saldo.datum;
         this.saldo.waehrung = saldo.waehrung;
      }
   }


   /**
    * Follows the pattern of setSaldo but copies only wert and datum, so the currency is not taken.
    */
   public void setUmsatzSaldo(final Saldo1 saldo)
   {

      this.umsatzSaldo = new Saldo1();
      if (saldo != null
         && saldo.wert != null)
      {
         this.umsatzSaldo.wert = saldo.wert;
         this.umsatzSaldo.datum = saldo.datum;
      }
   }


   @Override
   public boolean equals(final Object other)
   {
      // Each of the four string fields must match, or each side must be null or the O.a(5722)
      // value; kontoMerkmal must be equal. Account numbers are compared after
      // HbciStringUtils.removeLeadingZeros. Example: a null kontoNr against null or the O.a(5722)
      // value passes, but against "123" it returns false at once.
      boolean areEqual = false;
      if (other instanceof HbciAccount)
      {
         final HbciAccount acc = (HbciAccount) other;
         final String unsetValue = O.a(5722);
         if (acc.kontoNr == null
            || this.kontoNr == null
            || !HbciStringUtils.removeLeadingZeros(acc.kontoNr).equals(
               HbciStringUtils.removeLeadingZeros(this.kontoNr)))
         {
            // Kontonr stimmt nicht überein
            if ((acc.kontoNr != null && !unsetValue.equals(acc.kontoNr))
               || (this.kontoNr != null && !unsetValue.equals(this.kontoNr)))
            {
               return false;
            }
         }
         if (acc.blz == null
            || this.blz == null
            || !acc.blz.equals(this.blz))
         {
            // BLZ stimmt nicht überein
            if ((acc.blz != null && !unsetValue.equals(acc.blz))
               || (this.blz != null && !unsetValue.equals(this.blz)))
            {
               return false;
            }
         }
         if (acc.unterkontomerkmal == null
            || this.unterkontomerkmal == null
            || !acc.unterkontomerkmal.equals(this.unterkontomerkmal))
         {
            // Unterkontomerkmal stimmt nicht überein
            if ((acc.unterkontomerkmal != null && !unsetValue.equals(acc.unterkontomerkmal))
               || (this.unterkontomerkmal != null && !unsetValue.equals(this.unterkontomerkmal)))
            {
               return false;
            }
         }
         if (acc.kontoWaehrung == null
            || this.kontoWaehrung == null
            || !acc.kontoWaehrung.equals(this.kontoWaehrung))
         {
            // KontoWährung stimmt nicht überein
            if ((acc.kontoWaehrung != null && !unsetValue.equals(acc.kontoWaehrung))
               || (this.kontoWaehrung != null && !unsetValue.equals(this.kontoWaehrung)))
            {
               return false;
            }
         }

         if (acc.kontoMerkmal != this.kontoMerkmal)
         {
            return false;
         }

         areEqual = true;
      }
      return areEqual;
   }


   @Override
   public int hashCode()
   {
      // Matches equals: values that equals lets stand in for each other hash to 0. The account
      // number is hashed after the same leading-zero removal, and kontoMerkmal is added as it is.
      final int prime = 31;
      int result = 1;
      final String unsetValue = O.a(5722);
      // Null, empty and unset strings all contribute 0; account numbers ignore leading zeros.
      result = prime * result + ((this.kontoNr == null || this.kontoNr.length() == 0 || unsetValue.equals(this.kontoNr)) ? 0 : HbciStringUtils.removeLeadingZeros(this.kontoNr).hashCode());
      result = prime * result + ((this.blz == null || this.blz.length() == 0 || unsetValue.equals(this.blz)) ? 0 : this.blz.hashCode());
      result = prime * result
         + ((this.unterkontomerkmal == null || this.unterkontomerkmal.length() == 0 || unsetValue.equals(this.unterkontomerkmal)) ? 0
            : this.unterkontomerkmal.hashCode());
      result = prime * result
         + ((this.kontoWaehrung == null || this.kontoWaehrung.length() == 0 || unsetValue.equals(this.kontoWaehrung)) ? 0 : this.kontoWaehrung.hashCode());
      result = prime * result + this.kontoMerkmal;
      return result;
   }


   @Override
   public String toString()
   {
      // String concatenation prints "null" for a missing BLZ or account number.
      return this.blz + " - " + this.kontoNr;
   }


   /**
    * @param aktuellerBenutzer
    *           the aktuellerBenutzer to set
    */
   public void setAktuellerBenutzer(final Benutzer aktuellerBenutzer)
   {
      this.aktuellerBenutzer = aktuellerBenutzer;
   }


   /**
    * Copies only blz and the user. The account number and all other fields of destAcc are left
    * unchanged.
    */
   public static void copyKontoParameter(final HbciAccount srcAcc, final HbciAccount destAcc)
   {
      destAcc.blz = srcAcc.blz;
      destAcc.setAktuellerBenutzer(srcAcc.aktuellerBenutzer);
   }


   /**
    * @return the aktuellerBenutzer
    */
   public Benutzer getAktuellerBenutzer()
   {
      return this.aktuellerBenutzer;
   }


   /**
    * Delegates to the user's BPD/UPD handler with this account, so aktuellerBenutzer must not be
    * null.
    */
   public boolean isGvAllowed(final String gvKennung)
   {
      return this.aktuellerBenutzer.bpdUpdHandler.isGvErlaubtFuerKonto(gvKennung, this);
   }
   
   /**
    * Runs the same check with the transaction's business transaction code.
    */
   public boolean isGvAllowed(final BusinessTransaction businessTransaction)
   {
      return isGvAllowed(businessTransaction.getGvKennung());
   }
   
   public boolean isBusinessAccount()
   {
      return KONTOART_BUSINESS == this.kontoArtFromHiupd;
   }
}
