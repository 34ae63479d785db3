package com.jaldavik.mobile.android.sfpcontent.response;

import java.util.List;

/**
 * Versioned content page; its hash, taken from Versioned, feeds Pages.getHashes.
 */
public class Page extends Versioned {

    /**
     * Pages.getHashes keys each hash by the decimal text of this id, so 42 gives "42"; pages
     * sharing an id keep only the later hash.
     */
    private long pageId;

    private long categoryId;

    /**
     * A long here, while NavigationItem.sort is an int.
     */
    private long sort;

    private String teaserHeadline;

    private String teaserSubheadline;

    /**
     * hasTeaser, hasImage, visible and approved all default to false.
     */
    private boolean hasTeaser;

    private boolean hasImage;

    private boolean visible;

    private boolean approved;

    /**
     * Unlike the NavigationItem lists, articles and buttons start as null; use hasArticles and
     * hasButtons instead of calling size on the getters.
     */
    private List<Article> articles;

    private List<Button> buttons;

    private String uuid;

    /**
     * Zero until set; markAsNew stays false until set.
     */
    private long lastUpdateSeconds;

    private boolean markAsNew;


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
     * @return the categoryId
     */
    public long getCategoryId() {
        return categoryId;
    }

    /**
     * @param categoryId
     *            the categoryId to set
     */
    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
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
     * @return the hasImage
     */
    public boolean hasImage() {
        return hasImage;
    }

    /**
     * @param hasImage
     *            the hasImage to set
     */
    public void setHasImage(boolean hasImage) {
        this.hasImage = hasImage;
    }

    /**
     * @return the visible
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * @param visible
     *            the visible to set
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * @return the approved
     */
    public boolean isApproved() {
        return approved;
    }

    /**
     * @param approved
     *            the approved to set
     */
    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    /**
     * @return the articles
     */
    public List<Article> getArticles() {
        return articles;
    }

    /**
     * @param articles
     *            the articles to set
     */
    public void setArticles(List<Article> articles) {
        // The list is kept as given, not copied.
        this.articles = articles;
    }

    /**
     * @return the buttons
     */
    public List<Button> getButtons() {
        return buttons;
    }

    /**
     * @param buttons
     *            the buttons to set
     */
    public void setButtons(List<Button> buttons) {
        this.buttons = buttons;
    }

    /**
     * Checks for articles.
     * 
     * @return true, if successful
     */
    public boolean hasArticles() {
        // False for both a null and an empty list.
        return articles != null && articles.size() > 0;
    }

    /**
     * Checks for buttons.
     * 
     * @return true, if successful
     */
    public boolean hasButtons() {
        return buttons != null && buttons.size() > 0;
    }

    /**
     * UUID of related content item
     * 
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * The uuid is null until set, and no format is checked.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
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
     * Timestamp of the last update, in seconds.
     * 
     */
    public long getLastUpdateSeconds() {
        return lastUpdateSeconds;
    }

    public void setLastUpdateSeconds(long lastUpdateSeconds) {
        this.lastUpdateSeconds = lastUpdateSeconds;
    }

}
