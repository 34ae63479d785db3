/*
 * Wires up the banking app's singletons when the process starts: widget repositories, services,
 * the view-model factory, preloaded animations, the feature manager and the night mode. It also
 * prepares a login session each time initStart succeeds. initStart registers a LoginManager
 * listener whose afterDbOpen hook runs the ordered start-up of data, branding, caches and GiroPay,
 * and whose logout hooks fetch the logout page and trigger a backup. The data managers are created
 * once per process, guarded by AppStatus flags. When the start activity is destroyed,
 * cleanupMemory resets the per-session singletons and builds a new feature manager. Subclasses
 * supply the app identifier, the local feature configuration and an optional afterDbOpen hook.
 */
package com.jaldavik.smob.android.data;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieCompositionFactory;
import com.dynatrace.android.agent.Dynatrace;
import com.dynatrace.android.agent.conf.DynatraceConfigurationBuilder;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.jaldavik.mobile.android.ViewModelFactory;
import com.jaldavik.mobile.android.base.MenuDataManager;
import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.mobile.android.base.app.BaseGiroPayManager;
import com.jaldavik.mobile.android.base.app.FeatureManager;
import com.jaldavik.mobile.android.base.app.Foreground;
import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.app.PromonSaromService;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.app.SessionStore;
import com.jaldavik.mobile.android.base.data.AppVersionInfo;
import com.jaldavik.mobile.android.base.data.BrandingPreferences;
import com.jaldavik.mobile.android.base.data.CipherDbAdapter;
import com.jaldavik.mobile.android.base.data.DefaultFingerprintDbAdapter;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.BeraterDataInterface;
import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.interfaces.OnStatusChangedListener;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.interfaces.SfpContentInterface;
import com.jaldavik.mobile.android.base.lib.NtpClient;
import com.jaldavik.mobile.android.base.security.PromonManager;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset.IFAsset;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset.IFAssetTrackingInformation;
import com.jaldavik.mobile.android.base.sfchannel.service.SfcManager;
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager;
import com.jaldavik.mobile.android.base.widgets.RepositoryManager;
import com.jaldavik.mobile.android.cardcontrol.CardControlRepository;
import com.jaldavik.mobile.android.core.exchange.ExchangeProviderRepository;
import com.jaldavik.mobile.android.core.exchange.model.common.ExchangeType;
import com.jaldavik.mobile.android.core.vka.feedback.VkaTrackerUseCase;
import com.jaldavik.mobile.android.corporate.CreditRatingRepository;
import com.jaldavik.mobile.android.corporate.CustomerOnboardingRepository;
import com.jaldavik.mobile.android.exchange.HandleExchangeData;
import com.jaldavik.mobile.android.handy2handy.GiroPayManager;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.IBankingProvider;
import com.jaldavik.mobile.android.handy2handy.IGcmProvider;
import com.jaldavik.mobile.android.handy2handy.IH2HPersistenceProvider;
import com.jaldavik.mobile.android.handy2handy.IProviderRepo;
import com.jaldavik.mobile.android.handy2handy.utils.AttachmentUtils;
import com.jaldavik.mobile.android.lib.base.UcaServiceConnector;
import com.jaldavik.mobile.android.lib.base.pushtan.TanProviderBridgeImpl;
import com.jaldavik.mobile.android.nbf.NbfDependencies;
import com.jaldavik.mobile.android.notepad.NotepadRepositoryImpl;
import com.jaldavik.mobile.android.sfm.SfmFeatureServiceImpl;
import com.jaldavik.mobile.android.sfpcontent.SFPCache;
import com.jaldavik.mobile.android.sustainability.SustainabilityRepository;
import com.jaldavik.mobile.android.widgets.repositories.account.AccountsRepository;
import com.jaldavik.mobile.android.widgets.repositories.banner.BannerRepository;
import com.jaldavik.mobile.android.widgets.repositories.button.ButtonRepository;
import com.jaldavik.mobile.android.widgets.repositories.contact.ContactRepository;
import com.jaldavik.mobile.android.widgets.repositories.exchange.ExchangeRepository;
import com.jaldavik.mobile.android.widgets.repositories.pushtan.PushTanActivationRepository;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.TemporaryDownloads;
import com.jaldavik.smob.android.accountassistant.AccountAssistant;
import com.jaldavik.smob.android.alarm.AccountAlarmImpl;
import com.jaldavik.smob.android.alarm.AccountAlarmInterface;
import com.jaldavik.smob.android.alarm.AlarmServiceImpl;
import com.jaldavik.smob.android.app.LifecyclePrefServiceImpl;
import com.jaldavik.smob.android.branding.BrandingServiceImpl;
import com.jaldavik.smob.android.api.IUcaServiceConnector;
import com.jaldavik.smob.android.api.IUcaServiceConnectorProvider;
import com.jaldavik.smob.android.categorization.CategoryManager;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.data.model.JsonKeyValueEntity;
import com.jaldavik.smob.android.featuremanager.FeatureManagerConfig;
import com.jaldavik.smob.android.featuremanager.FeatureManagerImpl;
import com.jaldavik.smob.android.featuremanager.FeatureManagerRepositoryImpl;
import com.jaldavik.smob.android.h2h.DataProvider;
import com.jaldavik.smob.android.h2h.GcmProviderImpl;
import com.jaldavik.smob.android.inappreview.InAppReviewInitializer;
import com.jaldavik.smob.android.login.BackupTaskUiHelper;
import com.jaldavik.smob.android.login.LoginActivity;
import com.jaldavik.smob.android.login.LoginUseCaseSpecificException;
import com.jaldavik.smob.android.login.LoginViewModel;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.pushtan.ITanProviderBridge;
import com.jaldavik.smob.android.sendeprotokoll.ComProtocolBaseActivity;
import com.jaldavik.smob.android.utils.NotificationChannelUtils;
import com.jaldavik.smob.notepad.NotepadMessageFlagHandlerProvider;

