/*
 * Holds the data of one ticket purchase without change: the constructor takes all eleven values
 * once, every field is final and has only a getter, so an instance can be handed on as it is.
 * Amount and currency are kept as strings, so any formatting or parsing is left to the code that
 * builds or reads them.
 */
package com.jaldavik.hbci.model;

/**
 * The data of one ticket purchase: the mobile number, the amount, the paying account and the
 * ticketing provider with an optional promotion (-1 for none).
 */
public class TicketKaufParameter
{
   private final String mobilfunknummer;

   private final String wert;

   private final String waehrung;

   private final String bic;

   private final String iban;

   private final String kontonummer;

   private final String unterkontomerkmal;

   private final String kreditinstitutscode;

   /**
    * The country code is an int, while the other account fields are strings.
    */
   private final int laenderkennung;

   private final int ticketingAnbieter;

   /**
    * -1 is the only value that means no promotion; any other value, 0 included, counts as one.
    */
   private final int promoaktion;

   /**
    * No argument is checked, so null strings are stored as given and come back from the getters.
    */
   public TicketKaufParameter(final String mobilfunknummer, final String wert, final String waehrung,
         final String bic, final String iban, final String kontonummer, final String unterkontomerkmal,
         final String kreditinstitutscode, final int laenderkennung, final int ticketingAnbieter,
         final int promoaktion)
   {
      this.mobilfunknummer = mobilfunknummer;
      this.wert = wert;
      this.waehrung = waehrung;
      this.bic = bic;
      this.iban = iban;
      this.kontonummer = kontonummer;
      this.unterkontomerkmal = unterkontomerkmal;
      this.kreditinstitutscode = kreditinstitutscode;
      this.laenderkennung = laenderkennung;
      this.ticketingAnbieter = ticketingAnbieter;
      this.promoaktion = promoaktion;
   }

   public String getMobilfunknummer()
   {
      return this.mobilfunknummer;
   }

   public String getWert()
   {
      return this.wert;
   }

   public String getWaehrung()
   {
      return this.waehrung;
   }

   public String getBic()
   {
      return this.bic;
   }

   public String getIban()
   {
      return this.iban;
   }

   public String getKontonummer()
   {
      return this.kontonummer;
   }

   public String getUnterkontomerkmal()
   {
      return this.unterkontomerkmal;
   }

   public String getKreditinstitutscode()
   {
      return this.kreditinstitutscode;
   }

   public int getLaenderkennung()
   {
      return this.laenderkennung;
   }

   public int getTicketingAnbieter()
   {
      return this.ticketingAnbieter;
   }

   /**
    * For example, promoaktion 3 gives true and -1 gives false; getPromoaktion returns the raw
    * value either way, so it yields -1 when there is none.
    */
   public boolean hasPromoaktion()
   {
      return this.promoaktion != -1;
   }

   public int getPromoaktion()
   {
      return this.promoaktion;
   }
}
