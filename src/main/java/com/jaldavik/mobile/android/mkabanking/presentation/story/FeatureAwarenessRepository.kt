package com.jaldavik.mobile.android.mkabanking.presentation.story

/**
 * The tour and feature-awareness stories the app brings; the concrete application provides it.
 */
interface FeatureAwarenessRepository {
    val appTour: Story

    fun getStory(id: String): Story?

    fun getAllFeatureAwarenessStories(): List<Story>

    /**
     * The id of the story currently announced, or null when there is none.
     */
    fun getActiveId(): String?
}
