package com.jaldavik.mobile.android.mkabanking.presentation.accounting

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.jaldavik.mobile.android.mkabanking.databinding.MkbAccountingOnboardingFragmentBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Accounting's onboarding pager: its indicator shows one circle per page and fills the current one. */
@RunWith(RobolectricTestRunner::class)
class AccountingOnboardingTest {

    @Test
    fun theIndicatorFollowsThePager() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val fragment = AccountingOnboardingFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = MkbAccountingOnboardingFragmentBinding.bind(fragment.requireView())
        binding.vpAccountingOnboardingPager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()

        val canvas = Canvas(Bitmap.createBitmap(200, 20, Bitmap.Config.ARGB_8888))
        binding.cpiAccountingOnboardingIndicator.draw(canvas)
        val drawn = shadowOf(canvas)
        // two pages, each a page and a stroke circle, then the current page's fill
        assertEquals(5, drawn.circlePaintHistoryCount)
        val current = drawn.getDrawnCircle(4)
        assertEquals(drawn.getDrawnCircle(2).centerX, current.centerX)
        assertEquals(Paint.Style.FILL, current.paint.style)
        assertEquals(Color.GRAY, current.paint.color)
    }
}
