package com.jaldavik.mobile.android.sfpcontent.response;

import java.io.Serializable;

/**
 * Web service response for one article of a content page; the detail screen shows it in a tab.
 */
public class Article implements Serializable {

    private static final long serialVersionUID = 1L;

    public long articleId;

    public long pageId;

    public long position;

    public String subtitle;

    public String label;

    public String text;

    public String title;
}
