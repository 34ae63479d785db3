/*
 * Holds the fingerprints known for one host, together with that host, the time of the last sync
 * and a hash the server returns. It also builds such a holder from the decrypted JSON reply of the
 * fingerprint server. The manager stores and reads these holders per host and compares their
 * fingerprint lists.
 */
package com.jaldavik.mobile.android.base.sslfingerprint;

import com.jaldavik.mobile.android.commons.logging.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class SSLFingerprintContainer {

	private static final String TAG = LogUtils.getLogTag(SSLFingerprintContainer.class);

	private static final String KEY_FINGERPRINTS = "fingerprints";

	private static final String KEY_HASH = "hash";

	/**
	 * Starts as an empty list; setFingerprints replaces the reference with whatever it is given,
	 * including null.
	 */
	private List<String> fingerprints = new ArrayList<>();

    private String url;

	/**
	 * Milliseconds from getTimestamp, set when a reply is parsed or pins are saved; the manager's
	 * isSameDay compares only its calendar day.
	 */
	private long date;

	/**
	 * Taken from the server reply and sent back with the next request for this host; 0 when the
	 * reply had none.
	 */
	private long hash;

	public List<String> getFingerprints() {
		return fingerprints;
	}

	public void setFingerprints( List<String> fingerprints ) {
		this.fingerprints = fingerprints;
	}

	public long getDate() {
		return date;
	}

	public void setDate( long date ) {
		this.date = date;
	}

    public String getUrl() {
        return url;
    }

    public void setUrl( String url ) {
        this.url = url;
    }

    public long getHash() {
		return hash;
	}

	public void setHash( long hash ) {
		this.hash = hash;
	}

	/**
	 * Returns null for a null object or when any JSON access throws. The fingerprints sit under a
	 * key looked up from StringTable, as an object mapping host names to string arrays. Each entry
	 * overwrites url (lower-cased), date and list, so the container ends up with the entry visited
	 * last. Without that key, the container keeps its empty list and hash 0 unless the reply has a
	 * hash.
	 */
	public static SSLFingerprintContainer parseFrom( JSONObject object ) {
		String objectKey = StringTable.get( 12437 );
		if (object == null) return null;

		SSLFingerprintContainer container = new SSLFingerprintContainer();

		try {
			if ( object.has( KEY_HASH ) )  {
				container.hash = object.getLong( KEY_HASH );
			}

			if ( object.has( objectKey ) ) {
				JSONObject fingerprintsJsonObj = object.getJSONObject( objectKey );

				Iterator keys = fingerprintsJsonObj.keys();
				while( keys.hasNext() ) {
					String key = (String) keys.next();
					JSONArray jsonArray = fingerprintsJsonObj.getJSONArray( key );

					container.setUrl( key.toLowerCase() );
					container.setHash( container.hash );
					container.setDate( getTimestamp() );
					List<String> fingerprintList = new ArrayList<>( jsonArray.length() );

					for ( int i = 0; i < jsonArray.length(); i++ ) {
						fingerprintList.add( jsonArray.getString( i ) );
					}

					container.setFingerprints( fingerprintList );
				}
			}

			return container;
		} catch ( JSONException je ) {
		}

		return null;
	}

	/**
	 * Sets year, month and day from the current date on a second Calendar, while its time-of-day
	 * fields keep the values Calendar.getInstance gave them.
	 */
	public static long getTimestamp() {
		Calendar currentCal = Calendar.getInstance();

		Calendar todayCal = Calendar.getInstance();
		todayCal.set( currentCal.get( Calendar.YEAR ), currentCal
				.get( Calendar.MONTH ), currentCal.get( Calendar.DAY_OF_MONTH ) );

		return todayCal.getTimeInMillis();
	}

    @Override
    public String toString() {
        return "SSLFingerprintContainer{" +
                "url='" + url + '\'' +
                ", fingerprints=" + fingerprints +
                ", date=" + date +
                ", hash=" + hash +
                '}';
    }
}
