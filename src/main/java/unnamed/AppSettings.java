package unnamed;

/**
 * What the user has set, as the older smob screens read it.
 */
public class AppSettings {

	/** A PIN has been saved before. */
	public boolean pinSaved = false;

	/** The debug-only functions (the photo screen's save-to-all button); off in this build. */
	public static boolean debugFeature = false;
}
