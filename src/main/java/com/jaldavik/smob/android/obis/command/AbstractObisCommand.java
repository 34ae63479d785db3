package com.jaldavik.smob.android.obis.command;

import android.os.Handler;

import com.jaldavik.mobile.android.obis.ObisClient;

/**
 * Defines an basic implementation for the {@link IObisCommand} interface.
 * Contains a construct that initializes a default {@link Handler} and a
 * {@link ObisClient}.
 * 
 */
public abstract class AbstractObisCommand implements IObisCommand {

	/** Name of the HMAC algorithm */
	private static final String HMAC = "HmacSHA256";
	/** Used encoding */
	private static final String UTF_8 = "UTF-8";

	/** The handler that is able to receive an {@link Message} */
	private Handler handler;
	/** Client which contains all OBiS specific parameters and methods */
	protected ObisClient obisClient;

	/**
	 * Creates a new instance of {@link AbstractObisCommand} and takes all required
	 * arguments.
	 * 
	 * @param handler			{@link Handler} that should be used to post a {@link Message}.
	 * @param appId				The application ID passed to the {@link ObisClient}.
	 * @param serverType		One of the available servers.
	 * @param obisClientIdentifier The identifier passed to the {@link ObisClient}.
	 */
	public AbstractObisCommand(Handler handler, String appId, ObisClient.ServerType serverType,
			ObisClient.ObisClientIdentifier obisClientIdentifier) {
		this.handler = handler;
		// Each command builds its own ObisClient from these arguments, so commands never share a
		// client.
		this.obisClient = new ObisClient(appId, serverType, obisClientIdentifier);
	}

	/**
	 * The handler is returned as given. If it is null, ObisRequestAsyncTask posts no result
	 * message.
	 */
	@Override
	public Handler getPostExecuteHandler() {
		return handler;
	}
}
