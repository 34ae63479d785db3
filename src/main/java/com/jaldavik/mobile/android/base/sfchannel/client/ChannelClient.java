/*
 * Sends JSON POST requests to the channel REST server and turns the replies into MultiResponse
 * objects. requestChannelData is the entry point: it checks that a request type is set, validates
 * the fields that type needs, and hands off to one handler per type. Each handler's URL is built
 * from the instance's server type, its channel version and a per-type path segment. The MULTI
 * handler parses the reply with Jackson and then downloads the image of every teaser topic, while
 * the message and KAH handlers build their responses from the status code and body. Static helpers
 * fetch raw image bytes, build endpoint URLs without an instance and send banner-close notices
 * through a separate requester.
 */
package com.jaldavik.mobile.android.base.sfchannel.client;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.communication.ChannelRequestAsyncTask;
import com.jaldavik.connector.channel.client.model.ChannelDeliveryStatus;
import com.jaldavik.mobile.android.base.sfchannel.client.model.KahRequest;
import com.jaldavik.mobile.android.base.sfchannel.client.model.KahResponse;
import com.jaldavik.connector.channel.client.model.mim.MessageIdent;
import com.jaldavik.connector.channel.client.model.nav.TeaserItem;
import com.jaldavik.mobile.android.base.sfchannel.common.HttpConstants;
import com.jaldavik.mobile.android.base.sfchannel.smobs.communication.HTTPError;
import com.jaldavik.mobile.android.base.sfchannel.smobs.communication.request.CloseBannerRequest;
import com.jaldavik.mobile.android.commons.http.HttpBaseResponse;
import com.jaldavik.mobile.android.commons.http.HttpException;
import com.jaldavik.mobile.android.commons.http.HttpObjectRequester;
import com.jaldavik.mobile.android.commons.http.HttpRequester;
import com.jaldavik.mobile.android.commons.http.HttpUrlConnectionFactory;
import com.jaldavik.mobile.android.commons.http.HttpUrlConnectionResult;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.commons.ssl.IX509TrustManagerVoter;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.net.ssl.SSLHandshakeException;

import app.strings.StringTable;

/**
 * Calls the channel server to request all or one client asset(s). If
 * requestChannelData() is called with RequestType MULTI the ChannelClient sends one
 * request to the server.
 * 
 * The requests for account types (KAH) and messages get send separately. Each
 * one triggers a request.
 * 
 */
public class ChannelClient {

    /**
     * Contains all necessary information for the channel client to select the
     * appropriate secure server.
     */
    public enum ServerType {
        /**
         * Each constant pairs the REST base URL that getServerUrl extends with a version and a
         * path segment, and a separate smobs URL that this class only hands out through
         * getSmobsUrl.
         */
        SERVER_URL_LIVE("https://services.channel.example/sfc_rest/", "https://services.channel.example/sfm_smobs/smobs"),
        SERVER_URL_STAGING("https://beta-services.channel.example/sfc_rest_test/", "https://beta-services.channel.example/sfm_smobs/smobs"),
        SERVER_URL_TEST("https://test-services.channel.example/sfc_rest/", "https://test-services.channel.example/sfm_smobs/smobs");

        private String url;
        private String smobsUrl;

        ServerType(String url, String smobsUrl) {
            this.url = url;
            this.smobsUrl = smobsUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getSmobsUrl() {
            return smobsUrl;
        }
    }

    /**
     * Each constant carries the version segment that getServerUrl places between the server base
     * URL and the request path; V2018_01, for example, contributes v2018.01.
     */
    public enum ChannelVersion {

        V2014_02("v2014.02"), V2014_03("v2014.03"), V2017_01("v2017.01"), V2017_02("v2017.02"), V2018_01("v2018.01"), V2018_03("v2018.03"), V2018_04("v2018.04"), V2019_02("v2019.02"), V2020_02("v2020.02"), V2020_03("v2020.03");

        private String version;

        ChannelVersion(String version) {
            this.version = version;
        }

        public String getVersion() {
            return version;
        }
    }

    private static final String TAG = LogUtils.getLogTag(ChannelClient.class);

    private static final String HTTP_MIME_TYPE = "Content-type";

    private static final String HTTP_MIME_TYPE_JSON = "application/json; charset=UTF-8";

