/*
 * Central singleton behind the handy2handy features. init takes the persistence, banking, push and
 * feature providers from a repository object and builds the shared service client plus the sync,
 * participant-info and client-configuration managers, so init must run before the other methods
 * are used. Each server request method wraps the shared service in a new async task and reports
 * only through the caller's callback. Registration, phone number, selected bank account id,
 * transactions and payment info are stored by the persistence provider, while bank accounts come
 * from the banking provider. The four repositories are created lazily on first access, and the
 * server warning and contact-list flag exist only in memory.
 */
package com.jaldavik.mobile.android.handy2handy;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.jaldavik.mobile.android.base.app.FeatureManager;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.ccm.ClientConfigurationManager;
import com.jaldavik.mobile.android.handy2handy.ccm.ClientConfigurationManagerImpl;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceAsyncTask;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceException;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceImpl;
import com.jaldavik.mobile.android.handy2handy.communication.VersionHeader;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.TransactionResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.UpdateNotificationTargetResponse;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.Participant;
import com.jaldavik.mobile.android.handy2handy.model.PaymentInfo;
import com.jaldavik.mobile.android.handy2handy.model.Registration;
import com.jaldavik.mobile.android.handy2handy.model.STATUS;
import com.jaldavik.mobile.android.handy2handy.model.ServerWarningEntity;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.model.TransactionContainer;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;
import com.jaldavik.mobile.android.handy2handy.repositories.ClientConfigurationRepositoryImpl;
import com.jaldavik.mobile.android.handy2handy.repositories.ContactRepository;
import com.jaldavik.mobile.android.handy2handy.repositories.KwittEventRepository;
import com.jaldavik.mobile.android.handy2handy.repositories.KwittImageRepository;
import com.jaldavik.mobile.android.handy2handy.repositories.TransactionRepository;
import com.jaldavik.mobile.android.handy2handy.utils.PhoneNumberUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import app.strings.StringTable;

/**
 * handy2handy Manager for pay and receive money
 */
public class GiroPayManagerImpl implements GiroPayManager {

    private static final String TAG = LogUtils.getLogTag(GiroPayManagerImpl.class);
    /**
     * Created lazily by getInstance; the field only says an object exists, so isInitialized also
     * checks the state that init sets.
     */
    private static GiroPayManagerImpl instance;
    private Context context;
    /**
     * Set only by init, and only when init gets a non-null repository object; most reads and
     * writes of local data go through it.
     */
    private IH2HPersistenceProvider persistanceProvider;
    private IBankingProvider bankingProvider;
    private IGcmProvider gcmProvider;
    private FeatureManager featureManager;
    private SyncManager syncManager;
    private ParticipantInfoManager participantInfoManager;
    private Handy2HandyServiceImpl handy2HandyService;
    /**
     * Kept only in memory with the default false, so it resets with every new process.
     */
    private boolean showOnlyRegisteredContactsInFullContactList;
    private KwittImageRepository imageRepository;
    private KwittEventRepository kwittEventRepository;
    private ContactRepository contactRepository;
    private TransactionRepository transactionRepository;
    private ClientConfigurationManager clientConfigurationManager;
    /**
     * The most recent warning accepted by setWarningFromServer; its dismissed flag lives on this
     * object, so replacing the object also clears the dismissal.
     */
    private ServerWarningEntity warningFromServer;

    /**
     * Returns the singleton instance, creating it on first use.
     *
     * @return Singleton instance
     */
    public static GiroPayManagerImpl getInstance() {
        // The check and the assignment are not synchronized, so the first call should happen on
        // one thread, normally during startup before init.
        if (instance == null)
            instance = new GiroPayManagerImpl();
        return instance;
    }

    public static boolean isInitialized() {
        // True only after init has run with a non-null context and with a repository object whose
        // persistence provider is non-null; getInstance alone never makes this true.
        return instance != null && instance.context != null && instance.persistanceProvider != null;
    }

    @Override
    public void sendEnqueuedData() {
        // The registration is read once and passed to both senders, so events and confirmations go
        // out under the same participant; a null registration is passed through unchanged.
        final Registration registration = getRegistration();
        // Getting the repository through the lazy getter creates it with its image repository on
        // the first call.
        final KwittEventRepository kwittAssets = getKwittEventRepository();
        kwittAssets.sendEnqueuedData(registration);
        getTransactionRepository().sendEnqueuedConfirmations(registration);
    }

    /**
     * The PackageInfoProvider can be used to provide version info of the generating package
     */
    public interface PackageInfoProvider {
        int getVersionCode();

        String getVersionName();

        String getProductId();
    }

