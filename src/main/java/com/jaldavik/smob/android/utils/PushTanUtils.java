/*
 * Helpers for the separate pushTAN app, whose package name comes from AppDerivativeConfig. They
 * detect its installation and version through PackageManager, launch it or open its store page,
 * and check the app variant against the sender's bank code. Two id-to-text maps are kept in the
 * key-value database as comma-separated "id|text" strings. A restore flag in
 * PreferecenceKeyValueStorage feeds shouldShowPushtanRestoreInfo, which also needs a minimum app
 * version and at least one pushTAN user from getPushTanBenutzer.
 */
package com.jaldavik.smob.android.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.smob.android.data.AppDerivativeConfig;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.model.Benutzer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.strings.StringTable;

public class PushTanUtils {


	//Mindest-VersionCode der PushTan-App (3.5.0)
	public static final int PUSHTAN_APP_VERSIONCODE_3_5_0 = 30092;

	/**
	 * Startet die Pushtan-App, sofern sie mindestens in der angegebenen Version installiert ist
	 */
	public static boolean startPushTanApp(final int minVersionCode, final Context context, final boolean isCheckAfterRestoreNeeded) {
		// Returns true only after actually starting the app. That requires a config, the
		// auto-send-TAN feature, an installed package with versionCode at least minVersionCode, no
		// pending restore check, and a launch intent. For example, version 30091 against minimum
		// 30092 returns false.
		final AppDerivativeConfig appDerivativeConfig = BankingApplication.getInstance().getAppDerivativeConfig();
		//Start Pushtan-App
		if (appDerivativeConfig != null && BankingApplication.getInstance().getFeatureManager().isAutoSendTan()) {
			try {
				final String packagename = appDerivativeConfig.getPushTanAppPackageName();
				final PackageManager manager = SFApplication.getContext().getPackageManager();
				// getPackageInfo throws NameNotFoundException when the package is missing; the
				// catch turns that into a false result.
				final PackageInfo packageInfo = manager.getPackageInfo(packagename, 0);
				if (packageInfo.versionCode >= minVersionCode && !isCheckAfterRestoreNeeded) {
					final Intent pushtanLaunchIntent = manager.getLaunchIntentForPackage(packagename);
					if (pushtanLaunchIntent != null) {
						context.startActivity(pushtanLaunchIntent);
						return true;
					}
				}
			} catch (final PackageManager.NameNotFoundException e) {
				// Die App ist nicht installiert.
			}
		}
		return false;
	}

	/**
	 * Prüft, ob die App eine S-App ist und der Absender des Auftrags ein Sparkassenkonto hat.
	 */
	public static boolean isSAppAndSenderSAccount(final int kontoArt, final String bankcode) {

		final AppDerivativeConfig appDerivativeConfig = BankingApplication.getInstance().getAppDerivativeConfig();
		// An S-app is either the Sparkassen or the SBS variant; the account type and bank code are
		// then checked by HbciUtils.isSparkasse.
		final boolean isSApp = appDerivativeConfig.isSparkassenApp() || appDerivativeConfig.isSBSApp();
		return isSApp && HbciUtils.isSparkasse(kontoArt, bankcode);
	}

	/**
	 * Prüft, ob die App eine Bw-App ist und der Absender des Auftrags die passende Bankleitzahl hat
	 */
	public static boolean isBwAppAndSenderBwAccount(final String bankcode) {
		// Requires the Bw variant and an exact string match with a single fixed bank code.
		return BankingApplication.getInstance().getAppDerivativeConfig().isBwMobilbanking() && bankcode.equals("60050101");
	}

	/**
	 * Prüft, ob die PushTan-App installiert ist.
	 */
	public static boolean isPushTanAppInstalled() {
		final AppDerivativeConfig appDerivativeConfig = BankingApplication.getInstance().getAppDerivativeConfig();
		try {
			final PackageManager manager = SFApplication.getContext().getPackageManager();
			final String packagename = appDerivativeConfig.getPushTanAppPackageName();
			// Only the lookup matters here; any installed version counts.
			manager.getPackageInfo(packagename, 0);
			return true;
		} catch (final PackageManager.NameNotFoundException e) {
			// Die App ist nicht installiert.
			return false;
		}
	}

