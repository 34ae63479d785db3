package com.jaldavik.mobile.android.sfm;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jaldavik.mobile.android.base.app.SfmFeatureService;
import com.jaldavik.mobile.android.base.data.AppVersionInfo;
import com.jaldavik.mobile.android.base.lib.PackageInfoUtils;
import com.jaldavik.mobile.android.base.sslfingerprint.ISSLFingerprintManager;
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager;
import com.jaldavik.mobile.android.commons.http.HttpUrlConnectionFactory;
import com.jaldavik.mobile.android.sfpcontent.connector.SfmContentConnector;
import com.jaldavik.smob.android.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import app.strings.StringTable;

/**
 * Provides a binary API for querying the status of a feature of the application.
 *   
 * Request for new enabled features are done in an non blocking way, so features should be added as 
 * new enum types Features, and are added or overwritten when the server responds
 * 
 *
 * USAGE EXAMPLE:
 * <pre>
 *  if(!SfmFeatureServiceImpl.getInstance().featuresInitialized())
 *  {
 *      SfmFeatureServiceImpl.getInstance().refreshFeatures(getApplicationContext());
 *  }
 *  SfmFeatureServiceImpl.getInstance().isFeatureEnabled(Features.SFM)
 * </pre>
 */
public class SfmFeatureServiceImpl implements SfmFeatureService
{

    /**
     * Called on the main thread from onPostExecute, after the new list is stored. It also fires
     * when the request failed, because the list is then empty.
     */
    public interface FeatureServiceRequestCallback
    {
        /**
         * called after the feature request was processed
         */
        void onFeatureServiceRequestFinished();
    }

    private static SfmFeatureServiceImpl instance;

    /** the identifiers of the enabled features */
    private ArrayList<String> enabledFeatures = null;

    /**
     * Holds no value until the first request completes. postValue lets setEnabledFeatures run on
     * any thread. Observers that miss several quick posts see only the latest value.
     */
    private final MutableLiveData<Boolean> giroExpressEnabled = new MutableLiveData<>();

    /** The async task to get the feature data from the sfm server. */
    private GetFeaturesAsyncTask getFeaturesAsyncTask = null;

    /**
     * Returns the current existing SfmFeatureService instance.
     * 
     * @return current instance
     */
    public static SfmFeatureServiceImpl getInstance()
    {
        if (instance == null)
        {
            synchronized (SfmFeatureServiceImpl.class)
            {
                instance = new SfmFeatureServiceImpl();
            }
        }
        return instance;
    }

    protected SfmFeatureServiceImpl()
    {
    }

    public LiveData<Boolean> getGiroExpressEnabled()
    {
        return giroExpressEnabled;
    }

    /**
     * Indicates if the features were loaded from the server.
     *
     * @return true if feature information is available.
     */
    @Override
    public boolean featuresInitialized()
    {
        // The list is null only before the first request completes. A failed request stores an
        // empty list, so this returns true even when the server was unreachable.
        return enabledFeatures != null;
    }

    /**
     * Sets the  list of enabled features. Used for AsyncTask.
     * 
     * @param features the list of enabled features.
     */
    public void setEnabledFeatures(ArrayList<String> features)
    {
        enabledFeatures = features;
        // The list is assigned first so that isFeatureEnabled reads the new list.
        giroExpressEnabled.postValue(isFeatureEnabled(Features.GIRO_EXPRESS));
    }

    /**
     * Refresh the features from the sfm server.
     */
    @Override
    public void refreshFeatures(Context context)
    {
        refreshFeatures(context, null);
    }

    /**
     * Refresh the features from the sfm server. If there is alread AsyncTask to get the features it will not be
     * started again.
     * 
     * @param context the current context.
     * @param callback the callback after initialized features
     */
    public void refreshFeatures(Context context, FeatureServiceRequestCallback callback)
    {
        // Only one request runs at a time. If one is already running, this call is ignored and its
        // callback is never invoked. A finished AsyncTask cannot be executed again, so each
        // request needs a new instance.
        if (getFeaturesAsyncTask == null || getFeaturesAsyncTask.getStatus() != AsyncTask.Status.RUNNING)
        {
            getFeaturesAsyncTask = new GetFeaturesAsyncTask(context, callback);
            getFeaturesAsyncTask.execute();
        }
    }

