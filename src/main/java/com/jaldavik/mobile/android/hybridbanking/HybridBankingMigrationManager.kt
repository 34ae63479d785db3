/*
 * Runs an account-settings step when the app updates across version 6.4.4. migrate compares the
 * old and new version codes and calls migrateToV6_4_4 only when the update crosses that version.
 * migrateToV6_4_4 re-upserts every locally stored account setting. Any two instances of this class
 * are equal.
 */
package com.jaldavik.mobile.android.hybridbanking

import com.jaldavik.mobile.android.base.data.AppVersionInfo
import com.jaldavik.mobile.android.mka.domain.repository.AccountSettingsRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.account.UpsertAccountSettingUseCase
import com.jaldavik.smob.android.data.AppMigration
import kotlinx.coroutines.runBlocking

/**
 * migration manager for hybridBanking
 */
class HybridBankingMigrationManager(
    private val accountSettingsRepositoryLocal: AccountSettingsRepositoryLocal,
    private val upsertAccountSettingUseCase: UpsertAccountSettingUseCase
) : AppMigration {
    override fun migrate(from: AppVersionInfo.AppVersionCode, to: AppVersionInfo.AppVersionCode) {
        // Runs only if from is below V6_4_4 and to is at or above it. An update that starts at
        // V6_4_4 or later skips this step.
        if (from.version < AppVersionInfo.AppVersionCode.V6_4_4.version &&
            to.version >= AppVersionInfo.AppVersionCode.V6_4_4.version
        ) {
            migrateToV6_4_4()
        }
    }

    /**
     * migrate to 6.4.4
     */
    private fun migrateToV6_4_4() {
        // migrate is not a suspend function, so the caller's thread blocks until all upserts
        // finish.
        runBlocking {
            val accountSettings = accountSettingsRepositoryLocal.all()
            accountSettings.forEach {
                // Every stored setting is written back as stored, keyed by its accountId.
                upsertAccountSettingUseCase.execute(
                    accountId = it.accountId
                )
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality depends only on the runtime class, because the class has no state of its own.
        if (other == null || javaClass != other.javaClass) return false
        return true
    }

    override fun hashCode(): Int {
        // The constant value matches equals, since all equal instances share one hash.
        return 0
    }
}
