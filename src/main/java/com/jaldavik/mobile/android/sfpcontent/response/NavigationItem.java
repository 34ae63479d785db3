/*
 * Describes one navigation entry: its id, ordering value, label, type, target URL, the sections
 * beneath it and a map of pages per section key, plus new-marking and last-update data. Items are
 * ordered ascending by sort through SFPNavigationItemComparator.
 */
package com.jaldavik.mobile.android.sfpcontent.response;

import com.jaldavik.mobile.android.commons.logging.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A data holder container for a navigation element, ordered via the "sort"
 * member.
 * 
 */
public class NavigationItem implements Serializable {

    private static final long serialVersionUID = 387841973962021558L;

    private static final String TAG = LogUtils.getLogTag(NavigationItem.class);

    /**
     * An Integer, so it stays null until set, whereas sort defaults to 0.
     */
    private Integer navId;

    private int sort;

    private String label;

    /**
     * Starts empty; setSections replaces the list wholesale, so getSections returns null if null
     * was set.
     */
    private List<SectionData> sections = new ArrayList<SectionData>();

    /**
     * setType stores any string; these constants are not checked against it in this class.
     */
    public static final String SFP_NAVIGATION_TYPE_CONTENT = "CONTENT";

    public static final String SFP_NAVIGATION_TYPE_URL = "URL";

    private String type;

    private String url;

    /**
     * Defaults to true, so an item counts as a web view unless set otherwise.
     */
    private boolean webView = true;

    private String uuid;

    private long lastUpdateSeconds;

    private boolean markAsNew;

    /**
     * Keyed by string and starting empty; the setter replaces the whole map with the given one,
     * which may be null.
     */
    private Map<String, List<Page>> sectionPages = new HashMap<String, List<Page>>();


    /**
     * Returns true if this item is marked as new
     * 
     */
    public boolean isMarkAsNew() {
        return markAsNew;
    }

    public void setMarkAsNew(boolean markAsNew) {
        this.markAsNew = markAsNew;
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
     * UUID of related content item
     * 
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public final int getSort() {
        return sort;
    }

    public final void setSort(int sort) {
        this.sort = sort;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getNavId() {
        return navId;
    }

    public void setNavId(Integer navId) {
        this.navId = navId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isWebView() {
        return webView;
    }

    public void setWebView(boolean webView) {
        this.webView = webView;
    }

    public final List<SectionData> getSections() {
        return sections;
    }

    public final void setSections(List<SectionData> sections) {
        this.sections = sections;
    }


    /**
     * @return the sectionPages
     */
    public final Map<String, List<Page>> getSectionPages() {
        return sectionPages;
    }

    /**
     * @param sectionPages
     *            the sectionPages to set
     */
    public final void setSectionPages(Map<String, List<Page>> sectionPages) {
        this.sectionPages = sectionPages;
    }

    /**
     * Simple comparator to sort items by sort attribute.
     * 
     */
    public static class SFPNavigationItemComparator implements
            Comparator<NavigationItem> {
        @Override
        public int compare(NavigationItem object1, NavigationItem object2) {
            // Ascending by sort: items with sort 2 and 5 give 2 - 5 = -3, so the item with sort 2
            // comes first; equal sort values compare as 0.
            return object1.getSort() - object2.getSort();
        }
    }

}
