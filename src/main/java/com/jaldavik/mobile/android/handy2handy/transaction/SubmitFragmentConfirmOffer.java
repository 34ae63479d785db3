/*
 * Submit screen for releasing a send, built on the base fragment with the photo card and the
 * notify info hidden. The message field is capped by an integer resource instead of
 * getMaxMessageLength. A cancel button that finishes the activity is shown for every action except
 * ACCEPT_IBAN. Submitting runs the shared createMessageTask in a background task.
 */
package com.jaldavik.mobile.android.handy2handy.transaction;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.model.TransactionContainer;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;
import com.jaldavik.mobile.android.handy2handy.utils.BackgroundWorkerAsyncTask;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;

public class SubmitFragmentConfirmOffer extends SubmitFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		TransactionContainer transactionContainer = getTransactionContainer();

		if (transactionContainer.getMessageAction() == TransactionMessage.ACTION.ACCEPT_IBAN) {
			// ACCEPT_IBAN offers no cancel; for every other action the button finishes the
			// activity.
			cancelButton.setVisibility(View.GONE);

		} else {
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setText(getString(R.string.h2h_storno));
			cancelButton.setOnClickListener(v -> getActivity().finish());
		}

		// hide photo submit
		submitPhotoCardview.setVisibility(View.GONE);

		messageEditText.setVisibility(View.VISIBLE);

		// setFilters replaces the whole filter array, so this resource limit overrides the
		// Integer.MAX_VALUE filter installed by the base class.
		int maxMessage = getActivity().getResources().getInteger(R.integer.max_succeed_message_char_lenght);
		messageEditText.setHint(getString(R.string.h2h_max_message_succeed_text_lenght_x, String.valueOf(maxMessage)));
		messageEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxMessage) });

		if (view != null) {
			// The notify info text is hidden on this screen.
			TextView view1 = view.findViewById(R.id.h2h_notify_info);
			view1.setVisibility(View.GONE);
		}

		amountTextView.setText(Utils.getDisplayAmount(transactionContainer.getAmountInCent()));
		amountTextView.setTextColor(getResources().getColor(R.color.nbf_currency_02));

		return view;
	}

	@Override
	public void doSubmitButtonAction() {
		BackgroundWorkerAsyncTask<TransactionMessage> task =
			new BackgroundWorkerAsyncTask<TransactionMessage>(createMessageTask);
		task.execute();
	}

	@Override
	public void onResume() {
		super.onResume();
		TrackingUtils.track(TrackingScreen.H2_SENDUNG_FREIGEBEN);

	}

	@Override
	int getButtonTextResId() {
		return R.string.h2h_transaction_submit_button_send;
	}

	@Override
	boolean isPictureSupported() {
		return true;
	}

	@Override
	int getMaxMessageLength() {
		// Keeps the base class treating the message as supported and the field focusable; the real
		// cap is the resource limit set in onCreateView.
		return Integer.MAX_VALUE;
	}
}
