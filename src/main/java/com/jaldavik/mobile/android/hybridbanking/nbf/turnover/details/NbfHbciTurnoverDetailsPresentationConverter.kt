/*
 * Turns one HBCI turnover and its list row into the flat, ordered item list for the turnover
 * details screen. convert is the only entry point. It emits an identifier row, then one section
 * per usable detail group from the content factory, then an actions section, then a files section,
 * and each section appears only when it has content. Group and item titles are compared with
 * localized resource strings to choose special rendering, so those strings must match the titles
 * the factory produces. Building the files section may load documents and store them on the
 * turnover.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details

import android.app.Application

import com.jaldavik.mobile.android.banking.HbciTurnoverDetailsContentFactory
import com.jaldavik.mobile.android.banking.IListDto
import com.jaldavik.mobile.android.banking.SharedDetailGroup
import com.jaldavik.mobile.android.banking.SharedDetailItem
import com.jaldavik.mobile.android.banking.click2credit.Click2CreditTurnoverDetailsEvaluator
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list.TurnoverListHbciPresentationConverter
import com.jaldavik.mobile.android.nbf.turnover.details.TurnoverDetailsHbciHandler
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.documents.DocumentManager
import com.jaldavik.smob.android.model.GiroUmsatz
import com.jaldavik.smob.android.model.KKUmsatz
import com.jaldavik.smob.android.model.Konto
import com.jaldavik.smob.android.model.Umsatz
import com.jaldavik.smob.android.utils.NbfListItemPosition

class NbfHbciTurnoverDetailsPresentationConverter(
        private val account: Konto,
        private val application: Application,
        private val documentManager: DocumentManager,
        private val hbciTurnoverDetailsContentFactory: HbciTurnoverDetailsContentFactory,
        private val turnoverDetailsHbciHandler: TurnoverDetailsHbciHandler,
        private val turnoverListHbciPresentationConverter: TurnoverListHbciPresentationConverter
) {

    /**
     * A group is kept only if it has a non-empty title and at least one usable item. The group
     * titled like the additional-details string becomes a collapsible group. Every other group
     * becomes a section header followed by its kept items. Positions count only kept items: if one
     * of four items lacks a detail, the other three get positions 0 to 2 of 3.
     */
    fun convert(turnover: Umsatz, turnoverListDto: IListDto): List<TurnoverDetailsPresentation.TurnoverDetailsItem> {
        return listOf<TurnoverDetailsPresentation.TurnoverDetailsItem>(
                createIdentifier(turnoverListDto)
        ) + (hbciTurnoverDetailsContentFactory.buildTurnoverDetails(turnover)
                .filter { !it.isEmpty() }
                .filter { !it.groupTitle.isNullOrEmpty() }
                .map { group ->
                    if (group.groupTitle == application.getString(R.string.nbf_turnover_details_section_additional)) {
                        return@map createAdditionalGroup(group)
                    }
                    return@map listOf(TurnoverDetailsPresentation.TurnoverDetailsItem.SectionHeader(group.groupTitle)
                    ) + (group.getNonEmptyItems()
                            .mapIndexed { i, item -> entry(item, i, group.getNonEmptyItems().size) })
                }
                .flatten()) + createActionItems(turnover) + createFileItems(account.id, turnover)
    }

    /**
     * An item is usable only when both its title and its detail are non-null and non-empty. Its
     * subtitle is not checked.
     */
    private fun SharedDetailGroup.getNonEmptyItems(): List<SharedDetailItem> = groupItems.filter { !it.itemDetail.isNullOrEmpty() && !it.itemTitle.isNullOrEmpty() }

    fun SharedDetailGroup.isEmpty(): Boolean = getNonEmptyItems().isEmpty()

    private fun createIdentifier(turnover: IListDto): TurnoverDetailsPresentation.TurnoverDetailsItem.Identifier {
        // The header reuses the title, subtitle and formatted amount that the list converter
        // builds for the turnover's list row. The logo is always set to none.
        val turnover = turnoverListHbciPresentationConverter.turnover(turnover, 0, 0)
        return TurnoverDetailsPresentation.TurnoverDetailsItem.Identifier(
                turnover.title,
                turnover.subtitle,
                turnover.formattedAmount,
                HybridTurnover.Logo.None
        )
    }

    private fun entry(item: SharedDetailItem, index: Int, size: Int): TurnoverDetailsPresentation.TurnoverDetailsItem {
        // An item whose title equals the localized category label becomes a legacy category row.
        // Every other item becomes a simple entry with the divider flag set to true.
        if (application.getString(R.string.umsatz_details_kategorie) == item.itemTitle) {
            return category(item, index, size)
        } else {
            return simpleEntry(item, index, size, true)
        }
    }

    private fun category(item: SharedDetailItem, index: Int, size: Int): TurnoverDetailsPresentation.TurnoverDetailsItem.LegacyCategory =
            TurnoverDetailsPresentation.TurnoverDetailsItem.LegacyCategory(
                    item.itemTitle,
                    item.itemDetail,
                    item.imageResId,
                    NbfListItemPosition.fromPosition(index, size, true)
            )

    private fun simpleEntry(item: SharedDetailItem, index: Int, size: Int, withoutDivider: Boolean): TurnoverDetailsPresentation.TurnoverDetailsItem.SimpleEntry =
            TurnoverDetailsPresentation.TurnoverDetailsItem.SimpleEntry(
                    item.itemTitle,
                    item.itemDetail,
                    item.itemSubtitle,
                    NbfListItemPosition.fromPosition(index, size, withoutDivider)
            )

    /**
     * Emits an empty section header and a group header carrying the item count, then the items.
     * Index and size are both shifted by one, as if the group header held slot 0, so three items
     * get positions 1, 2 and 3 of 4. Only the first entry passes false as its divider flag.
     */
    private fun createAdditionalGroup(group: SharedDetailGroup): List<TurnoverDetailsPresentation.TurnoverDetailsItem> {
        return (
                (listOf<TurnoverDetailsPresentation.TurnoverDetailsItem>(TurnoverDetailsPresentation.TurnoverDetailsItem.SectionHeader.EMPTY,
                        TurnoverDetailsPresentation.TurnoverDetailsItem.GroupHeader(group.groupTitle, group.getNonEmptyItems().size, false))
                        ) +
                        group.getNonEmptyItems()
                                .mapIndexed { i, item ->
                                    simpleEntry(item, i + 1, group.getNonEmptyItems().size + 1, i != 0)
                                })
    }

    /**
     * Only GiroUmsatz turnovers get actions. Any other type returns an empty list.
     */
    private fun createActionItems(turnover: Umsatz): List<TurnoverDetailsPresentation.TurnoverDetailsItem> {
        val actions = ArrayList<TurnoverDetailsPresentation.TurnoverDetailsItem>()

        if (turnover !is GiroUmsatz) {
            return actions
        }

        // Computed once because the Click2Credit action item carries this result alongside its
        // type.
        val click2CreditAvailability = Click2CreditTurnoverDetailsEvaluator().isClick2CreditAvailable(turnover)
        // Candidates keep the fixed order template, re-transfer, Click2Credit, and unavailable
        // ones are dropped before positions are assigned. If only re-transfer and Click2Credit
        // apply, they get positions 0 and 1 of 2.
        val list = listOf(
                if (turnoverDetailsHbciHandler.showTemplate(turnover, account))
                    TurnoverDetailsPresentation.TurnoverDetailsItem.Action.Type.TEMPLATE else null,
                if (turnoverDetailsHbciHandler.showReTransfer(turnover, account))
                    TurnoverDetailsPresentation.TurnoverDetailsItem.Action.Type.RETRANSFER else null,
                if (click2CreditAvailability.isClick2CreditAvailable())
                    TurnoverDetailsPresentation.TurnoverDetailsItem.Action.Type.CLICK2CREDIT else null
        ).filterNotNull()

        // The header is added only when at least one action remains.
        if (list.isNotEmpty()) {
            actions.add(TurnoverDetailsPresentation.TurnoverDetailsItem.SectionHeader(application.getString(R.string.nbf_turnover_details_section_actions)))
        }

        actions.addAll(list.mapIndexed { i, type ->
            when (type) {
                TurnoverDetailsPresentation.TurnoverDetailsItem.Action.Type.CLICK2CREDIT ->
                    TurnoverDetailsPresentation.TurnoverDetailsItem.Action.Click2CreditAction(
                            click2CreditAvailability,
                            type,
                            NbfListItemPosition.fromPosition(i, list.size)
                    )
                else -> TurnoverDetailsPresentation.TurnoverDetailsItem.Action(type, NbfListItemPosition.fromPosition(i, list.size))
            }
        })

        return actions
    }

    private fun createFileItems(accountId: Long, turnover: Umsatz): List<TurnoverDetailsPresentation.TurnoverDetailsItem> {
        if (!turnover.filesAllowed) return emptyList()

        // Documents are fetched only when the turnover reports having some and none are loaded
        // yet. The result is written back onto the turnover, so later conversions reuse it.
        if (turnover.isHasDocuments && !turnover.hasDocumentsLoaded()) {
            turnover.documents = documentManager.getDocumentsForTurnover(accountId, turnover.referenceId)
        }

        // A null document list falls back to an empty array, so no files header is emitted.
        val items: Array<TurnoverDetailsPresentation.TurnoverDetailsItem> = turnover.documents?.mapIndexed { i, document ->
            TurnoverDetailsPresentation.TurnoverDetailsItem.LegacyFile(
                    document,
                    NbfListItemPosition.fromPosition(i, turnover.documents.size)
            )
        }
                ?.toTypedArray() ?: kotlin.arrayOf()

        if (items.isEmpty()) {
            return emptyList()
        }

        return listOf(
                TurnoverDetailsPresentation.TurnoverDetailsItem.SectionHeader(application.getString(R.string.nbf_turnover_details_section_files))
        ) + items
    }

    /**
     * GiroUmsatz allows files unless earmarked, KKUmsatz only once booked, and any other Umsatz
     * type never does.
     */
    private val Umsatz.filesAllowed: Boolean
        get() = when (this) {
            is GiroUmsatz -> !earmarked
            is KKUmsatz -> booked
            else -> false
        }
}
