package com.jaldavik.smob.android.data;

import com.jaldavik.mobile.android.base.app.SFApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.strings.StringTable;

public class AppDerivativeConfig {

    public static final String BLZ_BW_BANK = "60050101";

    private static final String IDENTIFIER_BW = "bwapp";

    private static final String IDENTIFIER_SBS = "sbs";

    private static final String IDENTIFIER_S_APP = "sapp";

    private static final String S_PUSH_TAN_PACKAGE_NAME = "com.jaldavik.mobile.android.pushtan";

    private static final int MIN_PUSH_TAN_APP_VERSION = 700;

    private final Integer versionCode;
    private final String versionName;

    private final int mIdWidget;

    private final String appIdentifier;

    private String customHardcodedKeaBlzForFirstAccount;

    private String customInfoTextStringResource;

    private String customInfoLogoDrawableResource;

    private String ucaFeedbackAppName;

    private String pushTanAppPackageName = null;

    private int pushTanAppMinVersionCode;

    /**
     * appIdentifier is dereferenced at once and must not be null. Identifiers not tested below
     * leave the push-TAN package, info resources and hardcoded BLZ null.
     */
    public AppDerivativeConfig(int idWidget, String versionName, Integer versionCode, Boolean isFirstAccount, String appIdentifier) {
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.mIdWidget = idWidget;
        this.appIdentifier = appIdentifier;

        this.ucaFeedbackAppName = appIdentifier;

        // SBS and S-App share one push-TAN package with minimum version 700; every other
        // derivative keeps pushTanAppMinVersionCode at 0.
        if (appIdentifier.equals(IDENTIFIER_SBS) || appIdentifier.equals(IDENTIFIER_S_APP)) {
            pushTanAppPackageName = S_PUSH_TAN_PACKAGE_NAME;
            pushTanAppMinVersionCode = MIN_PUSH_TAN_APP_VERSION;
        } else if (appIdentifier.equals(StringTable.get(11356))) {
            // The BW BLZ is preset only when this is not the first account; for the first account
            // it stays null and hasCustomHardcodedKeaBlzForFirstAccount returns false.
            customHardcodedKeaBlzForFirstAccount = isFirstAccount ? null : BLZ_BW_BANK;
            customInfoLogoDrawableResource = "icon_info";
            customInfoTextStringResource = "bwbank_infotext";

            // PUSHTAN-BW
            pushTanAppPackageName = "com.jaldavik.mobile.android.bwpushtan";
        }

    }

    @Deprecated
    public int getWidgetId() {
        return mIdWidget;
    }

    /**
     * @return true, if BW-App
     */
    public boolean isBwMobilbanking() {
        return appIdentifier.equals(IDENTIFIER_BW);
    }

    /**
     * @return true, if S-App
     */
    public boolean isSparkassenApp() {
        return appIdentifier.equals(IDENTIFIER_S_APP);
    }

    /**
     * @return - true if SBS-App
     */
    public boolean isSBSApp() {
        return appIdentifier.equals(IDENTIFIER_SBS);
    }

    /**
     * @return short identifier
     */
    public String getAppIdentifier() {
        // Any identifier that is neither SBS nor BW reports "sapp", so this can differ from the
        // stored appIdentifier.
        String id = "sapp";

        if (isSBSApp()) {
            id = "sbs";
        } else if (isBwMobilbanking()) {
            id = "bwapp";
        }

        return id;
    }

    public String getProductVersionNumber() {
        return getProductVersion(true, true, true);
    }

    public String getVersionCode() {
        // A null versionCode yields the text "null" here.
        return String.valueOf(versionCode);
    }

    /**
     * @param truncate
     *            - Cut the string to its first 4 characters if it is longer
     *            than 5 characters
     * @param removeDebug
     *            - Remove any mention of 'debug' from the version String
     * @param removeStaging
     *            remove staging text
     * @return result of truncation and debug or staging removal
     */
    public String getProductVersion(boolean removeStaging, boolean truncate, boolean removeDebug) {

        String version = this.versionName;

        // Both removals lower-case the whole string, so "3.1 Staging Debug" becomes "3.1" and
        // whatever remains loses its upper case.
        if (removeStaging && version.toLowerCase().contains("staging")) {
            version = version.toLowerCase().replace("staging", "").trim();
        }

        if (removeDebug && version.toLowerCase().contains("debug")) {
            version = version.toLowerCase().replace("debug", "").trim();
        }

        // Only strings longer than 5 characters are cut, and then to 4 characters: "3.1.12"
        // becomes "3.1.", while "3.1.2" is kept as it is.
        if (truncate && version.length() > 5) {
            version = version.substring(0, 4);
        }

        return version;
    }

