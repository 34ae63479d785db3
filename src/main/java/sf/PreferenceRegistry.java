/*
 * Hands out one shared preference object per key, built on the first get and kept in an EnumMap
 * afterwards; get is synchronized, so two first calls for the same key create only one object.
 */
package sf;

import java.util.EnumMap;
import java.util.Map;

/** The app's preference objects, one per key, made when first asked for. */
public final class PreferenceRegistry {

	public enum Key {
		BRANDING,
		LIFECYCLE_PREF
	}

	private static final PreferenceRegistry INSTANCE = new PreferenceRegistry();

	private final Map<Key, Object> preferences = new EnumMap<>(Key.class);

	private PreferenceRegistry() {
	}

	public static PreferenceRegistry getInstance() {
		return INSTANCE;
	}

	public synchronized Object get(Key key) {
		Object preference = preferences.get(key);
		if (preference == null) {
			switch (key) {
				case BRANDING:
					preference = new BrandingPreference();
					break;
				case LIFECYCLE_PREF:
					preference = new LifecyclePreference();
					break;
			}
			preferences.put(key, preference);
		}
		return preference;
	}
}
