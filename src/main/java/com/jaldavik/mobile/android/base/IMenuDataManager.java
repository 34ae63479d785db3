/*
 * Contract for tracking menu items and their read or unread state; init, addMenuItem and the two
 * mark calls declare SFSQLiteException, so callers must handle storage failures there.
 */
package com.jaldavik.mobile.android.base;

import android.app.Activity;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;

public interface IMenuDataManager {

	void init() throws SFSQLiteException;

	void reset();

	void resetVisibleMenuItems();

	boolean addMenuItem(String menuItem) throws SFSQLiteException;

	boolean removeMenuItem(String menuItem);

	boolean markMenuItemAsRead(String menuItem) throws SFSQLiteException;

	void markMenuItemAsUnread(String menuItem) throws SFSQLiteException;

	void setMessages(int messages);


	/**
	 * Returns an IMenuDataManager, so a call can be chained onto further calls.
	 */
	IMenuDataManager setActivity(Activity activity);

	String createUniqueId(int groupId, int itemId);

	boolean isMenuItemMarkedAsUnread(String item);

}
