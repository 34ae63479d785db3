/*
 * Decides whether an IBAN can receive instant payments by asking a remote channel service through
 * Retrofit, and also downloads asset pages into key-value storage. The constructor picks the
 * server from a stage name and builds an OkHttp client with a custom trust manager, five-second
 * timeouts and, when the application instance exists, a logging interceptor.
 * isInstantPaymentAllowed first resolves the IBAN structure for the two-letter country code, then
 * uses that structure to cut out the national bank id and asks whether that bank supports instant
 * payment. Both steps read the shared InstantPaymentCache before calling the server and write the
 * answers back.
 */
package com.jaldavik.mobile.android.base.sfchannel.service;

import android.content.Context;
import android.os.AsyncTask;

import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.IKeyValueStorage;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.sfchannel.client.ChannelClient;
import com.jaldavik.mobile.android.base.sfchannel.service.model.IbanStructure;
import com.jaldavik.mobile.android.base.sslfingerprint.ISSLFingerprintManager;
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager;
import com.jaldavik.mobile.android.commons.ssl.IX509TrustManagerVoter;
import com.jaldavik.mobile.android.commons.ssl.SFX509TrustManager;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.strings.O;

public class SfcManager {
    private static final int OKHTTP_TIMEOUT_IN_MILLISECONDS = 5 * 1000;
    /**
     * Sent as the first path segment of every SfcService request.
     */
    private final String sfcRestVersion = ChannelClient.ChannelVersion.V2018_04.getVersion();
    private SfcService sfcService;
    private InstantPaymentCache iptCache;

    public SfcManager(final String stage, ISSLFingerprintManager sslFingerprintManager) {
        iptCache = InstantPaymentCache.getInstance();
        // getServerType returns null for any stage other than the three names it knows.
        ChannelClient.ServerType serverType = getServerType(stage);

        try {
            sfcService = new Retrofit.Builder()
                    .baseUrl(serverType.getUrl())
                    .client(createClient(serverType, sslFingerprintManager))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(SfcService.class);
        } catch (NoSuchAlgorithmException | KeyStoreException | KeyManagementException
                | MalformedURLException ignored) {
        }
    }

    private OkHttpClient createClient(ChannelClient.ServerType psServerType,
                                      final ISSLFingerprintManager sslFingerprintManager) throws MalformedURLException,
            NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        OkHttpClient client;
        final SFApplication sfApplication = SFApplication.getInstance();

        IX509TrustManagerVoter trustVoter = null;

        // Without a fingerprint manager, the voter stays null and is passed to SFX509TrustManager
        // as null.
        if (sslFingerprintManager != null) {
            trustVoter = sslFingerprintManager.getVoterForHost(new URL(psServerType.getUrl()));
        }

        // The same trust manager instance goes into the SSL context and into OkHttp's builder,
        // which takes it alongside the socket factory.
        final TrustManager[] trustAllCerts = new TrustManager[]{new SFX509TrustManager(null, trustVoter)};
        SSLContext sslContext = SSLContext.getInstance(O.a(15044));
        sslContext.init(null, trustAllCerts, new java.security.SecureRandom());
        SSLSocketFactory interceptSSLSocketFactory = sslContext.getSocketFactory();

        OkHttpClient.Builder builder = new OkHttpClient.Builder().sslSocketFactory(interceptSSLSocketFactory,
                (X509TrustManager) trustAllCerts[0])
                .connectTimeout(OKHTTP_TIMEOUT_IN_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(OKHTTP_TIMEOUT_IN_MILLISECONDS, TimeUnit.MILLISECONDS)
                .readTimeout(OKHTTP_TIMEOUT_IN_MILLISECONDS, TimeUnit.MILLISECONDS);

        // When SFApplication.getInstance returns null, no interceptor is added and requests are
        // not logged.
        if (sfApplication != null) {
            builder.addInterceptor(createProtocolInterceptor(sfApplication));
        }

        client = builder.build();
        return client;
    }

    /**
     * Each request produces one protocol record. A SEND entry holds the URL and is written before
     * the call goes out. A RECEIVE entry holds the status code and body and is written after the
     * response arrives.
     */
    private Interceptor createProtocolInterceptor(final SFApplication sfApplication) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Protocol.Builder protocolBuilder = sfApplication.getProtocolBuilder()
                        .setName(SFApplication.getContext().getString(R.string.protocol_name_channel_ipt))
                        .setType(Protocol.Model.TYPE.CHANNEL);
                Protocol.EntryBuilder entryBuilder = protocolBuilder.startEntry(Protocol.Entry.TYPE.SEND);
                Request request = chain.request();
                entryBuilder.addLine("Url", request.url());
                entryBuilder.endEntry();

