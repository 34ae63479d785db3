/*
 * Koin definitions wire a Room-backed database adapter and a Retrofit maintenance service into
 * repository and use-case objects. The database builder feeds a single adapter, which both
 * database use cases share. The service comes from a Retrofit instance held in a separate MkaKoin
 * container and feeds the repository, which the maintenance-entries use case consumes. Singles are
 * built once on first request; factories are built anew each time.
 */
package com.jaldavik.mobile.android.sfm.data.di

import androidx.room.Room
import androidx.room.RoomDatabase
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.sfm.data.api.SfmMaintenanceService
import com.jaldavik.mobile.android.sfm.data.repository.MaintenanceRepositoryImpl
import com.jaldavik.mobile.android.sfm.domain.repository.MaintenanceRepository
import com.jaldavik.mobile.android.sfm.domain.repository.MaintenanceRepositoryLocal
import com.jaldavik.mobile.android.sfm.domain.usecase.GetMaintenanceEntriesFromSfmUseCase
import com.jaldavik.mobile.android.sfm.domain.usecase.database.CreateSfmDatabaseWithAccessUseCase
import com.jaldavik.mobile.android.sfm.domain.usecase.database.OpenSfmDatabaseWithAccessUseCase
import com.jaldavik.mobile.android.sfm.persistence.database.SfmDatabase
import com.jaldavik.mobile.android.sfm.persistence.database.SfmDatabaseAdapter
import com.jaldavik.mobile.android.sfm.persistence.database.SfmDatabaseAdapterImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * These constructor values are captured by the module lambdas and reach only
 * MaintenanceRepositoryImpl, where plattformId becomes platformId and appVersion becomes build.
 */
class SfmModule(
    private val productId: String,
    private val plattformId: String,
    private val appVersion: String,
    private val sfmVersion: String,
) {

    val module = module {

        // Provides the Room database builder for the SfmDatabase
        single<RoomDatabase.Builder<SfmDatabase>> {
            // Only the builder is registered, not a built database, so the adapter decides when to
            // build it.
            Room.databaseBuilder(
                androidContext(),
                SfmDatabase::class.java,
                DB_NAME
            )
        }

        // Provides a singleton instance of the SfmDatabaseAdapter using the configured Room database builder
        single<SfmDatabaseAdapter> { SfmDatabaseAdapterImpl(builder = get()) }

        // Each request yields a new use case, but every one wraps the same single adapter.
        factory<CreateSfmDatabaseWithAccessUseCase> { CreateSfmDatabaseWithAccessUseCase(get<SfmDatabaseAdapter>()) }
        factory<OpenSfmDatabaseWithAccessUseCase> { OpenSfmDatabaseWithAccessUseCase(get<SfmDatabaseAdapter>()) }

        // Retrofit is looked up in the MkaKoin container rather than this module's. Its own scope
        // is used if it is a KoinScopeComponent, otherwise its root scope, which needs the
        // KoinInternalApi opt-in.
        single<SfmMaintenanceService> @OptIn(KoinInternalApi::class) {
            val mkaKoin: KoinComponent = MkaKoin()
            val scope = if (mkaKoin is KoinScopeComponent) {
                mkaKoin.scope
            } else {
                mkaKoin.getKoin().scopeRegistry.rootScope
            }
            // That scope must hold a Retrofit qualified "RETROFIT_SFM", or Koin throws on the
            // first request for the service.
            scope
                .get<Retrofit>(qualifier = named("RETROFIT_SFM"))
                .create(SfmMaintenanceService::class.java)

        }

        single<MaintenanceRepository> {
            MaintenanceRepositoryImpl(
                service = get<SfmMaintenanceService>(),
                productId = productId,
                protocolVersion = sfmVersion,
                platformId = plattformId,
                build = appVersion
            )
        }

        factory {
            GetMaintenanceEntriesFromSfmUseCase(
                maintenanceRepositoryLocal = get<MaintenanceRepositoryLocal>(),
                maintenanceRepository = get<MaintenanceRepository>(),
                keyValueRepositoryLocal = MkaLib.facade.keyValueRepositoryLocal,
                clock = get<SFClock>()
            )
        }
    }
    companion object {
        const val DB_NAME = "sfmdata.db"
        /**
         * This follows SQLite's naming of WAL companion files, giving "sfmdata.db-wal" and
         * "sfmdata.db-shm".
         */
        const val DB_WAL_FILE_NAME = DB_NAME + "-wal"
        const val DB_SHM_FILE_NAME = DB_NAME + "-shm"

    }
}
