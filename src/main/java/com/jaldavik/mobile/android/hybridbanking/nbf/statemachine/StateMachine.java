/*
 * Runs the app's startup as a chain of numbered states, each of which either launches one screen
 * through the IStateUi or skips itself by calling nextState. buildStates fills stateMap with one
 * State per id, and getNextState wires them into a fixed order, from the integrity check through
 * login and the onboarding, announcement, transfer and branding screens to the app tour and the
 * main navigation. currentState is shared by show, nextState, previousState and switchState, and
 * saveState stores it so a recreated UI can rebuild the machine. Screen results come back through
 * onSuccessfullReturn and onUnsuccessfullReturn, routed by request code. Deep links are resolved
 * separately by the static handleDeepLink.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.statemachine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jaldavik.mobile.android.base.app.AppUtils;
import com.jaldavik.mobile.android.base.app.FeatureManager;
import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.security.PromonManager;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.base.sfchannel.client.model.MFMTResponse;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.exchange.ExchangeActivity;
import com.jaldavik.mobile.android.handy2handy.KwittActivity;
import com.jaldavik.mobile.android.handy2handy.SharedPrefs;
import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.hybridbanking.brandingmigration.BrandingMigrationActivity;
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.NbfBankTransferActivity;
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention;
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferData;
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.BaseDeeplinksActivity;
import com.jaldavik.mobile.android.hybridbanking.nbf.navigation.NbfNavigationActivity;
import com.jaldavik.mobile.android.hybridbanking.onboarding.NbfOnboardingPermissionsActivity;
import com.jaldavik.mobile.android.hybridbanking.onboarding.NbfOnboardingPermissionsSharedViewModel;
import com.jaldavik.mobile.android.hybridbanking.setup.SetupActivity;
import com.jaldavik.mobile.android.library.nativetools.NativeTools;
import com.jaldavik.mobile.android.mka.MkaLibFacadeBlockingJavaInterop;
import com.jaldavik.mobile.android.mkabanking.presentation.apptour.AppTourIntroActivity;
import com.jaldavik.mobile.lib.DeepLinkEntry;
import com.jaldavik.mobile.lib.DeepLinkRepository;
import com.jaldavik.smob.android.DeepLinks;
import com.jaldavik.smob.android.apponboarding.AppOnboardingActivity;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.PreferenceManager;
import com.jaldavik.smob.android.kwittagb.AnnouncementActivity;
import com.jaldavik.smob.android.login.LoginActivity;
import com.jaldavik.smob.android.login.impl.IfPageActivity;
import com.jaldavik.smob.android.mkabridge.UseCaseFactory;
import com.jaldavik.smob.android.pushtanactivation.PushTanDeviceChangeActivity;
import com.jaldavik.smob.android.utils.PushTanUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.strings.StringTable;

/**
 * Manages the order of the instantiation of Activities or Fragments.
 * 
 * 
 */
public class StateMachine {

	private static final String TAG = LogUtils.getLogTag(StateMachine.class);

	/**
	 * Each constant is a key into stateMap, and most states pass their own id as the request code
	 * to startActivity, so a returned result can be routed back to the State that launched the
	 * screen.
	 */
	public static final int ACT_ONBOARDING = 1;
	public static final int ACT_PASSWORD = 2;
	public static final int ACT_START_GIRO_EXPRESS = 9;
	public static final int ACT_APP_TOUR = 12;

	public static final int ACT_FUSION_MIGRATION_TOOL = 14;
	public static final int ACT_H2H_NOTIFICATION = 16;
	public static final int ACT_H2H_DEEP_LINK_FALLBACK = 17;
	public static final int ACT_H2H_DEEPLINK = 18;
	public static final int ACT_ANNOUNCEMENT = 20;
	public static final int ACT_INTEGRITY = 22;

