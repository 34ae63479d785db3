package com.jaldavik.mobile.android.base.data;

import com.jaldavik.mobile.android.commons.logging.LogUtils;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import android.database.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

/**
 * Key-value store backed by the app database.
 */
public class DefaultKeyValueDbAdapter extends AbstractStarMoneyDbAdapter implements DbListener {

    /**
     * Every typed value is stored as a byte array under a string key. Save methods return false,
     * and load methods return their fallback, when no database is open or after an SQL error has
     * been passed to handleSQLException.
     */
    private static DefaultKeyValueDbAdapter instance;

    private static final String TAG = LogUtils.getLogTag(DefaultKeyValueDbAdapter.class);

    public static final String IPT_RESPONSE = "IPT_RESPONSE";
    /**
     * The NTP offset is stored under this key as decimal text.
     */
    public static final String KEY_NTP_TIME_OFFSET = "NTP_OFFSET";

    private boolean hasDbAdapter = false;

    /**
     * Synchronized lazy creation, so concurrent first calls share one object.
     */
    public static synchronized DefaultKeyValueDbAdapter getInstance() {
        if (instance == null) {
            instance = new DefaultKeyValueDbAdapter();
        }
        return instance;
    }

    /**
     * Registers the shared instance as a listener only once; adapters passed in later calls are
     * not registered.
     */
    public static DefaultKeyValueDbAdapter createAdapter(final IDbAdapter dbAdapter)
            throws SFSQLiteException {
        if (instance == null) {
            instance = new DefaultKeyValueDbAdapter();
        }
        if (!instance.hasDbAdapter) {
            dbAdapter.addDBListener(instance);
            instance.hasDbAdapter = true;
        }
        return instance;
    }

    /**
     * Called when database is created.
     * 
     * @param db the database object.
     * @throws SFSQLiteException if a database error occurs.
     */
    @Override
    protected void onDatabaseCreate(final SQLiteDatabase db) throws SFSQLiteException {
        KeyValueTable.onCreate(db);
    }

    /**
     * Called when database version has been upgraded.
     * 
     * @param db the database object.
     * @throws SFSQLiteException if a database error occurs.
     */
    @Override
    protected void onDatabaseUpgrade(final SQLiteDatabase db, final int oldVersion,
            final int newVersion) throws SFSQLiteException {
        try {
            KeyValueTable.onUpgrade(db, oldVersion, newVersion);
        } catch (final SQLException exception) {
            this.handleSQLException(exception);
        }
    }

    /**
     * saves a value with the given key into the data store as byte array
     * 
     * @param key key to save the value
     * @param value byte[] value to be saved
     * @return success
     * @throws SFSQLiteException if a database error occurs.
     */
    public boolean saveByteArrayValue(final String key, final byte[] value)
            throws SFSQLiteException {
        try {
            if (this.getDatabase() != null) {
                return KeyValueTable.saveValue(this.getDatabase(), key, value);
            }
        } catch (final SQLException exception) {
            this.handleSQLException(exception);
        }
        return false;
    }

    /**
     * saves a value with the given key into the data store as string
     * 
     * @param name
     * @param value
     * @return success
     * @throws SFSQLiteException if a database error occurs.
     */
    public boolean saveStringValue(final String name, final String value) throws SFSQLiteException {
        try {
            if (this.getDatabase() != null) {
                // The string is encoded with the platform default charset via getBytes(). A null
                // value throws NullPointerException.
                return KeyValueTable.saveValue(this.getDatabase(), name, value.getBytes());
            }
        } catch (final SQLException exception) {
            this.handleSQLException(exception);
        }
        return false;
    }

    /**
     * saves a value with the given key into the data store as int
     * 
     * @param name
     * @param value
     * @return success
     * @throws SFSQLiteException if a database error occurs.
     */
    public boolean saveIntValue(final String name, final int value) throws SFSQLiteException {
        try {
            if (this.getDatabase() != null) {
                // Stored as four big-endian bytes; for example, 1 is stored as 00 00 00 01.
                final byte[] bytes = ByteBuffer.allocate(Integer.SIZE / 8).putInt(value).array();
                return KeyValueTable.saveValue(this.getDatabase(), name, bytes);
            }
        } catch (final SQLException exception) {
            this.handleSQLException(exception);
        }
        return false;
    }

