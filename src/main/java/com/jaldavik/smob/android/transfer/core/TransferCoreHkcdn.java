/*
 * Handles changing or deleting an existing standing order. As with creation, onKontoChange builds
 * a UiHelperDauerauftrag whose readers take lead times, cycles, execution days and the last-date
 * edit flag from the account's HICDNS segment, and all IHelperDauerauftrag calls forward to it.
 * isInputField decides per form field whether the bank allows a change, using a parameter group
 * cached in a static field that initTransferProperties clears. The inEditMode flag switches the
 * title and main button between a change form and a delete action. Deletion is submitted as HKCDL
 * through the same activity callback, while sendTransfer submits HKCDN.
 */
package com.jaldavik.smob.android.transfer.core;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManagerTransfer;
import com.jaldavik.smob.android.model.CycleEntry;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.transfer.IHelperDauerauftrag;
import com.jaldavik.smob.android.transfer.UiHelperDauerauftrag;

import hbci.parser.groups.ParameterSEPADauerauftragsaenderung;
import hbci.parser.segments.HICDNS;

import java.util.Calendar;
import java.util.Vector;

import app.strings.O;

/**
 * Core class for HKCDN. Extends TransferCoreBase for connection with GUI and controls
 * UiHelperDauerauftrag.
 */
public class TransferCoreHkcdn extends TransferCoreBase implements IHelperDauerauftrag {

    /**
     * Null until onKontoChange runs; every delegating method assumes it has been set.
     */
    public UiHelperDauerauftrag transferHelper = null;
    // cached BPD parameters, reset in initTransferProperties
    private static ParameterSEPADauerauftragsaenderung paramsHicdns = null;
    /**
     * Defaults to false, so a new instance shows the standing-order title and delete button until
     * setInEditMode(true) is called.
     */
    private boolean inEditMode;

    public TransferCoreHkcdn(Context context) {
        super(context);
        mTransferType = TransferTypes.TransferType.HKCDN;
    }

    @Override
    public void initTransferProperties() {
        super.initTransferProperties();
        // Overrides the base class's success message with the one for a successful change.
        mMsgSuccess = R.string.sepa_erfolgreich_aendern;
        // Clearing the cache here forces getParameterForAllowedChanges to read the segment again
        // on the next isInputField call.
        paramsHicdns = null;
    }

