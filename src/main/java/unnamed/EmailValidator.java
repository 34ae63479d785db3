package unnamed;

import android.util.Patterns;

/**
 * Checks a mail address the user typed.
 */
public final class EmailValidator {

	private EmailValidator() {
	}

	public static boolean isValid(final String address) {
		return address != null && Patterns.EMAIL_ADDRESS.matcher(address.trim()).matches();
	}
}
