/*
 * Runs the logged-in dashboard screen. It installs the dashboard fragment, puts a time-of-day
 * greeting in the title, and on each logged-in resume checks SMS-to-push state, then either starts
 * a one-time startup refresh or shows the account assistant. Refreshes build a UI helper with
 * HbciHandlerFactory and hand it to HbciService. Results come back in onHbciPostExecute, where id
 * 1 ends an account refresh and starts a sync, id 2 reports the SMS-to-push outcome and id 3
 * starts a TAN-medium update. The smsToPushCanceled flag survives recreation through the saved
 * bundle, and once set it keeps onRefreshRequested from offering the TAN-medium refresh again.
 */
package com.jaldavik.mobile.android.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.snackbar.Snackbar;
import com.jaldavik.mobile.android.banking.BankingActivity;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.smob.android.BaseHbciViewModelActivity;
import com.jaldavik.smob.android.agb.AgbChangeDisruptorActivity;
import com.jaldavik.smob.android.data.BankingApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.interfaces.HbciStatus;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.widgets.RepositoryManager;
import com.jaldavik.smob.android.CustomTextItemDialogFragment;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.accountassistant.AccountAssistantPresenter;
import com.jaldavik.smob.android.data.PreferenceManager;
import com.jaldavik.smob.android.model.StatusProtokoll;

import kqchlscws.ah;

import sf.AccountRepository;
import sf.AccountSyncTask;
import sf.AccountsSyncWidget;
import sf.AppPreferences;
import sf.AppRatingDialog;
import sf.BankAccount;
import sf.BankingUser;
import sf.HbciHandlerFactory;
import sf.HbciService;
import sf.SmsPushHelper;
import sf.SyncAccounts;
import sf.SyncObserver;
import sf.Tracking;
import sf.UserRepository;

import unnamed.BankingException;

/**
 * Dashboard screen. It hosts the dashboard fragment, shows a greeting in the title and drives the
 * account refresh and TAN-method (SMS to push) flows. It also receives operation results through
 * onHbciPostExecute(int, Message) and onDialogButtonClick(int, int).
 */
