/*
 * List entry marking a section. It is never selectable, and its title is the section title given
 * to the constructor; the no-argument constructor leaves that title null, so getTitle then returns
 * null.
 */
package com.jaldavik.mobile.android.sfpcontent;

public class SfpListSectionHeader extends SfpListItem {

    String sectionTitle;

    /**
     * @param title the section title
     */
    public SfpListSectionHeader(String title) {
        super();
        this.sectionTitle = title;
    }

    public SfpListSectionHeader() {
        super();
    }

    /**
     * @return the sectionTitle
     */
    public String getSectionTitle() {
        return sectionTitle;
    }

    @Override
    public String getTitle() {
        return sectionTitle;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

}
