/*
 * Runs an Android InputFilter over a whole string outside any text field.
 */
package com.jaldavik.smob.android.model;

import android.text.InputFilter;
import android.text.SpannedString;

public class FilterUtils {
	
	public static String apply(String text, InputFilter filter) {
		String filteredText = null;
		if (text != null) {
			// The text is offered as if inserted into an empty field. A null result means the
			// filter accepts it unchanged, so the original text is kept; null text returns null.
			CharSequence c = filter.filter(text, 0, text.length(), new SpannedString(""), 0, 0);
			if (c != null) {
				filteredText = c.toString();
			}
		}
		if (filteredText == null) {
			filteredText = text;
		}
		return filteredText;
	}

}
