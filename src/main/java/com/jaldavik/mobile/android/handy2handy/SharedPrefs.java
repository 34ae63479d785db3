/*
 * Wraps the app's private SharedPreferences file behind a lazily created singleton, with typed
 * load and store methods and key constants. Stores use apply, which commits asynchronously. A null
 * key is ignored. A null string and an int of zero or less remove the key instead of storing it.
 */
package com.jaldavik.mobile.android.handy2handy;

import android.content.Context;
import android.content.SharedPreferences;

import app.strings.StringTable;

public class SharedPrefs
{
    public static final String KEY_GCM_REG_TOKEN = "KEY_GCM_REG_TOKEN";
	public static final String KEY_GCM_REG_TOKEN_CHANGED = "KEY_GCM_REG_TOKEN_CHANGED";
    public static final String UPDATE_GCM_TOKEN_DATE = "UPDATE_GCM_TOKEN_DATE";
    public static final String FILE_NAME = "h2h.pref";
	public static final String USER_CLICKED_ON_PUSH_NOTIFICATION = "USER_CLICKED_ON_PUSH_NOTIFICATION";
	public static final String UNREAD_KWITT_MESSAGES = "UNREAD_KWITT_MESSAGES";
	public static final String UNREAD_PUSH_MESSAGES = "UNREAD_PUSH_MESSAGES";
	public static final String DID_SHOW_SIMCARD_COPY_DIALOG = "DID_SHOW_SIMCARD_COPY_DIALOG";

	/**
	 * The singleton keeps the Context from the first getInstance call, and contexts passed later
	 * are ignored.
	 */
	private static SharedPrefs instance;
    private Context context;

	public static SharedPrefs getInstance(Context context)
	{
		if (instance==null)
		{
			instance = new SharedPrefs();
			instance.context = context;
		}
		return instance;
	}

	public String load(String key, String defaultValue)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return sharedPreferences.getString(key, defaultValue);
	}

	public boolean load(String key, boolean defaultValue)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(key, defaultValue);
	}

	public int load(String key, int defaultValue)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(StringTable.get(4802), Context.MODE_PRIVATE);
		return sharedPreferences.getInt(key, defaultValue);
	}

	public void store(String key, String value)
	{
		if (key == null)
			return;

		SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		// Storing null deletes the key, so a later load(key, default) returns the default.
		if (value!=null)
		{
			editor.putString(key, value);
		}
		else
		{
			editor.remove(key);
		}

		editor.apply();
	}

	public void storeInt(String key, int value)
	{
		if (key == null)
			return;

		SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		// Values of zero or less remove the key. Example: storeInt(UNREAD_PUSH_MESSAGES, 0)
		// deletes the entry and does not store 0.
		if (value > 0)
		{
			editor.putInt(key, value);
		}
		else
		{
			editor.remove(key);
		}

		editor.apply();
	}

	public void store(String key, boolean value)
	{
		if (key == null)
			return;

		SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.putBoolean(key, value);

		editor.apply();
	}
}
