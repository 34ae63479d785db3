package com.jaldavik.mobile.android.base.interfaces;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;

/**
 * Interface to define the brandingChanged() method which will
 * be called in case of a change of the branding.
 * 
 */
public interface IBrandingChangeObserver {

	/**
	 * Implementations may throw SFSQLiteException, so callers that notify observers must handle
	 * it.
	 */
	public void brandingChanged() throws SFSQLiteException;
	
}
