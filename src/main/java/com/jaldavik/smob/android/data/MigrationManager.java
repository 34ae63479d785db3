/*
 * Upgrades stored app data when the installed version differs from the version recorded in
 * preferences. executeDataMigration reads both versions and returns false without migrating when
 * the stored code is -1 or equals the current code. Otherwise it may make a backup and then runs,
 * in the order written, a chain of version-gated steps, each firing only when the stored code is
 * below a threshold and the target is at or above it. Registered AppMigration objects run after
 * the built-in steps; then BPD/UPD versions and the general account extension are reset, the new
 * version is saved and DataManager is notified. Progress reaches an optional listener through
 * sendProgressStatus, which also resets the login manager's last-access value.
 */
package com.jaldavik.smob.android.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.mobile.android.base.CachedFileManager;
import com.jaldavik.mobile.android.base.IMenuDataManager;
import com.jaldavik.mobile.android.base.app.FeatureManager;
import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.AppVersionInfo;
import com.jaldavik.mobile.android.base.data.AppVersionInfo.AppVersionCode;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.IKeyValueStorage;
import com.jaldavik.mobile.android.base.data.IMigrationJobInfo;
import com.jaldavik.mobile.android.base.data.MigrationException;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.OnStatusChangedListener;
import com.jaldavik.mobile.android.base.slidemenu.construct.NavigationItem;
import com.jaldavik.mobile.android.core.types.Key;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.mka.MkaLibFacadeBlockingJavaInterop;
import com.jaldavik.mobile.android.mkabanking.MkaBanking;
import com.jaldavik.mobile.android.sfpcontent.db.SfmContentDataHelper;
import com.jaldavik.smob.android.CreateBackupAsyncTask;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.alarm.Alarmer;
import com.jaldavik.smob.android.data.model.JsonKeyValueEntity;
import com.jaldavik.smob.android.documents.Document;
import com.jaldavik.smob.android.documents.DocumentManager;
import com.jaldavik.smob.android.messages.IMessage;
import com.jaldavik.smob.android.messages.MessageRepository;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.IDBEntity;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.Protokoll;
import com.jaldavik.smob.android.model.Sicherung;
import com.jaldavik.smob.android.model.StatusProtokoll;
import com.jaldavik.smob.android.model.Umsatz;
import com.jaldavik.smob.android.utils.PushUtils;
import com.jaldavik.smob.connector.HiupdUtils;

import hbci.parser.groups.ErlaubteGeschaeftsvorfaelle1;
import hbci.parser.segments.HIUPD;
import hbci.parser.segments.HIUPD6;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

import app.strings.O;

/**
 * Singleton that carries the version pair of the current run in its fields, so loadVersion must
 * run before any gated step reads fromVersionCode.
 */
public class MigrationManager {
	/**
	 * the navigationItemId of the navigationItem with the contact
	 * 
	 * needed for migration, remove the entry in the old version as it is not
	 * existing anymore
	 */
	private static final int OLD_NAVIGATION_ITEM_ID_CONTACT = 7;

	/**
	 * Created eagerly; resetInstance swaps in a fresh object, which drops registered additional
	 * migrations and the cached job info.
	 */
	private static MigrationManager instance = new MigrationManager();

	/**
	 * Used to write one status record before the migration steps and one after them.
	 */
	private final StatusProtokoll statusProtokoll;

	/**
	 * Stored code from preferences, overwritten by loadVersion on every executeDataMigration call.
	 */
	private int fromVersionCode;

	private int toVersionCode;

	private String fromVersionName = O.a(10133);

	/**
	 * A HashSet gives no defined run order, and a migration equal to one already registered is
	 * kept only once.
	 */
	private Set<AppMigration> additionalMigrations = new HashSet<AppMigration>();

	/**
	 * Field initializers run in order, so this copies the initial fromVersionName value;
	 * loadVersion overwrites both.
	 */
	private String toVersionName = fromVersionName;
	/**
	 * Fetched lazily from the application by ensureMigrationJobInfo and kept for the life of this
	 * instance.
	 */
	private IMigrationJobInfo migrationJobInfo;

	private MigrationManager() {
		statusProtokoll = new StatusProtokoll();
	}

	/**
	 * @return der einzig mögliche MigrationManager
	 */
	public static MigrationManager getInstance() {
		return instance;
	}

