/*
 * Typed key-value storage in which each Key bundles a name, a default value and a value class.
 */
package com.jaldavik.mobile.android.base.data;

public interface IKeyValueStorage
{

	public static class Key<T>
	{

		private final String key;
		private final T defValue;
		private final Class<T> type;

		public Key(String key, T defValue, Class<T> type) throws IllegalArgumentException
		{

			// A class passes when one of Boolean, Integer, Long, Float, String or byte[] is
			// assignable to it, so Object passes too; a null class throws.
			if (type == null || (
					!type.isAssignableFrom(Boolean.class) &&
					!type.isAssignableFrom(Integer.class) &&
					!type.isAssignableFrom(Long.class) &&
					!type.isAssignableFrom(Float.class) &&
					!type.isAssignableFrom(String.class) &&
					!type.isAssignableFrom(byte[].class)))
			{
				throw new IllegalArgumentException();
			}

			this.key = key;
			this.defValue = defValue;
			this.type = type;
		}

		public String getKey()
		{
			return key;
		}

		public T getDefValue()
		{
			return defValue;
		}

		public Class<T> getType()
		{
			return type;
		}
	}

	public <T> T get(Key<T> key);

	public <T> void put(Key<T> key, T value);

	public boolean contains(Key key);

	public void delete(Key key);

}
