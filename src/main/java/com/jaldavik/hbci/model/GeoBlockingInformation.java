/*
 * Holds one country's geo-blocking entry: a country key, an optional name, a release indicator, a
 * status and a validity range, all read and written through getters and setters. An instance can
 * be built empty, from the parser group of the same simple name, or from explicit values.
 */
package com.jaldavik.hbci.model;

import hbci.parser.types.HbciDate;

public class GeoBlockingInformation
{

   /**
    * FREIGEBEN and FREIGABE_LOESCHEN are single-letter string codes. Nothing in this class checks
    * freigabeKennzeichen against them.
    */
   public static final String FREIGEBEN = "F";

   public static final String FREIGABE_LOESCHEN = "L";

   /**
    * Status codes 1 to 3. The constructors and the setter accept any int, and the no-argument
    * constructor stores 0, which is none of them.
    */
   public static final int STATUS_NICHT_AENDERBAR = 1;

   public static final int STATUS_FREIGEGEBEN = 2;

   public static final int STATUS_GESPERRT = 3;

   private String laenderschluessel;

   private String laendername;

   private String freigabeKennzeichen;

   private int freigabeStatus;

   private HbciDate gueltigAb;

   private HbciDate gueltigBis;


   public GeoBlockingInformation()
   {
      this.freigabeStatus = 0;
   }


   /**
    * The fully qualified name is needed because the parser group has the same simple name as this
    * class. Only the key, status and dates are taken, so laendername and freigabeKennzeichen stay
    * null until set. The HbciDate objects are shared, not copied.
    */
   public GeoBlockingInformation(final hbci.parser.groups.GeoBlockingInformation geoBlockingInformation)
   {
      this.freigabeStatus = 0;
      this.laenderschluessel = geoBlockingInformation.laenderschluessel;
      this.freigabeStatus = geoBlockingInformation.freigabeStatus;
      this.gueltigAb = geoBlockingInformation.gueltigAb;
      this.gueltigBis = geoBlockingInformation.gueltigBis;
   }


   public GeoBlockingInformation(final String laenderschluessel, final int freigabeStatus,
      final HbciDate gueltigAb, final HbciDate gueltigBis)
   {
      this.laenderschluessel = laenderschluessel;
      this.freigabeStatus = freigabeStatus;
      this.gueltigAb = gueltigAb;
      this.gueltigBis = gueltigBis;
   }


   public String getLaenderschluessel()
   {
      return this.laenderschluessel;
   }


   public void setLaenderschluessel(final String laenderschluessel)
   {
      this.laenderschluessel = laenderschluessel;
   }


   public String getLaendername()
   {
      return this.laendername;
   }


   public void setLaendername(final String laendername)
   {
      this.laendername = laendername;
   }


   public String getFreigabeKennzeichen()
   {
      return this.freigabeKennzeichen;
   }


   public void setFreigabeKennzeichen(final String freigabeKennzeichen)
   {
      this.freigabeKennzeichen = freigabeKennzeichen;
   }


   public int getFreigabeStatus()
   {
      return this.freigabeStatus;
   }


   public void setFreigabeStatus(final int freigabeStatus)
   {
      this.freigabeStatus = freigabeStatus;
   }


   public HbciDate getGueltigAb()
   {
      return this.gueltigAb;
   }


   public void setGueltigAb(final HbciDate gueltigAb)
   {
      this.gueltigAb = gueltigAb;
   }


   public HbciDate getGueltigBis()
   {
      return this.gueltigBis;
   }


   public void setGueltigBis(final HbciDate gueltigBis)
   {
      this.gueltigBis = gueltigBis;
   }
}
