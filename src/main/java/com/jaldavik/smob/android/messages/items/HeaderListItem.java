/*
 * Non-selectable list entry that stores a caller-supplied string resource id, while its text title
 * always comes from one fixed string-table entry.
 */
package com.jaldavik.smob.android.messages.items;

import com.jaldavik.smob.android.messages.ListItem;

import app.strings.StringTable;

public class HeaderListItem implements ListItem {

    private final int title;

    public HeaderListItem(int titleRES)
    {
        this.title = titleRES;
    }

    @Override
    public int getTitleResource()
    {
        return title;
    }

    @Override
    public boolean isSelectable()
    {
        return false;
    }

    @Override
    public String getTitle()
    {
        return StringTable.get(11570);
    }

}
