/*
 * Expanding list view for send protocol entries whose three constructors match the standard View
 * signatures for code and XML inflation. Each one passes
 * R.id.sendeprotokoll_eintraege_item_expanding on to the base class.
 */
package com.jaldavik.smob.android.sendeprotokoll;

import android.content.Context;
import android.util.AttributeSet;

import com.jaldavik.mobile.android.base.view.expandingLayout.ExpandingListView;

import com.jaldavik.smob.android.R;

public class SendeprotokollExpandingListView extends ExpandingListView {

	public SendeprotokollExpandingListView(Context context) {
		super(context, R.id.sendeprotokoll_eintraege_item_expanding);
	}

	public SendeprotokollExpandingListView(Context context, AttributeSet attrs) {
		super(context, attrs, R.id.sendeprotokoll_eintraege_item_expanding);
	}

	public SendeprotokollExpandingListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle, R.id.sendeprotokoll_eintraege_item_expanding);
	}

}