    /**
     * Cleans the reference to the GetFeaturesAsyncTask
     * 
     * This method is called from GetFeaturesAsyncTask.
     */
    private void clearGetFeaturesAsyncTask()
    {
        getFeaturesAsyncTask = null;
    }

    /**
     * Queries if a certain feature is enabled in the application.
     *
     * If the feature list is not available, this will return false for all features.
     * 
     * @param feature identify the feature that should be queried
     * 
     * @return true if feature is enabled.
     */
    public boolean isFeatureEnabled(Features feature)
    {
        boolean ret = false;
        // Until the first request completes, every feature is reported as disabled.
        if (featuresInitialized())
        {
            // Matches the exact identifier string.
            ret = enabledFeatures.contains(feature.getIdentifier());
        }
        return ret;
    }

    static class GetFeaturesAsyncTask extends AsyncTask<Void, Void, ArrayList<String>>
    {

        private static final int ANDROID_PLATFORM = 3;

        private final Context context;

        private final String serverUrl;

        private final String protocolVersion;

        private final FeatureServiceRequestCallback callback;

        public GetFeaturesAsyncTask(Context context, FeatureServiceRequestCallback callback)
        {
            this.context = context;
            // Server URL and protocol version are read here on the calling thread, not in
            // doInBackground.
            this.serverUrl = SfmContentConnector.getServerUrl();
            this.protocolVersion = SfmContentConnector.getProtocolVersion();
            this.callback = callback;
        }

        @Override
        protected ArrayList<String> doInBackground(Void... arg0)
        {
            // create output strings
            String output;
            StringBuilder builder = new StringBuilder();
            ArrayList<String> featureString = new ArrayList<>();

            // build the feature request url
            String appVersion = AppVersionInfo.AppVersionCode.currentVersion().versionString;
            String cleanAppVersion = PackageInfoUtils.cleanupVersionName(appVersion);
            String idProduct = context.getString(R.string.idProduct);

            String path = StringTable.get(4859);
            // Resulting shape: serverUrl + path + protocolVersion + "/feature/" + idProduct +
            // "/3/" + cleaned version.
            String featureUrl = serverUrl + path + protocolVersion + "/feature/" + idProduct + "/" + ANDROID_PLATFORM
                            + "/" + cleanAppVersion;

            // request the list of enabled features
            HttpsURLConnection uc = null;
            BufferedReader in = null;
            try
            {
                URL url = new URL(featureUrl);
                ISSLFingerprintManager fingerprintManager = SSLFingerprintManager.getInstance();
                // The cast requires the factory to return an HTTPS connection. A
                // ClassCastException is not caught by the IOException handler below.
                uc = (HttpsURLConnection) HttpUrlConnectionFactory.createUrlConnection(featureUrl,
                                fingerprintManager.getVoterForHost(url));
                uc.setRequestMethod("GET");

                uc.connect();
                in = new BufferedReader(new InputStreamReader(uc.getInputStream()));

                // readLine drops the line breaks. JSON needs none between tokens, so plain
                // concatenation keeps it parseable.
                while ((output = in.readLine()) != null)
                {
                    builder.append(output);
                }
                in.close();

                ObjectMapper objectMapper = new ObjectMapper();
                // The body must be a JSON array of strings. Jackson parse errors are IOExceptions,
                // so they also end in the empty list below.
                featureString = objectMapper.readValue(builder.toString(), ArrayList.class);

            }
            catch (IOException e)
            {
                // the request failed, no features are enabled
            }
            finally
            {
                if (in != null)
                {
                    try
                    {
                        in.close();
                    }
                    catch (IOException e)
                    {
                        // nothing more to release
                    }
                }
                if (uc != null)
                {
                    uc.disconnect();
                }
            }
            // On any IOException this is the empty list, so the features count as initialized with
            // nothing enabled.
            return featureString;
        }

        @Override
        protected void onPostExecute(ArrayList<String> result)
        {
            // This runs on the main thread. The list is stored before the task is cleared and
            // before the callback, so the callback sees the new features.
            super.onPostExecute(result);

            // Set enabled features
            SfmFeatureServiceImpl.getInstance().setEnabledFeatures(result);

            // Clears the task
            SfmFeatureServiceImpl.getInstance().clearGetFeaturesAsyncTask();

            // Trigger callback
            if (callback != null)
            {
                callback.onFeatureServiceRequestFinished();
            }

        }
    }
}
