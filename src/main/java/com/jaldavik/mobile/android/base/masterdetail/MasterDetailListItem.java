/*
 * Master list entry: its title feeds single-pane screen titles, and unselectable entries are
 * skipped when a selection is chosen or highlighted.
 */
package com.jaldavik.mobile.android.base.masterdetail;

public interface MasterDetailListItem {
    String getTitle();
    boolean isSelectable();
}
