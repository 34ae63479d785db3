/*
 * Keeps JSON documents in the "jsonkeyvalue" table, keyed by a type column (MESSAGE, IF, MENU,
 * TEASER, BRANDING), and turns them into channel model objects. Writes go through updateEntity
 * with SQLite replace, and reads through reloadJsonKeyValueEntry, which takes the first row of a
 * type. A static field caches the last loaded entity; each getter reuses it if it already carries
 * the requested part, otherwise it reloads that type and overwrites the cache. getMenu and
 * getTeaser also delete their row once its end date has passed.
 */
package com.jaldavik.smob.android.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.mobile.android.base.data.AbstractStarMoneyDbAdapter;
import com.jaldavik.mobile.android.base.data.AppVersionInfo;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.mobile.android.base.sfchannel.client.model.BrandingAsset;
import com.jaldavik.connector.channel.client.model.ChannelDeliveryStatus;
import com.jaldavik.connector.channel.client.model.Response;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset.IFAsset;
import com.jaldavik.connector.channel.client.model.nav.Menu;
import com.jaldavik.connector.channel.client.model.nav.MenuItem;
import com.jaldavik.connector.channel.client.model.nav.Teaser;
import com.jaldavik.connector.channel.client.model.nav.TeaserItem;
import com.jaldavik.smob.android.data.model.JsonKeyValueEntity;
import com.jaldavik.smob.android.model.IDBEntity;

import java.util.Calendar;
import java.util.List;

import android.database.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

/**
 * SQl Adapter for handling/storing messages
 */
public class JsonKeyValueDbAdapter extends DefaultStarMoneyDbAdapter implements IJsonKeyValueDbAdapter {


    /**
     * One cache shared by all instances and getters, holding one entity at a time: after getTeaser
     * caches the teaser row, getMenu(false) finds no menu on it if the entity carries none,
     * reloads the menu row and overwrites the cache. Setting it to null forces the next getter to
     * read the database.
     */
    private static JsonKeyValueEntity jsonKeyValueEntity = null;
    
    @Override
    public String[] getAllColumns() {
        return JsonKeyValueEntity.COLUMNS;
    }

    /**
     * Besides building the entity, this puts it in the static cache, so any cursor converted here
     * becomes the entity later getters check first; convertObjectFromCursor does the same
     * conversion without touching the cache.
     */
    @Override
    public JsonKeyValueEntity generateObjectFromCursor(Cursor cursor) throws SFSQLiteException {
        JsonKeyValueEntity json = null;
        if (cursor != null) {
            json = new JsonKeyValueEntity();
            jsonKeyValueEntity = json;
            this.fillObjectFromCursor(json, cursor);
        }
        return json;
    }
    
    @Override
    public void fillObjectFromCursor(IDBEntity object, Cursor cursor)
            throws SFSQLiteException {
        if (cursor != null) {
            if (object == null) {
                object = new JsonKeyValueEntity();
            }
            object.setId(cursor.getInt(cursor
                    .getColumnIndex("_id")));

            String json = cursor.getString(cursor
                    .getColumnIndex("json"));
			// Rewrites class names in the stored JSON from the model package to messages.entity.
			// For example, "com.jaldavik.smob.android.model.Message" becomes
			// "com.jaldavik.smob.android.messages.entity.Message". The final dot in the pattern
			// is an unescaped regex dot and matches any character.
			String jsonConverted = json.replaceAll("com\\.jaldavik\\.smob\\.android\\.model.", "com.jaldavik.smob.android.messages.entity.");
            // The type text is mapped back through getEnumValue; it is written as the enum
            // constant's name in generateContentValuesFromObject.
            String type = cursor.getString(cursor
                    .getColumnIndex("type"));
            ((JsonKeyValueEntity) object).setJsonAndType(jsonConverted,
                    JsonKeyValueEntity.JsonKeyValueType.getEnumValue(type));
            
        }
    }

    @Override
    public IDBEntity convertObjectFromCursor(Cursor cursor)
            throws SFSQLiteException {
        JsonKeyValueEntity json = null;
        if (cursor != null) {
            json = new JsonKeyValueEntity();
            this.fillObjectFromCursor(json, cursor);
        }
        return json;
    }

    @Override
    public ContentValues generateContentValuesFromObject(IDBEntity object) {
    	if(object == null){
    		return null;
    	}
        // Only json and type are written; _id is left out, so each replace inserts a row with a
        // new autoincrement id rather than updating by id.
        JsonKeyValueEntity json = (JsonKeyValueEntity)object;
        ContentValues values = new ContentValues();
        values.put("json", json.getJson());
        values.put("type", json.getType().name());
        return values;
    }

