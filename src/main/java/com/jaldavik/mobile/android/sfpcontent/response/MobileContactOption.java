package com.jaldavik.mobile.android.sfpcontent.response;

/**
 * One contact option of the mobile contact part: a titled URL, opened in the app or in the
 * external browser.
 */
public class MobileContactOption {

    private String url;

    private String title;

    private boolean openExternal;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isOpenExternal() {
        return openExternal;
    }

    public void setOpenExternal(boolean openExternal) {
        this.openExternal = openExternal;
    }
}