	/**
	 * Synchronized on the class, but getInstance is not, so a caller can still read the old
	 * instance while it is being replaced.
	 */
	public synchronized static void resetInstance() {
		instance = new MigrationManager();
	}
	
	/**
	 * The additional {@link AppMigration} ({@link Set}) to perform migrations for each app specific update
	 * @param additionalMigration migration to perform after the default migrations
	 */
	public void registerAdditionalMigration(AppMigration additionalMigration) {
		// Takes effect only if registered before executeDataMigration runs on this same instance.
		additionalMigrations.add(additionalMigration);
	}

	private void loadVersion() {
		// The target comes from the running build, while the source comes from the values last
		// written by saveVersion.
		toVersionCode = AppVersionInfo.AppVersionCode.currentVersion().version;
		toVersionName = AppVersionInfo.AppVersionCode.currentVersion().versionString;

		fromVersionName = PreferecenceKeyValueStorage.getInstance().get(
				PreferecenceKeyValueStorage.Keys.BUILD_VERSION_NAME);
		fromVersionCode = PreferecenceKeyValueStorage.getInstance().get(
				PreferecenceKeyValueStorage.Keys.BUILD_VERSION).intValue();
	}

	/**
	 * @param status
	 * @return false wenn keine migration notwendig
	 * @throws SFSQLiteException
	 * @throws MigrationException
	 */
	public boolean executeDataMigration(Context context,
			OnStatusChangedListener status) throws SFSQLiteException,
			MigrationException {
		// Must come first so that migrationJobInfo is set before the backup check below.
		ensureMigrationJobInfo();
		loadVersion();
		// Both sides are resolved from a name and code pair, so the gated steps can compare
		// against AppVersionCode constants.
		final AppVersionCode fromAppVersionCode = AppVersionInfo.findAppVersionCode(fromVersionName, fromVersionCode);
		final AppVersionCode toAppVersionCode = AppVersionInfo.findAppVersionCode(toVersionName, toVersionCode);

		FeatureManager featureManager = BankingApplication.getInstance()
				.getFeatureManager();

		// A stored code of -1 and an unchanged code both only record the current version and
		// return false. Status 0 makes sendProgressStatus reset last access without calling the
		// listener.
		if (fromVersionCode == -1) {
			saveVersion(toVersionCode, fromVersionCode, toVersionName,
					fromVersionName);
			sendProgressStatus(status, 0);
			return false;
		} else if (fromVersionCode == toVersionCode) {
			saveVersion(toVersionCode, fromVersionCode, toVersionName,
					fromVersionName);
			return false;
		}
		// Runs for every real version change, including downgrades, and before the minimum-version
		// check below can throw.
		if (featureManager.isAccountAlarmEnabled()) {
			for (Benutzer b : DataManager.getInstance().mBenutzer) {
				if ((PushUtils.getInstance()).bankCodeSupportsPush(b.getBankCodeNumber())) {
					BankingApplication.getInstance().getAccountAlarm().setRegIdChanged(b.getLoginName(), true);
				}
			}
		}
		// Throwing here comes before saveVersion, so the stored version stays old and the next
		// start throws again; a stored code of 0 passes this check.
		if (fromVersionCode > 0 && fromVersionCode < AppVersionCode.V2_5.version)
			throw new MigrationException(
					context.getString(R.string.migration_alte_version));
		
		// The backup is made only for upgrades, only when the job info agrees, and before any data
		// changes. Its label uses the stored BUILD_VERSION, which still holds the old code, so a
		// stored 42 gives "Migration42".
		if (fromVersionCode < toVersionCode
				&& migrationJobInfo.createBackup(fromAppVersionCode, toAppVersionCode)) {
			sendProgressStatus(status, R.string.dbmigration_status_text_step0);
			(new CreateBackupAsyncTask()).createBackup(Sicherung.Type.manually, "Migration" + PreferecenceKeyValueStorage.getInstance().get(PreferecenceKeyValueStorage.Keys.BUILD_VERSION));
		}

		statusProtokoll.create("Status vor Update von " + fromVersionName
				+ " auf " + toVersionName);

		// Gating pattern for the blocks that follow: a move from a code below V2_10 to one at or
		// above it fires this block, and a stored code already at V2_10 skips it, so each step
		// runs once per crossing.
		if (fromVersionCode < AppVersionCode.V2_10.version && toAppVersionCode.version >= AppVersionCode.V2_10.version) {
			DefaultKeyValueDbAdapter.getInstance().saveBooleanValue("bestandskunde", true);
			migratePhotosToDocuments(status);
		}
		
		if (fromVersionCode < AppVersionCode.V3_0.version && toAppVersionCode.version >= AppVersionCode.V3_0.version) {
			BankingApplication.getInstance().setBeraterAssetRequestNeeded(true);
		}

		if (fromVersionCode < AppVersionCode.V3_0_3.version && toAppVersionCode.version >= AppVersionCode.V3_0_3.version) {
			DefaultKeyValueDbAdapter.getInstance().deleteValue("BERATER_IMAGE");
			BankingApplication.getInstance().setBeraterAssetRequestNeeded(true);
		}
		
		if (fromVersionCode < AppVersionCode.V3_1_0.version && toAppVersionCode.version >= AppVersionCode.V3_1_0.version) {
			DefaultKeyValueDbAdapter.getInstance().deleteValue("KEY_GIRO4FRIENDS_ALLOWED");
			// Rewrites the lookup keys on transactions already persisted by the manager from
			// getGiroPayManager.
			BankingApplication.getInstance().getGiroPayManager().updateGoogleLookupKeysOnPersistedTransactions();
		}
		if (fromVersionCode < AppVersionCode.V3_2_0.version && toAppVersionCode.version >= AppVersionCode.V3_2_0.version) {
			// Move the backup settings to the preferences and remove the old
			// db keys.
			boolean autoBackupCurrent = DefaultKeyValueDbAdapter.getInstance().loadBooleanValue(PreferecenceKeyValueStorage.Keys.AUTO_BACKUP.getKey(), PreferecenceKeyValueStorage.Keys.AUTO_BACKUP.getDefValue().booleanValue());
			// Each value is read from the database, using the key's default if absent, written to
			// preferences, and only then deleted from the database; reversing the order would
			// store the default instead.
			PreferecenceKeyValueStorage.getInstance().put(PreferecenceKeyValueStorage.Keys.AUTO_BACKUP, autoBackupCurrent);
			DefaultKeyValueDbAdapter.getInstance().deleteValue(PreferecenceKeyValueStorage.Keys.AUTO_BACKUP.getKey());

			int backupTypeCurrent = DefaultKeyValueDbAdapter.getInstance().loadIntValue(PreferecenceKeyValueStorage.Keys.BACKUP_TYPE.getKey(), PreferecenceKeyValueStorage.Keys.BACKUP_TYPE.getDefValue().intValue());
			PreferecenceKeyValueStorage.getInstance().put(PreferecenceKeyValueStorage.Keys.BACKUP_TYPE, backupTypeCurrent);
			DefaultKeyValueDbAdapter.getInstance().deleteValue(PreferecenceKeyValueStorage.Keys.BACKUP_TYPE.getKey());

			DefaultKeyValueDbAdapter.getInstance().deleteValue("bestandskunde");
			DefaultKeyValueDbAdapter.getInstance().deleteValue("licenseKey");
			DefaultKeyValueDbAdapter.getInstance().deleteValue("licenseKeyRefreshDate");
			// Deletes every cached file under the relative path "sfp".
			CachedFileManager.getInstance(SFApplication.getContext()).deleteAllFiles(new File("sfp"));
			
			// Stored protocol dates use this pattern; parsing uses the default locale and the
			// default time zone.
			SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());
			List<Protokoll> all = DataManager.getInstance().getProtokolle();
			for (Protokoll protokoll : all) {
				try {
					// A null datumZeit keeps the old timestamp, but the entry still gets an empty
					// sessionId and is saved.
					if (protokoll.datumZeit != null) {
						// If parsing throws, the catch skips the sessionId change and
						// updateProtocol, so that entry is left untouched in storage.
						protokoll.timestamp = sdf.parse(protokoll.datumZeit).getTime();
					}
					protokoll.sessionId = "";
					DataManager.getInstance().updateProtocol(protokoll);
				} catch (ParseException e) {
					// nichts machen
				}
			}
		}
		if (fromVersionCode < AppVersionCode.V3_2_1.version && toAppVersionCode.version >= AppVersionCode.V3_2_1.version) {
			// Guards against a missing DataManager or account list, so an empty install does
			// nothing here.
			if (DataManager.getInstance() != null && DataManager.getInstance().getKonten() != null && !DataManager.getInstance().getKonten().isEmpty()) {
				for (Konto currentAccount : DataManager.getInstance().getKonten()) {
					// Copies the Konto's kontoart into the HBCI account only when the HBCI field
					// is still 0 and the Konto holds a positive value.
					if (currentAccount.getAccount().kontoArt == 0 && currentAccount.getKontoart() > 0) {
						currentAccount.setAccountKontoart(currentAccount.getKontoart());
						DataManager.getInstance().updateKonto(currentAccount, true);
					}
				}
			}
		}

