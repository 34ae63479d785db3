package com.jaldavik.mobile.android.sfpcontent.response;

import java.io.Serializable;

public class TeaserPage implements Serializable {

    /**
     * Instances are Serializable, for example inside SectionData; keep this id fixed so that
     * stored forms stay readable.
     */
    private static final long serialVersionUID = 859354623074904158L;

    private long pageId;

    /**
     * Zero when no category id was given, since a primitive cannot be absent.
     */
    private long categoryId;

    /**
     * hasTeaser defaults to false; the headlines are null until set.
     */
    private boolean hasTeaser;

    private String teaserHeadline;

    private String teaserSubheadline;

    /**
     * Package-private, unlike the other fields, so same-package code may set it directly.
     */
    long sort;

    /**
     * Type value for URL teaser pages; nothing in this class compares against it.
     */
    public static final String TEASERPAGE_TYPE_URL = "URL";

    /**
     * The url and uuid are null until set and are not checked for format.
     */
    private String url;

    /**
     * Defaults to true, as setWebView documents.
     */
    private boolean webView = true;

    private String uuid;

    /**
     * Zero until set; markAsNew stays false until set.
     */
    private long lastUpdateSeconds;

    private boolean markAsNew;


    /**
     * UUID of related content item
     * 
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Timestamp of the last update, in seconds.
     * 
     */
    public long getLastUpdateSeconds() {
        return lastUpdateSeconds;
    }

    public void setLastUpdateSeconds(long lastUpdateSeconds) {
        this.lastUpdateSeconds = lastUpdateSeconds;
    }

    /** 
     * Returns true if this page is marked as new
     * 
     */
    public boolean isMarkAsNew() {
        return markAsNew;
    }

    public void setMarkAsNew(boolean markAsNew) {
        this.markAsNew = markAsNew;
    }

    /**
     * @return the sort
     */
    public long getSort() {
        return sort;
    }

    /**
     * @param sort
     *            the sort to set
     */
    public void setSort(long sort) {
        this.sort = sort;
    }

    /**
     * @return the teaserSubheadline
     */
    public String getTeaserSubheadline() {
        return teaserSubheadline;
    }

    /**
     * @param teaserSubheadline
     *            the teaserSubheadline to set
     */
    public void setTeaserSubheadline(String teaserSubheadline) {
        this.teaserSubheadline = teaserSubheadline;
    }

    /**
     * @return the teaserHeadline
     */
    public String getTeaserHeadline() {
        return teaserHeadline;
    }

    /**
     * @param teaserHeadline
     *            the teaserHeadline to set
     */
    public void setTeaserHeadline(String teaserHeadline) {
        this.teaserHeadline = teaserHeadline;
    }

    /**
     * @return the hasTeaser
     */
    public boolean hasTeaser() {
        return hasTeaser;
    }

    /**
     * @param hasTeaser
     *            the hasTeaser to set
     */
    public void setHasTeaser(boolean hasTeaser) {
        this.hasTeaser = hasTeaser;
    }

    /**
     * @return the pageId
     */
    public long getPageId() {
        return pageId;
    }

    /**
     * @param pageId
     *            the pageId to set
     */
    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    /**
     * 
     * Returns the URL of this page
     * 
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets the url
     * 
     * @param url
     *            the url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns TRUE if this is a webView type page
     */
    public boolean isWebView() {
        return webView;
    }

    /**
     * Sets whether this is a webView type page, defaults to true
     * 
     * @param webView
     */
    public void setWebView(boolean webView) {
        this.webView = webView;
    }

    /**
     * Category ID, if present
     * 
     * @param categoryId
     */
    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Returns the CategoryId
     */
    public long getCategoryId() {
        return categoryId;
    }

}
