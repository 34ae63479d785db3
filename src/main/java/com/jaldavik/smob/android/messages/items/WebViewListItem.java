/*
 * List entry that opens a web page: URL, login name, bank code, and a replaceable Benutzer.
 */
package com.jaldavik.smob.android.messages.items;

import com.jaldavik.smob.android.messages.ListItem;
import com.jaldavik.smob.android.model.Benutzer;

public interface WebViewListItem extends ListItem {

    String getUrl();

    String getLoginName();

    String getBlz();

    void setBenutzer(Benutzer benutzer);
}
