package com.jaldavik.smob.android.model;

/**
 * Section header of an auto-complete list.
 * 
 */
public class AutoCompleteSection extends AutoCompleteListItem {

	/**
	 * Set only in the constructor and has no setter, so a section's type never changes.
	 */
	private boolean umsatz;

	/**
	 * Initializes a new Autocomplete Section.
	 *
	 * @param umsatz
	 *            True, if section contains {@link Umsatz} objects.
	 */
	public AutoCompleteSection(final boolean umsatz) {
		this.umsatz = umsatz;
	}

	/**
	 * Check if this section contains {@link Umsatz} Objects.
	 *
	 * @return true, if this section contains Umsatz Objects
	 */
	public boolean isTypeUmsatz() {
		return this.umsatz;
	}

	
	@Override
	public boolean isSection() {
		// Lets callers tell header rows from suggestions without a type check.
		return true;
	}
}
