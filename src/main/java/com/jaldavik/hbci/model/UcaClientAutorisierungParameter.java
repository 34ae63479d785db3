/*
 * Plain holder for the parameters of a client authorisation request: one manufacturer id string
 * and four integer settings, each read and written through its own getter and setter.
 */
package com.jaldavik.hbci.model;

public class UcaClientAutorisierungParameter
{
   private String herstellerId;
   /**
    * The int fields start at 0 until a setter runs, so a 0 cannot be told apart from a value that
    * was never set. herstellerId starts null.
    */
   private int signaturVerfahren;
   private int verschluesselungsVerfahren;
   private int schluesselnummer;
   private int schluesselversion;

   public String getHerstellerId()
   {
      return this.herstellerId;
   }

   public void setHerstellerId(String herstellerId)
   {
      this.herstellerId = herstellerId;
   }

   public int getSignaturVerfahren()
   {
      return this.signaturVerfahren;
   }

   public void setSignaturVerfahren(int signaturVerfahren)
   {
      this.signaturVerfahren = signaturVerfahren;
   }

   public int getVerschluesselungsVerfahren()
   {
      return this.verschluesselungsVerfahren;
   }

   public void setVerschluesselungsVerfahren(int verschluesselungsVerfahren)
   {
      this.verschluesselungsVerfahren = verschluesselungsVerfahren;
   }

   public int getSchluesselnummer()
   {
      return this.schluesselnummer;
   }

   public void setSchluesselnummer(int schluesselnummer)
   {
      this.schluesselnummer = schluesselnummer;
   }

   public int getSchluesselversion()
   {
      return this.schluesselversion;
   }

   public void setSchluesselversion(int schluesselversion)
   {
      this.schluesselversion = schluesselversion;
   }
}
