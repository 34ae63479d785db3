/*
 * Full-screen host for a web view fragment, built on first creation from the launching intent's
 * title, URL and display flags. A registered BackPressHandler gets the first chance at back
 * presses, and shouldLoadIntent declines intents for the URL already shown.
 */
package com.jaldavik.mobile.android.base.app;

import android.content.Intent;
import android.os.Bundle;

import com.jaldavik.mobile.android.base.R;

import unnamed.BackHandlerOwner;
import unnamed.BackPressHandler;
import unnamed.IntentNavigationCheck;
import unnamed.WebViewFragmentFactory;

public class WebViewActivity extends BaseFragmentActivity implements BackHandlerOwner, IntentNavigationCheck {
    private BackPressHandler backPressHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container_root_fullscreen);
        // On recreation the fragment manager restores the existing fragment, so replacing it again
        // would build a second one; home-as-up is likewise applied only here.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_INTENT_TITLE", getIntent().getStringExtra("EXTRA_INTENT_TITLE"));
            bundle.putString("EXTRA_INTENT_URL", getIntent().getStringExtra("EXTRA_INTENT_URL"));
            bundle.putBoolean("EXTRA_INTENT_SHOW_NAV", getIntent().getBooleanExtra("EXTRA_INTENT_SHOW_NAV", false));
            bundle.putBoolean("EXTRA_ZOOM_ENABLED", getIntent().getBooleanExtra("EXTRA_ZOOM_ENABLED", true));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_fragment_container_id, WebViewFragmentFactory.create(this, bundle))
                    .commit();
            boolean useBackButton = getIntent().getBooleanExtra("EXTRA_HOMEICON_AS_BACKBUTTON", false);
            AppUtils.setHomeAsUpEnabled(useBackButton, this);
        }
    }

    @Override
    public final void setBackPressHandler(BackPressHandler handler) {
        this.backPressHandler = handler;
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs when no handler is set or the handler returns false.
        if (backPressHandler == null || !backPressHandler.handleBackPress()) {
            super.onBackPressed();
        }
    }

    // Loads the new intent unless it targets the URL already shown.
    @Override
    public final boolean shouldLoadIntent(Intent newIntent) {
        boolean result = true;
        if (newIntent != null) {
            // getIntent() stays the launching intent unless setIntent is called; launched with URL
            // a, a new intent for a returns false, one for b or with no URL extra returns true.
            String currenUrl = getIntent().getStringExtra("EXTRA_INTENT_URL");
            if (newIntent.hasExtra("EXTRA_INTENT_URL") && newIntent.getStringExtra("EXTRA_INTENT_URL").equals(currenUrl)) {
                result = false;
            }
        }
        return result;
    }
}
