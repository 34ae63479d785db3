package com.jaldavik.mobile.android.base.lib;

import android.os.SystemClock;

import com.jaldavik.mobile.android.commons.logging.LogUtils;

import java.util.Random;

import app.strings.StringTable;

/**
 * Diese Klasse prüft das Datum des Gerätes mit einer Liste von NTP Servern. Die Liste kann ggf. einfach erweitert oder
 * aktualisiert werden.
 *
 *
 */
public class NtpClient {
	private final static String TAG = LogUtils.getLogTag(NtpClient.class);

	public final static int TIMEOUT = 1000;

	String[] ntpServerUrls = {"0.de.pool.ntp.org",
			"1.de.pool.ntp.org",
			StringTable.get(17792),
			"3.de.pool.ntp.org", };

	/** Defaultwert ist false... **/
	private boolean mSuccess = false;
	private long mDiff = 0l;

	/**
	 * Tries up to twice the list length, one randomly picked server per attempt, so a server can
	 * be asked more than once. If every attempt fails, mSuccess and mDiff keep their previous
	 * values.
	 */
	public void fetchActualDiff() {

		SntpClient client = new SntpClient();

		boolean success = false;

		// wir testen doppelt soviele Server, besser wären N...
		int testCount = ntpServerUrls.length * 2;

		int serverCount = ntpServerUrls.length;
		Random random = new Random();

		// Server werden zufällig ausgewählt
		for (int i = 0; i < testCount; i += 1) {

			String url;

			url = ntpServerUrls[random.nextInt(serverCount)];

			success = client.requestTime(url, TIMEOUT);

			if (success) {
				// Advances the NTP time by the elapsed realtime since its reference, then
				// subtracts the wall clock. A positive diff means the device clock is behind.
				mDiff = client.getNtpTime() + SystemClock.elapsedRealtime() - client.getNtpTimeReference() -
						System.currentTimeMillis();
				mSuccess = true;
				break;
			}
		}

	}

	public boolean isSuccess() {
		return mSuccess;
	}

	public void setSuccess(boolean success) {
		mSuccess = success;
	}

	public long getDiff() {
		return mDiff;
	}

	public void setDiff(long diff) {
		mDiff = diff;
	}

}
