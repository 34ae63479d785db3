/*
 * Sets the library up once: a guarded entry point assigns the facade, makes sure the native
 * library is loaded, publishes an AppConfig built from the caller's settings, then builds each
 * dependency module and hands the full list to a standalone Koin application stored in
 * MkaKoinContext. AppConfigProvider is initialised before any module is built. The caller's
 * database class, migrations and certificate repository are registered as singletons next to the
 * library's own modules. Calls after the first return at once, so their arguments are ignored.
 */
package com.jaldavik.mobile.android.mka

import android.app.Activity
import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.jaldavik.mobile.android.library.nativetools.NativeTools
import com.jaldavik.mobile.android.epi.data.di.EpiNetworkModule
import com.jaldavik.mobile.android.epi.data.di.EpiRepositoryModule
import com.jaldavik.mobile.android.epi.domain.di.EpiDomainModule
import com.jaldavik.mobile.android.mka.coredata.di.CoreNetworkModule
import com.jaldavik.mobile.android.mka.coredata.di.CoreRepositoryModule
import com.jaldavik.mobile.android.mka.coredomain.di.CoreDomainModule
import com.jaldavik.mobile.android.mka.coredomain.model.ComponentFlag
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountType
import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig
import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfigProvider
import com.jaldavik.mobile.android.mka.data.di.FingerprintModule
import com.jaldavik.mobile.android.mka.data.di.NetworkModule
import com.jaldavik.mobile.android.mka.data.di.PersistenceModule
import com.jaldavik.mobile.android.mka.data.di.ProtocolModule
import com.jaldavik.mobile.android.mka.data.di.RepositoryModule
import com.jaldavik.mobile.android.mka.domain.di.DomainModule
import com.jaldavik.mobile.android.mka.domain.di.MkaKoinContext
import com.jaldavik.mobile.android.mka.domain.repository.CertificateConfigRepositoryLocal
import com.jaldavik.mobile.android.mka.facades.MkaFacade
import com.jaldavik.mobile.android.mka.facades.impls.MkaFacadeImpl
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.di.RoomDatabaseModule
import com.jaldavik.mobile.android.mka.presentation.di.SharedPresentationModule
import com.jaldavik.mobile.android.mka.presentation.keys.Keys
import com.jaldavik.mobile.android.mka.presentation.providers.AppLifecycleProvider
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProviderImpl
import com.jaldavik.mobile.android.mka.presentation.pushtan.PushTanModule
import com.jaldavik.mobile.android.mka.presentation.security.SecurityModule
import com.jaldavik.mobile.android.mka.presentation.utils.VersionUtils
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import app.strings.O
import java.util.concurrent.atomic.AtomicBoolean

object MkaLib {

    /**
     * Becomes true on the first start call; compareAndSet checks and sets it in one atomic step,
     * so two concurrent callers cannot both run the setup.
     */
    private val initialized = AtomicBoolean(false)

    private const val PUSH_TAN_PACKAGE_NAME = "com.jaldavik.mobile.android.pushtan"
    /**
     * Passed to PushTanModule together with the package name above.
     */
    private const val PUSH_TAN_MIN_VERSION_CODE = 700

    /**
     * Assigned inside start; reading it before start has run throws
     * UninitializedPropertyAccessException, as for any lateinit property.
     */
    lateinit var facade: MkaFacade
        private set

