/*
 * Attaches a user-picked file to a turnover. It asks for an upload URL and reference, uploads the
 * file from the Uri while reporting progress, registers the document under that reference, then
 * adds the returned document to the locally stored turnover and saves it through the repository
 * for its subtype. Each step's Result is unwrapped with getOrThrow inside runCatching, so the
 * first failure stops the chain and comes back as a failed Result. The account-id overload only
 * resolves the account and hands off to the Account overload.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import android.net.Uri
import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountLocalUseCase
import com.jaldavik.mobile.android.mka.domain.model.turnover.AttachedDocument
import com.jaldavik.mobile.android.mka.domain.model.turnover.CreditTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.PaymentTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverDocumentSendRequest
import com.jaldavik.mobile.android.mka.domain.repository.CreditTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.GiroTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.PaymentTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.TurnoverMiscRepository
import com.jaldavik.mobile.android.mka.domain.repository.UndRepository
import com.jaldavik.mobile.android.mka.domain.usecase.UploadState

class SendDocumentUseCase(
    private val loadLocalTurnoverByIdUseCase: LoadLocalTurnoverByIdUseCase,
    private val giroRepo: GiroTurnoversRepositoryLocal,
    private val creditRepo: CreditTurnoversRepositoryLocal,
    private val paymentRepo: PaymentTurnoversRepositoryLocal,
    private val getAccountLocalUseCase: GetAccountLocalUseCase,
    private val undRepository: UndRepository,
    private val turnoverMiscRepository: TurnoverMiscRepository
) {

    suspend fun execute(
        accountId: String,
        turnoverId: String,
        uri: Uri,
        name: String,
        progressCallback: (UploadState) -> Unit
    ): Result<DataResponse<Unit>> {
        // A missing account becomes an MkaError.Unknown that is thrown here and caught by
        // runCatching, so callers get a failed Result rather than an exception.
        return runCatching {
            (getAccountLocalUseCase.execute(accountId)
                ?: throw MkaError.Unknown("Could not load account $accountId"))
                .let {
                    // runCatching and let are inline, so this return leaves the outer function
                    // with the delegate's Result as it is, instead of wrapping it in a second
                    // Result.
                    return execute(
                        account = it,
                        turnoverId = turnoverId,
                        uri = uri,
                        name = name,
                        progressCallback = progressCallback
                    )
                }
        }
    }

    suspend fun execute(
        account: Account,
        turnoverId: String,
        uri: Uri,
        name: String,
        progressCallback: (UploadState) -> Unit
    ): Result<DataResponse<Unit>> {
        return runCatching {
            (turnoverMiscRepository.getUploadUrl().getOrThrow()).run {
                // Both values are required: the URL receives the bytes and the reference later
                // ties the sent document to that upload. A null in either stops the chain before
                // anything is uploaded.
                val uploadUrl = data.uploadUrl ?: throw MkaError.Unknown("uploadUrl null")
                val  reference= data.undReference ?: throw MkaError.Unknown("reference null")
                undRepository.upload(
                    uploadUrl = uploadUrl,
                    uri = uri,
                    name = name,
                    progressCallback = progressCallback
                ).getOrThrow()
                TurnoverDocumentSendRequest(
                    accountId = account.accountId,
                    pfmTurnoverId = turnoverId,
                    name = name,
                    undReference = reference
                )
            }.let {
                // This is sent only after the upload has succeeded, because the request carries
                // the reference of the uploaded file.
                turnoverMiscRepository.sendDocument(it).getOrThrow()
            }.let {
                loadLocalTurnoverByIdUseCase.execute(account, turnoverId).getOrThrow()
                    .run {
                        // With orEmpty, a turnover whose list is null ends up with exactly the new
                        // document. Otherwise the new document is appended after the existing
                        // ones.
                        copy(
                            newAttachedDocuments = attachedDocuments.orEmpty().plus(
                                AttachedDocument(
                                    id = it.data.documentId,
                                    name = it.data.name,
                                    accessAllowed = it.data.allowAccess
                                )
                            )
                        )
                    }
            }.let {
                saveTurnover(turnover = it)
                DataResponse(Unit)
            }
        }
    }

    private suspend fun saveTurnover(turnover: Turnover) {
        // Each turnover goes to the repository of its subtype, wrapped in a one-item list. Any
        // other subtype is not stored, and execute still reports success.
        when (turnover) {
            is GiroTurnover -> giroRepo.save(listOf(turnover))
            is CreditTurnover -> creditRepo.save(listOf(turnover))
            is PaymentTurnover -> paymentRepo.save(listOf(turnover))
            else -> {}
        }
    }
}
