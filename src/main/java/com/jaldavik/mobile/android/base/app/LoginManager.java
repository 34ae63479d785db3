/*
 * Keeps one app-wide login session for an encrypted local database whose random access secret is
 * stored in preferences, wrapped either by a key derived from the user's password or by a
 * key-store cipher that a biometric prompt unlocks. login creates or unwraps that secret, opens
 * the database and the Mka library database, then starts a protocol session and calls the
 * LoginListener. logout runs the listener hooks around closing and clears the per-session run-once
 * flags. While logged in, a background thread checks inactivity every ten seconds against the
 * listener's timeout, respects per-screen timeout blocks, and on expiry logs out and opens the
 * relogin screen.
 */
package com.jaldavik.mobile.android.base.app;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.CryptoManager;
import com.jaldavik.mobile.android.base.CryptoManagerException;
import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.biometric.BiometricAuthenticationUiCallbacks;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.data.SFLinkageError;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.OnStatusChangedListener;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.mobile.android.mka.MkaLibFacadeBlockingJavaInterop;
import com.jaldavik.mobile.android.mkabanking.MkaBanking;

import java.io.File;
import java.security.Signature;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import app.strings.O;

/**
 * Singleton reached through getInstance; its fields are read and written both by UI callers and by
 * the timeout thread.
 */
public class LoginManager {
    /**
     * Key-store alias used both for the encrypt cipher at registration and the decrypt cipher at
     * biometric login, so changing it leaves existing biometric ciphertext unreadable.
     */
    private static final String BIOMETRIC_AUTHENTICATION_KEY_ALIAS = "IMPRINT_KEY_ALIAS";

    /**
     * Error codes that mean the user dismissed the prompt; callbacks are not told about these, so
     * cancelling shows no error.
     */
    private static final List<Integer> BIOMETRIC_AUTHENTICATION_IGNORED_ERRORS = Arrays.asList(
            BiometricPrompt.ERROR_USER_CANCELED,
            BiometricPrompt.ERROR_NEGATIVE_BUTTON,
            BiometricPrompt.ERROR_CANCELED);

    public static final int MIN_PASSWORD_LENGTH = 8;

    /**
     * Run-once ids passed to doRunOncePerApplicationStart or doRunOncePerLoginSession; each id
     * stands for one task, so two tasks sharing a value would suppress each other within the same
     * set.
     */
    public static final int RUN_ONCE_AUTO_REGISTER_ALARM_FOR = 2;

    public static final int RUN_ONCE_FETCH_SFP_CONTENT = 10;
    public static final int RUN_ONCE_FETCH_SFC_CONTENT = 11;
    public static final int RUN_ONCE_FETCH_BERATER_DATEN = 12;
    public static final int RUN_ONCE_REFRESH_ACCOUNTS = 13;
    public static final int RUN_ONCE_REFRESH_DASHBOARD_ACCOUNT = 14;
    public static final int RUN_ONCE_REFRESH_IKEA = 15;
    public static final int RUN_ONCE_LOAD_DB = 16;
    public static final int RUN_ONCE_NTP_FETCH_TIME = 17;
    public static final int RUN_ONCE_KONTOWECKER_INIT = 18;
    public static final int RUN_ONCE_SPK_PLUS_KILLSWITCH = 19;
    /**
     * 300000 ms, five minutes: the default length of a block set by blockTimeout(screen).
     */
    private static final int TIMEOUT_MAX_BLOCKING_TIME = 300000;

    /**
     * Created lazily by getInstance.
     */
    private static LoginManager instance;
    private AppCompatActivity activity = null;
    private boolean loggedIn = false;
    /**
     * Ids already run since the last init; only init or reset clears this set.
     */
    private Set<Integer> setRunOncePerApplicationStart = new HashSet<>();
    /**
     * Ids already run in the current login session; logout and init replace it with an empty set.
     */
    private Set<Integer> setRunOncePerLoginSession = new HashSet<>();
    /**
     * Gets a new UUID on each successful login and is passed to the protocol and the Mka session;
     * getSessionId creates one if none exists yet.
     */
    private String sessionId;

