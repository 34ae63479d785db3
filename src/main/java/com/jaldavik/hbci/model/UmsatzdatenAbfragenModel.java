/*
 * Collects the criteria for a turnover query on a depot: the depot account, an ISIN, a date range,
 * a filter string, turnover types, an entry limit and a continuation point. All fields start null
 * and are set through setters. initFromBpd also stores a DIDFUS parameter segment and returns the
 * same instance, so the call can be chained right after construction.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.Umsatzarten;
import hbci.parser.segments.DIDFUS;

import java.util.Calendar;

/**
 * Model UmsatzdatenAbfragenModel
 */
public class UmsatzdatenAbfragenModel
{
   /**
    * Written only by initFromBpd; no accessor in this class returns it.
    */
   private DIDFUS bpdParam = null;

   private Kontoverbindung depot;

   private String isin;

   private Calendar vonDatum;

   private Calendar bisDatum;

   private String filterAutomatischeUmschichtung;

   private Umsatzarten umsatzarten;

   /**
    * Boxed, so it can be null as well as 0; the getter and setter pass null through unchanged.
    */
   private Integer maximaleAnzahlEintraege;

   /**
    * Passed in and out as an opaque string, with no checks.
    */
   private String aufsetzpunkt;

   public Kontoverbindung getDepot()
   {
      return this.depot;
   }

   public void setDepot(Kontoverbindung depot)
   {
      this.depot = depot;
   }

   public String getIsin()
   {
      return this.isin;
   }

   public void setIsin(String isin)
   {
      this.isin = isin;
   }

   public Calendar getVonDatum()
   {
      return this.vonDatum;
   }

   public void setVonDatum(Calendar vonDatum)
   {
      this.vonDatum = vonDatum;
   }

   public Calendar getBisDatum()
   {
      return this.bisDatum;
   }

   public void setBisDatum(Calendar bisDatum)
   {
      this.bisDatum = bisDatum;
   }

   public String getFilterAutomatischeUmschichtung()
   {
      return this.filterAutomatischeUmschichtung;
   }

   public void setFilterAutomatischeUmschichtung(String filterAutomatischeUmschichtung)
   {
      this.filterAutomatischeUmschichtung = filterAutomatischeUmschichtung;
   }

   public Umsatzarten getUmsatzarten()
   {
      return this.umsatzarten;
   }

   public void setUmsatzarten(Umsatzarten umsatzarten)
   {
      this.umsatzarten = umsatzarten;
   }

   public Integer getMaximaleAnzahlEintraege()
   {
      return this.maximaleAnzahlEintraege;
   }

   public void setMaximaleAnzahlEintraege(Integer maximaleAnzahlEintraege)
   {
      this.maximaleAnzahlEintraege = maximaleAnzahlEintraege;
   }

   public String getAufsetzpunkt()
   {
      return this.aufsetzpunkt;
   }

   public void setAufsetzpunkt(String aufsetzpunkt)
   {
      this.aufsetzpunkt = aufsetzpunkt;
   }

   public UmsatzdatenAbfragenModel initFromBpd(DIDFUS bpdParam)
   {
      this.bpdParam = bpdParam;
      return this;
   }
}
