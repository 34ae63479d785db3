/*
 * Registers the domain layer's objects with Koin. These include use cases, validators, the Gson
 * and Retrofit converter setup and a few shared helpers, all exposed through the single module
 * value. Nothing is built when the module is loaded. Each definition runs only when something asks
 * the container for its type or qualifier, and its get() calls pull further dependencies from
 * whichever modules are loaded alongside. Most entries are factories, so every lookup yields a new
 * object, while a handful are singles shared for the life of the Koin application. The
 * execution-date validator is assembled by a helper that returns null when the account features
 * lack either date bound. The Gson setup is layered through named qualifiers into a Retrofit
 * converter.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.google.gson.GsonBuilder
import com.jaldavik.mobile.android.Holiday
import com.jaldavik.mobile.android.core.protocols.ZipBuilder
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.mka.coredomain.login.SuccessfulLoginHandler
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.CheckForeignInstituteUseCase
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstitutePinEncrypter
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.GetAvailableAccountsUseCase
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.SearchForeignInstituteUseCase
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.UpdateForeignInstituteUseCase
import com.jaldavik.mobile.android.mka.domain.sca.ExtendScaExpirationDateUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.AnalyticsTrackingAgreementPermissionUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.BalanceUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.BankListUseCases
import com.jaldavik.mobile.android.mka.domain.usecase.CleanUpAfterFusionUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.DeleteAllCreditTurnoversUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.DeleteAllGiroTurnoversUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.GetAdvancedAccountInformationUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.GetPushNotificationPublicKeyUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.ImprintUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.InternalTransferUseCases
import com.jaldavik.mobile.android.mka.domain.usecase.PasswordUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.ProtocolUseCases
import com.jaldavik.mobile.android.mka.domain.usecase.PushNotificationDecryptionUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.RefreshAdvancedAccountInformationUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.RoomDatabaseUseCases
import com.jaldavik.mobile.android.mka.domain.usecase.SendInstantPaymentUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.SendScheduledTransferUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.SendStandingOrderUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.SendTransferUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.TurnoverListQuickActionBarUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.UpdateScheduledTransferUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.UpdateStandingOrderUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.ValidateIbanUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.account.CleanupAccountSettingsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.account.GetAccountFeaturesLocalUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.account.GetAccountSettingsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.account.ObserveAccountSettingsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.account.ObserveAccountsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.account.ResetSortingInAllAccountSettingsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.account.SetSortingInAllAccountSettingsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.account.UpsertAccountSettingUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.accountalert.AccountAlertChangeDeviceTokenUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.accountalert.AccountAlertCheckStateUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.accountalert.AccountAlertRegisterUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.accountalert.AccountAlertUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.accounting.AccountingRequestSingleSignOnUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.accounting.AccountingUploadReceiptUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.contract.RefreshContractsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.database.CreateDatabaseWithAccessUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.database.ForceDatabaseCheckpointUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.database.OpenDatabaseWithAccessUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.deviceregistration.RegisterDeviceUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.ebics.CheckDsrzClearanceUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.event.SendEventNotificationUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.fingerprint.LoadFingerprintsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.fingerprint.UpdateFingerprintsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.icon.GetIconByIdUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.icon.RefreshIconListUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.instantpayment.GetInstantPaymentStatusUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.keepalive.RestartKeepAliveTimerUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.limitadjustment.CheckLimitAdjustmentUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.login.DeleteSessionCookieUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.login.LoginUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.login.UnlockPinUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.login.pushtan2.ForeignInstitutePushTan2CheckOrderPollingUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.pin.ChangePinUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.portfolioInventory.RefreshPortfolioInventoryUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.review.RefreshReviewUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.scheduledTransfer.DeleteScheduledTransferUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.scheduledTransfer.GetScheduledTransferInventoryUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.scheduledTransfer.GetScheduledTransferUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.scheduledTransfer.ObserveScheduledTransferInventoryUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.scheduledTransfer.RefreshScheduledTransferInventoryUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.standingorder.LoadStandingOrdersUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.tan.DeleteStoredSecurityMethodSelectionUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.tan.UpdateBrandingDefaultTanMethodIfNecessaryUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.templates.DeleteTemplateUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.templates.LoadTemplatesUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.templates.SendTemplateUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.templates.UpdateTemplateUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.transfer.GetTransferAutoCompletionDataUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.ChangeNoteUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.ChangePartTurnoverUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.ChangePartTurnoversUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.CreateNoteUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.DeleteAttachmentUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.DeleteNoteUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.DownloadDocumentUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.GetCreditTurnoverByAccountUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.GetCreditTurnoverByIdUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.GetGiroTurnoverByAccountUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.GetGiroTurnoverByIdUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.GetPaymentTurnoverByAccountUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.GetPaymentTurnoverByIdUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.LoadLocalTurnoverByIdUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.LoadLocalTurnoversByFeatureUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.LoadTurnoverCategoriesUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.LoadTurnoverTagsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.ObserveCreditTurnoverByAccountUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.ObserveGiroTurnoverByAccountUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshCreditTurnoversUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshGiroTurnoversUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshPaymentTurnoversUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshTurnoverCategoriesUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshTurnoverTagsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshTurnoversByFeatureUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefundDebitWithOrderIdUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.SendDocumentUseCase
import com.jaldavik.mobile.android.mka.domain.utils.SepaConfig
import com.jaldavik.mobile.android.mka.domain.utils.TransferAmountInputHelper
import com.jaldavik.mobile.android.mka.domain.utils.TransferExecutionDateValidator
import com.jaldavik.mobile.android.mka.domain.utils.TransferValidator
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory
import com.google.gson.Gson
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.coredomain.accountfeature.AccountFeatureConfigId
import com.jaldavik.mobile.android.mka.coredomain.accountfeature.AccountFeatureConfigParser
import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import kotlinx.serialization.json.Json

/**
 * Holds the module together with two eagerly built values. As a Kotlin object, its properties are
 * initialised once, on the first access to the object.
 */
