/*
 * Holds one JSON-serializable object together with its JSON text and a type tag, for storage as a
 * row with json and type columns. Each typed constructor stores the object, serializes it with
 * Jackson into json, and sets the matching type. setJsonAndType goes the other way: it stores text
 * and type, then parses the text into the field that the type selects. Serialization and parse
 * failures are swallowed and leave null values instead of throwing.
 */
package com.jaldavik.smob.android.data.model;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.sfchannel.client.model.Banner;
import com.jaldavik.mobile.android.base.sfchannel.client.model.BrandingAsset;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset.IFAsset;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset.IFPageAsset;
import com.jaldavik.connector.channel.client.model.nav.Menu;
import com.jaldavik.connector.channel.client.model.nav.Teaser;
import com.jaldavik.smob.android.messages.IMessage;
import com.jaldavik.smob.android.messages.entity.MessageWrapper;
import com.jaldavik.smob.android.model.IDBEntity;

import java.io.IOException;
import java.io.Serializable;

import app.strings.StringTable;

public class JsonKeyValueEntity implements Serializable, IDBEntity {

    /**
     * Row key returned through getId; stays 0 until setId is called.
     */
    private long id;

    public static final String TABLE_NAME = "jsonkeyvalue";
    public static final String COLUMN_JSON = "json";
    public static final String COLUMN_TYPE = "type";

    public static final String TAG = "JsonKeyValueEntity";

    /**
     * Serialized form of the carried object; null when Jackson could not write it.
     */
    private String json;

    /**
     * Decides which typed field convertToObject fills from json.
     */
    private JsonKeyValueType type;

    private Menu menu;

    private BrandingAsset branding;

    private Teaser teaser;

    private Banner banner;

    private IMessage messageWrapper;

    private IFAsset ifAsset;

    private IFPageAsset logoutPageAsset;

    public JsonKeyValueEntity() {
    }

    public JsonKeyValueEntity(final BrandingAsset branding) throws SFSQLiteException {
        this.branding = branding;
        this.json = convertObjectToJson(branding);
        this.type = JsonKeyValueType.BRANDING;
    }

    public JsonKeyValueEntity(final Teaser teaser) throws SFSQLiteException {
        this.teaser = teaser;
        this.json = convertObjectToJson(teaser);
        this.type = JsonKeyValueType.TEASER;
    }

    public JsonKeyValueEntity(final Menu menu) throws SFSQLiteException {
        this.menu = menu;
        this.json = convertObjectToJson(menu);
        this.type = JsonKeyValueType.MENU;
    }

    public JsonKeyValueEntity(final Banner banner) throws SFSQLiteException {
        this.banner = banner;
        this.json = convertObjectToJson(banner);
        this.type = JsonKeyValueType.BANNER;
    }

    public JsonKeyValueEntity(final IMessage messageWrapper) throws SFSQLiteException {
        this.messageWrapper = messageWrapper;
        this.json = convertObjectToJson(messageWrapper);
        this.type = JsonKeyValueType.MESSAGE;
    }

    public JsonKeyValueEntity(final IFAsset ifAsset) throws SFSQLiteException {
        this.ifAsset = ifAsset;
        this.json = convertObjectToJson(ifAsset);
        this.type = JsonKeyValueType.IF;
    }

