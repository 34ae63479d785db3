/*
 * Builds the display model for splitting a turnover into parts: a header identifier plus one entry
 * per part, with a flag for whether splitting is allowed. The nested Converter loads the category
 * list once, blocking the constructing thread, when it is created. Its entries function then turns
 * builder data into entries, and its identifier function turns a HybridTurnover into the header.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.partturnover

import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.TurnoverDetailsPresentation
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.TurnoverDetailsPresentation.TurnoverDetailsItem
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.category.PfmCategoryStyle
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverCategory
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.LoadTurnoverCategoriesUseCase
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.model.Amount
import kotlinx.coroutines.runBlocking

data class PartTurnoverSplittingPresentation(
	val turnoverIdentifier: TurnoverDetailsPresentation.TurnoverDetailsItem.Identifier,
	val partTurnovers: List<Entry>,
	val isSplittable: Boolean,
) {

	data class Entry(
		val title: String,
		val amount: Pair<Amount, String?>,
		val category: Pair<Category?, String?>,
		val tags: List<String>?,
		val amountEditable: Boolean,
		val isDeletable: Boolean,
	)

	data class Category(
		val categoryId: Int,
		val categoryName: String,
		val categoryResource: PfmCategoryStyle)

	class Converter(
		private val loadTurnoverCategoriesUseCase: LoadTurnoverCategoriesUseCase,
		private val dateTimeFormatter: SFDateTimeFormatter,
		private val resourceProvider: ResourceProvider,
	) {

		// Execute suspend use case synchronously.
		private val categories = runBlocking { loadTurnoverCategoriesUseCase.execute() }

		/**
		 * Titles are numbered from 1, so the item at index 2 gets the title argument 3. The item
		 * at index 0 has a fixed amount and cannot be deleted, while every later item can be
		 * edited and removed.
		 */
		fun entries(data: List<PartTurnoverBuilder.Data>): List<Entry> = data.mapIndexed { index: Int, d ->
			val amountIndex = index + 1
			// A null category id gives a null Category. An id missing from the loaded list still
			// gets a Category, named with the localized unknown-category string and styled by
			// PfmCategoryStyle.ofId.
			val category = d.category.first?.let { categoryId ->
				val categoryName = (categories.find { it.id == categoryId } ?:
					TurnoverCategory(categoryId, resourceProvider.getString(R.string.nbf_turnover_details_category_unknown))).displayName
				Category(
					categoryId = categoryId,
					categoryName = categoryName,
					categoryResource = PfmCategoryStyle.ofId(categoryId)
				)
			}
			Entry(
				title = resourceProvider.getString(
					R.string.nbf_turnover_details_section_part_turnovers_amount,
					amountIndex
				),
				amount = d.amount,
				category = category to d.category.second,
				tags = d.tags,
				amountEditable = index != 0,
				isDeletable = index != 0,
			)
		}

		/**
		 * The subtitle falls back to the formatted booking date only when the display subtitle is
		 * null. If both are null, the subtitle stays null.
		 */
		fun identifier(turnover: HybridTurnover): TurnoverDetailsItem.Identifier = TurnoverDetailsItem.Identifier(
			title = turnover.displayTitle,
			subtitle = turnover.displaySubtitle ?: turnover.bookingDate?.let(dateTimeFormatter::format),
			amount = turnover.amount?.toDisplayAmount(),
			logo = turnover.logo,
		)

	}

}
