package com.jaldavik.smob.android.api;

/**
 * Interface um eine Instanz vom IUcaServiceConnector zu bekommen.
 * 
 */
public interface IUcaServiceConnectorProvider
{
	/** Liefert eine Instanz von IUcaServiceConnector. */
	public IUcaServiceConnector getUcaServiceConnector();
}
