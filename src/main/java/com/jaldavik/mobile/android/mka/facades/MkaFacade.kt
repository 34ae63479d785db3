/*
 * Serves as the root object: each feature area is a property typed with its own facade interface,
 * and a few shared objects (a Gson instance, an SFClock and the local key-value repository) sit
 * beside them. Callers navigate from here; for example, they reach the contract members through
 * user. An implementation must supply every property.
 */
package com.jaldavik.mobile.android.mka.facades

import com.google.gson.Gson
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal

interface MkaFacade {
    val account: AccountFacade
    val accounting: AccountingFacade
    val bank: BankFacade
    val clock: SFClock
    val user: ContractFacade
    val database: DatabaseFacade
    val deviceRegistration: DeviceRegistrationFacade
    val download: DownloadFacade
    val ebics: EbicsFacade
    val epi: EpiFacade
    val event: EventFacade
    val fingerprint: FingerprintFacade
    val foreignInstitute: ForeignInstituteFacade
    val gson: Gson
    val icon: IconFacade
    val keyValueRepositoryLocal: KeyValueRepositoryLocal
    val limitAdjustment: LimitAdjustmentFacade
    val login: LoginFacade
    val pin: PinFacade
    val portfolioInventory: PortfolioInventoryFacade
    val protocol: ProtocolFacade
    val review: ReviewFacade
    val sca: ScaFacade
    val securityMethod: SecurityMethodFacade
    val standingOrder: StandingOrderFacade
    val tan: TanFacade
    val template: TemplateFacade
    val transfer: TransferFacade
    val turnover: TurnoverFacade

    val vka: VkaFacade
}
