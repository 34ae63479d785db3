/*
 * Sends each stored legacy template through SendTemplateUseCase and deletes it from the legacy
 * dependencies once the send succeeds or is rejected with HTTP 400. The first entry is sent alone;
 * if it fails, the run stops and returns false. Otherwise the remaining entries are sent
 * concurrently, and the result is true if any template counted as migrated.
 */
package com.jaldavik.mobile.android.mkabanking.domain.template

import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.domain.model.templates.SendTemplateRequest
import com.jaldavik.mobile.android.mka.domain.model.templates.Template
import com.jaldavik.mobile.android.mka.domain.usecase.templates.SendTemplateUseCase
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

private const val BAD_REQUEST = 400

class MigrateLegacyTemplatesUseCase(
    private val dependencies: LegacyDependencies,
    private val sendTemplateUseCase: SendTemplateUseCase,
) {
    suspend fun execute(): Boolean {
        // A separate mutable copy, so removing the first entry does not alter
        // dependencies.templates.
        val templates = dependencies.templates.toMutableMap()
        var seenMaintenance = false

        val firstTemplate = templates.entries.firstOrNull()
        if (firstTemplate != null) {
            // Removed so the concurrent batch does not send it a second time.
            templates.remove(firstTemplate.key)
            seenMaintenance = migrate(firstTemplate.key, firstTemplate.value)
        }

        // A failed first template ends the run without trying the others.
        if (firstTemplate != null && seenMaintenance.not()) {
            return false
        }

        // coroutineScope waits for every async; an exception thrown by one cancels the rest and is
        // rethrown.
        return coroutineScope {
            val results = templates.map { indexed ->
                async { migrate(indexed.key, indexed.value) }
            }.awaitAll()

            val successCount = results.count { it }
            // If the first template succeeded, this is true. With an empty map, nothing is sent
            // and this is false.
            seenMaintenance || successCount > 0
        }
    }

    suspend fun migrate(id: Long, template: Template): Boolean {
        // A rejected template (HTTP 400) counts as done and is removed as well.
        val success = sendTemplateUseCase.execute(toRequestDto(template))
            .fold(
                onSuccess = { true },
                onFailure = { it is MkaError.Http && (it.statusCode == BAD_REQUEST) },
            )
        // Any other failure leaves the template stored in the dependencies.
        if (success) {
            dependencies.deleteTemplate(id)
        }
        return success
    }

    /**
     * Removes all whitespace from the IBAN, and turns a null or empty BIC into null.
     */
    private fun toRequestDto(template: Template): SendTemplateRequest {
        return SendTemplateRequest(
            template.accountId,
            template.accountNumber,
            template.beneficiaryIban.filterNot { it.isWhitespace() },
            template.beneficiaryName,
            template.beneficiaryBic.takeUnless { it.isNullOrEmpty() },
            template.reference,
            template.amount,
            template.mandateReference,
            template.mandateDate,
            template.customerReference,
        )
    }
}
