/*
 * Holds the fields of one transfer order: amount, receiver account, bank code and name, purpose
 * lines, a text key and an optional TAN medium. The three constructors differ in argument order
 * and in how they set the currency and purpose lines. The six-argument string form delegates to
 * the first constructor with a null TAN medium.
 */
package com.jaldavik.hbci.model;

import com.jaldavik.smob.hbci.messages.TanMediumDescription;

import java.util.Vector;

import app.strings.O;

/*
 * Model one Transfer
 */

public class Transfer
{
   public String currency;
   
   public Vector vwz = new Vector();
   public String amount;
   public String receiverAccount;
   public String receiverBankCodeNumber;
   public String receiverName;
   /**
    * Defaults to 51, and no constructor changes it.
    */
   public int textschluessel = 51;
   public int textschluesselErgaenzung = -1;
   
   public TanMediumDescription tanMedium;
   
   public Transfer(String amount, String receiverAccount,
                   String receiverBankCodeNumber, String receiverName,
                   String vwz, String vwz2, TanMediumDescription tanMedium)
   {
      this.currency = O.a(16398);
      this.amount = amount;
      this.receiverAccount = receiverAccount;
      this.receiverBankCodeNumber = receiverBankCodeNumber;
      this.receiverName = receiverName;
      
      // Only non-null purpose lines are added, so ("A", null) leaves vwz holding just "A".
      if(vwz != null)
         this.vwz.addElement(vwz);
      
      if(vwz2 != null)
         this.vwz.addElement(vwz2);
      
      this.tanMedium = tanMedium;
   }

   /**
    * Note the argument order here: name first, amount fourth. The caller's Vector replaces the
    * default one and is shared, not copied, and a null argument leaves vwz null.
    */
   public Transfer(String receiverName, 
         String receiverAccount,
         String receiverBankCodeNumber,
         String amount,
         Vector vwz,
         TanMediumDescription tanMedium)
   {
      this.currency = "EUR";
      this.receiverName = receiverName;
      this.receiverAccount = receiverAccount;
      this.receiverBankCodeNumber = receiverBankCodeNumber;
      this.amount = amount;
      this.vwz = vwz;
      this.tanMedium = tanMedium;
   }

   public Transfer(String amount, String receiverAccount,
                   String receiverBankCodeNumber, String receiverName,
                   String vwz, String vwz2)
   {
      this(amount, receiverAccount, receiverBankCodeNumber, receiverName, vwz, vwz2, null);
   }


}
