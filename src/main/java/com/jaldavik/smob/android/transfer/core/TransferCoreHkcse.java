/*
 * Submits a new scheduled single SEPA transfer. On each account change a TransferHelper is built
 * that reads the minimum and maximum lead times from the account's HICSES segment, and both date
 * validations forward to it. Sending passes the data as HKCSE to the activity callback together
 * with the TAN dialog fields.
 */
package com.jaldavik.smob.android.transfer.core;

import android.content.Context;

import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.transfer.IHelperTerminueberweisung;
import com.jaldavik.smob.android.transfer.UiHelperTerminueberweisung;

import hbci.parser.segments.HICSES;

import app.strings.O;

public class TransferCoreHkcse extends TransferCoreBase implements IHelperTerminueberweisung {

    @SuppressWarnings("unused")
    private static final String TAG = LogUtils.getLogTag(TransferCoreHkcse.class);
    /**
     * Null until onKontoChange runs; both validation methods dereference it.
     */
    public UiHelperTerminueberweisung transferHelper = null;

    public TransferCoreHkcse(Context context) {
        super(context);
        mTransferType = TransferTypes.TransferType.HKCSE;
    }

    @Override
    public int getTitleId() {
        return R.string.terminueberweisung;
    }

    @Override
    public void onKontoChange(final Konto pKonto) {
        super.onKontoChange(pKonto);
        // A new helper is created per account, so lead times always come from the current
        // account's segment.
        transferHelper = new TransferHelper(pKonto);
    }

    @Override
    public void sendTransfer(TransferData pTransferData) {
        transferActivityCallback.verifyAndExecuteTransfer(TransferTypes.TransferType.HKCSE, getAccount(), pTransferData, getTanDialogFields(pTransferData));
    }

    @Override
    public int validateExecutionDate(DateUtils.SimpleDate pFirstExecDate) {
        return transferHelper.validateExecutionDate(pFirstExecDate);
    }

    @Override
    public boolean validateExecDateImportedData(DateUtils.SimpleDate pFirstExecDate) {
        return transferHelper.validateExecDateImportedData(pFirstExecDate);
    }

    /**
     * A static nested class rather than an anonymous one, so it holds no reference to the
     * enclosing core and reads only the account passed to its constructor.
     */
    protected static class TransferHelper extends UiHelperTerminueberweisung {

        public TransferHelper(Konto pAccount) {
            super(pAccount);
        }

        @Override
        protected int readMinVorlaufzeitFromBpd() {
            HICSES sd = getHicses();
            int vorlaufzeit = 0;
            // Yields 0 when the segment or its parameter group is missing.
            if (sd != null && sd.parameterTerminierteSEPAUebeweisungEinreichen != null) {
                vorlaufzeit = sd.parameterTerminierteSEPAUebeweisungEinreichen.minimaleVorlaufzeit;
            }
            return vorlaufzeit;
        }

        @Override
        protected int readMaxVorlaufzeitFromBpd() {
            HICSES sd = getHicses();
            int vorlaufzeit = 0;
            if (sd != null && sd.parameterTerminierteSEPAUebeweisungEinreichen != null) {
                vorlaufzeit = sd.parameterTerminierteSEPAUebeweisungEinreichen.maximaleVorlaufzeit;
            }
            return vorlaufzeit;
        }

        /**
         * Looked up on each call, and only when the account allows the transaction; otherwise
         * null.
         */
        private HICSES getHicses() {
            HICSES result = null;
            if (mAccount != null) {
                String gvName = O.a(12560);
                if (mAccount.isGvAllowed(gvName)) {
                    result = (HICSES) mAccount.getHbciBenutzer().bpdUpdHandler.getBpdSegment(gvName);
                }
            }
            return result;
        }
    }
}
