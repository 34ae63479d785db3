/*
 * A plain mutable holder for one banner entry: its id, raw banner bytes, target URL,
 * external-browser flag, asset flag and tracking data, with no logic of its own. The setters for
 * id, bytes, URL and browser flag are package-private, so only classes in this package can fill
 * those fields, while the tracking data and the asset flag can be set from anywhere.
 */
package com.jaldavik.mobile.android.widgets.repositories.banner;

import com.jaldavik.mobile.android.core.vka.feedback.VkaTrackerData;

public class BannerDataItem {

    private long id;

    private byte[] bannerData;

    private boolean openExtBrowser;

    private String url;


    private boolean aemAsset;

    private VkaTrackerData trackingInformation;

    public VkaTrackerData getTrackingInformation() {
        return trackingInformation;
    }

    public void setTrackingInformation(VkaTrackerData trackingInformation) {
        this.trackingInformation = trackingInformation;
    }

    public long getId() {
        return id;
    }

    void setId(long id) {
        this.id = id;
    }

    /**
     * Returns the stored array reference itself, so changes made by a caller show up in this item.
     */
    public byte[] getBannerData() {
        return bannerData;
    }

    void setBannerData(byte[] bannerData) {
        this.bannerData = bannerData;
    }

    /**
     * Returns the same bannerData array as getBannerData, because the class has no separate field
     * for landscape content.
     */
    public byte[] getBannerDataLandscape() {
        return bannerData;
    }

    public String getUrl() {
        return url;
    }

    void setUrl(String url) {
        this.url = url;
    }

    public boolean isOpenExtBrowser() {
        return openExtBrowser;
    }

    void setOpenExtBrowser(boolean openExtBrowser) {
        this.openExtBrowser = openExtBrowser;
    }

    public boolean isAemAsset() {
        return aemAsset;
    }

    public void setAemAsset(boolean aemAsset) {
        this.aemAsset = aemAsset;
    }
}
