/*
 * Model of one position within a turnover record, filled from a parsed Umsatzposition group or set
 * field by field. The converting constructor copies the account identifier, ISIN, name, booking
 * key and currency as they are and turns the surcharge value into a string. Every field has a
 * plain getter and setter.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.Fondskontokennung;
import hbci.parser.groups.Umsatzposition;

/**
 * Model Umsatzposition der Umsatzdaten
 */
public class UmsatzpositionModel
{
   /**
    * Held as the parsed group object itself, shared with the source rather than converted.
    */
   private Fondskontokennung fondskontokennung;
   private String isin;
   private String gattungsbezeichnung;
   private String ausgabeaufschlagAufRuecknahmepreis;
   private String buchungsschluessel;
   private String fondswaehrung;

   public UmsatzpositionModel()
   {
   }

   public UmsatzpositionModel(Umsatzposition param)
   {
      // A null argument yields an object whose fields are all null, the same as the no-argument
      // constructor.
      if (param != null)
      {
         this.fondskontokennung = param.fondskontokennung;
         this.isin = param.isin;
         this.gattungsbezeichnung = param.gattungsbezeichnung;
         // Converted only when present, so toString is never called on null; otherwise the field
         // stays null.
         if (param.ausgabeaufschlagAufRuecknahmepreis != null)
         {
            this.ausgabeaufschlagAufRuecknahmepreis = param.ausgabeaufschlagAufRuecknahmepreis.toString();
         }
         this.buchungsschluessel = param.buchungsschluessel;
         this.fondswaehrung = param.fondswaehrung;
      }
   }

   public Fondskontokennung getFondskontokennung()
   {
      return this.fondskontokennung;
   }

   public void setFondskontokennung(Fondskontokennung fondskontokennung)
   {
      this.fondskontokennung = fondskontokennung;
   }

   public String getIsin()
   {
      return this.isin;
   }

   public void setIsin(String isin)
   {
      this.isin = isin;
   }

   public String getGattungsbezeichnung()
   {
      return this.gattungsbezeichnung;
   }

   public void setGattungsbezeichnung(String gattungsbezeichnung)
   {
      this.gattungsbezeichnung = gattungsbezeichnung;
   }

   public String getAusgabeaufschlagAufRuecknahmepreis()
   {
      return this.ausgabeaufschlagAufRuecknahmepreis;
   }

   public void setAusgabeaufschlagAufRuecknahmepreis(String ausgabeaufschlagAufRuecknahmepreis)
   {
      this.ausgabeaufschlagAufRuecknahmepreis = ausgabeaufschlagAufRuecknahmepreis;
   }

   public String getBuchungsschluessel()
   {
      return this.buchungsschluessel;
   }

   public void setBuchungsschluessel(String buchungsschluessel)
   {
      this.buchungsschluessel = buchungsschluessel;
   }

   public String getFondswaehrung()
   {
      return this.fondswaehrung;
   }

   public void setFondswaehrung(String fondswaehrung)
   {
      this.fondswaehrung = fondswaehrung;
   }

}
