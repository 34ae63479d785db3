/*
 * Builds the branding user's review stories as a JSON string. It loads the local contract list and
 * its branding, then looks up the review by a fixed key, language token, login name and bank code.
 * It maps the domain stories to the Rueckblick model, attaches a registered action to the
 * sustainability story's last sheet, and encodes the list. A missing input or a thrown error
 * yields null.
 */
package com.jaldavik.mobile.android.mkabanking.domain.review

import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.model.review.Graphic
import com.jaldavik.mobile.android.mka.domain.model.review.InfoOverlay
import com.jaldavik.mobile.android.mka.domain.model.review.Story
import com.jaldavik.mobile.android.mka.domain.repository.ReviewRepositoryLocal
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.rueckblick.control.Rueckblick
import com.jaldavik.rueckblick.control.RueckblickAction
import com.jaldavik.rueckblick.control.model.Action
import com.jaldavik.rueckblick.control.util.StoryType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class GetReviewContentForBrandingUserUseCase(
    private val reviewRepositoryLocal: ReviewRepositoryLocal,
    private val resourceProvider: ResourceProvider,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    @Suppress("SENSELESS_COMPARISON")
    suspend fun execute(): String? = withContext(dispatcher) {
        // With no local contract list there is nothing to look up, so the result is null rather
        // than an error.
        val contractList = contractListRepositoryLocal.get() ?: return@withContext null

        val branding = contractList.branding ?: return@withContext null

        // runCatching treats a thrown lookup error the same as a review that was not found: both
        // return null.
        val review = runCatching {
            reviewRepositoryLocal.find(
                "STDD_Q",
                resourceProvider.getString(R.string.mkb_review_language_token),
                branding.loginName,
                branding.bankCode,
            )
        }.getOrNull() ?: return@withContext null

        // Mapping, action registration and encoding share one runCatching, so a failure in any of
        // them returns null instead of partial JSON.
        runCatching {
            val stories = review.stories.map { it.toRueckblickModel() }
            // Runs before encoding so that the attached action is included in the JSON.
            registerSustainabilityAction(stories)
            Json.encodeToString(stories)
        }.getOrNull()
    }

    private fun registerSustainabilityAction(stories: List<com.jaldavik.rueckblick.control.model.Story>) {
        // Only the last sheet of the first story whose id matches NACHHALTIGKEIT is changed; if
        // that story is missing or has no sheets, nothing happens.
        stories.find { it.id == StoryType.NACHHALTIGKEIT.id }?.sheets?.lastOrNull()?.let { sheet ->
            val action = Rueckblick.register(RueckblickAction.SustainabilityEducation::class)
            // If register gives null, the sheet keeps the null action set during mapping.
            if (action != null) {
                sheet.action = Action(
                    id = action,
                    titleId = R.string.mkb_review_sheet_sustainability_action,
                )
            }
        }
    }

    private fun Story.toRueckblickModel() = com.jaldavik.rueckblick.control.model.Story(
        id = id,
        category = category,
        index = index,
        sheets = sheets.map { it.toRueckblickModel() }.toMutableList(),
    )

    /**
     * action always starts as null here and is set only by registerSustainabilityAction.
     */
    private fun com.jaldavik.mobile.android.mka.domain.model.review.Sheet.toRueckblickModel() =
        com.jaldavik.rueckblick.control.model.Sheet(
            sheet = sheet,
            graphic = graphic?.toRueckblickModel(),
            headline = headline.toRueckblickModel(),
            subline = subline.toRueckblickModel(),
            infoOverlay = infoOverlay?.toRueckblickModel(),
            storyIndex = storyIndex,
            sheetIndex = sheetIndex,
            action = null,
        )

    private fun Graphic.toRueckblickModel() =
        com.jaldavik.rueckblick.control.model.Graphic(
            selector = selector,
            value = value,
        )

    private fun com.jaldavik.mobile.android.mka.domain.model.review.Headline.toRueckblickModel() =
        com.jaldavik.rueckblick.control.model.Headline(words = words)

    private fun com.jaldavik.mobile.android.mka.domain.model.review.Subline.toRueckblickModel() =
        com.jaldavik.rueckblick.control.model.Subline(words = words)

    /**
     * Reuses the Headline and Subline mappers for the overlay's two texts.
     */
    private fun InfoOverlay.toRueckblickModel() =
        com.jaldavik.rueckblick.control.model.InfoOverlay(
            infoHeadline = infoHeadline.toRueckblickModel(),
            infoSubline = infoSubline.toRueckblickModel(),
        )
}
