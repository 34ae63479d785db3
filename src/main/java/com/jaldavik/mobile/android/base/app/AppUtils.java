/*
 * Gathers static helpers for screen-capture protection, integrity checks of the signing
 * certificate and bundled native libraries, hashing with hex output, XOR decoding of hex input,
 * package and version lookup, restarting through the launch intent, and small UI queries.
 * checkSignatures hashes the app's first signing certificate through matchSignature and
 * createSHA1Hash and compares the result with SIGNATURES. checkLibConsistency hashes native
 * library files with getFileHashcode and compares them against a set of expected hashes that is
 * built lazily once. Most helpers read the application context or instance from SFApplication, so
 * that object must exist before they are called.
 */
package com.jaldavik.mobile.android.base.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.nbfutilities.utils.HexUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;

import javax.security.cert.CertificateException;
import javax.security.cert.X509Certificate;

import app.strings.StringTable;

public class AppUtils {

    private static final String TAG = LogUtils.getLogTag(AppUtils.class);

    /**
     * Built on first use by getValidNativeLibHashes and kept for the life of the process; null
     * means it has not been built yet.
     */
    private static Set<String> validNativeLibHashes;

    private static final String LIBSQLCIPHER_ANDROID_SO = "libsqlcipher.so";
    private static final String LIB_NATIVETOOLS_SO = "libnativetools.so";

    // SHA-1 hashes of the accepted signing certificates
    private static final String[] SIGNATURES = {
            "",
            StringTable.getString(11710),
            "" };

    /**
     * Files looked up in the app's native library directory by checkLibConsistency; a name whose
     * file does not exist is skipped rather than failing the check.
     */
    private static final String[] LIB_FILENAMES = { LIBSQLCIPHER_ANDROID_SO,
            LIB_NATIVETOOLS_SO };

