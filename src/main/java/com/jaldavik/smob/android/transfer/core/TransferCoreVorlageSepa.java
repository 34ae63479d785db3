/*
 * Saves SEPA transfer data as a stored template instead of sending it. sendTransfer builds a
 * Vorlage from the TransferData and adds it when the activity callback reports a new template, or
 * edits it otherwise. It then picks the message resource for the outcome and hands it to the
 * callback's finishVorlage. Title and button labels come from fixed string resources.
 */
package com.jaldavik.smob.android.transfer.core;

import android.content.Context;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.app.StarMoneyToast;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.model.Vorlage;

public class TransferCoreVorlageSepa extends TransferCoreBase{

	private static final String TAG = LogUtils.getLogTag(TransferCoreVorlageSepa.class);

	public TransferCoreVorlageSepa(Context context) {
		super(context);
		// Sets the transfer type to VORLAGE so that the base class handles this core as a
		// template.
		mTransferType = TransferTypes.TransferType.VORLAGE;
	}

	@Override
	public int getTitleId() {
		return R.string.nbf_template_list_title;
	}

	@Override
	public int getButtonLabel() {
		return R.string.nbf_template_save;
	}

	@Override
	public int getAlternativeButtonLabel() {
		return R.string.ueberweisung_speichern_trotz_fehler;
	}

	@Override
	public void sendTransfer(TransferData transferData) throws SFSQLiteException {
		int resultMessage = HbciTransactionTaskManager.MSG_HBCI_ERROR;
		if (transferActivityCallback.isNewTemplate()) {
			// When addVorlage returns false, the "vorlage_vorhanden" message is shown instead of
			// the success text, and no tracking event is sent.
			if (DataManager.getInstance().addVorlage(new Vorlage(transferData))) {
				resultMessage = HbciTransactionTaskManager.MSG_HBCI_OK;
				mMsgSuccess = R.string.vorlage_erfolgreich_erzeugt;
				TrackingUtils.track(TrackingEvent.V_VORLAGE_ERSTELLEN);
			} else {
				mMsgSuccess = R.string.vorlage_vorhanden;
			}
		} else {
			// An edit that fails or throws reports the error result.
			mMsgSuccess = resultMessage;
			try {
				if (DataManager.getInstance().editVorlage(new Vorlage(transferData))) {
					resultMessage = HbciTransactionTaskManager.MSG_HBCI_OK;
					mMsgSuccess = R.string.vorlage_geaendert;
					TrackingUtils.track(TrackingEvent.V_VORLAGE_AENDERN);
				}
			} catch (SFSQLiteException e) {
				// A database error during the edit is shown as a toast with its hint code and is
				// not rethrown, so the callback below still finishes.
				StarMoneyToast.showToast(mContext, e.getHinweisCode());
			}
		}
		// Runs on every path, including a failed add or edit, so the caller always receives a
		// message id.
		transferActivityCallback.finishVorlage(TransferTypes.TransferType.VORLAGE, mMsgSuccess);
	}
}
