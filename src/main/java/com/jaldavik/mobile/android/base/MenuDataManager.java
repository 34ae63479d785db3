package com.jaldavik.mobile.android.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.data.AbstractStarMoneyDbAdapter;
import com.jaldavik.mobile.android.base.data.DbConnectionMenu;
import com.jaldavik.mobile.android.base.data.IDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;

import java.util.HashSet;
import java.util.Set;

import android.database.SQLException;

import app.strings.StringTable;

public class MenuDataManager implements IMenuDataManager {
	private static MenuDataManager instance = null;
	private Context context;
	private boolean dbEingelesen;
	private boolean hasChanged;
	private DbConnectionMenu dbTableMenu;

	private Set<String> menuItemsOld = new HashSet<>();
	private Set<String> menuItemsNew = new HashSet<>();
	private Set<String> menuItemsVisible = new HashSet<>();

	private Activity activity;
	private TextView badge;
	private View iconLayout;

	private int messages;
	private Bitmap bitmap;
	private Drawable icon;

	private MenuDataManager(Context publicContext, IDbAdapter dbAdapter) {
		dbEingelesen = false;
		context = publicContext;
		dbTableMenu = new DbConnectionMenu();
		dbAdapter.addDBListener(dbTableMenu);
	}

	public static MenuDataManager getInstance(Context publicContext,
			IDbAdapter dbAdapter) {
		if (instance == null) {
			instance = new MenuDataManager(publicContext, dbAdapter);
		}
		return instance;
	}

	@Override
	public void init() {
		if (dbEingelesen) {
			reset();
		}

		if (!dbEingelesen) {
			dbEingelesen = true;
			loadMenuItems();
		}
	}

	@Override
	public void reset() {
		menuItemsOld.clear();
		menuItemsNew.clear();
		menuItemsVisible.clear();
		dbEingelesen = false;
	}

	private void loadMenuItems() {

		menuItemsOld = dbTableMenu.getAllOldMenuItems();
		menuItemsNew = dbTableMenu.getAllNewMenuItems();
		hasChanged = true;
	}

	@Override
	public void resetVisibleMenuItems() {
		menuItemsVisible.clear();
		hasChanged = true;
	}

	@Override
	public boolean addMenuItem(String id) throws SFSQLiteException {
		try {
			if (!menuItemsOld.contains(id)) {
				if (!menuItemsNew.contains(id)) {
					if (dbTableMenu.addNewMenuItem(id)) {
						menuItemsNew.add(id);
					}
				}
				menuItemsVisible.add(id);
				return true;
			}
		} catch (SQLException x) {
			AbstractStarMoneyDbAdapter.handleSQLException(x);
		}
		return false;
	}

	@Override
	public boolean removeMenuItem(String id) {
		return dbTableMenu.deleteMenuItem(id);
	}

	@Override
	public boolean markMenuItemAsRead(String id) throws SFSQLiteException {
		try {
			if (menuItemsNew.contains(id)) {
				dbTableMenu.setMenuItemBoolean(id, false);
				menuItemsNew.remove(id);
				menuItemsVisible.remove(id);
				menuItemsOld.add(id);
				hasChanged = true;
				return true;
			}
		} catch (SQLException x) {
			AbstractStarMoneyDbAdapter.handleSQLException(x);
		}
		return false;
	}

	@Override
	public void markMenuItemAsUnread(String id) {
		if (menuItemsOld.contains(id)) {
			dbTableMenu.setMenuItemBoolean(id, true);
			menuItemsOld.remove(id);
			menuItemsNew.add(id);
			menuItemsVisible.add(id);
			hasChanged = true;
		}
	}

	@Override
	public void setMessages(int messages) {
		if (this.messages != messages) {
			this.messages = messages;
			hasChanged = true;
		}
	}

	@Override
	public MenuDataManager setActivity(Activity activity) {
		this.activity = activity;
		if (iconLayout == null || badge == null) {
			iconLayout = activity.getLayoutInflater().inflate(R.layout.home_icon_layout, null);
			this.badge = (TextView) iconLayout
					.findViewById(R.id.home_icon_badge);
		}
		return this;
	}

	@SuppressWarnings("deprecation")
	private Bitmap getViewBitmap(View v) {
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
		          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

		Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
		                                            Bitmap.Config.ARGB_8888);

		Canvas c = new Canvas(returnedBitmap);
		v.draw(c);

		return returnedBitmap;
	}

	/** Eindeutige id für item erzeugen */
	@Override
	public String createUniqueId(int groupId, int itemId) {
		return "" + groupId + StringTable.get(8143) + itemId;
	}

	@Override
	public boolean isMenuItemMarkedAsUnread(String item) {
		return menuItemsNew.contains(item);
	}
}
