package com.jaldavik.smob.android.api;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;

/**
 * API des UcaServiceConnectors, um HBCI-Signaturen zu erzeugen.
 * 
 */
public interface IUcaServiceConnector
{

	/**
	 * Erzeugt eine HBCI-Signatur.
	 * 
	 * @param blz
	 *            BLZ des Instituts, fuer das signiert werden soll
	 * @param benutzerkennung
	 *            Benutzerkennung fuer die signiert werden soll
	 * @param challenge_b64
	 *            challenge, mit der signiert werden soll
	 * @param pin
	 *            PIN, mit der signiert werden soll
	 * @return gesuchte HBCI-Signatur
	 * @throws SFSQLiteException bei Datenbankfehlern
	 */
	public String getSilentLoginSignature(final String blz,
			final String benutzerkennung, final String challenge_b64,
			char[] pin) throws SFSQLiteException;
}