import java.net.MalformedURLException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.koin.java.KoinJavaComponent;

import app.strings.NativeLibLoader;
import shield.PromonShield;
import sf.CustomBranding;
import app.strings.StringTable;

/**
 * Subclasses must supply getAppIdentifier and setupFeatureManagerLocalConfig. As the
 * ExchangeCallback registered in onCreate, it receives instant exchange requests and passes them
 * to handleExchangeData.
 */
public abstract class BankingApplication extends SFApplication implements ExchangeProviderRepository.ExchangeCallback {

    /**
     * cleanupMemory cancels any notification posted under this id when the start activity is torn
     * down.
     */
    public static final int NOTIFICATION_ID_CHANNEL_MESSAGE = 19000;

    /**
     * Set by setBeraterAssetRequestNeeded; executeBeraterAssetRequest reads it and clears it after
     * sending.
     */
    private boolean beraterAsserRequestNeeded;

    /**
     * Users marked through addAuthorisedUcaBenutzer. The set is emptied on every successful
     * initStart, so an authorisation never carries over into a new start. Lookups depend on
     * Benutzer's equals and hashCode.
     */
    private final Set<Benutzer> ucaAuthorisedBenutzer = new HashSet<>();

    /**
     * Both listeners are optional. Null means the feature is absent, and afterDbOpen and the reset
     * methods check for null before use.
     */
    private SfpContentInterface sfpContentListener = null;
    private BeraterDataInterface beraterDatenListener = null;

    /**
     * Assigned only inside initDataManagers, so it is null until the first successful initStart.
     */
    private PrepaidManager prepaidManager;

    private AccountAlarmImpl accountAlarm;
    private FeatureManager featureManager;
    /**
     * Filled lazily by initGiroPayManagerIfNotInitialized and not replaced afterwards.
     */
    private GiroPayManagerImpl giroPayManager;
    private AppDerivativeConfig appDerivativeConfig;
    private HandleExchangeData handleExchangeData;
    private ITanProviderBridge pushTanBridge;
    private ViewModelProvider.Factory viewModelFactory;
    /**
     * Created in onCreate from the stored NTP offset; fetchAndStoreNtpTime updates the offset
     * after login.
     */
    private NtpCorrectedTimestampProvider timestampProvider;

    /**
     * Builds a new UcaServiceConnector on every call; nothing is cached.
     */
    private final IUcaServiceConnectorProvider ucaServiceConnectorProvider = new IUcaServiceConnectorProvider() {
        @Override
        public IUcaServiceConnector getUcaServiceConnector() {
            return (IUcaServiceConnector) new UcaServiceConnector();
        }
    };

    static {
        // Runs once when the class is loaded, before any instance code, so what it loads is ready
        // before onCreate.
        NativeLibLoader.init();
    }

    /**
     * Casts the base singleton, so a registered application that is not a BankingApplication
     * throws ClassCastException here.
     */
    public static BankingApplication getInstance() {
        return (BankingApplication) SFApplication.getInstance();
    }

    /** The older screens' component: contacts, feature flags, card control. */
    public static sf.AppComponent appComponent() {
        return sf.AppComponent.INSTANCE;
    }

    /**
     * Returns null until initDataManagers has run.
     */
    public PrepaidManager getPrepaidManager() {
        return this.prepaidManager;
    }


    public CategoryManager getCategoryManager() {
        return CategoryManager.getInstance();
    }

    /** The app's switches for the banking screens. */
    public BankingConfiguration getConfiguration() {
        // A new BankingConfiguration is built on each call instead of a cached one.
        return new BankingConfiguration(this);
    }

    public CustomBranding getCustomBranding() {
        return new CustomBranding(this);
    }

    private sf.SmsPushHelper smsPushHelper;

    /** The offer to move from mobile TAN to pushTAN, one for the app. */
    public synchronized sf.SmsPushHelper getSmsPushHelper() {
        // Synchronized lazy creation, so concurrent callers still share one instance.
        if (smsPushHelper == null) {
            smsPushHelper = new sf.SmsPushHelper();
        }
        return smsPushHelper;
    }

    /**
     * Like getNotifications and getCustomBranding, this returns a new object on every call.
     */
    public sf.SmsPushSettings getSmsPushSettings() {
        return new sf.SmsPushSettings();
    }

    public sf.AppNotifications getNotifications() {
        return new sf.AppNotifications(this);
    }

    private sf.DashboardData dashboardData;