    /**
     * saves a value with the given key into the data store as long
     * 
     * @param name
     * @param value
     * @return success
     * @throws SFSQLiteException if a database error occurs.
     */
    public boolean saveLongValue(final String name, final long value) throws SFSQLiteException {
        try {
            if (this.getDatabase() != null) {
                // Stored as eight big-endian bytes.
                final byte[] bytes = ByteBuffer.allocate(Long.SIZE / 8).putLong(value).array();
                return KeyValueTable.saveValue(this.getDatabase(), name, bytes);
            }
        } catch (final SQLException exception) {
            this.handleSQLException(exception);
        }
        return false;
    }

    /**
     * saves a value with the given key into the data store as boolean
     * 
     * @param name
     * @param value
     * @return success
     * @throws SFSQLiteException if a database error occurs.
     */
    public boolean saveBooleanValue(final String name, final boolean value)
            throws SFSQLiteException {
        try {
            if (this.getDatabase() != null) {
                // A boolean is stored as a four-byte int, 1 or 0, so the boolean loaders can read
                // it back through loadIntValue.
                final int intVal = value ? 1 : 0;
                final byte[] bytes = ByteBuffer.allocate(Integer.SIZE / 8).putInt(intVal).array();
                return KeyValueTable.saveValue(this.getDatabase(), name, bytes);
            }
        } catch (final SQLException exception) {
            this.handleSQLException(exception);
        }
        return false;
    }

    /**
     * saves a value with the given key into the data store as float
     * 
     * @param name
     * @param value
     * @return success
     * @throws SFSQLiteException if a database error occurs.
     */
    public boolean saveFloatValue(final String name, final Float value) throws SFSQLiteException {
        try {
            if (this.getDatabase() != null) {
                // value is unboxed here, so null throws NullPointerException. It is stored as four
                // big-endian bytes.
                final byte[] bytes = ByteBuffer.allocate(Float.SIZE / 8).putFloat(value).array();
                return KeyValueTable.saveValue(this.getDatabase(), name, bytes);
            }
        } catch (final SQLException exception) {
            this.handleSQLException(exception);
        }
        return false;
    }

    /**
     * loads a string value with the given key, this is either returned or null
     * 
     * @param name
     * @return string value or null
     * @throws SFSQLiteException if a database error occurs.
     */
    public String loadStringValue(final String name) throws SFSQLiteException {
        try {
            if (this.getDatabase() != null) {
                return KeyValueTable.loadStringValue(this.getDatabase(), name);
            }
        } catch (final SQLException exception) {
            this.handleSQLException(exception);
        }
        return null;
    }

    /**
     * loads a string value with the given key, this is either returned or a default value
     * 
     * @param key
     * @param defValue default value to be returned if system is not successful
     * @return string value or the default value
     * @throws SFSQLiteException if a database error occurs.
     */
    public String loadStringValue(final String key, final String defValue)
            throws SFSQLiteException {
        try {
            String value = null;

            if (this.getDatabase() != null) {
                value = KeyValueTable.loadStringValue(this.getDatabase(), key);
            }

            if (value != null) {
                return value;
            }
        } catch (final SQLException exception) {
            this.handleSQLException(exception);
        }
        return defValue;
    }

    /**
     * loads a int value with the given key, this is either returned or -1
     * 
     * @param name
     * @return int value or -1
     * @throws SFSQLiteException if a database error occurs.
     */
    public int loadIntValue(final String name) throws SFSQLiteException {
        try {
            // -1 means both "not found" and "no database open", so a stored -1 cannot be told
            // apart from a missing key.
            int value = -1;

            if (this.getDatabase() != null) {
                value = KeyValueTable.loadIntValue(this.getDatabase(), name);
            }
            return value;
        } catch (final SQLException exception) {
            this.handleSQLException(exception);
        }
        return -1;
    }

