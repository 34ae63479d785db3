package com.jaldavik.smob.android.alarm.response;

import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.alarm.request.GetInstituteInformationRequest;

import java.util.HashSet;
import java.util.Set;

/**
 * 
 * Antwort auf den Request zum Erhalten alarmbezogener, institutsabhängiger Informationen.
 *
 */
public class GetInstituteInformationResponse extends Response {
	/**
	 * Set held in memory. Adding a channel twice keeps one entry, while its stored flag is simply
	 * written as true again.
	 */
	private Set<SupportedChannel> supportedChannels = new HashSet<SupportedChannel>();
		
	/**
	 * Liefert alle unterstützen Kommunikationskanäle.
	 * 
	 * @return Die Kommunikationskanäle
	 */
	public Set<SupportedChannel> getSupportedChannels() {
		return supportedChannels;
	}

	/**
	 * Liefert den Bankcode
	 * @return Der Bankcode, welcher in der Anfrage übergeben wurde.
	 */
	public String getRequestedBankcode() {
		// Null when no request is attached or the request is of another type.
		if (getCorrespondingRequest() != null && getCorrespondingRequest() instanceof GetInstituteInformationRequest) {			
			return ((GetInstituteInformationRequest) getCorrespondingRequest()).getBankcode();
		}
		return null;
	}
	
	/**
	 * Setzt die gespeicherten Flags aller bekannten Kanäle auf "false".
	 */
	public void resetAllSupportedChannels() {
		try {
			// Keys are the enum constant names, the same keys addSupportedChannel writes via
			// toString(). INVALID is not reset, and the in-memory set is left unchanged.
			DefaultKeyValueDbAdapter.getInstance().saveBooleanValue(SupportedChannel.MEDIAL.name(), false);
			DefaultKeyValueDbAdapter.getInstance().saveBooleanValue(SupportedChannel.ELEKTRON.name(), false);
			DefaultKeyValueDbAdapter.getInstance().saveBooleanValue(SupportedChannel.TELEKOM.name(), false);
		} catch (SFSQLiteException e) {}
	}
	
	/**
	 * Fügt einen Kanal hinzu und speichert sein Flag als "true".
	 * @param supportedChannel - Der hinzuzufügende Kanal.
	 */

	public void addSupportedChannel(SupportedChannel supportedChannel) {
		supportedChannels.add(supportedChannel);
		// A failing database write is ignored; the channel stays in the set even when its flag was
		// not stored.
		try {
			DefaultKeyValueDbAdapter.getInstance().saveBooleanValue(supportedChannel.toString(), true);
		} catch (SFSQLiteException e) {}
	}
	
	/**
	 * Stellt fest, ob der Push-Kanal (MEDIAL) unterstützt wird.
	 * @return <code>true</code>, wenn ja, <code>false</code>, wenn nein.
	 */
	
	public boolean supportsPushChannel() {
		// Only MEDIAL counts as push; ELEKTRON and TELEKOM do not.
		return supportedChannels.contains(SupportedChannel.MEDIAL);
	}
}
