/*
 * Stores the channel banner by handing every read, write, delete and schema step to BannerTable,
 * using the database held by the base class. updateBanner writes only banners delivered with
 * status OK.
 */
package com.jaldavik.smob.android.data;

import com.jaldavik.mobile.android.base.data.AbstractStarMoneyDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.sfchannel.client.model.Banner;
import com.jaldavik.connector.channel.client.model.ChannelDeliveryStatus;
import com.jaldavik.smob.android.data.model.BannerTable;

import android.database.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

public class DefaultBannerDbAdapter extends AbstractStarMoneyDbAdapter {

	@Override
	protected void onDatabaseCreate(SQLiteDatabase db) throws SFSQLiteException {
		if (db != null) {
			try {
				BannerTable.onCreate(db);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
	}

	@Override
	protected void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) throws SFSQLiteException {
		BannerTable.onUpgrade(db, oldVersion, newVersion);
	}

	public boolean updateBanner(Banner banner) throws SFSQLiteException {
		if (banner.getStatus() == ChannelDeliveryStatus.OK) {
			// Before saving, the stored closed-banner id is reset to 0; any other status leaves
			// both the preference and the table unchanged and returns false.
			PreferenceManager.getInstance().setClosedBannerId(0L);
			BannerTable.updateBanner(getDatabase(), banner);
			return true;
		}
		return false;
	}

	public Banner getBanner() throws SFSQLiteException {
		return BannerTable.getBannerFromDb(getDatabase());
	}

	/**
	 * Returns true whenever BannerTable.deleteBanner completes without throwing, whether or not a
	 * banner was stored.
	 */
	public boolean deleteBanner() throws SFSQLiteException {
		BannerTable.deleteBanner(getDatabase());
		return true;
	}
}