    /** The older dashboard's widget data, over the widget repositories. */
    public synchronized sf.DashboardData getDashboardData() {
        if (dashboardData == null) {
            // Built on the first call over the repository manager that onCreate fills, then
            // reused.
            dashboardData = new sf.DashboardData(getRepositoryManager());
        }
        return dashboardData;
    }

    /** Brings the app's branding up to date with the branding bank. */
    public void applyBranding() {
        ((IBrandingService) ServiceManager.getInstance().getService(ServiceManager.ServiceType.BRANDING))
                .autoUpdateBranding();
    }

    @Override
    public Protocol.Builder getProtocolBuilder() {
        // Each caller gets its own builder.
        return new ProtocolBuilderImpl();
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // Null until onCreate has assigned the factory.
        return viewModelFactory;
    }

    @Override
    public void onCreate() {
        // The base setup runs first; every registration below builds on it.
        super.onCreate();
        // Loads the time-zone data for the java.time backport; this has to happen before any of
        // its date types are used.
        AndroidThreeTen.init(this);
        // Created early so the stored NTP offset applies from process start, before anyone logs
        // in.
        timestampProvider = createTimestampProvider();
        // Registers the widget repositories by RepoType. afterDbOpen later calls
        // repositoryManager.init and refreshes ACCOUNTS, so ACCOUNTS must stay registered.
        repositoryManager.addRepository(RepositoryManager.RepoType.PUSHTANACTIVATION, new PushTanActivationRepository());
        repositoryManager.addRepository(RepositoryManager.RepoType.ACCOUNTS, new AccountsRepository());
        repositoryManager.addRepository(RepositoryManager.RepoType.BUTTON, new ButtonRepository());
        repositoryManager.addRepository(RepositoryManager.RepoType.BANNER, new BannerRepository());
        repositoryManager.addRepository(RepositoryManager.RepoType.CONTACT, new ContactRepository());
        repositoryManager.addRepository(RepositoryManager.RepoType.EXCHANGE, new ExchangeRepository());

        // afterDbOpen and applyBranding fetch the BRANDING service by type, so BrandingServiceImpl
        // must be added here before any login.
        ServiceManager.getInstance().addService(new AlarmServiceImpl());
        ServiceManager.getInstance().addService(new BrandingServiceImpl());
        ServiceManager.getInstance().addService(new LifecyclePrefServiceImpl());

        viewModelFactory = new ViewModelFactory(this);
        handleExchangeData = new HandleExchangeData();
        // handleExchangeData is assigned on the line before, so onHandleInstantRequest already has
        // a target once the repository can call back.
        ExchangeProviderRepository.INSTANCE.setExchangeCallback(this);

        // Protected, so a subclass can change how the shield is installed.
        setPromonShield();

        List<Integer> lottiesToPreload = Arrays.asList(
                R.raw.anim_activation_s,
                R.raw.anim_icon_alert,
                R.raw.anim_icon_info,
                R.raw.anim_icon_success,
                R.raw.anim_icon_warning,
                R.raw.anim_progress,
                R.raw.anim_pushtan_decoupled,
                R.raw.alert,
                R.raw.attention,
                R.raw.m_success,
                R.raw.information,
                R.raw.maintenance,
                R.raw.loading_indicator,
                R.raw.warning);

        // Only warms Lottie's cache so the first display of these animations does not wait for
        // parsing.
        preloadLottieAnimations(lottiesToPreload);

        // The order matters: initFeatureManager reads DataManager, SFPCache and the key-value
        // adapter, and the derivative config is built first.
        BackupHelper.init(this);
        initAppDerivativeConfig();
        initFeatureManager();
        applyDarkModeSetting();
        // Registers in-app review with the version code of the running build.
        InAppReviewInitializer.INSTANCE.register(this, AppVersionInfo.AppVersionCode.currentVersion());
    }

    protected void setPromonShield() {
        PromonShield.install(this, PromonManager.getInstance().getExtendedObserver());
    }

    private NtpCorrectedTimestampProvider createTimestampProvider() {
        try {
            // If loading the stored offset fails with a database error, the provider starts with
            // offset 0.
            return new NtpCorrectedTimestampProvider(DefaultKeyValueDbAdapter.getInstance().loadNtpOffset());
        } catch (SFSQLiteException ignore) {
            // All good, we'll fetch the offset later
            return new NtpCorrectedTimestampProvider(0);
        }
    }

    private void preloadLottieAnimations(List<Integer> resIds) {
        for (Integer resId : resIds) {
            // fromRawRes starts an asynchronous load that Lottie caches. The returned task is
            // dropped on purpose; only the caching side effect is wanted.
            LottieCompositionFactory.fromRawRes(this, resId);
        }
    }

    private void applyDarkModeSetting() {
        // The stored number goes straight to setDefaultNightMode, so it must be one of
        // AppCompatDelegate's MODE_NIGHT_ constants.
        AppCompatDelegate.setDefaultNightMode(PreferecenceKeyValueStorage.getInstance()
                .get(PreferecenceKeyValueStorage.Keys.DARK_MODE).intValue());
    }

    @SuppressWarnings("unused")
    public NtpCorrectedTimestampProvider getTimestampProvider() {
        return timestampProvider;
    }

    public void setSfpContentListener(SfpContentInterface listener) {
        // Passing null turns off the SFP content steps in afterDbOpen.
        this.sfpContentListener = listener;
    }

