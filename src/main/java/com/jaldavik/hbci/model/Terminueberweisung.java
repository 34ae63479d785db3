/*
 * Carries the data of a scheduled transfer: ordering and receiving accounts, names, amount,
 * purpose text, the two text-key values and the execution date. Four constructors fill it from a
 * request segment, from a returned segment that also brings an order identifier, from another
 * instance, or from a SEPA transfer alone. Every copy assigns references, so the new object shares
 * its account, amount, purpose and Calendar objects with the source.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.Verwendungszweck;
import hbci.parser.requestsegments.HKTUE;
import hbci.parser.segments.HITUB;

import java.util.Calendar;

/**
 * Terminüberweisung
 */
public class Terminueberweisung
{
   public Kontoverbindung kontoverbindungAuftraggeber;
   public Kontoverbindung kontoverbindungEmpfaenger;
   public String name1;
   public String name2;
   public Betrag1 betrag;
   public Verwendungszweck verwendungszweck;

   /**
    * Starts at -1, and so does the field below. The HKTUE, HITUB and copy constructors overwrite
    * both, so an object built from a SepaTransfer keeps -1 in each.
    */
   public int textschluessel = -1;
   public int textschluesselErgaenzung = -1;

   public Calendar ausfuehrungsdatum;

   public String auftragsidentifikation;

   public SepaTransfer sepaTransfer;

   public Terminueberweisung()
   {
   }

   /**
    * Leaves auftragsidentifikation and sepaTransfer null.
    */
   public Terminueberweisung(HKTUE param)
   {
      this.kontoverbindungAuftraggeber = param.kontoverbindungAuftraggeber;
      this.kontoverbindungEmpfaenger = param.kontoverbindungEmpfaenger;
      this.name1 = param.name1;
      this.name2 = param.name2;
      this.betrag = param.betrag;
      this.textschluessel = param.textschluessel;
      this.textschluesselErgaenzung = param.textschluesselErgaenzung;
      this.verwendungszweck = param.verwendungszweck;
      this.ausfuehrungsdatum = param.ausfuehrungsdatum;
   }

   /**
    * Same copies as the HKTUE constructor, plus the order identifier; sepaTransfer stays null.
    */
   public Terminueberweisung(HITUB hitub)
   {
      this.kontoverbindungAuftraggeber = hitub.kontoverbindungAuftraggeber;
      this.kontoverbindungEmpfaenger = hitub.kontoverbindungEmpfaenger;
      this.name1 = hitub.name1;
      this.name2 = hitub.name2;
      this.betrag = hitub.betrag;
      this.textschluessel = hitub.textschluessel;
      this.textschluesselErgaenzung = hitub.textschluesselErgaenzung;
      this.verwendungszweck = hitub.verwendungszweck;
      this.ausfuehrungsdatum = hitub.ausfuehrungsdatum;

      this.auftragsidentifikation = hitub.auftragsidentifikation;
   }

   /**
    * Shallow copy of all eleven fields, including sepaTransfer; later changes to a shared Calendar
    * or group object show in both instances.
    */
   public Terminueberweisung(Terminueberweisung param)
   {
      this.kontoverbindungAuftraggeber = param.kontoverbindungAuftraggeber;
      this.kontoverbindungEmpfaenger = param.kontoverbindungEmpfaenger;
      this.name1 = param.name1;
      this.name2 = param.name2;
      this.betrag = param.betrag;
      this.textschluessel = param.textschluessel;
      this.textschluesselErgaenzung = param.textschluesselErgaenzung;
      this.verwendungszweck = param.verwendungszweck;
      this.ausfuehrungsdatum = param.ausfuehrungsdatum;

      this.auftragsidentifikation = param.auftragsidentifikation;
      this.sepaTransfer = param.sepaTransfer;
   }

   /**
    * Sets only sepaTransfer; every other reference field stays null.
    */
   public Terminueberweisung(SepaTransfer sepaTransfer)
   {
      this.sepaTransfer = sepaTransfer;
   }

}
