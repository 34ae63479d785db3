/*
 * Sets up the hybrid banking app when it starts and again at two later points in its life.
 * onCreate registers the push modules, starts MkaBanking with the config the subclass supplies,
 * and starts Koin with the app's modules. It then registers the hybrid migration, fills the
 * inherited facades and repositories, plugs a blocking device-id store into
 * CustomerDeviceRepositoryProvider, and configures NbfWebView and Rueckblick. cleanupMemory and
 * afterDbOpen resolve objects from the Koin instance stored by onCreate, so they depend on
 * onCreate having finished.
 */
package com.jaldavik.mobile.android.hybridbanking.application

import android.app.Activity
import android.app.PendingIntent
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.jaldavik.CustomerDeviceRepository
import com.jaldavik.CustomerDeviceRepositoryProvider
import com.jaldavik.mobile.android.legacyKoinModule
import com.jaldavik.mobile.android.appcore.BuildConfiguration
import com.jaldavik.mobile.android.appcore.BuildConfigurationImpl
import com.jaldavik.mobile.android.base.app.LoginManager
import com.jaldavik.mobile.android.base.lib.SchemeResolver
import com.jaldavik.mobile.android.base.module.ModuleManager
import com.jaldavik.mobile.android.base.widgets.RepositoryManager
import com.jaldavik.mobile.android.epipresentation.di.EpiKoinModule
import com.jaldavik.mobile.android.epipresentation.sendmoney.EpiSendMoneyModule
import com.jaldavik.mobile.android.handy2handy.ModuleImplH2H
import com.jaldavik.mobile.android.hybridbanking.HybridBankingMigrationManager
import com.jaldavik.mobile.android.hybridbanking.HybridModule
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.account.di.HybridAccountModule
import com.jaldavik.mobile.android.hybridbanking.brandingmigration.BrandingMigrationKoinModule
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.RegisterDeviceModule
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.SyncHbciCustomerDevicesToMkaUseCase
import com.jaldavik.mobile.android.hybridbanking.dsrz.dsrzClearanceModule
import com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.nbfAccountDetailsModule
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.di.BankTransferModule
import com.jaldavik.mobile.android.hybridbanking.nbf.dashboard.DashboardKoinModule
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.widgetModule
import com.jaldavik.mobile.android.hybridbanking.nbf.di.DeeplinksModule
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.IconModule
import com.jaldavik.mobile.android.hybridbanking.nbf.navigation.NbfNavigationKoinModule
import com.jaldavik.mobile.android.hybridbanking.nbf.services.ServicesKoinModule
import com.jaldavik.mobile.android.hybridbanking.nbf.template.di.TemplateModule
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.turnoverKoinModule
import com.jaldavik.mobile.android.hybridbanking.nbf.webviews.WebViewModule
import com.jaldavik.mobile.android.hybridbanking.pfm.pfmKoinModule
import com.jaldavik.mobile.android.hybridbanking.pin.PinModule
import com.jaldavik.mobile.android.hybridbanking.preferences.PreferenceKoinModule
import com.jaldavik.mobile.android.hybridbanking.profile.profileKoinModule
import com.jaldavik.mobile.android.hybridbanking.profile.help.HelpModule
import com.jaldavik.mobile.android.hybridbanking.review.ReviewModule
import com.jaldavik.mobile.android.hybridbanking.sca.scaKoinModule
import com.jaldavik.mobile.android.hybridbanking.setup.SetupModule
import com.jaldavik.mobile.android.hybridbanking.silentlogin.SilentLoginOkhttpClientBuilder
import com.jaldavik.mobile.android.hybridbanking.tan.SecurityMethodSelectionObserver
import com.jaldavik.mobile.android.hybridbanking.tan.TanKoinModule
import com.jaldavik.mobile.android.hybridbanking.widget.WidgetModule
import com.jaldavik.mobile.android.lib.base.SparkasseBankingApplication
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.CustomerDevice
import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig
import com.jaldavik.mobile.android.mka.domain.usecase.CheckNotificationEnabledUseCase
import com.jaldavik.mobile.android.mka.presentation.notifications.NotificationModule
import com.jaldavik.mobile.android.mka.presentation.permission.PermissionModule
import com.jaldavik.mobile.android.mka.presentation.protocol.ProtocolModule
import com.jaldavik.mobile.android.mka.presentation.utils.VersionUtils
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies
import com.jaldavik.mobile.android.mkabanking.MkaBanking
import com.jaldavik.mobile.android.mkabanking.MkaBankingConfig
import com.jaldavik.mobile.android.mkabanking.di.AccountingModule
import com.jaldavik.mobile.android.mkabanking.di.DataModule
import com.jaldavik.mobile.android.mkabanking.di.DomainModule
import com.jaldavik.mobile.android.mkabanking.di.PresentationModule
import com.jaldavik.mobile.android.mkabanking.presentation.story.FeatureAwarenessRepository
import com.jaldavik.mobile.android.nbf.createSFOffsetClock
import com.jaldavik.mobile.android.sfm.data.di.SfmModule
import com.jaldavik.mobile.android.sfm.facades.impls.MaintenanceFacadeImpl
import com.jaldavik.mobile.android.sfm.persistence.di.SfmDatabaseModule
import com.jaldavik.mobile.android.widgets.repositories.BrandingContractInfoRepository
import com.jaldavik.mobile.android.widgets.repositories.sfm.MaintenanceRepository
import com.jaldavik.mobile.webview.NbfWebView
import com.jaldavik.mobile.webview.NbfWebViewViewModel
import com.jaldavik.rueckblick.control.Rueckblick
import com.jaldavik.smob.android.alarm.ModuleImplAlarm
import com.jaldavik.smob.android.apponboarding.di.OnboardingLoginKoinModule
import com.jaldavik.smob.android.data.MigrationManager
import com.jaldavik.smob.android.mkabridge.MkaBridgeKoinModule
import com.jaldavik.smob.android.mkabridge.UseCaseFactory
import com.jaldavik.smob.android.webviews.WebViewUtils
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * Subclasses supply mkaBankingConfig and featureAwarenessRepository. onCreate reads both, so they
 * must be ready by the time it runs.
 */
