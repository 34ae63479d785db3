/*
 * A SubmitFragment variant for requesting money. Submitting creates the message in the background
 * through the base class's createMessageTask. It keeps the base payment-info display but hides the
 * IBAN view. Picture support and the maximum message length are read from the client
 * configuration, keyed by the contact's feature set name.
 */
package com.jaldavik.mobile.android.handy2handy.transaction;

import android.view.View;

import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.utils.BackgroundWorkerAsyncTask;

public class SubmitFragmentRequest extends SubmitFragment {
	
	/*
	 * (non-Javadoc)
	 * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#doSubmitButtonAction()
	 */
	@Override
	public void doSubmitButtonAction() {
	    // Runs createMessageTask on a background worker with no extra checks.
	    new BackgroundWorkerAsyncTask<>(createMessageTask).execute();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#updatePaymentInfoFields()
	 */
	@Override
	protected void updatePaymentInfoFields(){
		// Lets the base class fill the payment fields first, then hides the IBAN view it may have
		// set.
		super.updatePaymentInfoFields();
    	// INVISIBLE keeps the view's space in the layout, so the surrounding fields do not shift,
    	// unlike GONE.
    	receiverIbanTextView.setVisibility(View.INVISIBLE);
	}

	/*
	 * (non-Javadoc)
	 * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
        // Tracks this screen on every resume, after the base class has resumed.
        TrackingUtils.track(TrackingScreen.H2_ANFORDERN_REGISTRIERT);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#getButtonTextResId()
	 */
	@Override
	int getButtonTextResId(){
		return R.string.h2h_transaction_submit_button_request;
	}

	/*
	 * (non-Javadoc)
	 * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#isPictureSupported()
	 */
	@Override
	boolean isPictureSupported() {
		//Config lesen...
		return GiroPayManagerImpl.getInstance().getClientConfigurationManager().getClientConfiguration().isRequestMoneyPicture(getTransactionContainer().getContact().getFeatureSetName());
	}

	/*
	 * (non-Javadoc)
	 * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#getMaxMessageLength()
	 */
	@Override
	int getMaxMessageLength() {
		//Config lesen...
		return GiroPayManagerImpl.getInstance().getClientConfigurationManager().getClientConfiguration().getRequestMoneyMaxMsgLen(getTransactionContainer().getContact().getFeatureSetName());
	}
}
