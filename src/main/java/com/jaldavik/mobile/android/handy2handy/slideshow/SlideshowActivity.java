/*
 * Shows a named slide show in a pager whose background, bottom bar and status bar colors fade
 * between neighboring slides as the user swipes. When the user leaves, it can hand off to an
 * optional pending intent. onCreate reads the name and pending intent from the launch extras or,
 * after recreation, from the state written by onSaveInstanceState. It then builds the slide
 * content and adapter and wires up the buttons. The scroll listener shares that content and
 * adapter with the rest of the activity and tells position-aware slide fragments how far they are
 * from the center.
 */
package com.jaldavik.mobile.android.handy2handy.slideshow;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;

import com.jaldavik.mobile.android.viewpagerindicator.CirclePageIndicator;

import java.util.HashMap;

import unnamed.Analytics;
import com.jaldavik.smob.android.R;
import com.jaldavik.mobile.android.base.slideshow.PagePositionAware;
import com.jaldavik.mobile.android.base.slideshow.SlideAdapter;
import com.jaldavik.mobile.android.base.slideshow.data.ResSlideshow;
import com.jaldavik.mobile.android.base.slideshow.data.Slideshow;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import unnamed.StatusBarHelper;

public class SlideshowActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private AppCompatButton skipDemoButton;
    private LinearLayout bottomBar;
    private CirclePageIndicator viewPagerIndicator;
    private View rootView;
    private SlideAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    private AppCompatButton nextButton;
    /**
     * Key for the slide resources. It is required, so onCreate throws when it is absent.
     */
    private String slideshowName;
    /**
     * Started when the user leaves through skip, or through next on the last slide; when null,
     * those buttons only finish the activity.
     */
    private Intent pendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slideshow);

        Bundle data;
        // A fresh start reads the launch extras. With no intent and no saved state, the empty
        // bundle yields a null name and the exception below. After recreation, the saved bundle
        // holds the same two keys.
        if (getIntent() != null && savedInstanceState == null) {
            data = getIntent().getExtras();
        } else if (savedInstanceState == null) {
            data = new Bundle();
        } else {
            data = savedInstanceState;
        }
        slideshowName = data.getString("name");

        if (slideshowName == null) {
            throw new RuntimeException("You need to provide a name so that resources for the slide show can be collected");
        }

        pendingIntent = data.getParcelable("pending_intent");

        final Slideshow content = new ResSlideshow(slideshowName, this, false);


        // resolve instances
        fragmentManager = getSupportFragmentManager();
        rootView = findViewById(R.id.rootView);
        viewPager = (ViewPager) findViewById(R.id.h2h_onboarding_viewpager);
        viewPagerIndicator = (CirclePageIndicator) findViewById(R.id.h2h_view_pager_indicator);
        skipDemoButton = (AppCompatButton) findViewById(R.id.h2h_button_skip_demo);
        nextButton = (AppCompatButton) findViewById(R.id.h2h_next);
        bottomBar = (LinearLayout) findViewById(R.id.h2h_bottom_bar);

        // Starts with an empty map; the scroll listener later reaches the live slide fragments
        // through this adapter's getFragment.
        pagerAdapter = new SlideAdapter(fragmentManager, content, new HashMap<>());
        viewPager.setAdapter(pagerAdapter);
        viewPagerIndicator.setViewPager(viewPager);

        // setup onclick listeners
        skipDemoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Launching and tracking happen only when a pending intent exists, and tracking
                // records whether skip was pressed before the last slide. The activity finishes
                // either way.
                if (pendingIntent != null) {
                    startActivity(pendingIntent);
                    if (viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
                        Analytics.track(TrackingEvent.SS_REGISTRIEREN_AUF_NICHT_LETZTEN_SCREEN);
                    } else {
                        Analytics.track(TrackingEvent.SS_REGISTRIEREN_AUF_LETZTEN_SCREEN);
                    }
                }
                finish();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // On any slide before the last, next advances by one; with four slides it goes
                // from index 1 to 2. On index 3 it launches the pending intent if there is one,
                // and finishes.
                if (viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % viewPager.getAdapter().getCount());
                    Analytics.track(TrackingEvent.SS_WEITER_AUF_NICHT_LETZTEN_SCREEN);
                } else {
                    if (pendingIntent != null) {
                        startActivity(pendingIntent);
                        Analytics.track(TrackingEvent.SS_WEITER_AUF_LETZTEN_SCREEN);
                    }
                    finish();
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Colors of the current and the following slide. The modulo wraps the following
                // index to 0 past the last slide.
                int colorBlue = ((Slideshow.SlideshowSlide) content.getSlides().get(position % content.getSlides()
                        .size())).getBgColor();
                int colorOrange = ((Slideshow.SlideshowSlide) content.getSlides().get((position + 1) % content.getSlides()
                        .size())).getBgColor();

                // Each channel is blended linearly by positionOffset and truncated to int. For
                // example, red 200 on the current slide and 0 on the next, at offset 0.25, gives
                // 0*0.25 + 200*0.75 = 150.
                int blendedColor = Color.argb(
                        (int) (Color.alpha(colorOrange) * positionOffset + Color.alpha(colorBlue) * (1.0f - positionOffset)),
                        (int) (Color.red(colorOrange) * positionOffset + Color.red(colorBlue) * (1.0f - positionOffset)),
                        (int) (Color.green(colorOrange) * positionOffset + Color.green(colorBlue) * (1.0f - positionOffset)),
                        (int) (Color.blue(colorOrange) * positionOffset + Color.blue(colorBlue) * (1.0f - positionOffset))

                );
                rootView.setBackgroundColor(blendedColor);
                float[] colorHsv = new float[3];
                Color.colorToHSV(blendedColor, colorHsv);
                // Forcing the HSV value to 0.4 keeps the blend's hue and saturation but gives the
                // bottom bar and status bar the same darker shade.
                colorHsv[2] = 0.4f;
                int darkBlendColor = Color.HSVToColor(colorHsv);
                bottomBar.setBackgroundColor(darkBlendColor);
                StatusBarHelper.setStatusBarColor(SlideshowActivity.this, darkBlendColor);
                Fragment currentFragment = pagerAdapter.getFragment(position);
                // The incoming fragment gets the offset minus one, in [-1, 0), and the current one
                // gets the offset, in [0, 1). At rest the offset is 0, so no fragment after
                // position is looked up, including past the last slide.
                if (positionOffset > 0) {
                    Fragment nextFragment = pagerAdapter.getFragment(position + 1);
                    if (nextFragment instanceof PagePositionAware) {
                        ((PagePositionAware) nextFragment).onPagePositionChange(positionOffset - 1);
                    }
                }
                if (currentFragment instanceof PagePositionAware) {
                    ((PagePositionAware) currentFragment).onPagePositionChange(positionOffset);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int state) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back walks to the previous slide until the first one, then leaves as usual.
        if (pagerAdapter != null && viewPager != null && viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same keys onCreate reads, so recreation keeps the slideshow name and the
        // pending intent.
        outState.putString("name", slideshowName);
        outState.putParcelable("pending_intent", pendingIntent);
    }
}