    /**
     * <p>
     * The HBCI-Version can handle version info in a special format. The
     * following sample illustrates the translation from our versioning info to
     * the HBCI-lib version.
     * </p>
     * 
     * <p>
     * Examples:
     * 
     * <ul>
     * <li>SBS 2.0.2 --> 0202</li>
     * <li>SBS 2.0.10 --> 020a</li>
     * <li>SBS 10.0.0 --> 1000</li>
     * <li>SBS 100.100.1 --> 100101</li>
     * </ul>
     * 
     * <p>
     * Note: A micro value above 9 is replaced by a letter of the alphabet,
     * starting with 'a' for 10.
     * 
     * @return version number for the HBCI library
     */
    public String getHBCIProductVersion() {
        final String ALPHABET = "abcdefghijklmnopqrstuvwxyz";

        // Anchored at the start; anything after the micro digits is ignored, so "2.0.10-debug"
        // gives "020a".
        Pattern pattern = Pattern.compile("^(\\d+)\\.(\\d+)\\.(\\d+)");

        Matcher m = pattern.matcher(versionName);
        if (m.find()) {
            // Always 3 for this pattern once find() succeeds; a versionName without a leading
            // major.minor.micro reaches the exception below.
            if (m.groupCount() == 3) {
                String groupMajor = m.group(1);
                String groupMinor = m.group(2);
                String groupMicro = m.group(3);

                // add a leading 0 when version token only has one
                // digit
                // example: SBS 2.1.3 --> 0213
                if (groupMajor.length() == 1) {
                    // Only one-digit groups are padded; longer groups go in unchanged, so the
                    // result length varies ("100.100.1" gives "100101").
                    groupMajor = "0" + groupMajor;
                }

                if (groupMinor.length() == 1) {
                    groupMinor = "0" + groupMinor;
                }

                int iMicro = Integer.parseInt(groupMicro);

                // values above 9 become lower case letters starting at 'a'
                if (iMicro > 9) {
                    iMicro = iMicro - 10;
                    groupMicro = String.valueOf(ALPHABET.charAt(iMicro));
                }

                final StringBuilder result = new StringBuilder();
                result.append(groupMajor).append(groupMinor).append(groupMicro);
                return result.toString();
            }
        }

        throw new IllegalArgumentException("Version must be in form "
                + "<major>.<minor>.<micro><qualifier>");
    }

    public String getCustomHardcodedKeaBlzForFirstAccount() {
        return customHardcodedKeaBlzForFirstAccount;
    }

    public boolean hasCustomHardcodedKeaBlzForFirstAccount() {
        return customHardcodedKeaBlzForFirstAccount != null;
    }

    public String getCustomInfoTextStringResource() {
        return customInfoTextStringResource;
    }

    public boolean hasCustomInfoTextStringResource() {
        return customInfoTextStringResource != null;
    }

    public String getCustomInfoLogoDrawableResource() {
        return customInfoLogoDrawableResource;
    }

    public boolean hasCustomInfoLogoDrawableResource() {
        return customInfoLogoDrawableResource != null;
    }

    /**
     * @return the pushTanAppPackageName
     */
    public String getPushTanAppPackageName() {
        return pushTanAppPackageName;
    }

    /**
     * @return the pushTanAppMinVersionCode
     */
    public int getPushTanAppMinVersionCode() {
        return pushTanAppMinVersionCode;
    }

    /**
     * @return Appname for UCA feedback
     */
    public String getUcaFeedbackAppName() {
        return ucaFeedbackAppName;
    }

    /**
     * Get the package name of this App.
     * 
     * @return the package name
     */
    public String getPackageName() {
        return SFApplication.getContext().getPackageName();
    }
}