    /**
     * loads a int value with the given key, this is either returned or a default value
     * 
     * @param key
     * @param defValue default value to be returned if system is not successful
     * @return int value or the default value
     * @throws SFSQLiteException if a database error occurs.
     */
    public int loadIntValue(final String key, final int defValue) throws SFSQLiteException {
        try {
            int value = -1;

            if (this.getDatabase() != null) {
                value = KeyValueTable.loadIntValue(this.getDatabase(), key);
            }

            // Any negative stored value falls back to defValue, not only -1; a stored -5 returns
            // defValue.
            if (value > -1) {
                return value;
            }
        } catch (final SQLException exception) {
            this.handleSQLException(exception);
        }
        return defValue;
    }

    /**
     * loads a long value with the given key, this is either returned or -1
     * 
     * @param name
     * @return long value or -1
     * @throws SFSQLiteException if a database error occurs.
     */
    public long loadLongValue(final String name) throws SFSQLiteException {
        try {
            long value = -1;

            if (this.getDatabase() != null) {
                value = KeyValueTable.loadLongValue(this.getDatabase(), name);
            }
            return value;
        } catch (final SQLException exception) {
            this.handleSQLException(exception);
        }
        return -1;
    }

    /**
     * loads a long value with the given key, this is either returned or a default value
     * 
     * @param key
     * @param defValue default value to be returned if system is not successful
     * @return long value or the default value
     * @throws SFSQLiteException if a database error occurs.
     */
    public long loadLongValue(final String key, final long defValue) throws SFSQLiteException {
        try {
            long value = -1;

            if (this.getDatabase() != null) {
                value = KeyValueTable.loadLongValue(this.getDatabase(), key);
            }

            // As with ints, any negative stored long falls back to defValue.
            if (value > -1) {
                return value;
            }
        } catch (final SQLException exception) {
            this.handleSQLException(exception);
        }
        return defValue;
    }

    /**
     * loads a boolean value with the given name, this is either returned or if not existing
     * returned as false.
     * 
     * @param name
     * @return boolean
     * @throws SFSQLiteException if a database error occurs.
     */
    public boolean loadBooleanValue(final String name) throws SFSQLiteException {
        // A missing key or an absent database leaves -1, which reads as false. Any positive stored
        // int reads as true.
        int value = -1;

        try {
            if (this.getDatabase() != null) {
                value = KeyValueTable.loadIntValue(this.getDatabase(), name);
            }
        } catch (final SQLException exception) {
            this.handleSQLException(exception);
        }

        return value > 0;
    }

    /**
     * loads a boolean value with the given key, this is either returned or a default value
     * 
     * @param key
     * @param defValue default value to be returned if system is not successful
     * @return boolean value or the default value
     * @throws SFSQLiteException if a database error occurs.
     */
    public boolean loadBooleanValue(final String key, final boolean defValue)
            throws SFSQLiteException {
        try {
            int value = -1;

            if (this.getDatabase() != null) {
                value = KeyValueTable.loadIntValue(this.getDatabase(), key);
            }

            // A stored 0 gives false and a positive value gives true; a negative value or a
            // missing key falls back to defValue.
            if (value > -1) {
                return value > 0;
            }
        } catch (final SQLException exception) {
            this.handleSQLException(exception);
        }

        return defValue;
    }

    /**
     * loads a boolean value with the given key, this is either returned or a default value Throws
     * no {@link SFSQLiteException} when something fails
     * 
     * @param key
     * @param defValue default value to be returned if system is not successful
     * @return boolean value or the default value
     */
    public boolean loadBooleanValueIgnoreException(final String key, final boolean defValue) {
        try {
            // An SFSQLiteException raised while loading is turned into defValue instead of
            // reaching the caller.
            return this.loadBooleanValue(key, defValue);
        } catch (final SFSQLiteException exception) {
            return defValue;
        }
    }

    /**
     * loads a byte[] value with the given key, this is either returned or null
     * 
     * @param name
     * @return byte array or null
     * @throws SFSQLiteException if a database error occurs.
     */
    public byte[] loadByteArrayValue(final String name) throws SFSQLiteException {
        byte[] valueBytes = null;

        try {
            if (this.getDatabase() != null) {
                valueBytes = KeyValueTable.loadByteArrayValue(this.getDatabase(), name);
            }
        } catch (final SQLException exception) {
            this.handleSQLException(exception);
        }

        return valueBytes;
    }

