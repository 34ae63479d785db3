/*
 * Selectable list entry wrapping a WebViewItem that returns the Benutzer's Postfach URL. URL,
 * login name and bank code are read through the wrapped item on each call, so setBenutzer affects
 * every later call.
 */
package com.jaldavik.smob.android.messages.items;

import com.jaldavik.smob.android.messages.WebViewItem;
import com.jaldavik.smob.android.model.Benutzer;

public class InboxWrapperListItem implements WebViewListItem {

    private final WebViewItem listItem;

    public InboxWrapperListItem(WebViewItem listItem)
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
        return listItem.getBenutzer().getPostfachUrl();
    }

    @Override
    public String getLoginName()
    {
        return listItem.getBenutzer().getLoginName();
    }
    
    @Override
    public String getBlz()
    {
        return listItem.getBenutzer().getBankCodeNumber();
    }

    
    @Override
    public void setBenutzer(Benutzer benutzer)
    {
        listItem.setBenutzer(benutzer);        
    }
    
    
    /**
     * Returns whatever Benutzer the wrapped item holds now, including one set through setBenutzer.
     */
    public Benutzer getBenutzer() {
        return listItem.getBenutzer();
    }
}
