/*
 * Gathers turnover dependencies behind one interface that holds no state or logic of its own:
 * remote and local repositories for the credit, giro and payment turnover kinds, plus use cases
 * for lookup, refresh, notes, documents, categories, tags and feature-scoped loading. Any
 * implementing class must supply every property listed here. A caller picks the member that
 * matches the turnover kind it handles. No call order is imposed by the interface itself.
 */
package com.jaldavik.mobile.android.mka.facades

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

/**
 * Only silences the PropertyName naming inspection for this interface and has no effect at
 * runtime.
 */
@Suppress("PropertyName")
interface TurnoverFacade {
    // TURNOVER - REMOTE REPOS
    val creditTurnoverRepo: CreditTurnoversRepository
    /**
     * The remote repository types are imported from the turnovers use-case package, while the
     * local ones below come from domain.repository. The two sets are therefore distinct types, not
     * the same type listed twice.
     */
    val giroTurnoverRepo: GiroTurnoversRepository
    val paymentTurnoverRepo: PaymentTurnoversRepository

    // TURNOVER - LOCAL REPOS
    val creditTurnoverRepoLocal: CreditTurnoversRepositoryLocal
    /**
     * The local repositories pair one-to-one by kind with the three remote ones above.
     */
    val giroTurnoverRepoLocal: GiroTurnoversRepositoryLocal
    val paymentTurnoverRepoLocal: PaymentTurnoversRepositoryLocal

    /**
     * Only the credit kind has an observe-by-account use case here, while all three kinds have a
     * lookup by id.
     */
    val observeCreditTurnoverByAccountUseCase: ObserveCreditTurnoverByAccountUseCase
    val getCreditTurnoverByIdUseCase: GetCreditTurnoverByIdUseCase
    val getGiroTurnoverByIdUseCase: GetGiroTurnoverByIdUseCase
    val getPaymentTurnoverByIdUseCase: GetPaymentTurnoverByIdUseCase


    /**
     * Categories and tags each come as a separate load and refresh pair, so an implementation has
     * to supply four use cases for them.
     */
    val refundDebitWithOrderIdUseCase: RefundDebitWithOrderIdUseCase
    val loadTurnoverCategoriesUseCase: LoadTurnoverCategoriesUseCase
    val loadTurnoverTagsUseCase: LoadTurnoverTagsUseCase
    val refreshTurnoverCategoriesUseCase: RefreshTurnoverCategoriesUseCase
    val refreshTurnoverTagsUseCase: RefreshTurnoverTagsUseCase

    /**
     * The singular changePartTurnoverUseCase and the plural changePartTurnoversUseCase are
     * different types, so an implementation must provide both.
     */
    val changeNoteUseCase: ChangeNoteUseCase
    val createNoteUseCase: CreateNoteUseCase
    val deleteNoteUseCase: DeleteNoteUseCase
    val deleteAttachmentUseCase: DeleteAttachmentUseCase
    val downloadDocumentUseCase: DownloadDocumentUseCase
    val sendDocumentUseCase: SendDocumentUseCase
    val changePartTurnoverUseCase: ChangePartTurnoverUseCase
    val changePartTurnoversUseCase: ChangePartTurnoversUseCase


    /**
     * These use cases are keyed by feature rather than by turnover kind: one refresh and two local
     * loads, by feature and by id.
     */
    val refreshTurnoversByFeatureUseCase: RefreshTurnoversByFeatureUseCase
    val loadLocalTurnoversByFeatureUseCase: LoadLocalTurnoversByFeatureUseCase
    val loadLocalTurnoverByIdUseCase: LoadLocalTurnoverByIdUseCase

    /**
     * There is one refresh per turnover kind, matching the repositories above, and they sit beside
     * the feature-scoped refresh.
     */
    val refreshCreditTurnoversUseCase: RefreshCreditTurnoversUseCase
    val refreshPaymentTurnoversUseCase: RefreshPaymentTurnoversUseCase
    val refreshGiroTurnoversUseCase: RefreshGiroTurnoversUseCase

    /**
     * The resolver is imported from coredomain.turnoverrange rather than the turnovers use-case
     * package, yet it is exposed as a plain property like the rest.
     */
    val avoidTanDecisionResolver: AvoidTanDecisionResolver
}
