/*
 * Assembles the top-level MkaFacade, which groups the module's feature facades behind one object
 * along with a few shared services. The feature facades are built with plain constructor calls
 * when MkaFacadeImpl is created. The key-value store and the clock come from MkaKoin delegates,
 * and the Gson instance is looked up through Koin on each read. Callers reach a feature by reading
 * its property; for example, login gives a LoginFacadeImpl, whose own members then hand out the
 * use cases.
 */
package com.jaldavik.mobile.android.mka.facades.impls

import com.google.gson.Gson
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.di.MkaKoinComponent
import com.jaldavik.mobile.android.mka.facades.AccountFacade
import com.jaldavik.mobile.android.mka.facades.AccountingFacade
import com.jaldavik.mobile.android.mka.facades.BankFacade
import com.jaldavik.mobile.android.mka.facades.ContractFacade
import com.jaldavik.mobile.android.mka.facades.DatabaseFacade
import com.jaldavik.mobile.android.mka.facades.DeviceRegistrationFacade
import com.jaldavik.mobile.android.mka.facades.DownloadFacade
import com.jaldavik.mobile.android.mka.facades.EbicsFacade
import com.jaldavik.mobile.android.mka.facades.EpiFacade
import com.jaldavik.mobile.android.mka.facades.EventFacade
import com.jaldavik.mobile.android.mka.facades.FingerprintFacade
import com.jaldavik.mobile.android.mka.facades.ForeignInstituteFacade
import com.jaldavik.mobile.android.mka.facades.IconFacade
import com.jaldavik.mobile.android.mka.facades.LimitAdjustmentFacade
import com.jaldavik.mobile.android.mka.facades.LoginFacade
import com.jaldavik.mobile.android.mka.facades.MkaFacade
import com.jaldavik.mobile.android.mka.facades.PinFacade
import com.jaldavik.mobile.android.mka.facades.PortfolioInventoryFacade
import com.jaldavik.mobile.android.mka.facades.ProtocolFacade
import com.jaldavik.mobile.android.mka.facades.ReviewFacade
import com.jaldavik.mobile.android.mka.facades.ScaFacade
import com.jaldavik.mobile.android.mka.facades.SecurityMethodFacade
import com.jaldavik.mobile.android.mka.facades.StandingOrderFacade
import com.jaldavik.mobile.android.mka.facades.TanFacade
import com.jaldavik.mobile.android.mka.facades.TemplateFacade
import com.jaldavik.mobile.android.mka.facades.TransferFacade
import com.jaldavik.mobile.android.mka.facades.TurnoverFacade
import com.jaldavik.mobile.android.mka.facades.VkaFacade

import org.koin.core.component.get
import org.koin.core.qualifier.named

import app.strings.O

/**
 * Implementing MkaKoinComponent is what lets the gson getter call Koin's get extension on this
 * object; the other members do not use that lookup.
 */
class MkaFacadeImpl : MkaFacade, MkaKoinComponent {
    /**
     * These initializers run in declaration order while MkaFacadeImpl is constructed, and each one
     * creates a new facade instance. Two MkaFacadeImpl objects therefore never share facade
     * objects, and a facade constructor that throws makes the whole construction fail.
     */
    override val account: AccountFacade = AccountFacadeImpl()
    override val turnover: TurnoverFacade = TurnoverFacadeImpl()
    override val database: DatabaseFacade = DatabaseFacadeImpl()
    override val transfer: TransferFacade = TransferFacadeImpl()
    override val icon: IconFacade = IconFacadeImpl()
    override val portfolioInventory: PortfolioInventoryFacade = PortfolioInventoryFacadeImpl()
    override val protocol: ProtocolFacade = ProtocolFacadeImpl()
    override val review: ReviewFacade = ReviewFacadeImpl()
    override val standingOrder: StandingOrderFacade = StandingOrderFacadeImpl()
    override val template: TemplateFacade = TemplateFacadeImpl()
    /**
     * The property named user exposes the ContractFacade, so contract members are reached through
     * user.
     */
    override val user: ContractFacade = ContractFacadeImpl()
    override val foreignInstitute: ForeignInstituteFacade = ForeignInstituteFacadeImpl()
    override val pin: PinFacade = PinFacadeImpl()
    override val bank: BankFacade = BankFacadeImpl()
    override val login: LoginFacade = LoginFacadeImpl()
    override val tan: TanFacade = TanFacadeImpl()
    override val event: EventFacade = EventFacadeImpl()
    override val securityMethod: SecurityMethodFacade = SecurityMethodFacadeImpl()
    override val accounting: AccountingFacade = AccountingFacadeImpl()
    override val fingerprint: FingerprintFacade = FingerprintFacadeImpl()
    override val sca: ScaFacade = ScaFacadeImpl()
    override val vka: VkaFacade = VkaFacadeImpl()
    override val deviceRegistration: DeviceRegistrationFacade = DeviceRegistrationFacadeImpl()
    override val epi: EpiFacade = EpiFacadeImpl()
    override val download: DownloadFacade = DownloadFacadeImpl()
    override val limitAdjustment: LimitAdjustmentFacade = LimitAdjustmentFacadeImpl()
    override val ebics: EbicsFacade = EbicsFacadeImpl()

    /**
     * Unlike the facades above, this property and clock are delegated to MkaKoin instead of being
     * constructed here.
     */
    override val keyValueRepositoryLocal: KeyValueRepositoryLocal by MkaKoin()

    // Resolved on every access from this component's scope, using a named qualifier
    override val gson: Gson
        get() = get(named(O.a(10549)))

    override val clock: SFClock by MkaKoin()
}
