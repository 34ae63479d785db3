/*
 * Shows a notice built from resource strings, each entry of the static infoMessages set, and
 * optional per-user errors. An OK button stores the "don't show" checkbox state in the app
 * settings and closes the screen. updateInfo runs in both onCreate and onResume, so the text and
 * the button listener are rebuilt on every resume. The static infoMessages field is only read here
 * and must be non-null whenever updateInfo runs.
 */
package com.jaldavik.smob.android;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jaldavik.smob.android.app.StarMoneyActivity;

import java.util.Map;
import java.util.Set;

import unnamed.AccountRegistry;
import com.jaldavik.smob.android.R;
import unnamed.AppSettings;
import com.jaldavik.smob.android.model.Benutzer;
import unnamed.BankingException;
import unnamed.ErrorFormatter;
import unnamed.ErrorInfo;
import unnamed.Log2;

public class OsPlusMigInfo extends StarMoneyActivity {
	public static final String logTag = Log2.makeTag(OsPlusMigInfo.class);
	private TextView infoText;
	private static Set<String> infoMessages;
	private static Map<Benutzer, Set<ErrorInfo>> errors;
	private CheckBox dontShowCheckBox;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.osplusmiginfo);
		dontShowCheckBox = ((CheckBox) findViewById(R.id.osplus_dontshow));
		infoText = ((TextView) findViewById(R.id.osplus_infomsg));
		updateInfo();
	}

	private void updateInfo() {
		StringBuffer sb = new StringBuffer();
		String string;
		// White-label builds pass an empty extension text, and other builds insert one that names
		// the app.
		if (AccountRegistry.config.isWhiteLabel()) {
			string = "";
		} else {
			string = getString(R.string.osplusmiginfoext,
					new Object[] { getString(R.string.app_name) });
		}
		sb.append(getString(R.string.osplusmiginfo, new Object[] { string }));
		// Each message goes on its own line behind "- ".
		for (String string2 : infoMessages) {
			sb.append("\n- ");
			sb.append(string2);
		}
		// The error section appears only when the map is non-null and has at least one user entry.
		if ((errors != null) && (errors.size() > 0)) {
			sb.append("\n_____________________________________\n\n");
			sb.append(getString(R.string.folgende_fehler)).append(": \n\n");
			ErrorFormatter.appendErrors(sb, errors,
					getString(R.string.label_benutzerkennung));
		}
		infoText.setText(sb.toString());
		((Button) findViewById(R.id.buttonbar_btn1)).setText(R.string.ok);
		((Button) findViewById(R.id.buttonbar_btn1))
				.setOnClickListener(new View.OnClickListener() {
					public final void onClick(View v) {
						try {
							AppSettings appSettings = AccountRegistry.settings;
							boolean isBite = dontShowCheckBox.isChecked();
							// Only persist the setting when it actually changed
							if (appSettings.osPlusMigInfoShown != isBite) {
								appSettings.osPlusMigInfoShown = isBite;
								// The setting is changed in memory first and then saved as a
								// single named entry.
								appSettings.save(AppSettings.Entry.of("osPlusMigInfoShown", isBite));
							}
						}
						catch (BankingException e) {
							errorHandler.show(e.getDetails());
						}
						// The screen closes whether or not saving succeeded; after a
						// BankingException the error details are shown first.
						OsPlusMigInfo.this.finish();
					}
				});
	}

	protected void onResume() {
		super.onResume();
		// A fresh StringBuffer is built on each call, so resuming replaces the text instead of
		// appending to it.
		updateInfo();
	}
}
