package unnamed;

import com.jaldavik.smob.android.model.Benutzer;

import java.util.Map;
import java.util.Set;

/**
 * Writes the errors of each login as a block: the login's label and name, then each error's code
 * and text on a line.
 */
public final class ErrorFormatter {

	private ErrorFormatter() {
	}

	public static void appendErrors(StringBuffer sb, Map<Benutzer, Set<ErrorInfo>> errors, String loginLabel) {
		for (Map.Entry<Benutzer, Set<ErrorInfo>> entry : errors.entrySet()) {
			com.jaldavik.hbci.model.Benutzer login = entry.getKey().getHbciBenutzer();
			sb.append(loginLabel).append(": ").append(login == null ? "" : login.benutzerKennung).append('\n');
			for (ErrorInfo error : entry.getValue()) {
				sb.append(error.code).append(": ").append(error.message).append('\n');
			}
			sb.append('\n');
		}
	}
}