    public void setBeraterDatenListener(BeraterDataInterface listener) {
        // Passing null skips the advisor data init at login and makes resetBeraterDatenListener
        // return true.
        beraterDatenListener = listener;
    }

    /**
     * Installs the single login listener and only then initialises LoginManager. startActivity is
     * captured so afterDbClose can start the backup from it.
     */
    private void initLoginManager(final Activity startActivity) {

        LoginManager.getInstance().setLoginListener(new LoginManager.LoginListener() {

            @Override
            public long getTimeoutInMilliSec() {
                // Read on every call, so a changed timeout applies without registering the
                // listener again.
                return PreferenceManager.getInstance().getTimeoutInMillisec();
            }

            @Override
            public void beforeDbOpen() {
                // do nothing
            }

            @Override
            public void afterDbOpen(OnStatusChangedListener listener) throws Exception {

                try {
                    // Preferences come first; a failure here aborts the login before any content
                    // or data is touched.
                    PreferenceManager.getInstance().initKeyValue();
                } catch (Exception e) {
                    throw LoginUseCaseSpecificException.from(LoginViewModel.LoginRelatedUseCase.INIT_PREFERENCES, e);
                }

                try {
                    // perform only on logins if a sfp content implementation is registered.
                    if (LoginManager.getInstance().doRunOncePerApplicationStart(10)
                            && sfpContentListener != null) {
                        // The SFP content learns whether an advisor data listener exists, so it
                        // knows if advisor data will follow.
                        sfpContentListener.init(getApplicationContext(), hasBeraterDatenListener());
                    }
                } catch (Exception e) {
                    throw LoginUseCaseSpecificException.from(LoginViewModel.LoginRelatedUseCase.SFP_CONTENT_REQUEST, e);
                }

                try {
                    // init the menu data manager
                    menuDataManager.init();
                } catch (Exception e) {
                    throw LoginUseCaseSpecificException.from(LoginViewModel.LoginRelatedUseCase.INIT_DATA_MANAGER, e);
                }
                try {
                    // start db data initialization
                    DataManager.getInstance().startDatabase(listener);
                } catch (Exception e) {
                    throw LoginUseCaseSpecificException.from(LoginViewModel.LoginRelatedUseCase.START_DATABASE, e);
                }

                // Branding init and repository init sit outside any try block, so an exception
                // from them leaves afterDbOpen unwrapped.
                IBrandingService brandingService = (IBrandingService) ServiceManager.getInstance().getService(ServiceManager.ServiceType.BRANDING);
                brandingService.init();

                // init the caches
                repositoryManager.init();

                // A database error in the category manager only shows a toast and login continues;
                // any other exception aborts it.
                try {
                    getCategoryManager().init();
                } catch (SFSQLiteException e) {
                    LoginUseCaseSpecificException.convertAndShowToast(SFApplication.getContext(), LoginViewModel.LoginRelatedUseCase.INIT_CATEGORY_MANAGER, e);
                } catch (Exception e) {
                    throw LoginUseCaseSpecificException.from(LoginViewModel.LoginRelatedUseCase.INIT_CATEGORY_MANAGER, e);
                }

                // fetch the NTP time once per application start
                if (LoginManager.getInstance().doRunOncePerApplicationStart(17)) {
                    try {
                        fetchAndStoreNtpTime();
                    } catch (SFSQLiteException e) {
                        LoginUseCaseSpecificException.convertAndShowToast(SFApplication.getContext(), LoginViewModel.LoginRelatedUseCase.GET_NPT_TIME, e);
                    } catch (Exception e) {
                        throw LoginUseCaseSpecificException.from(LoginViewModel.LoginRelatedUseCase.GET_NPT_TIME, e);
                    }
                }

                // init berater daten if a berater dateninterface is registered.
                if (beraterDatenListener != null) {
                    // Needs both a registered listener and the once-per-start gate to pass.
                    if (LoginManager.getInstance().doRunOncePerApplicationStart(12)) {
                        try {
                            beraterDatenListener.init(getApplicationContext());
                        } catch (Exception e) {
                            throw LoginUseCaseSpecificException.from(LoginViewModel.LoginRelatedUseCase.INIT_BERATOR_DATA, e);
                        }
                    }
                }

                try {
                    // delete the protocol data
                    ComProtocolBaseActivity.deleteProtocolZipFile();
                } catch (Exception e) {
                    throw LoginUseCaseSpecificException.from(LoginViewModel.LoginRelatedUseCase.DELETE_PROTOCOL_DATA, e);
                }

                try {
                    // delete all temporary attachment files
                    AttachmentUtils helper = new AttachmentUtils(null);
                    helper.deleteTmpFiles();
                } catch (Exception e) {
                    throw LoginUseCaseSpecificException.from(LoginViewModel.LoginRelatedUseCase.DELETE_TEMP_FILES, e);
                }

                try {
                    DataManager.getInstance().markTurnoversAsRead();
                } catch (Exception e) {
                    throw LoginUseCaseSpecificException.from(LoginViewModel.LoginRelatedUseCase.MARK_TURNOVERS_READ, e);
                }

                try {
                    // Runs before the feature refresh; the steps in the refreshFeatures callback
                    // follow it.
                    giroPayManager.refreshClientConfiguration(); // first step
                } catch (Exception e) {
                    throw LoginUseCaseSpecificException.from(LoginViewModel.LoginRelatedUseCase.REFRESH_GIROPAY_CONFIG, e);
                }

                // Each step inside the callback has its own catch that only shows a toast, so one
                // failure does not skip the rest. The Dynatrace step reports under the
                // SFP_CONTENT_REQUEST use case.
                SfmFeatureServiceImpl.getInstance().refreshFeatures(SFApplication.getContext(), () -> {
                    // Second step
                    try {
                        NbfDependencies.INSTANCE.getNbfNavigationBadgeMarker().refreshBadges();
                    } catch (Exception e) {
                        LoginUseCaseSpecificException.convertAndShowToast(SFApplication.getContext(), LoginViewModel.LoginRelatedUseCase.REFRESH_BADGES, e);
                    }

                    try {
                        repositoryManager.getRepository(RepositoryManager.RepoType.ACCOUNTS).refresh();
                    } catch (Exception e) {
                        LoginUseCaseSpecificException.convertAndShowToast(SFApplication.getContext(), LoginViewModel.LoginRelatedUseCase.REFRESH_ACCOUNT_DEEPLINK, e);
                    }

                    try {
                        // Dynatrace starts only if the feature manager allows it. App id and
                        // beacon URL come from PromonSaromService's fields, with user opt-in off
                        // and startup load balancing on.
                        if (featureManager.isDynatraceAllowed()) {
                            PromonSaromService promonSaromService = new PromonSaromService();
                            String dynatraceAppId = promonSaromService.getFields().getDynatraceAppId();
                            String dynatraceBeaconUrl = promonSaromService.getFields().getDynatraceBeaconUrl();

                            Dynatrace.startup(BankingApplication.this,
                                    new DynatraceConfigurationBuilder(dynatraceAppId, dynatraceBeaconUrl)
                                            .withUserOptIn(false)
                                            .withStartupLoadBalancing(true)
                                            .buildConfiguration());
                        }

                    } catch (Exception e) {
                        LoginUseCaseSpecificException.convertAndShowToast(SFApplication.getContext(), LoginViewModel.LoginRelatedUseCase.SFP_CONTENT_REQUEST, e);
                    }

                });

                TemporaryDownloads.deleteTempFiles(SFApplication.getContext());
                // The subclass hook is called last, after every built-in step of this sequence.
                BankingApplication.this.afterDbOpen();
            }

            @Override
            public void beforeDbClose(boolean operationFailed) {
                // do nothing
            }

            @Override
            public void beforeLogoutRoutine() {
                // Fetches the logout page only while no page is stored under LOGOUT_PAGE_ASSET and
                // a JSON key-value adapter exists. Once a page is stored, later logouts skip all
                // of this.
                final String logoutPageUrl = (String) PreferecenceKeyValueStorage.getInstance().get(PreferecenceKeyValueStorage.Keys.LOGOUT_PAGE_ASSET);
                if (logoutPageUrl == null &&
                        DataManager.getInstance().getJsonKeyValueDbAdapter() != null) {
                    final IFAsset asset = DataManager.getInstance().getJsonKeyValueDbAdapter().getIFAsset(true);
                    if (asset != null) {
                        // The server_type resource and the SSL fingerprint manager set up the
                        // SfcManager that loads the page.
                        final String serverType = SFApplication.getContext().getString(R.string.server_type);
                        SfcManager sfcManager = new SfcManager(serverType, SSLFingerprintManager.getInstance());
                        try {
                            String assetUrl = asset.getLogoutPageURL();
                            // A null or empty logout URL stores neither the page nor tracking
                            // information.
                            if (assetUrl != null && !assetUrl.isEmpty()) {
                                sfcManager.loadIFPageAssetFromURL(PreferecenceKeyValueStorage.Keys.LOGOUT_PAGE_ASSET, asset.getLogoutPageURL());
                                // The asset and the branding BLZ are serialised with Jackson and
                                // stored next to the page. Any listed failure is ignored, so
                                // logout always continues.
                                String jsonTrackingInformation = new ObjectMapper().writeValueAsString(new IFAssetTrackingInformation(asset, BrandingPreferences.getInstance().getBrandingBlz()));
                                PreferecenceKeyValueStorage.getInstance().put(PreferecenceKeyValueStorage.Keys.LOGOUT_PAGE_ASSET_TRACKINGINFORMATION, jsonTrackingInformation);
                            }
                        } catch (MalformedURLException |
                                 NoSuchAlgorithmException |
                                 KeyStoreException |
                                 KeyManagementException |
                                 JsonProcessingException |
                                 SFSQLiteException ignore) {
                            // ignore
                        }
                    }
                }
            }

            @Override
            public void afterDbClose(boolean logoutFailed, boolean finishLoginActivity) {
                // The in-app review flag and the session store are reset on every close, even a
                // failed one.
                InAppReviewInitializer.INSTANCE.setWAS_ACTION_EXECUTED(false);
                SessionStore.getInstance().clear();
                // A backup is made only when logout succeeded, nobody is logged in any more and
                // the login activity is to finish.
                if (!logoutFailed && !LoginManager.getInstance().isLoggedIn() && finishLoginActivity) {
                    BackupTaskUiHelper.createBackup(startActivity);
                }
            }

        });

        // The listener is set before init, so it is already in place for any callback that init
        // triggers.
        LoginManager.getInstance().init();
    }

