/*
 * Second login step of the fusion assistant. Besides the base form, it shows a spinner of old user
 * identifiers taken from the host's IFusionMigrationToolHelper, with a prompt entry first. The
 * selected position is kept in currentItem, and each change is reported to the callback.
 * getLoginData puts the typed new identifier, or failing that the chosen old one, into the base
 * login data.
 */
package com.jaldavik.smob.android.fusionassistant;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.kea.BankUserBaseFragment;
import com.jaldavik.smob.android.kea.Contract;

import java.util.ArrayList;
import java.util.List;

public class BankUserFusionFragment extends BankUserBaseFragment {
	public static final String TAG = LogUtils.getLogTag(BankUserFusionFragment.class);

	private Spinner activeBenutzerName;
	private IFusionMigrationToolHelper fmtHelper;
	/**
	 * Spinner position: 0 is the prompt entry, -1 means nothing is selected, and higher values
	 * index real identifiers.
	 */
	private int currentItem = 0;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		activeBenutzerName = (Spinner) getView().findViewById(R.id.kea_old_benutzerkennung);
		activeBenutzerName.setVisibility(View.VISIBLE);
		List<String> benutzerNamen = new ArrayList<>();
		benutzerNamen.add(getString(R.string.bitte_benutzer_waehlen));

		// Duplicates are skipped, so users sharing an identifier give one entry, kept in
		// first-seen order.
		for (Benutzer user : fmtHelper.getActiveBenutzer()) {
			if (!benutzerNamen.contains(user.benutzerKennung)) {
				benutzerNamen.add(user.benutzerKennung);
			}
		}

		final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.benutzerspinner, R.id.benutzername);
		adapter.addAll(benutzerNamen);
		activeBenutzerName.setAdapter(adapter);

		TextView oldHint = (TextView) getView().findViewById(R.id.kea_old_benutzerkennung_hint);
		TextView newHint = (TextView) getView().findViewById(R.id.kea_new_benutzerkennung_hint);
		oldHint.setText(getString(R.string.alte_benutzerkennung_waehlen));
		newHint.setText(getString(R.string.neue_benutzerkennung_eingeben));
		oldHint.setVisibility(View.VISIBLE);
		newHint.setVisibility(View.VISIBLE);

		activeBenutzerName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				currentItem = i;
				callback.onNextButtonStateConditionChanged();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
				currentItem = -1;
				callback.onNextButtonStateConditionChanged();
			}
		});
	}

	@Override
	public Contract.LoginData getLoginData() {
		String nameNew = editTextBenutzerkennung.getText().toString().trim();
		// A typed identifier wins. The spinner value is used only when the field is blank and the
		// spinner is off the prompt; for example, blank text with position 2 gives the second
		// distinct old identifier.
		if(nameNew.isEmpty() && !(currentItem == 0)) {
			nameNew = (String) activeBenutzerName.getAdapter().getItem(currentItem);
		}

		Contract.LoginData loginData = super.getLoginData();
		loginData.loginName1 = nameNew;
		// Unlike loginName1, the customer id is not trimmed.
		loginData.loginName2 = editTextKundenId.getText().toString();
		return loginData;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (!(context instanceof IFusionMigrationToolHelper)) {
			getActivity().finish();
		}
		// fmtHelper must be set here because onViewCreated, which runs after onAttach, reads the
		// active users from it.
		this.fmtHelper = (IFusionMigrationToolHelper) context;
	}

	public int getSelectedBenutzerkennung() {
		return currentItem;
	}

	public String getMigratingBenutzerkennung() {
		// At position 0 this returns the prompt text, not an identifier.
		return (String) activeBenutzerName.getAdapter().getItem(currentItem);
	}

	@Override
	protected TrackingScreen getTrackingScreen() {
		return TrackingScreen.FMT_KEA_2;
	}
}
