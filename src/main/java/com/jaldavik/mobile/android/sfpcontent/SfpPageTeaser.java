/*
 * Holds one page teaser as an entry of a content list: its title and text, the page, section and
 * navigation ids, a URL with an internal-web-view flag, a uuid, a last update time in seconds and
 * a new-mark flag. The full constructor sets every field, and afterwards only uuid,
 * lastUpdateSeconds and markAsNew can change through setters.
 */
package com.jaldavik.mobile.android.sfpcontent;

public class SfpPageTeaser extends SfpListItem
{
	private String	teaserTitle;
	private String	teaserText;
	private boolean	hasTeaser;
	private long		pageId;
	private long		sectionId;
	private long		navigationId;
	private String	url;
	private boolean	internalWebView;
	private String uuid;
	private long lastUpdateSeconds;
	private boolean markAsNew;
	
	public SfpPageTeaser(String teaserTitle,
						 String teaserText,
						 boolean hasTeaser,
						 long pageId,
						 long sectionId,
						 long navigationId,
						 String url,
						 boolean internalWebView,
						 String uuid, long lastUpdateSeconds, boolean markAsNew)
	{
		super();
		this.teaserTitle = teaserTitle;
		this.teaserText = teaserText;
		this.hasTeaser = hasTeaser;
		this.pageId = pageId;
		this.sectionId = sectionId;
		this.navigationId = navigationId;
		this.url = url;
		this.internalWebView = internalWebView;
		this.uuid = uuid;
		this.lastUpdateSeconds = lastUpdateSeconds;
		this.markAsNew = markAsNew;
	}
	
	/**
	 * Leaves every field at its Java default: strings null, ids 0, flags false. The title and URL
	 * then stay null, since they have no setters.
	 */
	public SfpPageTeaser()
	{
		super();
	}
	
	public String getTeaserTitle()
	{
		return teaserTitle;
	}
	
	public String getTeaserText()
	{
		return teaserText;
	}
	
	public boolean isHasTeaser()
	{
		return hasTeaser;
	}
	
	public long getPageId()
	{
		return pageId;
	}

	public long getSectionId()
	{
		return sectionId;
	}

	public long getNavigationId()
	{
		return navigationId;
	}
	
	public String getUrl()
	{
		return url;
	}
	
	public boolean internalWebView()
	{
		return internalWebView;
	}
	
	/**
	 * The list title is the teaser title, the same value getTeaserTitle returns.
	 */
	@Override
	public String getTitle()
	{
		return teaserTitle;
	}

	/**
	 * Selectable whatever hasTeaser or url hold.
	 */
	@Override
	public boolean isSelectable()
	{
		return true;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public long getLastUpdateSeconds() {
		return lastUpdateSeconds;
	}

	public void setLastUpdateSeconds(long lastUpdateSeconds) {
		this.lastUpdateSeconds = lastUpdateSeconds;
	}

	public boolean isMarkAsNew() {
		return markAsNew;
	}

	public void setMarkAsNew(boolean markAsNew) {
		this.markAsNew = markAsNew;
	}
}
