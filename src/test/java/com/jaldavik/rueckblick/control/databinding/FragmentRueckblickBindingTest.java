package com.jaldavik.rueckblick.control.databinding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import com.jaldavik.rueckblick.control.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A review sheet's layout inflates with every view its binding looks up (bind() throws on the
 * first id missing): the graphic layers, the headline with its highlight layer and the touch overlay.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentRueckblickBindingTest {

    @Test
    public void sheetLayoutInflatesWithTheViewsItsBindingReads() {
        FragmentRueckblickSheetBinding binding = FragmentRueckblickSheetBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()));
        assertEquals(R.id.rb_iv_placeholder, binding.rbIvPlaceholder.getId());
        assertEquals(R.id.rb_tv_headline_highlight_layer, binding.rbTvHeadlineHighlightLayer.getId());
        assertEquals(R.id.rb_v_touch_view, binding.rbVTouchView.getId());
    }

    /** The container's story indicator is Material's TabLayout, whose colours read android:lStar. */
    @Test
    public void containerLayoutInflatesWithItsStoryIndicator() {
        FragmentRueckblickContainerBinding binding = FragmentRueckblickContainerBinding.inflate(
                LayoutInflater.from(new android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                        com.jaldavik.smob.android.R.style.AppTheme)));
        assertEquals(R.id.rb_tl_story_indicator_layout, binding.rbTlStoryIndicatorLayout.getId());
    }

    /** The story's progress panel holds one bar a sheet (each row's ProgressBar, as the bar holds it). */
    @Test
    public void progressPanelAddsABarASheet() {
        FragmentRueckblickContainerBinding binding = FragmentRueckblickContainerBinding.inflate(
                LayoutInflater.from(new android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                        com.jaldavik.smob.android.R.style.AppTheme)));
        binding.rbProgressBarsPanel.addProgressBars(2, 5000);
        android.view.ViewGroup bars = binding.rbProgressBarsPanel.findViewById(R.id.rb_ll_progress_bars_container);
        assertEquals(2, bars.getChildCount());
    }
}
