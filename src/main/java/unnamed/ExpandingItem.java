package unnamed;

import com.jaldavik.mobile.android.base.view.expandingLayout.ExpandableListItem;

/**
 * A row of the older protocol entries list: title, icon and the text shown when expanded.
 */
public class ExpandingItem extends ExpandableListItem {

	public ExpandingItem(final String title, final int icon, final String text) {
		super(title, icon, 0, text);
	}
}
