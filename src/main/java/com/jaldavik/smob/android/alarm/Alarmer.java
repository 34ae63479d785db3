/*
 * Keeps the account-alarm state in one lazily created singleton. It holds a
 * bank-code-to-server-URL table and a login-return-code table, both parsed from string array
 * resources, plus per-bank protocol versions in memory, and registration flags and dates in a
 * private SharedPreferences file. The preference methods read the static prefs field directly, so
 * they depend on init or getPrefs having filled it first. requestAccountAlarmSupport ties the
 * parts together: it builds one institute-information request per distinct bank code of the
 * qualifying users and queues each in its own task. Each task's handler passes the response to
 * PushUtils.
 */
package com.jaldavik.smob.android.alarm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.StorablePreferences;
import com.jaldavik.mobile.android.base.gcm.GcmManager;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.lib.PreferenceHelper;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.alarm.request.GetInstituteInformationRequest;
import com.jaldavik.smob.android.alarm.request.ProtocolVersion;
import com.jaldavik.smob.android.alarm.request.Request;
import com.jaldavik.smob.android.alarm.response.GetInstituteInformationResponse;
import com.jaldavik.smob.android.alarm.response.Response;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.utils.PushUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.strings.StringTable;

public final class Alarmer implements StorablePreferences {

    public static final String PREFS_FILE_NAME = "alarm";
    public static final String TAG_PUSH_DIALOG = "TAG_PUSH_DIALOG";

    private static final String KEY_FORCE_AUTO_REGISTER = "autoRegister";
    private static final String KEY_EXPIRATION_DATE = "expirationDate";
    private static final String KEY_LAST_REFRESH = "lastRefresh";
    private static final String KEY_SET_REG_ID_CHANGED = "setRegIdChanged";
    private static final String KEY_REG_ID_CHANGED = "regIdChanged";


    /**
     * Set by initData or lazily by getPrefs. The instance methods use it without a null check, so
     * one of those must have run first.
     */
    private static SharedPreferences prefs;

    private static final String TAG = LogUtils.getLogTag(Alarmer.class);

    /**
     * Keys are the first eight characters of each configured line and values are the rest. It is
     * static and filled once in initData.
     */
    private static final Map<String, String> URLS = new HashMap<String, String>();

    /**
     * Maps the numeric code at the start of each configured line to the message text after the
     * '|'.
     */
    private static final Map<Integer, String> LOGIN_RETURN_CODES = new HashMap<Integer, String>();

    /**
     * Only users whose getRzId() equals this value get institute-information requests in
     * requestAccountAlarmSupport.
     */
    private static final int RZ_ID_FI = 8;

    private static Alarmer instance;

    // <bankleitzahl, protocolVersion>-HashMap
    private static Map<String, ProtocolVersion> bankcodeToProtocolVersionMap = new HashMap<String, ProtocolVersion>();

    private Alarmer() {
    }

    /**
     * instance is assigned before init runs, so the getInstance calls nested inside initData
     * return this same object instead of recursing.
     */
    protected static Alarmer getInstance() {
        if (instance == null) {
            instance = new Alarmer();
            init();
        }
        return instance;
    }

    /**
     * If the application object is not available yet, the tables stay empty and prefs stays null.
     * Later getInstance calls will not retry, because instance is already set.
     */
    private static void init() {
        SFApplication appContext = SFApplication.getInstance();
        if (appContext == null) {
            return;
        }
        initData(appContext);
    }

    private static void initData(Context context) {
        getInstance().parseUrls(
                context.getResources().getStringArray(R.array.server_urls_ktw));
        getInstance().parseLoginReturnCodes(
                context.getResources().getStringArray(R.array.loginReturnCodes),
                LOGIN_RETURN_CODES);

        prefs = Alarmer.getPrefs();
    }

