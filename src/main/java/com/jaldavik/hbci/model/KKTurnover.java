/*
 * A Turnover subtype that wraps one parsed credit-card account entry. There is no setter, so with
 * the no-argument constructor getUmsatz always returns null.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.UmsatzKreditkartenkonto2;

public class KKTurnover extends Turnover
{

   private UmsatzKreditkartenkonto2 umsatz;


   public KKTurnover()
   {
      super();
   }


   /**
    * @param umsatz
    */
   public KKTurnover(final UmsatzKreditkartenkonto2 umsatz)
   {
      super();
      this.umsatz = umsatz;
   }


   /**
    * @return Returns the umsatz.
    */
   public UmsatzKreditkartenkonto2 getUmsatz()
   {
      return this.umsatz;
   }

}