object DomainModule {

    /**
     * Constructed when the object initialises and read directly by callers. The SepaConfig that
     * Koin hands out comes from the singleOf entry in the module, which calls the constructor
     * itself, so this field and the injected instance are separate objects.
     */
    val SEPA_CONFIG = SepaConfig()
    /**
     * With explicitNulls off, kotlinx.serialization leaves out null properties when encoding. When
     * decoding, it treats a missing nullable property that has no default as null instead of
     * failing.
     */
    val json: Json = Json { explicitNulls = false }
    /**
     * Qualifier name for the ZipBuilder date-time formatter definition. A lookup must pass this
     * identical string through named() or it will not reach that entry.
     */
    private const val ZIP_BUILDER_DATE_TIME_FORMATTER = "ZIP_BUILDER_DATE_TIME_FORMATTER"

    /**
     * Definitions in this block are only recorded when the module is built, and resolution is
     * lazy. Their order therefore does not matter, and a dependency missing from every loaded
     * module shows up as a Koin resolution error only when a type needing it is first requested.
     */
    val module: Module = module {

        // Registered without a qualifier. The same definition object is invoked again for the
        // MKA_GSON_BUILDER name further down, so both lookups run identical construction logic yet
        // return separate objects.
        factory(definition = GsonBuilderFactory)

        // Each lookup resolves a GsonBuilder from the container and passes it to provideMkaGson.
        // Every caller therefore receives a freshly created Gson whose rules are whatever that
        // builder carries.
        factory<Gson> {
            provideMkaGson(get())
        }

        // singleOf resolves the constructor's parameters with get(). The single scope means one
        // SepaConfig per Koin application, created on its first request.
        singleOf(::SepaConfig)

        // In inline factory blocks like this one, each get() resolves by the declared type of the
        // matching constructor parameter. Every request builds a new use case and performs a new
        // lookup of its dependency.
        factory { DeleteAllGiroTurnoversUseCase(get()) }
        factory { DeleteAllCreditTurnoversUseCase(get()) }

        // Definitions passed by name, like this provider, are function values of Koin's definition
        // type. They receive the Scope and the ParametersHolder exactly as an inline lambda would,
        // so lookup parameters still reach them.
        factory(definition = ObserveAccountsUseCaseProvider)
        factory { GetAccountFeaturesLocalUseCase(get()) }
        factory { UpsertAccountSettingUseCase(get()) }
        factory(definition = ResetSortingUseCaseFactory)
        factory { SetSortingInAllAccountSettingsUseCase(get()) }
        factory { ObserveAccountSettingsUseCase(get()) }
        factory { CleanupAccountSettingsUseCase(get()) }

        // The refresh and the read definitions for advanced account information are separate
        // factories. A refresh use case and a read use case are never the same instance.
        factory(definition = RefreshAdvancedAccountInformationUseCaseDefinition)
        factory(definition = AdvancedAccountInformationUseCaseDefinition)

        // Balance
        factory(definition = BalanceUseCaseDefinition)

        // The three get() calls resolve by the three constructor parameter types. If two
        // parameters share a type, both receive results of the same definition.
        factory { RoomDatabaseUseCases(get(), get(), get()) }
        factory(definition = PasswordUseCaseDefinition)
        factory(definition = ImprintUseCaseDefinition)
        factory { ProtocolUseCases(get(), get()) }

        factory(definition = ValidateIbanUseCaseDefinition)

        // Transfer
        factory(definition = SendTransferUseCaseDefinition)
        // Sending, scheduling and standing-order use cases are factories, so each request gets a
        // new instance with its dependencies looked up again.
        factory(definition = SendScheduledTransferUseCaseDefinition)
        factory(definition = UpdateStandingOrderUseCaseDefinition)
        factory(definition = SendStandingOrderUseCaseDefinition)
        factory(definition = SendInstantPaymentUseCaseDefinition)
        factory { TurnoverListQuickActionBarUseCase(get()) }
        factory(definition = InternalTransferUseCasesDefinition)
        // Bank List
        factory(definition = BankListUseCasesDefinition)

        // Accounting
        factory(definition = AccountingRequestSingleSignOnUseCaseDefinition)
        factory(definition = AccountingUploadReceiptUseCaseDefinition)

        // The PIN encrypter is a factory, so each caller receives its own object rather than a
        // shared one.
        factory(definition = ForeignInstitutePinEncrypterDefinition)
        factory(definition = UpdateFingerprintsUseCaseDefinition)
        factory { LoadFingerprintsUseCase(get()) }

        // Registered as a factory, so each request rebuilds the validator with its dependencies
        // resolved at that moment.
        factory(definition = TransferValidatorDefinition)
        // A single, so every execution-date validator built below shares one Holiday instance,
        // created on the first request.
        single { Holiday() }
        // The body resolves the account, feature type, parser, clock and holiday component on
        // every lookup. The validator's bounds therefore follow whatever Account the container
        // supplies at that time, and the result is null when either bound is missing.
        factory<TransferExecutionDateValidator?> {
            // An Account must be resolvable from the scope this definition runs in. Otherwise
            // resolution fails before the helper is ever called.
            val accountSettings: Account = get()
            val accountFeatureType: AccountFeatureType = get()
            val accountFeatureConfigParser: AccountFeatureConfigParser = get()
            val clock: SFClock = get()
            val holidayComponent: Holiday = get()

            // Delegates the decision to the helper below. Because the helper is internal, it can
            // also be called directly within the same Kotlin module, with hand-built arguments and
            // no container.
            provideTransferExecutionDateValidator(
                holidayComponent,
                clock,
                accountFeatureConfigParser,
                accountSettings,
                accountFeatureType
            )
        }
        // Has no dependencies, so each request simply constructs a new helper.
        factory { TransferAmountInputHelper() }

        // The account alert use cases are all factories. Registration, device-token change and
        // state check each get a new instance per lookup.
        factory(definition = AccountAlertUseCaseDefinition)
        factory(definition = AccountAlertRegisterUseCaseDefinition)
        factory(definition = AccountAlertChangeDeviceTokenUseCaseDefinition)
        factory(definition = AccountAlertCheckStateDefinition)

        // A single, so every consumer shares one decryption object and any state it keeps. It is
        // created on its first request, not when the module loads.
        single(definition = PushNotificationDecryptionDefinition)
        // Also a single: the public-key use case is built once and then reused by every caller.
        single(definition = GetPushNotificationPublicKeyDefinition)

        // The formatter registered next carries a named qualifier. An unqualified lookup of the
        // formatter's type does not match that entry; only a lookup using
        // ZIP_BUILDER_DATE_TIME_FORMATTER does.
        factory(definition = ZipBuilderDefinition)

        // DateTime Formatter
        factory(named(ZIP_BUILDER_DATE_TIME_FORMATTER), definition = ZipBuilderDateTimeFormatterDefinition)

        // Gson
        factory(named("MKA_GSON_BUILDER")) {
            // Invokes the same definition as the unqualified entry, passing this scope and the
            // lookup parameters straight through. Parameters given at the call site reach the
            // definition unchanged.
            GsonBuilderFactory(this, it)
        }
        // Builds a Gson from a fresh named builder on each lookup. The chain runs from
        // MKA_GSON_BUILDER to MKA_GSON to MKA_SERIALIZATION, so changing the builder's settings
        // also changes the Retrofit converter.
        factory(named("MKA_GSON")) { get<GsonBuilder>(named("MKA_GSON_BUILDER")).create() }
        // The explicit Converter.Factory type lets Retrofit setup look this up by that interface
        // plus the name. The nested get(named("MKA_GSON")) infers Gson from the parameter type of
        // GsonConverterFactory.create.
        factory<Converter.Factory>(named("MKA_SERIALIZATION")) { GsonConverterFactory.create(get(named("MKA_GSON"))) }

        // Scheduled transfers
        factory(definition = GetScheduledTransferDefinition)
        factory(definition = GetScheduledTransferInventoryDefinition)
        // Three get() calls, each resolved by its constructor parameter type and repeated on every
        // request.
        factory { RefreshScheduledTransferInventoryUseCase(get(), get(), get()) }
        factory(definition = ObserveScheduledTransferInventoryDefinition)
        factory { DeleteScheduledTransferUseCase(get(), get(), get()) }
        factory { UpdateScheduledTransferUseCase(get(), get(), get()) }

        // Instant payment
        factory(definition = GetInstantPaymentStatusDefinition)

        // Keep Alive
        single(definition = RestartKeepAliveTimerUseCaseFactory)

        // Turnovers
        factory(definition = GetGiroTurnoverByIdUseCaseFactory)
        // The turnover lookups by id and by account are all factories. Giro, credit and payment
        // variants never share instances with each other or across requests.
        factory(definition = GetCreditTurnoverByIdUseCaseFactory)
        factory(definition = GetPaymentTurnoverByIdUseCaseFactory)
        factory(definition = LoadLocalTurnoverByIdUseCaseFactory)
        factory(definition = GetGiroTurnoverByAccountUseCaseFactory)
        factory(definition = GetCreditTurnoverByAccountUseCaseFactory)
        factory(definition = GetPaymentTurnoverByAccountUseCaseFactory)
        factory(definition = ObserveGiroTurnoverByAccountUseCaseFactory)
        factory(definition = ObserveCreditTurnoverByAccountUseCaseFactory)

        factory { RefreshIconListUseCase(get(), get()) }
        factory { GetIconByIdUseCase(get()) }

        // Templates
        factory(definition = LoadTemplatesUseCaseFactory)
        factory { SendTemplateUseCase(get()) }
        factory { UpdateTemplateUseCase(get()) }
        // Template deletion uses a named provider, while sending and updating are built inline.
        // All three are factories, so the style of definition does not change their lifetime.
        factory(definition = DeleteTemplateUseCaseProvider)

        // Database
        factory { CreateDatabaseWithAccessUseCase(get()) }
        factory { OpenDatabaseWithAccessUseCase(get()) }
        factory { ForceDatabaseCheckpointUseCase(get()) }

        // Foreign institute
        factory(definition = UpdateForeignInstituteUseCaseProvider)
        factory(definition = SearchForeignInstituteUseCaseProvider)

        factory { DeleteStoredSecurityMethodSelectionUseCase(get()) }

        factory { RefreshReviewUseCase(get(), get()) }

        factory(definition = ChangePinUseCaseProvider)

        factory { AnalyticsTrackingAgreementPermissionUseCase(get()) }

        factory(definition = GetAccountSettingsUseCaseProvider)

        factory { CheckForeignInstituteUseCase(get()) }

        factory { GetAvailableAccountsUseCase(get()) }

        factory { UnlockPinUseCase(get(), get(), get()) }

        // The login use case is a factory. Each request gets a new instance, so any per-login
        // state it keeps lasts only as long as the caller holds it.
        factory(definition = LoginUseCaseFactory)

        factory { DeleteSessionCookieUseCase(get(), get()) }

        factory(definition = ForeignInstitutePushTan2CheckOrderPollingUseCaseFactory)

        factory { RefreshTurnoverCategoriesUseCase(get(), get()) }
        factory(definition = LoadTurnoverCategoriesUseCaseFactory)

        factory { RefreshTurnoverTagsUseCase(get(), get()) }
        factory(definition = LoadTurnoverTagsUseCaseFactory)

        factory(definition = CreateNoteUseCaseFactory)
        factory(definition = ChangeNoteUseCaseFactory)
        factory(definition = DeleteNoteUseCaseFactory)

        factory(definition = ChangePartTurnoversUseCaseFactory)
        // Built inline, while the plural variant above goes through a named definition. Both are
        // factories and neither shares an instance with the other.
        factory { ChangePartTurnoverUseCase(get(), get(), get()) }

        factory(definition = GetTransferAutoCompletionDataUseCaseFactory)

        factory { LoadStandingOrdersUseCase(get()) }

        factory { RefreshPortfolioInventoryUseCase(get(), get()) }

        factory(definition = RefreshGiroTurnoversUseCaseFactory)
        factory(definition = RefreshCreditTurnoversUseCaseFactory)
        factory(definition = RefreshPaymentTurnoversUseCaseFactory)
        factory(definition = RefreshTurnoversByFeatureUseCaseFactory)
        factory(definition = LoadLocalTurnoversByFeatureUseCaseFactory)

        // Bound to SuccessfulLoginHandler as well as its own type, so lookups by that interface,
        // including getAll, also resolve it. Because it is a factory, each lookup builds a new
        // instance with freshly resolved dependencies.
        // Because the binding is on the factory, the SuccessfulLoginHandler lookup shares its
        // dependency rules.
        factory(definition = UpdateBrandingDefaultTanMethodUseCaseFactory) bind SuccessfulLoginHandler::class

        // Document download, document sending and attachment deletion are factories. An instance
        // obtained by one caller is never handed to another by the container.
        factory(definition = DownloadDocumentUseCaseFactory)
        factory(definition = SendDocumentUseCaseFactory)
        factory(definition = DeleteAttachmentUseCaseDefinition)

        factory(definition = CleanUpAfterFusionUseCaseDefinition)

        factory(definition = RefreshContractsUseCaseDefinition)

        factory { CheckDsrzClearanceUseCase(get()) }

        factory { SendEventNotificationUseCase(get()) }

        factory { RefundDebitWithOrderIdUseCase(get(), get(), get()) }

        factory { ExtendScaExpirationDateUseCase(get()) }

        factory(definition = RegisterDeviceUseCaseDefinition)

        // The final entry follows the same lazy rules as the rest: its dependencies are looked up
        // only when the limit-adjustment check is requested.
        factory(definition = CheckLimitAdjustmentUseCaseDefinition)

    }

    // Returns null unless the account features define both a minimum and a maximum execution date.
    internal fun provideTransferExecutionDateValidator(
        holidayComponent: Holiday,
        clock: SFClock,
        accountFeatureConfigParser: AccountFeatureConfigParser,
        accountSettings: Account,
        accountFeatureType: AccountFeatureType,
    ): TransferExecutionDateValidator? {
        // Passes the account's featureList, the feature type and the config id to the parser. The
        // unsafe cast to Int? maps null to null but throws ClassCastException if a non-Int value
        // comes back. Example: a minimum of 1 and a maximum of 30 yield a validator built with 1
        // and 30, while a minimum of 1 with no maximum yields null.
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

    /**
     * Used by the unqualified Gson factory. Calling create on the builder produces a Gson with
     * whatever settings the builder holds at that point.
     */
    internal fun provideMkaGson(gsonBuilder: GsonBuilder): Gson = gsonBuilder.create()
}
