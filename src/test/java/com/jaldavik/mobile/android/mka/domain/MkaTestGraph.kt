/*
 * Builds, for one test, the library's Koin modules over an in-memory Room database and a
 * MockWebServer on the loopback address, so that tests can fetch use cases and stores from koin
 * and run them end to end. The last inline module supplies the database adapter, the app config,
 * the rooted flag and every named Retrofit client. Each client is a plain OkHttp client against a
 * path on the one server, and only the main client carries the TAN, keep-alive and re-login
 * interceptors. Tests queue answers with answer before calling a use case, because the server
 * replies strictly in queue order, and they call close when done.
 */
package com.jaldavik.mobile.android.mka.domain

import androidx.room.Room
import com.jaldavik.mobile.android.core.network.RetrofitFactory
import com.jaldavik.mobile.android.core.types.Key
import com.jaldavik.mobile.android.mka.coredata.di.CoreNetworkModule
import com.jaldavik.mobile.android.mka.coredata.di.CoreRepositoryModule
import com.jaldavik.mobile.android.mka.coredata.login.KeepAliveInterceptor
import com.jaldavik.mobile.android.mka.coredata.login.ReLoginInterceptor
import com.jaldavik.mobile.android.mka.coredata.tan.TanInterceptor
import com.jaldavik.mobile.android.mka.coredomain.di.CoreDomainModule
import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig
import com.jaldavik.mobile.android.mka.data.di.NetworkModule
import com.jaldavik.mobile.android.mka.data.di.RepositoryModule
import com.jaldavik.mobile.android.mka.domain.di.DomainModule
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.MkaTestDatabase
import com.jaldavik.mobile.android.mka.persistence.di.RoomDatabaseModule
import com.jaldavik.mobile.android.mka.presentation.di.SharedPresentationModule
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import retrofit2.Converter
import java.net.InetAddress

/**
 * The library's Koin modules joined as MkaLib.start joins them, over the test database in memory
 * (the app database's accounts table is made from a hidden string). The
 * server clients are plain OkHttp clients (the client certificate's key manager is Android's)
 * against a MockWebServer, with the main client's TAN, keep-alive and re-login interceptors and
 * the library's own converter.
 */
class MkaTestGraph {

    /**
     * Port 0 lets the system pick a free port; server.url then derives each client's base URL from
     * it.
     */
    val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Opening the writable database at once runs createAllTables in MkaTestDatabase_Impl before
     * any store touches the database.
     */
    val db: MkaDatabase = Room.inMemoryDatabaseBuilder(app, MkaTestDatabase::class.java).build().apply { openHelper.writableDatabase }
    /**
     * Adapter over the already-open database: open and create report success without using the
     * password, and clearAll empties every table listed in TABLES.
     */
    private val adapter = object : MkaDatabaseAdapter<MkaDatabase> {
        override fun isOpen() = db.isOpen
        override fun getMkaDatabase() = db
        override suspend fun open(dbPassword: CharArray) = true
        override suspend fun create(dbPassword: CharArray) = true
        override fun close() = db.close()
        override fun forceCheckpoint() = Unit
        override suspend fun clearAll() = db.clearAllTables()
    }
    /**
     * Config with certificate pinning off and an empty pin map; the other values are fixed test
     * values.
     */
    private val config = object : AppConfig {
        override val pinningEnabled = false
        override val hpkp = emptyMap<String, List<String>>()
        override val pushNotificationKeyAlias = "push"
        override val includeDeviceParamForSfm = false
        override val routingProvider = { AppConfig.RoutingConfig.DoRouting }
        override val componentFlags = emptySet<com.jaldavik.mobile.android.mka.coredomain.model.ComponentFlag>()
        override val supportCredentials = ""
        override val appIds = AppConfig.AppIds("APP", "7.1", 4)
        override val hbciProductId = "phone"
        override val hbciProductVersion = "7"
        override val necessaryAccountFeaturePerAccountType = emptyMap<com.jaldavik.mobile.android.mka.coredomain.model.account.AccountType, List<com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType>>()
    }

    private val koinApp = koinApplication {
        androidContext(app)
        // TAN_METHODS goes to both the network module and the core domain module, so both get the
        // same list of method ids.
        modules(
            NetworkModule("r", "t", "app", Key("mock", false, Boolean::class.javaObjectType), true, TAN_METHODS, "ua").module,
            CoreNetworkModule("app", true).module,
            CoreRepositoryModule.module,
            CoreDomainModule(TAN_METHODS).module,
            DomainModule.module,
            RepositoryModule("".byteInputStream(), "".byteInputStream()).module,
            RoomDatabaseModule<MkaTestDatabase>(3).module,
            SharedPresentationModule(app, "zips").module,
            module {
                // Registered as a single, so every store shares the one adapter and the one
                // in-memory database.
                single<MkaDatabaseAdapter<MkaDatabase>> { adapter }
                // The factory hands back the same config object on each call.
                factory<AppConfig> { config }
                // The rooted check always reports false.
                factory(named(CoreDomainModule.IS_ROOTED)) { false }
                // The main client sits under /app/, where the transfer and strong customer
                // authentication paths are sent. OkHttp runs application interceptors in the order
                // they were added: TAN first, then keep-alive, then re-login.
                single(named(CoreNetworkModule.RETROFIT_MKA)) {
                    retrofit("/app/", get<TanInterceptor>(), get<KeepAliveInterceptor>(), get<ReLoginInterceptor>())
                }
                // The login client carries only the keep-alive interceptor.
                single(named(CoreNetworkModule.RETROFIT_MKA_LOGIN)) { retrofit("/", get<KeepAliveInterceptor>()) }
                // The remaining named clients use the server root and have no interceptors.
                for (name in listOf(CoreNetworkModule.RETROFIT_MKA_KEEPALIVE, CoreNetworkModule.RETROFIT_MKA_ROUTING, CoreNetworkModule.RETROFIT_MKA_TEST_INSTITUTE_ROUTING)) {
                    single(named(name)) { retrofit("/") }
                }
            },
        )
    }
    /**
     * Tests fetch use cases and stores from this Koin instance.
     */
    val koin = koinApp.koin

    /**
     * The Scope receiver lets the helper fetch the library's converter with get. All clients point
     * at the same server, so they share its single queue of answers and its single request log.
     */
    private fun Scope.retrofit(path: String, vararg interceptors: Interceptor) = RetrofitFactory.createClient(
        server.url(path).toString(),
        OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.build(),
        get<Converter.Factory>(named(CoreDomainModule.MKA_SERIALIZATION)),
    )

    /**
     * Queues one response, with status 200 unless another code is given. Each request takes the
     * next queued response, so answers must be queued in the order the requests will be made.
     */
    fun answer(body: String, code: Int = 200) = server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    /** The object modules keep their singles until the application closes. */
    fun close() {
        // Koin is closed before the server and the database it was built over.
        koinApp.close()
        server.shutdown()
        db.close()
    }

    companion object {
        /**
         * Method ids passed to both the network module and the core domain module.
         */
        val TAN_METHODS = listOf(920, 921, 922, 923)
    }
}