    /**
     * loads a byte[] value with the given key, this is either returned or a default value
     * 
     * @param key
     * @param defValue default value to be returned if system is not successful
     * @return byte array or the default value
     * @throws SFSQLiteException if a database error occurs.
     */
    public byte[] loadByteArrayValue(final String key, final byte[] defValue)
            throws SFSQLiteException {
        byte[] value = null;

        try {
            if (this.getDatabase() != null) {
                value = KeyValueTable.loadByteArrayValue(this.getDatabase(), key);
            }
        } catch (final SQLException exception) {
            this.handleSQLException(exception);
        }

        // A missing key, an absent database or a handled SQL error all lead to defValue.
        if (value != null) {
            return value;
        }
        return defValue;
    }

    /**
     * deletes an entry with the give name
     * 
     * @param name
     * @return delete count
     * @throws SFSQLiteException if a database error occurs.
     */
    public int deleteValue(final String name) throws SFSQLiteException {
        try {
            // -1 means no database was open; otherwise the count comes from KeyValueTable.
            int deleteCount = -1;

            if (this.getDatabase() != null) {
                deleteCount = KeyValueTable.deleteValue(this.getDatabase(), name);
            }

            return deleteCount;
        } catch (final SQLException exception) {
            this.handleSQLException(exception);
        }
        return -1;
    }

    /**
     * deletes all values
     * 
     * @throws SFSQLiteException if a database error occurs.
     */
    public void deleteAllValues() throws SFSQLiteException {
        try {
            if (this.getDatabase() != null) {
                KeyValueTable.deleteAll(this.getDatabase());
            }
        } catch (final SQLException exception) {
            this.handleSQLException(exception);
        }
    }

    /**
     * save the offset between the server side time and the device time.
     * 
     * @param ntpOffset offset to be saved.
     * @throws SFSQLiteException if a database error occurs.
     */
    public void saveNtpOffset(final long ntpOffset) throws SFSQLiteException {
        try {
            // The offset is stored as decimal text; for example, 1500 becomes "1500" and is read
            // back with Long.valueOf.
            this.saveStringValue(KEY_NTP_TIME_OFFSET, String.valueOf(ntpOffset));
        } catch (final SQLException exception) {
            this.handleSQLException(exception);
        }
    }

    /**
     * load the offset between the server side time and the device time.
     * 
     * @throws SFSQLiteException if a database error occurs.
     * @return the offset between the current time on the device and on the server, or 0.
     */
    public long loadNtpOffset() throws SFSQLiteException {
        try {
            // The key is taken from the string table. A missing value defaults to "0", and text
            // that is not a valid long also gives 0.
            final String offset = this.loadStringValue(StringTable.get(5659), "0");

            return Long.valueOf(offset);
        } catch (final NumberFormatException numberFormatException) {
            return 0;
        } catch (final SQLException exception) {
            this.handleSQLException(exception);
        }

        return 0;
    }

    /**
     * Loads all values that match a key substring.
     * 
     * @param substring
     * @see KeyValueTable#loadValuesForKeySubstring(SQLiteDatabase, String)
     * @return Map of keys and values or null if an error occurred
     * @throws SFSQLiteException if a database error occurs.
     */
    public Map<String, String> loadContentForSubstring(final String substring)
            throws SFSQLiteException {
        try {
            // Returns null after an SQL error has been handed to handleSQLException.
            return KeyValueTable.loadValuesForKeySubstring(this.getDatabase(), substring);
        } catch (final SQLException exception) {
            this.handleSQLException(exception);
        }

        return null;
    }

    /**
     * deletes the entries with the given names
     * 
     * @param names
     * @return true, if all names could be deleted. If names is empty true will be returned.
     * @throws SFSQLiteException if a database error occurs.
     */
    public boolean deleteValues(final List<String> names) throws SFSQLiteException {
        boolean success = true;

        try {
            // The loop continues after a failed delete, and any single -1 makes the result false.
            // An empty list returns true, and a null list throws NullPointerException.
            for (final String name : names) {
                int deleteCount = -1;
                deleteCount = this.deleteValue(name);
                success &= deleteCount > -1;
            }

        } catch (final SQLException exception) {
            this.handleSQLException(exception);
        }

        return success;
    }

}
