package com.jaldavik.mobile.android.base.sfchannel.service;

import com.jaldavik.mobile.android.base.sfchannel.service.model.IbanStructure;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Retrofit endpoints relative to the server base URL, each path starting with the REST version.
 * Structures are looked up by country code, and support by country code plus national bank
 * identifier.
 */
public interface SfcService {

    /**
     * @param restVersion SFC REST version
     * @param countryCode ISO 3166-1 Alpha-2 Code
     * @return the structure for given country code
     */

    @GET("{restVersion}/ipt/structure/{countryCode}")
    Observable<IbanStructure> getInstantPaymentIbanStructuret(
            @Path("restVersion") String restVersion,
            @Path("countryCode") String countryCode
    );


    /**
     * @param restVersion SFC REST version
     * @param countryCode ISO 3166-1 Alpha-2 Code
     * @param nationalID  country specific bank identifier
     * @return the raw response; its status code tells whether instant payment is supported
     */

    @GET("{restVersion}/ipt/supported/{countryCode}/{nationalId}")
    Observable<Response<ResponseBody>> isInstantPaymentSupported(
            @Path("restVersion") String restVersion,
            @Path("countryCode") String countryCode,
            @Path("nationalId") String nationalID
    );

}
