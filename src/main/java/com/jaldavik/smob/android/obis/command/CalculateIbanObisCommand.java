package com.jaldavik.smob.android.obis.command;

import android.os.Handler;

import com.jaldavik.mobile.android.obis.ObisClient;
import com.jaldavik.mobile.android.obis.ObisResponse;

/**
 * Represents a concrete implementation of the {@link IObisCommand} interface to
 * fetch data from an OBiS server. This class fetches the IBAN for the given BLZ
 * and Kontonummer.
 * 
 */
public class CalculateIbanObisCommand extends AbstractObisCommand {

	/** The BLZ to use for the request */
	private String blz;
	/** The Kontonummer to use for the request */
	private String ktoNr;

	/**
	 * Creates a new instance of {@link CalculateIbanObisCommand} with the
	 * specified parameters.
	 * 
	 * @param handler			{@link Handler} that should be used to post a
	 *                          {@link Message}.
	 * @param appId				The application ID passed to the {@link ObisClient}.
	 * @param serverType		One of the available servers.
	 * @param obisClientIdentifier The identifier passed to the {@link ObisClient}.
	 * @param blz				The BLZ to use for the request.
	 * @param ktoNr				The Kontonummer to use for the request.
	 */
	public CalculateIbanObisCommand(Handler handler, String appId, ObisClient.ServerType serverType,
			ObisClient.ObisClientIdentifier obisClientIdentifier, String blz, String ktoNr) {
		super(handler, appId, serverType, obisClientIdentifier);

		// BLZ and account number are stored as given and passed unchanged to calculateIban when
		// execute runs.
		this.blz = blz;
		this.ktoNr = ktoNr;
	}

	@Override
	public ObisResponse execute() {
		// Performs the request on the calling thread and returns its response. The interface
		// expects callers to go through ObisRequestAsyncTask.
		return obisClient.calculateIban(blz, ktoNr);
	}
}
