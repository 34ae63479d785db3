/*
 * Extends a capture-library camera screen with app setup. On creation it initialises metrics,
 * attaches itself to the identity store, sets up the window helper and enables the up button. Each
 * resume attaches it to the identity store again and starts authentication when the store asks for
 * it, and every user touch is reported to that store. On stop, the current capture task is
 * cancelled on a background thread. The action bar's home item behaves like back, and the
 * onboarding item opens the help screen.
 */
package com.jaldavik.smob.android.phototransfer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;

import net.melviren.android.capture.help.HelpActivity;

import sf.ActivityWindowException;
import sf.ActivityWindowHelper;
import sf.CaptureTaskHolder;
import sf.DefaultMetrics;
import sf.IdentityStore;
import com.jaldavik.smob.android.R;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;

public class CameraActivity extends net.melviren.android.capture.camera.CameraActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DefaultMetrics.getInstance(getApplicationContext());

        setTitle(getString(R.string.gc_title_camera));

        IdentityStore.getInstance().attach(this);

        // An ActivityWindowException from init is swallowed, so setEnabled below still runs
        // whether or not init succeeded.
        try {
            ActivityWindowHelper.init(this);
        } catch (ActivityWindowException ignored) {
        }
        ActivityWindowHelper.setEnabled(this, true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        TrackingUtils.track(TrackingScreen.GINI_KAMERA);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching again on every resume, not only in onCreate, keeps the store pointed at this
        // instance after the user returns to the screen.
        IdentityStore esMOBIdentityStore = IdentityStore.getInstance();
        esMOBIdentityStore.attach(this);

        if (esMOBIdentityStore.needsAuthentication()) {
            esMOBIdentityStore.authenticate();
        }
    }

    @Override
    public void onStop() {
        // Cancellation is handed to an AsyncTask so it does not run on the main thread, and it is
        // started before the superclass stops.
        new CancelTask().execute();
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow takes the same path as the back button.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == net.melviren.android.capture.R.id.gc_action_show_onboarding) {
            this.openHelp();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onUserInteraction() {
        IdentityStore.getInstance().registerUserInteraction();

        super.onUserInteraction();
    }

    /**
     * Cancels the current capture task in the background.
     */
    static class CancelTask extends AsyncTask<Void, Void, Void> {

        /**
         * As a static nested class, the task holds no reference to the activity that started it.
         */
        @Override
        protected Void doInBackground(Void... params) {
            CaptureTaskHolder.getTask().cancel(false);
            return null;
        }
    }

    private void openHelp() {
        startActivity(new android.content.Intent(this, HelpActivity.class));
    }

}
