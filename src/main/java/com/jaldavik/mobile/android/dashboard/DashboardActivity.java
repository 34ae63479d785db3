package com.jaldavik.mobile.android.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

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

import kqchlscws.ah;

import sf.BasicBeanDescription;
import sf.DataBinderMapperImpl;
import sf.JsonFormat$Value;
import sf.JsonParser$Feature;
import sf.JsonProperty;
import sf.MapperFeature;
import sf.ObjectIdGenerators;
import sf.ObjectMapper;
import sf.POJOPropertyBuilder$5;
import sf._deserializeWithErrorWrapping;
import sf._hasCreatorAnnotation;
import sf._parseString;
import sf._replaceProperty;
import sf._wrapError;
import sf.constructPropertyCollector;
import sf.decode;
import sf.findDefaultDeserializer;
import sf.findNullKeySerializer;
import sf.getConstructorParameter;
import sf.getGenerator;
import sf.getScope;
import sf.handleResolvedForwardReference;
import sf.ignoreUnknown;
import sf.isStructEnd;
import sf.nameForSetterMethod;
import sf.nextValue;
import sf.propName;
import sf.releaseTokenBuffer;
import sf.reportOverflowLong;
import sf.suffix;
import sf.throwOrReturnThrowable;
import sf.writeFieldId;

/**
 * Dashboard screen. It hosts the dashboard fragment, shows a greeting in the title and drives the
 * account refresh and TAN-method (SMS to push) flows. It also receives operation results through
 * INotificationSideChannel(int, Message) and notify(int, int).
 */
