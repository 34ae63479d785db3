package com.jaldavik.smob.android.filter;

import android.text.InputFilter;
import android.text.Spanned;

import app.strings.StringTable;

/**
 * Input filter for BIC entry; the allowed set is read from the string table, and ALLOWED_CHARS is
 * not consulted.
 */
public class BicInputFiter implements InputFilter {
	
	private static final String ALLOWED_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// A null or empty source returns null, which accepts the change as typed.
		if (source == null || source.length() < 1) {
            return null;
        }
		String charR = StringTable.getString(17107);
		// inserting string
		if(dest == null || dest.length() == 0)
		{
			StringBuilder sb = new StringBuilder();
			for (int i = start; i < end; i++) {
				char ch = source.charAt(i);
				// The index is the source index, so only chars before index 6 are checked; from
				// index 6 on, every char is appended unchanged.
				if (charR.contains(String.valueOf(ch)) && i <6) {
					sb.append(ch);
				} else if(i >= 6){
					sb.append(ch);
				}
			}
			return sb.toString();
		}
		else
		{
			// With text already present, each source char is kept only if it is allowed or its
			// position, counted from the end of the edit, is 6 or later.
			StringBuilder sb = new StringBuilder();
			for (int i = start; i < end; i++) {
				String c = String.valueOf(source.charAt(i));
				if (charR.contains(c) || dend + (i - start) >= 6 ) {
					sb.append(c);
				}
			}
			return sb.toString();
		}
	}
}