	public static final int ACT_TRANSFER_DIRECT = 6;
	public static final int ACT_NBF_NAVIGATION = 30;
	public static final int ACT_PUSHTAN_DEVICE_CHANGE = 29;
	public static final int ACT_EXCHANGE = 27;
	public static final int ACT_RESET_AND_EXIT = 102;
	public static final int ACT_SETUP_BRANDING_LOGIN = 31;
	public static final int ACT_BRANDING_MIGRATION = 32;
	public static final int ACT_ONBOARDING_PERMISSIONS = 33;

	/**
	 * Set from outside; the navigation state reads it once on entry, shows the disturber page and
	 * clears it, so the page appears at most once per set.
	 */
	public boolean showDisturberOnDashboard = false;

	/**
	 * Filled by buildStates; callState expects every id it is given to be a key here, otherwise
	 * get returns null and onEntry cannot be called.
	 */
	protected HashMap<Integer, State> stateMap = null;
	/**
	 * Held weakly so the machine does not keep the screen alive; getStateUi returns null once the
	 * referenced object has been collected.
	 */
	private WeakReference<IStateUi> stateUi = null;

	/**
	 * The id of the state last entered; it is also what getNextState and getPreviousState step
	 * from.
	 */
	private int currentState;

	private final SharedPrefs prefs;
	private final IBrandingService brandingService;
	private final PreferecenceKeyValueStorage kvStorage;


	/**
	 * States must be built before currentState is used, because show and nextState look states up
	 * in stateMap.
	 */
	public StateMachine(IStateUi stateUi, Bundle bundle) {
		this.stateUi = new WeakReference<>(stateUi);

		this.prefs = SharedPrefs.getInstance(SFApplication.getContext());
		this.kvStorage = PreferecenceKeyValueStorage.getInstance();
		this.brandingService = (IBrandingService) ServiceManager.getInstance().getService(
				ServiceManager.ServiceType.BRANDING);

		buildStates();

		// The start state is always computed, but it is only used when no saved bundle is given.
		final int startStateId = getStartState();
		if (bundle != null) {
			// A restored bundle without the key falls back to ACT_PASSWORD instead of the
			// integrity check.
			this.currentState = bundle.getInt(StringTable.get(18325), ACT_PASSWORD);
		} else {
			this.currentState = startStateId;
		}

	}

