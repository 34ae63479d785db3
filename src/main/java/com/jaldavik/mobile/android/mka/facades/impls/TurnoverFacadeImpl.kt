/*
 * Implements TurnoverFacade by handing out dependency-injected objects: turnover use cases,
 * repositories and one decision resolver. Each property is backed by its own private MkaKoin
 * object, and the object returned by that MkaKoin's getKoin() is asked for an instance of the
 * property's declared type. Nothing is cached in this class, so every read of a property performs
 * a fresh lookup. Whether callers get a shared or a new instance depends entirely on how the type
 * is registered elsewhere. The class keeps no other state and has no call order of its own, but a
 * definition must be available for a type before its property is read, because the lookup happens
 * at read time.
 */
package com.jaldavik.mobile.android.mka.facades.impls

import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.coredomain.turnoverrange.AvoidTanDecisionResolver
import com.jaldavik.mobile.android.mka.domain.repository.CreditTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.GiroTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.PaymentTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.ChangeNoteUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.ChangePartTurnoverUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.ChangePartTurnoversUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.CreateNoteUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.CreditTurnoversRepository
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.DeleteAttachmentUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.DeleteNoteUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.DownloadDocumentUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.GetCreditTurnoverByIdUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.GetGiroTurnoverByIdUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.GetPaymentTurnoverByIdUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.GiroTurnoversRepository
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.LoadLocalTurnoverByIdUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.LoadLocalTurnoversByFeatureUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.LoadTurnoverCategoriesUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.LoadTurnoverTagsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.ObserveCreditTurnoverByAccountUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.PaymentTurnoversRepository
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshCreditTurnoversUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshGiroTurnoversUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshPaymentTurnoversUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshTurnoverCategoriesUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshTurnoverTagsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshTurnoversByFeatureUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefundDebitWithOrderIdUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.SendDocumentUseCase
import com.jaldavik.mobile.android.mka.facades.TurnoverFacade

/**
 * Has no constructor parameters, and building it resolves nothing. The MkaKoin fields are created
 * eagerly, but no get() runs until a property is read, so a missing or failing definition shows up
 * where the property is read, not when the facade is created.
 */
class TurnoverFacadeImpl: TurnoverFacade {
    /**
     * Each property owns a separate MkaKoin that is created with the facade and never reassigned.
     * Adding a property to this class means adding both a field and a getter in this same pattern.
     */
    private val observeCreditTurnoverByAccountUseCaseKoin: MkaKoin = MkaKoin()
    /**
     * The getter passes no explicit type to get(); the type argument is inferred from the declared
     * property type, so changing the type here changes which definition is looked up. Reading the
     * property twice performs two lookups, which return one object or two depending on how that
     * type is registered.
     */
    override val observeCreditTurnoverByAccountUseCase: ObserveCreditTurnoverByAccountUseCase
        get() = observeCreditTurnoverByAccountUseCaseKoin.getKoin().get()

    private val refreshTurnoverCategoriesUseCaseKoin: MkaKoin = MkaKoin()
    override val refreshTurnoverCategoriesUseCase: RefreshTurnoverCategoriesUseCase
        get() = refreshTurnoverCategoriesUseCaseKoin.getKoin().get()

    private val loadTurnoverCategoriesUseCaseKoin: MkaKoin = MkaKoin()
    override val loadTurnoverCategoriesUseCase: LoadTurnoverCategoriesUseCase
        get() = loadTurnoverCategoriesUseCaseKoin.getKoin().get()

    private val refreshTurnoverTagsUseCaseKoin: MkaKoin = MkaKoin()
    override val refreshTurnoverTagsUseCase: RefreshTurnoverTagsUseCase
        get() = refreshTurnoverTagsUseCaseKoin.getKoin().get()

    private val loadTurnoverTagsUseCaseKoin: MkaKoin = MkaKoin()
    override val loadTurnoverTagsUseCase: LoadTurnoverTagsUseCase
        get() = loadTurnoverTagsUseCaseKoin.getKoin().get()

    /**
     * The create, change and delete note use cases are three independent lookups; none of these
     * getters reads another, so they can be used in any order.
     */
    private val createNoteUseCaseKoin: MkaKoin = MkaKoin()
    override val createNoteUseCase: CreateNoteUseCase
        get() = createNoteUseCaseKoin.getKoin().get()

    private val changeNoteUseCaseKoin: MkaKoin = MkaKoin()
    override val changeNoteUseCase: ChangeNoteUseCase
        get() = changeNoteUseCaseKoin.getKoin().get()

    private val deleteNoteUseCaseKoin: MkaKoin = MkaKoin()
    override val deleteNoteUseCase: DeleteNoteUseCase
        get() = deleteNoteUseCaseKoin.getKoin().get()

    /**
     * ChangePartTurnoversUseCase and ChangePartTurnoverUseCase differ only by the plural, yet they
     * are distinct types and are resolved by two separate lookups.
     */
    private val changePartTurnoversUseCaseKoin: MkaKoin = MkaKoin()
    override val changePartTurnoversUseCase: ChangePartTurnoversUseCase
        get() = changePartTurnoversUseCaseKoin.getKoin().get()

    private val changePartTurnoverUseCaseKoin: MkaKoin = MkaKoin()
    override val changePartTurnoverUseCase: ChangePartTurnoverUseCase
        get() = changePartTurnoverUseCaseKoin.getKoin().get()

    /**
     * Repositories come in pairs, such as GiroTurnoversRepository and
     * GiroTurnoversRepositoryLocal. They are different types imported from different packages, so
     * each member of a pair is resolved on its own.
     */
    private val giroTurnoverRepoKoin: MkaKoin = MkaKoin()
    override val giroTurnoverRepo: GiroTurnoversRepository
        get() = giroTurnoverRepoKoin.getKoin().get()

