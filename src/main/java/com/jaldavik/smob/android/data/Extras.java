package com.jaldavik.smob.android.data;

/**
 * Schluessel fuer Intent-Extras
 */
public class Extras {
	/**
	 * eingetragene IBAN
	 */
	public static final String FILLED_IN_IBAN = "com.jaldavik.smob.android.data.FILLED_IN_IBAN";
	/**
	 * KontoId
	 */
	public static final String KONTO_ID = "com.jaldavik.smob.android.data.ACCOUNT_ID";
	/**
	 * Like KONTO_ID, this key carries the package prefix. HYBRID_ACCOUNT_ID and DEEPLINK_HOST use
	 * bare names, so a new key must not reuse those strings.
	 */
	public static final String IS_DEPOT = "com.jaldavik.smob.android.data.IS_DEPOT";
	/**
	 * KontoIds
	 */
	public static final String KONTO_IDS = "com.jaldavik.smob.android.data.ACCOUNT_IDS";
	/**
	 * TurnoverId
	 */
	public static final String TURNOVER_ID = "com.jaldavik.smob.android.data.TURNOVER_ID";
	/**
	 * extra fuer die Hybrid-Konten Id
	 */
	public static final String HYBRID_ACCOUNT_ID = "HYBRID_ACCOUNT_ID";

	/**
	 * extra fuer ID einer Kategorie
	 */
	public static final String CATEGORY_ID = "com.jaldavik.smob.android.data.CATEGORY_ID";
	
	/**
	 * extra fuer den Host eines Deeplinks
	 */
	public static final String DEEPLINK_HOST = "DEEPLINK_HOST";
	
	/**
	 * extra fuer Konto-Alarm-Benachrichtigungen
	 */
	public static final String INTENT_EXTRA_ACCOUNT_ALARM_NOTIFICATION = "accountAlarmNotification";
	
	/**
	 * extra fuer den Gini-Intent
	 */
	public static final String INTENT_EXTRA_GINI_INTENT = "INTENT_EXTRA_GINI_INTENT";
	
	/**
	 * extra fuer entscheidung direkt zum Ueberweisungsfenster zu starten
	 */
	public static final String EXTRA_START_TRANSFER_DIRECTLY = "EXTRA_START_TRANSFER_DIRECTLY";
	
	/**
	 * extra fuer den direkten Start einer Ueberweisung per GiroCode ohne Konto
	 */
	public static final String EXTRA_START_TRANSFER_DIRECTLY_GIRO_CODE_NO_ACCOUNT = "EXTRA_START_TRANSFER_DIRECTLY_GIRO_CODE_NO_ACCOUNT";

}
