/*
 * Fetches channel data for one MultiRequest on the shared background pool, choosing the server and
 * channel version from an environment name given at construction. An HTTP or handshake failure is
 * rethrown as FingerprintSSLHandshakeException so the base task can refresh that host's SSL
 * fingerprint and retry; any other failure yields a null result. On the main thread the result's
 * services replace the contents of the caller's set, and the caller's handler is signalled unless
 * the task was cancelled.
 */
package com.jaldavik.mobile.android.base.communication;

import android.os.Handler;

import com.jaldavik.mobile.android.base.communication.error.FingerprintSSLHandshakeException;
import com.jaldavik.mobile.android.base.sfchannel.client.ChannelClient;
import com.jaldavik.mobile.android.base.sfchannel.client.ChannelRequest;
import com.jaldavik.mobile.android.base.sfchannel.client.ChannelResponse;
import com.jaldavik.mobile.android.base.sfchannel.client.MultiRequest;
import com.jaldavik.mobile.android.base.sfchannel.client.MultiResponse;
import com.jaldavik.mobile.android.base.sfchannel.smobs.communication.HTTPError;
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager;
import com.jaldavik.mobile.android.commons.logging.LogUtils;

import java.net.URL;
import java.util.Set;

import javax.net.ssl.SSLHandshakeException;

import app.strings.StringTable;

public class ChannelRequestAsyncTask extends MultithreadedAsyncTask<MultiRequest, String, MultiResponse> {
    private MultiResponse response = null;
    private ChannelClient.ServerType serverType;
    private ChannelClient.ChannelVersion channelVersion;
    private final Handler finishedHandler;
    private Set<ChannelResponse> channelResponses;
    private boolean canceled;

    private static final String TAG = LogUtils.getLogTag(ChannelRequestAsyncTask.class);

    public ChannelRequestAsyncTask(final String targetServer, final Handler finishedHandler,
                                   Set<ChannelResponse> channelResponses) {
        // Both values are resolved once here; an environment name not matched below leaves them
        // null.
        serverType = getServerType(targetServer);
        channelVersion = getChannelVersion(targetServer);
        this.finishedHandler = finishedHandler;
        this.channelResponses = channelResponses;
        canceled = false;
    }

    /**
     * Resolves the {@link ChannelClient.ServerType} for the given environment.
     *
     * @param targetServer environment
     * @return the right {@link ChannelClient.ServerType} for the environment or null
     */
    public static ChannelClient.ServerType getServerType(final String targetServer) {
        // Matching is exact and case-sensitive, so "prod" returns null.
        if ("PROD".equals(targetServer)) {
            return ChannelClient.ServerType.SERVER_URL_LIVE;
        } else if ("STAGING".equals(targetServer)) {
            return ChannelClient.ServerType.SERVER_URL_STAGING;
        } else if ("ACCEPTANCE".equals(targetServer)) {
            return ChannelClient.ServerType.SERVER_URL_TEST;
        }
        return null;
    }

    private ChannelClient.ChannelVersion getChannelVersion(final String targetServer) {
        // The first environment name is read from the string table and the other two are literals;
        // all three map to the same version.
        if (StringTable.get(10999).equals(targetServer)) return ChannelClient.ChannelVersion.V2020_02;
        if ("STAGING".equals(targetServer)) return ChannelClient.ChannelVersion.V2020_02;
        if ("ACCEPTANCE".equals(targetServer)) return ChannelClient.ChannelVersion.V2020_02;
        return null;
    }

    public ChannelClient.ServerType getServerType() {
        return serverType;
    }

    public ChannelClient.ChannelVersion getChannelVersion() {
        return channelVersion;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected MultiResponse doInBackground(final MultiRequest... request)
            throws FingerprintSSLHandshakeException {
        // Exactly one request is handled; no argument or more than one returns null without any
        // network call.
        if (request != null && request.length == 1) {
            try {
                return new ChannelClient(serverType, channelVersion, ChannelRequest.BrandingServiceSource.SFC)
                        .requestChannelData(request[0],
                                            SSLFingerprintManager.getInstance().getVoterForHost(new URL(serverType
                                                    .getUrl())));
            } catch (HTTPError e) {
                // HTTPError and SSLHandshakeException are both reported with the server URL, which
                // the base class uses to update or delete that host's fingerprint.
                throw new FingerprintSSLHandshakeException(serverType.getUrl(), e.getMessage());
            } catch (SSLHandshakeException e) {
                throw new FingerprintSSLHandshakeException(serverType.getUrl(), e.getMessage());
            } catch (Exception e) {
                // ignored, null is returned
            }
        }
        return null;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // The flag only suppresses the handler message below, because the base class still
        // delivers onPostExecute after cancel.
        canceled = true;
    }

    @Override
    protected void onPostExecute(final MultiResponse multiResponse) {
        super.onPostExecute(multiResponse);
        this.response = multiResponse;
        // The shared set is cleared and refilled only when a response with services arrived; a
        // null result leaves the caller's previous entries untouched.
        if (this.response != null && channelResponses != null && response.getServices() != null) {
            channelResponses.clear();
            channelResponses.addAll(response.getServices());
        }

        if (!canceled) {
            // Message code 0 carries no data; the receiver reads the outcome through getResponse
            // or the refilled set.
            finishedHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Returns the {@link MultiResponse} or null if it is not executed yet.
     *
     * @return {@link MultiResponse} or null, if it is not executed yet
     */
    public MultiResponse getResponse() {
        return response;
    }
}