    private val giroTurnoverRepoLocalKoin: MkaKoin = MkaKoin()
    override val giroTurnoverRepoLocal: GiroTurnoversRepositoryLocal
        get() = giroTurnoverRepoLocalKoin.getKoin().get()

    private val creditTurnoverRepoKoin: MkaKoin = MkaKoin()
    override val creditTurnoverRepo: CreditTurnoversRepository
        get() = creditTurnoverRepoKoin.getKoin().get()

    private val creditTurnoverRepoLocalKoin: MkaKoin = MkaKoin()
    override val creditTurnoverRepoLocal: CreditTurnoversRepositoryLocal
        get() = creditTurnoverRepoLocalKoin.getKoin().get()

    private val paymentTurnoverRepoKoin: MkaKoin = MkaKoin()
    override val paymentTurnoverRepo: PaymentTurnoversRepository
        get() = paymentTurnoverRepoKoin.getKoin().get()

    private val paymentTurnoverRepoLocalKoin: MkaKoin = MkaKoin()
    override val paymentTurnoverRepoLocal: PaymentTurnoversRepositoryLocal
        get() = paymentTurnoverRepoLocalKoin.getKoin().get()

    /**
     * The refresh use cases are split per turnover kind (giro, credit, payment), plus a by-feature
     * variant further down. Each is a separate type resolved on every read.
     */
    private val refreshGiroTurnoversUseCaseKoin: MkaKoin = MkaKoin()
    override val refreshGiroTurnoversUseCase: RefreshGiroTurnoversUseCase
        get() = refreshGiroTurnoversUseCaseKoin.getKoin().get()

    private val refreshCreditTurnoversUseCaseKoin: MkaKoin = MkaKoin()
    override val refreshCreditTurnoversUseCase: RefreshCreditTurnoversUseCase
        get() = refreshCreditTurnoversUseCaseKoin.getKoin().get()

    private val refreshPaymentTurnoversUseCaseKoin: MkaKoin = MkaKoin()
    override val refreshPaymentTurnoversUseCase: RefreshPaymentTurnoversUseCase
        get() = refreshPaymentTurnoversUseCaseKoin.getKoin().get()

    private val refreshTurnoversByFeatureUseCaseKoin: MkaKoin = MkaKoin()
    override val refreshTurnoversByFeatureUseCase: RefreshTurnoversByFeatureUseCase
        get() = refreshTurnoversByFeatureUseCaseKoin.getKoin().get()

    /**
     * The by-id getters follow the same per-kind split as the refresh use cases above.
     */
    private val getGiroTurnoverByIdUseCaseKoin: MkaKoin = MkaKoin()
    override val getGiroTurnoverByIdUseCase: GetGiroTurnoverByIdUseCase
        get() = getGiroTurnoverByIdUseCaseKoin.getKoin().get()

    private val getCreditTurnoverByIdUseCaseKoin: MkaKoin = MkaKoin()
    override val getCreditTurnoverByIdUseCase: GetCreditTurnoverByIdUseCase
        get() = getCreditTurnoverByIdUseCaseKoin.getKoin().get()

    private val getPaymentTurnoverByIdUseCaseKoin: MkaKoin = MkaKoin()
    override val getPaymentTurnoverByIdUseCase: GetPaymentTurnoverByIdUseCase
        get() = getPaymentTurnoverByIdUseCaseKoin.getKoin().get()

    /**
     * The local-load use cases are resolved like all the others. This facade does not choose
     * between them and the refresh or by-id ones; it only exposes all of them.
     */
    private val loadLocalTurnoversByFeatureUseCaseKoin: MkaKoin = MkaKoin()
    override val loadLocalTurnoversByFeatureUseCase: LoadLocalTurnoversByFeatureUseCase
        get() = loadLocalTurnoversByFeatureUseCaseKoin.getKoin().get()

    private val loadLocalTurnoverByIdUseCaseKoin: MkaKoin = MkaKoin()
    override val loadLocalTurnoverByIdUseCase: LoadLocalTurnoverByIdUseCase
        get() = loadLocalTurnoverByIdUseCaseKoin.getKoin().get()

    /**
     * The document and attachment use cases follow the same read-time lookup, with no shared state
     * between them.
     */
    private val downloadDocumentUseCaseKoin: MkaKoin = MkaKoin()
    override val downloadDocumentUseCase: DownloadDocumentUseCase
        get() = downloadDocumentUseCaseKoin.getKoin().get()

    private val sendDocumentUseCaseKoin: MkaKoin = MkaKoin()
    override val sendDocumentUseCase: SendDocumentUseCase
        get() = sendDocumentUseCaseKoin.getKoin().get()

    private val deleteAttachmentUseCaseKoin: MkaKoin = MkaKoin()
    override val deleteAttachmentUseCase: DeleteAttachmentUseCase
        get() = deleteAttachmentUseCaseKoin.getKoin().get()

    private val refundDebitWithOrderIdUseCaseKoin: MkaKoin = MkaKoin()
    override val refundDebitWithOrderIdUseCase: RefundDebitWithOrderIdUseCase
        get() = refundDebitWithOrderIdUseCaseKoin.getKoin().get()

    /**
     * AvoidTanDecisionResolver is imported from the coredomain.turnoverrange package rather than
     * the use-case package, but it is resolved the same way, on every read of this property.
     */
    private val avoidTanDecisionResolverKoin: MkaKoin = MkaKoin()
    override val avoidTanDecisionResolver: AvoidTanDecisionResolver
        get() = avoidTanDecisionResolverKoin.getKoin().get()
}