    /**
     * Adds FLAG_SECURE to the activity's window, which keeps its content out of screenshots,
     * unless the stored screenshotsAllowed setting says otherwise. If no settings store is
     * available, the window is left unchanged.
     */
    public static void setSecurityFlag(final Activity activity) throws SFSQLiteException {
        // screenshot prohibited
        final DefaultKeyValueDbAdapter custSettingsDb = DefaultKeyValueDbAdapter.getInstance();

        if (custSettingsDb != null) {

            final boolean developOrStaging = SFApplication.getInstance()
                    .isDevelopAcceptanceOrStaging();
            // The result of isDevelopAcceptanceOrStaging() is passed as the second argument, so
            // the build type decides the outcome when no stored value overrides it.
            if (!custSettingsDb.loadBooleanValue("screenshotsAllowed", developOrStaging)) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
    }

    /**
     * Checks whether the signing certificate of the application matches one of
     * the known signatures.
     *
     * @return {@code boolean}
     */
    public static boolean checkSignatures() {
        // Stops at the first entry equal to the hex SHA-1 of the app's signing certificate;
        // returns false if no entry matches or the context is null.
        for (final String signature : SIGNATURES) {
            if (matchSignature(signature, SFApplication.getContext())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determines whether the native lib files (libsqlcipher.so, libnativetools.so)
     * correspond to the known hashes.
     *
     * @return {@code boolean}
     */
    public static boolean checkLibConsistency() {
        // Returns true unless an existing library file hashes to a value outside the expected set;
        // areFileHashesOk shows the cases that pass by default.
        return areFileHashesOk(SFApplication.getContext(), LIB_FILENAMES);
    }

    /**
     * Generate SHA-1 for file
     *
     * @param file - file
     * @return {@code String}
     * @throws NoSuchAlgorithmException
     * @throws IOException
     */
    @SuppressWarnings("boxing")
    private static String getFileHashcode(final File file) throws NoSuchAlgorithmException, IOException {
        // try-with-resources closes the stream even when reading or creating the digest throws.
        try (InputStream inputStream = new BufferedInputStream(new FileInputStream(file))) {
            final MessageDigest digest = MessageDigest.getInstance("SHA-1");
            int bytesCount;
            final byte[] buffer = new byte[1024];
            // Feeds only bytesCount bytes, because the last read may fill the buffer only partly.
            while ((bytesCount = inputStream.read(buffer)) != -1) {
                digest.update(buffer, 0, bytesCount);
            }
            final byte[] hash = digest.digest();
            final StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < hash.length; i++) {
                // Adding 0x100 forces three hex digits, so substring(1) keeps a zero-padded pair:
                // byte 0x0a becomes 0x10a, then "10a", then "0a".
                hexString.append(Integer.toString((hash[i] & 0xff) + 0x100, 16).substring(1));
            }
            // Lower-cased to match the set from getValidNativeLibHashes, which lower-cases every
            // entry.
            return hexString.toString().toLowerCase();
        }
    }

    /**
     * Calculate SHA-256 digest
     *
     * @param str - String
     * @return String
     */
    public static String getSha256Hash(final String str) throws NoSuchAlgorithmException {
        // A null input returns null rather than throwing.
        if (str == null) {
            return null;
        }
        final MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // getBytes() uses the platform default charset, so for non-ASCII text the hash depends on
        // that encoding.
        digest.update(str.getBytes());
        final byte messageDigest[] = digest.digest();
        final StringBuilder hexString = new StringBuilder();
        for (final byte aMessageDigest : messageDigest) {
            final String h = Integer.toHexString(0xFF & aMessageDigest);
            // toHexString drops leading zeros, so a single digit gets a '0' in front: byte 0x05
            // gives "5", which is written as "05".
            if (h.length() == 1) {
                hexString.append('0');
            }

            hexString.append(h);
        }
        return hexString.toString();
    }

    /**
     * Matches signatures
     *
     * @param match   - String
     * @param context - Context
     * @return boolean
     */
    public static boolean matchSignature(final String match, final Context context) {

        // A null context returns false before any package lookup.
        if (context == null) {
            return false;
        }
        try {
            final String packageName = context.getPackageName();
            if (packageName != null && packageName.length() > 0) {
                final PackageManager pm = context.getPackageManager();
                // GET_SIGNATURES returns the signing certificates, but only signatures[0] is
                // hashed, so an app signed with several certificates is compared on the first one
                // alone.
                final PackageInfo packageInfo = pm.getPackageInfo(packageName,
                        PackageManager.GET_SIGNATURES);
                final Signature[] signatures = packageInfo.signatures;
                final X509Certificate certificate = X509Certificate
                        .getInstance(signatures[0].toByteArray());

                // The SHA-1 of the encoded certificate is compared with match by exact string
                // equality, so the letter case must agree with the SIGNATURES entries.
                final String certificateSignature = createSHA1Hash(certificate
                        .getEncoded());
                if (match.equals(certificateSignature)) {
                    return true;
                }
            }
        } catch (final PackageManager.NameNotFoundException nnfe) {
        } catch (final CertificateException e) {
        } catch (final NoSuchAlgorithmException e) {
        }
        // An unknown package, a certificate or algorithm failure, or an empty package name all
        // reach this line and return false.
        return false;
    }

    /**
     * Create SHA1 hash
     *
     * @param value - byte array
     * @return String
     */
    public static String createSHA1Hash(final byte[] value) throws NoSuchAlgorithmException {
        final MessageDigest digest = MessageDigest.getInstance("SHA-1");
        digest.update(value);
        byte hash[] = digest.digest();
        // SHA-1 always produces a 20-byte digest, which is turned into text through
        // HexUtil.encodeHex.
        return new String(HexUtil.encodeHex(hash));
    }

    /**
     * Trims string and removing null string
     *
     * @param stringToTrim - String
     * @return trimmed
     */
    public static String trim(final String stringToTrim) {
        // A null input becomes an empty string, so callers always get a non-null result.
        return (stringToTrim == null ? "" : stringToTrim.trim());
    }

    public static boolean isAssetFileExists(final AssetManager assetManager, final String fileName) {
        try {
            // Opening the asset and closing it at once proves it can be read; any IOException,
            // including a missing file, returns false.
            assetManager.open(fileName).close();
            return true;
        } catch (final IOException ioex) {
            return false;
        }
    }


    /**
     * Checks whether the app was started properly; if not and {@code finish} is set,
     * the app is restarted via its launch activity.
     *
     * @param context
     *            {@code Context}
     * @param finish
     *            {@code boolean}
     * @return the appStartedLegally {@code boolean}
     */
    public static boolean ensureAppIsProperlyStarted(final Context context, final boolean finish) {
        boolean result = false;

        // An app that was started legally returns true with no side effects.
        if (AppStatus.appStartedLegally) {
            result = true;
        } else {
            // If the start was not legal and finish is set, the method starts the launch activity
            // with FLAG_ACTIVITY_CLEAR_TOP and ends the process with System.exit(0), so this call
            // does not return. With finish false, it just returns false.
            if (finish) {

                AppStatus.managersAreInitialized = true;
                final Intent startActivity = getIntentForStartActivity(context);
                startActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(startActivity);
                System.exit(0);
            }
        }

        return result;
    }

    /**
     * Returns the launch {@link Intent} of the application's package.
     *
     * @return a new {@link Intent} to start the launch activity
     */
    public static Intent getIntentForStartActivity(final Context context) {
        // getLaunchIntentForPackage returns null when the package declares no launch activity.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    public static void setHomeAsUpEnabled(final boolean homeAsUpEnabled, final Activity activity) {
        // Tries the framework action bar first, then the AppCompat support action bar; if neither
        // exists, the call does nothing.
        final ActionBar actionBar = activity.getActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(homeAsUpEnabled);
            actionBar.setHomeButtonEnabled(homeAsUpEnabled);
        } else if (activity instanceof AppCompatActivity) {
            final AppCompatActivity activity2 = (AppCompatActivity) activity;
            final androidx.appcompat.app.ActionBar supportActionBar = activity2.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(homeAsUpEnabled);
                supportActionBar.setHomeButtonEnabled(homeAsUpEnabled);
            }
        }
    }

    /**
     * @return name of version of the application
     */
    public static String getVersionName() {
        // Stays null when the package info cannot be read.
        String versionName = null;
        final PackageInfo packageInfo = getPackageInfo();
        if (packageInfo != null) {
            versionName = packageInfo.versionName;
        }

        return versionName;
    }

    /**
     * Get application {@link PackageInfo}
     *
     * @return PackageInfo
     */
    public static PackageInfo getPackageInfo() {
        PackageInfo packageInfo = null;
        try {
            // Flags of 0 ask only for the basic package fields, which include versionName.
            packageInfo = SFApplication.getInstance().getPackageManager()
                    .getPackageInfo(SFApplication.getInstance().getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException nnfe) {
            // should not happen
            packageInfo = null;
        }

        return packageInfo;
    }

    /**
     * Calculates a basic XOR for a string using the key.
     *
     * @param string the string to xor
     * @param key    the key for the xor
     * @return the deXORed string
     */
    public static String decodeXOR(final String string, final String key) {
        // The hex input is decoded to bytes and turned into text, then each char is XORed with the
        // key char at index i modulo the key length. With a 3-char key, index 3 uses key index 0
        // again. An empty key throws ArithmeticException from the modulo as soon as there is
        // input.
        final char[] keyChars = key.toCharArray();
        final byte[] bytes = HexUtil.decodeHex(string.toCharArray());
        // new String(bytes) uses the platform default charset, so bytes above 0x7F may not map
        // one-to-one to chars.
        String inputString = new String(bytes);
        final StringBuilder outputStringBuilder = new StringBuilder();
        final int len = inputString.length();
        final int keyLen = keyChars.length;
        for (int i = 0; i < len; i++) {
            char inputChar = inputString.charAt(i);
            inputChar ^= keyChars[i % keyLen];
            outputStringBuilder.append(inputChar);
        }
        return outputStringBuilder.toString();
    }

    /**
     * Same algorithm as the overload above, with the key given directly as a char array.
     */
    public static String decodeXOR(final String string, final char[] keyChars) {
        final byte[] bytes = HexUtil.decodeHex(string.toCharArray());
        String inputString = new String(bytes);
        final StringBuilder outputStringBuilder = new StringBuilder();
        final int len = inputString.length();
        final int keyLen = keyChars.length;
        for (int i = 0; i < len; i++) {
            char inputChar = inputString.charAt(i);
            inputChar ^= keyChars[i % keyLen];
            outputStringBuilder.append(inputChar);
        }
        return outputStringBuilder.toString();
    }

    /**
     * Calculates the hex encoded digest of the text with the given algorithm.
     *
     * @param clearText String
     * @param algorithm String
     * @return String
     */
    public static String generateHash(final String clearText, final String algorithm)
            throws NoSuchAlgorithmException {
        // Throws NoSuchAlgorithmException for an unknown algorithm name; like getSha256Hash, it
        // hashes getBytes() in the default charset.
        final MessageDigest messageDigester = MessageDigest.getInstance(algorithm);
        byte[] input = messageDigester.digest(clearText.getBytes());
        return new String(HexUtil.encodeHex(input));
    }

    /**
     * synchronized so that concurrent first calls build the set only once. The set holds at most
     * eight entries: four ABI hashes for each of the two libraries, each lower-cased to match
     * getFileHashcode output, with duplicates collapsing.
     */
    private static synchronized Set<String> getValidNativeLibHashes() {
        if (validNativeLibHashes == null) {
            Set<String> newValidHashes = new HashSet<>();
            CipherKeyConfig config = new PromonSaromService().getFields().getCipherKeys();
            newValidHashes.add(config.getLibSQLKeys()
                    .getArmV7().toLowerCase());
            newValidHashes.add(config.getLibSQLKeys()
                    .getArm64V8A().toLowerCase());
            newValidHashes.add(config.getLibSQLKeys()
                    .getX86().toLowerCase());
            newValidHashes.add(config.getLibSQLKeys()
                    .getX8664().toLowerCase());
            newValidHashes.add(config.getNativeToolKeys()
                    .getArmV7().toLowerCase());
            newValidHashes.add(config.getNativeToolKeys()
                    .getArm64V8A().toLowerCase());
            newValidHashes.add(config.getNativeToolKeys()
                    .getX86().toLowerCase());
            newValidHashes.add(config.getNativeToolKeys()
                    .getX8664().toLowerCase());
            // Assigned only after every entry has been added, so later calls reuse the finished
            // set.
            validNativeLibHashes = newValidHashes;
        }
        return validNativeLibHashes;
    }

    private static boolean areFileHashesOk(final Context context, final String[] filenames) {
        String libPath = context.getApplicationInfo().nativeLibraryDir;
        File applicationDir;
        // If there is no native library directory or the expected set is empty, no file is checked
        // and the result is true.
        if (libPath != null && !getValidNativeLibHashes().isEmpty()) {
            applicationDir = new File(libPath);
            for (final String fileName : filenames) {
                File file = new File(applicationDir, fileName);
                try {
                    // A file that does not exist is skipped; a file that exists must hash to some
                    // value in the set, or the check fails at once. Because all ABI and library
                    // hashes share one set, a file matching any listed hash passes.
                    if (file.exists() && !getValidNativeLibHashes().contains(getFileHashcode(file))) {
                        return false;
                    }
                } catch (final NoSuchAlgorithmException e) {
                    // ignore
                } catch (final IOException e) {
                    // ignore
                }
            }
        }
        // Also reached when hashing a file threw, because those exceptions are ignored and that
        // file counts as passing.
        return true;
    }

    /**
     * Example: com.example.bank.debug gives suffix debug and base com.example.bank, then prefix
     * com.example., so the result is com.example.sbanking.debug. com.example.bank gives
     * com.example.sbanking.
     */
    public static String getSBankingPackageName(final Context context) {
        final String myPackageName = context.getPackageName();
        final String sBankingSuffixLowerCase = (myPackageName.substring(myPackageName.lastIndexOf(".") + 1)).toLowerCase();
        String buildType;
        String basePackageName = myPackageName;
        if (sBankingSuffixLowerCase.equals("debug") || sBankingSuffixLowerCase.equals("staging")) {
            buildType = sBankingSuffixLowerCase;
            basePackageName = myPackageName.substring(0, myPackageName.lastIndexOf("."));
        } else {
            buildType = null;
        }
        // Drops the last segment but keeps its trailing dot; a name with no dot leaves an empty
        // prefix, so the result is just sbanking plus any build type.
        basePackageName = basePackageName.substring(0, basePackageName.lastIndexOf(".") + 1);

        return "" + basePackageName + "sbanking" + ((buildType != null) ? "." + buildType : "");
    }

    public static boolean isTablet() {
        return isTablet(SFApplication.getInstance());
    }

    public static boolean isTablet(final Context context) {
        // Reads a boolean resource, so the answer follows the resource qualifiers that match the
        // current configuration.
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    public static boolean isPortrait(final Context context) {
        // A null context returns false instead of throwing; any orientation other than portrait
        // also returns false.
        if (context == null) {
            return false;
        }
        return context.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT;
    }
}
