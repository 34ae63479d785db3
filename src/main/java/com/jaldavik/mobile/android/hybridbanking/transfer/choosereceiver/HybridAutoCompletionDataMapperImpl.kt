/*
 * Builds recipient suggestions for a transfer search by merging saved templates with past
 * turnovers held in memory. init fills the in-memory turnover repository, which
 * getHybridAutoCompleteTurnovers then reads; both sources are filtered by the query and
 * concatenated, templates first.
 */
package com.jaldavik.mobile.android.hybridbanking.transfer.choosereceiver

import com.jaldavik.mobile.android.base.utils.IbanFormatter
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver.HybridAutoCompletionDataMapper
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver.RecipientAutocompletionData
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.search.HybridTurnoversRepositoryInMemory
import com.jaldavik.mobile.android.mka.domain.repository.TemplateRepositoryLocal

import java.util.Locale

class HybridAutoCompletionDataMapperImpl(
    private val templateRepository: TemplateRepositoryLocal,
    private val hybridTurnoversRepositoryInMemory: HybridTurnoversRepositoryInMemory
) : HybridAutoCompletionDataMapper {

    override suspend fun init() {
        hybridTurnoversRepositoryInMemory.init()
    }

    override suspend fun getHybridAutoCompleteTurnovers(normedSearchQuery: String): List<RecipientAutocompletionData> {
        // Templates with an empty beneficiary IBAN are dropped before matching, and the remaining
        // templates keep the repository's order.
        val templateRecipients = templateRepository.findAll().filter { it.beneficiaryIban.isNotEmpty() }.map {
            RecipientAutocompletionData(it.beneficiaryIban, it.beneficiaryName)
        }.filter{ it.contains(normedSearchQuery)}

        val normalHybridFinApiTransactions: MutableList<HybridTurnover> = arrayListOf()
        // The repository returns a map whose values are turnover lists; these are flattened into
        // one list and the keys are ignored.
        hybridTurnoversRepositoryInMemory.get().forEach {
            normalHybridFinApiTransactions.addAll(it.value)
        }
        val recipients = normalHybridFinApiTransactions.asSequence()
            .filter {
                // Keeps turnovers whose IBAN is non-empty and passes IbanFormatter.isIban;
                // distinctBy then keeps the first turnover per IBAN, so that turnover's
                // displayTitle becomes the name.
                it.iban.isNullOrEmpty().not() && it.iban?.let { iban ->
                    IbanFormatter.isIban(iban)
                } ?: false
            }
            .distinctBy { it.iban }
            .map {
                RecipientAutocompletionData(
                    iban = it.iban!!,
                    name = it.displayTitle
                )
            }.filter {
                it.contains(normedSearchQuery)
            }
            .sortedWith(
                compareBy(
                    // names starting with the query come first; entries without a name sort after them
                    { 
                        // With the query "ma", "Max" gives false and sorts before "Anna", which
                        // gives true; ties are ordered by lowercased name.
                        it.name?.lowercase(Locale.ROOT)?.startsWith(normedSearchQuery)?.not() ?: true 
                    },
                    { 
                        it.name?.lowercase(Locale.ROOT) 
                    }
                )
            ).toList()

        // No duplicates are removed here, so an IBAN found in both a template and a turnover
        // appears twice.
        val combinedRecipients = templateRecipients + recipients
        return combinedRecipients
    }
}
