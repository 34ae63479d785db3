/*
 * Handles changing or deleting a scheduled single SEPA transfer. onKontoChange builds a
 * UiHelperTerminueberweisung whose lead-time readers take the minimum and maximum from the
 * account's HICSAS segment. Both date validation methods forward to that helper, so an account
 * must be set first. inEditMode switches the title and main button between a change and a delete;
 * changes go out as HKCSA and deletes as HKCSL, both through the activity callback.
 */
package com.jaldavik.smob.android.transfer.core;

import android.content.Context;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManagerTransfer;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.transfer.IHelperTerminueberweisung;
import com.jaldavik.smob.android.transfer.UiHelperTerminueberweisung;

import hbci.parser.segments.HICSAS;

import app.strings.O;

public class TransferCoreHkcsa extends TransferCoreBase implements IHelperTerminueberweisung {

    /**
     * Null until onKontoChange runs; the validation methods dereference it directly.
     */
    public UiHelperTerminueberweisung transferHelper = null;
    /**
     * False by default, so the scheduled-transfer title and delete button show until
     * setInEditMode(true) is called.
     */
    private boolean inEditMode;

    public TransferCoreHkcsa(Context context) {
        super(context);
        mTransferType = TransferTypes.TransferType.HKCSA;
    }

    @Override
    public int getTitleId() {
        return isInEditMode() ? R.string.titel_aenderungsauftrag :R.string.terminueberweisung;
    }

    @Override
    public int getButtonLabel() {
        // In edit mode the button sends the change; otherwise it triggers deletion.
        return isInEditMode()? R.string.senden : R.string.terminueberweisung_loeschen;
    }

    @Override
    public Object getUiTransferHelper() {
        return transferHelper;
    }

    @Override
    public int getAlternativeButtonLabel() {
        return R.string.ueberweisung_aendern_trotz_fehler;
    }

    @Override
    public void onKontoChange(Konto pKonto) {
        super.onKontoChange(pKonto);
        // Both readers fall back to 0 when the segment or its change parameter group is missing.
        transferHelper = new UiHelperTerminueberweisung(pKonto) {

            @Override
            protected int readMinVorlaufzeitFromBpd() {
                HICSAS sd = getHicsas();
                int vorlaufzeit = 0;
                if (sd != null && sd.paramterTerminierteSepaUeberweisungAendern != null) {
                    vorlaufzeit = sd.paramterTerminierteSepaUeberweisungAendern.minimaleVorlaufzeit;
                }
                return vorlaufzeit;
            }

            @Override
            protected int readMaxVorlaufzeitFromBpd() {
                HICSAS sd = getHicsas();
                int vorlaufzeit = 0;
                if (sd != null && sd.paramterTerminierteSepaUeberweisungAendern != null) {
                    vorlaufzeit = sd.paramterTerminierteSepaUeberweisungAendern.maximaleVorlaufzeit;
                }
                return vorlaufzeit;
            }

            // Looked up on each call, and only if the account allows the transaction; otherwise
            // null.
            private HICSAS getHicsas() {
                HICSAS result = null;
                if (mAccount != null) {
                    String gvName = O.a(12182);
                    if (mAccount.isGvAllowed(gvName)) {
                        result = (HICSAS) mAccount.getHbciBenutzer().bpdUpdHandler.getBpdSegment(gvName);
                    }
                }
                return result;
            }
        };
    }

    @Override
    public void sendTransfer(TransferData transferData) {
        transferActivityCallback.verifyAndExecuteTransfer(TransferTypes.TransferType.HKCSA, getAccount(), transferData, getTanDialogFields(transferData));
    }

    public void sendDeleteTransfer(TransferData transferData) {
        // Uses the HKCSL type so the callback treats this as a deletion rather than a change.
        transferActivityCallback.verifyAndExecuteTransfer(TransferTypes.TransferType.HKCSL, getAccount(), transferData, getTanDialogFields(transferData));
    }

    /**
     * Resets the reference-account flag, cancels any running task and installs a new transfer task
     * manager before sendDeleteTransfer submits the deletion.
     */
    public void executeDeleteTransferDirectly(TransferData transferData) throws SFSQLiteException {
        mLastExecuteIsReferenceAccountRequest = false;
        if (HbciTransactionTaskManager.getInstance().isTaskRunning()) {
            HbciTransactionTaskManager.getInstance().cancelTransaction();
        }
        HbciTransactionTaskManager.setInstance(new HbciTransactionTaskManagerTransfer());
        sendDeleteTransfer(transferData);
    }

    @Override
    public int validateExecutionDate(DateUtils.SimpleDate pFirstExecDate) {
        // Relies on onKontoChange having set transferHelper beforehand.
        return transferHelper.validateExecutionDate(pFirstExecDate);
    }

    @Override
    public boolean validateExecDateImportedData(DateUtils.SimpleDate pFirstExecDate) {
        return transferHelper.validateExecDateImportedData(pFirstExecDate);
    }

    public boolean isInEditMode() {
        return inEditMode;
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
    }

}
