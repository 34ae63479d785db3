package com.jaldavik.mobile.android.mka.domain.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jaldavik.mobile.android.Holiday
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.coredomain.accountfeature.AccountFeatureConfigId
import com.jaldavik.mobile.android.mka.coredomain.accountfeature.AccountFeatureConfigParser
import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.mka.domain.utils.SepaConfig
import com.jaldavik.mobile.android.mka.domain.utils.TransferExecutionDateValidator
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.dsl.module

object DomainModule {

    /**
     * Created once, when DomainModule is first accessed, and shared by every user of this object.
     */
    val SEPA_CONFIG = SepaConfig()
    /**
     * With explicitNulls off, null properties are left out when encoding, and absent nullable
     * fields decode to null.
     */
    val json: Json = Json { explicitNulls = false }
    private const val ZIP_BUILDER_DATE_TIME_FORMATTER = "ZIP_BUILDER_DATE_TIME_FORMATTER"

    val module: Module = module {

        // A factory, so every resolution gets a new builder, and settings one caller adds never
        // reach another.
        factory(definition = GsonBuilderFactory)

        // Built from a fresh GsonBuilder on each request, so it always carries the date and time
        // adapters.
        factory<Gson> {
            provideMkaGson(get())
        }

        // The declared type is nullable because this definition yields null when the account
        // features lack a minimum or maximum execution date.
        factory<TransferExecutionDateValidator?> {
            // Account and AccountFeatureType must be resolvable from the requesting scope, or
            // get() throws.
            val accountSettings: Account = get()
            val accountFeatureType: AccountFeatureType = get()
            val accountFeatureConfigParser: AccountFeatureConfigParser = get()
            val clock: SFClock = get()
            val holidayComponent: Holiday = get()

            provideTransferExecutionDateValidator(
                holidayComponent,
                clock,
                accountFeatureConfigParser,
                accountSettings,
                accountFeatureType
            )
        }

        factory(definition = ResetSortingUseCaseFactory)
        factory(definition = RefreshPaymentTurnoversUseCaseFactory)
        factory(definition = RefreshTurnoversByFeatureUseCaseFactory)
        factory(definition = LoadLocalTurnoversByFeatureUseCaseFactory)
        factory(definition = UpdateBrandingDefaultTanMethodUseCaseFactory)
        factory(definition = DownloadDocumentUseCaseFactory)
        factory(definition = SendDocumentUseCaseFactory)

    }

    // Returns null unless the account features define both a minimum and a maximum execution date.
    private fun provideTransferExecutionDateValidator(
        holidayComponent: Holiday,
        clock: SFClock,
        accountFeatureConfigParser: AccountFeatureConfigParser,
        accountSettings: Account,
        accountFeatureType: AccountFeatureType,
    ): TransferExecutionDateValidator? {
        // The cast throws ClassCastException if a value is present but not an Int; an absent value
        // stays null.
        val minDateValue = accountFeatureConfigParser.getFirstConfigValue(
            accountSettings.featureList,
            accountFeatureType,
            AccountFeatureConfigId.EXECUTION_DATE_MIN_VALUE
        ) as Int?

        val maxDateValue = accountFeatureConfigParser.getFirstConfigValue(
            accountSettings.featureList,
            accountFeatureType,
            AccountFeatureConfigId.EXECUTION_DATE_MAX_VALUE
        ) as Int?

        return if (minDateValue == null || maxDateValue == null) null else TransferExecutionDateValidator(
            holidayComponent,
            clock,
            minDateValue,
            maxDateValue
        )
    }

    private fun provideMkaGson(gsonBuilder: GsonBuilder): Gson = gsonBuilder.create()

}
