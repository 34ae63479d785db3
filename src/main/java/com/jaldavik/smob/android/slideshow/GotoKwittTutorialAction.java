/*
 * Slideshow action that opens SlideshowActivity for the "h2h" slideshow without a transition
 * animation. It forces a load and passes the onboarding activity's intent along as the pending
 * intent.
 */
package com.jaldavik.smob.android.slideshow;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.jaldavik.mobile.android.base.slideshow.ActionSlideshowFragment;
import com.jaldavik.mobile.android.base.slideshow.SlideshowActivity;
import com.jaldavik.mobile.android.handy2handy.onboarding.OnboardingActivity;

import app.strings.StringTable;

public class GotoKwittTutorialAction implements ActionSlideshowFragment.SlideshowActionHandler {

    @Override
    public void executeAction(FragmentActivity context) {
        Intent intent = new Intent(context, SlideshowActivity.class);
        // setFlags replaces all flags rather than adding one. No new-task flag is needed because
        // the context is an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(StringTable.get(7445),
                "h2h");
        intent.putExtra("key_force_load", true);
        intent.putExtra("pending_intent", OnboardingActivity.getIntent(context));
        context.startActivity(intent);
    }
}
