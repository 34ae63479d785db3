/*
 * Maps server type strings to Acceptance, Staging or Prod and gives each a display label.
 */
package com.jaldavik.mobile.android.base.app;

public enum ServerType 
{
	Acceptance, Staging, Prod;

	public static ServerType getType(String serverTypeAsString) 
	{
		// Matching is exact and case-sensitive, so null, "acceptance" or any other text falls back
		// to Prod.
		if("ACCEPTANCE".equals(serverTypeAsString))
			return Acceptance;
		else if("STAGING".equals(serverTypeAsString))
			return Staging;
		else
			return Prod;
	}
	
	@Override
	public String toString()
	{
		String string = null;
		
		if(this == Acceptance)
			string = "Acceptance-Server";
		else if(this == Staging)
			string = "Staging-Server";
		else	
			string = "Prod-Server";
		return string;
	}  
};
