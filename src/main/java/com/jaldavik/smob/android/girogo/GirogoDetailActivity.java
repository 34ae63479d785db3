/*
 * Shows a tabbed screen with contract details and card details for the account id and card id
 * taken from the launching intent's extras. onCreate builds a ProductCheck for those ids, reuses
 * fragments found by tag or creates new ones, and adds two non-closable tabs. While started,
 * NavigationEvents replace the tab content with card details (10) or contract details (11), or
 * finish the activity for any result code other than -1. Activating a tab sets the title, and the
 * card tab also records a tracking event.
 */
package com.jaldavik.smob.android.girogo;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaldavik.smob.android.app.StarMoneyTabbedFragmentActivity;

import com.jaldavik.mobile.android.base.app.ITabHost;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.smob.android.R;
import unnamed.Analytics;
import unnamed.CardDetailsFragment;
import unnamed.ContractDetailsFragment;
import unnamed.Log2;
import unnamed.NavigationEvent;
import unnamed.ProductCheck;
import unnamed.Tabs;
import unnamed.EventBusHelper;

public class GirogoDetailActivity extends StarMoneyTabbedFragmentActivity {

	@SuppressWarnings("unused")
	private static final String TAG = Log2.createTag(GirogoDetailActivity.class);
	private ProductCheck contractLoader;
	private Bundle arguments;
	private long accountId = -1; // Variablen, die zwischen den
									// Fragmenten weitergegeben werden
	private String cardId = "";
	private int currentView = 11; // Welches Fragment aktuell angezeigt wird
	private NavigationEvent pendingEvent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log2.setLevel(2);
		setContentView(R.layout.girogo_detail_tab_host);

		// Argumente aus dem Intent übernehmen
		arguments = getIntent().getExtras();
		accountId = arguments.getLong("INTENT_KONTO_ID", 0);
		cardId = arguments.getString("INTENT_KARTEN_ID");

		if (contractLoader == null) {
			contractLoader = new ProductCheck(getApplicationContext(), accountId, cardId);
		}

		// Vertragsdetails-Fragment erstellen, falls noch nicht vorhanden
		Fragment fragment0 = getSupportFragmentManager().findFragmentByTag(
				"GIROGO_CONTRACT_DETAILS_FRAGMENT_TAG");
		if (fragment0 == null) fragment0 = ContractDetailsFragment.newInstance(getApplicationContext(), arguments);
		Tabs.Tab tab = new Tabs.Tab("GIROGO_CONTRACT_DETAILS_FRAGMENT_TAG", fragment0);
		tab.closable = false;
		tab.tabTitle = getString(R.string.girogo_dialog_title_aboladenvertrag);
		super.addTab(tab);

		// Kartendetails-Fragment erstellen, falls noch nicht vorhanden
		Fragment fragment1 = getSupportFragmentManager().findFragmentByTag(
				"GIROGO_CARD_DETAILS_FRAGMENT_TAG");
		if (fragment1 == null) fragment1 = CardDetailsFragment.newInstance(getApplicationContext(), arguments);
		tab = new Tabs.Tab("GIROGO_CARD_DETAILS_FRAGMENT_TAG", fragment1);
		tab.closable = false;
		tab.tabTitle = getString(R.string.girogo_dialog_title_kartendetails);
		super.addTab(tab);

		layoutTabs(false);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registers this activity's onEvent method by name; unregistering in onStop limits events
		// to the visible period.
		EventBusHelper.getInstance().register(this, "onEvent");
	}

	@Override
	protected void onStop() {
		super.onStop();
		EventBusHelper.getInstance().unregister(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (null != outState) {
			outState.putLong("INTENT_KONTO_ID", accountId);
			outState.putString("INTENT_KARTEN_ID", cardId);
			outState.putInt("INTENT_CURR_FRAGMENT", currentView);
		}
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (null != savedInstanceState) {
			accountId = savedInstanceState.getLong("INTENT_KONTO_ID", -1);
			cardId = savedInstanceState.getString("INTENT_KARTEN_ID", "");
			currentView = savedInstanceState.getInt("INTENT_CURR_FRAGMENT", 11);
		}
	}

	public void onEvent(NavigationEvent e) {

		pendingEvent = e;

		// -1 is RESULT_OK, so any other result code closes the detail screen.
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
		if (e.data.hasExtra("INTENT_KARTEN_ID")) {
			cardId = e.data.getStringExtra("INTENT_KARTEN_ID");
		}

		// Unlike the launching extras, these arguments carry only the account id and card id.
		Bundle args = new Bundle();
		args.putLong("INTENT_KONTO_ID", accountId);
		args.putString("INTENT_KARTEN_ID", cardId);

		// Neues Fragment bauen, das die neue View anzeigen soll
		currentView = e.data.getIntExtra("INTENT_NEXT_VIEW", 11);

		switch (currentView) {
		case 10:
			currentFragment = CardDetailsFragment.newInstance(this, args);
			break;

		case 11:
			currentFragment = ContractDetailsFragment.newInstance(this, args);
			break;

		// Any view number other than 10 or 11 leaves the shown content as it is.
		default:
			currentFragment = null;
			break;
		}

		// Neues Fragment anzeigen
		if (null != currentFragment) {
			if (null != currentFragment) {
				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction transaction = fm.beginTransaction();
				// The fragment is placed directly into the tab content container instead of going
				// through a tab switch.
				transaction.replace(R.id.tab_content_container_id, currentFragment);
				transaction.commit();
			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();

		if (isFinishing()) {
			accountId = -1;
		}
	}

	@Override
	public final void tabActivated(ITabHost.FragmentTabWidget tab) {
		if (tab.tag == "GIROGO_CARD_DETAILS_FRAGMENT_TAG") {
			setTitle(R.string.girogo_dialog_title_kartendetails);
			Analytics.track(TrackingEvent.AL_KARTENDETAILS_EINSEHEN);
		}
		else {
			setTitle(contractLoader.contract.getName());

		}
	}

	@Override
	public final int getTabContentContainerId() {
		// Container für die Tabs
		return R.id.tab_content_container_id;
	}

	@Override
	public boolean canDisplayTab(ITabHost.FragmentTabWidget tab) {
		// Every tab may be shown.
		return true;
	}
}