    /**
     * Path segments appended right after the version string; each starts and ends with a slash
     * because the version string has none.
     */
    private static final String MULTI = "/service/multi/";
    private static final String REPLY_MESSAGE = "/statistic/reply/";
    private static final String MESSAGE_READ = "/statistic/read/";
    private static final String KAH = "/service/kah/";

    /**
     * Picks both the path segment and the handler that requestChannelData calls; the four
     * constants match the four path constants above one to one.
     */
    public enum RequestType {
        MULTI, REPLY_MESSAGE, MESSAGE_READ, KAH
    }

    /**
     * Only this exact code counts as success in the handlers, so any other status, including other
     * 2xx codes, is handled as a failure.
     */
    private static final int STATUS_CODE_OK = 200;

    /**
     * Its pattern comes from a string table entry and uses the default locale;
     * parseMultiResponseJson gives it to Jackson so dates in MULTI replies are read with it.
     */
    private static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat(StringTable.get(1401), Locale.getDefault());

    private ServerType serverType;
    private ChannelVersion channelVersion;

    ChannelRequest.BrandingServiceSource brandingSource;

    /**
     * All three arguments are checked in order, and a null in any of them throws
     * IllegalArgumentException; serverType and channelVersion then fix the endpoint for every
     * request this instance sends.
     */
    public ChannelClient(ServerType serverType, ChannelVersion channelVersion, ChannelRequest.BrandingServiceSource brandingSource) {

        if (serverType == null) {
            throw new IllegalArgumentException("serverType is required");
        }
        this.serverType = serverType;
        if (channelVersion == null) {
            throw new IllegalArgumentException("channelVersion is required");
        }

        this.channelVersion = channelVersion;

        if (brandingSource == null) {
            throw new IllegalArgumentException("Branding source is required");
        }
        this.brandingSource = brandingSource;
    }

    /**
     * 
     * @param request
     *            of type MultiRequest
     * @return a MultiResponse if MultiRequest was build correctly otherwise
     *         null
     * @throws SSLHandshakeException
     * @throws HTTPError
     */
    public MultiResponse requestChannelData(MultiRequest request, IX509TrustManagerVoter trustVoter) throws SSLHandshakeException, HTTPError {

        // Stays null for a MULTI request without services and whenever a handler returns null, so
        // callers must check the result.
        MultiResponse ret = null;

        if (request == null) {
            throw new IllegalArgumentException("request is required!");
        }

        if (request.getRequestType() == null) {
            throw new IllegalArgumentException("requestType is required!");
        }

        // Validation runs before any network call, so a malformed request fails with
        // IllegalArgumentException without contacting the server; MULTI builds its URL inside
        // handleChannelRequest, while the other three pass their own URL to the handler.
        switch (request.getRequestType()) {
        case MULTI:
            validateMultiRequest(request);
            ret = handleMultiChannelData(request, trustVoter);
            break;
        case REPLY_MESSAGE:
            validateMessageRequest(request);
            ret = handleMessageRequest(request.getMessageIdent(), getServerUrl(RequestType.REPLY_MESSAGE), trustVoter);
            break;
        case MESSAGE_READ:

            validateMessageRequest(request);
            ret = handleMessageRequest(request.getMessageIdent(), getServerUrl(RequestType.MESSAGE_READ), trustVoter);

            break;
        case KAH:
            validateAccountTypeRequest(request);
            ret = handleAccountTypeRequest(request.getKahRequest(), getServerUrl(RequestType.KAH), trustVoter);
            break;
        }

        return ret;
    }

