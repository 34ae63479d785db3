/*
 * Edits a single part of a turnover by rebuilding change requests for every part of the locally
 * stored turnover and overriding only the supplied fields of the target part. The full list is
 * then submitted through ChangePartTurnoversUseCase. The accountId overload resolves the account
 * locally and delegates to the Account overload. Both overloads report failures as a failed Result
 * rather than throwing.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountLocalUseCase
import com.jaldavik.mobile.android.mka.domain.model.turnover.PartTurnoverChangeRequest
import com.jaldavik.mobile.android.mka.domain.model.turnover.TagChangeRequest
import com.jaldavik.mobile.android.model.Amount

class ChangePartTurnoverUseCase(
    private val loadLocalTurnoverByIdUseCase: LoadLocalTurnoverByIdUseCase,
    private val getAccountLocalUseCase: GetAccountLocalUseCase,
    private val changePartTurnoversUseCase: ChangePartTurnoversUseCase,
) {
    suspend fun execute(
        accountId: String,
        turnoverId: String,
        partTurnoverId: String,
        categoryId: Int? = null,
        amount: Amount? = null,
        tags: List<TagChangeRequest>? = null
    ): Result<DataResponse<Unit>> {
        return runCatching {
            // A missing local account becomes MkaError.Unknown, which runCatching turns into a
            // failed Result.
            val account = getAccountLocalUseCase.execute(accountId)
                ?: throw MkaError.Unknown("Could not load account $accountId")

            // getOrThrow rethrows the inner failure, so the outer runCatching returns that same
            // exception.
            execute(account, turnoverId, partTurnoverId, categoryId, amount, tags).getOrThrow()
        }
    }

    suspend fun execute(
        account: Account,
        turnoverId: String,
        partTurnoverId: String,
        categoryId: Int? = null,
        amount: Amount? = null,
        tags: List<TagChangeRequest>? = null
    ): Result<DataResponse<Unit>> {

        return runCatching {
            val turnover = loadLocalTurnoverByIdUseCase.execute(account, turnoverId).getOrThrow()

            val partTurnoverIndex =
                turnover.partTurnovers.orEmpty().indexOfFirst { it.id == partTurnoverId }
            // When partTurnovers is null the list is empty, so any id ends up here and fails.
            if (partTurnoverIndex == -1) throw MkaError.Unknown("PartTurnover with id $partTurnoverId does not exist.")

            // Every part is converted, not just the edited one, because the whole list is sent.
            // Tags carry over only their name.
            val updatedParts = turnover.partTurnovers.orEmpty()
                .map { partTurnover ->
                    PartTurnoverChangeRequest(
                        categoryId = partTurnover.categoryId,
                        amount = partTurnover.amount,
                        tags = partTurnover.tags?.map { tag ->
                            TagChangeRequest(
                                name = tag.name,
                            )
                        },
                    )
                }.toMutableList()

            val partTurnoverToEdit = updatedParts[partTurnoverIndex]


            // A null argument keeps the stored value, so null cannot clear a field. For example,
            // passing only amount leaves categoryId and tags unchanged.
            updatedParts[partTurnoverIndex] = partTurnoverToEdit.copy(
                categoryId = categoryId ?: partTurnoverToEdit.categoryId,
                amount = amount ?: partTurnoverToEdit.amount,
                tags = tags ?: partTurnoverToEdit.tags
            )

            // getOrThrow makes a failed submission this call's failure.
            changePartTurnoversUseCase.execute(
                account = account,
                turnoverId = turnoverId,
                partTurnoverChangeRequests = updatedParts
            ).getOrThrow()
        }
    }
}
