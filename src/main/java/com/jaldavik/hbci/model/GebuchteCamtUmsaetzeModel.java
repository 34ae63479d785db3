/*
 * Wraps the booked camt turnovers of a parser group. initWithSegment stores the group's Vector
 * itself, not a copy, and returns this so it can be chained after the no-argument constructor.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.GebuchteCamtUmsaetze;

import java.util.Vector;

public class GebuchteCamtUmsaetzeModel
{

   public Vector camtUmsaetzeGebucht;


   public GebuchteCamtUmsaetzeModel()
   {

   }


   public GebuchteCamtUmsaetzeModel(final GebuchteCamtUmsaetze gebuchteCamtUmsaetze)
   {
      this.initWithSegment(gebuchteCamtUmsaetze);
   }


   public GebuchteCamtUmsaetzeModel initWithSegment(final GebuchteCamtUmsaetze gebuchteCamtUmsaetze)
   {
      this.camtUmsaetzeGebucht = gebuchteCamtUmsaetze.camtUmsaetzeGebucht;
      return this;
   }

}
