/*
 * Behaves like ExpandingListView but is bound to the sendeprotokoll_eintraege_item_expanding id.
 * Each of the three constructors passes that id to the matching base constructor, whether the view
 * is created in code or inflated from XML with or without a style. The same id names the
 * ExpandingLayout that ProtocolDetailsAdapter configures in each row.
 */
package com.jaldavik.smob.android.sendeprotokoll;

import android.content.Context;
import android.util.AttributeSet;

import com.jaldavik.mobile.android.base.view.expandingLayout.ExpandingListView;
import com.jaldavik.smob.android.R;

//Wir benötigen diese Klasse um unsere ids zu injizieren. Im Grunde ist sie identisch mit ExpandingListView.
public class ComProtocolExpandingListView extends ExpandingListView {

    @SuppressWarnings("unused")
    public ComProtocolExpandingListView(Context context) {
        super(context, R.id.sendeprotokoll_eintraege_item_expanding);
    }
    @SuppressWarnings("unused")
    public ComProtocolExpandingListView(Context context, AttributeSet attrs) {
        super(context, attrs, R.id.sendeprotokoll_eintraege_item_expanding);
    }
    public ComProtocolExpandingListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, R.id.sendeprotokoll_eintraege_item_expanding);
    }

}