	public static void openAppOrPlaystore(final Context context) {
		final AppDerivativeConfig appDerivativeConfig = BankingApplication.getInstance().getAppDerivativeConfig();
		final String pushTanUrl = appDerivativeConfig.getPushTanAppPackageName();
		final Intent webIntent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets the store page start from a Context that is not an Activity.
		webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		webIntent.setData(Uri.parse("market://details?id=" + pushTanUrl));
		context.startActivity(webIntent);
	}

	/*
	 * Liest die in der DB gespeicherten Einträge aus. Diese werden in
	 * einer MAP<Id, Text> zurückgegeben.
	 */
	public static Map<Long, String> loadEntriesForPushTanUnlockingNeeded() {
		// Returns an empty map when nothing is stored or the database fails.
		Map<Long, String> map = new HashMap<Long, String>();
		try {
			String prefsString = DefaultKeyValueDbAdapter.getInstance()
					.loadStringValue("unlockPushTanNeeded", "");
			List<String> list = new ArrayList<String>();
			// Skips splitting an empty string, which would otherwise yield one empty entry.
			if (!prefsString.isEmpty()) {
				String[] prefsArray = prefsString.split(",");
				list = Arrays.asList(prefsArray);
			}
			for (String entry : list) {
				// "|" is escaped because split takes a regular expression. Entries without exactly
				// two parts are skipped, so "12|A,7|B" gives {12=A, 7=B}. A non-numeric id
				// propagates as NumberFormatException.
				String[] sArray = entry.split("\\|");
				if (sArray.length != 2)
					continue;
				map.put(Long.parseLong(sArray[0]), sArray[1]);
			}
		} catch (SFSQLiteException e) {
		}
		return map;
	}

	/*
	 * Liest die in der DB gespeicherten Einträge aus. Diese werden in
	 * einer MAP<Id, Text> zurückgegeben.
	 */
	public static Map<Long, String> loadEntriesForPushTanUnlockingPossible() {
		Map<Long, String> map = new HashMap<Long, String>();
		try {
			String prefsString = DefaultKeyValueDbAdapter.getInstance()
					.loadStringValue("unlockPushTanPossible", "");
			// Same format and parsing as the "needed" map, under its own key.
			List<String> list = new ArrayList<String>();
			if (!prefsString.isEmpty()) {
				String[] prefsArray = prefsString.split(",");
				list = Arrays.asList(prefsArray);
			}
			for (String entry : list) {
				String[] sArray = entry.split("\\|");
				if (sArray.length != 2)
					continue;
				map.put(Long.parseLong(sArray[0]), sArray[1]);
			}
		} catch (SFSQLiteException e) {
		}
		return map;
	}

	/*
	 * Speichert die übergebenen Einträge in der Datenbank.
	 */
	public static void saveEntriesForPushTanUnlockingPossible(Map<Long, String> list) {
		try {
			// Each entry is written as "id|text" and joined with commas. Texts must not contain
			// "," or "|", or reading them back splits them wrongly or skips them.
			List<String> prefsString = new ArrayList<String>();
			for (Map.Entry<Long, String> entry : list.entrySet()) {
				prefsString.add(entry.getKey() + "|" + entry.getValue());
			}
			DefaultKeyValueDbAdapter.getInstance().saveStringValue("unlockPushTanPossible",
					StringUtils.join(",", prefsString));
		} catch (SFSQLiteException e) {
		}
	}

	/*
	 * Speichert die übergebenen Einträge in der Datenbank.
	 */
	public static void saveEntriesForPushTanUnlockingNeeded(Map<Long, String> list) {
		try {
			// Counterpart of loadEntriesForPushTanUnlockingNeeded; saving an empty map stores an
			// empty string.
			List<String> prefsString = new ArrayList<String>();
			for (Map.Entry<Long, String> entry : list.entrySet()) {
				prefsString.add(entry.getKey() + "|" + entry.getValue());
			}
			DefaultKeyValueDbAdapter.getInstance().saveStringValue("unlockPushTanNeeded",
					StringUtils.join(",", prefsString));
		} catch (SFSQLiteException e) {
		}
	}

