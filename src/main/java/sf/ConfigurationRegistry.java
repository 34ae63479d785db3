/*
 * Hands out one shared registry. Its get returns a new BrandingConfiguration on every call,
 * whatever type is passed.
 */
package sf;

/**
 * The app's configurations by their type.
 */
public final class ConfigurationRegistry {

    public enum Type {
        BRANDING
    }

    private static final ConfigurationRegistry INSTANCE = new ConfigurationRegistry();

    private ConfigurationRegistry() {
    }

    public static ConfigurationRegistry getInstance() {
        return INSTANCE;
    }

    public Object get(Type type) {
        return new BrandingConfiguration();
    }
}
