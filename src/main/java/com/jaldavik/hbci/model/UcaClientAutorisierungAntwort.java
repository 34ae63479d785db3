/*
 * Holds the reply to a client authorisation: key data, an encryption flag and two further byte
 * arrays, all set and read through plain accessors.
 */
package com.jaldavik.hbci.model;

public class UcaClientAutorisierungAntwort
{
   private byte[] schluesseldaten;
   private boolean ucaDatenVerschluesselungskennzeichen;
   private byte[] bpdUca;
   private byte[] updUca;

   /**
    * Returns the stored array itself, so writes into it change this object. The same holds for the
    * other array getters and for the arrays passed to the setters.
    */
   public byte[] getSchluesseldaten()
   {
      return this.schluesseldaten;
   }

   public void setSchluesseldaten(byte[] schluesseldaten)
   {
      this.schluesseldaten = schluesseldaten;
   }

   public boolean isUcaDatenVerschluesselungskennzeichen()
   {
      return this.ucaDatenVerschluesselungskennzeichen;
   }

   public void setUcaDatenVerschluesselungskennzeichen(boolean ucaDatenVerschluesselungskennzeichen)
   {
      this.ucaDatenVerschluesselungskennzeichen = ucaDatenVerschluesselungskennzeichen;
   }

   public byte[] getBpdUca()
   {
      return this.bpdUca;
   }

   public void setBpdUca(byte[] bpdUca)
   {
      this.bpdUca = bpdUca;
   }

   public byte[] getUpdUca()
   {
      return this.updUca;
   }

   public void setUpdUca(byte[] updUca)
   {
      this.updUca = updUca;
   }
}
