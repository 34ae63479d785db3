/*
 * Shows a checkbox that starts from TrackingManager's Google Analytics permission and writes its
 * state back when the screen closes, either by the button or by leaving the screen. Saving also
 * reapplies the analytics settings through Analytics.applySettings and sets RESULT_OK before
 * finishing.
 */
package com.jaldavik.smob.android;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.jaldavik.mobile.android.base.tracking.TrackingManager;
import com.jaldavik.smob.android.app.StarMoneyActivity;

import unnamed.Analytics;
import com.jaldavik.smob.android.R;

public class TrackingConfiguration extends StarMoneyActivity {
	private CheckBox trackingCheckBox;
	/**
	 * Becomes true on the first save so onPause, which runs again as the activity finishes, does
	 * not save a second time.
	 */
	private boolean saved;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tracking_configuration);

		setTitle(R.string.google_analytics_configuration_title);

		trackingCheckBox = (CheckBox) findViewById(R.id.tracking_checkbox);
		trackingCheckBox.setChecked(TrackingManager.getInstance().isGoogleAnalyticsAllowed());

		applyActionBarDefaultSettings();
		{
			Button button = (Button) findViewById(R.id.buttonbar_btn1);
			button.setText(R.string.google_analytics_close_configuration);
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					saveAndClose();
				}
			});
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving by back also saves; after the button's saveAndClose it does not save again.
		if (isFinishing() && !saved) {
			saveAndClose();
		}
	}

	private void saveAndClose() {
		saved = true;
		// The stored flag has to be updated before applySettings so the settings are applied with
		// the new value.
		TrackingManager.getInstance().setGoogleAnalyticsAllowed(trackingCheckBox.isChecked());
		Analytics.applySettings(getApplicationContext());
		setResult(RESULT_OK);
		finish();
	}
}
