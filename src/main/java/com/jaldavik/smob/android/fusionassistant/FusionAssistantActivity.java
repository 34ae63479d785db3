/*
 * Drives a bank-merger migration over a list of assets, each pairing an old BLZ with a new one,
 * read from a JSON response stored in the key-value database under "MFMT_RESPONSE". For the
 * current asset it shows a start dialog, backs up data when that bank has active Benutzer, and
 * shows the four step fragments through the shared KeaFusionPresenter. When a step run ends,
 * onFinishedKea drops assets whose old BLZ has no Konto left and either restarts the steps for the
 * next asset or finishes. Old BLZs of dropped assets are collected in migratedBlzs, and each
 * onPause writes the pruned response back to the database. Intent extras can preselect one asset
 * and start directly at STEP2.
 */
package com.jaldavik.smob.android.fusionassistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentManager;

import app.strings.StringTable;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.base.sfchannel.client.model.FusionInfo;
import com.jaldavik.mobile.android.base.sfchannel.client.model.MFMTResponse;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.CreateBackupAsyncTask;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.kea.ChooseAccountsFragment;
import com.jaldavik.smob.android.kea.Contract;
import com.jaldavik.smob.android.kea.KEABaseActivity;
import com.jaldavik.smob.android.kea.KeaAccount;
import com.jaldavik.smob.android.kea.SetupAccountsFragment;
import com.jaldavik.smob.android.lib.UIUtils;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.Sicherung;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Diese Activity startet die Fusion-Migration
 */