    @Override
    public void onKontoChange(Konto pKonto) {
        super.onKontoChange(pKonto);
        // Each reader returns 0, null or false when the segment or its change parameter group is
        // missing.
        transferHelper = new UiHelperDauerauftrag(pKonto) {
            @Override
            protected int readMinVorlaufzeitFromBpd() {
                HICDNS sd = getHicdns();
                int vorlaufzeit = 0;
                if (sd != null && sd.parameterSepaDauerauftragsaenderung != null) {
                    vorlaufzeit = sd.parameterSepaDauerauftragsaenderung.minimaleVorlaufzeit;
                }
                return vorlaufzeit;
            }
            @Override
            protected int readMaxVorlaufzeitFromBpd() {
                HICDNS sd = getHicdns();
                int vorlaufzeit = 0;
                if (sd != null && sd.parameterSepaDauerauftragsaenderung != null) {
                    vorlaufzeit = sd.parameterSepaDauerauftragsaenderung.maximaleVorlaufzeit;
                }
                return vorlaufzeit;
            }
            @Override
            protected String readTurnusInWochenFromBpd() {
                HICDNS sd = getHicdns();
                String turnusInWochen = null;
                if (sd != null && sd.parameterSepaDauerauftragsaenderung != null) {
                    turnusInWochen = sd.parameterSepaDauerauftragsaenderung.turnusInWochen;
                }
                return turnusInWochen;
            }
            @Override
            protected String readTurnusInMonatenFromBpd() {
                HICDNS sd = getHicdns();
                String turnusInMonaten = null;
                if (sd != null && sd.parameterSepaDauerauftragsaenderung != null) {
                    turnusInMonaten = sd.parameterSepaDauerauftragsaenderung.turnusInMonaten;
                }
                return turnusInMonaten;
            }
            @Override
            protected String readAusfuehrungstageProWocheFromBpd() {
                HICDNS sd = getHicdns();
                String ausfuehrungstageProWoche = null;
                if (sd != null && sd.parameterSepaDauerauftragsaenderung != null) {
                    ausfuehrungstageProWoche = sd.parameterSepaDauerauftragsaenderung.ausfuehrungstageProWoche;
                }
                return ausfuehrungstageProWoche;
            }
            @Override
            protected String readAusfuehrungstageProMonatFromBpd() {
                HICDNS sd = getHicdns();
                String ausfuehrungstageProMonat = null;
                if (sd != null && sd.parameterSepaDauerauftragsaenderung != null) {
                    ausfuehrungstageProMonat = sd.parameterSepaDauerauftragsaenderung.ausfuehrungstageProMonat;
                }
                return ausfuehrungstageProMonat;
            }
            @Override
            protected boolean isLastExecDateEditable() {
                // Unlike creation, a BPD flag decides whether the last execution date may be
                // edited; the result stays false when no segment is available.
                boolean lastExecDateEditable = false;
                HICDNS sd = getHicdns();
                if (sd != null && sd.parameterSepaDauerauftragsaenderung != null) {
                    lastExecDateEditable = sd.parameterSepaDauerauftragsaenderung.letztesAusfuehrungsDatumAenderbar;
                }
                return lastExecDateEditable;
            }
            // Fetched again on every call, and only when the account reports the transaction as
            // allowed; otherwise the result is null.
            private HICDNS getHicdns() {
                HICDNS result = null;
                if (mAccount != null) {
                    String gvName = O.a(8372);
                    if (mAccount.isGvAllowed(gvName)) {
                        result = (HICDNS) mAccount.getHbciBenutzer().bpdUpdHandler.getBpdSegment(gvName);
                    }
                }
                return result;
            }

        };
    }

    @Override
    public Vector<CycleEntry> getCycleFromBpd() {
        return transferHelper.getCycleFromBpd();
    }

    @Override
    public int validateExecutionDate(DateUtils.SimpleDate pFirstExecDate, DateUtils.SimpleDate pLastExecuteDate, CycleEntry pCycleEntry) {
        return transferHelper.validateExecutionDate(pFirstExecDate, pLastExecuteDate, pCycleEntry);
    }

    @Override
    public CycleValidationState validateCycle(DateUtils.SimpleDate pFirstExecDate, DateUtils.SimpleDate pLastExecuteDate, CycleEntry pCycleEntry) {
        return transferHelper.validateCycle(pFirstExecDate, pLastExecuteDate, pCycleEntry);
    }

    @Override
    public DateUtils.SimpleDate calculateValidLastExecDay(DateUtils.SimpleDate pLastAdjustedDate, DateUtils.SimpleDate pFirstExecDate) {
        return transferHelper.calculateValidLastExecDay(pLastAdjustedDate, pFirstExecDate);
    }

    @Override
    public boolean validateExecDateImportedData(DateUtils.SimpleDate pFirstExecDate, DateUtils.SimpleDate pLastExecuteDate, CycleEntry pCycleEntry) {
        return transferHelper.validateExecDateImportedData(pFirstExecDate, pLastExecuteDate, pCycleEntry);
    }

    @Override
    public DateUtils.SimpleDate getNextLastExecDay(DateUtils.SimpleDate pStartDate, CycleEntry pCycleEntry) {
        return transferHelper.getNextLastExecDay(pStartDate, pCycleEntry);
    }