    /**
     * Set by logout(true, ...) so the next login can report that the previous session ended by
     * timeout; cleared on a successful login.
     */
    private boolean timeout = false;
    /**
     * Wall-clock milliseconds of the last user activity; checkForTimeout measures idle time from
     * it.
     */
    private long lastAccess = System.currentTimeMillis();
    /**
     * Screen name to absolute expiry time in milliseconds; every access synchronizes on the map
     * itself.
     */
    private final Map<String, Long> timeoutBlocker = new HashMap<>();
    /**
     * While true, no block counts as expired, so blocks stay until unblockTimeout is called.
     */
    private boolean timeoutBlocked = false;
    /**
     * Timeout thread, or null when none runs; changed only under the LoginManager monitor.
     */
    private Thread timer = null;
    /**
     * Defaults to a no-op listener so login, logout and the timeout check can call hooks without
     * null checks.
     */
    private LoginListener loginListener = new NoOpLoginListener();

    /**
     * Result note of the last login, read through getHinweisCode.
     */
    private HinweisCode toastCode;

    /**
     * Hooks that login and logout call around the database lifecycle; getTimeoutInMilliSec is read
     * on every timeout check, and a value of zero or less disables the timeout.
     */
    public interface LoginListener {
        void beforeDbOpen();
        /**
         * Called after a successful login; if it throws, login logs out and rethrows the
         * exception.
         */
        void afterDbOpen(final OnStatusChangedListener listener) throws Exception;
        void beforeLogoutRoutine();
        void beforeDbClose(boolean timeout);
        /**
         * userSessionClosed receives the keepKosTokenTimestamp argument of logout.
         */
        void afterDbClose(boolean timeout, boolean userSessionClosed);
        long getTimeoutInMilliSec();
    }

    /**
     * Returns 0 as its timeout, so with this listener sessions never time out.
     */
    public class NoOpLoginListener implements LoginListener {
        @Override
        public void beforeDbOpen() {
        }

        @Override
        public void afterDbOpen(final OnStatusChangedListener listener) throws Exception {
        }

        @Override
        public void beforeLogoutRoutine() {
        }

        @Override
        public void beforeDbClose(boolean timeout) {
        }

        @Override
        public void afterDbClose(boolean timeout, boolean userSessionClosed) {
        }

        @Override
        public long getTimeoutInMilliSec() {
            return 0;
        }
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    private LoginManager() {
    }

    /**
     * setLoggedIn(false) also stops any running timeout thread, so init brings the session to a
     * logged-out state.
     */
    public void init() {
        setRunOncePerApplicationStart = new HashSet<>();
        setRunOncePerLoginSession = new HashSet<>();
        setLoggedIn(false);
        setTimeout(false);
        resetLastAccess();
    }

    public void reset() {
        init();
    }

