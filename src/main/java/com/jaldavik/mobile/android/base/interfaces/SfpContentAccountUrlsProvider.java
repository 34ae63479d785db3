package com.jaldavik.mobile.android.base.interfaces;

import com.jaldavik.mobile.android.base.app.AccountUrls;

import java.util.List;

/**
 * Implementors provide account urls.
 *
 */
public interface SfpContentAccountUrlsProvider {
	
	/**
	 * Implementer provide a list of url-objects.
	 */
	List<AccountUrls> getAccountUrls();
}
