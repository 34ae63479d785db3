/*
 * Shows the changelog as a web page in a full-screen fragment with an OK button; both that button
 * and back close the activity. On first launch it builds the page address from the device class,
 * app name, locale language and app version, then creates the fragment. After recreation it takes
 * the restored fragment by tag instead. In both cases the button text and handler are set again,
 * since the handler is an inner object tied to this activity instance.
 */
package com.jaldavik.smob.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jaldavik.smob.android.app.StarMoneyFragmentActivity;

import java.util.Locale;

import unnamed.AccountRegistry;
import com.jaldavik.smob.android.R;
import unnamed.BackHandlerOwner;
import unnamed.BackPressHandler;
import unnamed.DeviceUtil;
import unnamed.WebViewFragmentFactory;

/**
 * Diese Activity zeigt den Changelog an
 */
public class Changelog extends StarMoneyFragmentActivity implements BackHandlerOwner {

    private Fragment mContentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The home button is hidden unless the caller passes hidehomebutton as false.
        final boolean hideHomeButton = getIntent().getBooleanExtra("hidehomebutton", true);
        if (hideHomeButton) {
            hideHomeButton();
        }

        if (savedInstanceState == null) {
            Bundle extras = new Bundle();

            String buildType = null;
            
            boolean isTablet = DeviceUtil.isTablet(this);

            if (isTablet) {
                buildType = "AndroidTab";
            } else {
                buildType = "Android";
            }

            String appName = getString(R.string.changelog_app_name);
            
            String language = Locale.getDefault().getLanguage();

            // Dots in the version become underscores and a v is prefixed, so 3.2.1 becomes v3_2_1.
            String version = AccountRegistry.buildConfig.getVersion(true, false).replaceAll("[.]", "_");

            version = "v" + version;

            String extra = "http://www.vendor.example/index.php?id=3175&platform=%PLATFORM%&app=%APPNAME%&lang=%LANGUAGE%&v=%VERSION%";
            // Each placeholder is replaced literally with the matching value.
            extra = extra.replace("%PLATFORM%", buildType).replace("%APPNAME%", appName)
                    .replace("%LANGUAGE%", language).replace("%VERSION%", version);

            extras.putString("EXTRA_INTENT_URL", extra);
            extras.putBoolean("EXTRA_ZOOM_ENABLED", false);

            extras.putString("EXTRA_INTENT_TITLE", getString(R.string.changelog));

            mContentFragment = WebViewFragmentFactory.create(this, extras);
        } else {
            // The cast below relies on the restored fragment being registered under
            // WebViewFragmentFactory.TAG.
            mContentFragment = getSupportFragmentManager().findFragmentByTag(
                    WebViewFragmentFactory.TAG);
        }

        WebViewFragmentFactory webFrag = (WebViewFragmentFactory) mContentFragment;

        webFrag.buttonText = getString(R.string.ok);
        webFrag.secondaryText = "";
        webFrag.buttonHandler = new FinishHandler();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replaces the root content view under the same tag that the recreation branch looks up.
        transaction.replace(android.R.id.content, mContentFragment, WebViewFragmentFactory.TAG);
        transaction.commit();
    }


    @Override
    public void setBackPressHandler(BackPressHandler backPressHandler) {
        
        // Unused here
    }


    @Override
    public void onBackPressed() {
        
        finish();
    }
    
    
    /**
     * Set as buttonHandler on the web fragment; any message it handles finishes this activity.
     */
    final class FinishHandler extends Handler {
        
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            finish();
        }
    }
}