    @Override
    public boolean isInputField(String pKey) {
        // Starts as true, so any key not matched below counts as an input field as long as
        // parameters exist.
        boolean result = true;
        ParameterSEPADauerauftragsaenderung params = getParameterForAllowedChanges();
        // Without parameters, no field is editable, including unknown keys.
        if (params == null) {
            result = false;
        } else if (pKey.equals("receiver.name")) {
            result = params.angabenEmpfaengerAenderbar;
        } else if (pKey.equals("receiver.iban")) {
            // The IBAN and BIC keys share one flag, which covers the receiver's account details.
            result = params.kontoverbindungEmpfaengerAenderbar;
        } else if (pKey.equals("receiver.bic")) {
            result = params.kontoverbindungEmpfaengerAenderbar;
        } else if (pKey.equals("amount")) {
            result = params.betragAenderbar;
        } else if (pKey.equals("purpose")) {
            result = params.verwendungszweckAenderbar;
        } else if (pKey.equals("cyclus")) {
            result = params.turnusAenderbar;
        } else if (pKey.equals("firstexecdate")) {
            // Both flags must be set: for example, a changeable date with a fixed execution day
            // gives false.
            result = params.erstesAusfuehrungsdatumAenderbar && params.ausfuehrungstagAenderbar;
        } else if (pKey.equals("lastexecdate")) {
            result = params.letztesAusfuehrungsDatumAenderbar;
        }
        return result;
    }

    /**
     * Fetches the change parameter group lazily. When the segment is missing, the cache stays null
     * and the lookup repeats on the next call.
     */
    private ParameterSEPADauerauftragsaenderung getParameterForAllowedChanges() {
        if (paramsHicdns == null) {
            HICDNS hic = (HICDNS) getAccount().getHbciBenutzer().bpdUpdHandler.getBpdSegment(O.a(13884));
            if (hic != null) {
                paramsHicdns = hic.parameterSepaDauerauftragsaenderung;
            }
        }
        return paramsHicdns;
    }

    @Override
    public int getTitleId() {
        // Edit mode shows the change-order title; otherwise the plain standing-order title is
        // shown.
        return isInEditMode() ? R.string.titel_aenderungsauftrag: R.string.dauerauftrag;
    }

    @Override
    public int getButtonLabel() {
        // Outside edit mode, the main button deletes the order instead of sending a change.
        return isInEditMode() ? R.string.senden : R.string.dauerauftrag_loeschen;
    }

    @Override
    public Object getUiTransferHelper() {
        return transferHelper;
    }

    @Override
    public int getAlternativeButtonLabel() {
        return R.string.ueberweisung_aendern_trotz_fehler;
    }

    /**
     * Clears the reference-account flag, cancels any running task and installs a fresh transfer
     * task manager before sending the delete, so the request starts on a new manager rather than
     * alongside an earlier transaction.
     */
    public void executeDeleteTransferDirectly(TransferData transferData, Handler handler, Fragment activity) throws SFSQLiteException {
        mLastExecuteIsReferenceAccountRequest = false;
        if (HbciTransactionTaskManager.getInstance().isTaskRunning()) {
            HbciTransactionTaskManager.getInstance().cancelTransaction();
        }
        HbciTransactionTaskManager.setInstance(new HbciTransactionTaskManagerTransfer());
        deleteTransfer(transferData, handler, activity);
    }

    public void deleteTransfer(TransferData transferData, Handler handler, Fragment activity) {
        // Submits HKCDL, not HKCDN, through the same verify-and-execute path used for a change.
        transferActivityCallback.verifyAndExecuteTransfer(TransferTypes.TransferType.HKCDL, getAccount(), transferData, getTanDialogFields(transferData));
    }

    @Override
    public void sendTransfer(TransferData transferData) {
        // The execution day is recomputed when it is unset or no longer matches the day of month
        // of the first execution date. For example, a stored 15 with a first date on the 20th is
        // replaced by the helper's value.
        if (transferData.ausfuehrungstag < 1 || transferData.ausfuehrungstag != transferData.firstExecDate.get(Calendar.DAY_OF_MONTH)) {
            transferData.ausfuehrungstag = transferHelper.getAusfuehrungstag(transferData.firstExecDate, transferData.timeUnit);
        }
        transferActivityCallback.verifyAndExecuteTransfer(TransferTypes.TransferType.HKCDN, getAccount(), transferData, getTanDialogFields(transferData));
    }

    public boolean isInEditMode() {
        return inEditMode;
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
    }

}
