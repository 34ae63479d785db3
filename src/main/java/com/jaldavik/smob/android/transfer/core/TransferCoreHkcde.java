/*
 * Sets up a new standing order of type HKCDE. On each account change, onKontoChange builds a fresh
 * UiHelperDauerauftrag whose BPD readers take lead times, cycle lists and execution-day lists from
 * the account's HICDES segment. Every IHelperDauerauftrag method forwards to that helper, so
 * onKontoChange must run before any validation or send call; otherwise transferHelper is still
 * null and those calls throw a NullPointerException. sendTransfer fills in a missing execution day
 * from the helper and hands the data to the activity callback for verification and execution.
 */
package com.jaldavik.smob.android.transfer.core;

import android.content.Context;

import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.model.CycleEntry;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.transfer.IHelperDauerauftrag;
import com.jaldavik.smob.android.transfer.UiHelperDauerauftrag;

import hbci.parser.segments.HICDES;

import java.util.Vector;

import app.strings.O;

/**
 * Core class for HKCDE
 */
public class TransferCoreHkcde extends TransferCoreBase implements IHelperDauerauftrag {

    /**
     * Replaced on every onKontoChange and null until the first account is set; each delegating
     * method dereferences it without a check.
     */
    public UiHelperDauerauftrag transferHelper = null;

    public TransferCoreHkcde(Context c) {
        super(c);
        // Fixes this core to the HKCDE type; sendTransfer also passes HKCDE explicitly to the
        // callback.
        mTransferType = TransferTypes.TransferType.HKCDE;
    }

    @Override
    public void onKontoChange(Konto pKonto) {
        super.onKontoChange(pKonto);
        // Each reader below falls back to 0 or null when the segment or its parameter group is
        // absent, so the helper sees no lead time and no cycle options instead of failing.
        transferHelper = new UiHelperDauerauftrag(pKonto) {
            @Override
            protected int readMinVorlaufzeitFromBpd() {
                HICDES sd = getHicdes();
                int vorlaufzeit = 0;
                if (sd != null && sd.parameterSepaDauerauftragEinrichten != null) {
                    // The lead time is passed through as stored in the segment; how it is applied
                    // to dates is left to UiHelperDauerauftrag.
                    vorlaufzeit = sd.parameterSepaDauerauftragEinrichten.minimaleVorlaufzeit;
                }
                return vorlaufzeit;
            }
            @Override
            protected int readMaxVorlaufzeitFromBpd() {
                HICDES sd = getHicdes();
                int vorlaufzeit = 0;
                if (sd != null && sd.parameterSepaDauerauftragEinrichten != null) {
                    vorlaufzeit = sd.parameterSepaDauerauftragEinrichten.maximaleVorlaufzeit;
                }
                return vorlaufzeit;
            }
            @Override
            protected String readTurnusInWochenFromBpd() {
                HICDES sd = getHicdes();
                // The marker for a missing weekly cycle list is null, not an empty string.
                String turnusInWochen = null;
                if (sd != null && sd.parameterSepaDauerauftragEinrichten != null) {
                    turnusInWochen = sd.parameterSepaDauerauftragEinrichten.turnusInWochen;
                }
                return turnusInWochen;
            }
            @Override
            protected String readTurnusInMonatenFromBpd() {
                HICDES sd = getHicdes();
                String turnusInMonaten = null;
                if (sd != null && sd.parameterSepaDauerauftragEinrichten != null) {
                    turnusInMonaten = sd.parameterSepaDauerauftragEinrichten.turnusInMonaten;
                }
                return turnusInMonaten;
            }
            @Override
            protected String readAusfuehrungstageProWocheFromBpd() {
                HICDES sd = getHicdes();
                String ausfuehrungstageProWoche = null;
                if (sd != null && sd.parameterSepaDauerauftragEinrichten != null) {
                    ausfuehrungstageProWoche = sd.parameterSepaDauerauftragEinrichten.ausfuehrungstageProWoche;
                }
                return ausfuehrungstageProWoche;
            }
            @Override
            protected String readAusfuehrungstageProMonatFromBpd() {
                HICDES sd = getHicdes();
                String ausfuehrungstageProMonat = null;
                if (sd != null && sd.parameterSepaDauerauftragEinrichten != null) {
                    ausfuehrungstageProMonat = sd.parameterSepaDauerauftragEinrichten.ausfuehrungstageProMonat;
                }
                return ausfuehrungstageProMonat;
            }
            @Override
            protected boolean isLastExecDateEditable() {
                // Creating an order never lets the user edit the last execution date, whereas the
                // change variant reads this flag from the BPD.
                return false;
            }
            // Looks the segment up by transaction name only after the account reports the
            // transaction as allowed, so an account without permission yields null and every
            // reader uses its default. The segment is fetched again on each call, not cached.
            private HICDES getHicdes() {
                HICDES result = null;
                if (mAccount != null) {
                    String gvName = O.a(11774);
                    if (mAccount.isGvAllowed(gvName)) {
                        result = (HICDES) mAccount.getHbciBenutzer().bpdUpdHandler.getBpdSegment(gvName);
                    }
                }
                return result;
            }
        };
    }

    @Override
    public Vector<CycleEntry> getCycleFromBpd() {
        // The cycle list is built inside the helper from the readers defined in onKontoChange.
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
    public int getTitleId() {
        // Dauerauftrag einrichten
        return R.string.titel_dauerauftrag_einrichten;
    }

    @Override
    public Object getUiTransferHelper() {
        return transferHelper;
    }

    @Override
    public void sendTransfer(TransferData transferData) {
        // An execution day below 1, for example 0, counts as unset, so the helper derives it from
        // the first execution date and time unit; a value of 1 or more is kept unchanged.
        if (transferData.ausfuehrungstag < 1) {
            transferData.ausfuehrungstag = transferHelper.getAusfuehrungstag(transferData.firstExecDate, transferData.timeUnit);
        }
        // The TAN dialog fields are computed from the data after the execution day has been filled
        // in, so they reflect the final value.
        transferActivityCallback.verifyAndExecuteTransfer(TransferTypes.TransferType.HKCDE, getAccount(), transferData, getTanDialogFields(transferData));
    }

}
