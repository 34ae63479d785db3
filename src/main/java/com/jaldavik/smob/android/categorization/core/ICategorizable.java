package com.jaldavik.smob.android.categorization.core;

import com.jaldavik.smob.android.categorization.Category;

/**
 * Implemented by items that carry one category, which can be changed with or without persisting
 * it.
 */
public interface ICategorizable {

	/**
	 * Set given category to the given item.
	 * 
	 * @param c
	 *            category to use
	 * @param writeToDb
	 *            if set <code>true</code> the change will be written to db
	 */
	public void setCategory(final Category c, final boolean writeToDb);

	/**
	 * Get category of the given item
	 * 
	 * @return the category
	 */
	public Category getCategory();
}
