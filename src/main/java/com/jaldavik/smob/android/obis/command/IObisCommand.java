package com.jaldavik.smob.android.obis.command;

import android.os.Handler;

import com.jaldavik.mobile.android.obis.ObisResponse;

/**
 * Defines an interface for an executable OBiS command and associated
 * {@link Handler} implementation.
 * 
 */
public interface IObisCommand {

	/**
	 * Performs the protocol-specific request to the OBiS server and returns the
	 * result. This method should usually not be called directly but via the
	 * {@link ObisRequestAsyncTask}.
	 * 
	 * @return The fetched {@link ObisResponse}.
	 */
	public ObisResponse execute();

	/**
	 * Returns the {@link Handler} implementation that should be used for post
	 * execution actions.
	 * 
	 * @return The {@link Handler} implementation, may be null.
	 */
	public Handler getPostExecuteHandler();
}