    @Override
    protected void onDatabaseCreate(SQLiteDatabase database)
            throws SFSQLiteException {
    	super.onDatabaseCreate(database);
    	addUniqueConstraint(database);
    }
	@Override
	public void onSpecificDatabaseUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) throws SFSQLiteException {
		// Runs only when the upgrade crosses the V5_11_1 database version, from below it to it or
		// higher; upgrades starting at or above it, or ending below it, change nothing.
		if(oldVersion < AppVersionInfo.AppVersionCode.V5_11_1.databaseVersion && 
		   newVersion >= AppVersionInfo.AppVersionCode.V5_11_1.databaseVersion){
			// delete all existing entries before adding the unique index
			database.delete(getTableName(), (String) null, (Object[]) null);
			addUniqueConstraint(database);
		}
	}
	
	/**
	 * The statement prefix comes from the string table; the rest appends the lower-cased table
	 * name plus "_type" and the target, giving "...jsonkeyvalue_type ON jsonkeyvalue (type)".
	 */
	private void addUniqueConstraint(SQLiteDatabase database){
		StringBuilder indexName = new StringBuilder(StringTable.get(15098))
		.append(getTableName().toLowerCase()).append("_type ON ").append(getTableName())
		.append(" (type)");
		database.execSQL( indexName.toString());
	}
	
	@Override
	public boolean hasTeaserItemAtPosition(int rowNum){
		boolean success = false;
		Teaser teaser = getTeaser(false);
		if(teaser != null && teaser.getTopics() != null){
			for(TeaserItem ti: teaser.getTopics()){
				if(ti.getPosition().shortValue() == rowNum){
					success = true;
					break;
				}
			}
		}
		return success;
	}

	@Override
	public int deleteJsonKeyValueEntries(
			List<JsonKeyValueEntity.JsonKeyValueType> typesToDelete)
			throws SFSQLiteException {
		// Counts the types whose delete reported success; a null list gives 0.
		int deleted = 0;
		if(typesToDelete != null){
			for(JsonKeyValueEntity.JsonKeyValueType type : typesToDelete) {
				if(deleteJsonKeyValueEntry(type)){
					deleted++;
				}
			}
		}
		return deleted;
	}
	/**
     * Delete JsonKeyValue from Type
     */
	@Override
    public boolean deleteJsonKeyValueEntry(final JsonKeyValueEntity.JsonKeyValueType typeToDelete) throws SFSQLiteException {
		boolean deletedTypesuccessfully = false;
		if(typeToDelete != null){
	        try {            
	            // Removes every row whose type text equals the enum name; if handleSQLException
	            // returns, the result stays false.
	            deletedTypesuccessfully = delete("type=?", new String[]{typeToDelete.name()});
	        } catch (SQLException e) {
	            AbstractStarMoneyDbAdapter.handleSQLException(e);
	        }
		}
        return deletedTypesuccessfully;
    }
    /**
     * Get All messages
     */
	@Override
    public List<IDBEntity> getAllMessages() throws SFSQLiteException {
    	return read("type=?", new String[]{JsonKeyValueEntity.JsonKeyValueType.MESSAGE.name()}, null, null, "_id DESC");
    }
    


	@Override
	public IFAsset getIFAsset(boolean start) {
		IFAsset retval = null;
		try {
			// start forces a reload even when the cache holds an IF asset; otherwise the database
			// is read only when the cached entity has none. Read errors give null.
			if(start){
				jsonKeyValueEntity = this.reloadJsonKeyValueEntry(JsonKeyValueEntity.JsonKeyValueType.IF);
			}else if(jsonKeyValueEntity == null || jsonKeyValueEntity.getIfAsset()== null){
				jsonKeyValueEntity = this.reloadJsonKeyValueEntry(JsonKeyValueEntity.JsonKeyValueType.IF);
			}
			if(jsonKeyValueEntity != null){
				retval = jsonKeyValueEntity.getIfAsset();
			}
		} catch (SFSQLiteException e) {
			//do nothing
		}
		return retval;
	}

	@Override
	public Menu getMenu(boolean start) {
		Menu retval = null;
		Menu menu;
		try {
			if(start){
				jsonKeyValueEntity = this.reloadJsonKeyValueEntry(JsonKeyValueEntity.JsonKeyValueType.MENU);
			}else if(jsonKeyValueEntity == null || jsonKeyValueEntity.getMenu()== null){
				jsonKeyValueEntity = this.reloadJsonKeyValueEntry(JsonKeyValueEntity.JsonKeyValueType.MENU);
			}
			if(jsonKeyValueEntity == null){
				return retval;
			}
			menu = jsonKeyValueEntity.getMenu();
		} catch (SFSQLiteException e) {
			return retval;
		}
		try {
			// an expired menu is removed from the db
			if(menu != null && !(new DateUtils.SimpleDate(menu.getEnd()).isGreaterOrEqual(Calendar.getInstance()))){
				jsonKeyValueEntity = null;
				deleteJsonKeyValueEntry(JsonKeyValueEntity.JsonKeyValueType.MENU);
				return retval;
			}
		} catch (SFSQLiteException e) {
			return retval;
		}
		retval = menu;
		return retval;
	}

	@Override
	public MenuItem getMenuItemAtPosition(int position) {
		MenuItem retval = null;
		// Reloads the menu only when the cache lacks one; this path checks no end date.
		if(jsonKeyValueEntity == null || jsonKeyValueEntity.getMenu()== null){
			try {
				jsonKeyValueEntity = this.reloadJsonKeyValueEntry(JsonKeyValueEntity.JsonKeyValueType.MENU);
			} catch (SFSQLiteException e) {
				//do nothing
			}
		}
		if(jsonKeyValueEntity != null && jsonKeyValueEntity.getMenu()!= null && jsonKeyValueEntity.getMenu().getTopics() != null){
			for(MenuItem mi: jsonKeyValueEntity.getMenu().getTopics()){
				if(mi.getPosition().shortValue() == position){
					retval = mi;
					// The matched item's id is set from the menu's id and version, so every item
					// of one menu gets the same id.
					mi.setId(getIdTopicVersion(jsonKeyValueEntity.getMenu()));
					break;
				}
			}
		}
		return retval;
	}

	@Override
	public boolean isShowBeraterBild(int number) {
		TeaserItem teaserItem = getTeaserItemAtPosition(number);
		if(teaserItem != null){
			// No item at that position gives false; otherwise the picture is shown unless the item
			// asks to replace it.
			return !teaserItem.isReplaceConsultantPicture();
		}
		return false;
	}

	@Override
	public TeaserItem getTeaserItemAtPosition(int position) {
		TeaserItem retval = null;
		if(jsonKeyValueEntity == null || jsonKeyValueEntity.getTeaser()== null){
			try {
				jsonKeyValueEntity = this.reloadJsonKeyValueEntry(JsonKeyValueEntity.JsonKeyValueType.TEASER);
			} catch (SFSQLiteException e) {
				//do nothing
			}
		}
		if(jsonKeyValueEntity != null && jsonKeyValueEntity.getTeaser()!= null && jsonKeyValueEntity.getTeaser().getTopics() != null){
			for(TeaserItem ti: jsonKeyValueEntity.getTeaser().getTopics()){
				if(ti.getPosition().shortValue() == position){
					retval = ti;
					ti.setId(getIdTopicVersion(jsonKeyValueEntity.getTeaser()));
					break;
				}
			}
		}
		return retval;
	}

	@Override
	public boolean updateTeaser(Teaser teaser) throws SFSQLiteException {
		// Only teasers delivered with status OK are stored; any other status returns false and
		// keeps the stored teaser.
		if(teaser.getStatus() == ChannelDeliveryStatus.OK){
			JsonKeyValueEntity entity = new JsonKeyValueEntity(teaser);
			return this.updateEntity(entity);
		}
		return false;
	}

	@Override
	public boolean updateBranding(BrandingAsset branding) throws SFSQLiteException {
		// Branding is stored whenever it is non-null, with no delivery status check.
		if(branding != null ){
			JsonKeyValueEntity entity = new JsonKeyValueEntity(branding);
			return this.updateEntity(entity);
		}
		return false;
	}

	@Override
	public boolean updateMenu(Menu menu) throws SFSQLiteException {
		if(menu.getStatus() == ChannelDeliveryStatus.OK ){
			JsonKeyValueEntity entity = new JsonKeyValueEntity(menu);
			return this.updateEntity(entity);
		}
		return false;
	}

	@Override
	public boolean updateIFAsset(IFAsset ifasset) throws SFSQLiteException {
		// The asset must be non-null, delivered OK and carry a version. The preference entries are
		// cleared before the database write, so they stay cleared even if the replace fails.
		if(ifasset != null && ifasset.getStatus() == ChannelDeliveryStatus.OK && ifasset.getVersion() != null){
			PreferecenceKeyValueStorage storage = PreferecenceKeyValueStorage.getInstance();
			// DELETE all old IF Assets
			storage.delete(PreferecenceKeyValueStorage.Keys.LOGOUT_PAGE_ASSET);
			storage.delete(PreferecenceKeyValueStorage.Keys.LOGOUT_PAGE_ASSET_TRACKINGINFORMATION);
			storage.delete(PreferecenceKeyValueStorage.Keys.CONFIRMATION_BANNER_ASSET);
			storage.delete(PreferecenceKeyValueStorage.Keys.DELETED_MKA_ID);
			PreferenceManager.getInstance().setDeletedIFCampaigns("");
			// this will overwrite all IFAssets
			JsonKeyValueEntity entity = new JsonKeyValueEntity(ifasset);
			return this.updateEntity(entity);
		}
		return false;
	}

	/**
	 * Replace DBEntity
	 */
	private boolean updateEntity(JsonKeyValueEntity entity) throws SFSQLiteException {
		boolean updated = false;
		try {
			// replace returns the new row id or -1 on failure, which becomes the boolean result.
			long newCreators = this.getDatabase().replace(this.getTableName(), null, generateContentValuesFromObject(entity));
			updated = newCreators != -1;
		} catch (SQLException e) {
			AbstractStarMoneyDbAdapter.handleSQLException(e);
		}
		return updated;
	}

	@Override
	public BrandingAsset getBranding() {
		BrandingAsset retval = null;
		try {
			// With no start flag, branding already in the cache is returned without reading the
			// database again.
			if(jsonKeyValueEntity == null || jsonKeyValueEntity.getBranding()== null){
				jsonKeyValueEntity = this.reloadJsonKeyValueEntry(JsonKeyValueEntity.JsonKeyValueType.BRANDING);
			}
			if(jsonKeyValueEntity != null){
				retval = jsonKeyValueEntity.getBranding();
			}
		} catch (SFSQLiteException e) {
			//do nothing
		}
		return retval;
	}

	@Override
	public Teaser getTeaser(boolean start) {
		Teaser retval = null;
		Teaser teaser;
		try {
			if(start){
				jsonKeyValueEntity = this.reloadJsonKeyValueEntry(JsonKeyValueEntity.JsonKeyValueType.TEASER);
			}else if(jsonKeyValueEntity == null || jsonKeyValueEntity.getTeaser()== null){
				jsonKeyValueEntity = this.reloadJsonKeyValueEntry(JsonKeyValueEntity.JsonKeyValueType.TEASER);
			}
			if(jsonKeyValueEntity == null){
				return retval;
			}
			teaser = jsonKeyValueEntity.getTeaser();
		} catch (SFSQLiteException e) {
			return retval;
		}
		try {
			// an expired teaser is removed from the db
			if(teaser != null && !(new DateUtils.SimpleDate(teaser.getEnd()).isGreaterOrEqual(Calendar.getInstance()))){
				jsonKeyValueEntity = null;
				deleteJsonKeyValueEntry(JsonKeyValueEntity.JsonKeyValueType.TEASER);
				return retval;
			}
		} catch (SFSQLiteException e) {
			return retval;
		}
		retval = teaser;
		return retval;	
	}


	/**
	 * Joins id and version as text and parses it: id 12 and version 3 give "123", so 123. A result
	 * above Integer.MAX_VALUE, such as id 12345 with version 678901, makes parseInt throw
	 * NumberFormatException.
	 */
	private int getIdTopicVersion(Response response) {
		StringBuilder bulder = new StringBuilder(response.getId().toString()).append(response.getVersion()
				.toString());
		return Integer.parseInt(bulder.toString());
	}
	
	/**
	 * Read by Type
	 */
	private JsonKeyValueEntity reloadJsonKeyValueEntry( JsonKeyValueEntity.JsonKeyValueType type) throws SFSQLiteException{
		JsonKeyValueEntity entry = null;
		if(type != null){
			// No ordering is given, so if several rows share the type, the first row the query
			// returns is used; a null type or no match gives null.
			List<IDBEntity> l = this.read("type=?", new String[] {
					type.name()}, null, null, null);
			if(l != null && l.isEmpty() == false){
				entry = (JsonKeyValueEntity)l.get(0);
			}
		}
		return entry;
	}

	@Override
	public String getCreateTableSqlStatement() {
		// The statement puts no constraint on type; the index from addUniqueConstraint is added
		// separately.
		return "create table jsonkeyvalue (_id integer primary key autoincrement, json text not null,type text not null );";
	}

	@Override
	public String getTableName() {
		return "jsonkeyvalue";
	}


}