    /**
     * The type is passed in rather than fixed. convertToObject maps only LOGOUT_ASSET back to
     * logoutPageAsset, so a later setJsonAndType with another type would parse the same JSON into
     * a different field.
     */
    public JsonKeyValueEntity(final IFPageAsset logoutPageAsset, final JsonKeyValueType type) throws SFSQLiteException {
        this.logoutPageAsset = logoutPageAsset;
        this.json = convertObjectToJson(logoutPageAsset);
        this.type = type;
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public void setId(final long id) {
        this.id = id;
    }

    public String getJson() {
        return this.json;
    }

    /**
     * Text and type are stored before parsing, so a parse failure still keeps the raw text while
     * the target field becomes null. A null type makes the switch throw NullPointerException.
     */
    public void setJsonAndType(final String jsonString, final JsonKeyValueType type) throws SFSQLiteException {
        this.json = jsonString;
        this.type = type;
        convertToObject(jsonString, type);
    }

    public JsonKeyValueType getType() {
        return this.type;
    }

    public void setType(final JsonKeyValueType type) {
        this.type = type;
    }

    public Menu getMenu() {
        return this.menu;
    }

    public BrandingAsset getBranding() {
        return this.branding;
    }

    public Teaser getTeaser() {
        return this.teaser;
    }

    public Banner getBanner() {
        return this.banner;
    }

    public IFAsset getIfAsset() {
        return this.ifAsset;
    }

    public IFPageAsset getLogoutPageAsset() {
        return this.logoutPageAsset;
    }

    public IMessage getMessageWrapper() {
        return this.messageWrapper;
    }

    /**
     * Builds a new ObjectMapper on every call. An IOException or IllegalArgumentException yields
     * null, so malformed input such as a truncated object returns null rather than failing the
     * caller.
     */
    public <T> T parseJsonToObject(final String json, final Class<T> clazz) {
        final ObjectMapper objectMapper = new ObjectMapper();

        T object = null;
        try {
            object = clazz.cast(objectMapper.readValue(json, clazz));
        }
        catch (IOException | IllegalArgumentException e) {
            object = null;
        }
        return object;
    }

    /**
     * An IOException while writing yields null, which ends up in json.
     */
    private String convertObjectToJson(final Object object) {
        final ObjectMapper objectMapper = new ObjectMapper();
        String json = null;
        try {
            json = objectMapper.writeValueAsString(object);
        }
        catch (final IOException e) {
            json = null;
        }
        return json;
    }

    private void convertToObject(String json, JsonKeyValueType jsonKeyValueType) {
        switch (jsonKeyValueType) {
            case BANNER:
                this.banner = parseJsonToObject(json, Banner.class);
                break;
            case MENU:
                this.menu = parseJsonToObject(json, Menu.class);
                break;
            case TEASER:
                this.teaser = parseJsonToObject(json, Teaser.class);
                break;
            case MESSAGE:
                // The JSON is parsed into the concrete MessageWrapper class, and the result is
                // stored in the field typed as IMessage.
                this.messageWrapper = parseJsonToObject(json, MessageWrapper.class);
                break;
            case BRANDING:
                this.branding = parseJsonToObject(json, BrandingAsset.class);
                break;
            case IF:
                this.ifAsset = parseJsonToObject(json, IFAsset.class);
                break;
            case LOGOUT_ASSET:
                this.logoutPageAsset = parseJsonToObject(json, IFPageAsset.class);
                break;
            // Any other type ends up here, so setJsonAndType does not rebuild an object from
            // the JSON.
            default:
                break;
        }

    }

    /**
     * Column order for queries: the id column first, then the name taken from StringTable, then
     * type.
     */
    public static final String[] COLUMNS = { "_id", StringTable.get(4408), "type" };
    /**
     * Both json and type are declared NOT NULL, so an entity whose serialization produced null
     * cannot be written to this table.
     */
    public static final String SQL_CREATE_BANNER = "create table jsonkeyvalue (_id integer primary key autoincrement, json text not null,type text not null );";

    public static enum JsonKeyValueType {
        BANNER, MENU, TEASER, MESSAGE, BRANDING, IF, LOGOUT_ASSET;

        /**
         * Matches on the exact, case-sensitive constant name, so "MENU" gives MENU while "menu",
         * an unknown name or null all give null instead of the exception that valueOf would throw.
         */
        public static JsonKeyValueType getEnumValue(final String type) {
            for (JsonKeyValueType value : JsonKeyValueType.values()) {
                if (value.name().equals(type)) {
                    return value;
                }
            }
            return null;
        }
    }

    /**
     * The primary key column name, the same as the first entry of COLUMNS and the key in the
     * create statement.
     */
    @Override
    public String getColumnId() {
        return "_id";
    }
}