	/**
	 * Each State's onEntry decides whether its screen is needed; when it is not, it calls
	 * nextState, so a run of skipped states is entered one after another within the same call.
	 */
	protected void buildStates() {

		stateMap = new HashMap<Integer, State>();
		stateMap.put(ACT_INTEGRITY, new State() {

			@Override
			public void onEntry() {
				// Both checks must pass before the native library is loaded; on failure the chain
				// stops at the error dialog and never reaches the login state.
				if (AppUtils.checkSignatures() && AppUtils.checkLibConsistency()) {
					// The isLoaded guard keeps the library from being loaded twice when this state
					// is entered again.
					if (!NativeTools.isLoaded()) {
						NativeTools.loadLib();
					}
					nextState();
				} else {
					getStateUi().showApkErrorDialog();
				}
			}

			@Override
			public void onSuccessfullReturn(Intent data) {
				// not needed
			}

			@Override
			public void onUnsuccessfullReturn(Intent data, int reason) {
				// not needed
			}

		});

		stateMap.put(ACT_ONBOARDING, new State() {

			@Override
			public void onEntry() {
				// Onboarding is skipped only when login is configured and the SHOW_ONBOARDING key
				// is not set; otherwise the onboarding screen is shown.
				boolean showNative = LoginManager.getInstance().isConfigured()
						&& !kvStorage.get(PreferecenceKeyValueStorage.Keys.SHOW_ONBOARDING);
				if (showNative) {
					nextState();
				} else {

					Intent intent = getIntent(AppOnboardingActivity.class);
					getStateUi().startActivity(intent, ACT_ONBOARDING);
				}
			}

			@Override
			public void onSuccessfullReturn(Intent data) {
				// not needed
			}

			@Override
			public void onUnsuccessfullReturn(Intent data, int reason) {
				// not needed
			}
		});

		final FeatureManager featureManager = BankingApplication.getInstance().getFeatureManager();
		stateMap.put(ACT_PASSWORD, new State() {

			@Override
			public void onEntry() {
				// Login is shown only for a configured but not yet logged-in user; an unconfigured
				// or already logged-in user moves straight on.
				if (LoginManager.getInstance().isConfigured()
				&& !LoginManager.getInstance().isLoggedIn()) {

					Intent intent = getIntent(LoginActivity.class);
					getStateUi().startActivity(intent, ACT_PASSWORD);
				} else {
					nextState();
				}
			}

			@Override
			public void onSuccessfullReturn(Intent data) {

				// A database failure while reading the stored flag is treated the same as false.
				boolean storedFlag = false;
				try {
					storedFlag = DefaultKeyValueDbAdapter.getInstance().loadBooleanValue(StringTable.get(4257));
				} catch (SFSQLiteException e) {
					// ignored
				}

				if (brandingService.isBrandingSet() || storedFlag) {
					// brandingRequest is true only when branding users exist and no branding is
					// present yet, the same test the branding migration state uses.
					boolean brandingRequest = (!UseCaseFactory.INSTANCE.getGetBrandingUserInformationUseCase().execute().getBrandingUsers().isEmpty()) && !MkaLibFacadeBlockingJavaInterop.INSTANCE.hasBranding();
					getStateUi().requestAllData(brandingRequest);
				}

				// The registration-id change is flagged only when the account alarm feature is on
				// and the alarm reports that a change request is due.
				if (featureManager.isAccountAlarmEnabled()
						&& BankingApplication.getInstance().getAccountAlarm().shouldSendRegIdChangedRequest()) {
					BankingApplication.getInstance().getAccountAlarm().setSendRegIdChanged();
				}
			}

			@Override
			public void onUnsuccessfullReturn(Intent data, int reason) {
				// not needed
			}

		});

		stateMap.put(ACT_START_GIRO_EXPRESS, new State() {

			@Override
			public void onEntry() {
				getStateUi().startActivity(getIntent(AppOnboardingActivity.class),
						ACT_START_GIRO_EXPRESS);
			}

			@Override
			public void onSuccessfullReturn(Intent data) {
				// not needed
			}

			@Override
			public void onUnsuccessfullReturn(Intent data, int reason) {
				// Only an unsuccessful return with reason 1009 sets SHOW_ONBOARDING, which makes
				// the onboarding state show its screen on a later entry.
				if (reason == 1009) {
					kvStorage.put(PreferecenceKeyValueStorage.Keys.SHOW_ONBOARDING, true);
				}
			}
		});

		stateMap.put(ACT_APP_TOUR, new State() {
			@Override
			public void onEntry() {
				// The tour is shown while APP_TOUR_STATE_SHOWN is false; once it is true this
				// state passes straight on to navigation.
				if (!kvStorage.get(PreferecenceKeyValueStorage.Keys.APP_TOUR_STATE_SHOWN)) {
					Intent intent = getIntent(AppTourIntroActivity.class);
					getStateUi().startActivity(intent, ACT_APP_TOUR);
				} else {
					nextState();
				}
			}

			@Override
			public void onSuccessfullReturn(Intent data) {

			}

			@Override
			public void onUnsuccessfullReturn(Intent data, int reason) {

			}
		});

		stateMap.put(ACT_ANNOUNCEMENT, new State() {
			@Override
			public void onEntry() {
				boolean show = PreferenceManager.getInstance().isShowAnnouncementActivity();
				// Both the stored preference and a giropay registration are required; if either is
				// missing the announcement is skipped.
				if (show && matchesSpecificConditions()) {
					Intent intent = getIntent(AnnouncementActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					getStateUi().startActivity(intent, ACT_ANNOUNCEMENT);
					// The flag is cleared right after launching, so the announcement is not shown
					// again even if no result ever comes back.
					PreferenceManager.getInstance().setShowAnnouncementActivity(false);
				} else {
					nextState();
				}
			}

			@Override
			public void onSuccessfullReturn(Intent data) {
				// Cleared again on a successful result.
				PreferenceManager.getInstance().setShowAnnouncementActivity(false);
			}

			private boolean matchesSpecificConditions() {
				return BankingApplication.getInstance().getGiroPayManager().hasRegistration();
			}

			@Override
			public void onUnsuccessfullReturn(Intent data, int reason) {
				// not needed
			}
		});

		stateMap.put(ACT_PUSHTAN_DEVICE_CHANGE, new State() {
			@Override
			public void onEntry() {

				// When no restore info has to be shown, the stored check is deleted before
				// advancing, so the check is not kept for later runs.
				if( PushTanUtils.shouldShowPushtanRestoreInfo() ) {
					Intent intent = getIntent(PushTanDeviceChangeActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					getStateUi().startActivity(intent, ACT_PUSHTAN_DEVICE_CHANGE);
				} else {
					PushTanUtils.deleteCheckAfterRestoreNeeded();
					nextState();
				}

			}

			@Override
			public void onSuccessfullReturn(Intent data) {
				// not needed
			}

			@Override
			public void onUnsuccessfullReturn(Intent data, int reason) {
				// not needed
			}
		});

		stateMap.put(ACT_TRANSFER_DIRECT, new State() {
			@Override
			public void onEntry() {
				// Reads the intent that started the UI; girocode content wins over a
				// document-analysis result and returns early without advancing the chain.
				Intent intent = stateUi.get().getIntent();
				if (intent != null) {
					final String extraKey = StringTable.get(4274);
					if (intent.hasExtra(extraKey)) {
						boolean extraEnabled = intent.getBooleanExtra(extraKey, false);
						if (extraEnabled) {
							// The girocode path needs the enabling extra set to true, the content
							// extra present and sending SEPA cards allowed; failing any of these
							// falls through to the next check.
							if (intent.hasExtra("INTENT_EXTRA_GIROCODE_CONTENT")
									&& featureManager.isSendingSepaCardAllowed()) {
								final String qrCode = intent
										.getStringExtra("INTENT_EXTRA_GIROCODE_CONTENT");
								getStateUi().startQRCodeHelper(qrCode);

								return;
							}
						}
					}
				}

				// With a document-analysis intent the transfer screen is started instead of
				// advancing; without one the chain continues.
				if (intent != null && intent.hasExtra("INTENT_EXTRA_GINI_INTENT")) {
					final Intent ginIntent = intent
							.getParcelableExtra("INTENT_EXTRA_GINI_INTENT");
					handleActivityStartAfterGiniAnalysis(
							ginIntent.getBundleExtra("GC_EXTRA_OUT_EXTRACTIONS"));
				} else {
					nextState();
				}
			}

			private void handleActivityStartAfterGiniAnalysis(Bundle extractionsOut) {
				// With extractions the transfer form is prefilled from them; without them a dialog
				// is shown first and the transfer screen opens empty once it is dismissed.
				if (extractionsOut != null) {
					final SharedBankTransferData sharedData = SharedBankTransferData.fromGini(new SharedBankTransferData(), extractionsOut);
					startTransferActivity(sharedData);
				} else {
					// The cast requires the IStateUi implementation to also be a Context.
					final Context context = (Context) stateUi.get();
					new MaterialAlertDialogBuilder(context)
							.setTitle(R.string.gini_empty_intent_dialog_title)
							.setMessage(R.string.gini_empty_intent_dialog_message)
							.setPositiveButton(R.string.gini_empty_intent_dialog_positive_btn, null)
							.setOnDismissListener(di -> startTransferActivity(null))
							.create().show();
				}
			}


			private void startTransferActivity(SharedBankTransferData sharedData) {
				final Intent intent = NbfBankTransferActivity.createIntent(
						SFApplication.getContext(),
						UserIntention.BankTransfer.INSTANCE,
						null,
						sharedData,
						false,
						true
				);
				// Request code 0 has no entry in stateMap, so results from this transfer screen
				// are ignored by the return handlers.
				getStateUi().startActivity(intent, 0);
			}

			@Override
			public void onSuccessfullReturn(Intent data) {
				// not needed
			}

			@Override
			public void onUnsuccessfullReturn(Intent data, int reason) {
				// not needed
			}

		});

		stateMap.put(ACT_FUSION_MIGRATION_TOOL, new State() {

			@Override
			public void onEntry() {
				// An empty string is the default and is also returned on a database error, so both
				// cases skip the migration tool.
				final String rawMfmtResponse = getMfmtResponseJson("");

				// The tool opens only when the feature is available and the stored response has a
				// non-empty asset list; an empty or missing list advances the chain.
				if (featureManager.isFusionAssistantAvailable() && !TextUtils.isEmpty(rawMfmtResponse)) {
					final ObjectMapper objectMapper = new ObjectMapper();
					final MFMTResponse model = objectMapper.convertValue(rawMfmtResponse, MFMTResponse.class);
					if (model != null && model.getAssets() != null && !model.getAssets().isEmpty()) {
						// When getActivity returns null, neither the tool is started nor is
						// nextState called.
						if (getStateUi().getActivity() != null) {
							getStateUi().startActivity(SetupActivity.createFusionIntent(getStateUi().getActivity()), ACT_FUSION_MIGRATION_TOOL);
						}
					} else {
						nextState();
					}
				} else {
					nextState();
				}
			}

			private String getMfmtResponseJson(String defaultValue) {
				try {
					return DefaultKeyValueDbAdapter.getInstance()
							.loadStringValue(StringTable.get(4268), defaultValue);
				} catch (SFSQLiteException e) {
					return defaultValue;
				}
			}

			@Override
			public void onSuccessfullReturn(Intent data) {
				// not needed
			}

			@Override
			public void onUnsuccessfullReturn(Intent data, int reason) {
				// not needed
			}
		});

		stateMap.put(ACT_EXCHANGE, new State() {
			@Override
			public void onEntry() {
				Intent intent = getStateUi().getIntent();
				// The exchange screen opens only when the enabling extra is true and the intent
				// was not relaunched from recent apps, so reopening the app from history does not
				// show it again.
				if (intent != null && intent.getBooleanExtra(StringTable.get(3019), false)
						&& (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
					Intent exchangeIntent = getIntent(ExchangeActivity.class);
					getStateUi().startActivity(exchangeIntent, ACT_EXCHANGE);
				} else {
					nextState();
				}
			}

			@Override
			public void onSuccessfullReturn(Intent data) {
				// not needed
			}

			@Override
			public void onUnsuccessfullReturn(Intent data, int reson) {
				// not needed
			}
		});

		stateMap.put(ACT_NBF_NAVIGATION, new State() {

			@Override
			public void onEntry() {
				Intent intent = getIntent(NbfNavigationActivity.class);
				getStateUi().startActivity(intent, ACT_NBF_NAVIGATION);

				// The screen started here goes on top of the navigation started just before; the
				// stored flag and a non-rooted device are both required, and only in the other
				// case is a deep link from the launching intent handled.
				if (prefs.load(StringTable.get(3023),
						false) && !PromonManager.getInstance().isRooted()) {
					Intent kwittIntent = getIntent(KwittActivity.class);
					getStateUi().startActivity(kwittIntent, ACT_H2H_NOTIFICATION);
				} else {
					// The data URI of the launching intent is passed to handleDeepLink only if
					// DeepLinks accepts it.
					Uri uri = getStateUi().getIntent().getData();

					if (DeepLinks.isValidDeepLink(uri)) {
						StateMachine.handleDeepLink(uri, stateUi.get().getContext());
					}
				}

				if (showDisturberOnDashboard) {
					Intent disturberIntent = IfPageActivity
							.getDisturberIntent(getStateUi().getActivity());
					getStateUi().startActivity(disturberIntent, 0);
					// Reset after launching so the disturber is not shown on the next entry.
					showDisturberOnDashboard = false;
				}
			}

			@Override
			public void onSuccessfullReturn(Intent data) {
				// not needed
			}

			@Override
			public void onUnsuccessfullReturn(Intent data, int reason) {
				// not needed
			}
		});

		stateMap.put(ACT_RESET_AND_EXIT, new State() {

			@Override
			public void onEntry() {
				// Terminal state: getNextState and getPreviousState fall back to it for any id
				// they do not map.
				getStateUi().resetAppAndCallExit();
			}

			@Override
			public void onSuccessfullReturn(Intent data) {
				// not needed
			}

			@Override
			public void onUnsuccessfullReturn(Intent data, int reason) {
				// not needed
			}
		});

        stateMap.put(ACT_SETUP_BRANDING_LOGIN, new State() {

			@Override
			public void onEntry() {
				// Initial setup runs only when there are no accounts and no branding; if
				// getActivity returns null, nothing is started and the chain does not advance.
				if (DataManager.getInstance().getKonten().isEmpty() && !MkaLibFacadeBlockingJavaInterop.INSTANCE.hasBranding()) {
					if (getStateUi().getActivity() != null) {
						Intent setupIntent = SetupActivity.createInitialSetupIntent(getStateUi().getActivity());
						getStateUi().startActivity(setupIntent, ACT_SETUP_BRANDING_LOGIN);
					}
				} else {
					nextState();
				}
			}

			@Override
			public void onSuccessfullReturn(Intent data) {
				// not needed
			}

			@Override
			public void onUnsuccessfullReturn(Intent data, int reason) {
				// not needed
			}
		});

		stateMap.put(ACT_ONBOARDING_PERMISSIONS, new State() {

			@Override
			public void onEntry() {
				final boolean googleAnalyticsDecided = MkaLibFacadeBlockingJavaInterop.INSTANCE.getKeyValue(StringTable.get(3116), NbfOnboardingPermissionsSharedViewModel.Companion.getGoogleAnalyticsDecidedKey());
				final boolean notificationsDecided = MkaLibFacadeBlockingJavaInterop.INSTANCE.getKeyValue(StringTable.get(3116), NbfOnboardingPermissionsSharedViewModel.Companion.getNotificationPermissionDecidedKey());

				// The screen is skipped only when both decisions are stored; otherwise it starts
				// at the first open question.
				if (googleAnalyticsDecided && notificationsDecided) {
					nextState();
				} else {
					Intent onboardingIntent = getIntent(NbfOnboardingPermissionsActivity.class);
					// Example: analytics decided but notifications not gives the notification
					// permission fragment; analytics not decided gives the analytics fragment
					// regardless of the notification flag.
					onboardingIntent.putExtra("EXTRA_START_DESTINATION", googleAnalyticsDecided ? R.id.nbfPostNotificationsPermissionFragment : R.id.appOnboardingAnalyticsFragment);
					getStateUi().startActivity(onboardingIntent, ACT_ONBOARDING_PERMISSIONS);
				}
			}

			@Override
			public void onSuccessfullReturn(Intent data) {
				// not needed
			}

			@Override
			public void onUnsuccessfullReturn(Intent data, int reason) {
				// not needed
			}
		});

		stateMap.put(ACT_BRANDING_MIGRATION, new State() {

			@Override
			public void onEntry() {
				// Migration is needed when branding users exist but no branding has been set up.
				if (!UseCaseFactory.INSTANCE.getGetBrandingUserInformationUseCase().execute().getBrandingUsers().isEmpty()
						&& !MkaLibFacadeBlockingJavaInterop.INSTANCE.hasBranding()) {
					Intent brandingMigrationIntent = getIntent(BrandingMigrationActivity.class);
					getStateUi().startActivity(brandingMigrationIntent, ACT_BRANDING_MIGRATION);
				} else {
					nextState();
				}
			}

			@Override
			public void onSuccessfullReturn(Intent data) {
				// not needed
			}

			@Override
			public void onUnsuccessfullReturn(Intent data, int reason) {
				// not needed
			}
		});
	}

	/**
	 * Re-enters the current state, used after construction or restoration to resume where the
	 * chain stands.
	 */
	public void show() {
		callState(currentState);
	}

	/**
	 * Steps from currentState along getNextState; callState then updates currentState and runs the
	 * new state's onEntry.
	 */
	public void nextState() {

		int nextState = getNextState(currentState);
		callState(nextState);

	}

	/**
	 * Only ACT_PASSWORD has a predecessor; from any other state this leads to reset and exit.
	 */
	public void previousState() {

		int previousState = getPreviousState(currentState);
		callState(previousState);

	}

	/**
	 * currentState is updated before onEntry, so a nextState call made inside onEntry steps from
	 * this state.
	 */
	private void callState(int state) {
		currentState = state;
		stateMap.get(state).onEntry();
	}

	/**
	 * Stores the current id in the bundle passed by the caller.
	 */
	public void saveState(Bundle bundle) {
		bundle.putInt("CURRENT_ACTIVITY", currentState);

	}

	/**
	 * May return null once the UI has been collected, so callers that dereference it rely on the
	 * UI still being alive.
	 */
	public IStateUi getStateUi() {
		return stateUi.get();
	}

	public int getCurrentState() {
		return currentState;
	}

	/**
	 * requestCode is matched against state ids; a code with no state, such as 0 or
	 * ACT_H2H_NOTIFICATION, is ignored.
	 */
	public void onSuccessfullReturn(int requestCode, Intent data) {
		State state = stateMap.get(requestCode);
		if (state != null) {
			state.onSuccessfullReturn(data);
		}
	}

	public void onUnsuccessfullReturn(int requestCode, Intent data, int reason) {
		State state = stateMap.get(requestCode);
		if (state != null) {
			state.onUnsuccessfullReturn(data, reason);
		}
	}

	/**
	 * Jumps to any state directly and runs its onEntry, bypassing the order in getNextState.
	 */
	public void switchState(int state) {
		currentState = state;
		callState(state);
	}

	/**
	 * Builds an explicit intent on the application context for the given screen class.
	 */
	protected <T extends Activity> Intent getIntent(Class<?> clazz) {
		return new Intent(SFApplication.getContext(), clazz);
	}

	protected Bundle getBundle() {
		return new Bundle();
	}

	/**
	 * Resolves a URI against DeepLinkRepository and starts either the matching activity or a host
	 * activity that shows a fragment.
	 */
	public static void handleDeepLink(Uri uri, Context context) {
		final String host = uri.getScheme() + "://" + uri.getHost();
		DeepLinkEntry deepLink = DeepLinkRepository.INSTANCE.get(host, DeepLinks.getScheme());
		// For the inapp scheme, a failed lookup is retried with the app's own deep-link scheme in
		// place of inapp.
		if (("inapp".equals(uri.getScheme())) && deepLink == null) {
			deepLink = DeepLinkRepository.INSTANCE.get(DeepLinks.getScheme() + "://" + uri.getHost(), DeepLinks.getScheme());
		}

		// Unknown links and links whose condition currently returns false are dropped without any
		// screen.
		if (deepLink == null || !deepLink.getCondition().invoke()) {
			return;
		}

		// For activity links, path segments fill the declared parameters in order.
		if (DeepLinkEntry.Type.ACTIVITY.equals(deepLink.getType())) {
			final Intent intent = new Intent(context, deepLink.getClazz());
			// A path that starts with a slash yields an empty first element, which is why
			// parameter i reads path[i + 1]; for path /42/7 the first parameter gets 42 and the
			// second 7.
			String[] path = uri.getPath().split("/");
			if (deepLink.getParameters().length > 0) {
				for (int i = 0; i < deepLink.getParameters().length; i++) {
					// Each parameter is parsed on its own; a missing segment, an unknown type
					// class or unparsable JSON skips only that extra, and the activity still
					// starts.
					try {
						String key = deepLink.getParameters()[i].key();
						Class<?> t = Class.forName(deepLink.getParameters()[i].type().getClazz());

						Gson gson = new Gson();
						if (Integer.class.isAssignableFrom(t)) {
							Integer param = gson.fromJson(path[i + 1], Integer.class);
							intent.putExtra(key, param);
						} else if (Long.class.isAssignableFrom(t)) {
							Long param = gson.fromJson(path[i + 1], Long.class);
							intent.putExtra(key, param);
						} else {
							String param = gson.fromJson(path[i + 1], String.class);
							intent.putExtra(key, param);
						}
					} catch (ClassCastException | ArrayIndexOutOfBoundsException | ClassNotFoundException | JsonSyntaxException e) {
						// ignored
					}
				}
			}

			// NEW_TASK is required by Android when starting an activity from a context that is not
			// an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("DEEPLINK_HOST",uri.getHost());
			context.startActivity(intent);
		} else {
			// Other link types open BaseDeeplinksActivity, which receives the fragment class by
			// its canonical name.
			final Intent intent = new Intent(context, BaseDeeplinksActivity.class);
			intent.putExtra("FRAGMENT_CLASS_ARGUMENT",deepLink.getClazz().getCanonicalName());
			context.startActivity(intent);
		}
	}

	/**
	 * Only ACT_PASSWORD maps back to ACT_ONBOARDING; every other id gives ACT_RESET_AND_EXIT.
	 */
	private int getPreviousState(int state) {
		// default
		int result = ACT_RESET_AND_EXIT;

		switch (state) {
		case ACT_PASSWORD:
			result = ACT_ONBOARDING;
			break;
		}

		return result;
	}

	/**
	 * Defines the startup order: integrity, password, onboarding, announcement, pushTAN device
	 * change, direct transfer, migration tool, exchange, setup, permissions, branding migration,
	 * app tour, navigation; ids not listed, including navigation itself, lead to reset and exit.
	 */
	public int getNextState(int state) {
		// default
		int result = ACT_RESET_AND_EXIT;

		switch (state) {
		case ACT_ONBOARDING:
			result = ACT_ANNOUNCEMENT;
			break;
		case ACT_PASSWORD:
			result = ACT_ONBOARDING;
			break;
		case ACT_APP_TOUR:
			result = ACT_NBF_NAVIGATION;
			break;
		case ACT_ANNOUNCEMENT:
			result = ACT_PUSHTAN_DEVICE_CHANGE;
			break;
		case ACT_PUSHTAN_DEVICE_CHANGE:
			result = ACT_TRANSFER_DIRECT;
			break;
		case ACT_TRANSFER_DIRECT:
			result = ACT_FUSION_MIGRATION_TOOL;
			break;
		case ACT_FUSION_MIGRATION_TOOL:
			result = ACT_EXCHANGE;
			break;
		case ACT_EXCHANGE:
			result = ACT_SETUP_BRANDING_LOGIN;
			break;
		case ACT_INTEGRITY:
			result = ACT_PASSWORD;
			break;
		case ACT_SETUP_BRANDING_LOGIN:
			result =ACT_ONBOARDING_PERMISSIONS;
			break;
		case ACT_ONBOARDING_PERMISSIONS:
			result = ACT_BRANDING_MIGRATION;
			break;
		case ACT_BRANDING_MIGRATION:
			result = ACT_APP_TOUR;
			break;
		}

		return result;
	}

	/**
	 * A fresh start always begins with the integrity check.
	 */
	public int getStartState() {
		final int result = ACT_INTEGRITY;
		return result;
	}
}
