/*
 * Shows the slideshow only after the request tracked by the RequestManager singleton has ended. If
 * the request is still running, the activity registers as a callback and waits for
 * sfmRequestFinished; otherwise it decides at once. A failed request closes the activity with
 * result code 1337 instead of loading the slideshow.
 */
package com.jaldavik.smob.android;

import com.jaldavik.mobile.android.base.slideshow.ActionSlideshowFragment;
import com.jaldavik.mobile.android.base.slideshow.SlideshowActivity;
import com.jaldavik.smob.android.communication.RequestManager;
import com.jaldavik.smob.android.slideshow.GotoKwittTutorialAction;

import java.util.HashMap;

import app.strings.StringTable;

public class AppSlideshowActivity extends SlideshowActivity implements RequestManager.RequestManagerCallback {

    private final String gotoKwittTutorialAction = StringTable.get(5883);

    @Override
    protected void loadSlideshowOnSfmFinished() {
        super.loadSlideshowOnSfmFinished();
        if (RequestManager.getInstance().isSfmRequestRunning()) {
            RequestManager.getInstance().addCallback(this);
        } else {
            showSlideShow();
        }
    }

    @Override
    protected HashMap<String, ActionSlideshowFragment.SlideshowActionHandler> getAvailableActions() {
        HashMap<String, ActionSlideshowFragment.SlideshowActionHandler> map = new HashMap<>();
        // Registers the only available action handler, under the name "GotoKwittTutorialAction".
        map.put("GotoKwittTutorialAction", new GotoKwittTutorialAction());
        return map;
    }

    @Override
    public void sfmRequestFinished(boolean success) {
        showSlideShow();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters so that a request finishing after the activity has stopped no longer calls
        // back into it.
        RequestManager.getInstance().removeCallback(this);
    }

    private void showSlideShow() {
        if (RequestManager.getInstance().isSfmRequestSuccessful()) {
            loadSlideshow();
        } else {
            setResult(1337);
            finish();
        }
    }
}