    /**
     * A null argument is ignored and the previous activity stays; the activity supplies prompt
     * strings, hosts registration and is passed to the relogin screen.
     */
    public void setActivity(final AppCompatActivity activity) {
        if (activity != null) {
            this.activity = activity;
        }
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public void setLoginListener(final LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    /**
     * Set.add returns true only the first time an id is added, so the caller runs its task when
     * this is true: the first call with RUN_ONCE_LOAD_DB gives true, every later one false until
     * init.
     */
    public boolean doRunOncePerApplicationStart(final int runOnceId) {
        return setRunOncePerApplicationStart.add(runOnceId);
    }

    /**
     * Only checks the id; unlike doRunOncePerLoginSession it does not mark it.
     */
    public boolean isRunOncePerLoginSessionDone(final int runOnceId) {
        return setRunOncePerLoginSession.contains(runOnceId);
    }

    public boolean doRunOncePerLoginSession(final int runOnceId) {
        return setRunOncePerLoginSession.add(runOnceId);
    }

    /**
     * The database file in the app's database directory decides whether login migrates an existing
     * database or sets up a new one.
     */
    public boolean isConfigured() {
        final Context context = SFApplication.getContext();
        final File db = context.getDatabasePath("data.db");

        return db.exists();
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Starting and stopping the timeout thread is tied to this flag, so each login result and each
     * logout toggles the thread.
     */
    private void setLoggedIn(final boolean loggedIn) {
        this.loggedIn = loggedIn;
        if (loggedIn) {
            startTimeoutThread();
        } else {
            stopTimeoutThread();
        }
    }

    public boolean isTimeout() {
        return timeout;
    }

    private void setTimeout(final boolean timeout) {
        this.timeout = timeout;
    }

    /**
     * Password-based access needs both the IV and the ciphertext; with either missing, login takes
     * the setup path.
     */
    private boolean isDbAccessAvailable() {
        return PreferecenceKeyValueStorage.getInstance().contains(PreferecenceKeyValueStorage.Keys.DB_ACCESS_PW_IV) &&
                PreferecenceKeyValueStorage.getInstance().contains(PreferecenceKeyValueStorage.Keys.DB_ACCESS_PW);
    }

    public boolean isBiometricAuthenticationDbAccessAvailable() {
        return PreferecenceKeyValueStorage.getInstance().contains(PreferecenceKeyValueStorage.Keys.DB_ACCESS_BIOMETRIC_AUTHENTICATION_IV) &&
                PreferecenceKeyValueStorage.getInstance().contains(PreferecenceKeyValueStorage.Keys.DB_ACCESS_BIOMETRIC_AUTHENTICATION);
    }

    /**
     * After this, isBiometricAuthenticationDbAccessAvailable returns false until registration runs
     * again.
     */
    public void deleteBiometricAuthenticationDbAccess() {
        PreferecenceKeyValueStorage.getInstance().delete(PreferecenceKeyValueStorage.Keys.DB_ACCESS_BIOMETRIC_AUTHENTICATION_IV);
        PreferecenceKeyValueStorage.getInstance().delete(PreferecenceKeyValueStorage.Keys.DB_ACCESS_BIOMETRIC_AUTHENTICATION);
    }

    private char[] createNewDbAccess() {
        // Random 32-character secret that becomes the database password in place of the user's own
        // password.
        return CryptoManager.createRandomChars(32);
    }

    private void encryptDbAccessWithPassword(final char[] dbAccess, final char[] password) throws CryptoManagerException {
        // An existing IV is reused, so rewrapping the secret keeps the same IV; a new 16-byte IV
        // is stored before encrypting.
        byte[] iv = PreferecenceKeyValueStorage.getInstance().get(PreferecenceKeyValueStorage.Keys.DB_ACCESS_PW_IV);
        if (iv == null) {
            iv = CryptoManager.createRandomBytes(16);
            PreferecenceKeyValueStorage.getInstance().put(PreferecenceKeyValueStorage.Keys.DB_ACCESS_PW_IV, iv);
        }

        // The AES key is derived from the password and IV, and the result is stored under
        // DB_ACCESS_PW along with encryption type 1.
        final byte[] encryptedDbAccess = CryptoManager.doAesWithKeyDerivation(true, CryptoManager.toByteArray(dbAccess), password, iv);
        PreferecenceKeyValueStorage.getInstance().put(PreferecenceKeyValueStorage.Keys.DB_ACCESS_PW, encryptedDbAccess);
        PreferecenceKeyValueStorage.getInstance().put(PreferecenceKeyValueStorage.Keys.DB_ACCESS_PW_ENC_TYPE, 1);
    }

    private char[] decryptDbAccessWithPassword(final char[] password) throws CryptoManagerException {
        final byte[] iv = PreferecenceKeyValueStorage.getInstance().get(PreferecenceKeyValueStorage.Keys.DB_ACCESS_PW_IV);
        final byte[] encryptedDbAccess = PreferecenceKeyValueStorage.getInstance().get(PreferecenceKeyValueStorage.Keys.DB_ACCESS_PW);

        // Returns null when the IV or the ciphertext is missing; login treats null as a failed
        // login.
        return iv != null && encryptedDbAccess != null
                ? CryptoManager.toCharArray(
                CryptoManager.doAesWithKeyDerivation(false, encryptedDbAccess, password, iv))
                : null;
    }

    /**
     * The cipher must come from a successful biometric prompt; it encrypts the secret now held in
     * the opened database.
     */
    private void encryptDbAccessWithBiometricAuthentication(final Cipher cipher) throws CryptoManagerException, SFSQLiteException {
        byte[] dbAccess = null;
        byte[] iv = null;
        byte[] encryptedDbAccess = null;

        try {
            // Reads the secret from the key-value database, so this only works while that database
            // is open.
            dbAccess = DefaultKeyValueDbAdapter.getInstance().loadByteArrayValue(O.a(74));
            // The cipher's IV is stored so that startBiometricAuthentication can set up the
            // matching decrypt cipher.
            iv = cipher.getIV();
            encryptedDbAccess = cipher.doFinal(dbAccess);

            PreferecenceKeyValueStorage.getInstance().put(PreferecenceKeyValueStorage.Keys.DB_ACCESS_BIOMETRIC_AUTHENTICATION_IV, iv);
            PreferecenceKeyValueStorage.getInstance().put(PreferecenceKeyValueStorage.Keys.DB_ACCESS_BIOMETRIC_AUTHENTICATION, encryptedDbAccess);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new CryptoManagerException(e);
        } finally {
            CryptoManager.overwriteMemory(dbAccess);
            CryptoManager.overwriteMemory(iv);
            CryptoManager.overwriteMemory(encryptedDbAccess);
        }
    }

    /**
     * Returns the database secret as characters; padding or block-size errors surface as
     * CryptoManagerException.
     */
    private char[] decryptDbAccessWithBiometricAuthentication(final Cipher cipher) throws CryptoManagerException {
        byte[] encryptedDbAccess = null;

        try {
            encryptedDbAccess = PreferecenceKeyValueStorage.getInstance().get(PreferecenceKeyValueStorage.Keys.DB_ACCESS_BIOMETRIC_AUTHENTICATION);

            return CryptoManager.toCharArray(cipher.doFinal(encryptedDbAccess));
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new CryptoManagerException(e);
        } finally {
            CryptoManager.overwriteMemory(encryptedDbAccess);
        }
    }

    /**
     * With passwordOrEncrypted true, password is the user's password and is used to unwrap the
     * stored secret; with false it already is the database secret, as biometric login supplies it.
     * Returns false on wrong input and throws when a post-login step fails.
     */
    public synchronized boolean login(char[] password, final boolean passwordOrEncrypted, final OnStatusChangedListener listener) throws Exception, SFLinkageError {
        boolean result = false;
        char[] dbAccess = null;
        byte[] dbAccessByteArray = null;

        toastCode = HinweisCode.NO_TOAST;

        try {
            // No wrapped secret stored yet: either an existing database is migrated or a new one
            // is set up.
            if (!LoginManager.getInstance().isDbAccessAvailable()) {
                if (isConfigured()) {
                    // password from user
                    result = SFApplication.getInstance().getDbAdapter().open(password);

                    if (result) {
                        // password correct
                        dbAccess = LoginManager.getInstance().createNewDbAccess();
                        // encrypt the new db access with the password from user
                        LoginManager.getInstance().encryptDbAccessWithPassword(dbAccess, password);

                        // this is an old db - database access was still encrypted with the password
                        SFApplication.getInstance().getDbAdapter().changePassword(dbAccess);
                        // The result of the Mka database setup replaces the open result, so both
                        // must succeed.
                        result = MkaLibFacadeBlockingJavaInterop.INSTANCE.createDatabaseWithAccessUseCase(dbAccess);
                    }
                } else {
                    // database access: create random and save it encrypted with password of user
                    dbAccess = LoginManager.getInstance().createNewDbAccess();
                    LoginManager.getInstance().encryptDbAccessWithPassword(dbAccess, password);

                    // database open and create default data
                    result = SFApplication.getInstance().getDbAdapter().open(dbAccess);
                    if (result) {
                        result = MkaLibFacadeBlockingJavaInterop.INSTANCE.createDatabaseWithAccessUseCase(dbAccess);
                    }
                }
                if (result) {
                    dbAccessByteArray = CryptoManager.toByteArray(dbAccess);
                    // After setup or migration the secret is also kept in the key-value database
                    // under "db".
                    DefaultKeyValueDbAdapter.getInstance().saveByteArrayValue("db", dbAccessByteArray);
                }
            } else {
                if (passwordOrEncrypted) {
                    // decrypt db access with password of user --> password configured
                    password = LoginManager.getInstance().decryptDbAccessWithPassword(password);
                }

                if (password != null) {
                    // open the database - this is user login
                    result = SFApplication.getInstance().getDbAdapter().open(password);

                    if (result) {
                        result = MkaLibFacadeBlockingJavaInterop.INSTANCE.openDatabaseWithAccessUseCase(password);
                    }
                }
            }
        } catch (CryptoManagerException e) {
            result = false;
        }

        // password may now hold the unwrapped secret, so it is wiped too, as are the temporary
        // copies.
        CryptoManager.overwriteMemory(password);
        CryptoManager.overwriteMemory(dbAccess);
        CryptoManager.overwriteMemory(dbAccessByteArray);

        final boolean timeout = LoginManager.getInstance().isTimeout();
        // A failed login also stops any timeout thread.
        setLoggedIn(result);
        if (result) {
            setTimeout(false);
            try {
                sessionId = UUID.randomUUID().toString();

                SFApplication.getInstance().getProtocolBuilder().setType(Protocol.Model.TYPE.LOG)
                        .setName(SFApplication.getContext().getString(R.string.protocol_name_new_session))
                        .startNewSession(sessionId, timeout)
                        .create();

                loginListener.afterDbOpen(listener);
                MkaBanking.INSTANCE.getBlockingJavaInteropFacade().startNewSessionUseCase(sessionId);
            } catch (Exception e) {
                logout(false, false);
                throw e;
            }
        }
        toastCode = result ? HinweisCode.NO_TOAST : HinweisCode.LOGIN_FALSCH;
        return result;
    }

    /**
     * Listener hooks run before the Mka and app logout close the database, then state is reset,
     * afterDbClose runs, and the per-session run-once ids are cleared last.
     */
    public void logout(final boolean timeout, final boolean keepKosTokenTimestamp) {
        loginListener.beforeLogoutRoutine();
        loginListener.beforeDbClose(timeout);
        MkaLibFacadeBlockingJavaInterop.INSTANCE.mkaLogout();
        SFApplication.getInstance().doLogout(timeout);

        // When called from the timeout thread this interrupts that same thread, which then leaves
        // its loop.
        setLoggedIn(false);
        setTimeout(timeout);

        loginListener.afterDbClose(timeout, keepKosTokenTimestamp);

        setRunOncePerLoginSession = new HashSet<>();
    }

    public String getSessionId() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }

    /**
     * The global flag applies to all screens, not only requestingScreen, and lasts until some
     * screen is unblocked.
     */
    public void blockTimeout(final String requestingScreen, final boolean blockTimeout) {
        timeoutBlocked = blockTimeout;
        blockTimeout(requestingScreen);
    }

    public void blockTimeout(final String requestingScreen) {
        blockTimeout(requestingScreen, TIMEOUT_MAX_BLOCKING_TIME);
    }

    /**
     * Overwrites any earlier block for the same screen: blocking for 60000 ms at time t makes the
     * block expire at t + 60000.
     */
    public void blockTimeout(final String requestingScreen, final long millisecs) {
        synchronized (timeoutBlocker) {
            timeoutBlocker.put(requestingScreen, System.currentTimeMillis() + millisecs);
        }
    }

    /**
     * Removing any screen clears the global flag as well.
     */
    public void unblockTimeout(final String requestingScreen) {
        synchronized (timeoutBlocker) {
            timeoutBlocker.remove(requestingScreen);
            timeoutBlocked = false;
        }
    }

    /**
     * Expired timeout blocks are removed; while a block is active,
     * the last access time is reset and the user will not be logged out.
     *
     * @return true if the current session is timed out
     */
    private boolean checkForTimeout() {
        boolean timeout;
        // Expired keys are collected and removed after the loop, because removing from the map
        // while iterating it would throw ConcurrentModificationException.
        final Set<String> expiredBlocks = new HashSet<>();
        synchronized (timeoutBlocker) {
            for (Map.Entry<String, Long> block : timeoutBlocker.entrySet()) {
                // Each block still active resets lastAccess, so idle time starts again at every
                // check until the block expires.
                if (System.currentTimeMillis() >= block.getValue() && !timeoutBlocked) {
                    expiredBlocks.add(block.getKey());
                } else {
                    resetLastAccess();
                }
            }
        }
        for (String expiredBlock : expiredBlocks) {
            unblockTimeout(expiredBlock);
        }

        final long timeoutInMilliSec = loginListener.getTimeoutInMilliSec();
        // Example: with a timeout of 300000 ms and the last access 301000 ms ago, the session has
        // timed out; a timeout of 0 never does.
        if (timeoutInMilliSec > 0 && System.currentTimeMillis() - lastAccess > timeoutInMilliSec) {
            timeout = true;
        } else {
            timeout = false;
        }

        if (timeout) {
            // This logout runs on the timeout thread, not the UI thread.
            logout(true, false);
        }

        return timeout;
    }

    /**
     * Use only if you are certain that the user has made an Input
     * or is currently interacting with the application.
     */
    public void resetLastAccess() {
        lastAccess = System.currentTimeMillis();
    }

    private synchronized void startTimeoutThread() {
        // Resetting first keeps an old lastAccess from ending a fresh session at the first check.
        resetLastAccess();
        // Only one timeout thread runs; a second login start keeps the existing one.
        if (timer == null) {
            timer = new Thread(new TimeoutControl());
            timer.start();
        }
    }

    private synchronized void stopTimeoutThread() {
        final Thread timer = this.timer;
        if (timer != null) {
            // Interrupting wakes the thread from sleep so its loop exits.
            timer.interrupt();
            this.timer = null;
        }
    }

    private class TimeoutControl implements Runnable {
        @Override
        public void run() {
            // Exits when interrupted, when logged out, or after handling a timeout.
            while (!Thread.currentThread().isInterrupted() && isLoggedIn()) {
                if (!checkForTimeout()) {
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        // Catching the exception clears the interrupt flag, so it is set again for
                        // the loop condition to see.
                        Thread.currentThread().interrupt();
                    }
                } else {
                    // checkForTimeout has already logged out; the relogin screen is started from
                    // this background thread.
                    startReloginActivity();
                    break;
                }
            }
            synchronized (LoginManager.this) {
                // Clears the field only if it still points to this thread, so a newer thread
                // started after a stop is not lost.
                if (LoginManager.this.timer == Thread.currentThread()) {
                    LoginManager.this.timer = null;
                }
            }
        }
    }

    public void startBiometricAuthentication(final Fragment fragment, final String title, final String description,
                                             final BiometricAuthenticationUiCallbacks.IBiometricAuthenticationUiCallback uiCallback) {
        startBiometricAuthentication(fragment, title, description, null, uiCallback);
    }

    /**
     * The decrypt cipher is built from the stored biometric IV even when a signature is given; any
     * failure building it reports an exception and shows no prompt.
     */
    public void startBiometricAuthentication(final Fragment fragment, final String title, final String description,
                                             final Signature signature,
                                             final BiometricAuthenticationUiCallbacks.IBiometricAuthenticationUiCallback uiCallback) {
        final BiometricPrompt.CryptoObject cryptoObject;

        try {
            cryptoObject = new BiometricPrompt.CryptoObject(
                    CryptoManager.getDecryptCipherFromKeyStore(
                            BIOMETRIC_AUTHENTICATION_KEY_ALIAS,
                            PreferecenceKeyValueStorage.getInstance().get(
                                    PreferecenceKeyValueStorage.Keys.DB_ACCESS_BIOMETRIC_AUTHENTICATION_IV)));

            final BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(title)
                    .setDescription(description)
                    .setNegativeButtonText(activity.getString(R.string.cancel))
                    .setConfirmationRequired(false)
                    .setDeviceCredentialAllowed(false)
                    .build();

            final BiometricPrompt biometricPrompt = new BiometricPrompt(fragment,
                    new MainThreadExecutor(), new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    char[] password = null;
                    try {
                        // when fingerprint or face ID only
                        if (signature == null) {
                            password = decryptDbAccessWithBiometricAuthentication(result.getCryptoObject().getCipher());
                        }

                        uiCallback.onAuthenticationSuccessful(password);
                    } catch (CryptoManagerException e) {
                        // Wipes any secret already decrypted before the failure is reported.
                        CryptoManager.overwriteMemory(password);

                        uiCallback.onAuthenticationException(e);
                    }
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    if (!BIOMETRIC_AUTHENTICATION_IGNORED_ERRORS.contains(errorCode)) {
                        uiCallback.onAuthenticationError(errorCode, errString);
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                }
            });

            if (signature != null) {
                // use signature functionality - for signature authentication
                biometricPrompt.authenticate(promptInfo,
                        new BiometricPrompt.CryptoObject(signature));
            } else {
                // fingerprint, face id or device credential (only relevant for the setDeviceCredentialAllowed method set to true)
                biometricPrompt.authenticate(promptInfo, cryptoObject);
            }
        } catch (CryptoManagerException e) {
            uiCallback.onAuthenticationException(e);
        }
    }

