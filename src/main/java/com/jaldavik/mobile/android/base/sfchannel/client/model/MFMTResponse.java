/*
 * Response whose assets are a list of FusionInfo entries. Besides normal binding, a static factory
 * marked JsonCreator builds an instance from a JSON string.
 */
package com.jaldavik.mobile.android.base.sfchannel.client.model;

import com.jaldavik.connector.channel.client.model.Response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jaldavik.mobile.android.commons.logging.LogUtils;

import android.util.Log;

import java.io.IOException;
import java.util.List;

public class MFMTResponse extends Response {

    private final static String TAG = LogUtils.getLogTag(MFMTResponse.class);

    /**
     * Binds the JSON property assets to this field.
     */
    @JsonProperty("assets")
    private List<FusionInfo> assets;

    public MFMTResponse(){
        super();
    }


    public MFMTResponse(int id, int version,  List<FusionInfo> assets) {
        super();
        // Long.valueOf(id).intValue() gives back the same id unchanged.
        setId(Long.valueOf(id).intValue());
        setVersion(version);
        setAssets(assets);
    }

    public List<FusionInfo> getAssets() {
        return assets;
    }

    public void setAssets(List<FusionInfo> assets) {
        this.assets = assets;
    }

    /**
     * Parses the given text with a fresh ObjectMapper. On IOException it logs through Android Log
     * under TAG and returns null instead of throwing.
     */
    @JsonCreator
    public static MFMTResponse create(String string) {
        MFMTResponse result = null;
        try {
            ObjectMapper mapper = new ObjectMapper();
            result = mapper.readValue(string, MFMTResponse.class);
        } catch (IOException e) {
            // unparsable input yields null
            Log.e(TAG, "Could not parse MFMTResponse from string value", e);
        }
        return result;
    }

}
