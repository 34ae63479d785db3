/*
 * Holds one row of the content list: its kind, its title, an optional page teaser and an optional
 * silent-login user name.
 */
package com.jaldavik.mobile.android.sfpcontent.masterdetail;

import com.jaldavik.mobile.android.base.masterdetail.MasterDetailListItem;
import com.jaldavik.mobile.android.sfpcontent.SfpPageTeaser;

public class SfpContentItem implements MasterDetailListItem {

	public enum Type {
		TOP_SECTION, SUB_SECTION, PAGE
	}

	private Type type;
	private String title;
	private SfpPageTeaser pageTeaser;
	private String silentLoginUser;

	public SfpContentItem(Type type, String title) {
		this(type, title, null);
	}

	public SfpContentItem(Type type, String title, SfpPageTeaser pageTeaser) {
		this.type = type;
		this.title = title;
		this.pageTeaser = pageTeaser;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public boolean isSelectable() {
		// Only rows with a teaser can be selected; the two-argument constructor leaves the teaser
		// null, so those rows stay plain headers.
		return pageTeaser != null;
	}

	public Type getType() {
		return type;
	}

	public SfpPageTeaser getPageTeaser() {
		return pageTeaser;
	}

	/**
	 * Set after construction; createDetailFragment chooses the silent-login fragment when this
	 * value is non-null.
	 */
	public void setSilentLoginUser(String silentLoginUser) {
		this.silentLoginUser = silentLoginUser;
	}

	public String getSilentLoginUser() {
		return silentLoginUser;
	}
}