public class FusionAssistantActivity extends KEABaseActivity implements
		IFusionMigrationToolHelper, BaseDialogFragment.DialogCallbacks.ButtonListener {

	private static final String EXTRA_PRE_SET_ASSET_OLD_BLZ = "EXTRA_PRE_SET_ASSET_OLD_BLZ";
	private static final String EXTRA_PRE_SET_ASSET_NEW_BLZ = "EXTRA_PRE_SET_ASSET_NEW_BLZ";
	/**
	 * Dialog id that onDialogButtonClick uses to tell the start dialog apart from dialogs handled
	 * by the base class.
	 */
	public static final int DIALOG_ID_START_FUSION = 5;

	/**
	 * MFMT Daten für die jeweiligen Assets
	 */
	protected MFMTResponse mfmtData;
	/**
	 * Liste aller migrierbaren Assets
	 */
	private List<FusionInfo> assets;
	/**
	 * Asset das gerade migriert wird
	 */
	private FusionInfo currentAsset;
	/**
	 * Aktive Benutzer des aktuellen Assets
	 */
	private ArrayList<Benutzer> activeBenutzer;
	/**
	 * Erkennt ob die Fusion-Migration abgebrochen wurde
	 */
	private boolean cancelled = false;
	/**
	 * Enthält die BLZ's der bereits migrierten Banken
	 */
	private ArrayList<String> migratedBlzs = new ArrayList<String>();
	/**
	 * Vorbefüllte IKEA Antwort des Servers
	 */
	private IKEAResponse preSetIkeaResponse;

	/**
	 * Flag für den Fall, dass der Fusion-Assistent mit vorgeladenen Daten oder
	 * direkt mit Step 2 starten soll
	 */
	private boolean preConfiguredAssistant = false;
	private static final String TAG = LogUtils.getLogTag(FusionAssistantActivity.class);


	/**
	 * Initialisiert den Fusion-Assistent mit vorgeladenen Daten und startet bei
	 * Step2
	 * 
	 * @param activity
	 *            Activity über die der Wechsel läuft
	 * @param oldBlz
	 *            Alte BLZ
	 * @param newBlz
	 *            Neue BLZ
	 * @param ikeaResponse
	 *            Antwort vom Server zur Migration
	 */
	public static Intent getIntentForPresetStepTwo(Activity activity,
			String oldBlz, String newBlz, IKEAResponse ikeaResponse) {
		Intent intent = new Intent(activity, FusionAssistantActivity.class);
		// The old BLZ is stored under the key returned by StringTable; the new BLZ and the server
		// response use literal keys.
		intent.putExtra(StringTable.get(10185), oldBlz);
		intent.putExtra(EXTRA_PRE_SET_ASSET_NEW_BLZ, newBlz);
		intent.putExtra("EXTRA_PREFILLED_IKEA_DATA", ikeaResponse);
		return intent;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		String oldBlz = null;
		String newBlz = null;
		// If old blz and new blz extras are set, pre-selection of the asset is
		// desired. The assistant is started and goes directly to step 2
		if (getIntent().hasExtra(EXTRA_PRE_SET_ASSET_OLD_BLZ)
				&& getIntent().hasExtra(EXTRA_PRE_SET_ASSET_NEW_BLZ)) {
			oldBlz = getIntent().getStringExtra(EXTRA_PRE_SET_ASSET_OLD_BLZ);
			newBlz = getIntent().getStringExtra(EXTRA_PRE_SET_ASSET_NEW_BLZ);
			preConfiguredAssistant = true;
		}

		// The stored response is removed from the intent after reading, so a later onCreate on the
		// same intent no longer finds it.
		if (getIntent().hasExtra("EXTRA_PREFILLED_IKEA_DATA")) {
			preSetIkeaResponse = (IKEAResponse) getIntent().getExtras()
					.getSerializable("EXTRA_PREFILLED_IKEA_DATA");
			getIntent().removeExtra("EXTRA_PREFILLED_IKEA_DATA");
		}

		mfmtData = loadMfmtData();
		// Load assets if MFMT Data is valid
		if (mfmtData != null && mfmtData.getAssets() != null
				&& !mfmtData.getAssets().isEmpty()) {
			// Preselect an asset if oldBlz and newBlz are set
			if (oldBlz != null && newBlz != null) {
				for (FusionInfo fusionInfo : mfmtData.getAssets()) {
					if (fusionInfo.getOldBlz().equals(oldBlz)
							&& fusionInfo.getNewBlz().equals(newBlz)) {
						assets = mfmtData.getAssets();
						currentAsset = fusionInfo;
						break;
					}
				}
			} else {
				assets = mfmtData.getAssets();
				// Without preselection the first asset is migrated first.
				currentAsset = assets.get(0);
			}
		} else {
			currentAsset = null;
		}
		// Runs even when currentAsset is null, so activeBenutzer is always a list, possibly empty,
		// and never null.
		loadActiveBenutzer();

		// The base class is created only after currentAsset and activeBenutzer are filled, so
		// anything it does during creation already sees them.
		super.onCreate(savedInstanceState);
		setTitle(R.string.fusion_kea_titel);
	}

	@Override
	protected void onStart() {
		super.onStart();
		UIUtils.lockScreenOrientation(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		updateMfmtResponse();
	}

	/**
	 * An asset counts as migrated once DataManager has no Konto left for its old BLZ; its BLZ is
	 * recorded so updateMfmtResponse can also drop it from the stored response.
	 */
	private void removeMigratedAssets() {
		if (assets != null && !assets.isEmpty()) {
			List<FusionInfo> assetsToRemove = new ArrayList<FusionInfo>();
			for (FusionInfo fusionInfo : assets) {
				if (!DataManager.getInstance().isKontoForBlzAvailable(
						fusionInfo.getOldBlz())) {
					assetsToRemove.add(fusionInfo);
					migratedBlzs.add(fusionInfo.getOldBlz());
				}
			}
			if (!assetsToRemove.isEmpty()) {
				assets.removeAll(assetsToRemove);
			}
		}
	}

	/**
	 * Reloads the stored response rather than using mfmtData, removes every asset whose old BLZ is
	 * in migratedBlzs, and takes each matched BLZ out of migratedBlzs again. Example: migratedBlzs
	 * ["X"] with stored assets X and Y stores only Y and empties the list.
	 */
	protected void updateMfmtResponse() {
		MFMTResponse mfmtResponse = loadMfmtData();

		if (mfmtResponse != null && mfmtResponse.getAssets() != null) {
			List<FusionInfo> mfmtAssets = mfmtResponse.getAssets();
			List<FusionInfo> assetsToRemove = new ArrayList<FusionInfo>();
			for (FusionInfo fusionInfo : mfmtAssets) {
				if (migratedBlzs.contains(fusionInfo.getOldBlz())) {
					assetsToRemove.add(fusionInfo);
					migratedBlzs.remove(fusionInfo.getOldBlz());
				}
			}
			mfmtAssets.removeAll(assetsToRemove);
			mfmtResponse.setAssets(mfmtAssets);
		}
		DefaultKeyValueDbAdapter db = DefaultKeyValueDbAdapter.getInstance();
		ObjectMapper mapper = new ObjectMapper();
		try {
			// With nothing stored the empty string is written, which loadMfmtData reads back as no
			// data.
			String mfmtString = "";
			if (mfmtResponse != null) {
				mfmtString = mapper.writeValueAsString(mfmtResponse);
			}

			db.saveStringValue("MFMT_RESPONSE", mfmtString);
		} catch (JsonProcessingException e) {

		} catch (SFSQLiteException e) {

		}
	}

	/**
	 * Returns null for a missing or empty value, a database error, or JSON that cannot be read
	 * into MFMTResponse.
	 */
	private MFMTResponse loadMfmtData() {
		DefaultKeyValueDbAdapter db = DefaultKeyValueDbAdapter.getInstance();
		try {
			String mfmtString = db.loadStringValue("MFMT_RESPONSE");
			if (mfmtString != null && !mfmtString.isEmpty()) {
				ObjectMapper mapper = new ObjectMapper();
				MFMTResponse mfmtData = mapper.readValue(mfmtString,
						MFMTResponse.class);
				return mfmtData;
			}
			return null;
		} catch (SFSQLiteException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
	}

	private void restartFusionAssistant() {
		// Pop back stack to refresh fragments
		FragmentManager fm = getSupportFragmentManager();
		// Pops all back-stack entries but the bottom one: with 4 entries, size is 3 and three pops
		// are requested; with 0 or 1 entries, nothing is popped.
		for (int i = 0, size = fm.getBackStackEntryCount() - 1; i < size; i++) {
			fm.popBackStack();
		}
		// Passing true re-initialises the singleton presenter for the new currentAsset instead of
		// only reattaching the view.
		presenter = getPresenterInstance(true);
		presenter.start();
	}

	@Override
	public void showStartFusionDialog() {
		// Reset for every dialog, so the result code at the end reflects only the answers given
		// since the most recent dialog.
		cancelled = false;
		String startDialogText = String.format(getString(R.string.fusion_dialog_text),
				getOldBlz(), getNewBlz());

		BaseDialogFragment mDialog = BaseDialogFragment
				.createTwoButtonDialog(DIALOG_ID_START_FUSION,
						getString(R.string.fusion_dialog_title),
						startDialogText, getString(R.string.start),
						getString(R.string.cancel));
		mDialog.show(getSupportFragmentManager());
	}

	@Override
	public void onDialogButtonClick(int dialogId, int buttonId) {
		switch (dialogId) {
		case DIALOG_ID_START_FUSION: {
			switch (buttonId) {
			// A positive answer only starts the backup when there is someone to back up; the
			// presenter flow itself is not advanced here.
			case android.content.DialogInterface.BUTTON_POSITIVE: {
				// Create backup before migration (if at least one Benutzer
				// exists)
				if (!activeBenutzer.isEmpty()) {
					createBackup();
				}
			}
				break;
			default:
				// Any other button skips this asset: it marks the run as cancelled, moves to the
				// next asset, and restarts the steps or finishes.
				cancelled = true;
				selectNextAsset();
				showNextFusionDialogOrExit();
				break;
			}
		}
			break;
		default:
			super.onDialogButtonClick(dialogId, buttonId);
			break;
		}
	}

	/**
	 * Moves to the asset after the current one. Example with 3 assets: index 1 gives index 2, and
	 * index 2 gives null. If currentAsset is not in the list, indexOf returns -1 and the first
	 * asset is chosen.
	 */
	private void selectNextAsset() {
		int assetIndex = assets.indexOf(currentAsset);
		currentAsset = null;
		if (assets.size() - 1 > assetIndex) {
			currentAsset = assets.get(assetIndex + 1);
			// Load active benutzer of current asset
			loadActiveBenutzer();
		}
	}

	private void showNextFusionDialogOrExit() {
		if (currentAsset != null) {
			restartFusionAssistant();
		} else {
			if (cancelled) {
				// Custom result code telling the caller that the run ended after a cancelled
				// dialog.
				setResult(1006);
			} else {
				setResult(Activity.RESULT_OK);
			}
			finish();
		}
	}

	/**
	 * Fills activeBenutzer with Benutzer of the current asset.
	 * 
	 */
	private void loadActiveBenutzer() {
		activeBenutzer = new ArrayList<Benutzer>();
		if (currentAsset == null) {
			return;
		}
		// Collects each distinct current Benutzer of all Konten whose bank code equals the current
		// asset's old BLZ; duplicates are detected with contains, which uses equals.
		for (Konto konto : DataManager.getInstance().konten) {
			if (konto.getBankCodeNumber().equals(getOldBlz())) {
				Benutzer benutzer = konto.getAccount().getAktuellerBenutzer();
				if (!activeBenutzer.contains(benutzer)) {
					activeBenutzer.add(benutzer);
				}
			}
		}
	}

	/**
	 * Erstellt Backup
	 */
	private void createBackup() {
		// Runs the automatic backup asynchronously, reporting progress to StatusUpdateHandler and
		// completion to BackupFinishedHandler.
		CreateBackupAsyncTask task = new CreateBackupAsyncTask(
				new StatusUpdateHandler(), new BackupFinishedHandler(), null);
		task.execute(Sicherung.Type.automatic);
	}

	/**
	 * Updates bei Backup
	 */
	class BackupFinishedHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Closes the progress dialog once the backup task reports it is finished.
			BaseProgressDialogFragment.removeExisting(getSupportFragmentManager());
		}
	}

	/**
	 * Updates bei Backup-Status
	 */
	class StatusUpdateHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The total size defaults to 1, so a message without it cannot divide by zero below.
			final long totalSize = msg.getData().getLong(StringTable.get(10271), 1);
			final long currSize = msg.getData().getLong("MSG_CURRSIZE", 0);

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Percent done. Example: currSize 512 and totalSize 2048 give 512*100/2048 =
					// 25.
					int progress = (int) (currSize * 100 / totalSize);

					BaseProgressDialogFragment.updateProgress(
								getSupportFragmentManager(), progress);

				}
			});
		}
	}

	@Override
	protected Contract.Presenter getPresenterInstance(boolean paket) {
		KeaFusionPresenter kp = KeaFusionPresenter.getInstance();
		Contract.Step firstStep = null;
		if (paket) {
			// preConfiguredAssistant is set if old blz and new blz extras are
			// set. In this case the assistant is started at STEP2
			if (preConfiguredAssistant) {
				firstStep = Contract.Step.STEP2;
			}
			IBrandingService branding = (IBrandingService) ServiceManager
					.getInstance().getService(ServiceManager.ServiceType.BRANDING);
			return kp.init(this, this, branding, this, firstStep, preSetIkeaResponse);
		} else {
			kp.setView(this);
		}
		return kp;
	}

	@Override
	public void showStep(Contract.Step step, Contract.KeaData data) {
		Class fragmentClass;
		Bundle args = null;
		switch (step) {
		case STEP1:
			fragmentClass = ChooseBankFusionFragment.class;
			break;
		case STEP2:
			fragmentClass = BankUserFusionFragment.class;
			// Entered identifiers are passed to the STEP2 fragment when at least one of them is
			// set; the other one may be null.
			if (data != null
					&& ((data.enteredBenutzerkennung != null) || (data.enteredKundenId != null))) {
				args = new Bundle();
				args.putString("ARG_BENUTZERKENNUNG",
						data.enteredBenutzerkennung);
				args.putString("ARG_KUNDENID",
						data.enteredKundenId);
			}
			break;
		case STEP3:
			fragmentClass = ChooseAccountsFragment.class;
			break;
		case STEP4:
			fragmentClass = SetupAccountsFragment.class;
			break;
		default:
			fragmentClass = ChooseBankFusionFragment.class;
			break;
		}
		showFragment(getFragment(fragmentClass, args));
	}

	@Override
	public String getBlz() {
		// Returns null while the fragment is not attached; the getters below likewise fall back to
		// null, an empty list or 0.
		ChooseBankFusionFragment fragment = getFragment(ChooseBankFusionFragment.class);
		if (fragment.isAdded()) {
			return fragment.getBlz();
		}
		return null;
	}

	@Override
	public Contract.LoginData getLoginData() {
		BankUserFusionFragment fragment = getFragment(BankUserFusionFragment.class);
		if (fragment.isAdded()) {
			return fragment.getLoginData();
		}
		return null;
	}

	@Override
	public List<KeaAccount> getSelectedAccounts() {
		ChooseAccountsFragment fragment = getFragment(ChooseAccountsFragment.class);
		if (fragment.isAdded()) {
			return fragment.getSelectedAccounts();
		}
		return new ArrayList<KeaAccount>();
	}

	@Override
	public void updateStep2(IKEAResponse arg) {
		BankUserFusionFragment fragment = getFragment(BankUserFusionFragment.class);
		if (fragment.isAdded()) {
			fragment.updateContent(arg);
		}
	}

	@Override
	public void updateStep3(List<KeaAccount> accountList) {
		ChooseAccountsFragment fragment = getFragment(ChooseAccountsFragment.class);
		if (fragment.isAdded()) {
			fragment.updateContent(accountList);
		}
	}

	@Override
	public void updateStep4(List<Konto> accountList, com.jaldavik.smob.android.model.Benutzer benutzer) {
		SetupAccountsFragment fragment = getFragment(SetupAccountsFragment.class);
		if (fragment.isAdded()) {
			fragment.updateContent(accountList, benutzer);
		}
	}

	@Override
	public void refreshStep4(com.jaldavik.smob.android.model.Benutzer benutzer) {
		SetupAccountsFragment fragment = getFragment(SetupAccountsFragment.class);
		if (fragment.isAdded()) {
			fragment.refreshContent(benutzer);
		}
	}

	@Override
	public String getWelcomeText() {
		// currentAsset must be non-null when this and the two BLZ getters below are called.
		return currentAsset.getWelcomeText();
	}

	@Override
	public String getNewBlz() {
		return currentAsset.getNewBlz();
	}

	@Override
	public String getOldBlz() {
		return currentAsset.getOldBlz();
	}

	@Override
	public ArrayList<Benutzer> getActiveBenutzer() {
		return activeBenutzer;
	}

	/**
	 * Wird nach KEA für ein Asset aufgerufen
	 */
	@Override
	public void onFinishedKea() {
		// The index is taken before migrated assets are removed, because the asset that follows
		// then slides into that position. Example: [A,B,C] with B current and migrated becomes
		// [A,C], and index 1 selects C. If B still has accounts, B is selected again. With [A,B]
		// and B removed, 0 >= 1 fails and the activity finishes.
		int currentAssetIndex = assets.indexOf(currentAsset);
		removeMigratedAssets();
		currentAsset = null;
		// Set next asset as current
		if (assets.size() - 1 >= currentAssetIndex) {
			currentAsset = assets.get(currentAssetIndex);
		}
		loadActiveBenutzer();
		showNextFusionDialogOrExit();
	}

	@Override
	public int getSelectedBenutzerkennung() {
		BankUserFusionFragment fragment = getFragment(BankUserFusionFragment.class);
		if (fragment.isAdded()) {
			return fragment.getSelectedBenutzerkennung();
		}
		return 0;
	}

	@Override
	public String getMigratingBenutzerkennung() {
		BankUserFusionFragment fragment = getFragment(BankUserFusionFragment.class);
		if (fragment.isAdded()) {
			return fragment.getMigratingBenutzerkennung();
		}
		return null;
	}

	@Override
	public boolean isFusion() {
		// Always true for this activity, marking the run as a merger migration.
		return true;
	}

}
