package com.jaldavik.mobile.android.sfpcontent.response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class Pages {

    List<Page> mPages;

    public void addPage(Page page) {
        // The list stays null until the first addPage or setPages call; the one created here is a
        // Vector.
        if (mPages == null)
            mPages = new Vector<Page>();
        mPages.add(page);
    }

    /**
     * May return null.
     */
    public List<Page> getPages() {
        return mPages;
    }

    /**
     * @param pages
     *            the mPages to set
     */
    public void setPages(List<Page> pages) {
        this.mPages = pages;
    }

    /**
     * Returns a map, which can be used as page hash holder.
     * Returns null if there are no pages.
     * 
     * @return the page hashes as map
     */
    public Map<String, String> getHashes() {
        if (mPages == null || mPages.size() == 0) {
            return null;
        }
        Map<String, String> hashes = new HashMap<String, String>();
        // Every page must be non-null; a repeated pageId overwrites the earlier hash.
        for (Page page : mPages)
            hashes.put(String.valueOf(page.getPageId()), page.getHash());
        return hashes;
    }

    /**
     * Checks for pages.
     * 
     * @return true, if successful
     */
    public boolean hasPages() {
        return mPages != null && mPages.size() > 0;
    }
}
