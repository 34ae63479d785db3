/*
 * Submit screen for answering a payment request by accepting or refusing it, chosen by the
 * container's message action. The button text, photo card visibility, tracking screen, picture
 * support and message length all depend on that action. The last two come from the client
 * configuration for the contact's feature set. Submitting runs the base createMessageTask in a new
 * background task.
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
import com.jaldavik.mobile.android.handy2handy.model.TransactionContainer;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;
import com.jaldavik.mobile.android.handy2handy.utils.BackgroundWorkerAsyncTask;

public class SubmitFragmentAcceptDecline extends SubmitFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base call has already set the button text from getButtonTextResId; the branches
		// below replace it for ACCEPT and DECLINE, so the request text remains only for other
		// actions.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		TransactionContainer transactionContainer = getTransactionContainer();
		if (transactionContainer.getMessageAction() == TransactionMessage.ACTION.ACCEPT) {
			// Visible even for a resubmit, overriding the base class, which hides the card when a
			// kwitt event id exists.
			submitPhotoCardview.setVisibility(View.VISIBLE);
			submitButton.setText(getString(R.string.h2h_release_payment));
		} else if (transactionContainer.getMessageAction() == TransactionMessage.ACTION.DECLINE) {
			submitButton.setText(getString(R.string.h2h_refuse_payment));
			// INVISIBLE hides the card but keeps its layout space.
			submitPhotoCardview.setVisibility(View.INVISIBLE);
		}
		return view;
	}

	@Override
	public void doSubmitButtonAction() {
		createMessageTask();
	}

	private void createMessageTask() {
		BackgroundWorkerAsyncTask<TransactionMessage> task =
			new BackgroundWorkerAsyncTask<TransactionMessage>(createMessageTask);
		task.execute();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getTransactionContainer().getMessageAction() == TransactionMessage.ACTION.ACCEPT) {
			TrackingUtils.track(TrackingScreen.H2_ANFORDERUNG_ANNEHMEN);
		} else if (getTransactionContainer().getMessageAction() == TransactionMessage.ACTION.DECLINE) {
			TrackingUtils.track(TrackingScreen.H2_ANFORDERUNG_ABLEHNEN);
		}

	}

	@Override
	int getButtonTextResId() {
		return R.string.h2h_transaction_submit_button_request;
	}

	@Override
	boolean isPictureSupported() {

		String featureSetName = getTransactionContainer().getContact().getFeatureSetName();
		if (getTransactionContainer().getMessageAction() == TransactionMessage.ACTION.ACCEPT) {
			return GiroPayManagerImpl.getInstance().getClientConfigurationManager().getClientConfiguration()
				.isAcceptRequestPicture(featureSetName);

		} else if (getTransactionContainer().getMessageAction() == TransactionMessage.ACTION.DECLINE) {
			return GiroPayManagerImpl.getInstance().getClientConfigurationManager().getClientConfiguration()
				.isRejectRequestPicture(featureSetName);
		}
		// Any other action allows no picture.
		return false;
	}

	@Override
	int getMaxMessageLength() {
		String featureSetName = getTransactionContainer().getContact().getFeatureSetName();
		if (getTransactionContainer().getMessageAction() == TransactionMessage.ACTION.ACCEPT) {
			return GiroPayManagerImpl.getInstance().getClientConfigurationManager().getClientConfiguration()
				.getAcceptRequestMaxMsgLen(featureSetName);
		} else if (getTransactionContainer().getMessageAction() == TransactionMessage.ACTION.DECLINE) {
			return GiroPayManagerImpl.getInstance().getClientConfigurationManager().getClientConfiguration()
				.getRejectRequestMaxMsgLen(featureSetName);
		}
		// Returning 0 disables message entry in the base class.
		return 0;
	}

}
