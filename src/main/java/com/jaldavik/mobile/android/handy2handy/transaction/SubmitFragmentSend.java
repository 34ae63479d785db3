/*
 * A SubmitFragment variant for sending money. Submitting creates the payment message in the
 * background through the base class's createMessageTask. The button gets the transfer label.
 * Picture support and the maximum message length are read from the client configuration for the
 * contact's feature set name.
 */
package com.jaldavik.mobile.android.handy2handy.transaction;

import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.utils.BackgroundWorkerAsyncTask;

public class SubmitFragmentSend extends SubmitFragment {

	/*
	 * (non-Javadoc)
	 * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#doSubmitButtonAction()
	 */
	@Override
    public void doSubmitButtonAction() {
        // paymentdaten senden...
        new BackgroundWorkerAsyncTask<>(createMessageTask).execute();
    }

	/*
	 * (non-Javadoc)
	 * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
        // Tracks this screen on every resume, after the base class has resumed.
        TrackingUtils.track(TrackingScreen.H2_SENDEN_REGISTRIERT);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#getButtonTextResId()
	 */
	@Override
	int getButtonTextResId(){
		// Uses the transfer label in place of the request label used by the request and reply
		// variants.
		return R.string.h2h_transaction_submit_button_transfer;
	}

	/*
	 * (non-Javadoc)
	 * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#isPictureSupported()
	 */
	@Override
	boolean isPictureSupported() {
		//Config lesen...
		return GiroPayManagerImpl.getInstance().getClientConfigurationManager().getClientConfiguration().isSendMoneyPicture(getTransactionContainer().getContact().getFeatureSetName());
	}

	/*
	 * (non-Javadoc)
	 * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#getMaxMessageLength()
	 */
	@Override
	int getMaxMessageLength() {
		//Config lesen...
		return GiroPayManagerImpl.getInstance().getClientConfigurationManager().getClientConfiguration().getSendMoneyMaxMsgLen(getTransactionContainer().getContact().getFeatureSetName());
	}
	
}
