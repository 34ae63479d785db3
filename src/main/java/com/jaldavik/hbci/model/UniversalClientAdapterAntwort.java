/*
 * Holds reply data as a byte array together with an encryption flag. The getter returns the stored
 * array itself, so changes a caller makes to it show in this object.
 */
package com.jaldavik.hbci.model;

public class UniversalClientAdapterAntwort
{
   private boolean ucaDatenVerschluesselungskennzeichen;
   private byte[] ucaDaten;

   public boolean isUcaDatenVerschluesselungskennzeichen()
   {
      return this.ucaDatenVerschluesselungskennzeichen;
   }

   public void setUcaDatenVerschluesselungskennzeichen(boolean ucaDatenVerschluesselungskennzeichen)
   {
      this.ucaDatenVerschluesselungskennzeichen = ucaDatenVerschluesselungskennzeichen;
   }

   public byte[] getUcaDaten()
   {
      return this.ucaDaten;
   }

   public void setUcaDaten(byte[] ucaDaten)
   {
      this.ucaDaten = ucaDaten;
   }
}
