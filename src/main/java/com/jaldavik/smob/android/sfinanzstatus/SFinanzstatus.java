/*
 * Start activity that reads the launch intent to decide between handing off to an active session
 * and running the full start-up. The string-table flag, the piggy-bank alarm and the Girocode
 * extra each short-circuit start-up only while the user is logged in and the session has not timed
 * out. The same holds for the push-to-H2H key. In every other case init() injects the content,
 * adviser, UCA, silent-login and banking singletons into StartActivity before its own start-up.
 * Separately, any launch carrying the push-to-H2H key is tracked and recorded in shared
 * preferences.
 */
package com.jaldavik.smob.android.sfinanzstatus;

import android.content.Intent;
import android.os.Bundle;

import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.berater.BeraterDataHelper;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.SharedPrefs;
import com.jaldavik.mobile.android.hybridbanking.nbf.startactivity.StartActivity;
import com.jaldavik.mobile.android.sfpcontent.db.SfmContentDataHelper;
import com.jaldavik.smob.android.UcaManager;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.utils.BankingUtils;
import com.jaldavik.smob.android.webviews.SilentLoginManager;

import app.strings.StringTable;

public class SFinanzstatus extends StartActivity {
	private static final String TAG = LogUtils.getLogTag(SFinanzstatus.class);

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent i = getIntent();

		// Each short-circuit sets state 6 and finishes, so init() is skipped.
		if (i.getBooleanExtra(StringTable.get(13358), false)
				&& LoginManager.getInstance().isLoggedIn()
				&& !LoginManager.getInstance().isTimeout()) {
			setCurrentState(6);
			finish();
		} else if (i.getBooleanExtra("piggybankAlarmNotification",
				false) && LoginManager.getInstance().isLoggedIn()
				&& !LoginManager.getInstance().isTimeout()) {
			setCurrentState(6);
			finish();
		} else if (i.getBooleanExtra("INTENT_EXTRA_GIROCODE_CALLED", false)
				&& LoginManager.getInstance().isLoggedIn()
				&& !LoginManager.getInstance().isTimeout()) {
			// If the Girocode content is missing or SEPA sending is not allowed, this branch ends
			// without finish() or init().
			if (i.hasExtra("INTENT_EXTRA_GIROCODE_CONTENT")
					&& BankingApplication.getInstance().getFeatureManager()
							.isSendingSepaCardAllowed()) {
				setCurrentState(6);
				finish();
			}
		} else if ((i.getExtras() != null)
				&& i.getExtras().containsKey(
						"INTENT_FROM_PUSH_TO_H2H_ACTIVITY")
				&& LoginManager.getInstance().isLoggedIn()
				&& !LoginManager.getInstance().isTimeout()) {
			// Unlike the branches above, this one neither finishes nor runs init(); it only sets
			// state 30.
			setCurrentState(30);
		} else {
			init();
		}
		// Runs after the branch above for every push-to-H2H launch, whether or not the session is
		// active, so the click is recorded even when full start-up runs.
		if ((i.getExtras() != null)
				&& i.getExtras().containsKey(
						"INTENT_FROM_PUSH_TO_H2H_ACTIVITY")) {
			TrackingUtils.track(TrackingEvent.H2_EI_AUF_PUSHNACHRICHT_GEKLICKT);
			SharedPrefs.getInstance(getApplicationContext()).store(
					"USER_CLICKED_ON_PUSH_NOTIFICATION", true);
		}
	}

	/**
	 * The setters run before super.init() so the base start-up already has every listener and
	 * manager it is given here.
	 */
	@Override
	protected void init() {
		setSfpContentListener(SfmContentDataHelper.getInstance().getInterface());
		setBeraterDatenListener(BeraterDataHelper.getInstance().getInterface());
		setUcaManager(UcaManager.getInstance().getUcaManager());
		setSilentLoginManager(SilentLoginManager.getInstance().getSilentLoginManager());
		setiBankingInterface(BankingUtils.getInstance().getIBankingInterface());
		super.init();
	}
}