    /**
     * Each entry needs a five-character code, a '|' at index 5, then the message. For example,
     * "01234|Text" gives key 1234 and value "Text". Lines that are shorter or have no '|' there
     * are skipped, a non-numeric prefix makes Integer.valueOf throw NumberFormatException, and a
     * duplicate code keeps the last message.
     */
    private void parseLoginReturnCodes(final String[] streams,
                                       final Map<Integer, String> resultMap) {
        if (streams == null) {
            return;
        }

        for (String line : streams) {
            if (line.length() < 6) {
                // TODO: Fehlerausgabe/LOG aufgrund fehlerhafter Konfigdatei
                continue;
            }
            if (line.charAt(5) != '|') {
                // TODO: Fehlerausgabe/LOG aufgrund fehlerhafter Konfigdatei
                continue;
            }
            int k = Integer.valueOf(line.substring(0, 5));
            String v = line.substring(6);
            resultMap.put(k, v);
        }
    }

    /**
     * Each entry needs an eight-character bank code, a '|' at index 8, and the URL from index 9
     * onward. The minimum length of 15 therefore demands at least six URL characters. Keys are not
     * trimmed, and a duplicate bank code keeps the last URL.
     */
    private void parseUrls(final String[] streams) {
        if (streams == null) {
            return;
        }

        for (String line : streams) {
            if (line.length() < 15) {
                // TODO: Fehlerausgabe/LOG aufgrund fehlerhafter Konfigdatei
                continue;
            }
            if (line.charAt(8) != '|') {
                // TODO: Fehlerausgabe/LOG aufgrund fehlerhafter Konfigdatei
                continue;
            }
            String k = line.substring(0, 8);
            String v = line.substring(9);
            URLS.put(k, v);
        }
    }

    public boolean needsForcedAutoRegister() {
        return prefs.getBoolean(KEY_FORCE_AUTO_REGISTER, false);
    }

    public void setNeedsForcedAutoRegisterFlag(boolean value) {
        prefs.edit().putBoolean(KEY_FORCE_AUTO_REGISTER, value).apply();
    }

    /**
     * Set date of expiration for registration.
     *
     * @param bankCode   bank code the registration belongs to
     * @param expireDate time after which the registration expires
     */
    public void setAlarmRegistrationExpireDate(String bankCode, long expireDate) {
        // The key is the bank code followed by the suffix, e.g. "12345678expirationDate", so each
        // bank code has its own expiry.
        prefs.edit().putLong(bankCode + KEY_EXPIRATION_DATE, expireDate).apply();
    }

    /**
     * Check if registration needs to be refreshed.
     *
     * @return whether refresh is needed
     */
    public boolean shouldRefreshAlarmRegister(String bankCode) {
        // A missing entry defaults to the current time, which puts the refresh date 90 days in the
        // past, so an unknown bank code always yields true.
        long expireDate = prefs.getLong(bankCode + KEY_EXPIRATION_DATE,
                Calendar.getInstance().getTimeInMillis());

        Calendar refreshDate = Calendar.getInstance();
        // Refreshing starts 90 days before expiry. With expiry 100 days ahead, the refresh date is
        // 10 days ahead, so the method returns false until then.
        refreshDate.setTimeInMillis(calculateTimestampBeforeDays(expireDate, 90));
        return Calendar.getInstance().after(refreshDate);
    }

