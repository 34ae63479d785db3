package com.jaldavik.smob.android.piggybank;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.jaldavik.smob.android.app.StarMoneyFragmentActivity;

import unnamed.AboutPiggyBankFragment;
import unnamed.InflowConsentFragment;
import unnamed.InflowFragment;
import unnamed.IntentNavigationCheck;
import unnamed.Log2;
import unnamed.PasswordFragment;
import unnamed.PiggyBankEditFragment;
import unnamed.PiggyBankOverviewFragment;
import unnamed.PiggyBankSettings;
import unnamed.PiggyBankViewEvent;
import com.jaldavik.smob.android.R;
import unnamed.SavingTargetAccountsFragment;
import unnamed.SavingTargetBookingsFragment;
import unnamed.SavingTargetFragment;
import unnamed.SingleAllocationFragment;

/**
 * Activity hosting the piggy bank fragments. The fragment to show is chosen
 * by the view id passed with the intent or the {@link PiggyBankViewEvent}.
 */
public class PiggyBankActivity extends StarMoneyFragmentActivity implements
		IntentNavigationCheck {

	/**
	 * Tag for logging
	 */
	@SuppressWarnings("unused")
	private static final String logTag = Log2.makeLogTag(PiggyBankActivity.class);

	/**
	 * Flag to indicate if view 15 (Geldzuflüsse) is active to disable
	 * navigation.
	 */
	private static boolean fifteenViewActive = false;

	/**
	 * Only opens a new settings later if there was not one opening.
	 */
	private static boolean settingsOpened = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_container_root);
		if (savedInstanceState == null) {
			final int view = (PiggyBankSettings.isSetUp()) ? getIntent()
					.getIntExtra("INTENT_CALL_VIEW_ID", 6) : 0;
			fifteenViewActive = (view == 15);
			settingsOpened = false;
			showFragment(view, getIntent());
		}

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_fragment_container_id);
	}

	public void onEvent(PiggyBankViewEvent message) {
		int view = message.intent.getIntExtra("INTENT_CALL_VIEW_ID", 0);
		if (view == 6) {
			fifteenViewActive = false;
		}
		showFragment(view, message.intent);
	}

	/**
	 * Shows the next fragment / view depending on what the user started with
	 * the previous intent.
	 * 
	 * @param view
	 *            number of the view to show
	 * @param intent
	 *            that holds the extra information / data on which parts of the
	 *            data the fragment that should be called next should build the
	 *            screen (-content)
	 */
	private void showFragment(int view, Intent intent) {
		final Bundle args = new Bundle();
		switch (view) {
		case 0: // Piggybank overview
			currentFragment = PiggyBankOverviewFragment.newInstance(this, args);
			break;
		case 1: // new savingstarget
			if (intent.hasExtra("INTENT_SAVINGTARGET")) {
				args.putSerializable("INTENT_SAVINGTARGET",
						intent.getSerializableExtra("INTENT_SAVINGTARGET"));
			}
			args.putBoolean("INTENT_EDIT_ACCOUNTS", false);
			currentFragment = SavingTargetFragment.newInstance(
					this, args);
			break;
		case 2: // savingstargets overview
			if (intent.hasExtra("INTENT_SAVINGTARGET")) {
				args.putSerializable("INTENT_SAVINGTARGET",
						intent.getSerializableExtra("INTENT_SAVINGTARGET"));
			}
			args.putBoolean("INTENT_REFRESH_ACCOUNTS",
					intent.getBooleanExtra("INTENT_REFRESH_ACCOUNTS", true));
			args.putBoolean("INTENT_EDIT_ACCOUNTS", false);
			currentFragment = SavingTargetAccountsFragment.newInstance(this, args);
			break;
		case 3: // savingstarget details / booking list
			if (intent.hasExtra("INTENT_SAVINGTARGET")) {
				args.putSerializable("INTENT_SAVINGTARGET",
						intent.getSerializableExtra("INTENT_SAVINGTARGET"));
			}
			currentFragment = SavingTargetBookingsFragment.newInstance(this, args);
			break;
		case 4: // edit savingstarget
			if (intent.hasExtra("INTENT_SAVINGTARGET")) {
				args.putSerializable("INTENT_SAVINGTARGET",
						intent.getSerializableExtra("INTENT_SAVINGTARGET"));
			}
			args.putInt("INTENT_EDIT_MODE", 1);
			currentFragment = PiggyBankEditFragment.newInstance(this, args);
			break;
		case 5:// about_piggybank
			currentFragment = AboutPiggyBankFragment.newInstance(this);
			break;
		case 6:
			args.putBoolean("INTENT_IS_ADJUSTMENT_MODE", false);
			currentFragment = InflowFragment.newInstance(this, args);
			break;
		case 7:
			args.putLong("INTENT_SAVINGTARGET_ID",
					intent.getLongExtra("INTENT_SAVINGTARGET_ID", -1));
			currentFragment = SingleAllocationFragment.newInstance(this, args);
			break;
		case 8:
			args.putBoolean("INTENT_IS_ADJUSTMENT_MODE", true);
			currentFragment = InflowFragment.newInstance(this, args);
			break;
		case 9:
			args.putInt("INTENT_EDIT_MODE", 2);
			args.putLong("INTENT_SAVINGTARGET_ID",
					intent.getLongExtra("INTENT_SAVINGTARGET_ID", -1));
			currentFragment = PiggyBankEditFragment.newInstance(this, args);
			break;
		case 10:
			args.putInt("INTENT_EDIT_MODE", 3);
			args.putLong("INTENT_SAVINGTARGET_ID",
					intent.getLongExtra("INTENT_SAVINGTARGET_ID", -1));
			currentFragment = PiggyBankEditFragment.newInstance(this, args);
			break;
		case 11: // start settings
			currentFragment = null;
			if (!settingsOpened) {
				startActivity(new Intent(this, PiggySettingsPrefActivity.class));
				settingsOpened = true;
			}
			break;
		case 12: // edit savingstarget
			args.putBoolean("INTENT_EDIT_ACCOUNTS", true);
			currentFragment = SavingTargetFragment.newInstance(
					this, args);
			break;
		case 13: // savingstargets
			if (intent.hasExtra("INTENT_SAVINGTARGET")) {
				args.putSerializable("INTENT_SAVINGTARGET",
						intent.getSerializableExtra("INTENT_SAVINGTARGET"));
			}
			args.putBoolean("INTENT_REFRESH_ACCOUNTS",
					intent.getBooleanExtra("INTENT_REFRESH_ACCOUNTS", true));
			args.putBoolean("INTENT_EDIT_ACCOUNTS", true);
			currentFragment = SavingTargetAccountsFragment.newInstance(
					this, args);
			break;
		case 14: // passwort view
			if (intent != null) {
				args.putInt("INTENT_CALLING_VIEW", intent.getIntExtra(
						"INTENT_CALLING_VIEW", 11));
			}
			currentFragment = PasswordFragment.newInstance(this, args);
			break;
		case 15: // view of Geldzufluesse
			currentFragment = InflowConsentFragment.newInstance(this, args);
			break;
		default:
			currentFragment = null;
			break;
		}

		if (currentFragment != null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.main_fragment_container_id, currentFragment);
			ft.commit();
			if (navigationHelper != null) { // closing the navigation drawer
				navigationHelper.closeDrawer();
			}
		} else {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onStart() {
		super.onStart();
		registerEventBus();
	}

	@Override
	public void onStop() {
		super.onStop();
		unregisterEventBus();
	}

	/**
	 * @return true, when the fifteenview is currently active
	 */
	public static boolean isFifteenViewActive() {
		return fifteenViewActive;
	}

	@Override
	public final boolean shouldLoadIntent(Intent intent) {
		return !fifteenViewActive;
	}
}
