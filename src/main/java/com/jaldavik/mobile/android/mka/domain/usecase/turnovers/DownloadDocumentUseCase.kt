/*
 * Downloads a document attached to a turnover into a directory and returns the saved File as a
 * Result. The account-id overload loads the Account locally and delegates to the Account overload.
 * That overload loads the turnover, fetches its documents, gets a download URL and lets
 * undRepository write the file. Any failed step ends the chain inside runCatching.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountLocalUseCase
import com.jaldavik.mobile.android.mka.domain.repository.TurnoverMiscRepository
import com.jaldavik.mobile.android.mka.domain.repository.UndRepository
import java.io.File

class DownloadDocumentUseCase(
    private val getAccountLocalUseCase: GetAccountLocalUseCase,
    private val loadLocalTurnoverByIdUseCase: LoadLocalTurnoverByIdUseCase,
    private val turnoverMiscRepo: TurnoverMiscRepository,
    private val undRepository: UndRepository
) {

    suspend fun execute(
        accountId: String,
        turnoverId: String,
        documentId: String,
        directory: File
    ) = runCatching {
        val account = getAccountLocalUseCase.execute(accountId)
            ?: throw MkaError.Unknown("Could not load account $accountId")
        // getOrThrow rethrows the inner failure, so this outer runCatching yields a flat
        // Result<File> with the same error instead of a nested Result.
        execute(account, turnoverId, documentId, directory).getOrThrow()
    }

    suspend fun execute(
        account: Account,
        turnoverId: String,
        documentId: String,
        directory: File
    ): Result<File> = runCatching {
        // mkdirs returns false when the directory already exists, so its result is ignored and the
        // isDirectory check decides; a regular file at this path fails here.
        directory.mkdirs()
        if (!directory.isDirectory) {
            throw MkaError.Unknown("The file ${directory.absolutePath} is not a directory")
        }
        val turnover = loadLocalTurnoverByIdUseCase.execute(account, turnoverId).getOrThrow()

        val pfmTurnoverId = turnover.pfmTurnoverId
            ?: throw MkaError.Unknown("The turnover  $turnoverId does not have a pfmTurnoverId")
        val documents = turnoverMiscRepo.getDocuments(account.accountId, pfmTurnoverId, documentId).getOrThrow()
        // first throws NoSuchElementException when no entry matches documentId, and runCatching
        // turns that into the failed Result.
        val document = documents.data.first {
            it.id == documentId
        }
        val undReference = document.undReference!!
        val downloadUrl =
            turnoverMiscRepo.getDownloadUrl(undReference).getOrThrow()
                .data.downloadurl
                ?: throw MkaError.Unknown("UND service does not provided an url to download")

        // A document without a name is saved as unknown_file.
        undRepository.download(downloadUrl, document.name ?: "unknown_file", directory).getOrThrow()
    }
}