    /**
     * T ties the Room builder singleton to the caller's database subclass, and RoomDatabaseModule
     * receives the same T.
     */
    fun <T : MkaDatabase> start(
        context: Context,
        config: MkaConfig,
        supportedTanMethods: List<Int>,
        appName: String,
        dbName: String,
        prefsFileName: String,
        zipFilesDir: String,
        databaseClass: Class<T>,
        databaseMigrations: Array<Migration>,
        certificateConfigRepository: CertificateConfigRepositoryLocal
    ) {
        // Only the first caller sees false and continues; every later or concurrent call returns
        // here and leaves the existing facade and Koin application untouched. The flag is set
        // before any work, so if setup throws, a second call also returns here.
        if (!initialized.compareAndSet(false, true)) {
            return
        }

        facade = MkaFacadeImpl()

        // Loads the native library only when it is not already loaded, so a host that loaded it
        // earlier does not load it twice.
        if (!NativeTools.isLoaded()) {
            NativeTools.loadLib()
        }

        // Properties with initialisers copy their value from config once, here; properties with
        // getters read config, or the device resources, again on every access.
        AppConfigProvider.init(object : AppConfig {
            // The build value comes from VersionUtils, with defaultVersion as the fallback; the
            // fingerprint and push-TAN modules below repeat the same lookup.
            override val appIds = AppConfig.AppIds(
                productId = config.identifiers.productId,
                build = VersionUtils.getVersionName(
                    context = context,
                    defaultVersion = config.identifiers.defaultVersion
                ),
                platformId = config.identifiers.platformId,
            )
            // Recomputed on every read: a new ResourceProviderImpl checks the device each time,
            // which picks the tablet product id on tablets and the phone product id otherwise.
            override val hbciProductId: String
                get() = if (ResourceProviderImpl(context).isTablet()) {
                    config.hbciTabletProductId
                } else {
                    config.hbciPhoneProductId
                }

            override val hbciProductVersion: String
                get() = config.hbciProductVersion

            override val pushNotificationKeyAlias: String = config.keys.pushNotificationRsaKeyAlias

            override val includeDeviceParamForSfm: Boolean = config.includeDeviceParamForSfm

            override val pinningEnabled: Boolean = config.pinningEnabled

            override val hpkp: Map<String, List<String>>
                get() = config.hpkp

            override val componentFlags: Set<ComponentFlag> = config.componentFlags

            override val supportCredentials: String
                get() = O.a(7427)

            override fun unsupportedTypes(): List<AccountType> = config.unsupportedTypes

            override val necessaryAccountFeaturePerAccountType: Map<AccountType, List<AccountFeatureType>>
                get() = config.necessaryAccountFeaturePerAccountType

            // The provider function itself is stored, so a RoutingConfig is produced only when a
            // consumer invokes it.
            override val routingProvider: () -> AppConfig.RoutingConfig = config.routingProvider

        })

        val applicationModule = module {
            // Supplies an AppLifecycleProvider whose exitApp does nothing, so exitApp calls made
            // through this Koin application have no effect.
            single<AppLifecycleProvider> {
                object : AppLifecycleProvider {
                    override fun exitApp(activity: Activity) {
                        // Intentionally empty
                    }
                }
            }

            // Registers only the builder, not a built database. The builder uses androidContext()
            // of this Koin application, and the spread operator passes every caller-supplied
            // migration to addMigrations.
            single<RoomDatabase.Builder<T>> {
                Room.databaseBuilder(
                    androidContext(),
                    databaseClass,
                    dbName,
                ).addMigrations(*databaseMigrations)
            }
        }

        val sharedPresentationModule = SharedPresentationModule(
            context = context,
            zipFilesDir = zipFilesDir
        )

        val networkModule = NetworkModule(
            mkgRoutingUrl = config.urls.serverRouting,
            mkgRoutingTestInstituteUrl = config.urls.serverRoutingTestInstitute,
            mkgApp = config.mkgApp,
            mockEnabledKey = Keys.APPVANTAGE_MOCK_ENABLED,
            isReleaseBuild = config.identifiers.isReleaseBuild,
            supportedTanMethods = supportedTanMethods,
            userAgent = config.identifiers.userAgent,
        )

        val coreNetworkModule = CoreNetworkModule(
            mkgApp = config.mkgApp,
            isReleaseBuild = config.identifiers.isReleaseBuild,
        )

        val protocolModule = ProtocolModule(
            sessionIdProvider = config.sessionIdProvider
        )

        val coreDomainModule = CoreDomainModule(supportedTanMethods)

        // The fingerprint module receives platformId as a String, while AppConfig keeps its
        // original type.
        val fingerprintModule = FingerprintModule(
            sfmBaseUrl = config.urls.sfm,
            productId = config.identifiers.productId,
            plattformId = config.identifiers.platformId.toString(),
            appVersion = VersionUtils.getVersionName(
                context = context,
                defaultVersion = config.identifiers.defaultVersion
            ),
            sfmVersion = config.identifiers.protocolVersion,
            appTag = config.identifiers.appTag,
            isReleaseBuild = config.identifiers.isReleaseBuild,
            protocolModule = protocolModule
        )

        val pushTanModule = PushTanModule(
            pushTanPackageName = PUSH_TAN_PACKAGE_NAME,
            pushTanMinVersionCode = PUSH_TAN_MIN_VERSION_CODE,
            appName = appName,
            appVersion = VersionUtils.getVersionName(
                context = context,
                defaultVersion = config.identifiers.defaultVersion
            ),
            packageName = config.identifiers.packageName,
        )

        val persistenceModule = PersistenceModule(prefsFileName)

        // Both bundled bank-list CSV assets are opened right away; if either asset is missing,
        // open throws an IOException here, after the initialised flag is already set.
        val repositoryModule = RepositoryModule(
            bankListInputStream = context.assets.open("bank_prod.csv"),
            testBankListInputStream = context.assets.open("bank_test.csv"),
        )

        // Uses the same database type T as the builder singleton registered in applicationModule.
        val roomDatabaseModule = RoomDatabaseModule<T>(config.protocolSessionsToKeep)

        // Builds a standalone Koin application instead of starting the global one. Dependencies
        // are then resolved through MkaKoinContext.koinApp rather than a process-wide Koin
        // context.
        MkaKoinContext.koinApp = koinApplication {
            androidContext(context)

            // All modules are loaded together. Koin singles are created lazily on first request by
            // default, so their position in this list does not decide when they are constructed.
            modules(
                listOfNotNull(
                    applicationModule,
                    SecurityModule.module,
                    networkModule.module,
                    EpiNetworkModule.module,
                    coreNetworkModule.module,
                    EpiDomainModule.module,
                    EpiRepositoryModule.module,
                    CoreRepositoryModule.module,
                    fingerprintModule.module,
                    persistenceModule.module,
                    coreDomainModule.module,
                    DomainModule.module,
                    sharedPresentationModule.module,
                    repositoryModule.module,
                    roomDatabaseModule.module,
                    protocolModule.module,
                    pushTanModule.module,
                    module {
                        // Wraps the caller's existing instance, so the same object is returned
                        // whenever CertificateConfigRepositoryLocal is requested.
                        single<CertificateConfigRepositoryLocal> { certificateConfigRepository }
                    }
                )
            )
        }
    }
}
