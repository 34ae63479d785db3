package com.jaldavik.smob.android.data;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.sfchannel.client.model.BrandingAsset;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset.IFAsset;
import com.jaldavik.connector.channel.client.model.nav.Menu;
import com.jaldavik.connector.channel.client.model.nav.MenuItem;
import com.jaldavik.connector.channel.client.model.nav.Teaser;
import com.jaldavik.connector.channel.client.model.nav.TeaserItem;
import com.jaldavik.smob.android.data.model.IDefaultStarMoneyDbAdapter;
import com.jaldavik.smob.android.data.model.JsonKeyValueEntity;
import com.jaldavik.smob.android.model.IDBEntity;

import java.util.List;

/**
 * Adds typed access to JSON values on top of the generic CRUD contract: branding, IF asset, menu,
 * teaser and generic messages. Entries are deleted by their JsonKeyValueType.
 */
public interface IJsonKeyValueDbAdapter extends IDefaultStarMoneyDbAdapter<IDBEntity> {

	/**
	 * alle generischen Messages werden hier abgefragt
	 * 
	 * @return alle Messages
	 * @throws SFSQLiteException
	 */
	public abstract List<IDBEntity> getAllMessages() throws SFSQLiteException;

	/**
	 * @return Branding
	 */
	public abstract BrandingAsset getBranding();

	/**
	 * @return IF-Asset
	 */
	public abstract IFAsset getIFAsset(boolean schluesselFake);

	/**
	 * @return Menu
	 */
	public abstract Menu getMenu(boolean schluesselGueltig);

	/**
	 * Returns the stored teaser. Single items are read with getTeaserItemAtPosition, and
	 * hasTeaserItemAtPosition lets callers check a position before reading it.
	 */
	public abstract Teaser getTeaser(boolean schluesselFake);

	/**
	 * @param position
	 * @return MenuItemAtPosition
	 */
	public MenuItem getMenuItemAtPosition(int position);

	/**
	 * @param position
	 * @return TeaserItemAtPosition
	 */
	public abstract TeaserItem getTeaserItemAtPosition(int position);
	/**
	 * @param position
	 * @return whether there is a TeaserItem at the position
	 */
	public boolean hasTeaserItemAtPosition(int position);
	

	/**
	 * @param position
	 * @return, ob fuer den Menuepunkt ein spezielles Beraterbild angezeigt wird
	 */
	public abstract boolean isShowBeraterBild(int position);

	/**
	 * @param branding
	 *            zu updaetendes Branding
	 * @return, ob Eintrag in DB aktualisiert wurde
	 */
	public abstract boolean updateBranding(BrandingAsset branding)
			throws SFSQLiteException;

	/**
	 * @param ifAsset
	 *            zu updaetendes IFAsset
	 * @return, ob Eintrag in DB aktualisiert wurde
	 */
	public abstract boolean updateIFAsset(IFAsset ifAsset)
			throws SFSQLiteException;

	/**
	 * @param menu
	 *            zu updaetendes Menu
	 * @return, ob Eintrag in DB aktualisiert wurde
	 */
	public abstract boolean updateMenu(Menu menu) throws SFSQLiteException;

	/**
	 * @param teaser
	 *            zu updaetender Teaser
	 * @return, ob Eintrag in DB aktualisiert wurde
	 * @throws SFSQLiteException
	 */
	public abstract boolean updateTeaser(Teaser teaser)
			throws SFSQLiteException;

	/**
	 * loescht den generischen Wert zu einem Type aus der DB
	 * 
	 * @return loeschvorgang erfolgreich
	 * @throws SFSQLiteException
	 */
	public abstract boolean deleteJsonKeyValueEntry(final JsonKeyValueEntity.JsonKeyValueType type)
			throws SFSQLiteException;

	/**
	 * loescht eine Liste generischen Werte zu Typen aus der DB
	 * 
	 * @return Anzahl geloeschter Eintraege
	 * @throws SFSQLiteException
	 */
	public abstract int deleteJsonKeyValueEntries(
			final List<JsonKeyValueEntity.JsonKeyValueType> type) throws SFSQLiteException;

}
