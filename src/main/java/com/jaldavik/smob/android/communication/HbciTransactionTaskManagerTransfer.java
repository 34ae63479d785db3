/*
 * Builds and submits SEPA transfer-related HBCI business transactions for one account. These cover
 * single, instant, scheduled and standing-order transfers with their change, delete and inventory
 * variants, plus whitelist entries and phone-to-phone payments. Each public execute method
 * prepares a UI helper (cancelability, TAN dialog fields, progress title, landing-page flag) and
 * has HbciTransactionFactory build exactly one BusinessTransaction. It wraps that transaction in a
 * Vector and hands it to the inherited executeMultiTransactions, and most methods then record a
 * tracking event. The instant-payment path first patches the user's BPD through addIPZBpdsForFi,
 * so the segments it adds are present before the transaction is created.
 */
package com.jaldavik.smob.android.communication;

import android.content.Context;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.hbci.model.KeepAllBpdUpdHandler;
import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelper;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TanDialogFields;
import com.jaldavik.smob.android.model.TransferData;

import hbci.parser.HbciParserException;
import hbci.parser.segments.DIIPCS1;
import hbci.parser.segments.HIIPSS1;
import hbci.parser.segments.HIIPZS1;

import java.util.Vector;

import app.strings.O;

/**
 * Handles transactions like "Ueberweisung", "Dauerauftrag",
 * "Terminueberweisung", "instant Payment"
 * 
 */

