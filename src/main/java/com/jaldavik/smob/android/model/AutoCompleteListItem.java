package com.jaldavik.smob.android.model;

/**
 * Abstract superclass for the entries of an auto-complete list.
 * 
 */
public abstract class AutoCompleteListItem {

	/**
	 * returns whether this item is a section or an {@link AutoCompleteSuggestion}
	 * @return true if this item is an {@link AutoCompleteSection}
	 */
	public boolean isSection() {
		// Suggestions use this default; only AutoCompleteSection overrides it to return true.
		return false;
	}
}
