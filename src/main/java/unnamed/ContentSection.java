package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A titled section of content pages (a category of the content server's navigation).
 */
public class ContentSection implements Serializable {

	private static final long serialVersionUID = 1L;

	public long id;
	public String title;
	public boolean visible = true;
	public ArrayList<ContentItem> items = new ArrayList<ContentItem>();

	/** Whether at least one of its items is visible. */
	public boolean hasValidContentItems() {
		if (items != null) {
			for (ContentItem item : items) {
				if (item != null && item.visible) {
					return true;
				}
			}
		}
		return false;
	}
}
