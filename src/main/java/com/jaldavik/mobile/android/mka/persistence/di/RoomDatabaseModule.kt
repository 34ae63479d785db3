/*
 * Builds a Koin module that binds the app's local persistence interfaces to one shared instance
 * each, from encryption and database access through account, turnover, icon, review and device
 * storage. Every binding hands construction to a named definition object, so this file only
 * decides which interface maps to which definition. Koin builds each instance on first request and
 * gives that same instance to every later request. Definitions can resolve each other through Koin
 * in any order. The only configuration value, the number of protocol sessions to keep, goes to the
 * protocol storage definition.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.jaldavik.mobile.android.core.protocols.ProtocolsStorage
import com.jaldavik.mobile.android.mka.coredomain.repository.AccountRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.CustomerDeviceRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.FingerprintRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.PinLocalRepository
import com.jaldavik.mobile.android.mka.coredomain.repository.RoomDatabaseRepository
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodSelectionRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodsRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.AccountAlertRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.AccountSettingsRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.AdvancedAccountInformationRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.CreditTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.EncryptedAccessRepository
import com.jaldavik.mobile.android.mka.domain.repository.EncryptionRepository
import com.jaldavik.mobile.android.mka.domain.repository.GiroTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.IconRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.PaymentTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.PortfolioInventoryRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.ReviewRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.ScheduledTransferRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.TemplateRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.TransferRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.TurnoverCategoryRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.TurnoverTagRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import org.koin.dsl.module

/**
 * protocolSessionsToKeep is fixed when this object is constructed. In the code here it is read
 * only through the protocol storage binding, so a different value needs a new RoomDatabaseModule
 * whose module is loaded again.
 */
class RoomDatabaseModule<T : MkaDatabase>(internal val protocolSessionsToKeep: Int) {
    /**
     * Exposed as a property so the caller can load it into Koin. The declaration order below does
     * not set creation order, because each single is built only when it is first requested.
     */
    val module = module {
        single<EncryptedAccessRepository>(definition = EncryptedAccessRepositoryDefinition)
        single<EncryptionRepository>(definition = EncryptionRepositoryDefinition)
        // The adapter is bound with the base MkaDatabase type argument, not T. Lookups should ask
        // for MkaDatabaseAdapter<MkaDatabase>, and Koin matches on the class, not the generic
        // argument.
        single<MkaDatabaseAdapter<MkaDatabase>>(definition = MkaDatabaseAdapterFactory)
        single<RoomDatabaseRepository>(definition = RoomDatabaseRepositoryFactory)
        single<AccountRepositoryLocal>(definition = AccountRepositoryLocalFactory)
        single<AdvancedAccountInformationRepositoryLocal>(definition = AdvancedAccountInformationRepositoryLocalFactory)
        single<KeyValueRepositoryLocal>(definition = DatabaseKeyValueRepositoryFactory)
        single<FingerprintRepositoryLocal>(definition = FingerprintRepositoryLocalFactory)
        single<GiroTurnoversRepositoryLocal>(definition = GiroTurnoversRepositoryLocalFactory)
        single<TemplateRepositoryLocal>(definition = TemplateRepositoryLocalDefinition)
        single<CreditTurnoversRepositoryLocal>(definition = CreditTurnoversRepositoryLocalDefinition)
        single<PaymentTurnoversRepositoryLocal>(definition = PaymentTurnoversRepositoryLocalDefinition)
        single<TransferRepositoryLocal>(definition = TransferRepositoryLocalDefinition)
        single<ContractListRepositoryLocal>(definition = ContractListRepositoryLocalDefinition)
        // This is the only definition constructed with the enclosing RoomDatabaseModule, so it can
        // read protocolSessionsToKeep. Because that property is internal, this definition can see
        // it only while both are in the same compilation module.
        single<ProtocolsStorage>(definition = ProtocolRepositoryLocalDefinition(this@RoomDatabaseModule))
        single<ScheduledTransferRepositoryLocal>(definition = ScheduledTransferRepositoryLocalDefinition)
        single<AccountAlertRepositoryLocal>(definition = AccountAlertRepositoryLocalDefinition)
        single<SecurityMethodSelectionRepositoryLocal>(definition = SecurityMethodSelectionRepositoryLocalDefinition)
        single<AccountSettingsRepositoryLocal>(definition = AccountSettingsRepositoryLocalDefinition)
        single<PortfolioInventoryRepositoryLocal>(definition = PortfolioInventoryRepositoryLocalDefinition)
        single<PinLocalRepository>(definition = PinLocalRepositoryFactory)

        single<TurnoverCategoryRepositoryLocal>(definition = TurnoverCategoryRepositoryLocalFactory)
        single<TurnoverTagRepositoryLocal>(definition = TurnoverTagRepositoryLocalFactory)

        single<IconRepositoryLocal>(definition = IconRepositoryLocalFactory)

        single<ReviewRepositoryLocal>(definition = ReviewRepositoryLocalFactory)
        single<SecurityMethodsRepositoryLocal>(definition = SecurityMethodsRepositoryLocalFactory)
        single<CustomerDeviceRepositoryLocal>(definition = CustomerDeviceRepositoryLocalFactory)
    }
}
