package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The content the older content lists show: the navigation and, when the server sends them, the
 * product and regional sections.
 */
public class ContentResponse {

	public NavigationTree navigation;
	public Content content;

	public static class Content {

		public List<ContentSection> productSections = new ArrayList<ContentSection>();
		public List<ContentSection> regionalSections = new ArrayList<ContentSection>();
	}
}
