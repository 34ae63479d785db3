package com.jaldavik.smob.android.alarm.response;

/**
 * Liste aller möglichen Alarm-Responsecode mit Errorcode und Nachricht.
 */
public enum ResponseCode {

	/**
	 * Unbekannter Fehler
	 */
	RMUNKNOWN(-1, "Unbekannter Fehler"),
	/**
	 * kein Fehler
	 */
	RM0000(0, "OK"),

	/**
	 * DeviceId aktualisieren
	 */
	RM1000(1000, "DeviceId aktualiseren."),
	/**
	 * Unbekannter Fehler
	 */
	RM9000(9000, "Unbekannter Fehler"),
	
	/**
	 * Protokollversion wird nicht unterstuetzt
	 */
	RM9001(9001, "Protokollversion nicht unterstützt"),
	
	/**
	 * Blz nicht unterstützt
	 */
	RM9002(9002, "BLZ nicht unterstützt"),

	/**
	 * BIC nicht unterstützt
	 */
	RM9003(9003, "BIC nicht unterstützt"),

	/**
	 * Login nicht erfolgreich
	 */
	RM9004(9004, "Login nicht erfolgreich"),
	
	/**
	 * AppId nicht bekannt
	 */
	RM9005(9005, "App-ID nicht bekannt"),
	
	/**
	 * DeviceId nicht bekannt
	 */
	RM9006(9006, "Device-ID nicht bekannt"),
	
	/**
	 * DeviceType nicht bekannt
	 */
	@Deprecated
	RM9007(9007, "Device-Typ nicht bekannt"),
	
	/**
	 * OS-Version nicht bekannt
	 */
	RM9008(9008, "OS-Version nicht bekannt"),

	/**
	 * Kanal-Token nicht vorhanden
	 */
	RM9009(9009, "Kanal-Token nicht vorhanden"),

	/**
	 * Message-ID nicht bekannt
	 */
	RM9010(9010, "Nachrichten-ID nicht bekannt"),
	
	/**
	 * Fehlerhafter Nachrichtenaufbau
	 */
	RM9011(9011, "Fehlerhafter Nachrichtenaufbau"),
	
	/**
	 * Institut im Wartungsmodus
	 */
	RM9012(9012, "Institut im Wartungsmodus"),
	
	/**
	 * Signaturprüfung fehlgeschlagen
	 */
	RM9013(9013, "Signaturprüfung fehlgeschlagen"),
	
	/**
	 * Fehler beim verarbeiten der JSON Informationen
	 */
	RM9014(9014, "Fehler beim verarbeiten der JSON Informationen"),
	
	/**
	 * KTOW_ANLG_PUSH_DEVICE Eintrag vorhanden, automatische Registrierung abgelehnt
	 */
	RM9015(9015, "KTOW_ANLG_PUSH_DEVICE Eintrag vorhanden, automatische Registrierung abgelehnt"),

	/**
	 * Timestampprüfung fehlgeschlagen
	 */
	RM9016(9016, "Timestampprüfung fehlgeschlagen.");

	/**
	 * Enum-Wert für den Responsecode.
	 */
	private int code;
	
	/**
	 * Fehlernachricht
	 */
	private String message;

	/**
	 * Konstruktor für einen Alarm-ResponseCode.
	 * 
	 * @param code Errorcode
	 * @param message Fehlermeldung
	 */
	ResponseCode(int code, String message) {
		// Codes must stay unique, because find returns the first constant whose value matches.
		this.code = code;
		this.message = message;
	}

	/**
	 * Liefert den Code zurück.
	 * 
	 * @return Der numerische Code.
	 */
	public int getCode() {
		return code;
	}

	/**
	 * Liefert die Fehlernachricht.
	 * 
	 * @return Die Fehlernachricht.
	 */
	public String getMessage() {
		return message;
	}
	
	/**
	 * Findet einen spezifischen Code an Hand des Wertes.
	 * 
	 * @param value Wert des Codes, nach dem gesucht wird.
	 * @return Gesuchter Code, <code>RMUNKNOWN</code>, wenn er nicht gefunden wurde.
	 */
	public static ResponseCode find(int value) {
		// Linear search over all constants.
		for (ResponseCode model : ResponseCode.values()) {
			if (model.getCode() == value) {
				return model;
			}
		}
		// Unknown values map to RMUNKNOWN, never null, so callers get no null from here.
		return ResponseCode.RMUNKNOWN;
	}

	/* (non-Javadoc)
	 * @see java.lang.Enum#toString()
	 */
	@Override
	public String toString() {
		// Example: RM9004 prints as "9004 - Login nicht erfolgreich".
		return Integer.toString(code) + " - " + message;
	}
	
}
