/*
 * Parses status strings exactly; unknown or null text yields null, which callers must handle.
 */
package com.jaldavik.mobile.android.base.app;

public enum Status 
{
	CHANGED, NOT_CHANGED, REMOVED;
	
	public static Status getStatus(String statusAsString) 
	{
		if("CHANGED".equals(statusAsString))
			return CHANGED;
		else if("NOT_CHANGED".equals(statusAsString))
			return NOT_CHANGED;	
		else if("REMOVED".equals(statusAsString))
			return REMOVED;	
		else
			return null;
	}
}