    @Override
    protected boolean initStart(Activity loginActivity) throws SFSQLiteException {
        // onSubclassInitialized is called on both branches, so the base class is told either way.
        // The session setup runs only when the base start succeeds.
        if (super.initStart(loginActivity)) {
            ucaAuthorisedBenutzer.clear();
            initLoginManager(loginActivity);
            initDataManagers();
            initNotificationChannels();
            super.onSubclassInitialized();
            return true;
        } else {
            super.onSubclassInitialized();
            return false;
        }
    }

    private void initDataManagers() throws SFSQLiteException {
        // dbAdapter is reassigned on every call, but the managers below get an adapter only on the
        // first pass, because of the AppStatus flag.
        dbAdapter = CipherDbAdapter.getInstance();
        if (!AppStatus.managersAreInitialized) {
            DataManager.getInstance().createAdapter(dbAdapter);
            menuDataManager = MenuDataManager.getInstance(getContext(), dbAdapter);
            CategoryManager.getInstance().createAdapter(dbAdapter);
            ImageDbHelper.createAdapter(getContext(), dbAdapter);
            prepaidManager = PrepaidManager.getInstance();
            // Also null-guarded inside, so GiroPay is never initialised twice.
            initGiroPayManagerIfNotInitialized();
            AccountAssistant.createInstance(dbAdapter);
            DocumentsDbHelper.getInstance(getContext(), dbAdapter);
            ChannelDbHelper.createAdapter(getContext(), dbAdapter);
            DefaultKeyValueDbAdapter.createAdapter(dbAdapter);
            DefaultFingerprintDbAdapter.createAdapter(dbAdapter);
            HbciTransactionTaskManager.getInstance().init();

            // Both flags are set only after every step succeeded. If one throws, the flags stay
            // false and the next initStart runs the whole block again.
            AppStatus.appStartedLegally = true;
            AppStatus.managersAreInitialized = true;
        }
    }

