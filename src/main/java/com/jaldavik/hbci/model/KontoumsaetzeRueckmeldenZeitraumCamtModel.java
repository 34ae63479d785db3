package com.jaldavik.hbci.model;

import hbci.parser.segments.HICAZ;

/**
 * The answer to a camt turnover request (HICAZ): the booked camt documents and, if the bank sent
 * any, the document of not yet booked turnovers. Both stay null until initWithSegment.
 */
public class KontoumsaetzeRueckmeldenZeitraumCamtModel
{
   private GebuchteCamtUmsaetzeModel gebuchteCamtUmsaetze = null;

   private byte[] nichtGebuchteCamtUmsaetze = null;

   public KontoumsaetzeRueckmeldenZeitraumCamtModel initWithSegment(final HICAZ segment)
   {
      if (segment.gebuchteCamtUmsaetze != null)
      {
         this.gebuchteCamtUmsaetze = new GebuchteCamtUmsaetzeModel(segment.gebuchteCamtUmsaetze);
      }
      if (segment.nichtGebuchteCamtUmsaetze != null)
      {
         this.nichtGebuchteCamtUmsaetze = segment.nichtGebuchteCamtUmsaetze.copyFullStreamToByteArray();
      }
      return this;
   }

   public GebuchteCamtUmsaetzeModel getGebuchteCamtUmsaetze()
   {
      return this.gebuchteCamtUmsaetze;
   }

   public byte[] getNichtGebuchteCamtUmsaetze()
   {
      return this.nichtGebuchteCamtUmsaetze;
   }
}
