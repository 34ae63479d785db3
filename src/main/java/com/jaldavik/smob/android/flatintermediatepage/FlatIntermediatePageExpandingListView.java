/*
 * A ListView that expands one row in place when it is tapped. Expansion is tracked in each
 * FlatIntermediatePageItem's expanded flag. The row's visibility is changed by hand: its expanding
 * section is shown while its text preview and image frame are hidden. Every constructor installs
 * the same click listener. Before expanding a row, the listener collapses other expanded rows, but
 * only those currently on screen.
 */
package com.jaldavik.smob.android.flatintermediatepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jaldavik.smob.android.R;
import unnamed.FlatIntermediatePageItem;
import unnamed.Log2;

public class FlatIntermediatePageExpandingListView extends ListView {

	@SuppressWarnings("unused")
	private static final String LOG_TAG = Log2.getTag(FlatIntermediatePageExpandingListView.class);

	/**
	 * Assigned in onAttachedToWindow by casting the context, so this view may only be hosted by
	 * FlatIntermediatePageActivity; any other context throws ClassCastException.
	 */
	private FlatIntermediatePageActivity activity;

	public FlatIntermediatePageExpandingListView(Context context) {
		super(context);
		setupItemClickListener();
	}

	public FlatIntermediatePageExpandingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupItemClickListener();
	}

	public FlatIntermediatePageExpandingListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupItemClickListener();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		activity = (FlatIntermediatePageActivity) getContext();
	}

	private void setupItemClickListener() {
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// The item is resolved from the clicked row view's own position, which points to
				// the same row as the position argument.
				FlatIntermediatePageItem clicked = (FlatIntermediatePageItem) getItemAtPosition(getPositionForView(view));

				if (clicked.expanded) {
					collapseItem(view);
				} else {
					int childCount = getChildCount();
					// Only laid-out children are scanned, so an expanded item scrolled off screen
					// keeps its expanded flag.
					for (int i = 0; i < childCount; i++) {
						View childView = getChildAt(i);
						FlatIntermediatePageItem child = (FlatIntermediatePageItem) getItemAtPosition(getPositionForView(childView));
						// The clicked item is skipped so it is not collapsed just before being
						// expanded.
						if (child.expanded && !child.equals(clicked)) {
							collapseItem(getChildAt(i));
						}
					}

					FlatIntermediatePageItem item = (FlatIntermediatePageItem) getItemAtPosition(getPositionForView(view));
					item.expanded = true;
					view.findViewById(R.id.intermediate_page_item_expanding).setVisibility(View.VISIBLE);
					view.findViewById(R.id.intermediate_page_item_textpreview).setVisibility(View.GONE);
					view.findViewById(R.id.intermediate_page_item_image_frame).setVisibility(View.GONE);
					// WRAP_CONTENT lets the row grow to fit the revealed section; collapseItem
					// sets MATCH_PARENT back.
					view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
							AbsListView.LayoutParams.WRAP_CONTENT));
					synchronized (view) {
						// The layout request makes the visibility and size changes take effect.
						view.requestLayout();
					}
				}
			}
		});
	}

	/**
	 * Undoes the expansion: it clears the item flag, restores the preview and image, and hides the
	 * expanded section.
	 */
	private void collapseItem(View v) {
		FlatIntermediatePageItem item = (FlatIntermediatePageItem) getItemAtPosition(getPositionForView(v));
		item.expanded = false;
		v.findViewById(R.id.intermediate_page_item_expanding).setVisibility(View.GONE);
		v.findViewById(R.id.intermediate_page_item_textpreview).setVisibility(View.VISIBLE);
		v.findViewById(R.id.intermediate_page_item_image_frame).setVisibility(View.VISIBLE);
		v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.MATCH_PARENT));
		synchronized (v) {
			v.requestLayout();
		}
	}
}
