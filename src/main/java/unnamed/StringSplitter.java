package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a stored record at a separator character; empty fields, trailing ones too, are kept
 * as "".
 */
public final class StringSplitter {

	private StringSplitter() {
	}

	public static String[] split(final String value, final char separator) {
		final List<String> fields = new ArrayList<>();
		int start = 0;
		for (int i = 0; i < value.length(); i++) {
			if (value.charAt(i) == separator) {
				fields.add(value.substring(start, i));
				start = i + 1;
			}
		}
		fields.add(value.substring(start));
		return fields.toArray(new String[0]);
	}
}
