/*
 * Abstract base for a banking transaction that runs through execute with a Banking instance and
 * keeps a numeric status plus the list of return messages. Subclasses store the messages through
 * setRueckmeldungen. The check methods then count a message as an error when its code is at least
 * 9000.
 */
package com.jaldavik.hbci.model;

import com.jaldavik.hbci.Banking;
import com.jaldavik.mobile.android.base.sfchannel.smobs.communication.HTTPError;
import com.jaldavik.smob.connector.SCSException;
import com.jaldavik.smob.hbci.exception.HbciException;
import com.jaldavik.smob.hbci.exception.UserAbortException;

import hbci.parser.groups.Rueckmeldung1;

import java.util.List;

/**
 * Handles a transaction
 */

public abstract class Transaction implements TransactionState
{
   /**
    * Codes at or above this value count as errors: 9050 gives true, 3010 does not.
    */
   private static final int RUECKMELDUNG_FEHLER_SCHWELLE = 9000;

   protected int txStatus = 0;

   protected List<Rueckmeldung> rueckmeldungen;

   public int getTxStatus()
   {
      return this.txStatus;
   }

   public void setTxStatus(int txStatus)
   {
      this.txStatus = txStatus;
   }

   public abstract void execute(Banking banking) throws UserAbortException, HbciException, HTTPError, SCSException;

   public List<Rueckmeldung> getRueckmeldungen()
   {
      return this.rueckmeldungen;
   }

   public void setRueckmeldungen(List<Rueckmeldung> rueckmeldungen)
   {
      this.rueckmeldungen = rueckmeldungen;
   }

   public boolean hasRueckmeldungen()
   {
      // False for both a null list and an empty one, so callers need no separate null check.
      return this.rueckmeldungen != null && this.rueckmeldungen.size() > 0;
   }

   /**
    * true, wenn mindestens ein Fehler enthalten ist.
    */
   public boolean hasFehlerRueckmeldungen()
   {
      // The guard keeps the loop away from a null list. The loop returns at the first error code
      // without reading the rest.
      if (hasRueckmeldungen())
      {
         int size = this.rueckmeldungen.size();
         for (int i = 0; i < size; i++)
         {
            Rueckmeldung rgm = this.rueckmeldungen.get(i);
            if (rgm.getCode() >= RUECKMELDUNG_FEHLER_SCHWELLE)
            {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * true, wenn mindestens ein Fehler enthalten ist.
    */
   public static boolean hasFehlerRueckmeldungen(List<Rueckmeldung1> rueckmeldungen)
   {
      for (Rueckmeldung1 rgm : rueckmeldungen)
      {
         if (rgm.rueckmeldungscode >= RUECKMELDUNG_FEHLER_SCHWELLE)
         {
            return true;
         }
      }
      return false;
   }
}
