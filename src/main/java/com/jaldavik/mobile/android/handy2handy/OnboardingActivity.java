/*
 * Runs the onboarding flow in a pager: the terms on page 0 and registration steps on pages 1 to 3,
 * moved between by the listener callbacks implemented here. A page-change listener swaps the title
 * and animates the red header. The header collapses on the terms page and extends when moving from
 * page 0 to page 1, and the step indicator fades in once the extend animation ends. The two texts
 * passed to onNumberEntered are kept in fields and exposed through the getters. Back steps one
 * page back, cancelling finishes, and completion opens the contact list.
 */
package com.jaldavik.mobile.android.handy2handy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.handy2handy.onboarding.OnboardingViewPager;
import com.jaldavik.mobile.android.handy2handy.utils.AbstractH2HActivity;
import com.jaldavik.mobile.android.handy2handy.view.ProcessPageIndicator;

import com.jaldavik.mobile.android.handy2handy.R;
import unnamed.Analytics;
import unnamed.CodeFragment;
import unnamed.OnboardingPagerAdapter;
import unnamed.PhoneFragment;
import unnamed.RegistrationFragment;
import unnamed.TermsFragment;

/**
 * Guides the user through the terms of use and the registration steps in a
 * view pager. Start it with {@link #start}.
 */
public class OnboardingActivity extends AbstractH2HActivity implements 
TermsFragment.Listener, PhoneFragment.Listener, CodeFragment.Listener, RegistrationFragment.Listener {

	public static final String TAG = OnboardingActivity.class.getSimpleName();
	
	private OnboardingViewPager viewPager;
	private ProcessPageIndicator pageIndicator;
	/**
	 * Both texts are set by onNumberEntered and stay null until then; the getters return them as
	 * stored.
	 */
	private String secondaryText;
	private String primaryText;
	private FrameLayout headerLayout;
	private TextView titleView;
    private View scrollGradient;
    
    
    /**
     * CLEAR_TOP clears any activities above an existing onboarding instance in the task, and
     * NO_ANIMATION skips the transition; the intent is also handed to the slideshow as its pending
     * intent.
     */
    public static Intent createIntent(Context ctx) {
        final Intent i = new Intent(ctx, OnboardingActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return i;
    }

    /**
     * @param source activity used to start the onboarding
     */
	public static void start(Activity source) {
        source.startActivity(createIntent(source));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.activity_onboarding);

		headerLayout = (FrameLayout) findViewById(R.id.h2h_onboarding_red_header);
		titleView = (TextView) findViewById(R.id.h2h_tos_title);
		scrollGradient = findViewById(R.id.h2h_onboarding_scroll_gradient);
		viewPager = (OnboardingViewPager) findViewById(R.id.h2h_onboarding_icon_viewpager);
		// Keeps one page on each side alive, so neighbouring steps keep their fragments.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setAdapter(new OnboardingPagerAdapter(getSupportFragmentManager()));
		pageIndicator = (ProcessPageIndicator) findViewById(R.id.h2h_onboarding_icon_viewpager_indicator);
		pageIndicator.setViewPager(viewPager);
		pageIndicator.setBeginPosition(1);	
		// The listener is added after this, so selecting page 0 here runs none of the header
		// logic.
		viewPager.setCurrentItem(0);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // The position before the current change; the header extends only on a move from 0 to
            // 1, so going back from 2 to 1 leaves it as it is.
            int lastPosition = 0;

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {				
				if (position == 0) {
					titleView.setText(getResources().getText(R.string.h2h_terms_of_use_title));
					// The indicator is hidden and the gradient removed on the terms page.
					pageIndicator.setAlpha(0);
					scrollGradient.setVisibility(View.GONE);
					// header collapse animation can be invoked
					Animation headerCollapse = AnimationUtils.loadAnimation(OnboardingActivity.this,
							R.anim.h2h_onboarding_collapse_header);
					headerLayout.startAnimation(headerCollapse);

				} else if (position == 1 && lastPosition == 0) {
					titleView.setText(getResources().getText(R.string.h2h_registration_title));
					// The indicator stays hidden until the extend animation ends, then fades in.
					pageIndicator.setAlpha(0);
					// header extend animation can be invoked
					Animation headerExtend = AnimationUtils.loadAnimation(OnboardingActivity.this,
							R.anim.h2h_onboarding_extend_header);
					// show indicator when animation end is reached
					headerExtend.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation a) {
						}

						@Override
						public void onAnimationEnd(Animation a) {
							scrollGradient.setVisibility(View.VISIBLE);
							pageIndicator.startAnimation(AnimationUtils.loadAnimation(OnboardingActivity.this, 
									R.anim.fade_in));
							pageIndicator.setAlpha(1);
						}

						@Override
						public void onAnimationRepeat(Animation a) {
						}
					});
					// Made visible before the animation starts so the extend can be seen.
					headerLayout.setVisibility(View.VISIBLE);
					headerLayout.startAnimation(headerExtend);
				}
				/* Keep the red header fully visible after every page change. */
				headerLayout.setAlpha(1);

				// Recorded after handling, so the next change sees this page as the previous one.
				lastPosition = position;

			}
		});
	}

    @Override
    public void onGoToPage2() {
        // Pages 1 and 2 are registration steps reached directly through these callbacks.
        viewPager.setCurrentItem(2);
    }

    @Override
    public void onGoToPage1() {
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onNumberEntered(String p, String s) {
        this.secondaryText = s;
        this.primaryText = p;
        // Stores both texts before moving to page 3, so later steps can read them through the
        // getters.
        viewPager.setCurrentItem(3);
    }

    @Override
    public void onCancelRegistration() {
        // Finishes and then tracks; cancelling opens no other screen.
        this.finish();
        Analytics.track(TrackingEvent.H2_RG_TELEFONNUMMER_ABBRECHEN);
    }

    @Override
    public void onRegistrationCompleted() {
		// A plain intent without flags; finishing removes onboarding, so back from the list does
		// not return here.
		startActivity(new Intent(this, ContactListActivity.class));
        this.finish();
        Analytics.track(TrackingEvent.H2_GL_H2H_ERSTMALIG_REGISTRIERUNG_ABGESCHLOSSEN);
        Analytics.track(TrackingEvent.H2_RG_REGISTRIERUNG_ABGESCHLOSSEN);
    }

    @Override
    public void onReturnToPage2() {
        viewPager.setCurrentItem(2);
    }


    @Override
	public void onBackPressed() {
		// go backwards in steps or leave app
		if (viewPager.getCurrentItem() > 0) {
			// Steps one page back, which fires onPageSelected; reaching page 0 runs the header
			// collapse.
			viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
		} else {
			super.onBackPressed();
		}
	}

    @Override
    public String getSecondaryText() {
        return this.secondaryText;
    }

    @Override
    public String getPrimaryText() {
        return this.primaryText;
    }
}