public class DashboardActivity extends BaseHbciViewModelActivity implements
		_wrapError.Default,
		ignoreUnknown.cancelAll.cancel,
		getGenerator.cancelAll {

	private getGenerator helper;

	private propName accountRegistry;
	private nameForSetterMethod dialog;
	private boolean smsToPushCanceled;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(findNullKeySerializer.asInterface.fragment_container_root);

		// The SMS-to-push cancel flag survives recreation through the saved state. It defaults to
		// false on a fresh start.
		if (savedInstanceState != null) {
			smsToPushCanceled = savedInstanceState.getBoolean(
					"KEY_SMS2PUSH_STATUS_CANCELED", false);
		}

		_wrapError dashboardFragment = findDashboardFragment();

		// Reuse a fragment the fragment manager restored after recreation, so a second dashboard
		// fragment is not created.
		if (dashboardFragment == null) {
			dashboardFragment = _wrapError.INotificationSideChannel$Default();
		}

		getSupportFragmentManager()
				.cancel()
				.notify(findNullKeySerializer.asBinder.main_fragment_container_id,
						dashboardFragment, "TAG_DASHBOARD_FRAGMENT")
				.INotificationSideChannel();

		releaseTokenBuffer.cancelAll().PlaybackStateCompat$CustomAction();

		accountRegistry = BankingApplication.MediaDescriptionCompat().
			MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putBoolean("KEY_SMS2PUSH_STATUS_CANCELED", smsToPushCanceled);
	}

	@Override
	public void onResume() {
		super.onResume();
		JsonParser$Feature.cancel(nextValue.STARTSEITE);

		if (JsonProperty.cancel().asInterface()) {
			setTitle(greeting());

			checkAccounts();

			helper = new getGenerator(this);

			// Key 14 is written just before cancel() runs. Once cancel(14) reports it set, later
			// resumes take the else branch.
			if (throwOrReturnThrowable.INotificationSideChannel$Default()
					.MediaBrowserCompat$ItemReceiver() && !JsonProperty.cancel().cancel(14)) {
				JsonProperty.cancel().INotificationSideChannel$Default(14);
				cancel();
			} else {
				helper.cancelAll();

				getScope scope = getScope.INotificationSideChannel$Default();
				// The scope flag is cleared before the TAN update starts, so one set flag triggers
				// at most one update.
				if (scope.INotificationSideChannel(getScope.cancel.MediaMetadataCompat)) {
					scope.cancelAll(getScope.cancel.MediaMetadataCompat, false);
					startTanUpdate();
				}
			}
		}
	}

	private void checkAccounts() {
		if (handleResolvedForwardReference.getDefaultImpl().
				MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver()) {
			// Read once before the loop, so registry changes made inside the loop do not change
			// which branch each account takes.
			Boolean initialState = accountRegistry.INotificationSideChannel$Default();

			List<BasicBeanDescription> accounts = _deserializeWithErrorWrapping.cancelAll()
					.getInterfaceDescriptor_2;
			for (BasicBeanDescription account : accounts) {
				if (accountRegistry.cancel(account.write())
						&& account.getViewModelStore()) {
					updateAccountState(account);
				}
				if (initialState) {
					accountRegistry.cancelAll(this, account.write());
				}
			}
		}

		refreshAccountsIfNeeded();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cleared after dismissing, so a later pause does not dismiss the same dialog again.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	@Override
	public void onBackPressed() {
		if (POJOPropertyBuilder$5.cancel()) {
			POJOPropertyBuilder$5 consentManager = new POJOPropertyBuilder$5();
			consentManager.INotificationSideChannel$Default(false,
					getSupportFragmentManager());
		} else {
			MediaDescriptionCompat();
		}
	}

	private void refreshAccountsIfNeeded() {
		// Both key 18 and the registry condition must hold before the registry is refreshed.
		if (JsonProperty.cancel().cancelAll(18)) {
			if (handleResolvedForwardReference.getDefaultImpl().
					MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver()) {
				accountRegistry.cancelAll();
			}
		}
	}

	private void updateAccountState(BasicBeanDescription account) {
		if (handleResolvedForwardReference.getDefaultImpl().
				MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver()) {
			accountRegistry.INotificationSideChannel$Default(this,
					account.write(), account.cancelAll());
		}
	}

	/*
	 * nach Uhrzeit Im Telefon muss die Zeitzone eingestellt sein
	 */
	private String greeting() {
		// Uses the device's default time zone. For example, 10:59 gives the morning text, 11:00 to
		// 17:59 the day text, and 18:00 onwards the evening text.
		Date date = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int hour = cal.get(Calendar.HOUR_OF_DAY);

		if (hour < 11) { // before 11
			return getString(findNullKeySerializer.getInterfaceDescriptor.dashboard_greeting_pattern_morning);
		} else if (hour < 18) { // after 11
			return getString(findNullKeySerializer.getInterfaceDescriptor.dashboard_greeting_pattern);
		} else { // after 18
			return getString(findNullKeySerializer.getInterfaceDescriptor.dashboard_greeting_pattern_evening);
		}
	}

	@Override
	public void cancel() {
		// If reading the preferences fails, these defaults stay in place: no user key and no
		// all-accounts flag. The method then falls through to the normal account refresh.
		String aktualisierungnschluesselFuerToken = "";
		boolean allEligibleAccounts = false;
		try {
			allEligibleAccounts = suffix.asInterface()
                    .notify("KEY_REFRESH_TAN_MEDIUM_FOR_ALL_SMS_ACCOUNTS", false);
			aktualisierungnschluesselFuerToken = suffix.asInterface()
                    .cancel("KEY_REFRESH_TAN_MEDIUM_FOR_ALL_USER", "");
		} catch (ObjectIdGenerators e) {
		}
		List<BasicBeanDescription> refreshTanMediumForThisAccounts = null;
		// A single user key takes precedence over the all-accounts flag. That account is used only
		// if _access$001() holds. Otherwise the all-accounts list is tried.
		if (!aktualisierungnschluesselFuerToken.isEmpty()) {
			BasicBeanDescription account = _parseString
					.cancel(aktualisierungnschluesselFuerToken);
			if (account != null) {
				if (account._access$001()) {
					refreshTanMediumForThisAccounts = new ArrayList<BasicBeanDescription>();
					refreshTanMediumForThisAccounts.add(account);
				}
			}
		}
		if (refreshTanMediumForThisAccounts == null && allEligibleAccounts) {
			refreshTanMediumForThisAccounts = _parseString
                .INotificationSideChannel$Default();
		}
		// Once the user has cancelled SMS to push, this operation is never offered again. The
		// early return skips the account refresh and the fragment refresh.
		if (refreshTanMediumForThisAccounts != null && !refreshTanMediumForThisAccounts.isEmpty()
				&& !smsToPushCanceled) {
			cancelAll(findDefaultDeserializer.INotificationSideChannel$Default(this,
					2, null, getString(findNullKeySerializer.getInterfaceDescriptor.pin_eingabe_tan_verfahren_aktualisieren)));
			ImmLeaksCleaner().INotificationSideChannel("921");
			ImmLeaksCleaner().cancelAll(getString(findNullKeySerializer.getInterfaceDescriptor.SMS2PushProgressTitle));
			ImmLeaksCleaner().asBinder();
			ImmLeaksCleaner().cancelAll(true);
			_hasCreatorAnnotation.INotificationSideChannel()
                .cancelAll(ImmLeaksCleaner(),
                    refreshTanMediumForThisAccounts, this, false);
			return;
		}
		final List<constructPropertyCollector> accounts = ((ObjectMapper) BankingApplication.MediaDescriptionCompat().
				onTransact().INotificationSideChannel$Default(isStructEnd.notify
				.ACCOUNTS)).asInterface();
		// With no accounts, BankingActivity is skipped, but the dashboard fragment is still
		// refreshed below.
		if (accounts != null && !accounts.isEmpty()) {
			try {
				// The first callback refreshes accounts without updating the TAN medium. The
				// second one does update it.
				BankingActivity.INotificationSideChannel(this, accounts,
						() -> updateAccounts(accounts, false),
						() -> updateAccounts(accounts));
			} catch (ObjectIdGenerators e) {
			}
		}

		cancelDashboardFragment();
	}

	private void startTanUpdate() {
		List<constructPropertyCollector> updateableAccounts = _deserializeWithErrorWrapping
				.cancelAll().RemoteActionCompatParcelizer;
		// Only the first updateable account is passed to operation 4.
		if (!updateableAccounts.isEmpty()) {
			cancelAll(findDefaultDeserializer.INotificationSideChannel$Default(this,
					4, updateableAccounts.get(0), getString(findNullKeySerializer.getInterfaceDescriptor.pin_eingabe_tan_verfahren_aktualisieren)));
			_hasCreatorAnnotation.INotificationSideChannel()
                .cancelAll(ImmLeaksCleaner(), this);
		}
	}

	public void updateAccounts(List<constructPropertyCollector> accounts) {
		updateAccounts(accounts, true);
	}

	private void updateAccounts(List<constructPropertyCollector> accounts,
			boolean updateTanMedium) {
		try {
			cancelAll(findDefaultDeserializer.INotificationSideChannel$Default(this,
					1, null, getString(findNullKeySerializer.getInterfaceDescriptor.pin_eingeben_umsaetze)));
			// The singular title is used for exactly one account and the plural for more than one.
			ImmLeaksCleaner().cancelAll(getString(accounts.size() > 1 ? 
				findNullKeySerializer.getInterfaceDescriptor.konten_aktualisieren : 
				findNullKeySerializer.getInterfaceDescriptor.konto_aktualisieren));
			_hasCreatorAnnotation.INotificationSideChannel().notify(ImmLeaksCleaner(),
					accounts, this, updateTanMedium);
		} catch (ObjectIdGenerators e) {
		}
	}

	private void cancelDashboardFragment() {
		_wrapError fragment = findDashboardFragment();
		if (fragment != null) {
			fragment.cancelAll();
		}
	}

	private _wrapError findDashboardFragment() {
		Fragment fragment = getSupportFragmentManager()
				.findFragmentByTag(ah.a(820));

		if (fragment instanceof _wrapError) {
			return (_wrapError) fragment;
		}

		return null;
	}

	@Override
	public void INotificationSideChannel(int operationId, Message msg) {
		super.INotificationSideChannel(operationId, msg);
		// The base handler always runs. Dashboard handling happens only while the same check used
		// in onResume holds.
		if (!JsonProperty.cancel().asInterface()) {
			return;
		}
		switch (operationId) {

		case 1:
			handleHbciMessage(msg);
			break;
		case 2:
			if (msg != null && msg.getData() != null) {
				new getConstructorParameter()
                    .cancelAll(getString(findNullKeySerializer.getInterfaceDescriptor.statusprotokoll_sms2push_after));
				final boolean updateSuccessful = msg.getData()
						.getBoolean(
								"INTENT_EXTRA_CHANGE_TAN_METHOD_SUCCESSFUL",
								false);
				Snackbar snackbar = Snackbar
						.INotificationSideChannel(
								getWindow().getDecorView().findViewById(
										android.R.id.content),
								updateSuccessful ? findNullKeySerializer.getInterfaceDescriptor.sms_to_push_successful
										: findNullKeySerializer.getInterfaceDescriptor.sms_to_push_failure,
								0);
				snackbar.RemoteActionCompatParcelizer();
				snackbar.notify(new Snackbar.Default() {
					@Override
					public void notify(Snackbar transientBottomBar, int event) {
						// This runs when the snackbar is dismissed. The status is compared to
						// CANCELED ignoring case, and a match stops cancel() from offering SMS to
						// push again.
						String hbciStatus = msg.getData().getString(ah.a(9691));
						if (hbciStatus != null && hbciStatus.equalsIgnoreCase(decode.CANCELED.name())) {
							setSmsToPushCanceled(DashboardActivity.this, true);
						}
						// Re-runs cancel() when the error id differs from the constant. Otherwise
						// only the dashboard fragment is refreshed.
						if (msg.getData().getInt("MSG_ERROR_ID") != _hasCreatorAnnotation.INotificationSideChannel$Default) {
							DashboardActivity.this.cancel();
						} else {
							refreshDashboard(DashboardActivity.this);
						}
					}

				});
			}
			break;

		case 3:
			// The success toast and the TAN update both depend on the error id differing from the
			// constant.
			if (msg != null && msg.getData() != null && msg.getData().getInt("MSG_ERROR_ID") != _hasCreatorAnnotation.INotificationSideChannel$Default) {
				Toast.makeText(this, getString(findNullKeySerializer.getInterfaceDescriptor.pushtan_activation_success_message), Toast.LENGTH_LONG).show();
				startTanUpdate();
			}
			break;
		default:
			break;
		}
	}

	private void handleHbciMessage(Message msg) {
		// The fragment is refreshed first, whatever the result.
		cancelDashboardFragment();
		if (msg != null && msg.getData() != null && msg.getData().getInt("MSG_ERROR_ID") != _hasCreatorAnnotation.INotificationSideChannel$Default) {
			if (handleResolvedForwardReference.getDefaultImpl().
					MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver()) {
				BankingApplication.MediaDescriptionCompat().
					MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver().cancel();
			}
		}

		// Opening the AGB screen does not stop the processing that follows.
		if (decode.AGB_DISRUPTOR.name().equals(msg.getData().getString("MSG_HBCI_STATUS"))) {
			startActivity(new Intent(this,
					AgbChangeDisruptorActivity.class));
		}

		helper.cancelAll();
		startProcessing();
	}

	private void startProcessing() {

		_deserializeWithErrorWrapping accounts = _deserializeWithErrorWrapping
				.cancelAll();

		getScope scope = getScope
				.INotificationSideChannel$Default();
		_replaceProperty processing = new _replaceProperty(
				accounts, scope, DataBinderMapperImpl.cancel(this));
		processing.cancelAll();
	}

	@Override
	public void notify(int type, int result) {
		switch (type) {
		// Types 1, 3, 4 and 5 all go to the helper unchanged. Type 8 acts only on -1, the value of
		// Activity.RESULT_OK.
		case 1:
			helper.cancelAll(type, result);
			break;
		case 3:
			helper.cancelAll(type, result);
			break;
		case 4:
			helper.cancelAll(type, result);
			break;
		case 5:
			helper.cancelAll(type, result);
			break;
		case 8:
			if (result == -1) {
				MapperFeature banking = findDashboardFragment()
						.INotificationSideChannel(MapperFeature.class);
				banking.cancel(this);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void cancel(int type, ArrayList password, int title, int text,
			int buttons, String bankcode, String username) {
		// The title text is formatted with the user name. The dialog is kept so onPause can
		// dismiss it.
		dialog = nameForSetterMethod.notify(type,
				String.format(SFApplication.G_().getString(title), username),
				password, SFApplication.G_().getString(text),
				SFApplication.G_().getString(buttons));
		dialog.INotificationSideChannel(getSupportFragmentManager());
	}

	@Override
	public void asBinder(Intent agbIntent) {
		startActivity(agbIntent);
	}

	@Override
	public void MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver() {
		if (reportOverflowLong.INotificationSideChannel()) {
			// refresh accounts
			SFApplication.cancel().onTransact()
					.INotificationSideChannel$Default(isStructEnd.notify.ACCOUNTS).cancel();
		} else {
			Intent snapIntent = ((JsonFormat$Value) writeFieldId
                .INotificationSideChannel()
                .cancelAll(writeFieldId.cancelAll.INTENT))
                .INotificationSideChannel$Default();
			// If an instance of the target is already in the task, the activities above it are
			// finished.
			snapIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(snapIntent);
		}
	}

	public static void refreshDashboard(DashboardActivity dashboardActivity) {
		dashboardActivity.cancelDashboardFragment();
	}

	/**
	 * Returns the value it assigned. This lets the anonymous snackbar callback change the flag.
	 */
	public static boolean setSmsToPushCanceled(
			DashboardActivity dashboardActivity, boolean canceled) {
		return (dashboardActivity.smsToPushCanceled = canceled);
	}
}
