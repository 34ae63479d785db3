package com.jaldavik.mobile.android.sfpcontent.response;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

/**
 * Web service response for the section parts of the navigation construct
 * 
 */
public class SectionData implements Serializable {

    /**
     * Serialized together with its TeaserPage list; keep this id fixed so that stored forms stay
     * readable.
     */
    private static final long serialVersionUID = 2589795218385970394L;

    /**
     * The fields are package-private, so same-package code may set them directly.
     */
    String                    title;

    long                      categoryId;

    long                      sort;

    /**
     * Null until addPage or setPages; until then getPageCount gives 0 and hasPages gives false.
     */
    List<TeaserPage>          pages;

    /**
     * Zero until setNavId is called.
     */
    long                      navId;

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title
     *            the title to set
     */
    public void setTitle(String title) {
        this.title = title;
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
     * @return the pages
     */
    public List<TeaserPage> getPages() {
        return pages;
    }

    /**
     * @param pages
     *            the pages to set
     */
    public void setPages(List<TeaserPage> pages) {
        this.pages = pages;
    }

    public void addPage(TeaserPage page) {
        if (null == pages) {
            // Created lazily as a Vector on the first added page.
            pages = new Vector<TeaserPage>();
        }
        pages.add(page);
    }

    public int getPageCount() {
        return null == pages ? 0 : pages.size();
    }

    public boolean hasPages() {
        return pages != null && pages.size() > 0;
    }

    /**
     * NavID of aggregated navigation object
     * 
     * @param navId
     */
    public void setNavId(long navId) {
        this.navId = navId;
    }

}
