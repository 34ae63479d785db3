/*
 * Turns one parsed turnover record (DIDFU) into a model with string and Calendar fields. The DIDFU
 * constructor copies the dates, codes, fund price and contract type by reference. It turns the
 * three numeric quantities into strings with toString and wraps each turnover position in an
 * UmsatzpositionModel. The positions are read back by index through getUmsatzposition. There is no
 * setter for them, so only the DIDFU constructor fills that list.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.Betrag;
import hbci.parser.groups.Umsatzposition;
import hbci.parser.groups.Vertragsart;
import hbci.parser.segments.DIDFU;

import java.util.Calendar;
import java.util.Vector;

/**
 * Model Umsatzdaten Rückmelden
 */

public class UmsatzdatenRueckmeldenModel
{
   private String funktionDesUmsatzes;
   private Calendar datumDerErfassungFreigabe;
   private String sollHabenKennzeichen;
   private String umsatzart;
   private Calendar abrechnungsdatum;
   private Calendar buchungsdatum;
   private String stueckzahl;
   private Betrag fondspreis;
   private String abrechnungswertInStueck;
   private String bruttoAbrechnungsbetrag;
   private Vertragsart vertragsart;
   /**
    * Raw Vector of UmsatzpositionModel. It is null when the record has no positions and is never
    * an empty Vector.
    */
   private Vector umsatzposition;

   public UmsatzdatenRueckmeldenModel()
   {

   }

   public UmsatzdatenRueckmeldenModel(DIDFU param)
   {
      Vector rpos = param.umsatzposition;
      // A null or empty source list leaves umsatzposition null rather than creating an empty
      // Vector.
      if (rpos != null && rpos.size() > 0)
      {
         this.umsatzposition = new Vector();
         for (int i = 0; i < rpos.size(); i++)
         {
            // The source Vector is raw, so each element is cast, and an element of another type
            // would throw ClassCastException.
            this.umsatzposition.addElement(new UmsatzpositionModel((Umsatzposition) rpos.elementAt(i)));
         }
      }
      this.funktionDesUmsatzes = param.funktionDesUmsatzes;
      this.datumDerErfassungFreigabe = param.datumDerErfassungFreigabe;
      this.sollHabenKennzeichen = param.sollHabenKennzeichen;
      this.umsatzart = param.umsatzart;
      this.abrechnungsdatum = param.abrechnungsdatum;
      this.buchungsdatum = param.buchungsdatum;
      // Each numeric field is turned into a string only when present, so a missing value stays
      // null and toString is never called on null.
      if (param.stueckzahl != null)
         this.stueckzahl = param.stueckzahl.toString();
      this.fondspreis = param.fondspreis;
      if (param.abrechnungswertInStueck != null)
         this.abrechnungswertInStueck = param.abrechnungswertInStueck.toString();
      if (param.bruttoAbrechnungsbetrag != null)
         this.bruttoAbrechnungsbetrag = param.bruttoAbrechnungsbetrag.toString();
      this.vertragsart = param.vertragsart;
   }

   public String getFunktionDesUmsatzes()
   {
      return this.funktionDesUmsatzes;
   }

   public void setFunktionDesUmsatzes(String funktionDesUmsatzes)
   {
      this.funktionDesUmsatzes = funktionDesUmsatzes;
   }

   public Calendar getDatumDerErfassungFreigabe()
   {
      return this.datumDerErfassungFreigabe;
   }

   public void setDatumDerErfassungFreigabe(Calendar datumDerErfassungFreigabe)
   {
      this.datumDerErfassungFreigabe = datumDerErfassungFreigabe;
   }

   public String getSollHabenKennzeichen()
   {
      return this.sollHabenKennzeichen;
   }

   public void setSollHabenKennzeichen(String sollHabenKennzeichen)
   {
      this.sollHabenKennzeichen = sollHabenKennzeichen;
   }

   public String getUmsatzart()
   {
      return this.umsatzart;
   }

   public void setUmsatzart(String umsatzart)
   {
      this.umsatzart = umsatzart;
   }

   public Calendar getAbrechnungsdatum()
   {
      return this.abrechnungsdatum;
   }

   public void setAbrechnungsdatum(Calendar abrechnungsdatum)
   {
      this.abrechnungsdatum = abrechnungsdatum;
   }

   public Calendar getBuchungsdatum()
   {
      return this.buchungsdatum;
   }

   public void setBuchungsdatum(Calendar buchungsdatum)
   {
      this.buchungsdatum = buchungsdatum;
   }

   public String getStueckzahl()
   {
      return this.stueckzahl;
   }

   public void setStueckzahl(String stueckzahl)
   {
      this.stueckzahl = stueckzahl;
   }

   public Betrag getFondspreis()
   {
      return this.fondspreis;
   }

   public void setFondspreis(Betrag fondspreis)
   {
      this.fondspreis = fondspreis;
   }

   public String getAbrechnungswertInStueck()
   {
      return this.abrechnungswertInStueck;
   }

   public void setAbrechnungswertInStueck(String abrechnungswertInStueck)
   {
      this.abrechnungswertInStueck = abrechnungswertInStueck;
   }

   public String getBruttoAbrechnungsbetrag()
   {
      return this.bruttoAbrechnungsbetrag;
   }

   public void setBruttoAbrechnungsbetrag(String bruttoAbrechnungsbetrag)
   {
      this.bruttoAbrechnungsbetrag = bruttoAbrechnungsbetrag;
   }

   public Vertragsart getVertragsart()
   {
      return this.vertragsart;
   }

   public void setVertragsart(Vertragsart vertragsart)
   {
      this.vertragsart = vertragsart;
   }

   /**
    * Shortcut for position 0; returns null when there are no positions.
    */
   public UmsatzpositionModel getUmsatzposition()
   {
      return getUmsatzposition(0);
   }

   public UmsatzpositionModel getUmsatzposition(int i)
   {
      // For a non-negative i, an index past the end returns null instead of throwing. With two
      // positions, index 1 gives the second and index 2 gives null.
      if (umsatzposition != null && umsatzposition.size() > i)
         return (UmsatzpositionModel) umsatzposition.elementAt(i);
      return null;
   }
}
