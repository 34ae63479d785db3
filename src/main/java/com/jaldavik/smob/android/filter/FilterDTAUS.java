/*
 * Removes each character that is neither in the fixed DTAUS set nor a charMap key, and replaces
 * mapped characters with their mapped text. It works on plain strings and on Android text input,
 * and both filter methods go through normalize. The InputFilter variant also copies the source's
 * spans onto the new text. charMap is filled only by the constructor, and only when extended
 * mappings are requested.
 */
package com.jaldavik.smob.android.filter;

import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.inputmethod.BaseInputConnection;

import java.util.HashMap;
import java.util.Map;

import app.strings.StringTable;

/**
 * Keeps only characters listed in m_AllowedChars or charMap and replaces the mapped ones with mapped text.
 */
public class FilterDTAUS implements InputFilter {
	public Map<Character, CharSequence> charMap = new HashMap<Character, CharSequence>();
	private static final String m_AllowedChars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyzßäüöÄÜÖ':?,- (+.)/&%";
	
	public FilterDTAUS () {
		this(true);
	}
	/**
	 * Passing false adds the extended mappings; the no-argument constructor passes true, so its
	 * charMap stays empty.
	 */
	public FilterDTAUS (boolean noExctendFilter){
		if(!noExctendFilter){
			addExtendedDTAUSFilter();
		}
	}
	/**
	 * adds the extended character mappings
	 */
	private void addExtendedDTAUSFilter() {
		// '&' and '%' are already allowed but get replaced from now on; '*' and '$' pass the
		// filter only because they become map keys.
		charMap.put(Character.valueOf('&'), StringTable.getString(4368));
		charMap.put(Character.valueOf('*'), ".");
		charMap.put(Character.valueOf('$'), ".");
		charMap.put(Character.valueOf('%'), ".");
	}
	
	public String filter(String xi_input) {
		CharSequence normalized = normalize(xi_input);
		return normalized.toString();
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		CharSequence result;
		result = normalize(source);
		if (source instanceof Spanned) {
			Spannable span;

			if (source instanceof SpannableString) {
				span = SpannableString.valueOf(result);
			} else {
				span = SpannableStringBuilder.valueOf(result);
			}

			// Dropped characters can make the result shorter than the source, so the span copy end
			// is capped at the result's length: with the default set, "a*b" with end 3 gives "ab",
			// and the copy ends at 2.
			int dstEnd = Math.min(result.length(), end);

			TextUtils.copySpansFrom((Spanned) source, start, dstEnd,
					null, span, 0);

			// A composing region copied over from the IME is removed, and composing spans are set
			// again on the new text.
			int sStart = BaseInputConnection.getComposingSpanStart(span);
			int sEnd = BaseInputConnection.getComposingSpanEnd(span);
			if (sStart > -1 || sEnd > -1) {
				BaseInputConnection.removeComposingSpans(span);
				BaseInputConnection.setComposingSpans(span);
			}

			return span;
		} else {
			return result;
		}
	}

	private CharSequence normalize(CharSequence source) {
		CharSequence result;
		StringBuilder sb = new StringBuilder();
		int inputLength = source.length();
		for(int i=0;i < inputLength ; i++){
			char encodeThis = source.charAt(i);
			boolean notFilter = m_AllowedChars.indexOf(encodeThis) > -1
					|| charMap.containsKey(Character.valueOf(encodeThis));
			/* check if not to filter */
			if (notFilter) {
				// The map is consulted for chars that are allowed or mapped; with the
				// extended mappings '%' becomes ".".
				CharSequence mapSequence = charMap.get(Character.valueOf(encodeThis));
				if(mapSequence !=null){
					sb.append(mapSequence);
				} else {
					sb.append(encodeThis);
				}
			}
		}
		result = sb;
		return result;
	}
}
