/*
 * Hosts the steps of a flow in one fragment container and switches between them on
 * NavigationEvents, which arrive through the event bus between onStart and onStop. It keeps the
 * account id, card id, account count, add-card flag, card list and current view number, passes
 * them to each new fragment through buildArguments, and saves and restores them across recreation.
 * On the first start, a hint dialog may appear first; closing it confirms the hint and shows the
 * contract fragment if contracts exist, otherwise the intro. View 4 opens GirogoDetailActivity,
 * and any result code other than -1 ends the activity with RESULT_OK.
 */
package com.jaldavik.smob.android.girogo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.jaldavik.smob.android.app.StarMoneyFragmentActivity;

import java.util.ArrayList;

import unnamed.AccountRegistry;
import com.jaldavik.smob.android.R;
import unnamed.BankingException;
import unnamed.ContractFragment;
import unnamed.FeatureCheck;
import unnamed.IntroFragment;
import unnamed.Log2;
import unnamed.NavigationEvent;

public class GirogoActivity extends StarMoneyFragmentActivity {

	private static final String TAG = Log2.createTag(GirogoActivity.class);

	/**
	 * View numbers: 1 is the intro, 2 and 3 are the contract fragment, 4 opens the detail
	 * activity; the number is also sent to fragments as INTENT_CURR_FRAGMENT.
	 */
	private int currentView = 1; // Welches Fragment aktuell angezeigt wird
	/**
	 * -1 stands for no selected account; onPause resets it to -1 when the activity is finishing.
	 */
	private long accountId = -1; // Variablen, die zwischen den Fragmenten
									// weitergegeben werden
	private int accountCount = 0;
	private String cardId = "";
	private boolean addCard = false;
	private NavigationEvent pendingEvent;
	private ArrayList<String> cardArray = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.girogo_activity);

		// If the hint is not needed, the first fragment is added only on a fresh start, because
		// after recreation the fragment manager restores the previous one.
		if (!AccountRegistry.settings.girogoHintShown & FeatureCheck.isActive()) {
			// After recreation with a restored fragment, the dialog handlers neither confirm nor add
			// a fragment, because the fragment manager restores the previous one.
			final boolean isFirstStart = null == savedInstanceState
					|| null == getSupportFragmentManager().findFragmentById(R.id.girogo_fragment_container);
			// The OK and cancel handlers run the same steps. A BankingException while confirming
			// goes to the error handler, and the initial fragment is still shown.
			showInfoDialog(getString(R.string.dialog_title_info),
					getString(R.string.girogo_first_load_hint), getString(R.string.ok),
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							if (isFirstStart) {
								try {
									AccountRegistry.settings.confirmGirogoHint();
								}
								catch (BankingException e) {
									errorHandler.handle(e.getError());
								}
								showInitialFragment();
							}

						}
					}, true, new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							if (isFirstStart) {
								try {
									AccountRegistry.settings.confirmGirogoHint();
								}
								catch (BankingException e) {
									errorHandler.handle(e.getError());
								}
								showInitialFragment();
							}

						}
					});
		}
		else {
			if (null == savedInstanceState) showInitialFragment();
		}
	}

	private void showInitialFragment() {
		Bundle args = buildArguments();

		// Vertragsfragment anzeigen, falls Verträge vorhanden sind, sonst das Intro
		if ((null != AccountRegistry.girogoData.contracts) && (AccountRegistry.girogoData.contracts.size() > 0)) {
			currentView = 3;
			args.putInt("INTENT_NEXT_VIEW", 3);
			args.putBoolean("INTENT_ADD_KONTOKARTE", false);
			showFragment(ContractFragment.newInstance(this, args));
		}
		else {
			currentView = 1;
			args.putInt("INTENT_NEXT_VIEW", 1);
			args.putBoolean("INTENT_ADD_KONTOKARTE", false);
			showFragment(IntroFragment.newInstance(this, args));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (null != outState) {
			// Uses the same keys as buildArguments, so onRestoreInstanceState reads back exactly
			// these values.
			outState.putInt("INTENT_CURR_FRAGMENT", currentView);
			outState.putLong("INTENT_KONTO_ID", accountId);
			outState.putString("INTENT_KARTEN_ID", cardId);
			outState.putInt("INTENT_ANZAHL_KONTEN", accountCount);
			outState.putBoolean("INTENT_ADD_KONTOKARTE", addCard);
			outState.putStringArrayList("INTENT_KARTEN_ARRAY", cardArray);
		}
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (null != savedInstanceState) {
			currentView = savedInstanceState.getInt("INTENT_CURR_FRAGMENT", 1);
			accountId = savedInstanceState.getLong("INTENT_KONTO_ID", -1);
			cardId = savedInstanceState.getString("INTENT_KARTEN_ID");
			if (null == cardId) cardId = "";
			accountCount = savedInstanceState.getInt("INTENT_ANZAHL_KONTEN", 0);
			addCard = savedInstanceState.getBoolean("INTENT_ADD_KONTOKARTE", false);
			cardArray = savedInstanceState.getStringArrayList("INTENT_KARTEN_ARRAY");
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Tied to start and stop, so navigation events only arrive while the activity is visible.
		registerEventBus();
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterEventBus();
	}

	@Override
	public void onPause() {
		super.onPause();

		if (isFinishing()) {
			accountId = -1;
		}
	}

	/**
	 * Verarbeitet ein Navigationsereignis und zeigt die nächste View an.
	 */
	public void onEvent(NavigationEvent e) {

		pendingEvent = e;

		Intent intent;

		// -1 is the platform's RESULT_OK value; any other result code from a fragment ends the
		// whole flow.
		if (e.resultCode != -1) {
			// Vorgang beendet
			setResult(RESULT_OK);
			finish();
			return;
		}

		// Extras aktualisieren
		// globale Permanentvariablen, die zwischen Fragmenten weitergegeben
		// werden
		if (e.data.hasExtra("INTENT_KONTO_ID")) {
			accountId = e.data.getLongExtra("INTENT_KONTO_ID", -1);
		}
		if (e.data.hasExtra("INTENT_ANZAHL_KONTEN")) {
			accountCount = e.data.getIntExtra("INTENT_ANZAHL_KONTEN", 0);
		}
		if (e.data.hasExtra("INTENT_KARTEN_ID")) {
			cardId = e.data.getStringExtra("INTENT_KARTEN_ID");
		}
		if (e.data.hasExtra("INTENT_ADD_KONTOKARTE")) {
			addCard = e.data.getBooleanExtra("INTENT_ADD_KONTOKARTE", false);
		}
		if (e.data.hasExtra("INTENT_KARTEN_ARRAY")) {
			cardArray = e.data.getStringArrayListExtra("INTENT_KARTEN_ARRAY");
		}
		// The bundle is built before currentView changes, so its INTENT_CURR_FRAGMENT holds the
		// previous view, while INTENT_NEXT_VIEW below carries the new one.
		Bundle args = buildArguments(); // Diese Variablen setzen
		// Neues Fragment bauen, das die neue View anzeigen soll
		currentView = e.data.getIntExtra("INTENT_NEXT_VIEW", 1);
		switch (currentView) {
		case 1:
			args.putInt("INTENT_NEXT_VIEW", 1);
			currentFragment = IntroFragment.newInstance(this, args);
			break;

		case 2:
			args.putInt("INTENT_NEXT_VIEW", 2);
			currentFragment = ContractFragment.newInstance(this, args);
			break;

		case 3:
			args.putInt("INTENT_NEXT_VIEW", 3);
			currentFragment = ContractFragment.newInstance(this, args);
			break;

		case 4:
			// Opens the detail screen with a fresh snapshot of the shared state, including the
			// account and card ids it reads on start.
			intent = new Intent(getApplicationContext(), GirogoDetailActivity.class);
			intent.putExtras(buildArguments());
			startActivity(intent);
			break;

		default:
			// Unknown view numbers leave the container unchanged.
			currentFragment = null;
			break;
		}

		if (null != currentFragment) showFragment(currentFragment);
	}

	/**
	 * Builds a new bundle on each call, so fragments receive a snapshot of the state at that
	 * moment.
	 */
	private Bundle buildArguments() {
		// Variablen verpacken (in das Bundle)
		Bundle args = new Bundle();
		args.putLong("INTENT_KONTO_ID", accountId);
		args.putString("INTENT_KARTEN_ID", cardId);
		args.putInt("INTENT_CURR_FRAGMENT", currentView);
		args.putBoolean("INTENT_ADD_KONTOKARTE", addCard);
		args.putStringArrayList("INTENT_KARTEN_ARRAY", cardArray);
		return args;
	}

	private void showFragment(Fragment fragment) {

		if (null != fragment) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			// commitAllowingStateLoss lets the replacement go through even when an event arrives
			// after the state has been saved; that change may then be lost on recreation.
			transaction.replace(R.id.girogo_fragment_container, fragment).commitAllowingStateLoss();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
