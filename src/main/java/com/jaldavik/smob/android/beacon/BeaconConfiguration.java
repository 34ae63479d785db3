/*
 * Settings screen with a single beacon on/off checkbox that starts from the beacon manager's
 * current state. On OK, or when the activity finishes without saving, it writes the choice back,
 * records it for analytics, saves it and closes with RESULT_OK.
 */
package com.jaldavik.smob.android.beacon;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.jaldavik.smob.android.app.StarMoneyActivity;
import com.jaldavik.smob.android.data.BankingApplication;

import unnamed.Analytics;
import com.jaldavik.smob.android.R;
import unnamed.PhotoStateListener;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;

public class BeaconConfiguration extends StarMoneyActivity implements PhotoStateListener {

	private CheckBox beaconCheckbox;

	private boolean settingsSaved;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.beacon_configuration);
		this.setTitle(R.string.dialog_title_info);
		this.beaconCheckbox = (CheckBox) findViewById(R.id.beacon_checkbox);
		beaconCheckbox.setChecked(BankingApplication.getInstance().getBeaconManager().isEnabled());
		final Button ok = (Button) findViewById(R.id.buttonbar_btn1);
		ok.setText(R.string.ok);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View v) {
				saveSettings();
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaving by any way other than OK, such as back, still saves the checkbox state once.
		if (isFinishing() && !settingsSaved) {
			saveSettings();
		}
	}

	private void saveSettings() {
		// Set first so that the onPause caused by finish() below does not save a second time.
		settingsSaved = true;
		if (this.beaconCheckbox.isChecked()) {
			// The content listener is attached only when enabling; disabling leaves the current
			// content unchanged.
			BankingApplication.getInstance().getBeaconManager().setContent(BankingApplication.getInstance().getSfpContentListener());
		}
		BankingApplication.getInstance().getBeaconManager().setEnabled(this.beaconCheckbox.isChecked());

		Analytics.track(beaconCheckbox.isChecked() ? TrackingEvent.IB_BEACON_NUTZUNG_AN : TrackingEvent.IB_BEACON_NUTZUNG_AUS);

		BankingApplication.getInstance().getBeaconManager().save();
		this.setResult(Activity.RESULT_OK);
		this.finish();
	}
}
