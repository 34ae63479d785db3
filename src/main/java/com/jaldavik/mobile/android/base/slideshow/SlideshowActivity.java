/*
 * Shows a paged slideshow whose name comes from the launch extras or saved state, builds its pages
 * from ResSlideshow, blends the background between slide colors while the user swipes, and ends
 * with RESULT_OK. onCreate reads the name, pending intent and force flag and binds the views, and
 * onStart then either loads at once or only shows the progress indicator until loadSlideshow is
 * called. Slide ids seen are gathered in a ViewModel so they survive recreation, and are written
 * to the key-value store only when the user exits with the buttons or backs out from the first
 * page.
 */
package com.jaldavik.mobile.android.base.slideshow;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.app.PermissionDialogFragment;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.base.slideshow.data.ResSlideshow;
import com.jaldavik.mobile.android.base.slideshow.data.Slideshow;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.base.utils.PermissionUtils;
import com.jaldavik.mobile.android.viewpagerindicator.CirclePageIndicator;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class SlideshowActivity extends BaseFragmentActivity
{

    /**
     * Keys for the launch extras; onSaveInstanceState writes the same three keys, so onCreate
     * reads a restored Bundle exactly like the launch intent.
     */
    public static final String NAME_KEY = "name";
    public static final String PENDING_INTENT_KEY = "pending_intent";
    public static final String KEY_FORCE_LOAD = "key_force_load";

    private ViewPager viewPager;
    private CirclePageIndicator viewPagerIndicator;
    private FragmentManager fragmentManager;
    private SlideAdapter slideAdapter;

    private View root;
    private AppCompatButton skipButton;
    private AppCompatButton nextButton;
    /**
     * Captured from the layout in onCreate, before loadSlideshow can replace the text, so
     * onPageSelected can restore it on non-last pages when the slideshow names no next button.
     */
    private CharSequence defaultNextButtonText;
    private LinearLayout bottomBar;


    private String slideshowName;
    private View progressIndicator;
    private Intent pendingIntent;
    private SlideShowViewModel viewModel;
    private boolean forceLoad;

    /**
     * Holds the shown-state keys of every slide selected so far; as a ViewModel it outlives
     * rotation, so slides seen before a recreation are still saved on exit.
     */
    public static class SlideShowViewModel extends ViewModel {
        private final Set<String> preservedShownState = new HashSet<>();
     }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBA_8888);

        setContentView(R.layout.activity_slideshow);
        Bundle extras = new Bundle();
        // Saved state wins over the intent, so a recreated activity uses what onSaveInstanceState
        // stored; with neither present the empty Bundle leaves the name null and the check below
        // throws.
        if (getIntent() != null && savedInstanceState == null) {
            extras = getIntent().getExtras();
        } else if (savedInstanceState != null) {
            extras = savedInstanceState;
        }
        viewModel = new ViewModelProvider(this).get(SlideShowViewModel.class);

        forceLoad = extras.getBoolean(KEY_FORCE_LOAD, false);
        this.slideshowName = extras.getString(NAME_KEY);
        // Without a name no ResSlideshow can be built, so the activity refuses to start.
        if (this.slideshowName == null) {
            throw new RuntimeException("You need to provide a name so that resources for the slide show can be collected");
        }
        this.pendingIntent = extras.getParcelable(PENDING_INTENT_KEY);

        this.fragmentManager = getSupportFragmentManager();
        this.root = findViewById(R.id.rootView);
        this.viewPager = (ViewPager)findViewById(R.id.h2h_onboarding_viewpager);
        this.viewPagerIndicator = (CirclePageIndicator)findViewById(R.id.h2h_view_pager_indicator);
        this.skipButton = (AppCompatButton)findViewById(R.id.h2h_button_skip_demo);
        this.nextButton = (AppCompatButton)findViewById(R.id.h2h_next);
        this.defaultNextButtonText = this.nextButton.getText();
        this.bottomBar = (LinearLayout)findViewById(R.id.h2h_bottom_bar);
        this.progressIndicator = findViewById(R.id.progressIndicator);

        hideActionBar();

        // Only the slideshow named "h2h" gets the indicator and button colors set below; all
        // others keep the layout's colors.
        if (this.slideshowName.equals("h2h"))
        {
            // hier wird ein Fall für H2H gebraucht
            setupForH2H();
        }
    }

    private void setupForH2H()
    {
        this.viewPagerIndicator.setFillColor(ContextCompat.getColor(this, R.color.slideshow_toolbar_indicator));
        this.viewPagerIndicator.setPageColor(ContextCompat.getColor(this, R.color.default_circle_indicator_page_color));
        this.viewPagerIndicator.setStrokeColor(ContextCompat.getColor(this, R.color.slideshow_toolbar_indicator));
        this.viewPagerIndicator.setStrokeWidth(getResources().getDimension(R.dimen.default_circle_indicator_stroke_width));

        final int white = ContextCompat.getColor(this, R.color.solid_white);
        this.skipButton.setTextColor(white);
        this.nextButton.setTextColor(white);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        TrackingUtils.track(TrackingScreen.SLIDESHOW);
        // onStart runs on every return to the activity; without the force flag it only shows the
        // progress indicator, and loading waits for a call to the public loadSlideshow, which
        // hides it again.
        if (forceLoad) {
            loadSlideshow();
        } else {
            loadSlideshowOnSfmFinished();
        }
    }

    protected void loadSlideshowOnSfmFinished()
    {
        progressIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Handlers handed to SlideAdapter for the slides; this base version offers none, and
     * subclasses can override it.
     */
    protected HashMap<String, ActionSlideshowFragment.SlideshowActionHandler> getAvailableActions()
    {
        return new HashMap<>();
    }

    public void loadSlideshow()
    {
        progressIndicator.setVisibility(View.GONE);
        ResSlideshow slideshow = new ResSlideshow(this.slideshowName, this, forceLoad);
        // With no slides the activity closes with RESULT_OK at once, without saving shown state or
        // starting the pending intent.
        if (slideshow.getSlides().isEmpty())
        {
            // wenn keine Slides gefunden wurden, schließe die Activity direkt wieder.
            setResult(RESULT_OK);
            finish();
            return;
        }

        // loadSlideshow can run again on each onStart, so old page listeners are removed first;
        // otherwise every load would add another listener.
        viewPager.clearOnPageChangeListeners();
        this.slideAdapter = new SlideAdapter(this.fragmentManager, slideshow, getAvailableActions());
        this.viewPager.setAdapter(this.slideAdapter);
        this.viewPagerIndicator.setViewPager(this.viewPager);

        // Page changes triggered in code, such as by the next button, scroll over 500 ms and slow
        // down toward the end.
        FixedSpeedScroller.attachToViewPager(500, viewPager, new DecelerateInterpolator());

        if (!TextUtils.isEmpty(slideshow.getNextButtonName())) {
            this.nextButton.setText(slideshow.getNextButtonName());
        }

        if (!TextUtils.isEmpty(slideshow.getSkipButtonName())) {
        	this.skipButton.setText(slideshow.getSkipButtonName());
        }

        this.skipButton.setOnClickListener(view -> {
            // Skip always exits; the check only decides whether the exit is tracked as coming from
            // the last page or an earlier one.
            if (viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
                TrackingUtils.track(TrackingEvent.SS_REGISTRIEREN_AUF_NICHT_LETZTEN_SCREEN);
            } else {
                TrackingUtils.track(TrackingEvent.SS_REGISTRIEREN_AUF_LETZTEN_SCREEN);
            }
            exitSlideshow();
        });

        this.nextButton.setOnClickListener(view -> {
            if (viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
                // The branch guarantees the current index is below count-1, so the modulo never
                // wraps and this simply moves one page forward.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % viewPager.getAdapter().getCount());
                TrackingUtils.track(TrackingEvent.SS_WEITER_AUF_NICHT_LETZTEN_SCREEN);
            } else {
                TrackingUtils.track(TrackingEvent.SS_WEITER_AUF_LETZTEN_SCREEN);
                // On the last page next behaves like skip and leaves the slideshow.
                exitSlideshow();
            }
        });
        final ImageView mask = (ImageView)findViewById(R.id.slideshow_mask_view);
        findViewById(R.id.slideshow_shader_view).setVisibility(slideshow.isLighingSimulated() ? View.VISIBLE : View.GONE);

        if (slideshow.isMaskEnabled())
        {
            mask.setImageDrawable(slideshow.getMask());
        }

        final ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels)
            {
                // The empty case already finished in loadSlideshow; this guard keeps the modulo
                // below from dividing by zero.
                if (slideshow.getSlides().size() == 0) {
                    setResult(RESULT_OK);
                    finish();
                    return;
                }

                // Colors blend from the current slide to the next; the modulo wraps the last slide
                // to the first, e.g. with 3 slides position 2 blends toward slide 0.
                Slideshow.SlideshowSlide currentSlide = slideshow.getSlides().get(position % slideshow.getSlides().size());
                int fromColor = currentSlide.getBgColor();
                Slideshow.SlideshowSlide nextSlide = slideshow.getSlides().get((position + 1) % slideshow.getSlides().size());
                int toColor = nextSlide.getBgColor();

                // Alpha blends linearly while red, green and blue go through the root-mean-square
                // tween, so at offset 0 the color is exactly the current slide's.
                int a = tweenAlpha(Color.alpha(fromColor), Color.alpha(toColor), positionOffset);
                int r = tween(Color.red(fromColor), Color.red(toColor), positionOffset);
                int g = tween(Color.green(fromColor), Color.green(toColor), positionOffset);
                int b = tween(Color.blue(fromColor), Color.blue(toColor), positionOffset);

                int color = Color.argb(a, r, g, b);
                root.setBackgroundColor(color);

                if (slideshow.isMaskEnabled() && slideshow.tintMask())
                {
                    mask.getForeground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                }

                if (!slideshow.isFixedBottomBarBgEnabled())
                {
                    float hsv[] = new float[3];
                    Color.colorToHSV(color, hsv);
                    // The bottom bar and status bar get a darker shade: the HSV value is cut to 80
                    // %, e.g. 1.0 becomes 0.8, while hue and saturation stay.
                    hsv[2] *= 0.8f;
                    color = Color.HSVToColor(hsv);

                    bottomBar.setBackgroundColor(color);
                    BaseFragmentActivity.setStatusBarColor(SlideshowActivity.this, color);
                }

                Fragment currentFragment = slideAdapter.getFragment(position);
                // While swiping, the incoming page gets offset-1 in the range -1 to 0 and the
                // current page gets the offset itself, e.g. offset 0.3 gives -0.7 to the next page
                // and 0.3 to the current.
                if(positionOffset > 0) {
                    Fragment nextFragment = slideAdapter.getFragment(position + 1);
                    if(nextFragment instanceof PagePositionAware) {
                        PagePositionAware pagePositionAware = (PagePositionAware) nextFragment;
                        pagePositionAware.onPagePositionChange(positionOffset - 1);
                    }
                }
                if (currentFragment instanceof PagePositionAware) {
                    PagePositionAware fragment = (PagePositionAware) currentFragment;
                    fragment.onPagePositionChange(positionOffset);
                }
            }

            @Override
            public void onPageSelected(int pageIndex) {
                // Each selected slide is recorded as shown; the key is only written to storage on
                // exit.
                preserveShownState(slideshow.getName(), slideshow.getSlides().get(pageIndex).getId());

                // Without a close-button name the skip button stays visible, the next text is not
                // changed and no permission dialog is offered.
                if (TextUtils.isEmpty(slideshow.getCloseButtonName())) {
                    skipButton.setVisibility(View.VISIBLE);
                } else {
                    // On the last page the next button shows the close label and skip is hidden,
                    // since next already exits there.
                    if (pageIndex == viewPager.getAdapter().getCount() - 1) {
                        nextButton.setText(slideshow.getCloseButtonName());
                        skipButton.setVisibility(View.INVISIBLE);
                    } else {
                        nextButton.setText(TextUtils.isEmpty(slideshow.getNextButtonName())
                                ? defaultNextButtonText : slideshow.getNextButtonName());
                        skipButton.setVisibility(View.VISIBLE);
                    }
                    // Runs on every page selection, so returning to a slide can show the dialog
                    // again while the permission is still off.
                    handlePermissionSettings(pageIndex, slideshow);
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {}
        };

        this.viewPager.addOnPageChangeListener(listener);

        viewPager.requestLayout();
        // ViewPager does not report the initial page as selected, so the call is posted after
        // layout to record the first slide and set the buttons for it.
        viewPager.post(() -> listener.onPageSelected(viewPager.getCurrentItem()));
    }

    private void preserveShownState(String slideshowName, String slideId) {
        // The set collapses repeated visits of the same slide into one key.
        viewModel.preservedShownState.add(ResSlideshow.getShownStateKey(slideshowName, slideId));
    }

    private void saveShownState() {
        // Each key is stored as true on its own; a failing write is ignored so the remaining keys
        // are still tried.
        for (String key : viewModel.preservedShownState) {
            try {
                DefaultKeyValueDbAdapter.getInstance().saveBooleanValue(key, true);
            } catch (SFSQLiteException e) {
                // quite silently
            }
        }
    }

    private boolean isAlarmerSlide(String keyword) {
        return "Kontowecker".equals(keyword);
    }

    private void handlePermissionSettings(int pageIndex, Slideshow slideshow) {
        Slideshow.SlideshowSlide slide = slideshow.getSlides().get(pageIndex);
        String keyword = slide.getId();

        // Only a slide whose id matches the keyword checked by isAlarmerSlide, shown while that
        // notification permission is off, opens the dialog.
        if (shouldShowPermissionDialog(keyword)) {
            PermissionDialogFragment.show(getOptionNameForKeyword(keyword), getSupportFragmentManager());
        }
    }

    private boolean shouldShowPermissionDialog(String keyword) {
        // Slides without an id never trigger a dialog.
        if (StringUtils.isNullOrEmpty(keyword))
            return false;

        if (isAlarmerSlide(keyword) && !PermissionUtils.isAccountAlarmNotificationEnabled()) {
            return true;
        }

        return false;
    }

    private String getOptionNameForKeyword(String keyword) {
        String optionName = "";
        // Any other keyword yields an empty name, but callers only reach this after
        // shouldShowPermissionDialog matched the same keyword.
        if (isAlarmerSlide(keyword)) {
            optionName = StringTable.get(8581);
        }
        return optionName;
    }



	public void exitSlideshow()
    {
        // Shown state is saved first, then the pending intent, if any, starts before this activity
        // finishes.
        saveShownState();
        if (pendingIntent != null)
        {
            startActivity(pendingIntent);
        }

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed()
    {
        // Back steps one page left; on the first page, or before any slideshow is loaded, it saves
        // shown state and leaves through the normal back handling, which sets no RESULT_OK here.
        if (slideAdapter != null && viewPager != null &&  viewPager.getCurrentItem() > 0)
        {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
        else
        {
            saveShownState();
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString(NAME_KEY, slideshowName);
        outState.putParcelable(PENDING_INTENT_KEY, this.pendingIntent);
        outState.putBoolean(KEY_FORCE_LOAD, forceLoad);
    }

    /**
     * Root of the weighted mean of squares, so the midpoint is brighter than a linear blend:
     * tween(0, 255, 0.5) = sqrt(65025 × 0.5) ≈ 180.3, giving 180 instead of 127; at val 0 it
     * returns min and at 1 max.
     */
    private int tween(int min, int max, float val)
    {
        return (int)(float)Math.sqrt(max * max * val + min * min * (1f - val));
    }

    private int tweenAlpha(int min, int max, float val)
    {
        // Plain linear blend truncated to int, e.g. tweenAlpha(255, 0, 0.25) = 0.75 × 255 =
        // 191.25, giving 191.
        return (int)((1f - val) * min + val * max);
    }
}
