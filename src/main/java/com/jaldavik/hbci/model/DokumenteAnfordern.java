package com.jaldavik.hbci.model;

/**
 * The fund documents requested for one security.
 */
public class DokumenteAnfordern
{
   private final String isin;

   public DokumenteAnfordern(final String isin)
   {
      this.isin = isin;
   }

   public String getIsin()
   {
      return this.isin;
   }
}
