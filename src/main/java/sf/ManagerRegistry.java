package sf;

/** The app's managers by kind, as the older screens look them up. */
public final class ManagerRegistry {

	public enum Type {
		BRANDING
	}

	private static final ManagerRegistry INSTANCE = new ManagerRegistry();

	private final BrandingManager brandingManager = new BrandingManager();

	private ManagerRegistry() {
	}

	public static ManagerRegistry getInstance() {
		return INSTANCE;
	}

	public Object getManager(Type type) {
		switch (type) {
		case BRANDING:
			return brandingManager;
		default:
			throw new IllegalArgumentException(String.valueOf(type));
		}
	}
}
