/*
 * Holds an ordered, serializable list of label, content and transition-name triples shown in a TAN
 * dialog. Callers add fields one at a time or through the fixed Deka layouts, then read them back
 * by index or as the list itself. The index getters throw IndexOutOfBoundsException for any index
 * outside 0 to getLength() - 1.
 */
package com.jaldavik.smob.android.model;

import com.jaldavik.smob.android.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.strings.O;

public class TanDialogFields implements Serializable
{
   private static final long serialVersionUID = -6408898622103178281L;

   /**
    * Insertion order is display order, and duplicate labels are not checked.
    */
   private final List<TanDialogField> fields;

   public TanDialogFields()
   {
      fields = new ArrayList<TanDialogField>();
   }

   /**
    * label is a string resource id, content is the value shown, and transition is the name stored
    * with the field, usually one of TanFieldTransitionNames.
    */
   public void addField(int label, String content, String transition)
   {
      fields.add(new TanDialogField(label, content, transition));
   }

   public int getLength()
   {
      return fields.size();
   }

   public int getLabelId(int index)
   {
      return fields.get(index).getLabel();
   }

   public String getContent(int index)
   {
      return fields.get(index).getContent();
   }

   public String getTransitionName(int index)
   {
      return fields.get(index).getTransitionName();
   }

   /**
    * Always adds four fields. The amount and the date are added only when they are non-null and
    * non-empty, so the layout has four to six fields; an empty termin gives five.
    */
   public void setFieldsForDkdfo(String isin, String bezeichnung, String unterdepot, String menge,
         String betrag, String termin)
   {
      addField(R.string.deka_tandialog_isin, isin, TanFieldTransitionNames.DEKA_ISIN);
      addField(R.string.deka_tandialog_bezeichnung, bezeichnung, TanFieldTransitionNames.DEKA_DESC);
      addField(R.string.deka_tandialog_unterdepot, unterdepot, TanFieldTransitionNames.DEKA_SUBDEPO);
      addField(R.string.deka_tandialog_menge, menge, TanFieldTransitionNames.DEKA_SUMAMOUNT);
      
      if (betrag != null && betrag.length() > 0)
         addField(R.string.deka_tandialog_betrag, betrag, TanFieldTransitionNames.DEKA_AMOUNT);

      if (termin != null && termin.length() > 0)
         addField(R.string.deka_tandialog_termin, termin, TanFieldTransitionNames.DEKA_APPOINTMENT);
   }

   /**
    * Adds five fixed fields, with the menge argument shown under the rate label.
    */
   public void setFieldsForDkdfe(String isin, String bezeichnung, String unterdepot, String menge,
         String turnus)
   {
      addField(R.string.deka_tandialog_isin, isin, O.a(15448));
      addField(R.string.deka_tandialog_bezeichnung, bezeichnung, TanFieldTransitionNames.DEKA_DESC);
      addField(R.string.deka_tandialog_unterdepot, unterdepot, TanFieldTransitionNames.DEKA_SUBDEPO);
      addField(R.string.deka_tandialog_rate, menge, TanFieldTransitionNames.DEKA_RATE);
      addField(R.string.deka_tandialog_turnus, turnus, TanFieldTransitionNames.DEKA_TURNUS);
   }

   /**
    * Adds three fixed fields, plus the amount when it is non-null and non-empty.
    */
   public void setFieldsForDkdfl(String isin, String bezeichnung, String unterdepot, String betrag)
   {
      addField(R.string.deka_tandialog_isin, isin, TanFieldTransitionNames.DEKA_ISIN);
      addField(R.string.deka_tandialog_bezeichnung, bezeichnung, TanFieldTransitionNames.DEKA_DESC);
      addField(R.string.deka_tandialog_unterdepot, unterdepot, TanFieldTransitionNames.DEKA_SUBDEPO);
      
      if (betrag != null && betrag.length() > 0)
         addField(R.string.deka_tandialog_betrag, betrag, TanFieldTransitionNames.DEKA_AMOUNT);
 
   }


   /**
    * Returns the internal list itself, so changes made through it change this object.
    */
   public List<TanDialogField> getFields()
   {
      return fields;
   }

   /**
    * Immutable field value; all three parts are set once in the constructor.
    */
   public static class TanDialogField implements Serializable
   {
      private final int label;
      private final String content;
      private final String transitionName;

      public TanDialogField(int label, String content, String transitionName)
      {
         this.label = label;
         this.content = content;
         this.transitionName = transitionName;
      }

      public int getLabel()
      {
         return label;
      }

      public String getContent()
      {
         return content;
      }

      public String getTransitionName()
      {
         return transitionName;
      }
   }
}