    private void initFeatureManager() {
        // Called from onCreate and again from cleanupMemory, so each logout gets a new feature
        // manager with new repositories. The notepad takes suppliers, so it reads the account URLs
        // and the current user only when it needs them.
        NotepadRepositoryImpl notepadRepository = new NotepadRepositoryImpl(
                SFPCache.getInstance()::getAccountUrls,
                () -> DataManager.getInstance().mBenutzer,
                NotepadMessageFlagHandlerProvider.getNotepadMessageFlagHandler()
        );
        CardControlRepository cardControlRepository = new CardControlRepository(
                SFPCache.getInstance(),
                DataManager.getInstance()
        );
        SustainabilityRepository repository = new SustainabilityRepository(DataManager.getInstance(), BrandingPreferences.getInstance(), DefaultKeyValueDbAdapter.getInstance());
        CreditRatingRepository creditRatingRepository = new CreditRatingRepository(DataManager.getInstance(), BrandingPreferences.getInstance(), DefaultKeyValueDbAdapter.getInstance());
        CustomerOnboardingRepository customerOnboardingRepository = new CustomerOnboardingRepository(DataManager.getInstance(), BrandingPreferences.getInstance(), DefaultKeyValueDbAdapter.getInstance());
        featureManager = new FeatureManagerImpl(
                setupFeatureManagerLocalConfig(),
                SfmFeatureServiceImpl.getInstance(),
                new FeatureManagerRepositoryImpl(ServiceManager.getInstance(), DefaultKeyValueDbAdapter.getInstance(), DataManager.getInstance(), notepadRepository, cardControlRepository, repository, creditRatingRepository, customerOnboardingRepository),
                () -> {
                    // Reports a SIM as present unless the state is SIM_STATE_ABSENT. A
                    // SecurityException is treated as present.
                    try {
                        TelephonyManager tm = (TelephonyManager) BankingApplication.this.getSystemService(StringTable.get(10385));
                        return tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
                    } catch (SecurityException ignore) {
                        return true;
                    }
                },
                new PromonSaromService()
        );
    }

    public void initAppDerivativeConfig() {
        // When the package info cannot be found, the config gets version "" and code 0.
        String version = "";
        int versionCode = 0;

        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            version = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ignore) {
        }

