/*
 * Decides whether photo transfer is available and runs the capture library's device requirements
 * check on a background task. Availability needs a non-empty client id and secret plus two
 * app-level flags, and a storage error counts as not allowed. The requirements check is shared:
 * while one task is running, later callers are queued on it, and the task clears itself once it
 * has passed its result to every queued callback.
 */
package com.jaldavik.smob.android.phototransfer;

import android.content.Context;
import android.text.TextUtils;

import com.jaldavik.mobile.android.base.app.Fields;
import com.jaldavik.mobile.android.base.app.PromonSaromService;
import com.jaldavik.mobile.android.base.communication.MultithreadedAsyncTask;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.data.BankingApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.melviren.android.capture.requirements.GiniCaptureRequirements;

public class PhotoTransferUtils {

    /**
     * Created lazily by getInstance and then reused, so the pending task field below is shared by
     * all callers.
     */
    private static PhotoTransferUtils instance;

    private static final String TAG = LogUtils.getLogTag(PhotoTransferUtils.class);

    public static PhotoTransferUtils getInstance() {
        if (instance == null) {
            instance = new PhotoTransferUtils();
        }
        return instance;
    }

    public boolean isPhotoTransferAllowed(Context ctx) {
        boolean isPhotoTransferAllowed;
        try {
            Fields fields = new PromonSaromService().getFields();
            String clientId = fields.getGiniClientId();
            String clientSecret = fields.getGiniClientSecret();
            // TextUtils.isEmpty treats null and empty strings alike, so a missing id or a missing
            // secret both disable the feature.
            boolean hasValidCredentials = !TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(clientSecret);
            // Short-circuit order means the feature manager and the content listener are only
            // consulted once credentials are present.
            isPhotoTransferAllowed = hasValidCredentials
                    && BankingApplication.getInstance().getFeatureManager().isPhotoTransferAllowed()
                    && BankingApplication.getInstance().getSfpContentListener().hasPhotoTransfer(ctx);
        } catch (SFSQLiteException e) {
            // A failure while reading the fields or flags is reported as not allowed instead of
            // being propagated.
            isPhotoTransferAllowed = false;
        }
        return isPhotoTransferAllowed;
    }

    /**
     * Checks if the Gini Vision Lib requirements are fulfilled.
     * If a check is already running, the callback is added to it instead of starting a new one.
     *
     * @param callback a callback to receive the result
     * @param ctx context
     */
    public void fitsGiniVisionRequirements(GiniRequirementsCallback callback, Context ctx) {
        // A null callback is ignored and no check is started.
        if (callback == null) {
            return;
        }
        // task is non-null only while a check is running; onPostExecute resets it, so the first
        // call after completion starts a fresh check.
        if (task == null) {
            task = new GiniRequirementsAsyncTask(callback);
            task.execute(ctx);
        } else {
            task.addCallback(callback);
        }
    }

    private GiniRequirementsAsyncTask task;

    class GiniRequirementsAsyncTask extends MultithreadedAsyncTask<Context, Void, Boolean> {

        private List<GiniRequirementsCallback> callbacks;

        GiniRequirementsAsyncTask(GiniRequirementsCallback callback) {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and
            // addCallback must append to it.
            callbacks = new ArrayList<>(Arrays.asList(callback));
        }

        public void addCallback(GiniRequirementsCallback callback) {
            callbacks.add(callback);
        }

        @Override
        protected Boolean doInBackground(Context... contexts) {
            return GiniCaptureRequirements.checkRequirements(contexts[0]).isFulfilled();
        }

        @Override
        protected void onPostExecute(Boolean isFulfilled) {
            super.onPostExecute(isFulfilled);
            // A null result is reported to callbacks as not fulfilled.
            final boolean requirementsFulfilled = isFulfilled != null ? isFulfilled : false;
            // Notify all callbacks
            for (GiniRequirementsCallback callback : callbacks) {
                callback.onFinished(requirementsFulfilled);
            }
            // Cleared after notifying, so the next fitsGiniVisionRequirements call starts a new
            // check instead of joining this finished one.
            task = null;
        }
    }
}