		if (fromVersionCode < AppVersionCode.V4_0_0.version && toAppVersionCode.version >= AppVersionCode.V4_0_0.version) {
			DefaultKeyValueDbAdapter.getInstance().deleteValue(PreferecenceKeyValueStorage.Keys.BANK_DB_VERSION.getKey());
			
			// alarm
			SharedPreferences prefs = Alarmer.getPrefs();
			// The registration id moves from the Alarmer preferences to PushUtils, with "" when
			// none was stored.
			String regId = prefs.getString("regId", "");
			PushUtils.getInstance().setRegId(regId);
			if (prefs.getBoolean("pushDisabledDialogShown", false)) {
				PushUtils.getInstance().setNotificationDisabledShown();
			}

            // users with a USB TAN procedure are switched to procedure 999
            if (DataManager.getInstance().mBenutzer != null && !DataManager.getInstance().mBenutzer.isEmpty()) {
                for (Benutzer currentBenutzer : DataManager.getInstance().mBenutzer) {
                    String tanVerfahrenName = currentBenutzer.getTanVerfahrenName();
                    // Case-insensitive substring match, so a name such as "TAN USB" becomes "tan
                    // usb" and matches.
                    if (tanVerfahrenName != null && tanVerfahrenName.toLowerCase().contains("usb")) {
                        currentBenutzer.getHbciBenutzer().setAktuellesVerfahren("999");
                        DataManager.getInstance().updateBenutzer(currentBenutzer);
                    }
                }
            }

			sendProgressStatus(status, 0);

			// clear the "brand" preferences and delete their file
			SharedPreferences sharedPreferences = context.getSharedPreferences(
					"brand", 0);
			// Clearing and committing synchronously empties the in-memory copy before its backing
			// file is deleted.
			synchronized (sharedPreferences) {
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.clear();
				editor.commit();
			}
			// The preferences directory is located under the app's data directory, and "brand.xml"
			// is deleted only if that directory exists.
			File file = new File(SFApplication.getInstance()
					.getApplicationInfo().dataDir, "shared_prefs");
			if (file.exists() && file.isDirectory()) {
				new File(file, "brand.xml").delete();
			}
			
			PreferenceManager.getInstance().setAccountAssistantDeactivated();
			PreferenceManager.getInstance().removeObisCommunicationHintAleadyDisplayed();
			PreferenceManager.getInstance().removeObisCommunicationEnabled();
		}
		