    /**
     * Opens the URL directly, without the trust voter used for the JSON requests, and copies the
     * stream in 1024-byte chunks until read returns -1, so a 2500-byte image takes reads of 1024,
     * 1024 and 452 bytes. Both streams close when the try block ends, and I/O errors go to the
     * caller.
     */
    public static byte[] getImage(String url) throws IOException {
        URL imgURL = new URL(url);
        int len;

        try (InputStream is = new BufferedInputStream(imgURL.openStream()); ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {

            byte data[] = new byte[1024];
            while ((len = is.read(data)) != -1) {
                buffer.write(data, 0, len);
            }
            return buffer.toByteArray();
        }
    }

    private MultiResponse handleMultiChannelData(MultiRequest request, IX509TrustManagerVoter trustVoter) throws HTTPError {
        // Remains null when the request lists no services; otherwise it is replaced by a fresh
        // response before the network call.
        MultiResponse multiResponse = null;

        // Only HTTPError reaches the caller; any other exception, here or in an image download,
        // ends the try block and the method returns multiResponse as it stands at that point.
        try {
            if (request.getServices() != null && !request.getServices().isEmpty()) {
                multiResponse = new MultiResponse();
                MultiResponse response = handleChannelRequest(request, trustVoter);
                Set<ChannelResponse> services = response.getServices();
                if (services != null) {
                    multiResponse.addServices(services);
                    multiResponse.setHttpHeader(response.getHttpHeader());
                    multiResponse.setRequestAsJson(response.getRequestAsJson());
                    multiResponse.setResponseAsJson(response.getResponseAsJson());

                    // Images are fetched after the services were copied, so a failed download
                    // leaves those services in the returned response without the remaining images.
                    checkTeaserAndGetImages(multiResponse.getServices());
                }
            }
        } catch (HTTPError e) {
            throw e;
        } catch (Exception e) {
        }

        return multiResponse;
    }

    /**
     * Only teasers with status OK get images; topics are fetched one after another, and the first
     * IOException stops the loop and propagates.
     */
    private void checkTeaserAndGetImages(Set<ChannelResponse> services) throws IOException {
        for (ChannelResponse service : services) {
            if (service.getTeaser() != null && service.getTeaser().getStatus() == ChannelDeliveryStatus.OK) {
                for (TeaserItem item : service.getTeaser().getTopics()) {
                    item.setImage(getImage(item.getImageUrl()));
                }
            }
        }
    }

    /**
     * Returns a response holding one ChannelResponse with status OK only for HTTP 200; any other
     * status code or non-SSL exception gives null. SSL handshake failures are rethrown unchanged,
     * whereas the MULTI path wraps them in HTTPError.
     */
    private MultiResponse handleMessageRequest(MessageIdent messageIdent, String url, IX509TrustManagerVoter trustVoter) throws SSLHandshakeException {
        MultiResponse messageResponse = null;

        try {

            String requestAsJson = getRequestAsJson(messageIdent);
            HttpUrlConnectionResult urlConnectionResult = executeHttpRequest(requestAsJson, url, trustVoter);

            if (urlConnectionResult.getResponseCode() == STATUS_CODE_OK) {

                messageResponse = new MultiResponse();

                ChannelResponse channelResponse = new ChannelResponse();
                channelResponse.setStatus(ChannelDeliveryStatus.OK);
                Set<ChannelResponse> services = new HashSet<ChannelResponse>();
                services.add(channelResponse);
                messageResponse.setServices(services);
                messageResponse.setRequestAsJson(requestAsJson);
                messageResponse.setResponseAsJson(urlConnectionResult.getResponseAsString());

            }
        } catch (SSLHandshakeException e) {
            throw e;
        } catch (Exception e) {
        }

        return messageResponse;
    }

    /**
     * Always returns a response carrying a KahResponse whose status reports the outcome: OK after
     * a successful parse, JSONERROR when the body is not a Data array, and HTTPERROR for a non-200
     * status, an empty body or any other exception. Request and response JSON are recorded only
     * for status 200.
     */
    private MultiResponse handleAccountTypeRequest(KahRequest kahRequest, String url, IX509TrustManagerVoter trustVoter) throws SSLHandshakeException {
        MultiResponse accountsResponse = new MultiResponse();
        KahResponse kahResponse = new KahResponse();

        try {
            String requestAsJson = getRequestAsJson(kahRequest);
            HttpUrlConnectionResult urlConnectionResult = executeHttpRequest(requestAsJson, url, trustVoter);

            if (urlConnectionResult.getResponseCode() == STATUS_CODE_OK) {

                String responseAsJson = urlConnectionResult.getResponseAsString();
                accountsResponse.setRequestAsJson(requestAsJson);
                accountsResponse.setResponseAsJson(responseAsJson);

                // An empty 200 body is treated like an HTTP failure instead of being parsed.
                if (responseAsJson.length() > 0) {
                    kahResponse = parseKahResponseJson(responseAsJson);
                } else {
                    kahResponse.setStatus(ChannelDeliveryStatus.HTTPERROR);
                }
            } else {
                kahResponse.setStatus(ChannelDeliveryStatus.HTTPERROR);
            }

        } catch (SSLHandshakeException e) {
            throw e;
        } catch (Exception e) {
            kahResponse.setStatus(ChannelDeliveryStatus.HTTPERROR);
        }

        accountsResponse.setKahResponse(kahResponse);

        return accountsResponse;
    }

    /**
     * Checks only the device fields of a MULTI request; the services list is not checked here, and
     * an empty one makes handleMultiChannelData return null.
     */
    private void validateMultiRequest(MultiRequest request) {
        if (request.getClientId() == null || request.getClientId().isEmpty()) {
            throw new IllegalArgumentException("clientId is required!");
        }

        // platformId is numeric, so zero and negative values count as missing.
        if (request.getPlatformId() < 1) {
            throw new IllegalArgumentException("platformId is required!");
        }

        if (request.getManufacturer() == null || request.getManufacturer().isEmpty()) {
            throw new IllegalArgumentException("manufacturer is required!");
        }

        if (request.getModel() == null || request.getModel().isEmpty()) {
            throw new IllegalArgumentException("model is required!");
        }

        if (request.getOsVersion() == null || request.getOsVersion().isEmpty()) {
            throw new IllegalArgumentException("osVersion is required!");
        }
    }

    /**
     * The identifier is checked first so the id and version checks cannot dereference a null
     * MessageIdent.
     */
    private void validateMessageRequest(MultiRequest request) {
        if (request.getMessageIdent() == null) {
            throw new IllegalArgumentException("messageIdent is required!");
        }

        if (request.getMessageIdent().getId() == null) {
            throw new IllegalArgumentException("messageId is required!");
        }

        if (request.getMessageIdent().getVersion() == null) {
            throw new IllegalArgumentException("messageVersion is required!");
        }
    }

    private static void validateBannerClosedRequest(String data) {
        if (data == null) {
            throw new IllegalArgumentException("bannerUrl is required!");
        }
    }

    /**
     * The KAH payload must exist and its data must be non-null and non-empty before anything is
     * sent.
     */
    private void validateAccountTypeRequest(MultiRequest request) {
        if (request.getKahRequest() == null) {
            throw new IllegalArgumentException("kahRequest is required!");
        }

        if (request.getKahRequest().getData() == null || request.getKahRequest().getData().isEmpty()) {
            throw new IllegalArgumentException("Data required!");
        }
    }

    /**
     * Resolves the server type from an application string resource at call time, so it needs the
     * application context to be set up; instances use their constructor-supplied server type
     * instead.
     */
    public static String getServerUrl(ChannelVersion channelVersion, RequestType type) {
        return getServerUrl(ChannelRequestAsyncTask.getServerType(SFApplication.getContext().getString(R.string.server_type)), channelVersion, type);
    }

    /**
     * Joins base URL, version string and path segment with no extra separator, relying on the base
     * URL ending and the segment starting with a slash; for V2018_01 and KAH the result is the
     * base URL followed by v2018.01/service/kah/. A null type throws NullPointerException at the
     * switch, and the null-returning default branch covers only a type without a segment.
     */
    public static String getServerUrl(ServerType unpersistedServerType, ChannelVersion channelVersion, RequestType type) {

        String typePathSegment;

        switch (type) {
        case MULTI:
            typePathSegment = MULTI;
            break;
        case REPLY_MESSAGE:
            typePathSegment = REPLY_MESSAGE;
            break;
        case MESSAGE_READ:
            typePathSegment = MESSAGE_READ;
            break;
        case KAH:
            typePathSegment = KAH;
            break;
        default:
            typePathSegment = null;
            break;
        }

        if (typePathSegment == null)
            return null;

        return new StringBuilder(unpersistedServerType.getUrl()).append(channelVersion.getVersion()).append(typePathSegment).toString();
    }

    private String getServerUrl(RequestType type) {

        return getServerUrl(this.serverType, this.channelVersion, type);
    }

    /**
     * Returns the parsed reply only for HTTP 200 with a non-empty body; any other status, an empty
     * body or a non-SSL exception, parse errors included, gives null. An SSL handshake failure
     * becomes an HTTPError carrying the MULTI URL and code 526.
     */
    private MultiResponse handleChannelRequest(MultiRequest request, IX509TrustManagerVoter trustVoter) throws HTTPError {

        MultiResponse response = null;

        try {
            final String requestAsJson = getRequestAsJson(request);
            final HttpUrlConnectionResult connectionResult = executeHttpRequest(requestAsJson, getServerUrl(RequestType.MULTI), trustVoter);

            if (connectionResult.getResponseCode() == STATUS_CODE_OK) {
                final String responseAsJson = connectionResult.getResponseAsString();
                if (responseAsJson.length() > 0) {

                    response = parseMultiResponseJson(responseAsJson);
                    // Headers come from the connection and the JSON strings from this exchange, so
                    // they are set on the object only after parsing.
                    response.setHttpHeader(connectionResult.getHttpHeader());
                    response.setResponseAsJson(responseAsJson);
                    response.setRequestAsJson(requestAsJson);

                }
            }

        } catch (SSLHandshakeException ssle) {

            throw new HTTPError(getServerUrl(RequestType.MULTI), 526, ssle);
        } catch (Exception exc) {

        }

        return response;
    }

    /**
     * Posts the JSON as UTF-8 bytes with a JSON content type over a connection built from the
     * shared client parameters and the caller's trust voter; all three handlers send through here.
     */
    protected HttpUrlConnectionResult executeHttpRequest(String requestAsJson, String url, IX509TrustManagerVoter trustVoter) throws IOException {

        return HttpRequester.postRequestWithRequestBody(HttpUrlConnectionFactory.createUrlConnection(HttpConstants.httpClientParams, url, trustVoter),
                requestAsJson.getBytes("UTF-8"), HTTP_MIME_TYPE_JSON);

    }

    /**
     * Tells the server that a banner closed.
     * 
     * @param bannerUrl
     *            of the request
     * @param trustVoter
     * @throws HTTPError
     */
    public static void sendCloseBannerRequest(String bannerUrl, IX509TrustManagerVoter trustVoter) throws HTTPError {
        // A null URL throws IllegalArgumentException here, before any request object is built.
        ChannelClient.validateBannerClosedRequest(bannerUrl);
        // send json request
        CloseBannerRequest request = new CloseBannerRequest(bannerUrl);

        // we are not interested in the response
        HttpBaseResponse baseResponse = new HttpBaseResponse() {
            @Override
            public void process() throws HttpException {
            }

            @Override
            public boolean isProcessible() {
                return false;
            }
        };

        // HttpException is dropped, so the caller sees no error for it; only an SSL handshake
        // failure is rethrown, wrapped in HTTPError with the banner URL and code 526.
        try {
            HttpObjectRequester.doRequest(request, baseResponse, trustVoter);
        } catch (HttpException e) {

        } catch (SSLHandshakeException ssle) {
            throw new HTTPError(bannerUrl, 526, ssle);
        }
    }

    private String buildloggingInformation(MultiRequest request) {
        StringBuilder builder = new StringBuilder();
        builder.append("manufacturer=").append(request.getManufacturer());
        builder.append(";model=").append(request.getModel());
        builder.append(";os_version=").append(request.getOsVersion());
        builder.append(";width=").append(request.originalWidth);
        builder.append(";height=").append(request.originalHeight);
        return builder.toString();
    }

    /**
     * Builds a new mapper per call and gives it the shared date format, so dates in MULTI replies
     * follow the string table pattern.
     */
    private MultiResponse parseMultiResponseJson(String jsonString) throws IOException {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.setDateFormat(DATE_FORMATTER);
        return objectMapper.readValue(jsonString, MultiResponse.class);
    }

    /**
     * The KAH body must be a JSON array of Data entries; Jackson's parse errors are IOException
     * subtypes, so they turn into JSONERROR instead of escaping.
     */
    private KahResponse parseKahResponseJson(String jsonString) {

        KahResponse kahResponse = new KahResponse();
        KahResponse.Data[] data;
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            data = objectMapper.readValue(jsonString, KahResponse.Data[].class);
            kahResponse.setDaten(data);
            kahResponse.setStatus(ChannelDeliveryStatus.OK);
        } catch (IOException e) {
            kahResponse.setStatus(ChannelDeliveryStatus.JSONERROR);
        }
        return kahResponse;
    }

    /**
     * Serializes any request object with a default ObjectMapper; a JsonProcessingException
     * propagates to the calling handler's catch blocks.
     */
    private String getRequestAsJson(Object jsonObject) throws JsonProcessingException {
        ObjectMapper objectMapper = new ObjectMapper();

        return objectMapper.writeValueAsString(jsonObject);
    }
}
