/*
 * Checks each newly typed character: A–Z and 0–9 pass, and a–z are upper-cased. A space passes
 * unless the edit goes into text that already begins with a digit. Other characters are deleted,
 * or kept as typed when mAppendInvalid is true. A SpannableStringBuilder copy of the input is made
 * only at the first change, and null is returned when nothing changed. setEnabled(false) turns
 * every check off.
 */
package com.jaldavik.smob.android.filter;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import app.strings.StringTable;

public class IbanInputFilter implements InputFilter {
	private boolean enabled = true;
	private boolean mAppendInvalid = false;

	/**
	 * Applies only to an insertion at the very start; source must then hold at least one char, and
	 * the result counts for every char of that insertion alike.
	 */
	private boolean firstCharacterIsSpace(CharSequence source, int dstart, int dend){
		if(dstart == 0 && dend == 0){
			String reference = StringTable.getString(6694);
			CharSequence firstChar = source.subSequence(0, 1);
			return firstChar.toString().equals(reference);
		}
		return false;
	}
	
	/**
	 * True when the edit is not at position 0 and dest starts with a digit; dend > 0 makes dest
	 * non-empty, so charAt(0) is in range.
	 */
	private boolean isKontonummer(CharSequence dest, int dstart, int dend){
		boolean startNorZero = dstart > 0;
		boolean endNotZero = dend > 0;

		if(startNorZero && endNotZero) {
			return isAllowedNumber(dest.charAt(0));
		}
		return false;
	}
	
	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {

		if (!enabled)
			return null;

		boolean keepOriginal = true;
		// Index into sb of the current char. Before sb exists it is only counted, and it is reset
		// to i - start when sb is created. For example, with "a!B", 'a' gives "A!B"; then '!' is
		// deleted and the index steps back; 'B' then lands at 1, giving "AB".
		int cursorPosition = 0;
		SpannableStringBuilder sb = null;
		// iterate and check all recently entered chars
		for (int i = start; i < end; i++) {
			// i is the index of the current char
			char refactored = source.charAt(i);
			boolean isCurrentCharValid = isAllowedAlphabet(refactored) ||
					isAllowedNumber(refactored)  ||
					isAllowedSpace(refactored, !isKontonummer(dest, dstart, dend));
			boolean preValidationFallsThrough = firstCharacterIsSpace(source, dstart, dend);
			if ( !isCurrentCharValid || preValidationFallsThrough) {
				/*
				 * The builder is created only once, on the first char
				 * that has to be changed.
				 */
				keepOriginal = false;
				if (isAllowedSmallLetter(refactored)) {
					cursorPosition++;
					if (sb == null) {
						sb = new SpannableStringBuilder(source, start, end);
						cursorPosition = i - start;
					}
					// replace and refactor char at currentCursor-Position
					sb.replace(cursorPosition, cursorPosition + 1, String.valueOf(refactored).toUpperCase());
				} else if(!mAppendInvalid) {
					/* remove char, because it is invalid*/
					cursorPosition++;
					if (sb == null) {
						sb = new SpannableStringBuilder(source, start, end);
						cursorPosition = i - start;
					}
					sb.delete(cursorPosition, cursorPosition + 1);
					cursorPosition--;
				} else {
					cursorPosition ++;
				}
			} else {
				cursorPosition ++;
			}
		}
		if (keepOriginal)
			return null;
		else
			return sb;	
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * helpers
	 */
	private boolean isAllowedAlphabet(char ch){
		return 'A' <= ch && ch <= 'Z';		
	}
	private boolean isAllowedNumber(char ch){
		return '0' <= ch && ch <= '9';
	}
	private boolean isAllowedSmallLetter(char ch){
		return 'a' <= ch && ch <= 'z';
	}
	private boolean isAllowedSpace(char ch, boolean allowSpaces){
		return ' ' == ch && allowSpaces;
	}
}