		if (fromVersionCode < AppVersionCode.V4_0_1.version && toAppVersionCode.version >= AppVersionCode.V4_0_1.version) {
			// Moves protocol data stored in the old sfp format to sfm.
			DataManager.getInstance().getProtokollDbAdapter().migrateSfpToSfm();

			// Deletes the persisted data only on tablets, and only if that manager has already
			// been initialized.
			if (SFApplication.getContext().getResources().getBoolean(R.bool.isTablet) && GiroPayManagerImpl.isInitialized()) {
				BankingApplication.getInstance().getGiroPayManager().getPersistanceProvider().deleteAll();
			}
			
			if (DataManager.getInstance().getKonten() != null) {
				if (!DataManager.getInstance().getKonten().isEmpty()) {
					try {
						// A failed save is swallowed so the rest of the migration still runs.
						DefaultKeyValueDbAdapter.getInstance().saveBooleanValue("choose_bank_at_startup_shown", true);
					} catch (SFSQLiteException e) {}
				}

				// Collects users in a set so that each user is saved once even if it owns several
				// accounts.
				Set<Benutzer> userSet = new HashSet<>();
				for (Konto currentAccount : DataManager.getInstance().getKonten()) {
					if (currentAccount != null && currentAccount.getAccount() != null) {
						if (currentAccount.getBenutzer() != null) {
							HbciAccount savedHbciAccount = null;
							// A fresh HIUPD6 with an empty list is built for every account and
							// filled only from the matching stored account.
							HIUPD hiupd = new HIUPD6();
							hiupd.erlaubteGeschaeftsvorfaelle = new Vector<ErlaubteGeschaeftsvorfaelle1>();
							@SuppressWarnings("unchecked")
							Hashtable<HbciAccount, Vector<String>> allAccountErlaubteGv = currentAccount.getBenutzer().getHbciBenutzer().bpdUpdHandler.getAllAccountErlaubteGv();
							if (allAccountErlaubteGv != null && !allAccountErlaubteGv.isEmpty()) {
								for (HbciAccount dbAccount : allAccountErlaubteGv.keySet()) {
									// A stored HBCI account matches on account number, bank code
									// and currency, with every stored field required to be
									// non-null.
									if (dbAccount.kontoNr != null && dbAccount.kontoNr.equals(currentAccount.getAccount().kontoNr) &&
											dbAccount.blz != null && dbAccount.blz.equals(currentAccount.getAccount().blz) &&
											dbAccount.kontoWaehrung != null && dbAccount.kontoWaehrung.equals(currentAccount.getAccount().kontoWaehrung)) {
										// Because && binds tighter than ||, this matches when both
										// sub-account features are null or empty, or when the
										// stored one equals the current one; a stored "" with a
										// current null matches, while a stored "01" with a current
										// "" does not.
										if ((dbAccount.unterkontomerkmal == null || dbAccount.unterkontomerkmal.isEmpty())
												&& (currentAccount.getAccount().unterkontomerkmal == null || currentAccount.getAccount().unterkontomerkmal.isEmpty())
												|| dbAccount.unterkontomerkmal != null && dbAccount.unterkontomerkmal.equals(currentAccount.getAccount().unterkontomerkmal)) {
											savedHbciAccount = dbAccount;
											// The first matching key wins; the Hashtable key order
											// decides which one that is when several match.
											break;
										}
									}
								}
				                if (savedHbciAccount != null) {
	                				// Each allowed business transaction string of the match
	                				// becomes one ErlaubteGeschaeftsvorfaelle1 entry in the HIUPD.
	                				Vector<String> geschaeftsvorfaelle = allAccountErlaubteGv.get(savedHbciAccount);
	                				for (String geschaeftsvorfall : geschaeftsvorfaelle) {
	                    				ErlaubteGeschaeftsvorfaelle1 allowedGeschaeftsvorfall = new ErlaubteGeschaeftsvorfaelle1();
	                    				allowedGeschaeftsvorfall.geschaeftsvorfall = geschaeftsvorfall;
	                    				hiupd.erlaubteGeschaeftsvorfaelle.add(allowedGeschaeftsvorfall);
									}
				                }
							}
							// Kontomerkmal
							int kontoMerkmal = HiupdUtils.getKontomerkmal(hiupd);
							// The feature is computed even without a match, from the empty HIUPD.
							// The stored HBCI account is updated only on a match, while the Konto
							// receives the value in every case.
							if (allAccountErlaubteGv != null && !allAccountErlaubteGv.isEmpty() && savedHbciAccount != null) {
								savedHbciAccount.kontoMerkmal = kontoMerkmal;
								savedHbciAccount.kontoArtFromHiupd = -1;
							}
							currentAccount.setKontoMerkmalFromDB(kontoMerkmal);
		                	currentAccount.setKontoArtHiupdFromDB(-1);
							
		                	// Kontoart
		                	currentAccount.setKontoart(0);
		                	currentAccount.setAccountKontoart(0);
							
							// Account type is reset to 0 on both the Konto and its HBCI account
							// before the building society details are reloaded.
							DataManager.getInstance().loadBausparDetailsForMigration(currentAccount);

							DataManager.getInstance().updateKonto(currentAccount, true);
							userSet.add(currentAccount.getBenutzer());
						}
					}
				}
				// Users are saved after all of their accounts, which also persists the changed
				// HBCI accounts held by each user.
				for (Benutzer currentUser : userSet) {
					DataManager.getInstance().updateBenutzer(currentUser);
				}
			}
		}

