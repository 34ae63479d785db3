/*
 * Checks StoryViewModel and StoryActivity against Stories, an in-memory
 * FeatureAwarenessRepository. The app tour in Stories has two sheets, and its single feature
 * awareness story "new" has one. The view model tests call loadData with a quicklaunch item type
 * and observe its events through an always-resumed owner. The activity test registers the view
 * model in Koin and turns on activity contexts. tearDown stops Koin and clears that system
 * property, so the state of one test does not leak into the next.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.story

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.robolectric.RuntimeEnvironment
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProviderImpl
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.TemporaryQuicklaunchItemType
import com.jaldavik.mobile.android.mkabanking.presentation.story.progressbar.StoryProgressBarsPanel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app tour and the feature awareness: which stories the story screen gets, and the screen itself. */
@RunWith(RobolectricTestRunner::class)
class StoryTourTest {

    /** The stories the concrete application brings, held in memory. */
    private class Stories(private val activeId: String?) : FeatureAwarenessRepository {
        /**
         * Every sheet uses the same drawable and title string; only the button type differs, which
         * is enough to count sheets.
         */
        private fun sheet(button: Sheet.ButtonType) = ImageSheet(
            R.drawable.nbf_ic_sign_m, R.string.mkb_app_tour_title, R.string.mkb_app_tour_title,
            R.string.mkb_app_tour_title, button
        )

        /**
         * The app tour has two sheets, which gives two progress bars in the activity test.
         */
        override val appTour = Story(0, listOf(sheet(Sheet.ButtonType.SECONDARY), sheet(Sheet.ButtonType.PRIMARY)), R.string.mkb_app_tour_title)
        private val stories = mapOf("new" to Story(0, listOf(sheet(Sheet.ButtonType.PRIMARY)), R.string.mkb_app_tour_title))
        override fun getStory(id: String) = stories[id]
        override fun getAllFeatureAwarenessStories() = stories.values.toList()
        /**
         * The active id picks the feature awareness story; with null there is none to show.
         */
        override fun getActiveId() = activeId
    }

    private class Screen : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    private val context = RuntimeEnvironment.getApplication()
    /**
     * A new view model for each call, with the active id passed through to Stories.
     */
    private fun viewModel(activeId: String?) = StoryViewModel(ResourceProviderImpl(context), Stories(activeId))

    @After
    fun tearDown() {
        stopKoin()
        // The property is set in only one test, but tearDown clears it after every test so the
        // other tests build activities as usual.
        System.clearProperty("robolectric.createActivityContexts")
    }

    @Test
    fun theTourShowsItsStoryAndTheActiveFeatureAwarenessItsOne() {
        val shown = mutableListOf<ContentData>()
        // With active id "new" the feature awareness story resolves to the one-sheet story.
        val tour = viewModel("new")
        tour.showStoryEvent.observe(Screen()) { shown += it }

        // APP_TOUR loads the repository's app tour: two sheets, and a title resolved from its
        // string resource.
        tour.loadData(TemporaryQuicklaunchItemType.APP_TOUR)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, shown.single().stories.single().sheets.size)
        assertEquals(context.getString(R.string.mkb_app_tour_title), shown.single().title)

        // The same view model then loads FEATURE_AWARENESS and emits a second story with one
        // sheet, read from the end of the list.
        tour.loadData(TemporaryQuicklaunchItemType.FEATURE_AWARENESS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, shown.last().stories.single().sheets.size)
    }

    @Test
    fun nothingToShowFinishes() {
        val finished = mutableListOf<Unit>()
        val none = viewModel(activeId = null)
        none.finishEvent.observe(Screen()) { finished += it }
        // The story observer throws, so any story emitted while there is nothing to show fails the
        // test.
        none.showStoryEvent.observe(Screen()) { throw AssertionError("no story expected") }

        // FEATURE_AWARENESS without an active id, then REVIEW, each finish the screen once, giving
        // 2 finish events.
        none.loadData(TemporaryQuicklaunchItemType.FEATURE_AWARENESS)
        shadowOf(Looper.getMainLooper()).idle()
        none.loadData(TemporaryQuicklaunchItemType.REVIEW)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, finished.size)
    }

    @Test
    fun theStoryScreenShowsOneProgressBarPerSheetAndCloses() {
        // The activity's StoryViewModel comes from this Koin definition, built over Stories with
        // no active id.
        startKoin { modules(module { viewModel { StoryViewModel(ResourceProviderImpl(context), Stories(null)) } }) }
        // the container reads the screen size from the activity's display, which needs an activity context
        System.setProperty("robolectric.createActivityContexts", "true")
        val intent = Intent(context, StoryActivity::class.java)
            .putExtra(StoryActivity.KEY_TEMPORARY_QUICKLAUNCH_ITEM_TYPE, TemporaryQuicklaunchItemType.APP_TOUR.name)
        val activity = Robolectric.buildActivity(StoryActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val panel = activity.findViewById<StoryProgressBarsPanel>(R.id.spbp_progress_bars_panel)
        // The panel's first child holds one bar per sheet: the app tour's two sheets give 2 bars.
        assertEquals(2, (panel.getChildAt(0) as android.view.ViewGroup).childCount)

        // Pressing close finishes the activity after the looper runs.
        activity.findViewById<android.view.View>(R.id.iv_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