        // idWidget must be numeric text; otherwise parseInt throws NumberFormatException.
        appDerivativeConfig = new AppDerivativeConfig(Integer.parseInt(getString(R.string.idWidget)), version, versionCode, isDevVersion(), getAppIdentifier());
    }

    private void initNotificationChannels() {
        NotificationChannelUtils notificationChannelUtils = new NotificationChannelUtils(getApplicationContext());
        notificationChannelUtils.createAllChannels();
    }

    /**
     * Tears a session down in order: cancel the channel notification, clear the session, log out,
     * reset the menu and login managers and DataManager, build a new feature manager, then reset
     * the remaining singletons.
     */
    public void cleanupMemory(final boolean logoutFailed) {
        NotificationManager nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(BankingApplication.NOTIFICATION_ID_CHANNEL_MESSAGE);
        }
        SessionStore.getInstance().clear();
        LoginManager.getInstance().logout(false, logoutFailed);
        SFApplication.getInstance().getMenuDataManager().reset();
        LoginManager.getInstance().reset();
        DataManager.reset();
        // Runs after DataManager.reset, so the new repositories receive the DataManager instance
        // that exists after the reset.
        initFeatureManager();
        PreferenceManager.resetInstance();
        MigrationManager.resetInstance();
        HbciTransactionTaskManager.resetInstance();
    }

    public void resetSfpContentListener() throws SFSQLiteException {
        if (sfpContentListener != null) {
            // When no listener is registered there is nothing to remove.
            sfpContentListener.removeAllData();
        }
    }

    @Override
    public SfpContentInterface getSfpContentListener() {
        return sfpContentListener;
    }

    /**
     * Deletes the stored teaser, menu and branding entries.
     */
    public void resetSFCContentListener() {
        List<JsonKeyValueEntity.JsonKeyValueType> typesToDelete = new ArrayList<>();
        typesToDelete.add(JsonKeyValueEntity.JsonKeyValueType.TEASER);
        typesToDelete.add(JsonKeyValueEntity.JsonKeyValueType.MENU);
        typesToDelete.add(JsonKeyValueEntity.JsonKeyValueType.BRANDING);

        try {
            // A database error during the delete is ignored, so a partial clear goes unnoticed.
            DataManager.getInstance().getJsonKeyValueDbAdapter().deleteJsonKeyValueEntries(typesToDelete);
        } catch (SFSQLiteException ignore) {
        }
    }

    public boolean resetBeraterDatenListener() throws SFSQLiteException {
        // Returns true when no listener is set; otherwise returns removeAllData's result.
        return beraterDatenListener == null || beraterDatenListener.removeAllData();

    }

    public BeraterDataInterface getBeraterDatenListener() {
        return beraterDatenListener;
    }

    public boolean hasBeraterDatenListener() {
        return beraterDatenListener != null;
    }

    @Override
    public void onStartActivityCreate(Activity context, Bundle extras) {
        super.onStartActivityCreate(context, extras);
    }

    @Override
    public void onStartActivityDestroy(boolean logoutFailed) {
        super.onStartActivityDestroy(logoutFailed);
        // Session memory is cleaned after the base teardown has run.
        cleanupMemory(logoutFailed);
    }

    @Override
    public FeatureManager getFeatureManager() {
        return featureManager;
    }

    public GiroPayManager getGiroPayManager() {
        return giroPayManager;
    }

    /** The beacon notifications' links and BLZ (one per application). */
    public com.jaldavik.mobile.android.lib.base.BeaconManager getBeaconManager() {
        // Created together with the application and shared for its whole lifetime.
        return beaconManager;
    }

    private final com.jaldavik.mobile.android.lib.base.BeaconManager beaconManager =
            new com.jaldavik.mobile.android.lib.base.BeaconManager();

    @Override
    public BaseGiroPayManager getBaseGiroPayManager() {
        // Returns the same GiroPayManagerImpl instance, typed as the base manager.
        return getGiroPayManager();
    }

    public AppDerivativeConfig getAppDerivativeConfig() {
        return appDerivativeConfig;
    }

    private unnamed.PiggyBankManager piggyBankManager;
    /**
     * The gift card manager is created eagerly; the piggy bank manager is created lazily.
     */
    private final unnamed.GiftCardManager giftCardManager = new unnamed.GiftCardManager();

    /** The piggy bank's accounts, read when first asked for. */
    public synchronized unnamed.PiggyBankManager getPiggyBankManager() {
        // Synchronized, so only one PiggyBankManager is created even under concurrent first calls.
        if (piggyBankManager == null) {
            piggyBankManager = new unnamed.PiggyBankManager(this);
        }
        return piggyBankManager;
    }

    public unnamed.GiftCardManager getGiftCardManager() {
        return giftCardManager;
    }

    private void fetchAndStoreNtpTime() throws SFSQLiteException {
        // A new thread is started for each call. The offset is kept only if the user is still
        // logged in when the fetch ends, so a result that arrives after logout is dropped.
        new Thread() {
            @Override
            public void run() {
                super.run();

                NtpClient ntpClient = new NtpClient();
                ntpClient.fetchActualDiff();
                long timediff = ntpClient.getDiff();
                if (LoginManager.getInstance().isLoggedIn()) {
                    try {
                        if (timestampProvider != null) {
                            // Sets the offset on the provider class and saves it, so the next
                            // onCreate starts from the saved offset.
                            NtpCorrectedTimestampProvider.setNtpOffset(timediff);
                        }
                        DefaultKeyValueDbAdapter.getInstance().saveNtpOffset(timediff);
                    } catch (SFSQLiteException ignore) {
                    }
                }
            }
        }.start();
    }

    public VkaTrackerUseCase getVkaTrackerUseCase() {
        return vkaFacade.getVkaTrackerUseCase();
    }

    @Override
    public void doLogout(final boolean storeLogouttime) {
        super.doLogout(storeLogouttime);
        // Stores the logout time in epoch milliseconds, and only when the caller asks for it.
        if (storeLogouttime) {
            // save logout timestamp
            PreferecenceKeyValueStorage.getInstance().put(
                    PreferecenceKeyValueStorage.Keys.TIMESTAMP_LOGOUT,
                    Calendar.getInstance().getTimeInMillis()
            );
        }

    }


    public AccountAlarmInterface getAccountAlarm() {
        // Created only while the feature manager enables account alarms; otherwise null is
        // returned. Because of the null check, a later call after enabling still creates it.
        if (accountAlarm == null) {
            if (getFeatureManager().isAccountAlarmEnabled()) {
                accountAlarm = new AccountAlarmImpl();
            }
        }
        return accountAlarm;
    }

    @Override
    protected void startReloginActivity(final Activity currentActivity) {
        // Opens the login screen only when the current activity is not already the login activity
        // and the app is in the foreground.
        if ((currentActivity != null)) {
            if ((!(currentActivity instanceof LoginActivity)) &&
                    (Foreground.getInstance().isForeground())) {
                Intent relogin = new Intent(currentActivity, LoginActivity.class);
                currentActivity.startActivity(relogin);
            }
        }
    }

    public ITanProviderBridge getPushTanBridge() {
        // Lazy creation without synchronization.
        if (pushTanBridge == null)
            pushTanBridge = new TanProviderBridgeImpl();
        return pushTanBridge;
    }

    public void addAuthorisedUcaBenutzer(final Benutzer pBenutzer) {
        ucaAuthorisedBenutzer.add(pBenutzer);
    }

    public boolean benutzerIsUcaAuthorised(final Benutzer pBenutzer) {
        return ucaAuthorisedBenutzer.contains(pBenutzer);
    }

    public void setBeraterAssetRequestNeeded(final boolean needed) {
        beraterAsserRequestNeeded = needed;
    }

    public void executeBeraterAssetRequest() {
        // The request is sent at most once per setting of the flag. Without an advisor data
        // listener the flag stays set.
        if (beraterAsserRequestNeeded && hasBeraterDatenListener()) {
            beraterDatenListener.sendGetBeraterAssetRequest();
            setBeraterAssetRequestNeeded(false);
        }
    }

    @Override
    public void onHandleInstantRequest() {
        // Called back by ExchangeProviderRepository after onCreate registered this application.
        handleExchangeData.handleInstantRequest();
    }

    public void registerInstantExchangeProvider(ExchangeType exchangeType, HandleExchangeData.InstantExchangeProvider instantExchangeProvider) {
        // Providers are kept per exchange type inside HandleExchangeData.
        handleExchangeData.registerInstantExchangeProvider(exchangeType, instantExchangeProvider);
    }

    public void unRegisterInstantExchangeProvider(ExchangeType exchangeType) {
        handleExchangeData.unRegisterInstantExchangeProvider(exchangeType);
    }

    public IUcaServiceConnectorProvider getUcaServiceConnectorProvider() {
        return ucaServiceConnectorProvider;
    }

    protected void initGiroPayManagerIfNotInitialized() {
        // Each getter of the provider repo resolves at call time: the H2H adapter from
        // DataManager, DataProvider through Koin, the GCM provider singleton and the current
        // featureManager field. A feature manager rebuilt by cleanupMemory is therefore seen.
        if (giroPayManager == null) {
            giroPayManager = GiroPayManagerImpl.getInstance();
            giroPayManager.init(this, new IProviderRepo() {
                @Override
                public IH2HPersistenceProvider getPersistenceProvider() {
                    return DataManager.getInstance().getH2hDbAdapter();
                }

                @Override
                public IBankingProvider getBankingProvider() {
                    return KoinJavaComponent.<DataProvider>inject(DataProvider.class).getValue();
                }

                @Override
                public IGcmProvider getGcmProvider() {
                    return GcmProviderImpl.getInstance(SFApplication.getContext());
                }

                @Override
                public FeatureManager getFeatureManager() {
                    return BankingApplication.this.featureManager;
                }
            }, new KwittPackageInfoProvider(this));
        }
    }

    public abstract String getAppIdentifier();

    /**
     * Empty by default; afterDbOpen of the login listener calls it as its last step.
     */
    protected void afterDbOpen() {
    }

    // Feature Manager hooks

    public abstract FeatureManagerConfig setupFeatureManagerLocalConfig();

    /**
     * Reads the package version once, at construction, and the product id from the h2h_product_id
     * resource.
     */
    private static class KwittPackageInfoProvider implements GiroPayManagerImpl.PackageInfoProvider {

        private String versionName;

        private int versionCode;

        private final String productId;

        KwittPackageInfoProvider(Context context) {
            try {
                PackageManager manager = context.getPackageManager();
                // Uses the SFApplication instance's package name. If it is not found, the code
                // falls back to 0 and a name from StringTable.
                PackageInfo info = manager.getPackageInfo(SFApplication.getInstance().getPackageName(), 0);
                versionCode = info.versionCode;
                versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                versionCode = 0;
                versionName = StringTable.get(11427);
            }
            productId = context.getString(R.string.h2h_product_id);
        }

        @Override
        public int getVersionCode() {
            return versionCode;
        }

        @Override
        public String getVersionName() {
            return versionName;
        }

        @Override
        public String getProductId() {
            return productId;
        }
    }
}
