package com.jaldavik.mobile.android.base.view.expandingLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A list whose rows ({@link ExpandableListItem}) open and close on a tap: the row's view with the
 * id given to the constructor is shown or hidden, and the row's item keeps the state.
 */
public class ExpandingListView extends ListView {

	private final int expandingLayoutId;

	public ExpandingListView(Context context, int expandingLayoutId) {
		super(context);
		this.expandingLayoutId = expandingLayoutId;
		init();
	}

	public ExpandingListView(Context context, AttributeSet attrs, int expandingLayoutId) {
		super(context, attrs);
		this.expandingLayoutId = expandingLayoutId;
		init();
	}

	public ExpandingListView(Context context, AttributeSet attrs, int defStyle, int expandingLayoutId) {
		super(context, attrs, defStyle);
		this.expandingLayoutId = expandingLayoutId;
		init();
	}

	private void init() {
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = getItemAtPosition(position);
				if (item instanceof ExpandableListItem) {
					toggle(view, (ExpandableListItem) item);
				}
			}
		});
	}

	private void toggle(View row, ExpandableListItem item) {
		item.setExpanded(!item.isExpanded());
		View expanding = row.findViewById(expandingLayoutId);
		if (expanding != null) {
			expanding.setVisibility(item.isExpanded() ? View.VISIBLE : View.GONE);
		}
	}
}
