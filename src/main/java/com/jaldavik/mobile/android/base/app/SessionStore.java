/*
 * Process-wide key-value store reached through one eagerly created instance, holding objects under
 * string keys built by prefix concatenation. get checks the stored value against a requested
 * class. It returns a default when the key is missing or the type does not match.
 */
package com.jaldavik.mobile.android.base.app;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.strings.O;

public class SessionStore
{
	public static final String KEY_PREFIX_PIN = "PIN_";
	public static final String KEY_PREFIX_INVENTORY_REFRESHED = "inventory_refreshed_";
	public static final String KEY_PREFIX_DAUERAUFTRAG_BESTAND = "dauerauftrag_bestand_";
	public static final String KEY_PREFIX_TERMINUEBERWEISUNG_BESTAND = "terminueberweisung_bestand_";
	
	private static SessionStore instance = new SessionStore();
	
	public static SessionStore getInstance()
	{
		return instance;		
	}
	
	private Map<String, Object> keyValueMap = new HashMap<String, Object>();
	
	public void removeValue(String key)
	{
		keyValueMap.remove(key);
	}

	public void removeValue(String keyPrefix, String key)
	{
		// Builds the same key as the prefixed put; for example, PIN_ plus "42" gives PIN_42.
		removeValue(keyPrefix + key);
	}
	
	public void removeValues(String keyPrefix)
	{
		// Removing through the iterator avoids a ConcurrentModificationException during the scan.
		Iterator<String> iterator = keyValueMap.keySet().iterator();
		while (iterator.hasNext())
		{
			if(iterator.next().startsWith(keyPrefix))
				iterator.remove();
		}
	}
	
	
	public <T> void put(String key, T value)
	{
		keyValueMap.put(key, value);
	}
	
	public <T> void put(String keyPrefix, String key, T value)
	{
		put(keyPrefix + key, value);
	}


	@SuppressWarnings("unchecked")	
	public <T> T get(String key, Class<T> type)
	{
		// Looks the key up under a prefix supplied by O.a, with null as the default.
		return (T) get(O.a(18682), key, type, null);
	}

	@SuppressWarnings("unchecked")	
	public <T> T get(String keyPrefix, String key, Class<T> type)
	{
		return (T) get(keyPrefix, key, type, null);
	}

	public <T> T get(String keyPrefix, String key, Class<T> type, T defaultValue)
	{
		if (!keyValueMap.containsKey(keyPrefix + key))
		{
			return defaultValue;
		}
		
		Object candidate = keyValueMap.get(keyPrefix + key);
		
		T result = null;
		try
        {
            // A present key whose value is null casts to null, so null is returned rather than the
            // default.
            result = type.cast(candidate);
        }
        catch (ClassCastException e)
        {
            result = defaultValue;
        }
		
		return result;		
	}

	public void clear()
	{
		keyValueMap.clear();	
	}
	
	protected int getKeyValueMapSize()
	{
		return keyValueMap.size();
	}
}