public class HbciTransactionTaskManagerTransfer extends
      HbciTransactionTaskManager {
   /**
    * Applies the helper settings shared by most execute methods. monitorTransferState becomes the
    * landing-page flag and is passed together with transferData. The inventory queries at the end
    * of the class pass false here, with null transferData and null TAN fields.
    */
   private void setupUiHelper(final HbciTransactionTaskUiHelper uiHelper,
         final TransferData transferData,
         final TanDialogFields tanDialogFields, final String dialogTitle,
         final boolean monitorTransferState) {
      uiHelper.setIsCancelable(true);
      uiHelper.setTanDialogFields(tanDialogFields);
      uiHelper.setProgressDialogTitle(dialogTitle);
      uiHelper.setHasLandingPage(monitorTransferState, transferData);
   }

   /**
    * Single funnel to the inherited executeMultiTransactions, which takes the arguments in a
    * different order. Every execute method routes its one-element list through here.
    */
   private void executeTransfer(final Vector<BusinessTransaction> transactions,
         final HbciTransactionTaskUiHelper tanHelper,
         final Konto touchedAccount, final Context context) {
      executeMultiTransactions(transactions, touchedAccount, tanHelper, context);
   }

   /**
    * Submits a single SEPA transfer with a cancelable dialog and the landing page enabled. The
    * tracking event is recorded right after the task is handed off, without checking any result.
    */
   public void executeHKCSS(final HbciTransactionTaskUiHelper tanHelper,
         final Konto touchedAccount, final TransferData transferData,
         final TanDialogFields tanDialogFields, final Context context) {
      setupUiHelper(tanHelper, transferData, tanDialogFields,
            context.getString(R.string.titel_ueberweisung), true);
      Vector<BusinessTransaction> transactionList = new Vector<BusinessTransaction>();
      BusinessTransaction ueberweisung = HbciTransactionFactory
            .createSepaUeberweisungTransaction(touchedAccount, transferData);
      transactionList.add(ueberweisung);
      executeTransfer(transactionList, tanHelper, touchedAccount, context);
      TrackingUtils.track(TrackingEvent.T_HKCCS);
   }

   /**
    * Takes the concrete HbciTransactionTaskUiHelperImpl rather than the interface. addIPZBpdsForFi
    * must run before the factory call, so the instant-payment segments are already in the user's
    * BPD when the transaction is created and sent.
    */
   public void executeHKIPZ(final HbciTransactionTaskUiHelperImpl tanHelper,
         final Konto touchedAccount, final TransferData transferData,
         final TanDialogFields tanDialogFields, final Context context) {
      setupUiHelper(tanHelper, transferData, tanDialogFields,
            context.getString(R.string.instant_payment_title), true);
      addIPZBpdsForFi(touchedAccount);
      Vector<BusinessTransaction> transactionList = new Vector<BusinessTransaction>();
      BusinessTransaction ueberweisung = HbciTransactionFactory
            .createSepaInstantPaymentTransaction(touchedAccount, transferData);
      transactionList.add(ueberweisung);
      executeTransfer(transactionList, tanHelper, touchedAccount, context);
      TrackingUtils.track(TrackingEvent.T_HKIPZ);
   }

   /**
    * Injects the instant payment segments into the BPD at runtime when they
    * are missing there.
    */
   public static void addIPZBpdsForFi(Konto diKonto) {
      // The same pattern repeats for each of the three segments. If getComProtocol returns -1 for
      // the key, the raw segment string is added to the handler and the parsed segment is stored,
      // both under the first argument 3. The cast requires the handler to be a
      // KeepAllBpdUpdHandler; any other type throws ClassCastException. A segment whose probe
      // returns something other than -1 is left untouched.
      final Benutzer hbciBenutzer = diKonto.getHbciBenutzer();
      // only done for Rz 8
      if (hbciBenutzer.bank.hbciPtParameters.rzId != 8) {
         // For any other rzId the BPD is not modified at all.
         return;
      }
      // The first probe uses the key returned by O.a(1117), while the next two use the literals
      // IPZ and IPC. Each probe guards exactly one segment.
      if (hbciBenutzer.bpdUpdHandler.getComProtocol(O.a(1117)) == -1) {
         // The segment text uses HBCI syntax. ? escapes the colons inside the pain.001.001.03 URN,
         // + and : separate elements, and the trailing apostrophe ends the segment.
         String dhiipss1 = "HIIPSS:1:1:4+1+1+1:10:urn?:iso?:std?:iso?:20022?:tech?:xsd?:pain.001.001.03'";
         ((KeepAllBpdUpdHandler) (hbciBenutzer.bpdUpdHandler)).addBpdAsString(
               3,
               "HIIPSS1", dhiipss1);
         // getBytes() uses the platform default charset; the text is plain ASCII, so the bytes
         // match the characters. If parsing throws HbciParserException, it is swallowed. The
         // string form added just above then stays in the handler, and the method moves on to the
         // next segment.
         try {
            hbciBenutzer.bpdUpdHandler.storeBpdSegment(
                  3,
                  HIIPSS1.createSegment(dhiipss1.getBytes()));
         } catch (final HbciParserException e) {
         }
      }
      // Same pattern for the HIIPZS segment, keyed by IPZ. Its text differs from HIIPSS only by an
      // empty field where HIIPSS carries 10.
      if (hbciBenutzer.bpdUpdHandler.getComProtocol("IPZ") == -1) {
         String dhiipzs1 = "HIIPZS:1:1:4+1+1+1::urn?:iso?:std?:iso?:20022?:tech?:xsd?:pain.001.001.03'";
         ((KeepAllBpdUpdHandler) (hbciBenutzer.bpdUpdHandler)).addBpdAsString(
               3,
               "HIIPZS1", dhiipzs1);
         try {
            hbciBenutzer.bpdUpdHandler
                  .storeBpdSegment(
                        3,
                        HIIPZS1.createSegment(dhiipzs1.getBytes()));
         } catch (final HbciParserException e) {
         }
      }
      // Same pattern for the DIIPCS segment, keyed by IPC. Its parameter text matches HIIPZS apart
      // from the segment name.
      if (hbciBenutzer.bpdUpdHandler.getComProtocol("IPC") == -1) {
         final String dhiics1 = "DIIPCS:1:1:4+1+1+1::urn?:iso?:std?:iso?:20022?:tech?:xsd?:pain.001.001.03'";
         ((KeepAllBpdUpdHandler) (hbciBenutzer.bpdUpdHandler)).addBpdAsString(
               3,
               "DIIPCS1", dhiics1);
         try {
            hbciBenutzer.bpdUpdHandler.storeBpdSegment(
                  3,
                  DIIPCS1.createSegment(dhiics1.getBytes()));
         } catch (final HbciParserException e) {
         }
      }
   }

   /**
    * Submits a scheduled transfer. The flow matches executeHKCSS; only the factory call, the
    * dialog title and the tracking event differ.
    */
   public void executeHKCSE(final HbciTransactionTaskUiHelper tanHelper,
         final Konto touchedAccount, final TransferData transferData,
         final TanDialogFields tanDialogFields, final Context context) {
      setupUiHelper(tanHelper, transferData, tanDialogFields,
            context.getString(R.string.terminueberweisung_einreichen), true);

      Vector<BusinessTransaction> transactionList = new Vector<BusinessTransaction>();
      BusinessTransaction terminUeberweisung = HbciTransactionFactory
            .createSepaTerminueberweisungEinreichenTransaction(touchedAccount,
                  transferData);
      transactionList.add(terminUeberweisung);
      executeTransfer(transactionList, tanHelper, touchedAccount, context);
      TrackingUtils.track(TrackingEvent.T_HKCSE);
   }

   /**
    * Sets up a standing order with the same setup, build, submit and track sequence.
    */
   public void executeHKCDE(final HbciTransactionTaskUiHelper tanHelper,
         final Konto touchedAccount, final TransferData transferData,
         final TanDialogFields tanDialogFields, final Context context) {
      setupUiHelper(tanHelper, transferData, tanDialogFields,
            context.getString(R.string.titel_dauerauftrag_einrichten), true);

      Vector<BusinessTransaction> transactionList = new Vector<BusinessTransaction>();
      BusinessTransaction dauerauftrag = HbciTransactionFactory
            .createSepaDauerauftragTransaction(touchedAccount, transferData);
      transactionList.add(dauerauftrag);
      executeTransfer(transactionList, tanHelper, touchedAccount, context);
      TrackingUtils.track(TrackingEvent.T_HKCDE);
   }

   /**
    * Changes a standing order. transferData is passed unchanged both to the helper's landing page
    * and to the factory.
    */
   public void executeHKCDN(final HbciTransactionTaskUiHelper tanHelper,
         final Konto touchedAccount, final TransferData transferData,
         final TanDialogFields tanDialogFields, final Context context) {
      setupUiHelper(tanHelper, transferData, tanDialogFields,
            context.getString(R.string.titel_dauerauftrag_aendern), true);

      Vector<BusinessTransaction> transactionList = new Vector<BusinessTransaction>();
      BusinessTransaction dauerauftragAendern = HbciTransactionFactory
            .createSepaDauerauftragAendernTransaction(touchedAccount,
                  transferData);
      transactionList.add(dauerauftragAendern);
      executeTransfer(transactionList, tanHelper, touchedAccount, context);
      TrackingUtils.track(TrackingEvent.T_HKCDN);
   }

   /**
    * Deletes a standing order. The landing page stays enabled, as for the other submitting
    * methods.
    */
   public void executeHKCDL(final HbciTransactionTaskUiHelper tanHelper,
         final Konto touchedAccount, final TransferData transferData,
         final TanDialogFields tanDialogFields, final Context context) {
      setupUiHelper(tanHelper, transferData, tanDialogFields,
            context.getString(R.string.dauerauftrag_loeschen), true);

      Vector<BusinessTransaction> transactionList = new Vector<BusinessTransaction>();
      BusinessTransaction dauerauftragLoeschen = HbciTransactionFactory
            .createSepaDauerauftragLoeschenTransaction(touchedAccount,
                  transferData);
      transactionList.add(dauerauftragLoeschen);
      executeTransfer(transactionList, tanHelper, touchedAccount, context);
      TrackingUtils.track(TrackingEvent.T_HKCDL);
   }

   /**
    * Changes a scheduled transfer with the same sequence as executeHKCSE.
    */
   public void executeHKCSA(final HbciTransactionTaskUiHelper tanHelper,
         final Konto touchedAccount, final TransferData transferData,
         final TanDialogFields tanDialogFields, final Context context) {
      setupUiHelper(tanHelper, transferData, tanDialogFields,
            context.getString(R.string.terminueberweisung_aendern), true);

      Vector<BusinessTransaction> transactionList = new Vector<BusinessTransaction>();
      BusinessTransaction terminUeberweisungAendern = HbciTransactionFactory
            .createSepaTerminueberweisungAendernTransaction(touchedAccount,
                  transferData);
      transactionList.add(terminUeberweisungAendern);
      executeTransfer(transactionList, tanHelper, touchedAccount, context);
      TrackingUtils.track(TrackingEvent.T_HKCSA);
   }

   /**
    * Deletes a scheduled transfer with the same sequence as executeHKCSE.
    */
   public void executeHKCSL(final HbciTransactionTaskUiHelper tanHelper,
         final Konto touchedAccount, final TransferData transferData,
         final TanDialogFields tanDialogFields, final Context context) {
      setupUiHelper(tanHelper, transferData, tanDialogFields,
            context.getString(R.string.terminueberweisung_loeschen), true);

      Vector<BusinessTransaction> transactionList = new Vector<BusinessTransaction>();
      BusinessTransaction terminUeberweisungLoeschen = HbciTransactionFactory
            .createSepaTerminueberweisungLoeschenTransaction(touchedAccount,
                  transferData);
      transactionList.add(terminUeberweisungLoeschen);
      executeTransfer(transactionList, tanHelper, touchedAccount, context);
      TrackingUtils.track(TrackingEvent.T_HKCSL);
   }

   /**
    * Builds its own helper instead of receiving one, created with the value 1 and a PIN prompt
    * title. setIsCancelable is not called here, and the landing page is turned off. Unlike the
    * other transfer methods, the tracking event is recorded before the task is started.
    */
   public void executeDkhhv(final Konto touchedAccount,
         final TransferData transferData, final HbciCallback callback,
         final TanDialogFields tanDialogFields, final Context context) {
      HbciTransactionTaskUiHelper tanHelper = HbciTransactionTaskUiHelperImpl
            .create(callback,
                  1, touchedAccount,
                  context.getString(R.string.pin_eingabe_ueberweisung));
      tanHelper.setTanDialogFields(tanDialogFields);
      tanHelper.setProgressDialogTitle(context
            .getString(R.string.titel_ueberweisung));
      tanHelper.setHasLandingPage(false, transferData);

      Vector<BusinessTransaction> transactionList = new Vector<BusinessTransaction>();
      BusinessTransaction ueberweisung = HbciTransactionFactory
               .createSepaHandyZuHandyVerifiziertTransaction(touchedAccount,
                  transferData);
      transactionList.add(ueberweisung);
      TrackingUtils.track(TrackingEvent.T_HKHHV);
      executeTransfer(transactionList, tanHelper, touchedAccount, context);
   }
   
   /**
    * Creates the helper from the callback, the value 1337 and a null prompt. Only the progress
    * title is set: no TAN fields, no landing page and no tracking event.
    */
   public void executeHKCUB(final Konto touchedAccount,
	         final String title, final Context context, final HbciCallback callback) {
	      HbciTransactionTaskUiHelper tanHelper = HbciTransactionTaskUiHelperImpl
	            .create(callback,
	                  1337, touchedAccount,
	                  null);
	      tanHelper.setProgressDialogTitle(title);
	      
	      Vector<BusinessTransaction> transactionList = new Vector<BusinessTransaction>();
	      BusinessTransaction ueberweisung = HbciTransactionFactory
	               .createSepaUebertragBestandTransaction(touchedAccount);
	      transactionList.add(ueberweisung);
	      executeTransfer(transactionList, tanHelper, touchedAccount, context);
   }

   /**
    * Submits the whitelist entry. setupUiHelper already enables the landing page with the same
    * arguments that the following call passes again.
    */
   public void executeHKPWE(final HbciTransactionTaskUiHelper tanHelper,
         final Konto touchedAccount, final TransferData transferData,
         final TanDialogFields tanDialogFields, final Context context) {
      setupUiHelper(tanHelper, transferData, tanDialogFields,
            context.getString(R.string.whitelisteintrag_einreichen), true);
      tanHelper.setHasLandingPage(true, transferData);

      Vector<BusinessTransaction> transactionList = new Vector<BusinessTransaction>();
      BusinessTransaction ueberweisung = HbciTransactionFactory
            .createWhitelistEintragHinzufuegenTransaction(touchedAccount,
                  transferData);
      transactionList.add(ueberweisung);
      executeTransfer(transactionList, tanHelper, touchedAccount, context);
      TrackingUtils.track(TrackingEvent.T_HKPWE);
   }

   /**
    * Submits the transaction built by createSepaUebertragEinreichenTransaction, using the same
    * sequence as executeHKPWE.
    */
   public void executeHKCUM(final HbciTransactionTaskUiHelper tanHelper,
         final Konto touchedAccount, final TransferData transferData,
         final TanDialogFields tanDialogFields, final Context context) {
      setupUiHelper(tanHelper, transferData, tanDialogFields,
            context.getString(R.string.zvmenu_neuer_sepa_uebertrag), true);
      tanHelper.setHasLandingPage(true, transferData);

      Vector<BusinessTransaction> transactionList = new Vector<BusinessTransaction>();
      BusinessTransaction sepaUebertrag = HbciTransactionFactory
            .createSepaUebertragEinreichenTransaction(touchedAccount,
                  transferData);
      transactionList.add(sepaUebertrag);
      executeTransfer(transactionList, tanHelper, touchedAccount, context);
      TrackingUtils.track(TrackingEvent.T_HKCUM);
   }

   /**
    * Creates the helper from the callback, the value 1 and the h2h title, then calls no setters.
    * Cancelability, TAN fields, progress title and landing page therefore stay as create leaves
    * them.
    */
   public void executeDKHHU(final Konto touchedAccount,
         final TransferData transferData, final Context context,
         final HbciCallback callback) {
      HbciTransactionTaskUiHelper tanHelper = HbciTransactionTaskUiHelperImpl
            .create(callback, 1,
                  touchedAccount, context.getString(R.string.h2h_title));

      Vector<BusinessTransaction> transactionList = new Vector<BusinessTransaction>();
      BusinessTransaction sepaHandyUeberweisung = HbciTransactionFactory
            .createSepaHandyZuHandyUeberweisungTransaction(touchedAccount,
                  transferData);
      transactionList.add(sepaHandyUeberweisung);
      executeTransfer(transactionList, tanHelper, touchedAccount, context);
      TrackingUtils.track(TrackingEvent.H2_ZAHLUNG_EINREICHEN);
   }

   /**
    * Inventory query for scheduled transfers: no transfer data, no TAN fields and the landing page
    * off.
    */
   public void executeHKCSB(final HbciTransactionTaskUiHelper uiHelper,
		   final Konto touchedAccount, final Context context) {
	   setupUiHelper(uiHelper, null, null,
			   context.getString(R.string.terminueberweisung), false);

	   // The vector stays empty, so the factory receives no extra query parameters.
	   Vector<String> parameterList = new Vector<String>();
	   Vector<BusinessTransaction> transactionList = new Vector<BusinessTransaction>();
	   BusinessTransaction sepaTerminueberweisungBestand = HbciTransactionFactory
			   .createSEPATerminueberweisungBestandTransaction(touchedAccount, parameterList);
	   transactionList.add(sepaTerminueberweisungBestand);
	   executeTransfer(transactionList, uiHelper, touchedAccount, context);
	   TrackingUtils.track(TrackingEvent.T_HKCDB);
   }

   /**
    * Same inventory query as executeHKCSB, built by the standing-order factory method and titled
    * accordingly.
    */
   public void executeHKCDB(final HbciTransactionTaskUiHelper uiHelper,
		   final Konto touchedAccount, final Context context) {
	   setupUiHelper(uiHelper, null, null,
			   context.getString(R.string.dauerauftrag), false);

	   Vector<String> parameterList = new Vector<String>();
	   Vector<BusinessTransaction> transactionList = new Vector<BusinessTransaction>();
	   BusinessTransaction sepaTerminueberweisungBestand = HbciTransactionFactory
			   .createSepaDauerauftragBestandTransaction(touchedAccount, parameterList);
	   transactionList.add(sepaTerminueberweisungBestand);
	   executeTransfer(transactionList, uiHelper, touchedAccount, context);
	   TrackingUtils.track(TrackingEvent.T_HKCDB);
   }
}
