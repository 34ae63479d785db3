package com.jaldavik.hbci.model;

/**
 * A subscription top-up order for a card: the card carries the card data, debit account, amount
 * and, once set up, the order id.
 */
public class Aboladen
{
   public Kontokarte mKontokarte;

   public Aboladen(final Kontokarte kontokarte)
   {
      this.mKontokarte = kontokarte;
   }
}
