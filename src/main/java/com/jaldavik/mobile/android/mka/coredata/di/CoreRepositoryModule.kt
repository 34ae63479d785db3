/*
 * Registers the core data layer's repositories with Koin, binding each domain repository interface
 * to an implementation so callers can resolve it by interface type. Every repository is a single,
 * built lazily once per Koin container on first request and then shared, while the two push-TAN
 * parsers are factories built anew on each request. Unqualified get() calls resolve by constructor
 * parameter type, and named qualifiers choose between several registered instances of one type.
 * Definition order inside the block does not matter, because dependencies are looked up only when
 * an instance is created.
 */
package com.jaldavik.mobile.android.mka.coredata.di

import android.app.DownloadManager
import android.content.Context
import com.google.gson.Gson
import com.jaldavik.mobile.android.mka.coredata.api.LoginService
import com.jaldavik.mobile.android.mka.coredata.converters.PushTan2CheckStatusParser
import com.jaldavik.mobile.android.mka.coredata.converters.PushTanChallengeParser
import com.jaldavik.mobile.android.mka.coredata.repository.DownloadRepositoryImpl
import com.jaldavik.mobile.android.mka.coredata.repository.FiSessionRequestExecutor
import com.jaldavik.mobile.android.mka.coredata.repository.InternalLoginRepository
import com.jaldavik.mobile.android.mka.coredata.repository.KeepAliveRepositoryImpl
import com.jaldavik.mobile.android.mka.coredata.repository.LoginRepositoryImpl
import com.jaldavik.mobile.android.mka.coredata.repository.MkgRoutingRepositoryImpl
import com.jaldavik.mobile.android.mka.coredata.repository.PendingDeviceRegistrationRepositoryImpl
import com.jaldavik.mobile.android.mka.coredata.repository.PushTan2RepositoryImpl
import com.jaldavik.mobile.android.mka.coredata.repository.RegisterDeviceRepositoryImpl
import com.jaldavik.mobile.android.mka.coredata.repository.SoftLockedUserRepositoryImpl
import com.jaldavik.mobile.android.mka.coredomain.login.PermanentlyLockedUserInMemoryRepositoryImpl
import com.jaldavik.mobile.android.mka.coredomain.repository.DownloadRepository
import com.jaldavik.mobile.android.mka.coredomain.repository.KeepAliveRepository
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.LoginRepository
import com.jaldavik.mobile.android.mka.coredomain.repository.MkgRoutingRepository
import com.jaldavik.mobile.android.mka.coredomain.repository.PendingDeviceRegistrationRepository
import com.jaldavik.mobile.android.mka.coredomain.repository.PermanentlyLockedUserRepository
import com.jaldavik.mobile.android.mka.coredomain.repository.PushTan2Repository
import com.jaldavik.mobile.android.mka.coredomain.repository.RegisterDeviceRepository
import com.jaldavik.mobile.android.mka.coredomain.repository.SoftLockedUserRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

object CoreRepositoryModule {
    val module = module {
        single<KeepAliveRepository> { KeepAliveRepositoryImpl(get(), get()) }
        // The explicit type forces the challenge parser from the factory below, so one fresh
        // parser is built, but only once, since this repository is a single.
        single<PushTan2Repository> { PushTan2RepositoryImpl(get(), get<PushTanChallengeParser>(), get()) }
        single<LoginRepository> { LoginRepositoryImpl(get(), get<FiSessionRequestExecutor>()) }
        // The qualifiers tell apart two instances of the same service type, and the argument order
        // matters: the ordinary routing service comes first, the test-institute one second.
        single<MkgRoutingRepository> {
            MkgRoutingRepositoryImpl(
                get(named("MKA_ROUTING_SERVICE")),
                get(named("MKA_ROUTING_TEST_INSTITUTE_SERVICE"))
            )
        }
        single<PendingDeviceRegistrationRepository> { PendingDeviceRegistrationRepositoryImpl(get<KeyValueRepositoryLocal>()) }
        single<RegisterDeviceRepository> { RegisterDeviceRepositoryImpl(get(), get()) }
        // It has no dependencies, so any state it holds lives as long as the Koin container.
        single<SoftLockedUserRepository> { SoftLockedUserRepositoryImpl() }
        // It is registered under its concrete class rather than an interface, so callers must
        // request InternalLoginRepository itself.
        single<InternalLoginRepository> { InternalLoginRepository(get<LoginService>(), get<FiSessionRequestExecutor>()) }
        single<PermanentlyLockedUserRepository> { PermanentlyLockedUserInMemoryRepositoryImpl() }
        // androidContext() fails unless an Android context was supplied when Koin was started.
        single<DownloadRepository> { DownloadRepositoryImpl(get<Context>(), androidContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager) }
        // Both parsers share the Gson registered under the MKA_GSON name rather than any
        // unqualified Gson.
        factory<PushTanChallengeParser> { PushTanChallengeParser(get<Gson>(named("MKA_GSON"))) }
        factory<PushTan2CheckStatusParser> { PushTan2CheckStatusParser(get<Gson>(named("MKA_GSON"))) }
    }
}