		if (fromVersionCode < AppVersionCode.V4_1_0.version	&& toAppVersionCode.version >= AppVersionCode.V4_1_0.version) {
			IMenuDataManager menuDataManager = BankingApplication.getInstance().getMenuDataManager();
			// remove the old contact item from the menu
			menuDataManager.removeMenuItem(NavigationItem.SOURCE.STATIC.getValue() + "_" + OLD_NAVIGATION_ITEM_ID_CONTACT);
			menuDataManager.init();
		}

		if (fromVersionCode < AppVersionCode.V4_2_0.version
				&& toAppVersionCode.version >= AppVersionCode.V4_2_0.version) {
			MessageRepository messageRepository = DataManager.getInstance().getMessagesDbAdapter();
			List<IDBEntity> allMessages = DataManager.getInstance().getJsonKeyValueDbAdapter().getAllMessages();
			// Copies messages from the JSON key-value store into the message repository, skipping
			// other entity types and null wrappers; the source entries are not deleted here.
			for (IDBEntity dbEntity : allMessages) {
				if (dbEntity instanceof JsonKeyValueEntity) {
					IMessage message = ((JsonKeyValueEntity) dbEntity).getMessageWrapper();
					if (message != null) {
						messageRepository.save(message);
					}
				}
			}
		}