    /**
     * 90 days converts to 7,776,000,000 ms, which is subtracted from the given timestamp in long
     * arithmetic.
     */
    long calculateTimestampBeforeDays(long currentTimestampTime, int days) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        return currentTimestampTime - timeUnit.convert(days, TimeUnit.DAYS);
    }

    /**
     * Time of last account alarm registration refresh.
     *
     * @return time of last refresh
     */
    public long getLastRefresh() {
        return prefs.getLong(KEY_LAST_REFRESH, 0);
    }

    void setLastRefresh(long lastRefresh) {
        prefs.edit().putLong(KEY_LAST_REFRESH, lastRefresh).apply();
    }

    /**
     * Checks wheater RegId was changed.
     *
     * @return true if RegId was changed.
     */
    public boolean wasRegIdChanged(String loginName) {
        // The key is the constant followed by the login name; it reads false when nothing was
        // stored for that login.
        return prefs.getBoolean(KEY_REG_ID_CHANGED + loginName, false);
    }

    public void setRegIdChanged(String loginName, boolean isChanged) {
        // Storing either value creates the key, and isBenutzerRegistered treats the mere presence
        // of that key as registered.
        prefs.edit().putBoolean(KEY_REG_ID_CHANGED + loginName, isChanged).apply();
    }

    /**
     * @return THE URL for the bankcode or null, if no url found.
     */
    public String getAccountAlarmUrl(String bankCode) {
        // Sanity checks.
        if (bankCode == null) {
            // A null bank code throws. An unknown bank code returns null, which
            // requestAccountAlarmSupport skips.
            throw new IllegalArgumentException("params null");
        }

        return URLS.get(bankCode);
    }

    String getLoginMessage(Integer status) {
        return LOGIN_RETURN_CODES.get(status);
    }

    /**
     * Hint: Only supports one record per bankcode.
     *
     * @param response Response whose corresponding request's protocolVersion is saved
     *                 for the requested bankcode, unless it has an error.
     */
    void saveProtocolVersion(GetInstituteInformationResponse response) {
        // A null or errored response leaves any existing entry as it is; otherwise the request's
        // version replaces the entry for that bank code.
        if (response != null && response.hasError() == false
                && response.getRequestedBankcode() != null) {
            bankcodeToProtocolVersionMap.put(
                    response.getRequestedBankcode(),
                    response.getCorrespondingRequest()
                            .getProtocolVersion());
        }
    }

    @Override
    public boolean setPreferencesFromBackupMap(Map<String, Object> backupDataMap) {
        // Restoring is delegated to PreferenceHelper and writes into the same preferences object
        // the other methods read.
        return PreferenceHelper.setPreferencesFromBackupMap(backupDataMap, Alarmer.getPrefs());
    }

    /**
     * Get the shared preferences where the account alarm data
     * is stored.
     * <p>
     * NOTE: use apply() or commit() if you finally edit the preferences!
     */
    public static SharedPreferences getPrefs() {
        // Opened once in MODE_PRIVATE and cached in the static field, which all later reads share.
        if (prefs == null) {
            SFApplication appContext = SFApplication.getInstance();

            prefs = appContext.getSharedPreferences(StringTable.get(11388),
                    Context.MODE_PRIVATE);
        }
        synchronized (prefs) {
            return prefs;

        }
    }

    @Override
    public Map<String, ?> getAllPreferences() {
        prefs = Alarmer.getPrefs();

        return prefs.getAll();
    }

    public void setSendRegIdChangedRequest(boolean isSent) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_SET_REG_ID_CHANGED, isSent);
        editor.apply();
    }

    public boolean shouldSendRegIdChangedRequest() {
        return prefs.getBoolean(KEY_SET_REG_ID_CHANGED, false);
    }

    /**
     * Marks every registered user of DataManager as having a changed registration ID, then clears
     * the pending-request flag.
     */
    public void setSendRegIdChanged() {
        for (Benutzer benutzer : DataManager.getInstance().mBenutzer) {
            if (isBenutzerRegistered(benutzer.getLoginName())) {
                setRegIdChanged(benutzer.getLoginName(), true);
            }
        }
        setSendRegIdChangedRequest(false);
    }

    public boolean isBenutzerRegistered(String loginName) {
        // Presence of the key counts as registered, whatever boolean it holds.
        return prefs.contains(Alarmer.KEY_REG_ID_CHANGED + loginName);
    }

    /**
     * Requests the institute information for every bankcode of the users.
     */
    public void requestAccountAlarmSupport() {
        // Without any users, nothing is requested.
        if (DataManager.getInstance().mBenutzer != null
                && DataManager.getInstance().mBenutzer.size() != 0) {

            // Für alle Startparameter charakteristische Objekte.
            final Set<String> bankleitzahlen = new HashSet<String>();
            final List<Request> allHttpRequests = new ArrayList<Request>();

            // Erzeuge Request-Objekte.
            for (final Benutzer benutzer : DataManager.getInstance().mBenutzer) {
                // The set removes duplicate bank codes. For example, three users with this rzId,
                // two of whom share a bank code, produce two requests.
                if (benutzer.getRzId() == RZ_ID_FI  //
                        && !bankleitzahlen.contains(benutzer.getBankCodeNumber())) {
                    bankleitzahlen.add(benutzer.getBankCodeNumber());

                    GetInstituteInformationRequest request = new GetInstituteInformationRequest();
                    request.setBankcode(benutzer.getBankCodeNumber());
                    // A bank code seen for the first time gets the latest version stored as its
                    // default.
                    request.setProtocolVersion(getProtocolVersionForBankcode(benutzer.getBankCodeNumber()));
                    allHttpRequests.add(request);
                }
            }

            // Starte einen seperate Task für jeden Request.
            for (final Request request : allHttpRequests) {
                String url = this.getAccountAlarmUrl(((GetInstituteInformationRequest) request)
                        .getBankcode());
                // A bank code with no configured URL gets no task.
                if (url == null) {
                    continue;
                }
                AlarmRequestAsyncTask alarmTask = AlarmRequestAsyncTask
                        .createDefaultInstance(url);

                alarmTask
                        .setProtocolBuilder(BankingApplication.getInstance()
                                .getProtocolBuilder()
                                .setType(Protocol.Model.TYPE.ALARMER)
                                .setName(BankingApplication
                                        .getContext()
                                        .getString(
                                                R.string.protocol_name_alarmer_institute_info)));

                // Each task gets its own one-element list, so its handler sees only the request it
                // sent.
                final List<Request> httpRequests = new ArrayList<Request>();
                httpRequests.add(request);

                final Handler alarmHandler = new AlarmInstituteInfoHandler(
                        alarmTask, httpRequests);
                alarmTask.setPostHandler(alarmHandler);
                alarmTask.setParams(new Request[]{request});
                // The call only queues the task; the handler runs later, when the task posts its
                // result.
                SFApplication.getAsyncTaskCoordinator().enqueue(alarmTask);
            }
        }
    }

    private static class AlarmInstituteInfoHandler extends Handler {
        private final AlarmRequestAsyncTask task;
        private final List<Request> requests;

        AlarmInstituteInfoHandler(final AlarmRequestAsyncTask task, final List<Request> requests) {
            this.task = task;
            this.requests = requests;
        }

        /**
         * Passes every institute information response of the task to {@link PushUtils}.
         */
        @Override
        public void handleMessage(Message msg) {
            // A null result means there is nothing to process.
            List<Response> responseList = task.getResult();
            if (responseList == null) {
                return;
            }

            int requestPosition = 0;
            for (Response responseGeneralized : responseList) {
                if (responseGeneralized == null) {
                    continue;
                }
                if (responseGeneralized instanceof GetInstituteInformationResponse) {
                    Response response = responseGeneralized;
                    GetInstituteInformationRequest request =
                            (GetInstituteInformationRequest) requests.get(requestPosition);

                    // Only institute-information responses reach PushUtils; other response types
                    // are ignored.
                    PushUtils.getInstance().processInstituteInformationResponse(
                            (GetInstituteInformationResponse) response);
                }
                requestPosition++;
            }
        }
    }

    /**
     * Get associated protocol version to bankcode/routing-number.
     * Will return {@link ProtocolVersion#getLatestVersion()} if no associated protocol version
     * exists.
     *
     * @param routingNumber bankcode/routing-number by which to associate
     * @return protocol version for routing number
     */
    public ProtocolVersion getProtocolVersionForBankcode(String routingNumber) {
        // The default is written into the map, so later calls return the same entry. The map is
        // static and in memory only, so it is empty again after a process restart.
        if (bankcodeToProtocolVersionMap.containsKey(routingNumber) == false) {
            bankcodeToProtocolVersionMap.put(routingNumber, ProtocolVersion.getLatestVersion());
        }
        return bankcodeToProtocolVersionMap.get(routingNumber);
    }

    public String getGcmRegistrationToken() {
        return GcmManager.getInstance().getGcmRegistrationToken();
    }

}
