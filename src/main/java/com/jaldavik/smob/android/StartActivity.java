/*
 * Entry activity that drives the app's startup sequence through a StartFlow. onCreate either
 * finishes at once, when the application is exiting, or creates the controller and flow, tells the
 * application, records whether it was restored and applies branding. proceed shows the start
 * screen and starts the flow only on a fresh start. Results of the activities the flow launches
 * come back through onActivityResult: they go to the flow first, then the result code selects
 * logout, restart, exit or continuing the flow. The StartFlowCallback methods cover the APK error
 * dialog, startup checks, non-interactive password submission and guarded activity starts.
 */
package com.jaldavik.smob.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.Constants;
import com.jaldavik.mobile.android.base.app.IBankingInterface;
import com.jaldavik.mobile.android.base.app.ISilentLoginManager;
import com.jaldavik.mobile.android.base.app.IUcaManager;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.interfaces.BeraterDataInterface;
import com.jaldavik.mobile.android.base.interfaces.SfpContentInterface;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset.IFAsset;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.login.impl.IfPageActivity;

import app.strings.StringTable;

import sf.AppInitializer;
import sf.BrandingPreference;
import sf.LifecyclePreference;
import sf.PasswordClient;
import sf.PreferenceRegistry;
import com.jaldavik.smob.android.R;
import sf.RuntimeConfig;
import sf.StartController;
import sf.StartFlow;
import sf.StartFlowCallback;
import sf.StartupCheck;
import sf.StartupException;

public class StartActivity extends AppCompatActivity implements StartFlowCallback, BaseDialogFragment.DialogCallbacks.ButtonListener {

	protected StartController startController;

	protected StartFlow flow;

	/**
	 * True when created from a saved state. The flow is then not started again, and negative
	 * request codes are replaced by the flow's pending one.
	 */
	protected boolean restored = false;

	/**
	 * Set only when this instance was created while the application was exiting. It turns proceed
	 * into a no-op and makes onDestroy reset the session.
	 */
	private boolean alreadyRunning = false;

	final BankingApplication application = BankingApplication.getInstance();

	@Override
	public void onResume() {
		// An exiting application finishes this screen with the exit-all result. super.onResume is
		// still called, as Android requires.
		if (SFApplication.getInstance().isExiting) {
			setResult(Constants.RESULT_ALLES_BEENDEN);
			finish();
		}

		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (application.isExiting) {
			alreadyRunning = true;
			finish();
		} else {

			startController = new StartController(this);
			// The flow restores itself from the saved state that onSaveInstanceState wrote through
			// flow.saveState.
			flow = new StartFlow(this, savedInstanceState);
			application.onStartActivityCreate(this, savedInstanceState);

			if (savedInstanceState == null) {
				restored = false;
			} else {
				restored = true;
			}

			initBranding();
		}

	}

	public void proceed() {

		if (alreadyRunning) {
			return;
		}

		// Memory is cleaned up when the managers have not been initialized yet.
		if (!AppStatus.managersAreInitialized) {
			BankingApplication.getInstance().cleanupMemory(true);
		}

		showStartScreen();

	}