		if (fromVersionCode < AppVersionCode.V4_2_1.version
				&& toAppVersionCode.version >= AppVersionCode.V4_2_1.version) {
			// Removes the preference named "migrateSmsToPushUrl".
			PreferecenceKeyValueStorage.getInstance().delete(
				new IKeyValueStorage.Key<>("migrateSmsToPushUrl", "", String.class)
			);
		}

		if (fromVersionCode < AppVersionCode.V4_3_0.version
				&& toAppVersionCode.version >= AppVersionCode.V4_3_0.version) {
			// delete all existing protocols
			DataManager.getInstance().getProtokollDbAdapter().deleteAllProtokolle();
		}

        if (fromVersionCode < AppVersionCode.V5_0_0.version && toAppVersionCode.version >= AppVersionCode.V5_0_0.version) {
            SfmContentDataHelper contentDataHelper = SfmContentDataHelper.getInstance();
            // Removes all stored content, then the BERATER_IS_ALLOWED flag.
            contentDataHelper.removeAllContent();
			DefaultKeyValueDbAdapter.getInstance().deleteValue("BERATER_IS_ALLOWED");
        }

        if (fromVersionCode < AppVersionCode.V5_1_0.version && toAppVersionCode.version >= AppVersionCode.V5_1_0.version) {
            PreferecenceKeyValueStorage.getInstance().delete(
                    new IKeyValueStorage.Key<>("killswitchDialogDate", -1L, Long.class)
			);
        }

        if (fromVersionCode < AppVersionCode.V5_11_0.version && toAppVersionCode.version >= AppVersionCode.V5_11_0.version) {
			// Forces account-alarm registration again and removes the "ding" key from the Alarmer
			// preferences; apply writes asynchronously.
			BankingApplication.getInstance().getAccountAlarm().setNeedsForcedAutoRegister(true);
            SharedPreferences.Editor editor = Alarmer.getPrefs().edit();
            editor.remove("ding");
            editor.apply();
        }

        // Uses the same crossing rule as the blocks above, with V5_11_0 as the threshold.
        showAnnouncementActivity(toAppVersionCode, AppVersionCode.V5_11_0);

		// Uses equality instead of the crossing rule, so it fires only when the target is exactly
		// V5_9_0, including a downgrade to it, and not when an update jumps past it.
		if (toVersionCode == AppVersionCode.V5_9_0.version) {
			PreferenceManager.getInstance().setShowGiniOnboarding(true);
            PreferenceManager.getInstance().removeIndividualAdsEntries();
		}

