/*
 * Runs ReviewViewModel over the graph's contract list and review stores, with a host proxy that
 * throws on any use. Each test stores a contract list and a review, builds the view model, and
 * reads which of its two events it set. Reviews are stored with the app's own review language
 * token and bank code 10050000, the same code as the branding contract. The view model is built
 * only after the data is stored, since loading starts as soon as it is built.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.review

import android.os.Looper
import com.jaldavik.mobile.android.mka.coredomain.model.contract.BrandingContractInfo
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ContractList
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.MkaTestGraph
import com.jaldavik.mobile.android.mka.domain.model.review.Headline
import com.jaldavik.mobile.android.mka.domain.model.review.Review
import com.jaldavik.mobile.android.mka.domain.model.review.Sheet
import com.jaldavik.mobile.android.mka.domain.model.review.Story
import com.jaldavik.mobile.android.mka.domain.model.review.Subline
import com.jaldavik.mobile.android.mka.domain.repository.ReviewRepositoryLocal
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.domain.review.GetReviewContentForBrandingUserUseCase
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The review screen's content: the stored review of the branding login, as the story player reads it. */
@RunWith(RobolectricTestRunner::class)
class ReviewViewModelTest {

    private val graph = MkaTestGraph()
    private val contracts = graph.koin.get<ContractListRepositoryLocal>()
    private val reviews = graph.koin.get<ReviewRepositoryLocal>()
    /**
     * The language token comes from the app's resources, so the stored review uses the same
     * language as the review being looked up.
     */
    private val lang = RuntimeEnvironment.getApplication().getString(R.string.mkb_review_language_token)

    /** The review reads nothing of the host app. */
    private val noHost = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LegacyDependencies::class.java)) { _, m, _ ->
        error("${m.name} is not used")
    } as LegacyDependencies

    @After
    fun close() = graph.close()

    /**
     * Both the use case and the view model run on Dispatchers.Unconfined. The waiting loop allows
     * up to 200 rounds of 10 ms and stops at whichever event is set first.
     */
    private fun viewModel() = ReviewViewModel(
        GetReviewContentForBrandingUserUseCase(reviews, graph.koin.get(), contracts, Dispatchers.Unconfined),
        noHost,
        Dispatchers.Unconfined,
    ).also { vm ->
        // the database answers on Room's own threads: wait for one of the two events
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.showReviewEvent.value != null || vm.finishEvent.value != null) break
            Thread.sleep(10)
        }
    }

    /**
     * A review with one story holding one sheet, whose headline "Ihre Ausgaben" should appear in
     * the content handed to the story player.
     */
    private fun review(login: String) = Review(0, "STDD_Q", lang, listOf(
        Story("AUSGABEN", sheets = listOf(Sheet(1, headline = Headline("Ihre Ausgaben"), subline = Subline("im Jahr"))))
    ), login, "10050000")

    /**
     * Stores a contract list whose branding info names login, with no further contracts.
     */
    private fun brandingLogin(login: String) = runBlocking {
        contracts.save(ContractList(
            BrandingContractInfo("c1", login, "User", "10050000", null, null, null, null, null, emptyList(), null),
            emptyList()
        ))
    }

    @Test
    fun theBrandingLoginsReviewIsShown() {
        brandingLogin("login1")
        runBlocking { reviews.save(review("login1")) }

        val vm = viewModel()

        val shown = vm.showReviewEvent.value!!
        assertTrue(shown.content, shown.content.contains("Ihre Ausgaben"))
        // Each sheet is shown for 7 seconds in the story player.
        assertEquals(7.0f, shown.sheetPresentationDuration)
        assertNull(vm.finishEvent.value)
    }

    @Test
    fun anotherLoginsReviewOrNoContractFinishesTheScreen() {
        // A review exists but no contract list is stored, so no branding login can be found and
        // the screen finishes.
        runBlocking { reviews.save(review("login2")) }
        assertEquals(Unit, viewModel().finishEvent.value)

        // Now the branding login is login1, but the only review belongs to login2, so the screen
        // still finishes and shows no review.
        brandingLogin("login1")
        val vm = viewModel()
        assertEquals(Unit, vm.finishEvent.value)
        assertNull(vm.showReviewEvent.value)
    }
}
