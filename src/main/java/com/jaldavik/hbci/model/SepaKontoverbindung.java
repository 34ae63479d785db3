package com.jaldavik.hbci.model;

/**
 * A SEPA account connection as the bank reports it (HISPA) or as an order names the sender.
 */
public class SepaKontoverbindung
{
   public boolean kontoverwendungSepa;

   public String iban;

   public String bic;

   public String kontonummer;

   public String unterkontomerkmal;

   public String laenderkennzeichen;

   public String blz;
}
