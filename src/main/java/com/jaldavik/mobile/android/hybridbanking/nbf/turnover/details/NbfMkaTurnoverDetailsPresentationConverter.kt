/*
 * Turns one hybrid turnover into the flat, ordered list of items that a turnover details screen
 * renders. convert puts an identifier row first, then a section for each titled, non-empty detail
 * group from the content factory, then actions, notes and documents. The PFM flags decide whether
 * category, tag, note and document rows show real data, marketing placeholders or nothing, and in
 * each builder an active marketing flag wins over plain support. Row styling comes from index and
 * size pairs passed to NbfListItemPosition, so any change to which rows are emitted needs matching
 * changes to those numbers.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details

import com.jaldavik.mobile.android.banking.SharedDetailGroup
import com.jaldavik.mobile.android.banking.SharedDetailItem
import com.jaldavik.mobile.android.banking.click2credit.Click2CreditTurnoverDetailsEvaluator
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.nbf.NbfDivider
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.TurnoverDetailsPresentation.TurnoverDetailsItem
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.category.PfmCategoryStyle
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list.TurnoverListHybridPresentationConverter
import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ForeignInstituteContractInfo
import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.PartTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverCategory
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.LoadTurnoverCategoriesUseCase
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.smob.android.utils.NbfListItemPosition

/**
 * Keeps no mutable state of its own, so each convert call builds a fresh list from the injected
 * collaborators.
 */
