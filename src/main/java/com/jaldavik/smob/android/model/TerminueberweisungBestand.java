/*
 * Represents a stored scheduled transfer built from an HBCI SepaTransfer and its account, and
 * converts it into TransferData. The constructor copies the SEPA values into public fields, with
 * blz holding the receiver BIC and kontonummer the receiver IBAN, and sets type to TUE_TYP_SEPA.
 * getTransferData maps these fields onto a new TransferData.
 */
package com.jaldavik.smob.android.model;

import com.jaldavik.hbci.model.SepaTransfer;
import com.jaldavik.smob.android.filter.FilterHBCIBasissatz;
import com.jaldavik.smob.android.lib.MessageUtils;

import java.util.Calendar;

import app.strings.O;

public class TerminueberweisungBestand implements UeberweisungBestand
{
   private long id;
   public static final int TUE_TYP_NATIONAL = 0;
   public static final int TUE_TYP_SEPA = 1;

   /**
    * -1 means no text key; the SEPA constructor sets both keys to -1.
    */
   public int textschluessel = -1;
   public int textschluesselErgaenzung = -1;
   /**
    * Defaults to true; the constructor overwrites both flags with the change and delete flags of
    * the SEPA order.
    */
   public boolean sepaIsChangeable = true;
   public boolean sepaIsDeletable = true;
   public String blz;
   public String kontonummer;
   public String blzAuftraggeber;
   public String kontonummerAuftraggeber;
   public Calendar datum;
   public String auftragsidentifikation;
   public String name1;
   public String name2;
   public String betrag;
   public String vwz;
   public String sepaDescriptor;
   public String sepaPainMessage;
   /**
    * The account the order belongs to; it is not copied into TransferData.
    */
   public Konto konto;
   public int type;

   public TerminueberweisungBestand(SepaTransfer sepaUeberweisung, Konto konto)
   {
      blz = sepaUeberweisung.receiverBic;
      kontonummer = sepaUeberweisung.receiverIban;
      blzAuftraggeber = sepaUeberweisung.senderBlz;
      kontonummerAuftraggeber = sepaUeberweisung.senderKontonummer;
      datum = sepaUeberweisung.ausfuehrungsdatum;
      auftragsidentifikation = sepaUeberweisung.auftragsidentifikation;
      name1 = sepaUeberweisung.receiverName;
      name2 = O.a(4377);
      // The amount is stored as formatted text and later passed as text to TransferData.setAmount.
      betrag = MessageUtils.formatAmount(sepaUeberweisung.amount);
      textschluessel = -1;
      textschluesselErgaenzung = -1;
      vwz = sepaUeberweisung.reference;
      sepaDescriptor = sepaUeberweisung.sepaDescriptor;
      sepaPainMessage = sepaUeberweisung.sepaPainMessage;
      sepaIsChangeable = sepaUeberweisung.auftragAenderbar;
      sepaIsDeletable = sepaUeberweisung.auftragLoeschbar;
      this.konto = konto;
      type = TerminueberweisungBestand.TUE_TYP_SEPA;
   }

   /**
    * The constructor does not set the id, so it stays 0 until setId is called.
    */
   public void setId(long id)
   {
      this.id = id;
   }

   @Override
   public long getId()
   {
      return id;
   }

   /**
    * Receiver name and purpose pass through the HBCI input filter. name2, the text keys and the
    * sender bank code and account number are not copied into the transfer data. The SEPA flag
    * follows type.
    */
   @Override
   public TransferData getTransferData()
   {
      TransferData transfer = new TransferData();
      transfer.setReceiverWithInputFilter(name1, new FilterHBCIBasissatz());
      transfer.bankCode = blz;
      transfer.accNumber = kontonummer;
      transfer.setAmount(betrag);

      transfer.setPurposeLinesWithFilter(vwz, new FilterHBCIBasissatz());
      transfer.firstExecDate = datum;
      transfer.transferId = auftragsidentifikation;
      transfer.sepaDescriptor = sepaDescriptor;
      transfer.sepaPainMessage = sepaPainMessage;
      transfer.sepaIsChangeable = sepaIsChangeable;
      transfer.sepaIsDeletable = sepaIsDeletable;
      // The constructor shown always sets type to SEPA, so transfers built from it are marked as
      // SEPA.
      transfer.setIsSepaTransfer(type == TUE_TYP_SEPA);

      return transfer;
   }
}