		// Has no lower limit on the target, so any stored code below V5_13_0 runs it, including on
		// a downgrade.
		if (fromVersionCode < AppVersionCode.V5_13_0.version) {
			String vanityUrl = DefaultKeyValueDbAdapter.getInstance().loadStringValue("KEY_VANITY_URL");
			// A missing vanity URL is derived from the raw bank-code settings content and saved
			// under KEY_VANITY_URL.
			if (vanityUrl == null || vanityUrl.isEmpty()) {
				SfmContentDataHelper helper = SfmContentDataHelper.getInstance();
				String rawBankCodeSettingsContent = helper.loadRawBankCodeSettingsContent();
				vanityUrl = helper.getVanityUrlFromBankCodeSettings(rawBankCodeSettingsContent);
				DefaultKeyValueDbAdapter.getInstance().saveStringValue("KEY_VANITY_URL", vanityUrl);
			}
			String blz = PreferecenceKeyValueStorage.getInstance().get(PreferecenceKeyValueStorage.Keys.BRANDING_BLZ);
			// An empty or missing BRANDING_BLZ preference is filled from the database key
			// "branding_blz".
			if (blz == null || blz.isEmpty()) {
				PreferecenceKeyValueStorage.getInstance().put(PreferecenceKeyValueStorage.Keys.BRANDING_BLZ, DefaultKeyValueDbAdapter.getInstance().loadStringValue("branding_blz"));
			}
		}

		if (fromVersionCode < AppVersionCode.V6_1_0.version
				&& toAppVersionCode.version >= AppVersionCode.V6_1_0.version) {
			DefaultKeyValueDbAdapter.getInstance().deleteValue("KEY_SHOW_TUTORIAL");
			DefaultKeyValueDbAdapter.getInstance().deleteValue("KEY_SHOW_INITIAL_TUTORIAL");
			DefaultKeyValueDbAdapter.getInstance().deleteValue("KEY_TRY_TO_SHOW_TUTORIAL_AGAIN");
		}

		if (fromVersionCode < AppVersionCode.V6_4_0.version
				&& toAppVersionCode.version >= AppVersionCode.V6_4_0.version) {
			PreferecenceKeyValueStorage prefsStorage = PreferecenceKeyValueStorage.getInstance();
			String lastC2CRequestMapString = prefsStorage.get(PreferecenceKeyValueStorage.Keys.LAST_CLICK2CREDIT_REQUESTS);

			// The stored request map is copied to every account only when accounts exist and the
			// string is not empty.
			if(DataManager.getInstance() != null && DataManager.getInstance().getKonten() != null
					&& !DataManager.getInstance().getKonten().isEmpty()
					&& !lastC2CRequestMapString.isEmpty()) {
				for (Konto currentAccount : DataManager.getInstance().getKonten()) {
					currentAccount.setClickToCreditRequestMapString( lastC2CRequestMapString );
					DataManager.getInstance().updateKonto(currentAccount, true);
				}
				// The shared value is cleared only after every account holds its own copy.
				prefsStorage.put(PreferecenceKeyValueStorage.Keys.LAST_CLICK2CREDIT_REQUESTS, "");
			}

			// Deletes branding data through the banking facade and removes the ACTIVE_MKA_USER_ID
			// entry from the "branding" store.
			MkaBanking.INSTANCE.getBlockingJavaInteropFacade().deleteBrandingDataUseCase();
			MkaLibFacadeBlockingJavaInterop.INSTANCE.deleteKeyValue(
					"branding",
					new Key<>("ACTIVE_MKA_USER_ID", "", String.class));
		}

		if (fromVersionCode < AppVersionCode.V6_4_4.version
				&& toAppVersionCode.version >= AppVersionCode.V6_4_4.version) {
			PreferenceManager.getInstance().resetDoRefreshAuto();
		}

		// App-specific migrations run after all built-in steps and receive the same version pair.
		for (AppMigration additionalMigration : additionalMigrations) {
			additionalMigration.migrate(fromAppVersionCode, toAppVersionCode);
		}

		// Runs on every real version change, whatever the version range.
		resetBpdUpdVersions();
		resetKontoerweiterungAllgemein();

		// Saved only after every step has succeeded, so an exception in any step keeps the old
		// version stored and the whole chain runs again on the next start.
		saveVersion(toVersionCode, fromVersionCode, toVersionName,
				fromVersionName);

		// Called after the new version is stored, with the resolved version codes.
		DataManager.getInstance().onMigrationDone(fromAppVersionCode, toAppVersionCode);

		statusProtokoll.create("Status nach Update von " + fromVersionName
				+ " auf " + toVersionName);

		sendProgressStatus(status, 0);