                // If proceed throws, the SEND entry is already ended but protocolBuilder.create is
                // never reached for this request.
                Response response = chain.proceed(request);
                entryBuilder = protocolBuilder.startEntry(Protocol.Entry.TYPE.RECEIVE);
                entryBuilder.addLine("Code", response.code());
                // peekBody copies up to Long.MAX_VALUE bytes, which is the whole body, without
                // consuming it. The Gson converter downstream can still read the response
                // afterwards.
                entryBuilder.addLine("Data", response.peekBody(Long.MAX_VALUE).string());
                entryBuilder.endEntry();
                protocolBuilder.create();
                return response;
            }
        };
    }

    /**
     * Matching is exact and case-sensitive, so "prod" or null gives null. ACCEPTANCE maps to the
     * test server.
     */
    private ChannelClient.ServerType getServerType(String stage) {
        ChannelClient.ServerType serverType = null;

        if ("PROD".equals(stage)) {
            serverType = ChannelClient.ServerType.SERVER_URL_LIVE;
        } else if ("STAGING".equals(stage)) {
            serverType = ChannelClient.ServerType.SERVER_URL_STAGING;
        } else if ("ACCEPTANCE".equals(stage)) {
            serverType = ChannelClient.ServerType.SERVER_URL_TEST;
        }
        return serverType;
    }

    Maybe<IbanStructure> getIbanStructureObservable(String iban) {
        if (iban == null || iban.length() < 2) {
            return Maybe.empty();
        }

        // Uppercasing first means "de89..." and "DE89..." share the cache key "DE".
        final String key = iban.toUpperCase().substring(0, 2);

        // Observable.create reads the cache when the stream is subscribed, not when this method
        // builds it.
        Observable<IbanStructure> cachedIbanStructure =
                Observable.create(emitter -> {
                    IbanStructure result = iptCache.getCachedIbanStructure(key);
                    // An entry is used only if its own country code equals the key; otherwise the
                    // stream completes empty and concat moves on to the remote call.
                    if (result != null && result.getCountryCode() != null && result.getCountryCode().equals(key)) {
                        emitter.onNext(result);
                    }
                    emitter.onComplete();
                });

        // A successful answer is stored under the country key. On an error, the key is invalidated
        // and the error still reaches the subscriber, because doOnError does not swallow it.
        Observable<IbanStructure> remoteCall = sfcService
                .getInstantPaymentIbanStructuret(sfcRestVersion, key)
                .doOnNext(response -> cacheIbanStructure(key, response))
                .doOnError(error -> cacheIbanStructure(key, null));

        // the cached value wins; the remote call is only made when nothing is cached
        return Observable.concat(cachedIbanStructure, remoteCall).firstElement();
    }

    private void cacheIbanStructure(String key, IbanStructure value) {
        iptCache.cacheIbanStructure(key, value);
    }

    /**
     * Every input that cannot be checked yields false without touching the cache or the server.
     */
    Single<Boolean> getInstantPaymentAllowedObservable(String iban, IbanStructure ibanStructure) {
        Boolean result = false;

        if (iban == null || iban.length() < 2 || ibanStructure == null) {
            return Single.just(result);
        }

        // The bank identifier position is 1-based. For example, position 5 and length 8 give start
        // 4 and end 12, and substring(4, 12) takes characters 5 through 12 of the IBAN.
        int start = ibanStructure.getBankIdentifierPosition() - 1;
        int end = start + ibanStructure.getIbanNationalIdLength();

        // These bounds keep substring from throwing when the structure does not fit this IBAN's
        // length.
        if (start < 0 || start > iban.length() || end < 0 || end > iban.length() || end < start) {
            return Single.just(result);
        }

        final String countryCode = iban.toUpperCase().substring(0, 2);
        final String nationalId = iban.toUpperCase().substring(start, end);
        // The cache key combines country and bank, for example "DE" + "12345678" gives
        // "DE12345678". Two IBANs at the same bank therefore share one answer.
        final String key = countryCode + nationalId;

        // As with the structure lookup, the cache is read only at subscription time.
        Observable<Boolean> cachedIbanResult = Observable.create(emitter -> {
            Boolean ibanResult = iptCache.getCachedIbanResult(key);
            if (ibanResult != null) {
                emitter.onNext(ibanResult);
            }
            emitter.onComplete();
        });

        Observable<Boolean> remoteCall = sfcService
                .isInstantPaymentSupported(sfcRestVersion, countryCode, nationalId)
                .flatMap(response -> {
                    // Retrofit delivers non-2xx responses as values when the type is Response, not
                    // as errors. Only status 200 counts as supported, and a false answer is cached
                    // like a true one. A server error emits nothing, so the answer is false and
                    // nothing is cached.
                    if (response.code() >= 500) {
                        return Observable.<Boolean>empty();
                    }
                    Boolean supported = response.code() == 200;
                    return Observable.just(supported);
                })
                .doOnNext(response -> cacheIbanResult(key, response))
                .doOnError(error -> cacheIbanResult(key, null));

        // toSingle(result) turns an empty stream, meaning no cached value and no emitted answer,
        // into false. An error from the remote call is still delivered as an error.
        return Observable
                .concat(cachedIbanResult, remoteCall)
                .firstElement()
                .toSingle(result);
    }

    private void cacheIbanResult(String key, Boolean value) {
        iptCache.cacheIbanResult(key, value);
    }

    public Single<Boolean> isInstantPaymentAllowed(final String iban) {
        // The regex requires the first two characters to be letters after uppercasing, so input
        // like "12AB" returns false without any lookup.
        if (iban != null && iban.length() >= 2 && iban.toUpperCase().matches("^[A-Z]{2}.*")) {
            return getIbanStructureObservable(iban)
                    .flatMapSingle(structure -> getInstantPaymentAllowedObservable(iban, structure));
        } else {
            return Single.just(false);
        }
    }

    /**
     * Content is stored in key-value storage by loadIFAssetFromUrl; this variant discards the
     * returned string.
     */
    public void loadIFPageAssetFromURL(IKeyValueStorage.Key<String> key, String pageUrl)
            throws MalformedURLException, NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        loadIFAssetFromUrl(key, pageUrl);
    }

    /**
     * Returns the downloaded content, or null if nothing was loaded.
     */
    public String loadIFBannerAssetFromUrl(IKeyValueStorage.Key<String> key, String bannerUrl)
            throws MalformedURLException, NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        return loadIFAssetFromUrl(key, bannerUrl);
    }

    /**
     * Builds a fresh client for each call, using the server type from the server_type string
     * resource and the shared fingerprint manager. Returns null when the URL is null, the request
     * fails, the status is not successful, or the background task is interrupted.
     */
    private String loadIFAssetFromUrl(IKeyValueStorage.Key<String> key, String assetUrl) throws MalformedURLException,
            NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        String response = null;
        if (assetUrl != null) {
            Context context = SFApplication.getContext();
            ChannelClient.ServerType serverType = getServerType(context.getString(R.string.server_type));
            final OkHttpClient client = createClient(serverType, SSLFingerprintManager.getInstance());

            final AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(final Void... params) {
                    final Request request = new Request.Builder().url(assetUrl).build();
                    Response response = null;
                    String pageContent = null;
                    try {
                        response = client.newCall(request).execute();
                        // Only successful responses are stored, so a failed download leaves any
                        // earlier stored value in place.
                        if (response.isSuccessful()) {
                            // try-with-resources closes the body after it is read; the finally
                            // block then closes the response on every path, including
                            // non-successful ones.
                            try (ResponseBody responseBody = response.body()) {
                                pageContent = responseBody.string();
                                PreferecenceKeyValueStorage.getInstance().put(key, pageContent);
                            }
                        }
                    } catch (IOException ignored) {
                    } finally {
                        if (response != null) {
                            response.close();
                        }
                    }
                    return pageContent;
                }
            };

            try {
                // get() blocks the calling thread until doInBackground returns its content.
                response = asyncTask.execute().get();
            } catch (ExecutionException ignored) {
            } catch (InterruptedException e) {
                // Restoring the interrupt flag lets callers further up see the interruption;
                // response stays null.
                Thread.currentThread().interrupt();
            }
        }
        return response;
    }
}