	/**
	 * AppInitializer must run before the branding preference is read and applied to the runtime
	 * configuration.
	 */
	protected void initBranding() {

		// call initialization
		AppInitializer.initialize();

		BrandingPreference branding = (BrandingPreference) PreferenceRegistry
				.getInstance().get(
						PreferenceRegistry.Key.BRANDING);

		branding.applyTo(RuntimeConfig.getInstance());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the instance that finished right away clears the exiting flag and resets the
		// session, including application data.
		if (alreadyRunning) {
			application.isExiting = false;
			resetSession(true);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		flow.saveState(outState);
	}

	protected void showStartScreen() {
		// The layout is set here rather than in onCreate, so it appears only once proceed is
		// called.
		setContentView(R.layout.start_activity);
		View startView = findViewById(R.id.idStartLayout);
		if (startView != null) {
			startView.setVisibility(View.VISIBLE);
		}

		// A restored instance keeps its flow's progress, so starting the flow again is skipped.
		if (!restored) {
			flow.start();
		}
	}

	@Override
	public void onApkError() {
		// Trigger type 2 matches the case in onDialogButtonClick, where action -1 exits the app.
		BaseDialogFragment.createErrorDialog(2, getString(R.string.apk_fehler)).show(getSupportFragmentManager(), false);
	}

	@Override
	public void onDialogButtonClick(int triggerType, int actionType) {
		switch (triggerType) {
		case 2:
			if (actionType == -1) {
				exitApplication();
			}
		break;
		default:
			break;
		}
	}

	/**
	 * Clears the exiting flag before the application tears down its start-activity state. The flag
	 * tells it whether application data is reset too.
	 */
	protected void resetSession(boolean resetApplicationData) {

		application.isExiting = false;

		application.onStartActivityDestroy(resetApplicationData);
	}

	protected void dispatchStep(int stepCode) {
		flow.dispatch(stepCode);
	}

	@Override
	public void exitApplication() {
		resetSession(true);
		finish();
	}

	/**
	 * Launches a fresh instance of this class in a new, cleared task, then finishes this one.
	 */
	private void restartStart(boolean resetApplicationData) {
		resetSession(resetApplicationData);
		Intent intent = new Intent(this, this.getClass());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
				| Intent.FLAG_ACTIVITY_TASK_ON_HOME);
		startActivity(intent);
		this.finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// After a restore, a negative request code is replaced by the one the flow saved as
		// pending.
		if (restored && requestCode < 0) {
			requestCode = flow.getPendingRequestCode();
		}

		if (resultCode == RESULT_OK) {
			// A null result intent is replaced by an empty one, so the flow always gets a non-null
			// Intent on success.
			if (data == null) {
				data = new Intent();
			}
			flow.onResultOk(requestCode, data);
		} else if (resultCode != Constants.RESULT_PREVIOUS) {
			flow.onResult(requestCode, data, resultCode);
		}

		switch(resultCode) {

			case Constants.RESULT_LOGOUT: {
				resetSession(true);
				SFApplication.exitApp(this, true);
				finish();
				break;
			}
			case Constants.RESULT_PREVIOUS: {
				flow.cancelToLogin();
				break;
			}
			// These codes restart without resetting application data, while RESULT_NEUSTART below
			// resets it.
			case Constants.RESULT_NEUSTART_WITHOUT_BACKUP:
			case Constants.RESULT_CANCEL: {
				restartStart(false);
				break;
			}
			case RESULT_CANCELED: {
				// When the app was started with either notification extra, a cancel exits instead
				// of restarting.
				if (getIntent().hasExtra(StringTable.get(11247)) ||
						getIntent().hasExtra("piggybankAlarmNotification")) {
					this.exitApplication();
					break;
				}

				restartStart(false);
				break;
			}
			case Constants.RESULT_ALLES_BEENDEN: {

				this.exitApplication();
				break;
			}
			case Constants.RESULT_NEUSTART: {

				restartStart(true);
				break;
			}
			// Any other result code, RESULT_OK included, lets the flow move on to its next step.
			default: {
				flow.continueFlow();
				break;
			}
		}


	}

	/**
	 * These setters only pass the given implementations on to the application object.
	 */
	protected void setSfpContentListener(SfpContentInterface listener) {
		application.setSfpContentListener(listener);
	}

	protected void setBeraterDatenListener(BeraterDataInterface listener) {
		application.setBeraterDatenListener(listener);
	}

	protected void setUcaManager(IUcaManager ucaManager) {
		application.setUcaManager(ucaManager);
	}

	protected void setSilentLoginManager(ISilentLoginManager silentLoginManager) {
		application.setSilentLoginManager(silentLoginManager);
	}

	protected void setiBankingInterface(IBankingInterface iBankingInterface) {
		application.setiBankingInterface(iBankingInterface);
	}

	@Override
	public void onInitialized() {
		try {
			// The configuration is enabled only when StartupCheck throws no StartupException;
			// otherwise its message is shown in an error dialog. The lambda lets the check bring
			// up the disrupter page.
			StartupCheck.run(this, dialog -> showDisrupter());
			RuntimeConfig.getInstance().setEnabled(true);
		} catch (StartupException e) {
			BaseDialogFragment.createErrorDialog(e.getErrorMessage()).show(getSupportFragmentManager());
		}
	}

	@Override
	public void handlePassword(String password) {
		PasswordClient client = new PasswordClient(this);
		// The password is submitted without user interaction.
		client.setInteractive(false);
		client.submit(password);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		((SFApplication) getApplicationContext()).getPermissionHelper().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@Override
	public void startForResult(Intent intent, int requestCode) {
		// No activity is started while this one is finishing.
		if (!this.isFinishing()) {
			this.startActivityForResult(intent, requestCode);
		}
	}

	// Zeigt die Disrupter-Seite, sofern aktiviert und vorhanden
	private void showDisrupter() {
		// The disrupter page is started, with request code 0, only when the customer-approach
		// feature is active, the lifecycle flag is set, and the stored asset has a disrupter.
		if (BankingApplication.getInstance().getFeatureManager().isActiveCustomerApproach()
				&& ((LifecyclePreference) PreferenceRegistry.getInstance()
				.get(PreferenceRegistry.Key.LIFECYCLE_PREF)).isEnabled(LifecyclePreference.Flag.SHOW_DISTURBER)) {
			IFAsset asset = DataManager.getInstance().getJsonKeyValueDbAdapter().getIFAsset(true);

			if (asset != null && asset.getDisrupter() != null) {
				startForResult(IfPageActivity.getDisturberIntent(SFApplication.getContext()), 0);
			}
		}
	}
}