		return true;
	}

	/**
	 * Sets the announcement flag when the update crosses the given version, using the same
	 * below-and-at-or-above rule as the gated steps.
	 */
	private void showAnnouncementActivity(AppVersionCode toAppVersionCode, AppVersionCode announcementUpdateVersion) {
		if (fromVersionCode < announcementUpdateVersion.version &&
			toAppVersionCode.version >= announcementUpdateVersion.version) {
			PreferenceManager.getInstance().setShowAnnouncementActivity(true);
		}
	}

	/**
	 * Fetches the job info once per instance; after resetInstance it is fetched again.
	 */
	private void ensureMigrationJobInfo() {
		if (this.migrationJobInfo == null) {
			this.migrationJobInfo = SFApplication.getInstance().getMigrationJobInfo();
		}
	}

	private void resetBpdUpdVersions() throws SFSQLiteException {
		DataManager.getInstance().resetBpdUpdVersion();
	}
	
	private void resetKontoerweiterungAllgemein() throws SFSQLiteException {
		DataManager.getInstance().resetKontoerweiterungAllgemein();
	}

	/**
	 * Writes the code only when it changed and the name only when it is non-null and changed; the
	 * widget id is written on every call.
	 */
	private void saveVersion(int toVersionCode, int fromVersionCode,
			String toVersionName, String fromVersionName) {
		if (toVersionCode != fromVersionCode) {
			PreferecenceKeyValueStorage.getInstance().put(PreferecenceKeyValueStorage.Keys.BUILD_VERSION,
					toVersionCode);
		}
		if (toVersionName != null && !toVersionName.equals(fromVersionName)) {
			PreferecenceKeyValueStorage.getInstance().put(PreferecenceKeyValueStorage.Keys.BUILD_VERSION_NAME,
					toVersionName);
		}
		PreferecenceKeyValueStorage.getInstance().put(PreferecenceKeyValueStorage.Keys.WIDGET_ID,
				String.valueOf(BankingApplication.getInstance().getAppDerivativeConfig().getWidgetId()));
	}

	private void sendProgressStatus(OnStatusChangedListener listener, int status) {
		LoginManager.getInstance().resetLastAccess();
		// A status of 0 or less, or a null listener, only resets last access.
		if (listener != null && status > 0) {
			listener.onStatusChanged(status);
		}
	}

	/**
	 * Moves stored photos into documents attached to their turnovers; the caller ignores the
	 * result, which is always true.
	 */
	private boolean migratePhotosToDocuments(OnStatusChangedListener listener) {
		sendProgressStatus(listener, R.string.dbmigration_status_text_step6);
		BankingApplication bankingApplication = BankingApplication.getInstance();
		List<Document> allImagesForMigration = ImageDbHelper.getInstance(bankingApplication)
				.getAllImagesForMigration();
		int counter = 0;
		for (Document document : allImagesForMigration) {
			long refAccountId = document.getRefAccountId();
			// Looks up the account by the photo's account id and the turnover by that account plus
			// the reference id; a photo is converted only if both are found.
			Konto account = DataManager.getInstance().getKonto(refAccountId);
			String refReferenceId = document.getRefReferenceId();
			Umsatz turnover = DataManager.getInstance().getUmsatzByReferenceId(refAccountId, refReferenceId);
			if (account != null && turnover != null) {
				// recreate document
				document.setRefAccountuuid(account.getUuid());
				document.setRefUuid(turnover.getUuid());
				document.setRefReferenceId(turnover.getReferenceId());
				document.setLastChange(turnover.getBookingDate());

				// Size is the byte length of the image data, so a 2048-byte image gets the name
				// "<current millis>_2048.jpg".
				long documentSize = document.getData().length;
				document.setSize(documentSize);
				document.setFilename(Calendar.getInstance().getTimeInMillis() + "_" + documentSize + ".jpg");
				document.setKind("any");
				document.setRefKind("turnover");

				// update turnover and document
				DocumentManager documentManager = DocumentManager.getInstance();
				// The counter grows only when both the document store and the turnover update
				// succeed; a failed update is swallowed.
				if (documentManager.storeDocument(document)) {
					turnover.addDocument(document);
					try {
						DataManager.getInstance().updateUmsatz(turnover);
						counter++;
					} catch (SFSQLiteException e) {}
				}
			}
		}
		// The photo table is deleted only if every photo was converted; with 3 of 4 done, all
		// photos stay. An empty list also matches, since 0 equals 0.
		if (counter == allImagesForMigration.size()) {
			// everything is migrated successfully => delete all photos from
			// photos table
			ImageDbHelper.getInstance(bankingApplication).deleteAllImages();
		}
		sendProgressStatus(listener, 0);
		return true;
	}

}