abstract class HybridBankingApplication: SparkasseBankingApplication() {
    /**
     * Assigned only in onCreate. Reading it before then throws
     * UninitializedPropertyAccessException, and cleanupMemory and afterDbOpen both read it.
     */
    protected lateinit var koin: KoinApplication
    /**
     * Passed to MkaBanking.init, and its identifiers (productId, platformId, default version,
     * protocol version) are used to build the SfmModule.
     */
    abstract val mkaBankingConfig: MkaBankingConfig
    /**
     * Bound as a Koin single, so every injection of FeatureAwarenessRepository gets this same
     * instance.
     */
    abstract val featureAwarenessRepository: FeatureAwarenessRepository


    /**
     * The order of steps matters. MkaBanking is started before Koin, the Koin-backed migration
     * manager is resolved right after Koin starts, and the facades and repositories that follow
     * are taken from MkaLib.facade.
     */
    override fun onCreate() {
        super.onCreate()
        // Runs first after super.onCreate, so it precedes every later step of onCreate.
        BuildConfigurationImpl.setup(this)

        // The push modules: h2h's listener takes only its own messages, the account alarm's the rest.
        ModuleManager.getInstance().addModule(ModuleImplH2H())
        ModuleManager.getInstance().addModule(ModuleImplAlarm())
        // init runs only after both push modules have been added, so it sees the h2h module and
        // the alarm module together.
        ModuleManager.getInstance().init()

        // This one instance is passed to MkaBanking.init and is also bound as the Koin single for
        // LegacyDependencies. Both therefore share the same object.
        val legacyDependenciesImpl = MkaDependenciesImpl(UseCaseFactory, this)
        MkaBanking.init(this, mkaBankingConfig, legacyDependenciesImpl, routingProvider)

        // One eighth of the maximum heap, in kilobytes, passed to IconModule. For example, a 256
        // MB heap gives 262144 KB, and dividing by 8 gives 32768.
        val adjustedMaxMemorySizeKb = (Runtime.getRuntime().maxMemory() / 1024).toInt() / 8

        // platformId is turned into a String here. The version name comes from VersionUtils, which
        // is given this context and the config's defaultVersion.
        val sfmModule = SfmModule(mkaBankingConfig.identifiers.productId, mkaBankingConfig.identifiers.platformId.toString(), VersionUtils.getVersionName(this, mkaBankingConfig.identifiers.defaultVersion), mkaBankingConfig.identifiers.protocolVersion)

        // The returned KoinApplication is stored so that later callbacks can resolve objects
        // through koin.koin.get.
        koin = startKoin {
            androidContext(this@HybridBankingApplication)
            // Arguments such as dsrzClearanceModule(MkaLib.facade.ebics.checkDsrzClearanceUseCase)
            // and the NotificationModule strings are evaluated right away, while this list is
            // built. Lambdas such as the factory below are evaluated only when the object is
            // resolved.
            modules(
                listOf(
                    module { single<LegacyDependencies> { legacyDependenciesImpl } },
                    module { single { featureAwarenessRepository } },
                    DataModule.module,
                    DomainModule.module,
                    PresentationModule.module,
                    ProtocolModule.module,
                    PermissionModule.module,
                    AccountingModule.module,
                    IconModule(adjustedMaxMemorySizeKb).module,
                    HybridAccountModule.module,
                    WidgetModule.module,
                    // PIN
                    PinModule.module,
                    turnoverKoinModule,
                    widgetModule,
                    nbfAccountDetailsModule,
                    DashboardKoinModule.module,
                    MkaBridgeKoinModule.module,
                    TanKoinModule.module,
                    DeeplinksModule.module,
                    BrandingMigrationKoinModule.module,
                    legacyKoinModule,
                    profileKoinModule,
                    PreferenceKoinModule.preferencesKoinModule,
                    ServicesKoinModule.module,
                    pfmKoinModule,
                    WebViewModule.module,
                    BankTransferModule.module,
                    TemplateModule.module,
                    SfmDatabaseModule.module,
                    sfmModule.module,
                    OnboardingLoginKoinModule.module,
                    HelpModule.module,
                    scaKoinModule,
                    SetupModule.module,
                    NbfNavigationKoinModule.module,
                    HybridModule.module,
                    RegisterDeviceModule.module,
                    ReviewModule.module,
                    EpiKoinModule.module,
                    EpiSendMoneyModule.module,
                    // Account alerts: the push listeners' handler of the app's default sender
                    NotificationModule(
                        getString(R.string.kontowecker_channel_name),
                        getString(R.string.gcm_defaultSenderId),
                        NotificationCompat.Builder(this@HybridBankingApplication, CheckNotificationEnabledUseCase.ACCOUNT_ALERT_CHANNEL_ID)
                            .setSmallIcon(R.drawable.ic_notification).setContentTitle(getString(R.string.app_name)),
                        packageManager.getLaunchIntentForPackage(packageName)?.let { PendingIntent.getActivity(this@HybridBankingApplication, 0, it, PendingIntent.FLAG_IMMUTABLE) }
                    ).module,
                    // Migration des Hybridanteils
                    module {
                        // Because this is a factory and not a single, each get builds a new
                        // manager and reads MkaLib.facade at that moment. The call in onCreate and
                        // the one in cleanupMemory therefore register different instances.
                        factory { HybridBankingMigrationManager(MkaLib.facade.account.accountSettingsRepositoryLocal, MkaLib.facade.account.upsertAccountSettingUseCase) }
                    },
                    // DSRZ-Check
                    dsrzClearanceModule(MkaLib.facade.ebics.checkDsrzClearanceUseCase)
                )
            )
        }

        // Migration für einen Teil des Additional Datas.
        MigrationManager.getInstance().registerAdditionalMigration(koin.koin.get<HybridBankingMigrationManager>())

        // Runs only after Koin has started and the migration has been registered.
        MkaBanking.initBlockingJavaInteropFacade()

        // maintenanceFacade and vkaFacade are inherited fields. They are set here before the
        // repositories below read maintenanceFacade.maintenanceRepositoryLocal.
        maintenanceFacade = MaintenanceFacadeImpl()
        vkaFacade = MkaLib.facade.vka

        // Each repository type is added with a wrapper around a local repository: the contract
        // list from MkaLib's user facade, and maintenance from the facade just created.
        repositoryManager.addRepository(RepositoryManager.RepoType.CONTRACTLIST, BrandingContractInfoRepository(MkaLib.facade.user.contractListRepositoryLocal))
        repositoryManager.addRepository(RepositoryManager.RepoType.MAINTENANCE, MaintenanceRepository(maintenanceFacade.maintenanceRepositoryLocal))

        // Adapts the suspending local device store to the blocking CustomerDeviceRepository
        // interface. Each call uses runBlocking, so it holds the calling thread until the store
        // call finishes.
        val customerDeviceRepoImpl = object : CustomerDeviceRepository {
            // Returns the deviceId of the entry for this bank code and login name, or null when
            // find returns no entry.
            override fun get(bankCode: String, loginName: String): String? = runBlocking {
                MkaLib.facade.deviceRegistration.customerDeviceRepositoryLocal.find(bankCode, loginName)?.deviceId
            }

            // Stores a CustomerDevice built from the three arguments.
            override fun save(bankCode: String, loginName: String, deviceId: String) {
                runBlocking {
                    MkaLib.facade.deviceRegistration.customerDeviceRepositoryLocal.save(CustomerDevice(bankCode, loginName, deviceId))
                }
            }

            // Deletes the entry keyed by bank code and login name.
            override fun delete(bankCode: String, loginName: String) {
                runBlocking {
                    MkaLib.facade.deviceRegistration.customerDeviceRepositoryLocal.delete(bankCode, loginName)
                }
            }
        }
        // The provider lambda returns the same adapter object on every call.
        CustomerDeviceRepositoryProvider.repository = { customerDeviceRepoImpl }

        // The first lambda decides whether the app handles a URL itself. It returns true only
        // after starting an in-app intent for a deep-link-scheme URL. For example, a URL with that
        // scheme starts an activity and returns true, while an https URL returns false. The second
        // lambda resets the last-access time on LoginManager.
        NbfWebView.init({ urlString: String, activity: Activity, _: NbfWebViewViewModel ->
            val uri = runCatching { Uri.parse(urlString) }.getOrNull()
            when {
                uri == null -> false
                uri.scheme == SchemeResolver.Scheme.DEEPLINK.definition -> {
                    activity.startActivity(SchemeResolver.getIntentForInapp(uri))
                    true
                }
                else -> false
            }
        }, { LoginManager.getInstance().resetLastAccess() },
            createSFOffsetClock(),
            SilentLoginOkhttpClientBuilder.getDefault(),
            WebViewUtils.getUserAgentWithAppInfo(this)
        )

        // Rueckblick receives the same Koin instance started above.
        Rueckblick.init(koin.koin)
    }

