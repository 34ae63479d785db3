/*
 * A SubmitFragment variant that sends a reply message. It relabels the submit button and hides the
 * partner info, photo card and amount. Pressing submit creates the message in the background
 * through the base class's createMessageTask. Picture support and the maximum message length are
 * read from the client configuration, keyed by the contact's feature set name. Message text is not
 * optional.
 */
package com.jaldavik.mobile.android.handy2handy.transaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.utils.BackgroundWorkerAsyncTask;

/**
 * Fragment fuer die View "Geldeingang melden"
 */
public class SubmitFragmentReply extends SubmitFragment {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#onCreateView(android.view.LayoutInflater,
	 * android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base layout is built first; the button text set next replaces whatever label the
		// base assigned.
		View v = super.onCreateView(inflater, container, savedInstanceState);

		// Text-Wert setzen
		submitButton.setText(getString(R.string.h2h_send_reply));

		// Ausgeblendete Elemente
		partnerInfoCardView.setVisibility(View.GONE);
		submitPhotoCardview.setVisibility(View.GONE);
		amountTextView.setVisibility(View.GONE);

		return v;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#doSubmitButtonAction()
	 */
	@Override
	public void doSubmitButtonAction() {
		// Runs createMessageTask on a background worker; no other check happens before sending.
		new BackgroundWorkerAsyncTask<>(createMessageTask).execute();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Tracks the reply screen on every resume, after the base class has resumed.
		TrackingUtils.track(TrackingScreen.H2_ANTWORTEN);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#getButtonTextResId()
	 */
	@Override
	int getButtonTextResId() {
		return R.string.h2h_transaction_submit_button_request;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#isPictureSupported()
	 */
	@Override
	boolean isPictureSupported() {
		// Config lesen...
		return GiroPayManagerImpl.getInstance().getClientConfigurationManager().getClientConfiguration()
				.isReplyMoneyReceivedPicture(getTransactionContainer().getContact().getFeatureSetName());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#getMaxMessageLength()
	 */
	@Override
	int getMaxMessageLength() {
		// Config lesen...
		return GiroPayManagerImpl.getInstance().getClientConfigurationManager().getClientConfiguration()
				.getReplyMoneyReceivedMaxMsgLen(getTransactionContainer().getContact().getFeatureSetName());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#isMessageTextOptional()
	 */
	@Override
	protected boolean isMessageTextOptional() {
		// Returning false tells the base class that the message text is not optional in this
		// variant.
		return false;
	}

}
