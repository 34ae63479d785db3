/*
 * Bank-choosing screen in the account assistant flow. When hosted by a KEABaseActivity, it fills
 * the blz field with the activity's blz, disables the field and its wrapper, and asks the activity
 * to move to the next step as soon as the view is created. Under any other host these overrides
 * add nothing.
 */
package com.jaldavik.smob.android.accountassistant;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.kea.ChooseBankBaseFragment;
import com.jaldavik.smob.android.kea.KEABaseActivity;

public class ChooseBankAccountAssistantFragment extends
		ChooseBankBaseFragment {

	public final static String TAG = LogUtils
			.getLogTag(ChooseBankAccountAssistantFragment.class);

	private KEABaseActivity keaBaseActivity;

	public static ChooseBankAccountAssistantFragment newInstance() {
		return new ChooseBankAccountAssistantFragment();
	}

	@Override
	protected void showContent() {
		final AutoCompleteTextView txtBlz = (AutoCompleteTextView) getView()
				.findViewById(R.id.actv_kea_blz_hint);
		final TextInputLayout txtBlzWrapper = (TextInputLayout) getView()
				.findViewById(R.id.til_kea_blz_hint);

		if (keaBaseActivity != null) {
			txtBlz.setText(keaBaseActivity.getBlz());
			txtBlz.setEnabled(false);
			txtBlzWrapper.setEnabled(false);
		}

	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (keaBaseActivity != null) {
			keaBaseActivity.onNextClicked();
		}
	}

	/**
	 * Keeps the host only when it is a KEABaseActivity. Otherwise the field stays null, and the
	 * null checks in showContent and onViewCreated skip their work.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		if (context instanceof KEABaseActivity) {
			this.keaBaseActivity = (KEABaseActivity) context;
		}
	}

	@Override
	protected TrackingScreen getTrackingScreen() {
		return TrackingScreen.KEA_1;
	}
}