    /**
     * After super.cleanupMemory, a newly built migration manager is registered again through the
     * factory binding.
     */
    override fun cleanupMemory(createBackup: Boolean) {
        super.cleanupMemory(createBackup)

        // registriert HB-Anteile nach dem Wipe neu
        MigrationManager.getInstance().registerAdditionalMigration(koin.koin.get<HybridBankingMigrationManager>())
    }

    /**
     * The two steps run in a fixed order. The device sync use case is run to completion before the
     * security method observer is initialised.
     */
    override fun afterDbOpen() {
        super.afterDbOpen()

        // runBlocking holds the thread that called afterDbOpen until execute returns.
        runBlocking {
            val selectedDevices = koin.koin.get<SyncHbciCustomerDevicesToMkaUseCase>()
            selectedDevices.execute()
        }
        // The observer is resolved from Koin and initialised only after the device sync above has
        // finished.
        koin.koin.get<SecurityMethodSelectionObserver>().init()
    }

    /**
     * Evaluated when the application object is constructed, so it is set before onCreate runs. It
     * is null when BuildConfigurationImpl is not a BuildConfiguration, and either way it is passed
     * to MkaBanking.init.
     */
    private val routingProvider: (() -> AppConfig.RoutingConfig)? = (BuildConfigurationImpl as? BuildConfiguration)?.routingProvider
}
