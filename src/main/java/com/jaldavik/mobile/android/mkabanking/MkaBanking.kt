/*
 * Turns the app's MkaBankingConfig into the library's MkaConfig and starts MkaLib with this app's
 * database, migrations, preference file, zip directory and certificate repository. init gathers
 * URLs, identifiers, keys and pinning hashes, and it links session id and routing to callbacks
 * that are read later. A separate step, initBlockingJavaInteropFacade, resolves the Java interop
 * facade from Koin's global context. blockingJavaInteropFacade can be read only after that step.
 */
package com.jaldavik.mobile.android.mkabanking

import android.content.Context
import android.util.Base64

import com.google.gson.GsonBuilder
import com.jaldavik.mobile.android.mka.MkaConfig
import com.jaldavik.mobile.android.mka.MkaConfig.Identifiers
import com.jaldavik.mobile.android.mka.MkaConfig.MkgKeys
import com.jaldavik.mobile.android.mka.MkaConfig.MkgUrls
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.coredomain.model.ComponentFlag
import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig
import com.jaldavik.mobile.android.mka.data.voter.toHPKPHexString
import com.jaldavik.mobile.android.mka.presentation.utils.HbciProductVersionFactory
import com.jaldavik.mobile.android.mkabanking.data.certificate.CertificateConfigRepositoryLocalImpl
import com.jaldavik.mobile.android.mkabanking.data.sarom.SaromRepositoryLocalImpl
import com.jaldavik.mobile.android.mkabanking.di.PresentationModule
import com.jaldavik.mobile.android.mkabanking.facades.impls.MkaBankingFacadeBlockingJavaInterop

import app.strings.AssetStreamOpener

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

object MkaBanking {
    private const val PREFS_FILE_NAME = "appdata"
    private const val ZIP_FILES_DIR = "zip_files"

    /**
     * Reading this before initBlockingJavaInteropFacade has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var blockingJavaInteropFacade: MkaBankingFacadeBlockingJavaInterop

    fun init(
        context: Context,
        mkaBankingConfig: MkaBankingConfig,
        dependencies: LegacyDependencies,
        routingProvider: (() -> AppConfig.RoutingConfig)? = null
    ) {
        val urls = MkgUrls(
            sfm = mkaBankingConfig.urls.sfm,
            serverRouting = mkaBankingConfig.urls.serverRouting,
            serverRoutingTestInstitute = mkaBankingConfig.urls.serverRoutingTestInstitute
        )
        // isReleaseBuild is set to true here, not taken from mkaBankingConfig; the user agent
        // string is built from the context and the config.
        val identifiers = Identifiers(
            productId = mkaBankingConfig.identifiers.productId,
            defaultVersion = mkaBankingConfig.identifiers.defaultVersion,
            platformId = mkaBankingConfig.identifiers.platformId,
            protocolVersion = mkaBankingConfig.identifiers.protocolVersion,
            appTag = mkaBankingConfig.identifiers.appTag,
            isReleaseBuild = true,
            packageName = mkaBankingConfig.identifiers.packageName,
            userAgent = MkaUserAgent(context, mkaBankingConfig).value
        )
        val keys = MkgKeys(
            pushNotificationRsaKeyAlias = mkaBankingConfig.keys.pushNotificationRsaKeyAlias,
        )
        // Base64-encoded pin hashes are converted to their hex form
        val hpkpHex = mkaBankingConfig.hpkp.mapValues { (_, hash) ->
            hash.map { base64hash ->
                val decode = Base64.decode(base64hash, Base64.NO_WRAP)
                // Each map key is kept and each hash in its list is decoded separately, so a key
                // with three Base64 pins yields three hex strings; malformed Base64 makes
                // Base64.decode throw IllegalArgumentException and init fails.
                decode.toHPKPHexString()
            }
        }
        val version = HbciProductVersionFactory.createHbciProductVersion(context)
        // The arguments after hpkp are passed by position and must stay in constructor order. The
        // session id is a lambda read on demand, routing falls back to DoRouting when no provider
        // is given, and the component flags are a fixed set of four.
        val config = MkaConfig(
            urls = urls,
            identifiers = identifiers,
            keys = keys,
            pinningEnabled = mkaBankingConfig.pinningEnabled,
            includeDeviceParamForSfm = mkaBankingConfig.includeDeviceParamForSfm,
            hbciPhoneProductId = mkaBankingConfig.hbciPhoneProductId,
            hbciTabletProductId = mkaBankingConfig.hbciTabletProductId,
            hpkp = hpkpHex,
            emptyList(),
            emptyMap(),
            version,
            { dependencies.sessionId },
            mkaBankingConfig.protocolSessionsToKeep,
            mkaBankingConfig.mkgApp,
            routingProvider ?: { AppConfig.RoutingConfig.DoRouting },
            setOf(ComponentFlag.BRANDING, ComponentFlag.N26PP, ComponentFlag.BLC, ComponentFlag.PFM)
        )

        // Certificate configuration is parsed with Gson from the secure app ROM. The ROM stream
        // comes from a lambda that creates a new AssetStreamOpener each time it is invoked.
        val certificateConfigRepositoryLocal = CertificateConfigRepositoryLocalImpl(
            saromRepositoryLocal = SaromRepositoryLocalImpl(
                secureAppRomProvider = { AssetStreamOpener.create(context) }
            ),
            gson = GsonBuilder().create()
        )

        // The migration array is handed to the library together with MkaBankingDatabase and
        // DB_NAME, so a schema version change needs a matching migration here.
        MkaLib.start(
            context,
            config = config,
            supportedTanMethods = PresentationModule.SUPPORTED_TAN_METHOD_IDS,
            appName = context.getString(R.string.app_name),
            dbName = DB_NAME,
            prefsFileName = PREFS_FILE_NAME,
            zipFilesDir = ZIP_FILES_DIR,
            databaseClass = MkaBankingDatabase::class.java,
            databaseMigrations = arrayOf(
                migrationFrom2To3,
                migrationFrom3To4,
                migrationFrom5To6,
                migrationFrom6To7
            ),
            certificateConfigRepository = certificateConfigRepositoryLocal
        )
    }

    /**
     * GlobalContext.get() throws if Koin has not been started, and the root scope must hold a
     * MkaBankingFacadeBlockingJavaInterop definition.
     */
    @OptIn(KoinInternalApi::class)
    fun initBlockingJavaInteropFacade() {
        blockingJavaInteropFacade = GlobalContext.get().scopeRegistry
            .rootScope.get(MkaBankingFacadeBlockingJavaInterop::class)
    }

    const val DB_NAME = "mkabankingapplication.db"
    /**
     * SQLite in write-ahead-log mode keeps companion files named after the database, so these give
     * "mkabankingapplication.db-shm" and "mkabankingapplication.db-wal".
     */
    const val DB_SHM_FILE_NAME = "$DB_NAME-shm"
    const val DB_WAL_FILE_NAME = "$DB_NAME-wal"
}
