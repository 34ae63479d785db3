package sf;

import android.content.Context;

/**
 * The maker's own logo and imprint text that a build of the app may carry: the names of a
 * drawable and of a text resource, given by the string resources {@code custom_logo} and
 * {@code custom_copyright}. A build without them has no custom branding.
 */
public class CustomBranding {

	private final String customLogo;
	private final String customCopyright;

	public CustomBranding(Context context) {
		this.customLogo = stringResource(context, "custom_logo");
		this.customCopyright = stringResource(context, "custom_copyright");
	}

	private static String stringResource(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		return id == 0 ? null : context.getString(id);
	}

	public boolean hasCustomLogo() {
		return customLogo != null && !customLogo.isEmpty();
	}

	/** The drawable's resource name. */
	public String getCustomLogo() {
		return customLogo;
	}

	public boolean hasCustomCopyright() {
		return customCopyright != null && !customCopyright.isEmpty();
	}

	/** The text resource's name. */
	public String getCustomCopyright() {
		return customCopyright;
	}
}
