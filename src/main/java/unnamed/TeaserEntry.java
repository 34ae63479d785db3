package unnamed;

/**
 * A page teaser row of the older content list, with what its click opens.
 */
public class TeaserEntry extends ListEntry {

	public boolean hasImage;
	public String text;
	public String title;
	public long pageId;
	public long sectionId;
	public boolean showNavigation;
	public String url;
	public String linkTitle;
	public String type;
	public boolean openInApp;
}
