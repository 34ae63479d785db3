package com.jaldavik.smob.android.alarm.response;

/**
 * Liefert alle ggf. unterstützen Kommunikationskanäle:
 * 
 * MEDIAL, ELEKTRON, TELEKOM, INVALID
 *
 */
public enum SupportedChannel {
	/**
	 * Medial
	 */
	MEDIAL,
	/**
	 * Elektron
	 */
	ELEKTRON,
	/**
	 * Telekom
	 */
	TELEKOM,
	/**
	 * Ungültig
	 */
	INVALID;

	/**
	 * Liefert an Hand eines Strings zurück, welcher Alarmkanal damit gemeint ist.
	 * 
	 * @param channel Der Name des Alarmkanals.
	 * @return Der passende Kanal, <code>INVALID</code>, wenn keiner passt.
	 */
	public static SupportedChannel get(String channel) {
		// Exact, case-sensitive match on the constant names. Null, "medial" or any other text
		// yields INVALID, never null.
		if ("MEDIAL".equals(channel)) {
			return MEDIAL;
		} else if ("ELEKTRON".equals(channel)) {
			return ELEKTRON;
		} else if ("TELEKOM".equals(channel)) {
			return TELEKOM;
		}
		
		return INVALID;
	}
}
