package com.jaldavik.mobile.android.base.app;

/**
 * The result codes 1001 to 1011 stay clear of the platform values RESULT_CANCELED (0), RESULT_OK
 * (-1) and RESULT_FIRST_USER (1).
 */
public class Constants {

    /** Rückgabewert von onActivityResult nach Klick auf den Home-Button */
    public static final int RESULT_HOME_BUTTON = 1001;

    /** Rückgabewert von onActivityResult wird "Alles beenden" */
    public static final int RESULT_ALLES_BEENDEN = 1002;
    /** Rückgabewert von onActivityResult wird "Neustart" */
    public static final int RESULT_NEUSTART = 1003;
    /** Rückgabewert von onActivityResult wird "Neustart ohne Backup" */
    public static final int RESULT_NEUSTART_WITHOUT_BACKUP = 1005;

    /** Rückgabewert von onActivityResult wird als übersprungen gekennzeichnet */
    public static final int RESULT_SKIP = 1006;
    public static final int RESULT_ERROR = 1007;

    /** Rückgabewert von onActivityResult wird als Vorgänger-Seite gekennzeichnet */
    public static final int RESULT_PREVIOUS = 1008;
    /** Rückgabewert von onActivityResult wird als abgebrochen gekennzeichnet */
    public static final int RESULT_CANCEL = 1009;
    /** Rückgabewert von onActivityResult wird als Logout gekennzeichnet */
    public static final int RESULT_LOGOUT = 1010;
    /** Rückgabewert von onActivityResult wird als Continue gekennzeichnet */
    public static final int RESULT_CONTINUE = 1011;

    //######### Kontakttypen ###################################################//

    public static final String CONTACT_TYPE_CONTACT = "CONTACT";
    public static final String CONTACT_TYPE_CALLBACK = "CALLBACK";
    public static final String CONTACT_TYPE_APPOINTMENT = "APPOINTMENT";

    public static final String FILEEXTENSION_PDF = ".pdf";

    //######### SEPA ###################################################//

    /** maximale Zeichenanzahl des Empfängers für SEPA konforme Überweisungen */
    public static final int MAX_LENGTH_RECEIVER_SEPA = 70;
    /** maximale Zeichenanzahl des Verwendungszwecks für SEPA konforme Überweisungen */
    public static final int MAX_LENGTH_PURPOSE_SEPA = 140;

    /** Anzahl Tage zurück */
    public static final int DAYS_90 = 90;
    /**
     * 1000 * 3600 * 24 * 90 = 7,776,000,000 ms. This exceeds the int range (2,147,483,647), so the
     * long literals are required.
     */
    public static final long DAYS_90_IN_MILLIS = 1000l * 3600l * 24l * DAYS_90;

    //######### Server-Typen ###################################################//

    public static final String SERVER_TYPE_PROD = "PROD";
    public static final String SERVER_TYPE_STAGING = "STAGING";
    public static final String SERVER_TYPE_ACCEPTANCE = "ACCEPTANCE";

    public static final String ANDROID_PLATFORM_ID_PHONE = "3";
    public static final String ANDROID_PLATFORM_ID_TABLET = "9";

    public static final String SPARKASSEN_FALLBACK_BLZ = "00001008";

    public static final String SFP_DEFAULT_BLZ = "94059311";

    /**
     * This and PUSH_TAN_DECOUPLED_REQUEST_CODE must not clash with other request codes used in the
     * same activity.
     */
    public static final int SHOW_TUTORIAL_AGAIN = 1337;

	public static final int GINI_TIMEOUT = 30 * 1000;

    public static final int PUSH_TAN_DECOUPLED_REQUEST_CODE = 1234;
}
