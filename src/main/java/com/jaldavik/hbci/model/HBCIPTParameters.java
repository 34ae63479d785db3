/*
 * Adds HBCI connection settings to the base protocol parameters: two naming strings, the HBCI
 * version, a URL, PIN and TAN format and length values, and two flags. equals first lets
 * ComProtocolParameters compare its own state, then requires the same runtime class, and then
 * compares all fourteen fields declared here.
 */
package com.jaldavik.hbci.model;

public class HBCIPTParameters extends ComProtocolParameters
{

   public String bezBenutzerKennung;

   public String bezKundenId;

   public int hbciVersion;

   public String url;

   public int pinLaenge;

   /**
    * These start at 0 and hold only what callers assign. equals compares each of them.
    */
   public int pinFormat = 0;

   public int pinLengthMin = 0;

   public int pinLengthMax = 0;

   public int pinMaxTransferLength = 0;

   public int tanFormat = 0;

   public int tanLengthMin = 0;

   public int tanLengthMax = 0;

   public boolean sendetKeineUpd;

   public boolean kundenIdErforderlich;


   @Override
   public boolean equals(final Object obj)
   {
      if (this == obj)
      {
         return true;
      }
      // The base class checks its own state first, so objects that differ only there are unequal.
      if (!super.equals(obj))
      {
         return false;
      }
      // getClass is used rather than instanceof, so an instance of a subclass never equals a plain
      // HBCIPTParameters, and equality stays symmetric.
      if (this.getClass() != obj.getClass())
      {
         return false;
      }
      final HBCIPTParameters other = (HBCIPTParameters) obj;
      // String fields are compared null-safely: two nulls match, while null against any value does
      // not.
      if (this.bezBenutzerKennung == null)
      {
         if (other.bezBenutzerKennung != null)
         {
            return false;
         }
      }
      else if (!this.bezBenutzerKennung.equals(other.bezBenutzerKennung))
      {
         return false;
      }
      if (this.bezKundenId == null)
      {
         if (other.bezKundenId != null)
         {
            return false;
         }
      }
      else if (!this.bezKundenId.equals(other.bezKundenId))
      {
         return false;
      }
      if (this.hbciVersion != other.hbciVersion)
      {
         return false;
      }
      if (this.kundenIdErforderlich != other.kundenIdErforderlich)
      {
         return false;
      }
      if (this.pinFormat != other.pinFormat)
      {
         return false;
      }
      if (this.pinLaenge != other.pinLaenge)
      {
         return false;
      }
      if (this.pinLengthMax != other.pinLengthMax)
      {
         return false;
      }
      if (this.pinLengthMin != other.pinLengthMin)
      {
         return false;
      }
      if (this.pinMaxTransferLength != other.pinMaxTransferLength)
      {
         return false;
      }
      if (this.sendetKeineUpd != other.sendetKeineUpd)
      {
         return false;
      }
      if (this.tanFormat != other.tanFormat)
      {
         return false;
      }
      if (this.tanLengthMax != other.tanLengthMax)
      {
         return false;
      }
      if (this.tanLengthMin != other.tanLengthMin)
      {
         return false;
      }
      if (this.url == null)
      {
         if (other.url != null)
         {
            return false;
         }
      }
      else if (!this.url.equals(other.url))
      {
         return false;
      }
      return true;
   }

}
