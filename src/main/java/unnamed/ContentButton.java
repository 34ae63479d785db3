package unnamed;

import java.util.Map;

/**
 * An action button of a content page: its kind (a {@link ButtonType} constant) and its data
 * (label, title, text, number, info, url, ...).
 */
public class ContentButton {

	public int type;
	public Map<String, String> data;
}
