/*
 * Holds the per-service results of a channel reply as Jackson reads them, binding each service
 * object to a field through the same codes ChannelServiceType writes, such as MIM for messages and
 * GRB for banners. Status comes from the Response base class, which ChannelClient sets directly
 * when it builds a response itself. Services missing from a reply stay null, so callers check each
 * getter, as ChannelClient does for the teaser. JSON properties without a matching field go to
 * handleUnknown and are discarded.
 */
package com.jaldavik.mobile.android.base.sfchannel.client;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.jaldavik.mobile.android.base.sfchannel.client.model.Banner;
import com.jaldavik.mobile.android.base.sfchannel.client.model.BrandingAsset;
import com.jaldavik.mobile.android.base.sfchannel.client.model.MFMTResponse;
import com.jaldavik.connector.channel.client.model.Response;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset.IFAsset;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ipt.InstantPayment;
import com.jaldavik.mobile.android.base.sfchannel.client.model.mim.MessageResponse;
import com.jaldavik.connector.channel.client.model.nav.Menu;
import com.jaldavik.connector.channel.client.model.nav.Teaser;
import com.jaldavik.mobile.android.commons.logging.LogUtils;

import java.util.List;
import java.util.Map;

/**
 * Contains all requested services of the channel.
 */
public class ChannelResponse extends Response {

    private static final String TAG = LogUtils.getLogTag(ChannelResponse.class);

    /**
     * Each annotation gives the JSON key in the reply; for a service code to be read here it needs
     * a field with a matching key.
     */
    @JsonProperty(value = "MIM")
    private MessageResponse message;

    @JsonProperty(value = "GRB")
    private Banner banner;

    @JsonProperty(value = "BRANDING")
    private BrandingAsset brandingAsset;

    @JsonProperty(value = "TEASER")
    private Teaser teaser;

    @JsonProperty(value = "MENU")
    private Menu menu;

    @JsonProperty(value = "IKEA")
    private IKEAResponse ikea;

    @JsonProperty(value = "MFMT")
    private MFMTResponse mfmt;

    @JsonProperty(value = "IPT")
    private InstantPayment ipt;

    @JsonProperty(value = "IF")
    private IFAsset ifAsset;

    // additional data
    private Map<String, List<String>> httpHeader;

    public MessageResponse getMessage() {
        return message;
    }

    public void setMessage(MessageResponse message) {
        this.message = message;
    }

    public Banner getBanner() {
        return banner;
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }

    public BrandingAsset getBrandingAsset() {
        return brandingAsset;
    }

    public void setBrandingAsset(BrandingAsset brandingAsset) {
        this.brandingAsset = brandingAsset;
    }

    /**
     * Returns the same field as getBrandingAsset.
     */
    public BrandingAsset getBranding() {
        return brandingAsset;
    }

    public Teaser getTeaser() {
        return teaser;
    }

    public void setTeaser(Teaser teaser) {
        this.teaser = teaser;
    }

    public Menu getMenu() {
        return menu;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public IKEAResponse getIkea() {
        return ikea;
    }

    public void setIkea(IKEAResponse ikea) {
        this.ikea = ikea;
    }

    /**
     * Maps each header name to its list of values; unlike the service fields it carries no
     * annotation tying it to a service code.
     */
    public void setHttpHeader(Map<String, List<String>> httpHeader) {
        this.httpHeader = httpHeader;
    }

    public Map<String, List<String>> getHttpHeader() {
        return httpHeader;
    }

    public void setMfmt(MFMTResponse mfmt) {
        this.mfmt = mfmt;
    }

    public MFMTResponse getMfmt() {
        return mfmt;
    }

    public InstantPayment getIpt() {
        return ipt;
    }

    public void setIpt(InstantPayment ipt) {
        this.ipt = ipt;
    }

    public IFAsset getIf() {
        return ifAsset;
    }

    public void setIf(IFAsset ifAsset) {
        this.ifAsset = ifAsset;
    }

    /**
     * Jackson routes every property without a mapped field here, and the empty body drops it, so
     * unknown service codes in a reply do not make deserialization fail.
     */
    @JsonAnySetter
    public void handleUnknown(String key, Object value) {
    }
}