    /**
     * Initialize the API with a context, all needed provider which registered in the
     * repository object and some Strings. in the package info provider.
     *
     * @param context      application context
     * @param repo         repository with all data which the API needs
     * @param infoProvider parameters from the generating package. See 'GiroPayManagerImpl.PackageInfoProvider'
     *                     for more details
     */
    public void init(Context context, IProviderRepo repo, PackageInfoProvider infoProvider) {
        // The context is stored even when repo is null, but isInitialized still reports false in
        // that case because the persistence provider stays unset.
        this.context = context;
        if (repo != null) {
            // When repo is null these four fields keep their previous values (null on a fresh
            // instance), and the managers built below receive that value.
            this.persistanceProvider = repo.getPersistenceProvider();
            this.bankingProvider = repo.getBankingProvider();
            this.gcmProvider = repo.getGcmProvider();
            this.featureManager = repo.getFeatureManager();
        }

        final long versionNumber = infoProvider.getVersionCode();
        final String versionString = infoProvider.getVersionName();
        final String productId = infoProvider.getProductId();
        VersionHeader versionHeader = new VersionHeader(StringTable.get(18337), productId, versionNumber, versionString);

        // The service must exist before the client-configuration manager is built, because that
        // manager is given this instance; repositories created later also capture the service that
        // is current at their creation.
        handy2HandyService = new Handy2HandyServiceImpl(versionHeader);
        // The sync, participant-info and configuration managers are rebuilt on every init call,
        // whereas already created repositories are kept.
        syncManager = new DeltaSyncManager(persistanceProvider);
        participantInfoManager = new ParticipantInfoManager(persistanceProvider, this);

        clientConfigurationManager = new ClientConfigurationManagerImpl(new ClientConfigurationRepositoryImpl(persistanceProvider), handy2HandyService);
    }