public class DashboardActivity extends BaseHbciViewModelActivity implements
		DashboardFragment.Callbacks,
		BaseDialogFragment.DialogCallbacks.ButtonListener,
		AccountAssistantPresenter.AccountAssistantUiCallback {

	/**
	 * Created anew only on a logged-in resume. handleHbciMessage and onDialogButtonClick call it
	 * without a null check, so they rely on such a resume having happened.
	 */
	private AccountAssistantPresenter helper;

	/**
	 * Taken from the application in onCreate. checkAccounts and refreshAccountsIfNeeded use it
	 * only while the SMS-to-push settings report enabled.
	 */
	private SmsPushHelper accountRegistry;
	/**
	 * Set by showDialog and dismissed and cleared in onPause, so no dialog reference outlives a
	 * pause.
	 */
	private CustomTextItemDialogFragment dialog;
	/**
	 * Once true, onRefreshRequested skips the TAN-medium refresh and goes to the plain account
	 * refresh. It is written through setSmsToPushCanceled.
	 */
	private boolean smsToPushCanceled;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_container_root);
		// The dashboard reads its back-stack entry from a navigation controller; this screen has no graph.
		Navigation.setViewNavController(findViewById(R.id.main_fragment_container_id), new NavController(this));

		// Restored before the fragment is set up. It defaults to false when the key is absent.
		if (savedInstanceState != null) {
			smsToPushCanceled = savedInstanceState.getBoolean(
					"KEY_SMS2PUSH_STATUS_CANCELED", false);
		}

		// A fragment the manager restored after recreation is reused, so no second instance is
		// built; replace then puts it in the container.
		DashboardFragment dashboardFragment = findDashboardFragment();

		if (dashboardFragment == null) {
			dashboardFragment = new DashboardFragment();
		}

		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.main_fragment_container_id,
						dashboardFragment, "TAG_DASHBOARD_FRAGMENT")
				.commit();

		BankingApplication.getInstance().getNotifications().cancelPending();

		accountRegistry = BankingApplication.getInstance().
			getSmsPushHelper();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Same key that onCreate reads, so a canceled SMS-to-push offer stays suppressed after the
		// activity is recreated.
		outState.putBoolean("KEY_SMS2PUSH_STATUS_CANCELED", smsToPushCanceled);
	}

	@Override
	public void onResume() {
		super.onResume();
		Tracking.trackScreen(TrackingScreen.STARTSEITE);

		// When logged out, nothing below runs: no title, no presenter and no refresh.
		if (LoginManager.getInstance().isLoggedIn()) {
			setTitle(greeting());

			checkAccounts();

			helper = new AccountAssistantPresenter(this);

			// Key 14 is written just before onRefreshRequested() runs. Once it reports it set, later
			// resumes take the else branch.
			if (PreferenceManager.getInstance()
					.isAccountRefreshAtStartup() && !LoginManager.getInstance().isRunOncePerLoginSessionDone(14)) {
				LoginManager.getInstance().doRunOncePerLoginSession(14);
				onRefreshRequested();
			} else {
				helper.showAccountAssistantDialog();

				// The pending flag is cleared before startTanUpdate runs, so each set flag starts
				// at most one update even if the screen resumes again.
				PreferecenceKeyValueStorage scope = PreferecenceKeyValueStorage.getInstance();
				if (Boolean.TRUE.equals(scope.get(PreferecenceKeyValueStorage.Keys.PUSHTAN_ACTIVATION_PENDING))) {
					scope.put(PreferecenceKeyValueStorage.Keys.PUSHTAN_ACTIVATION_PENDING, false);
					startTanUpdate();
				}
			}
		}
	}

	/**
	 * When SMS-to-push is enabled, walks every user. Users with push available and a pending TAN
	 * medium get their TAN medium shown. If the helper reported activation before the loop, each
	 * user's TAN list is updated. The once-per-start pending action runs afterwards in any case.
	 */
	private void checkAccounts() {
		if (BankingApplication.getInstance().getSmsPushSettings().isEnabled()) {
			// Read once before the loop, so every user is handled under the same activation state.
			Boolean initialState = accountRegistry.isActivated();

			List<BankingUser> accounts = AccountRepository.getInstance()
					.getUsers();
			for (BankingUser account : accounts) {
				if (accountRegistry.isPushAvailable(account.getId())
						&& account.isTanMediumPending()) {
					updateAccountState(account);
				}
				if (initialState) {
					accountRegistry.updateTanList(this, account.getId());
				}
			}
		}

		refreshAccountsIfNeeded();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	@Override
	public void onBackPressed() {
		// Back shows either the rating dialog or exits. When the dialog is shown, the app is not
		// left.
		if (AppRatingDialog.shouldShow()) {
			AppRatingDialog consentManager = new AppRatingDialog();
			consentManager.show(false,
					getSupportFragmentManager());
		} else {
			exitApp();
		}
	}

	private void refreshAccountsIfNeeded() {
		// Guarded by key 18 through the per-application-start check, unlike the per-login-session
		// key 14 used in onResume.
		if (LoginManager.getInstance().doRunOncePerApplicationStart(18)) {
			if (BankingApplication.getInstance().getSmsPushSettings().isEnabled()) {
				accountRegistry.openPendingAction();
			}
		}
	}

	private void updateAccountState(BankingUser account) {
		if (BankingApplication.getInstance().getSmsPushSettings().isEnabled()) {
			accountRegistry.showTanMedium(this,
					account.getId(), account.getTanMedium());
		}
	}

	/*
	 * nach Uhrzeit Im Telefon muss die Zeitzone eingestellt sein
	 */
	private String greeting() {
		// Uses the device's default calendar and time zone. Example: at 10:59 the hour is 10,
		// which gives the morning text. From 11:00 to 17:59 the middle text is used, and from
		// 18:00 on the evening text.
		Date date = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int hour = cal.get(Calendar.HOUR_OF_DAY);

		if (hour < 11) { // before 11
			return getString(R.string.dashboard_greeting_pattern_morning);
		} else if (hour < 18) { // after 11
			return getString(R.string.dashboard_greeting_pattern);
		} else { // after 18
			return getString(R.string.dashboard_greeting_pattern_evening);
		}
	}

	/** The screen's own onResume does the work of a resume. */
	@Override
	public void onScreenResumed() {
	}

	@Override
	public void onRefreshRequested() {
		// Defaults are set before the try, so a failed preference read still leads to the plain
		// account refresh.
		String aktualisierungnschluesselFuerToken = "";
		boolean allEligibleAccounts = false;
		try {
			allEligibleAccounts = AppPreferences.getInstance()
                    .getBoolean("KEY_REFRESH_TAN_MEDIUM_FOR_ALL_SMS_ACCOUNTS", false);
			aktualisierungnschluesselFuerToken = AppPreferences.getInstance()
                    .getString("KEY_REFRESH_TAN_MEDIUM_FOR_ALL_USER", "");
		} catch (BankingException e) {
		}
		List<BankingUser> refreshTanMediumForThisAccounts = null;
		// A single user key takes precedence over the all-accounts flag. That account is used only
		// if hasAccounts() holds. Otherwise the all-accounts list is tried.
		if (!aktualisierungnschluesselFuerToken.isEmpty()) {
			BankingUser account = UserRepository
					.findUser(aktualisierungnschluesselFuerToken);
			if (account != null) {
				if (account.hasAccounts()) {
					refreshTanMediumForThisAccounts = new ArrayList<BankingUser>();
					refreshTanMediumForThisAccounts.add(account);
				}
			}
		}
		if (refreshTanMediumForThisAccounts == null && allEligibleAccounts) {
			refreshTanMediumForThisAccounts = UserRepository
                .getUsersForTanMediumRefresh();
		}
		// The TAN-medium refresh replaces the account refresh and returns early, so neither the
		// confirmation nor cancelDashboardFragment runs in this path.
		if (refreshTanMediumForThisAccounts != null && !refreshTanMediumForThisAccounts.isEmpty()
				&& !smsToPushCanceled) {
			// The helper is fully configured, including request code, title, progress reset and
			// silent mode, before refreshTanMedia receives it.
			setHbciUiHelper(HbciHandlerFactory.create(this,
					2, null, getString(R.string.pin_eingabe_tan_verfahren_aktualisieren)));
			getHbciUiHelper().setRequestCode("921");
			getHbciUiHelper().setProgressDialogTitle(getString(R.string.SMS2PushProgressTitle));
			getHbciUiHelper().resetProgress();
			getHbciUiHelper().setSilent(true);
			HbciService.getInstance()
                .refreshTanMedia(getHbciUiHelper(),
                    refreshTanMediumForThisAccounts, this, false);
			return;
		}
		final List<BankAccount> accounts = AccountRepository.getInstance()
				.getAllAccounts();
		if (accounts != null && !accounts.isEmpty()) {
			try {
				// Two callbacks are passed: the first calls updateAccounts with updateTanMedium
				// false, the second goes through the public overload with true.
				BankingActivity.showTanConfirmation(this, accounts,
						() -> updateAccounts(accounts, false),
						() -> updateAccounts(accounts));
			} catch (BankingException e) {
				Toast.makeText(this, e.getMessageText(), Toast.LENGTH_LONG).show();
			}
		}

		// The refresh indicator is hidden right away in this path, also when there are no
		// accounts.
		cancelDashboardFragment();
	}

	/**
	 * Only the first account from the repository is used, with operation id 4.
	 */
	private void startTanUpdate() {
		List<BankAccount> updateableAccounts = AccountRepository
				.getInstance().getAllAccounts();
		if (!updateableAccounts.isEmpty()) {
			setHbciUiHelper(HbciHandlerFactory.create(this,
					4, updateableAccounts.get(0), getString(R.string.pin_eingabe_tan_verfahren_aktualisieren)));
			HbciService.getInstance()
                .refreshTanMedium(getHbciUiHelper(), updateableAccounts.get(0), this, false);
		}
	}

	/**
	 * Public overload that always asks for the TAN medium to be updated as well.
	 */
	public void updateAccounts(List<BankAccount> accounts) {
		updateAccounts(accounts, true);
	}

	private void updateAccounts(List<BankAccount> accounts,
			boolean updateTanMedium) {
		try {
			setHbciUiHelper(HbciHandlerFactory.create(this,
					1, null, getString(R.string.pin_eingeben_umsaetze)));
			// Example: one account shows the singular title, two or more the plural one.
			getHbciUiHelper().setProgressDialogTitle(getString(accounts.size() > 1 ? 
				R.string.konten_aktualisieren : 
				R.string.konto_aktualisieren));
			HbciService.getInstance().refreshAccounts(getHbciUiHelper(),
					accounts, this, updateTanMedium);
		} catch (BankingException e) {
			// On failure the indicator is hidden before the error text is shown.
			cancelDashboardFragment();
			Toast.makeText(this, e.getMessageText(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Acts only when the dashboard fragment is present with the expected type.
	 */
	private void cancelDashboardFragment() {
		DashboardFragment fragment = findDashboardFragment();
		if (fragment != null) {
			fragment.hideRefreshIndicator();
		}
	}

	private DashboardFragment findDashboardFragment() {
		Fragment fragment = getSupportFragmentManager()
				.findFragmentByTag(ah.a(820));

		if (fragment instanceof DashboardFragment) {
			return (DashboardFragment) fragment;
		}

		return null;
	}

	@Override
	public void onHbciPostExecute(int operationId, Message msg) {
		super.onHbciPostExecute(operationId, msg);
		// Results that arrive after logout get only the base handling.
		if (!LoginManager.getInstance().isLoggedIn()) {
			return;
		}
		switch (operationId) {

		case 1:
			handleHbciMessage(msg);
			break;
		case 2:
			if (msg != null && msg.getData() != null) {
				// A status protocol entry is written before the outcome is read. A missing success
				// flag counts as failure.
				new StatusProtokoll()
                    .create(getString(R.string.statusprotokoll_sms2push_after));
				final boolean updateSuccessful = msg.getData()
						.getBoolean(
								"INTENT_EXTRA_CHANGE_TAN_METHOD_SUCCESSFUL",
								false);
				Snackbar snackbar = Snackbar
						.make(
								getWindow().getDecorView().findViewById(
										android.R.id.content),
								updateSuccessful ? R.string.sms_to_push_successful
										: R.string.sms_to_push_failure,
								Snackbar.LENGTH_LONG);
				snackbar.show();
				// The follow-up work waits for the snackbar to be dismissed, not for it to be
				// shown.
				snackbar.addCallback(new Snackbar.Callback() {
					@Override
					public void onDismissed(Snackbar transientBottomBar, int event) {
						// This runs when the snackbar is dismissed. The status is compared to
						// CANCELED ignoring case, and a match stops onRefreshRequested() from offering SMS to
						// push again.
						String hbciStatus = msg.getData().getString(ah.a(9691));
						if (hbciStatus != null && hbciStatus.equalsIgnoreCase(HbciStatus.CANCELED.name())) {
							setSmsToPushCanceled(DashboardActivity.this, true);
						}
						// Re-runs onRefreshRequested() when the error id differs from the constant. Otherwise
						// only the dashboard fragment is refreshed.
						if (msg.getData().getInt("MSG_ERROR_ID") != HbciService.IGNORED_ERROR_ID) {
							DashboardActivity.this.onRefreshRequested();
						} else {
							refreshDashboard(DashboardActivity.this);
						}
					}

				});
			}
			break;

		case 3:
			// The activation message and the TAN update follow only when the error id differs from
			// the ignored id.
			if (msg != null && msg.getData() != null && msg.getData().getInt("MSG_ERROR_ID") != HbciService.IGNORED_ERROR_ID) {
				Toast.makeText(this, getString(R.string.pushtan_activation_success_message), Toast.LENGTH_LONG).show();
				startTanUpdate();
			}
			break;
		default:
			break;
		}
	}

	private void handleHbciMessage(Message msg) {
		cancelDashboardFragment();
		// The SMS-to-push helper is reset only for a result whose error id is not the ignored one,
		// and only while the feature is enabled.
		if (msg != null && msg.getData() != null && msg.getData().getInt("MSG_ERROR_ID") != HbciService.IGNORED_ERROR_ID) {
			if (BankingApplication.getInstance().getSmsPushSettings().isEnabled()) {
				BankingApplication.getInstance().
					getSmsPushHelper().reset();
			}
		}

		// An AGB_DISRUPTOR status opens the terms-change screen. The assistant dialog and the sync
		// below still run afterwards.
		if (msg != null && msg.getData() != null
				&& HbciStatus.AGB_DISRUPTOR.name().equals(msg.getData().getString("MSG_HBCI_STATUS"))) {
			startActivity(new Intent(this,
					AgbChangeDisruptorActivity.class));
		}

		helper.showAccountAssistantDialog();
		startProcessing();
	}

	/**
	 * Starts a sync task over the account repository, the shared sync observer and the sync
	 * accounts for this context.
	 */
	private void startProcessing() {

		AccountRepository accounts = AccountRepository
				.getInstance();

		SyncObserver scope = SyncObserver
				.getInstance();
		AccountSyncTask processing = new AccountSyncTask(
				accounts, scope, SyncAccounts.get(this));
		processing.execute();
	}

	@Override
	public void onDialogButtonClick(int type, int result) {
		// Types 1, 3, 4 and 5 pass unchanged to the presenter. Type 8 starts a widget sync only
		// when the result is -1. Other types are ignored.
		switch (type) {
		case 1:
			helper.onDialogButtonClick(type, result);
			break;
		case 3:
			helper.onDialogButtonClick(type, result);
			break;
		case 4:
			helper.onDialogButtonClick(type, result);
			break;
		case 5:
			helper.onDialogButtonClick(type, result);
			break;
		case 8:
			if (result == -1) {
				AccountsSyncWidget banking = findDashboardFragment()
						.findWidget(AccountsSyncWidget.class);
				banking.startSync(this);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void showDialog(int type, ArrayList password, int title, int text,
			int buttons, String bankcode, String username) {
		// The title resource serves as a format pattern with the username as its argument. The
		// dialog is kept so onPause can dismiss it.
		dialog = CustomTextItemDialogFragment.createTwoButtonDialog(type,
				String.format(SFApplication.getContext().getString(title), username),
				password, SFApplication.getContext().getString(text),
				SFApplication.getContext().getString(buttons));
		dialog.show(getSupportFragmentManager());
	}

	@Override
	public void startActivityForIntent(Intent agbIntent) {
		startActivity(agbIntent);
	}

	@Override
	public void reloadKonten() {
		// With accounts present, the accounts repository is refreshed in place. Without any,
		// BankingActivity is started with CLEAR_TOP, so activities above an existing instance in
		// the task are cleared.
		if (AccountRepository.getInstance().hasAccounts()) {
			// refresh accounts
			SFApplication.getInstance().getRepositoryManager()
					.getRepository(RepositoryManager.RepoType.ACCOUNTS).refresh();
		} else {
			Intent snapIntent = new Intent(this, BankingActivity.class);
			snapIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(snapIntent);
		}
	}

	/**
	 * Static wrapper used from the snackbar callback. It only hides the refresh indicator.
	 */
	public static void refreshDashboard(DashboardActivity dashboardActivity) {
		dashboardActivity.cancelDashboardFragment();
	}

	/**
	 * Returns the value it just assigned. A true value suppresses the TAN-medium refresh in
	 * onRefreshRequested.
	 */
	public static boolean setSmsToPushCanceled(
			DashboardActivity dashboardActivity, boolean canceled) {
		return (dashboardActivity.smsToPushCanceled = canceled);
	}
}