    /**
     * Needs an open database, since a successful prompt encrypts the secret read from it; the
     * prompt is hosted by the stored activity.
     */
    public void registerBiometricAuthentication(final String title, final String description,
                                                final BiometricAuthenticationUiCallbacks.IBiometricAuthenticationRegistrationUiCallback uiCallback) {
        final BiometricPrompt.CryptoObject cryptoObject;

        try {
            cryptoObject = new BiometricPrompt.CryptoObject(
                    CryptoManager.getEncryptCipherFromKeyStore(BIOMETRIC_AUTHENTICATION_KEY_ALIAS));

            final BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(title)
                    .setDescription(description)
                    .setNegativeButtonText(activity.getString(R.string.cancel))
                    .setConfirmationRequired(true)
                    .setDeviceCredentialAllowed(false)
                    .build();

            final BiometricPrompt biometricPrompt = new BiometricPrompt(
                    activity, new MainThreadExecutor(), new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    try {
                        // Stores the IV and ciphertext that startBiometricAuthentication later
                        // needs to decrypt.
                        encryptDbAccessWithBiometricAuthentication(result.getCryptoObject().getCipher());

                        uiCallback.onRegistrationSuccessful();
                    } catch (CryptoManagerException | SFSQLiteException e) {
                        uiCallback.onRegistrationException();
                    }
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    if (!BIOMETRIC_AUTHENTICATION_IGNORED_ERRORS.contains(errorCode)) {
                        uiCallback.onRegistrationError(errorCode, errString);
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                }
            });

            biometricPrompt.authenticate(promptInfo, cryptoObject);
        } catch (CryptoManagerException e) {
            uiCallback.onRegistrationException();
        }
    }

    /**
     * Also called by the timeout thread after an automatic logout.
     */
    public void startReloginActivity() {
        SFApplication.getInstance().startReloginActivity(activity);
    }

    /**
     * NO_TOAST after a successful login, LOGIN_FALSCH after a failed one; stays NO_TOAST if login
     * threw.
     */
    public HinweisCode getHinweisCode() {
        return toastCode;
    }

}