internal class NbfMkaTurnoverDetailsPresentationConverter(
    private val mkaTurnoverDetailsContentFactory: MkaTurnoverDetailsContentFactory,
    private val turnoverDetailsHandler: TurnoverDetailsHandler,
    private val turnoverListMkaPresentationConverter: TurnoverListHybridPresentationConverter,
    private val loadTurnoverCategoriesUseCase: LoadTurnoverCategoriesUseCase,
    private val resourceProvider: ResourceProvider,
) {

    /**
     * Requires the hybrid turnover's backingTurnover to be a Turnover, as the cast shows. The
     * factory's groups are filtered twice. A group is dropped when none of its items has both a
     * title and a detail, and also when its title is null or empty. Every surviving group except
     * the one whose title equals the additional-section string becomes a section header plus
     * entries. The additional group becomes a collapsed group instead. PFM content is built once
     * for each non-additional group, so the categories use case runs once per such group.
     */
    @Suppress("LongParameterList")
    suspend fun convert(
        turnover: HybridTurnover,
        isSepaTransactionAllowed: Boolean,
        isMobileTanVerfahren: Boolean,
        isIbanOnlySupported: Boolean,
        isPfmSupported: Boolean,
        isPfmNotesSupported: Boolean,
        isPfmDocumentsSupported: Boolean,
        pfmDocumentMaxCount: Int,
        isPfmMarketingActive: Boolean,
        foreignInstituteContract: ForeignInstituteContractInfo? = null,
        mkaAccount: Account?,
    ): List<TurnoverDetailsItem> = listOf(
        createIdentifier(turnover),
    ) + mkaTurnoverDetailsContentFactory.buildTurnoverDetails(
        turnover = turnover.backingTurnover as Turnover,
        foreignInstituteContract = foreignInstituteContract,
        mkaAccount = mkaAccount,
    ).filter { group -> !group.isEmpty() }
        .filter { group -> !group.groupTitle.isNullOrEmpty() }
        .mapIndexed { _, group ->
            if (group.groupTitle != resourceProvider.getString(R.string.nbf_turnover_details_section_additional)) {
                // index receives the group's count of non-empty items, so PFM rows continue
                // numbering right after the entries. The flag is true only for several part
                // turnovers. Those bring their own section header, so the group's size then
                // excludes pfmContent. Example: 3 entries and a single part turnover with
                // categories give 2 PFM rows, so the entries get positions 0 to 2 out of 5.
                val (markPfmEntriesWithPadDivider, pfmContent) = createPfmContent(
                    isPfmSupported = isPfmSupported,
                    isPfmMarketingActive = isPfmMarketingActive,
                    turnover = turnover.backingTurnover,
                    index = group.getNonEmptyItems().size,
                )
                // Entries use withoutDivider = true, and the PFM rows are appended after them in
                // the same section.
                listOf(
                    TurnoverDetailsItem.SectionHeader(title = group.groupTitle),
                ) + group.getNonEmptyItems().mapIndexed { index, item ->
                    simpleEntry(
                        item = item,
                        index = index,
                        size = group.getNonEmptyItems().size + if (markPfmEntriesWithPadDivider) 0 else pfmContent.size,
                        withoutDivider = true,
                    )
                } + pfmContent
            } else {
                // Only this group is rendered as an expandable block, without any PFM content.
                createAdditionalGroup(group)
            }
        }.flatten() + createActionItems(
        turnover = turnover.backingTurnover,
        isSepaTransactionAllowed = isSepaTransactionAllowed,
        isMobileTanVerfahren = isMobileTanVerfahren,
        isIbanOnlySupported = isIbanOnlySupported,
        isPfmSupported = isPfmSupported,
        isPfmMarketingActive = isPfmMarketingActive,
    ) + createPfmNotesItems(
        turnover = turnover.backingTurnover,
        pfmNotesSupported = isPfmNotesSupported,
        isPfmMarketingActive = isPfmMarketingActive,
    ) + createPfmDocumentItems(
        turnover = turnover.backingTurnover,
        pfmDocumentsSupported = isPfmDocumentsSupported,
        pfmDocumentMaxCount = pfmDocumentMaxCount,
        isPfmMarketingActive = isPfmMarketingActive,
    )

    /**
     * An item counts only when both detail and title are non-null and non-empty. The list is
     * recomputed on every call, and the builders call it several times per group.
     */
    private fun SharedDetailGroup.getNonEmptyItems(): List<SharedDetailItem> =
        groupItems.filter { !it.itemDetail.isNullOrEmpty() && !it.itemTitle.isNullOrEmpty() }

    /**
     * A group holding only items with a missing title or detail counts as empty here.
     */
    fun SharedDetailGroup.isEmpty(): Boolean = getNonEmptyItems().isEmpty()

    /**
     * Builds the header from the list converter's row, so it matches the turnover's entry in the
     * list.
     */
    private fun createIdentifier(
        turnover: HybridTurnover,
    ): TurnoverDetailsItem.Identifier {
        // The position argument is the index of sortId, or 0 when sortId is null.
        val turnoverItem = turnoverListMkaPresentationConverter.turnover(
            turnover,
            turnover.sortId?.index ?: 0,
            1,
        )
        return TurnoverDetailsItem.Identifier(
            title = turnoverItem.title,
            subtitle = turnoverItem.subtitle,
            amount = turnoverItem.formattedAmount,
            logo = turnoverItem.logo,
        )
    }

    /**
     * Copies the item's title, detail and subtitle in that order and derives the row position from
     * index and size.
     */
    private fun simpleEntry(
        item: SharedDetailItem,
        index: Int,
        size: Int,
        withoutDivider: Boolean,
    ): TurnoverDetailsItem.SimpleEntry = TurnoverDetailsItem.SimpleEntry(
        item.itemTitle,
        item.itemDetail,
        item.itemSubtitle,
        NbfListItemPosition.fromPosition(
            adapterPosition = index,
            listItemSize = size,
            withoutDivider = withoutDivider,
        ),
    )

    /**
     * Emits an empty section header and a collapsed GroupHeader carrying the item count, then the
     * entries. Entries are numbered from 1 with size count + 1, so the group header holds position
     * 0. Example: 2 items get positions 1 and 2 of 3. Only the first entry gets withoutDivider =
     * false.
     */
    private fun createAdditionalGroup(
        group: SharedDetailGroup,
    ): List<TurnoverDetailsItem> {
        // The title can be null here, because convert only drops groups with a null or empty title
        // before reaching this path.
        val title = group.groupTitle
        return listOf(
            TurnoverDetailsItem.SectionHeader.EMPTY,
            TurnoverDetailsItem.GroupHeader(
                title = title,
                count = group.getNonEmptyItems().size,
                expanded = false,
            ),
        ) + group.getNonEmptyItems().mapIndexed { i, item ->
            simpleEntry(
                item = item,
                index = i + 1,
                size = (group.getNonEmptyItems().size) + 1,
                withoutDivider = i != 0,
            )
        }
    }

    /**
     * Returns whether the rows form their own part-turnover section, paired with the rows
     * themselves. The categories use case runs only when PFM is supported, marketing is inactive
     * and the turnover has part turnovers. An empty category result becomes null. That makes
     * categoryEntry return null, so listOfNotNull drops the category row.
     */
    private suspend fun createPfmContent(
        isPfmSupported: Boolean,
        isPfmMarketingActive: Boolean,
        turnover: Turnover,
        index: Int,
    ): Pair<Boolean, List<TurnoverDetailsItem>> = when {
        // Marketing wins over real data: it shows two placeholder rows in MIDDLE position plus a
        // notification, whatever isPfmSupported says and whatever the turnover holds.
        isPfmMarketingActive -> false to listOf<TurnoverDetailsItem>(
            TurnoverDetailsItem.PfmCategoryTagMarketing(
                title = resourceProvider.getString(R.string.nbf_turnover_details_category_group_title),
                listItemPosition = NbfListItemPosition.MIDDLE,
            ),
            TurnoverDetailsItem.PfmCategoryTagMarketing(
                title = resourceProvider.getString(R.string.nbf_turnover_details_tag_group_title),
                listItemPosition = NbfListItemPosition.MIDDLE,
            ),
            TurnoverDetailsItem.PfmMarketingNotification,
        )

        // Without PFM support the group gets no extra rows, and the unpacked flag leaves the
        // entries' size unchanged.
        !isPfmSupported -> false to emptyList()
        else -> turnover.partTurnovers?.takeIf { it.isNotEmpty() }?.let { partTurnovers ->
            loadTurnoverCategoriesUseCase.execute().takeIf { categories -> categories.isNotEmpty() }
                .let { categories ->
                    if (partTurnovers.size == 1) {
                        // With a single part turnover, no other categories are in use. The
                        // category row takes index out of size index and the tag row takes index
                        // out of index + 1, both with solid dividers.
                        partTurnovers.first().let { turnover ->
                            false to listOfNotNull<TurnoverDetailsItem>(
                                categoryEntry(
                                    categories = categories,
                                    categoriesInUse = listOf(),
                                    partTurnover = turnover,
                                    index = index,
                                    size = index,
                                    divider = NbfDivider.SOLID,
                                ),
                                tagEntry(
                                    partTurnover = turnover,
                                    index = index,
                                    size = index + 1,
                                    divider = NbfDivider.SOLID,
                                ),
                            )
                        }
                    } else {
                        // Several part turnovers get a separate section after the group's entries,
                        // so the flag is true.
                        true to partTurnovers(
                            partTurnovers = partTurnovers,
                            categories = categories,
                        )
                    }
                }
        } ?: (false to emptyList())
    }

    /**
     * Lays out one block per part turnover under a shared section header, with all positions
     * counted across the whole section.
     */
    @Suppress("LongMethod")
    private fun partTurnovers(
        partTurnovers: List<PartTurnover>,
        categories: List<TurnoverCategory>?,
    ): List<TurnoverDetailsItem> {
        // Each part yields an amount row and a tag row, plus a category row when categories
        // loaded. Example: 2 parts with categories give count 6. Part 0 uses positions 0 to 2 and
        // part 1 uses positions 3 to 5.
        val numOfTurnoverItems = if (categories != null) 3 else 2
        val count = numOfTurnoverItems * (partTurnovers.size)
        // Each part's categoriesInUse is this list minus every occurrence of its own id. Example:
        // ids [4, 7, 4] give [7] for both parts with id 4 and [4, 4] for the part with id 7.
        val categoryIds = partTurnovers.map { it.categoryId }
        return listOf<TurnoverDetailsItem>(
            TurnoverDetailsItem.SectionHeader(
                title = resourceProvider.getString(
                    R.string.nbf_turnover_details_section_part_turnovers_title,
                ),
            ),
        ) + partTurnovers.mapIndexed { index, turnover ->
            val offset = index * numOfTurnoverItems
            // The amount label gets the 1-based part number. Unlike the category and tag rows, it
            // is built with withoutDivider = false.
            listOfNotNull<TurnoverDetailsItem>(
                // Amount
                TurnoverDetailsItem.SimpleEntry(
                    resourceProvider.getString(R.string.nbf_turnover_details_section_part_turnovers_amount, index + 1),
                    turnover.amount.toDisplayAmount(),
                    null,
                    NbfListItemPosition.fromPosition(
                        adapterPosition = offset,
                        listItemSize = count,
                        withoutDivider = false,
                    ),
                ),
                // Category
                categoryEntry(
                    categories = categories,
                    categoriesInUse = categoryIds.filter { it != turnover.categoryId },
                    partTurnover = turnover,
                    index = offset + 1,
                    size = count,
                    divider = NbfDivider.DASHED,
                ),
                // Tags
                tagEntry(
                    partTurnover = turnover,
                    index = offset + if (categories != null) 2 else 1,
                    size = count,
                    divider = NbfDivider.DASHED,
                ),
            )
        }.flatten()
    }

    /**
     * Returns null when categories is null, which callers rely on through listOfNotNull. An id
     * with no match falls back to a category named with the unknown-category string, so an
     * unmatched id still produces a row.
     */
    private fun categoryEntry(
        categories: List<TurnoverCategory>?,
        categoriesInUse: List<Int>,
        partTurnover: PartTurnover,
        index: Int,
        size: Int,
        divider: NbfDivider,
    ) = categories?.let {
        // Hands the resolved category on to the overload that builds the row.
        categoryEntry(
            category = categories.firstOrNull { category -> category.id == partTurnover.categoryId } ?: TurnoverCategory(
                id = partTurnover.categoryId,
                name = resourceProvider.getString(R.string.nbf_turnover_details_category_unknown),
            ),
            categoriesInUse = categoriesInUse,
            partTurnover = partTurnover,
            index = index,
            size = size,
            divider = divider,
        )
    }

    /**
     * The id, the style and the part id come from the part turnover, and only the display name
     * comes from the resolved category.
     */
    private fun categoryEntry(
        category: TurnoverCategory,
        categoriesInUse: List<Int>,
        partTurnover: PartTurnover,
        index: Int,
        size: Int,
        divider: NbfDivider,
    ) = TurnoverDetailsItem.PfmCategory(
        categoryId = partTurnover.categoryId,
        categoriesInUse = categoriesInUse,
        categoryName = category.displayName,
        partTurnoverId = partTurnover.id,
        categoryResource = PfmCategoryStyle.ofId(partTurnover.categoryId),
        listItemPosition = NbfListItemPosition.fromPosition(
            adapterPosition = index,
            listItemSize = size,
            withoutDivider = true,
        ),
        divider = divider,
    )

    /**
     * Passes the part's tags through unchanged and attaches the no-content string as emptyText.
     */
    private fun tagEntry(
        partTurnover: PartTurnover,
        index: Int,
        size: Int,
        divider: NbfDivider,
    ) = TurnoverDetailsItem.Tag(
        partTurnoverId = partTurnover.id,
        tags = partTurnover.tags,
        listItemPosition = NbfListItemPosition.fromPosition(
            adapterPosition = index,
            listItemSize = size,
            withoutDivider = true,
        ),
        emptyText = resourceProvider.getString(R.string.nbf_turnover_details_tag_no_content_title),
        divider = divider,
    )

    /**
     * Only a GiroTurnover yields actions. Any other turnover type returns an empty list with no
     * section header.
     */
    @Suppress("LongParameterList")
    private fun createActionItems(
        turnover: Turnover,
        isSepaTransactionAllowed: Boolean,
        isMobileTanVerfahren: Boolean,
        isIbanOnlySupported: Boolean,
        isPfmSupported: Boolean,
        isPfmMarketingActive: Boolean,
    ): List<TurnoverDetailsItem> = buildList {
        if (turnover is GiroTurnover) {
            // One evaluator result decides whether the click2credit action appears and is also
            // handed to its item.
            val click2CreditAvailableHandling = Click2CreditTurnoverDetailsEvaluator().isClick2CreditAvailable(turnover)
            // The array order fixes the display order. Each takeIf returns null for a hidden
            // action, those nulls are filtered out, and the header is added only when at least one
            // action remains.
            arrayOf(
                TurnoverDetailsItem.Action.Type.REFUNDABLEDEBIT.takeIf {
                    turnoverDetailsHandler.showRefundableDebit(turnover)
                },
                TurnoverDetailsItem.Action.Type.TEMPLATE.takeIf {
                    turnoverDetailsHandler.showTemplate(turnover, isIbanOnlySupported)
                },
                TurnoverDetailsItem.Action.Type.RETRANSFER.takeIf {
                    turnoverDetailsHandler.showReTransfer(
                        turnover = turnover,
                        isSepaTransactionAllowed = isSepaTransactionAllowed,
                        isMobileTanVerfahren = isMobileTanVerfahren,
                        isIbanOnlySupported = isIbanOnlySupported,
                    )
                },
                TurnoverDetailsItem.Action.Type.PART_TURNOVERS_SPLITTING.takeIf { isPfmSupported || isPfmMarketingActive },
                TurnoverDetailsItem.Action.Type.CLICK2CREDIT.takeIf { click2CreditAvailableHandling.isClick2CreditAvailable() },
            ).filterNotNull().takeIf { it.isNotEmpty() }?.let { supportedActions ->
                add(
                    TurnoverDetailsItem.SectionHeader(
                        title = resourceProvider.getString(R.string.nbf_turnover_details_section_actions),
                    ),
                )
                // Positions are computed against the visible actions only, so FIRST and LAST land
                // on the first and last shown.
                addAll(
                    supportedActions.mapIndexed { index, type ->
                        when (type) {
                            // Unlike the other actions, this one also carries the evaluator
                            // result.
                            TurnoverDetailsItem.Action.Type.CLICK2CREDIT -> {
                                TurnoverDetailsItem.Action.Click2CreditAction(
                                    click2CreditAvailableHandling,
                                    type,
                                    NbfListItemPosition.fromPosition(index, supportedActions.size),
                                )
                            }

                            // The splitting action also appears when marketing is active but PFM
                            // is unsupported, as allowed by the filter above.
                            TurnoverDetailsItem.Action.Type.PART_TURNOVERS_SPLITTING -> {
                                // The marketing variant adds two true flags and the info icon.
                                if (isPfmMarketingActive) {
                                    TurnoverDetailsItem.Action(
                                        type,
                                        NbfListItemPosition.fromPosition(
                                            index,
                                            supportedActions.size,
                                        ),
                                        true,
                                        true,
                                        R.drawable.nbf_ic_info_circle_s,
                                    )
                                } else {
                                    TurnoverDetailsItem.Action(
                                        type,
                                        NbfListItemPosition.fromPosition(index, supportedActions.size),
                                    )
                                }
                            }

                            else -> {
                                // Every other action type gets a plain Action with only its type
                                // and position.
                                TurnoverDetailsItem.Action(
                                    type,
                                    NbfListItemPosition.fromPosition(index, supportedActions.size),
                                )
                            }
                        }
                    },
                )
            }
        }
    }

    /**
     * Emits a notes header and one SINGLE note row, or nothing when neither flag is set.
     */
    private fun createPfmNotesItems(
        turnover: Turnover,
        pfmNotesSupported: Boolean,
        isPfmMarketingActive: Boolean,
    ): List<TurnoverDetailsItem> = when {
        // Marketing always offers create mode with no note, ignoring any note the turnover holds.
        isPfmMarketingActive -> listOf(
            TurnoverDetailsItem.SectionHeader(
                title = resourceProvider.getString(R.string.nbf_turnover_details_section_notes_title),
            ),
            TurnoverDetailsItem.PfmNote(
                title = resourceProvider.getString(R.string.nbf_turnover_details_section_notes_create),
                note = null,
                editMode = TurnoverDetailsItem.PfmNote.EditMode.CREATE,
                listItemPosition = NbfListItemPosition.SINGLE,
                isPfmMarketingActive = true,
            ),
        )

        // The attached note decides both the title and the mode. Null gives the create text and
        // mode, and a non-null note gives the edit text and mode.
        pfmNotesSupported -> listOf(
            TurnoverDetailsItem.SectionHeader(
                title = resourceProvider.getString(R.string.nbf_turnover_details_section_notes_title),
            ),
            TurnoverDetailsItem.PfmNote(
                title = if (turnover.attachedNote == null) {
                    resourceProvider.getString(R.string.nbf_turnover_details_section_notes_create)
                } else {
                    resourceProvider.getString(R.string.nbf_turnover_details_section_notes_edit)
                },
                note = turnover.attachedNote,
                editMode = if (turnover.attachedNote == null) {
                    TurnoverDetailsItem.PfmNote.EditMode.CREATE
                } else {
                    TurnoverDetailsItem.PfmNote.EditMode.EDIT
                },
                listItemPosition = NbfListItemPosition.SINGLE,
                isPfmMarketingActive = false,
            ),
        )

        else -> emptyList()
    }

    /**
     * Builds a file header, the attached files and the upload actions, with marketing taking
     * precedence over real support.
     */
    @Suppress("LongMethod", "LongParameterList")
    private fun createPfmDocumentItems(
        turnover: Turnover,
        pfmDocumentsSupported: Boolean,
        pfmDocumentMaxCount: Int,
        isPfmMarketingActive: Boolean,
    ): List<TurnoverDetailsItem> = when {
        // The marketing header shows 0 of 5, independent of pfmDocumentMaxCount, and both upload
        // actions carry the info icon.
        isPfmMarketingActive -> {
            listOf(
                TurnoverDetailsItem.FileSectionHeader(
                    fileCount = 0,
                    maxFileCount = 5,
                ),
                TurnoverDetailsItem.Action(
                    TurnoverDetailsItem.Action.Type.UPLOAD_FILE,
                    NbfListItemPosition.FIRST,
                    true,
                    true,
                    R.drawable.nbf_ic_info_circle_s,
                ),
                TurnoverDetailsItem.Action(
                    TurnoverDetailsItem.Action.Type.UPLOAD_PHOTO,
                    NbfListItemPosition.LAST,
                    true,
                    true,
                    R.drawable.nbf_ic_info_circle_s,
                ),
            )
        }

        pfmDocumentsSupported -> {
            // A null documents list counts as 0. Example: 3 documents with a maximum of 5 allow
            // upload, while 5 of 5 do not, and a maximum of 0 never allows it.
            val uploadAllowed = (turnover.attachedDocuments ?: emptyList()).size < pfmDocumentMaxCount
            buildList {
                add(
                    TurnoverDetailsItem.FileSectionHeader(
                        fileCount = turnover.attachedDocuments?.size ?: 0,
                        maxFileCount = pfmDocumentMaxCount,
                    ),
                )
                // File rows are positioned among the documents alone. With no documents, only the
                // header and possibly the upload actions remain.
                addAll(
                    turnover.attachedDocuments?.mapIndexed { index, attachedDocument ->
                        TurnoverDetailsItem.File(
                            document = attachedDocument,
                            drawableResId = TurnoverDetailsItem.File.getDrawableResFromDocumentName(
                                attachedDocument.name,
                            ),
                            listItemPosition = NbfListItemPosition.fromPosition(
                                index,
                                turnover.attachedDocuments?.size ?: 0,
                            ),
                        )
                    } ?: emptyList(),
                )
                // The two upload actions are positioned as their own FIRST and LAST pair, separate
                // from the file rows.
                if (uploadAllowed) {
                    add(
                        TurnoverDetailsItem.Action(
                            type = TurnoverDetailsItem.Action.Type.UPLOAD_FILE,
                            listItemPosition = NbfListItemPosition.FIRST,
                        ),
                    )
                    add(
                        TurnoverDetailsItem.Action(
                            type = TurnoverDetailsItem.Action.Type.UPLOAD_PHOTO,
                            listItemPosition = NbfListItemPosition.LAST,
                        ),
                    )
                }
            }
        }

        else -> {
            // Without either flag, the document section is omitted entirely.
            emptyList()
        }
    }
}
