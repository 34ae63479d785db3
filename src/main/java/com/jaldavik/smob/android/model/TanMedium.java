/*
 * Models a TAN medium with a local id and converts between it and the HBCI TanMediumDescription.
 * The medium class decides which description values go into label1 and label2. For classes M and
 * L, the constructor takes the medium text plus the hidden phone number or the list number; for A
 * it takes the text with an empty label2. getTanMediumDescription builds a new description from
 * the stored values.
 */
package com.jaldavik.smob.android.model;

import com.jaldavik.smob.hbci.messages.TanMediumDescription;

import app.strings.O;

public class TanMedium
{
   /**
    * Starts at 0 and changes only through setId.
    */
   private long id = 0;
   private String name;
   private String mediumClass;
   private String state;
   private String label1;
   private String label2;

   public TanMedium()
   {
   }

   /**
    * Class matching ignores case. For any class not listed, both labels stay null.
    */
   public TanMedium(TanMediumDescription desc)
   {
      name = desc.getTanMediumText();
      mediumClass = desc.getTanMediumClass();
      state = desc.getState();

      if (O.a(18895).equalsIgnoreCase(desc.getTanMediumClass()))
      {
         label1 = desc.getCardNumber();
         label2 = desc.getCardNumberFollow();
      }
      else if ("M".equalsIgnoreCase(desc.getTanMediumClass()))
      {
         label1 = desc.getTanMediumText();
         label2 = desc.getPhoneNumberHide();
      }
      else if ("L".equalsIgnoreCase(desc.getTanMediumClass()))
      {
         label1 = desc.getTanMediumText();
         label2 = desc.getListNumber();
      }
      else if ("A".equalsIgnoreCase(desc.getTanMediumClass()))
      {
         label1 = desc.getTanMediumText();
         label2 = "";
      }
   }

   /**
    * Name, class and state are always copied back. For G, both labels return as card numbers. For
    * M and L only label2 is written back, since in the constructor label1 repeats the medium text.
    * Any other class gets no label fields.
    */
   public TanMediumDescription getTanMediumDescription()
   {
      TanMediumDescription desc = new TanMediumDescription();
      desc.setTanMediumText(name);
      desc.setTanMediumClass(mediumClass);
      desc.setState(state);

      if ("G".equalsIgnoreCase(mediumClass))
      {
         desc.setCardNumber(label1);
         desc.setCardNumberFollow(label2);
      }
      else if ("M".equalsIgnoreCase(mediumClass))
      {
         desc.setPhoneNumberHide(label2);
      }
      else if ("L".equalsIgnoreCase(mediumClass))
      {
         desc.setListNumber(label2);
      }
      return desc;
   }

   public long getId()
   {
      return id;
   }

   public void setId(long id)
   {
      this.id = id;
   }

   public String getName()
   {
      return name;
   }

   public void setName(String name)
   {
      this.name = name;
   }

   public String getMediumClass()
   {
      return mediumClass;
   }

   public void setMediumClass(String mediumClass)
   {
      this.mediumClass = mediumClass;
   }

   public String getState()
   {
      return state;
   }

   public void setState(String state)
   {
      this.state = state;
   }

   public String getLabel1()
   {
      return label1;
   }

   public void setLabel1(String label1)
   {
      this.label1 = label1;
   }

   public String getLabel2()
   {
      return label2;
   }

   public void setLabel2(String label2)
   {
      this.label2 = label2;
   }
}