	/**
	 * Same strings as the keys the load and save methods pass literally.
	 */
	public static final String UNLOCK_PUSH_TAN_NEEDED = "unlockPushTanNeeded";
	public static final String UNLOCK_PUSH_TAN_POSSIBLE = "unlockPushTanPossible";

	public static void setCheckAfterRestoreNeeded() {
		// Sets RESTORE_SUCCESS to true, which isCheckAfterRestoreNeeded reads;
		// deleteCheckAfterRestoreNeeded removes it again.
		PreferecenceKeyValueStorage.getInstance().put(PreferecenceKeyValueStorage.Keys.RESTORE_SUCCESS, true);
	}

	public static void deleteCheckAfterRestoreNeeded() {
		PreferecenceKeyValueStorage.getInstance().delete(PreferecenceKeyValueStorage.Keys.RESTORE_SUCCESS);
	}

	public static boolean shouldShowPushtanRestoreInfo() {
		// Short-circuit order: the stored flag first, then the package lookup, then the database
		// load of users.
		return isCheckAfterRestoreNeeded() &&
				PushTanUtils.isPushTanAppWithMinimumVersionInstalled(PUSHTAN_APP_VERSIONCODE_3_5_0) &&
				isUserWithPushTanConfigured();
	}

	private static boolean isCheckAfterRestoreNeeded() {
		// The stored value is unboxed to a primitive boolean.
		return (boolean) PreferecenceKeyValueStorage.getInstance().get(PreferecenceKeyValueStorage.Keys.RESTORE_SUCCESS);
	}

	/**
	 * Prüft, ob die PushTan-App installiert und mindestens in der angegebenen Version ist.
	 */
	public static boolean isPushTanAppWithMinimumVersionInstalled(final int minVersionCode) {
		final AppDerivativeConfig appDerivativeConfig = BankingApplication.getInstance().getAppDerivativeConfig();
		try {
			final PackageManager manager = SFApplication.getContext().getPackageManager();
			final String packagename = appDerivativeConfig.getPushTanAppPackageName();
			final PackageInfo packageInfo = manager.getPackageInfo(packagename, 0);
			if (packageInfo.versionCode >= minVersionCode) {
				return true;
			}

		} catch (final PackageManager.NameNotFoundException e) {
		}
		return false;
	}

	private static boolean isUserWithPushTanConfigured() {
		final List<Benutzer> pushtanUser = getPushTanBenutzer();
		// A null list, from a database error or an unsupported variant, counts the same as no
		// users.
		return pushtanUser != null && !pushtanUser.isEmpty();
	}

	/**
	 * Returns null when the database returns null, throws SFSQLiteException, or the app is neither
	 * the Sparkassen nor the Bw variant. The Sparkassen variant drops users whose bank code equals
	 * the StringTable code or a fixed literal. The Bw variant keeps only users with the
	 * StringTable code.
	 */
	public static List<Benutzer> getPushTanBenutzer() {
		try {
			final List<Benutzer> users = DataManager
					.getInstance().loadPushtanBenutzer();
			if (users == null) {
				return null;
			}
			final AppDerivativeConfig appDerivativeConfig = BankingApplication.getInstance().getAppDerivativeConfig();
			final boolean isSparkassenApp = appDerivativeConfig.isSparkassenApp();
			final String bankCode = StringTable.get(16564);
			if (isSparkassenApp) {
				final List<Benutzer> usersFiltered = new ArrayList<Benutzer>();
				for (Benutzer benutzer : users) {
					if (!benutzer.getBankCodeNumber().equals(bankCode) && !benutzer.getBankCodeNumber().equals("12030000")) {
						usersFiltered.add(benutzer);
					}
				}
				return usersFiltered;
			} else if (appDerivativeConfig.isBwMobilbanking()) {
				final List<Benutzer> usersFiltered = new ArrayList<Benutzer>();
				for (Benutzer benutzer : users) {
					if (benutzer.getBankCodeNumber().equals(bankCode)) {
						usersFiltered.add(benutzer);
					}
				}
				return usersFiltered;
			}
		} catch (SFSQLiteException e) {

		}
		return null;
	}
}
