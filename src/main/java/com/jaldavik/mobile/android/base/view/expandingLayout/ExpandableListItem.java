package com.jaldavik.mobile.android.base.view.expandingLayout;

/**
 * One row of an {@link ExpandingListView}: a title with an icon, and a text shown while the row is
 * expanded. The row keeps its expanded state and the height its text took, so a recycled view
 * shows it the same way.
 */
public class ExpandableListItem implements OnSizeChangedListener {

	private final String title;
	private final int imgResource;
	private final int collapsedHeight;
	private final String text;
	private boolean expanded;
	private int expandedHeight = -1;

	public ExpandableListItem(String title, int imgResource, int collapsedHeight, String text) {
		this.title = title;
		this.imgResource = imgResource;
		this.collapsedHeight = collapsedHeight;
		this.text = text;
	}

	public String getTitle() {
		return title;
	}

	public int getImgResource() {
		return imgResource;
	}

	public int getCollapsedHeight() {
		return collapsedHeight;
	}

	public String getText() {
		return text;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	/** The height the text took when expanded, -1 before it was first laid out. */
	public int getExpandedHeight() {
		return expandedHeight;
	}

	public void setExpandedHeight(int expandedHeight) {
		this.expandedHeight = expandedHeight;
	}

	@Override
	public void onSizeChanged(int newHeight) {
		setExpandedHeight(newHeight);
	}
}
