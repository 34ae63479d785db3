/*
 * Adapts a WebViewItem into a selectable list entry. Its title is the item's caption. Its URL,
 * login name and bank code are read at call time from the item's current Benutzer, so swapping
 * that Benutzer via setBenutzer changes what later getters return.
 */
package com.jaldavik.smob.android.messages.items;

import com.jaldavik.smob.android.messages.WebViewItem;
import com.jaldavik.smob.android.model.Benutzer;

public class ESafeWrapperListItem implements WebViewListItem {

    private final WebViewItem listItem;

    public ESafeWrapperListItem(WebViewItem listItem)
    {
        this.listItem = listItem;
    }

    @Override
    public String getTitle()
    {
        return listItem.getCaption();
    }

    @Override
    public int getTitleResource()
    {
        // Zero means no title resource; the caption text serves as the title instead.
        return 0;
    }

    @Override
    public boolean isSelectable()
    {
        return true;
    }

    @Override
    public String getUrl()
    {
        return listItem.getBenutzer().getESafeUrl();
    }
    
    @Override
    public String getLoginName()
    {
        return listItem.getBenutzer().getLoginName();
    }

    @Override
    public void setBenutzer(Benutzer benutzer)
    {
        listItem.setBenutzer(benutzer);        
    }
    
    @Override
    public String getBlz()
    {
        return listItem.getBenutzer().getBankCodeNumber();
    }
}
