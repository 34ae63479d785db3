/*
 * Parses a review JSON with Gson into ReviewDto, maps it to the domain model, then writes it as a
 * ReviewEntity JSON and reads that back. The hyphenated keys info-overlay, info-headline and
 * info-subline end up in the sheet's infoOverlay and its fields, and a sheet without a graphic
 * entry gets a null graphic. The stored form must map back to a model equal to the first one.
 */
package com.jaldavik.mobile.android.mka.data.model.review

import com.google.gson.Gson
import com.jaldavik.mobile.android.mka.persistence.entities.review.ReviewEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ReviewDtoTest {

    private val gson = Gson()

    private val json = """
        {"stories":[{"id":"konsum","category":"spending","index":2,"backgroundResourceId":5,"sheets":[
          {"sheet":1,"graphic":{"selector":"bar","value":40},"headline":{"words":"Head"},
           "subline":{"words":"Sub"},"info-overlay":{"info-headline":{"words":"IH"},"info-subline":{"words":"IS"}}},
          {"sheet":2,"headline":{"words":"H2"},"subline":{"words":"S2"}}]}]}
    """.trimIndent()

    @Test
    fun reviewIsReadFromJsonAndSurvivesItsStoredForm() {
        val review = gson.fromJson(json, ReviewDto::class.java).toDomainModel("r-1", "de", "user", "12345678")

        assertEquals(0L, review.id)
        val story = review.stories.single()
        assertEquals("konsum", story.id)
        assertEquals(2, story.index)
        assertEquals(5, story.backgroundResourceId)
        assertEquals(listOf(1, 2), story.sheets.map { it.sheet })
        assertEquals("Sub", story.sheets[0].subline.words)
        assertEquals("IS", story.sheets[0].infoOverlay!!.infoSubline.words)
        assertEquals(40, story.sheets[0].graphic!!.value)
        assertNull(story.sheets[1].graphic)

        val stored = gson.toJson(ReviewEntity(review))
        // Round trip: the entity's JSON, read back and mapped, must equal the model under equals,
        // across all its nested stories and sheets.
        assertEquals(review, gson.fromJson(stored, ReviewEntity::class.java).toDomainModel())
    }
}
