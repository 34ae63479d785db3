package unnamed;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * The card load screens' helper: the app's name and description, kept for the card load (whose
 * engine names its app with them), and amounts in cents shown with two decimals.
 */
public final class ScreenHelper {

	private static String appName;
	private static String appDescription;

	private ScreenHelper() {
	}

	public static void setAppName(final String name) {
		appName = name;
	}

	public static void setAppDescription(final String description) {
		appDescription = description;
	}

	/** "12,34" for 1234 cents in German; an unknown amount can't be formatted. */
	public static String formatAmount(final Long cents, final Locale locale) throws FormatException {
		if (cents == null) {
			throw new FormatException("no amount");
		}
		final NumberFormat format = NumberFormat.getNumberInstance(locale);
		format.setMinimumFractionDigits(2);
		format.setMaximumFractionDigits(2);
		return format.format(BigDecimal.valueOf(cents, 2));
	}
}