    @Override
    public boolean isHandy2HandyBankAccountAvailable() {

        // Returns true as soon as any listed account passes the provider's isDkhhuAccount check;
        // an empty list gives false.
        for (KwittBankAccount bankAcc : getDkhhvBankAccounts()) {

            if (bankingProvider.isDkhhuAccount(bankAcc)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isRegisteredBankAccountStillAvailable() {

        KwittBankAccount registeredAcc = getActualBankAccount();
        List<KwittBankAccount> allAccounts = getDkhhvBankAccounts();

        // Without a stored account id that matches a listed account there is nothing to look for,
        // so the result is false.
        if (registeredAcc == null) {
            return false;
        }

        for (KwittBankAccount bankAccount : allAccounts) {
            // Accounts are matched by numeric id only. On a match the registration name may be
            // synced to the account owner as a side effect before returning true.
            if (bankAccount.getId() == registeredAcc.getId()) {
                updateOwnerIfNeccessary(registeredAcc);
                return true;
            }
        }

        return false;
    }

    /**
     * The name is synced only when the registration, the account and both names are present and
     * the two non-empty names differ, for example a stored name A and an owner B.
     */
    private void updateOwnerIfNeccessary(KwittBankAccount registeredAcc) {
        final Registration registration = getRegistration();
        if (registration != null && registeredAcc != null && !StringUtils.isNullOrEmpty(registration.getName())
                && !StringUtils.isNullOrEmpty(registeredAcc.getOwner())
                && !registration.getName().equals(registeredAcc.getOwner())) {
            // The in-memory registration gets the new name at once, but it is persisted only in
            // the success callback. After an error the stored name stays old, so the next
            // availability check sends the update again.
            registration.setName(registeredAcc.getOwner());
            ServiceResponseCallbacks callback = new ServiceResponseCallbacks() {
                @Override
                public void onServicePostExecute(BaseResponse result) {
                    setRegistration(registration);
                }

                @Override
                public void onError(Handy2HandyServiceException e) {
                    // do nothing here.
                }
            };
            // The last argument asks for the phone hash to be updated along with the participant
            // data.
            updateParticipantRequest(callback, registration, registeredAcc, true);
        }
    }

    @Override
    public boolean isSmsTanWarningNeeded(KwittBankAccount bankAccount) {
        return bankingProvider.isSmsTanWarningNeeded(bankAccount);
    }

    @Override
    public List<KwittBankAccount> getDkhhvBankAccounts() {
        return bankingProvider.getDkhhuAndDkhhvAccounts();
    }

    @Override
    public boolean isSmsCodeFormatValid(String smsCode) {
        // Spaces are removed before matching, and Pattern.matches must cover the whole string. For
        // example "12 34" becomes "1234" and is valid, "12345" and "12a4" are not, and null gives
        // false.
        if (smsCode != null) {
            smsCode = smsCode.replace(" ", "").trim();
            return Pattern.matches("[0-9]{4}", smsCode);
        }
        return false;
    }

    @Override
    public void validatePhoneNumberRequest(ServiceResponseCallbacks callback, String phoneNumber) {
        // Every request method builds a fresh task object around the shared service and the
        // caller's callback and executes exactly one inner task on it. Results and errors reach
        // the caller only through that callback, never as a return value.
        Handy2HandyServiceAsyncTask task = new Handy2HandyServiceAsyncTask(handy2HandyService, callback);
        task.execute(task.new ValidateTask(phoneNumber));
    }

    @Override
    public void registerParticipantRequest(ServiceResponseCallbacks callback, String phoneNumber, Registration registration, boolean skipSmsValidation) {
        Handy2HandyServiceAsyncTask task = new Handy2HandyServiceAsyncTask(handy2HandyService, callback);
        task.execute(task.new RegisterParticipantTask(phoneNumber, registration, skipSmsValidation));
    }

    @Override
    public void updatePhoneHashRequest(ServiceResponseCallbacks callback, String code, Registration registration, boolean skipSmsValidation) {
        Handy2HandyServiceAsyncTask task = new Handy2HandyServiceAsyncTask(handy2HandyService, callback);
        task.execute(task.new UpdatePhoneHashTask(code, registration, skipSmsValidation));
    }

    @Override
    public void deleteParticipantRequest(ServiceResponseCallbacks callback, Registration registration) {
        Handy2HandyServiceAsyncTask task = new Handy2HandyServiceAsyncTask(handy2HandyService, callback);
        task.execute(task.new DeleteParticipantTask(registration));
    }

    @Override
    public void updateParticipantRequest(ServiceResponseCallbacks callback, Registration registration, KwittBankAccount bankAccount, boolean updatePhoneHash) {
        Handy2HandyServiceAsyncTask task = new Handy2HandyServiceAsyncTask(handy2HandyService, callback);
        task.execute(task.new UpdateParticipantTask(registration, bankAccount, updatePhoneHash));
    }

    @Override
    public void updateParticipantNotificationTargetRequest(ServiceResponseCallbacks callback, Registration registration) {
        Handy2HandyServiceAsyncTask task = new Handy2HandyServiceAsyncTask(handy2HandyService, callback);
        task.execute(task.new UpdateNotificationTargetTask(registration));
    }

    @Override
    public void updateContactPaymentInfo(final ServiceResponseCallbacks callback, final Registration registration, final H2HContact contact) {
        Handy2HandyServiceAsyncTask task = new Handy2HandyServiceAsyncTask(handy2HandyService, callback);
        task.execute(task.new UpdateContactPaymentInfoTask(registration, contact));
    }

    @Override
    public void syncContactsRequest(ServiceResponseCallbacks callback, Registration registration, List<H2HContact> contacts) {
        Handy2HandyServiceAsyncTask task = new Handy2HandyServiceAsyncTask(handy2HandyService, callback);
        task.execute(task.new SyncContactsTask(registration, contacts));
    }

    @Override
    public void createTransactionRequest(ServiceResponseCallbacks callback, Registration sender,
                                         Transaction transaction, TransactionMessage message) {
        Handy2HandyServiceAsyncTask task = new Handy2HandyServiceAsyncTask(handy2HandyService, callback);
        task.execute(task.new CreateTransactionTask(sender, transaction, message));
    }

    @Override
    public void replyTransactionMessageRequest(ServiceResponseCallbacks callback, Registration sender,
                                               Transaction transaction, TransactionMessage message) {
        Handy2HandyServiceAsyncTask task = new Handy2HandyServiceAsyncTask(handy2HandyService, callback);
        task.execute(task.new ReplyTransactionMessageTask(sender, transaction, message));
    }

    @Override
    public void getNewData(ServiceResponseCallbacks callback, Participant self, long syncTimestamp) {
        Handy2HandyServiceAsyncTask task = new Handy2HandyServiceAsyncTask(handy2HandyService, callback);
        task.execute(task.new GetNewDataTask(self, syncTimestamp));
    }

    @Override
    public void lookupParticipantInfo(ServiceResponseCallbacks callback, Registration requestingNode, List<String> participantGooglelookupKeys) {
        Handy2HandyServiceAsyncTask task = new Handy2HandyServiceAsyncTask(handy2HandyService, callback);
        task.execute(task.new LookupParticipantInfoTask(requestingNode, participantGooglelookupKeys));
    }

    @Override
    public SyncManager getTransactionSyncManager() {
        return this.syncManager;
    }

    @Override
    public ParticipantInfoManager getParticipantInfoManager() {
        return this.participantInfoManager;
    }

    @Override
    public String getPhoneNumber() {
        // A database failure is reported as a null phone number, which callers cannot tell apart
        // from a number that was never stored.
        try {
            return persistanceProvider.getPhoneNumber();
        } catch (SFSQLiteException e) {
            return null;
        }
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        try {
            // A database failure is swallowed here, so the caller gets no signal that the number
            // was not stored.
            persistanceProvider.setPhoneNumber(phoneNumber);
        } catch (SFSQLiteException e) {
        }
    }

    @Override
    public boolean hasRegistration() {
        return getRegistration() != null;
    }

    @Override
    public Registration getRegistration() {
        try {
            // Registrations are stored per product key, which is read from the app's string
            // resources; this is why context must be set by init before this call.
            final String productKey = context.getResources().getString(R.string.h2h_product_id);
            return persistanceProvider.getRegistration(productKey);
        } catch (SFSQLiteException e) {
            return null;
        }
    }

    @Override
    public void setRegistration(Registration registration) {
        try {
            // Saving comes first so that refreshClientConfiguration, which reads the registration
            // back from persistence, works with the new data.
            persistanceProvider.saveRegistration(registration);
            refreshClientConfiguration();
        } catch (SFSQLiteException e) {
            // Unlike the getters, a failed save is not hidden: it becomes an unchecked
            // IllegalStateException that the caller must expect.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public KwittBankAccount getActualBankAccount() {
        KwittBankAccount actualAccount = null;
        for (KwittBankAccount bankAccount : getDkhhvBankAccounts()) {
            try {
                // The stored id is read for each listed account. An account whose id cannot be
                // read is skipped, and the result is null when nothing matches or the list is
                // empty.
                long id = persistanceProvider.getBankAccountId();
                if (bankAccount.getId() == id) {
                    actualAccount = bankAccount;
                    break;
                }
            } catch (SFSQLiteException e) {
                // do nothing
            }
        }
        return actualAccount;
    }

    @Override
    public KwittBankAccount getBankAccountById(long id) {
        KwittBankAccount actualAccount = null;
        for (KwittBankAccount bankAccount : getDkhhvBankAccounts()) {
            if (bankAccount.getId() == id) {
                actualAccount = bankAccount;
                break;
            }
        }
        return actualAccount;
    }

    @Override
    public KwittBankAccount getBankAccountByAccountNumber(String accountNumber) {
        KwittBankAccount actualAccount = null;
        for (KwittBankAccount bankAccount : getDkhhvBankAccounts()) {
            // The stored account number is compared by equals with the argument; the first match
            // wins and null is returned when none matches.
            if (bankAccount.getAccountNumber().equals(accountNumber)) {
                actualAccount = bankAccount;
                break;
            }
        }
        return actualAccount;
    }

    @Override
    public KwittBankAccess getAccessForBankAccount(KwittBankAccount bankAccount) {
        return bankingProvider.getAccessForAccount(bankAccount);
    }

    @Override
    public void setBankAccountId(long id) {
        try {
            persistanceProvider.setBankAccountId(id);
        } catch (SFSQLiteException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void updateGCMTokenOncePerDay() {

        // Without a registration and a matching bank account there is no participant to update, so
        // nothing is sent and no date is recorded.
        if (!hasRegistration() || getActualBankAccount() == null) {
            return;
        }

        final SharedPrefs sharedPrefs = SharedPrefs.getInstance(context);
        // The day-only pattern truncates both dates to midnight, so an update stored at any
        // earlier time today compares equal to the current date and stops the method.
        final DateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // A pending token change skips the daily limit so that a new or previously failed token is
        // sent on the next call.
        final boolean keyChanged = sharedPrefs.load("KEY_GCM_REG_TOKEN_CHANGED", false);

        if (!keyChanged) {
            try {
                // When no date has been stored yet, the default empty string cannot be parsed. The
                // resulting ParseException is ignored and the update goes ahead.
                Date dateOfLastUpdate = df.parse(sharedPrefs.load("UPDATE_GCM_TOKEN_DATE", ""));
                Date currentDate = df.parse(df.format(new Date()));
                if (dateOfLastUpdate.compareTo(currentDate) >= 0) {
                    // we have already tried to update the key today
                    // won't try again
                    return;
                }
            } catch (ParseException ignored) {

            }
        }

        // The token is read from shared preferences and may be null if none was stored; it is
        // written into the notification target as is.
        final String deviceToken = sharedPrefs.load("KEY_GCM_REG_TOKEN", null);
        final Registration registration;

        try {
            final String productKey = context.getString(R.string.h2h_product_id);
            // The registration is loaded directly from persistence instead of through
            // getRegistration, so a database error here skips the whole update without sending
            // anything.
            registration = GiroPayManagerImpl.getInstance().getPersistanceProvider().getRegistration(productKey);
            if (registration != null && registration.getNotificationTarget() != null) {
                registration.getNotificationTarget().setDeviceToken(deviceToken);
            }

            ServiceResponseCallbacks callback = new ServiceResponseCallbacks() {
                @Override
                public void onServicePostExecute(BaseResponse result) {
                    if (result instanceof UpdateNotificationTargetResponse) {
                        UpdateNotificationTargetResponse response = (UpdateNotificationTargetResponse) result;
                        // Only a processible response records today's date, which limits
                        // successful updates to one per day.
                        if (response.isProcessible()) {
                            // successfully updated token, and the token has been accepted and updated on the server side
                            // don't try again for today
                            sharedPrefs.store("UPDATE_GCM_TOKEN_DATE", df.format(new Date()));
                            try {
                                GiroPayManagerImpl.getInstance().getPersistanceProvider().saveRegistration(registration);
                                sharedPrefs.store("KEY_GCM_REG_TOKEN_CHANGED", false);
                            } catch (SFSQLiteException ignore) {
                            }
                        } else if (response.getHttpResponseCode() == 400) {
                            // token is rejected by server
                            try {
                                GiroPayManagerImpl.getInstance().getPersistanceProvider().saveRegistration(registration);
                                sharedPrefs.store("KEY_GCM_REG_TOKEN_CHANGED", false);
                            } catch (SFSQLiteException ignore) {
                            }
                        } else {
                            // some exception occurred, will try again.
                            sharedPrefs.store("KEY_GCM_REG_TOKEN_CHANGED", true);
                        }
                    }
                }

                @Override
                public void onError(Handy2HandyServiceException e) {
                    // A transport error stores true under a key taken from the string table, not
                    // under the literal key used in the other branches.
                    SharedPrefs.getInstance(context).store(StringTable.get(17431), true);
                }
            };

            updateParticipantNotificationTargetRequest(callback, registration);

        } catch (SFSQLiteException ignore) {
        }
    }

    @Override
    public boolean isSparkassenBankAccount(KwittBankAccount bankAccount) {
        return bankingProvider.isSparkassenBankAccount(bankAccount);
    }

    @Override
    public KwittBankAccount getBankAccountFromViewPager(List<KwittBankAccount> bankAccountList, ViewPager viewPager) {
        // The list must be in the same order as the pager's pages; a current index outside the
        // list raises IndexOutOfBoundsException.
        return bankAccountList.get(viewPager.getCurrentItem());
    }

    /**
     * returns the phone number in standard format
     * on failure null is returned
     *
     * @param phoneNumber phone number
     * @return number in standard format or null on failure
     */
    @Override
    public String convertPhoneNumberToStandard(String phoneNumber) {
        try {
            return PhoneNumberUtils.convertPhoneNumberToStandard(phoneNumber);
        } catch (PhoneNumberUtils.NumberConversionException e) {
            return null;
        }
    }

    @Override
    public IH2HPersistenceProvider getPersistanceProvider() {
        return persistanceProvider;
    }

    @Override
    public IBankingProvider getBankingProvider() {
        return bankingProvider;
    }

    @Override
    public void setBankingProvider(IBankingProvider bankingProvider) {
        this.bankingProvider = bankingProvider;
    }

    @Override
    public IGcmProvider getGcmProvider() {
        return gcmProvider;
    }

    @Override
    public FeatureManager getFeatureManager() {
        return featureManager;
    }

    // bankId: Region - LoginName - IBAN or account number
    @Override
    public String createBankId(KwittBankAccount bankAccount, KwittBankAccess bankAccess) {
        // The IBAN is preferred; when it is null or empty the account number is used in its place.
        final String IBAN;
        if (bankAccount.getIban() != null && !bankAccount.getIban().isEmpty()) {
            IBAN = bankAccount.getIban();
        } else {
            IBAN = bankAccount.getAccountNumber();
        }
        final String region = GiroPayManagerImpl.getInstance().getBankingProvider().getBankRegionForAccess(bankAccess);
        // Any missing part gives null, so no partial id is ever built.
        if (IBAN == null || IBAN.isEmpty() || region == null || region.isEmpty()
                || bankAccess.getLoginName() == null || bankAccess.getLoginName().isEmpty()) {
            return null;
        } else {
            // The parts are joined without separators in the order region, login name, account
            // part; for example the parts "R", "L" and "DE1" give "RLDE1".
            return region + bankAccess.getLoginName() + IBAN;
        }
    }

    @Override
    public void executeHbciTransaction(TransactionContainer container, HbciCallback callback, boolean syncVariables) {
        bankingProvider.executeKwittHbciTransaction(container, callback, syncVariables);
    }

    @Override
    public void executeSms2PushTanMigration(Context currentContext) {
        // The migration and the two checks below need the account selected for this participant;
        // when none is found the migration does nothing and the checks return false.
        final KwittBankAccount bankAccount = getActualBankAccount();
        if (bankAccount != null) {
            bankingProvider.executeSms2PushTanMigration(currentContext, bankAccount);
        }
    }

    @Override
    public boolean hasMobileTanConfigured() {
        final KwittBankAccount bankAccount = getActualBankAccount();
        if (bankAccount != null) {
            return bankingProvider.hasMobileTanConfigured(bankAccount);
        }
        return false;
    }

    @Override
    public boolean supportsPushTanMigration() {
        final KwittBankAccount bankAccount = getActualBankAccount();
        if (bankAccount != null) {
            return bankingProvider.supportsPushTanMigration(bankAccount);
        }
        return false;
    }

    @Override
    public void makeRecentContactsVisibleOnNewTransaction(List<Transaction> transactions) {
        final List<String> recentIds = new ArrayList<String>();

        // A registration must exist, because its id is read for every transaction to find the
        // other party.
        for (Transaction t : transactions) {
            final String id = t.getOtherId(getRegistration().getId());
            // Empty or missing ids are skipped and duplicates are dropped, while first-seen order
            // is kept; for example other ids a, b, a give a single call with [a, b].
            if (id != null && !id.isEmpty() && !recentIds.contains(id)) {
                recentIds.add(id);
            }
        }

        final String[] parameter = new String[recentIds.size()];
        recentIds.toArray(parameter);
        persistanceProvider.setShowInRecentsAgainFor(parameter);
    }

    @Override
    public void sendUnsentTransactions(final KwittStartScreenActivity.SendTransactionCallbacks callback) {
        // Loads every transaction that the persistence query marks as unsent.
        final List<Transaction> unsentTransactions = persistanceProvider.getAll(persistanceProvider.load(IH2HPersistenceProvider.QUERY.TRANSACTION_UNSENT), IH2HPersistenceProvider.TYPE.TRANSACTION);

        if (unsentTransactions.size() == 0) {
            // With nothing to send, the callback is told about success right away. Otherwise it is
            // called once for each transaction passed on to requestCreateTransaction.
            callback.onSuccess();
        } else {
            // The age limit is checked against the banking provider's NTP-corrected time instead
            // of the device clock.
            final long currentTimeInMs = GiroPayManagerImpl.getInstance().getBankingProvider().getNtpCorrectedTimeStamp();

            for (Transaction transaction : unsentTransactions) {
                long deltaInSeconds = (currentTimeInMs - transaction.getTimestamp()) / 1000L;
                // The limit is 21 days, which is 1,814,400 seconds. A transaction that is 22 days
                // old (1,900,800 seconds) is only marked SENT and saved, with no request and no
                // callback.
                if (deltaInSeconds > (21L * 24L * 60L * 60L)) {
                    // too old, no longer valid
                    transaction.setStatus(STATUS.SENT);
                    persistanceProvider.saveTransaction(transaction);
                } else {
                    requestCreateTransaction(callback, transaction);
                }
            }
        }
    }

    @Override
    public void requestCreateTransaction(final KwittStartScreenActivity.SendTransactionCallbacks callback, final Transaction transaction) {
        // The newest message is removed from the transaction and sent as its own argument, so the
        // request carries the transaction without that message.
        final TransactionMessage message = transaction.getLatestMessage();
        transaction.getMessages().remove(message);

        ServiceResponseCallbacks serviceCreateTransactionCallback = new ServiceResponseCallbacks.ErrorHandling() {
            @Override
            public void onSuccess(BaseResponse result) {
                TransactionResponse transactionResponse = (TransactionResponse) result;
                // An empty transaction list in the response saves nothing, but the caller's
                // callback is still told about success.
                if (!transactionResponse.getTransactions().isEmpty()) {
                    final Transaction persistedTransaction = transactionResponse.getTransactions().get(0);
                    final TransactionMessage persistedMessage = persistedTransaction.getLatestMessage();

                    // The server copy takes over the local database id of the message, so saving
                    // it writes to the existing local row instead of adding a new one.
                    persistedMessage.setDbId(message.getDbId());
                    // File data is copied from the local message whenever it has a file, because
                    // the data saved locally must come from there.
                    if (message.hasFile()) {
                        persistedMessage.setFileData(message.getFileData());
                    }
                    // Fields that the server does not send are taken over from the local
                    // transaction before the server copy replaces it in storage.
                    persistedTransaction.adoptFieldsNotSentFromServer(transaction);
                    persistanceProvider.saveTransaction(persistedTransaction);
                }
                // A null callback is allowed; the result is still persisted, just without
                // notification.
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(int httpStatusCode, BaseResponse result) {
                if (callback != null) {
                    callback.onError(httpStatusCode);
                }
            }
        };

        createTransactionRequest(
                serviceCreateTransactionCallback,
                getRegistration(),
                transaction,
                message);
    }

    @Override
    public void updateGoogleLookupKeysOnPersistedTransactions() {

        final Registration registration = GiroPayManagerImpl.getInstance().getRegistration();
        if (registration == null) {
            // nothing we can do here
            return;
        }

        final List<Transaction> transactionList = persistanceProvider.getAll(persistanceProvider.load(IH2HPersistenceProvider.QUERY.TRANSACTION_ALL), IH2HPersistenceProvider.TYPE.TRANSACTION);
        final String registrationId = registration.getId();

        final List<String> contactsToLoad = new ArrayList<String>();
        final Map<Transaction, String> transactionsToModify = new HashMap<Transaction, String>();

        for (Transaction transaction : transactionList) {
            // Transactions that already have a lookup key are left out of both the contact query
            // and the final save.
            if (!StringUtils.isNullOrEmpty(transaction.getGoogleLookUpKey())) {
                // already has a lookup key
                continue;
            }

            // Each other-party id is queued once for loading, while every transaction that has no
            // key is remembered with its id.
            final String otherId = transaction.getOtherId(registrationId);
            if (!contactsToLoad.contains(otherId)) {
                contactsToLoad.add(otherId);
            }
            transactionsToModify.put(transaction, otherId);
        }

        final String[] keysToLoad = new String[contactsToLoad.size()];
        contactsToLoad.toArray(keysToLoad);

        // All needed contacts are loaded with a single query by id instead of one query per
        // transaction.
        final List<H2HContact> contactsList = persistanceProvider.getAll(persistanceProvider.load(IH2HPersistenceProvider.QUERY.CONTACTS_BY_ID, keysToLoad), IH2HPersistenceProvider.TYPE.CONTACT);

        final Map<String, H2HContact> contactsMap = new HashMap<String, H2HContact>();
        for (H2HContact contact : contactsList) {
            contactsMap.put(contact.getId(), contact);
        }

        for (Map.Entry<Transaction, String> entry : transactionsToModify.entrySet()) {
            H2HContact contact = contactsMap.get(entry.getValue());
            // A transaction whose contact is not found keeps its missing key but is still saved
            // below together with the others.
            if (contact != null) {
                entry.getKey().setGoogleLookUpKey(contact.getGoogleLookUpKey());
            }
        }

        persistanceProvider.saveTransactions(new ArrayList<Transaction>(transactionsToModify.keySet()));

    }

    @Override
    public void deleteOldPaymentInfo() {
        final List<PaymentInfo> paymentInfos = persistanceProvider.getAll(persistanceProvider.load(IH2HPersistenceProvider.QUERY.PAYMENT_INFO_ALL), IH2HPersistenceProvider.TYPE.PAYMENT_INFO);
        // Both calendars start at the current time, and createdAt is reset for every entry by
        // setTimeInMillis, so one instance can be reused.
        final Calendar oldestValid = Calendar.getInstance();
        final Calendar createdAt = Calendar.getInstance();
        for (PaymentInfo paymentInfo : paymentInfos) {
            createdAt.setTimeInMillis(paymentInfo.getCreatedAt());
            createdAt.add(Calendar.MONTH, 12);
            // An entry is deleted once its creation time plus 12 months lies in the past. For
            // example an entry created 13 months ago is deleted, while one created 11 months ago
            // is kept.
            if (createdAt.before(oldestValid)) {
                persistanceProvider.deletePaymentInfo(paymentInfo.getDbId());
            }
        }
    }

    @Override
    public boolean isShowOnlyRegisteredContactsInFullContactList() {
        return showOnlyRegisteredContactsInFullContactList;
    }

    @Override
    public void setShowOnlyRegisteredContactsInFullContactList(boolean showOnlyRegisteredContactsInFullContactList) {
        this.showOnlyRegisteredContactsInFullContactList = showOnlyRegisteredContactsInFullContactList;
    }

    @Override
    public boolean isContactMe(H2HContact contact) {
        final Registration registration = GiroPayManagerImpl.getInstance().getRegistration();
        // The contact counts as the user when either its phone number or its id matches the
        // registration; a missing registration, contact, contact phone number or contact id gives
        // false.
        return (registration != null) && contact != null && (contact.getPhoneNumber() != null) && (contact.getId() != null) &&
                (registration.getPhoneNumber().equals(contact.getPhoneNumber()) ||
                        registration.getId().equals(contact.getId()));
    }

    @Override
    public H2HContact getOwnContact() {
        // Needs a stored registration, since its id, phone number and name are read without a null
        // check.
        final Registration registration = getRegistration();

        H2HContact contact = getContactRepository().resolveContact(registration.getId(), null);
        // When the repository has no contact for the user's own id, a new one is created and put
        // into the repository's cache.
        if (contact == null) {
            contact = new H2HContact();
            contact.setId(registration.getId());
            getContactRepository().putInCache(contact);
        }

        // A contact without a phone number is filled from the registration: the number, hashes
        // built from that number and the name. Contacts that already have a number keep their
        // data.
        if (contact.getPhoneNumber() == null) {
            contact.setPhoneNumber(registration.getPhoneNumber());
            contact.createHashes(registration.getPhoneNumber(), registration.getPhoneNumber());
            contact.setName(registration.getName());
        }

        return contact;
    }

    @Override
    public KwittBankAccount getBankAccountForIbanAndBic(final String iban, final String bic) {
        KwittBankAccount result = null;

        // Both arguments are dereferenced, so they must not be null. The loop does not stop at a
        // match, so the last matching account in the list is returned.
        for (KwittBankAccount acc : getDkhhvBankAccounts()) {
            if (iban.equals(acc.getIban()) && bic.equals(acc.getBic())) {
                result = acc;
            }
        }
        return result;
    }

    @Override
    public Handy2HandyServiceImpl getHandy2HandyService() {
        return handy2HandyService;
    }

    @Override
    public void setHandy2HandyService(Handy2HandyServiceImpl handy2HandyService) {
        // Repositories created before this call keep the service they were built with; only those
        // created afterwards get the new one.
        this.handy2HandyService = handy2HandyService;
    }

    @Override
    public KwittEventRepository getKwittEventRepository() {
        // The event repository is created on first use and linked to the image repository, which
        // is created at the same time if it does not exist yet.
        if (kwittEventRepository == null) {
            kwittEventRepository = new KwittEventRepository(getPersistanceProvider(), handy2HandyService);
            kwittEventRepository.setImageRepository(getKwittImageRepository());
        }
        return kwittEventRepository;
    }

    @Override
    public ContactRepository getContactRepository() {
        if (contactRepository == null) {
            contactRepository = new ContactRepository(getPersistanceProvider());
        }
        return contactRepository;
    }

    @Override
    public KwittImageRepository getKwittImageRepository() {
        if (imageRepository == null) {
            imageRepository = new KwittImageRepository(getPersistanceProvider(), handy2HandyService);
        }
        return imageRepository;
    }

    @Override
    public TransactionRepository getTransactionRepository() {
        if (transactionRepository == null) {
            transactionRepository = new TransactionRepository(getPersistanceProvider(), handy2HandyService);
        }
        return transactionRepository;
    }

    @Override
    public ClientConfigurationManager getClientConfigurationManager() {
        return clientConfigurationManager;
    }

    @Override
    public void refreshClientConfiguration() {
        // Nothing is refreshed until a registration is stored; setRegistration calls this after
        // every save.
        final Registration reg = getRegistration();
        if (reg != null) {
            clientConfigurationManager.refreshClientConfiguration(reg);
        }
    }

    @Override
    public String getServerWarningMessage() {
        // A warning is shown only while it is stored, not yet expired by the system clock and not
        // dismissed; otherwise null is returned.
        if (warningFromServer != null && warningFromServer.getExpiresOnTimeMs() > System.currentTimeMillis() && !warningFromServer.isDismissed()) {
            return warningFromServer.getMessage();
        } else {
            return null;
        }
    }

    @Override
    public void setWarningFromServer(ServerWarningEntity warningFromServer) {
        // A warning with the same message id as the current one is ignored, so a dismissal
        // survives repeated delivery of that warning, while a new id replaces the warning and
        // shows it again.
        if (this.warningFromServer == null || !this.warningFromServer.getMsgId().equals(warningFromServer.getMsgId())) {
            this.warningFromServer = warningFromServer;
        }
    }

    @Override
    public void setWarningMessageDismissed() {
        // Dismissal is kept only on the in-memory object, so it is lost when the process restarts.
        if (warningFromServer != null) {
            warningFromServer.setDismissed(true);
        }
    }
}
