/*
 * Plain holder for a ticket purchase reply, made of four string fields that are each read and
 * written through their own getter and setter.
 */
package com.jaldavik.hbci.model;

public class TicketKaufAntwort
{
   private String gutscheincode;
   private String aktionsgutscheincode;
   private String seriennummer;
   /**
    * The amount is kept as text, exactly as set; nothing here parses or checks it.
    */
   private String zuZahlenderBetrag;

   public String getGutscheincode()
   {
      return this.gutscheincode;
   }

   public void setGutscheincode(String gutscheincode)
   {
      this.gutscheincode = gutscheincode;
   }

   public String getAktionsgutscheincode()
   {
      return this.aktionsgutscheincode;
   }

   public void setAktionsgutscheincode(String aktionsgutscheincode)
   {
      this.aktionsgutscheincode = aktionsgutscheincode;
   }

   public String getSeriennummer()
   {
      return this.seriennummer;
   }

   public void setSeriennummer(String seriennummer)
   {
      this.seriennummer = seriennummer;
   }

   public String getZuZahlenderBetrag()
   {
      return this.zuZahlenderBetrag;
   }

   public void setZuZahlenderBetrag(String zuZahlenderBetrag)
   {
      this.zuZahlenderBetrag = zuZahlenderBetrag;
   }
}
