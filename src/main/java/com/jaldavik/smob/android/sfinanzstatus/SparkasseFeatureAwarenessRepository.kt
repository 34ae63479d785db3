/*
 * Serves the fixed content of the feature awareness screens: a five-sheet app tour and a map of
 * stories keyed by string id, which holds exactly one entry. The key of that entry is built once
 * per instance from an integer seed by the companion's unscrambleChars and then interned. The
 * active id is read from StringTable on every call to getActiveId. A caller that passes that id to
 * getStory gets the story only when the two strings are equal. The companion's init loads the
 * native library once, when the class is first initialized.
 */
package com.jaldavik.smob.android.sfinanzstatus

import app.strings.NativeLibLoader
import app.strings.StringTable
import com.jaldavik.mobile.android.mkabanking.presentation.story.AnimationSheet
import com.jaldavik.mobile.android.mkabanking.presentation.story.FeatureAwarenessRepository
import com.jaldavik.mobile.android.mkabanking.presentation.story.ImageSheet
import com.jaldavik.mobile.android.mkabanking.presentation.story.Sheet
import com.jaldavik.mobile.android.mkabanking.presentation.story.Story

/**
 * provides all the [Story] and [Sheet] instances.
 *
 */
class SparkasseFeatureAwarenessRepository : FeatureAwarenessRepository {
    companion object {
        init {
            NativeLibLoader.load()
        }

        // Builds the six characters of a story key from the given seed.
        private fun unscrambleChars(seed: Int): CharArray {
            // The indexes are filled out of order because every later character is derived from
            // one already set, so chars[3] must be assigned first.
            val chars = CharArray(6)
            // The seed is xored with a fixed 32-bit mask, and toChar keeps only the low 16 bits,
            // so only the low 16 bits of the seed affect the result.
            chars[3] = (0xffffb969.toInt() xor seed).toChar()
            // Each remaining character is chars[3], or a character derived from it, xored with a
            // mask below 0x80. Only the low seven bits change, so every character keeps the high
            // bits of chars[3].
            chars[0] = (chars[3].code xor 0x62).toChar()
            chars[4] = (chars[3].code xor 0x6b).toChar()
            chars[1] = (chars[4].code xor 0x69).toChar()
            chars[5] = (chars[1].code xor 7).toChar()
            // This is the same mask used for chars[4], so positions 2 and 4 always hold the same
            // character.
            chars[2] = (chars[3].code xor 0x6b).toChar()
            return chars
        }
    }

    /**
     * The app tour content
     */
    override val appTour = Story(
        0,
        listOf(
            ImageSheet(
                R.drawable.app_sparkasse_tour_01_quicklaunch,
                R.string.app_sparkasse_tour_sheet_1_title_quicklaunch,
                R.string.app_sparkasse_tour_sheet_1_subtitle_quicklaunch,
                R.string.app_sparkasse_tour_sheet_1_button_quicklaunch,
                Sheet.ButtonType.SECONDARY
            ),
            ImageSheet(
                R.drawable.app_sparkasse_tour_02_overview,
                R.string.app_sparkasse_tour_sheet_2_title_overview,
                R.string.app_sparkasse_tour_sheet_2_subtitle_overview,
                R.string.app_sparkasse_tour_sheet_2_button_overview,
                Sheet.ButtonType.SECONDARY
            ),
            ImageSheet(
                R.drawable.app_sparkasse_tour_03_navigation,
                R.string.app_sparkasse_tour_sheet_3_title_navigation,
                R.string.app_sparkasse_tour_sheet_3_subtitle_navigation,
                R.string.app_sparkasse_tour_sheet_3_button_navigation,
                Sheet.ButtonType.SECONDARY
            ),
            ImageSheet(
                R.drawable.app_sparkasse_tour_04_contact,
                R.string.app_sparkasse_tour_sheet_4_title_contact,
                R.string.app_sparkasse_tour_sheet_4_subtitle_contact,
                R.string.app_sparkasse_tour_sheet_4_button_contact,
                Sheet.ButtonType.SECONDARY
            ),
            ImageSheet(
                R.drawable.app_sparkasse_tour_05_tour,
                R.string.app_sparkasse_tour_sheet_5_title_tour,
                R.string.app_sparkasse_tour_sheet_5_subtitle_tour,
                R.string.app_sparkasse_tour_sheet_5_button_tour,
                Sheet.ButtonType.PRIMARY
            )
        ),
        R.string.mkb_app_tour_title
    )
    /**
     * The feature awareness content
     */
    private val stories = mapOf(
        String(unscrambleChars(362559432 + 910655989 - 96)).intern() to Story(
            0,
            listOf(
                AnimationSheet(
                    R.raw.tour_animation_slide_1,
                    R.string.spkapp_new_in_app_slide_1_title,
                    R.string.spkapp_new_in_app_slide_1_subtitle,
                    R.string.spkapp_new_in_app_next_button,
                    Sheet.ButtonType.SECONDARY
                ),
                ImageSheet(
                    R.drawable.spkapp_new_in_app_slide_2,
                    R.string.spkapp_new_in_app_slide_2_title,
                    R.string.spkapp_new_in_app_slide_2_subtitle,
                    R.string.spkapp_new_in_app_next_button,
                    Sheet.ButtonType.SECONDARY
                ),
                AnimationSheet(
                    R.raw.tour_animation_slide_3,
                    R.string.spkapp_new_in_app_slide_3_title,
                    R.string.spkapp_new_in_app_slide_3_subtitle,
                    R.string.spkapp_new_in_app_next_button,
                    Sheet.ButtonType.SECONDARY
                ),
                ImageSheet(
                    R.drawable.spkapp_new_in_app_slide_4,
                    R.string.spkapp_new_in_app_slide_4_title,
                    R.string.spkapp_new_in_app_slide_4_subtitle,
                    R.string.spkapp_new_in_app_proceed_button,
                    Sheet.ButtonType.PRIMARY
                )
            ),
            R.string.spkapp_new_in_app_title
        )
    )

    /**
     * @return the [Story] identified by [id]
     */
    override fun getStory(id: String): Story? {
        // The lookup uses exact string equality. Any other id yields null rather than a default
        // story.
        return stories[id]
    }

    /**
     * @return a [List] containing **all** [Story] instances
     */
    override fun getAllFeatureAwarenessStories(): List<Story> {
        // Returns a new list of the map's values, which holds the single story; appTour is not
        // part of it.
        return stories.values.toList()
    }

    /**
     * @return the id of the currently active [Story]
     */
    override fun getActiveId(): String {
        // The id is not checked against the keys of stories, so getStory may return null for it.
        return StringTable.get(10040)
    }
}
