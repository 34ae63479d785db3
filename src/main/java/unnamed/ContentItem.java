package unnamed;

import java.io.Serializable;

/**
 * A page teaser of a content section: headline, lead text, image flag and, for a link teaser
 * (type "URL"), its address.
 */
public class ContentItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public long pageId;
	public String title;
	public String text;
	public boolean hasImage;
	public boolean visible = true;
	public boolean showNavigation;
	public String url;
	public String linkTitle;
	public String type;
	public boolean openInApp;
}
