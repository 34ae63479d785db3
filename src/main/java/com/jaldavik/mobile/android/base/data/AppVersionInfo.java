package com.jaldavik.mobile.android.base.data;

/**
 * The app's versions that a migration or a database upgrade tells apart: name, version code
 * (major * 10000 + minor * 100 + patch) and the database version each shipped with. The last
 * entry is the running version.
 */
public final class AppVersionInfo {

	public enum AppVersionCode {
		V2_4("2.4", 20400, 1),
		V2_5("2.5", 20500, 2),
		V2_10("2.10", 21000, 3),
		V3_0("3.0", 30000, 4),
		V3_0_3("3.0.3", 30003, 5),
		V3_1_0("3.1.0", 30100, 6),
		V3_2_0("3.2.0", 30200, 7),
		V3_2_1("3.2.1", 30201, 8),
		V4_0_0("4.0.0", 40000, 9),
		V4_0_1("4.0.1", 40001, 10),
		V4_1_0("4.1.0", 40100, 11),
		V4_2_0("4.2.0", 40200, 12),
		V4_2_1("4.2.1", 40201, 13),
		V4_3_0("4.3.0", 40300, 14),
		V5_0_0("5.0.0", 50000, 15),
		V5_1_0("5.1.0", 50100, 16),
		V5_9_0("5.9.0", 50900, 17),
		V5_11_0("5.11.0", 51100, 18),
		V5_11_1("5.11.1", 51101, 19),
		V5_12_0("5.12.0", 51200, 20),
		V5_13_0("5.13.0", 51300, 21),
		V6_1_0("6.1.0", 60100, 22),
		V6_4_0("6.4.0", 60400, 23),
		V6_4_4("6.4.4", 60404, 24);

		public final String versionString;
		public final int version;
		public final int databaseVersion;

		AppVersionCode(String versionString, int version, int databaseVersion) {
			this.versionString = versionString;
			this.version = version;
			this.databaseVersion = databaseVersion;
		}

		public static AppVersionCode currentVersion() {
			AppVersionCode[] codes = values();
			return codes[codes.length - 1];
		}
	}

	private AppVersionInfo() {
	}

	/**
	 * The version of that name; else the newest one whose code is not above the given code; else
	 * the oldest version.
	 */
	public static AppVersionCode findAppVersionCode(String versionName, int versionCode) {
		AppVersionCode found = AppVersionCode.values()[0];
		for (AppVersionCode code : AppVersionCode.values()) {
			if (code.versionString.equals(versionName)) {
				return code;
			}
			if (code.version <= versionCode) {
				found = code;
			}
		}
		return found;
	}
}
