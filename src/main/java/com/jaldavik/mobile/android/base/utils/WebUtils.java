package com.jaldavik.mobile.android.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.util.Linkify;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.app.AppUtils;
import com.jaldavik.mobile.android.base.app.SFApplication;

import java.util.Locale;
import java.util.regex.Pattern;

import app.strings.StringTable;

/**
 * Stellt statische Methoden für typische Webaufgaben bereit
 */
public class WebUtils {

	private static final String HTML_ERROR = "file:///android_asset/404.html";
	private static final String HTML_ERROR_FILE_FORMAT = "404.%s.html";
	private static final String HTML_ERROR_FORMAT = "file:///android_asset/404.%s.html";
	/**
	 * Integer.MIN_VALUE cannot equal a string resource id, since those are positive.
	 */
	public final static int NO_URL_ERROR = Integer.MIN_VALUE;
	
	@SuppressWarnings({"ErrorNotRethrown", "WeakerAccess"})
	public static String replaceCharsForWebView(final String text) {
		if (text == null || text.length() == 0) {
			return "";
		}

		// Only these eight characters are replaced with HTML entities, and null or empty input
		// gives "".
		return text
			.replace("\u00e4", "&auml;")
			.replace("\u00f6", "&ouml;")
			.replace("\u00fc", "&uuml;")
			.replace("\u00df", "&szlig;")
			.replace("\u00c4", "&Auml;")
			.replace("\u00dc", "&Uuml;")
			.replace("\u00d6", "&Ouml;")
			.replace("\u00A7", "&sect;");


	}

	/**
	 * Generische Fehlermeldung.
	 */
	public static void showErrorDialog(final Activity act, final boolean bFinish) {

		// The application context lets the toast show even when act is null or finishing.
		Toast.makeText(SFApplication.getContext(), R.string.hinweis_fehler_unbekannt, Toast.LENGTH_LONG).show();
		if (bFinish && act != null) {
			act.finish();
		}
	}

	/**
	 * Liefert UrlString für Webviews, die einen Fehler anzeigen sollen
	 *
	 * @return url
	 */
	public static String getErrorUrl() {
		final String language = Locale.getDefault().getLanguage();
		final String error404Local =
				String.format(HTML_ERROR_FORMAT, language);
		final String error404File =
				String.format(HTML_ERROR_FILE_FORMAT, language);
		if (AppUtils.isAssetFileExists(SFApplication.getInstance().getAssets(), error404File)) {
			return error404Local;
		} else {
			return HTML_ERROR;
		}
	}

	/**
	 * Prüft ob Netzwerkverbindung besteht
	 *
	 * @return true wenn vorhanden
	 */
	@SuppressWarnings("unused")
	public static boolean checkConnectivity() {
		final ConnectivityManager connectMgr = (ConnectivityManager)SFApplication.getContext()
			.getSystemService(StringTable.get(1138));
		final NetworkInfo mWifi = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		final NetworkInfo mMobile = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// Only Wi-Fi and mobile are checked, and a connection still being set up counts, unlike
		// isNetworkAvailable.
		return mWifi != null && mWifi.isConnectedOrConnecting()
			|| mMobile != null && mMobile.isConnectedOrConnecting();
	}

	/**
	 * Prüft anhand des aktiven Netzwerks, ob eine Verbindung besteht
	 *
	 * @return ob Netzwerkverbindung besteht
	 */
	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) SFApplication.getContext()
			.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network.
		return (activeNetwork != null && activeNetwork.isConnected());
	}

	/**
	 * 
	 * @param mail
	 *            Empfänger
	 * @param subject
	 *            Betreff
	 * @param text
	 *            Nachrichtentext
	 * @param attach
	 *            Kopie-Empfänger (CC). Kann "" sein.
	 * @return Intent
	 */
	public static Intent newEmailIntent(final String mail, final String subject,
			final String text, final String attach) {

		final Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {
			mail
		});
		emailIntent.putExtra(Intent.EXTRA_TEXT, text);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		if (attach != null && attach.length() > 0) {
			emailIntent.putExtra(Intent.EXTRA_CC, new String[] {
				attach
			});
		}
		// The type message/rfc822 limits the chooser to apps that handle email.
		emailIntent.setType(MimeType.MIME_TYPE_MESSAGE);

		return emailIntent;
	}

	/**
	 * Überprüft, ob Nummer plausibel ist
	 *
	 * @param sPhone
	 *            zu prüfende Nummer
	 * @return true wenn Ok
	 */
	@SuppressWarnings({"WeakerAccess", "RedundantIfStatement"})
	public static boolean isPhoneNumber(final String sPhone) {
		// The pattern accepts an optional 0049 or +49 with one optional separator, or a leading 0,
		// then 15x to 17x and 7 or 8 digits. Example: "+49 1701234567" and "01701234567" match.
		final Pattern pattern =
				Pattern.compile("^(((00|\\+)49[ \\-/]?)|0)(1{1}[5-7]{1}[0-9]{1})([0-9]{7,8})$");
		if (sPhone == null) {
			return false;
		}
		return pattern.matcher(sPhone).matches();
	}

	/**
	 * Ändert Handynummern.
	 *
	 * <pre>
	 * +49 -&gt; 0, 0049 -&gt; 0
	 * @param sNumber Eingabenummer
	 * @return veränderte Nummer
	 *         </pre>
	 */
	public static String formatMobileNumber(final String sNumber) {
		// Every occurrence is replaced, not only a leading one. Example: "+491701234567" becomes
		// "01701234567". Null throws.
		return sNumber.replaceAll("((\\+|00)49)", "0");
	}

	/**
	 * Fügt einer TextView ein Link hinzu
	 *
	 * @param tv
	 *            Ziel-TextView
	 * @param pattern
	 *            Links
	 * @param sRegex
	 *            regulärer Ausdruck
	 */
	public static void addLinkToTextView(final TextView tv, final String pattern, final String sRegex) {
		final Pattern pattern1 = Pattern.compile(sRegex);
		// Every match links to the same target, the scheme prefix plus the fixed string table
		// entry, whatever text matched.
		Linkify.addLinks(tv, pattern1, pattern, null, (Linkify.TransformFilter) (matcher, url) ->
				StringTable.get(18147)
		);
	}

    /**
     * Checks if given url is a Silent Login URL and can be handled by this app
     *
     * @param url url to be checked
     * @return true if silent login should be executed
     */
    @SuppressWarnings("WeakerAccess")
    public static boolean isSilentLoginUrl(final String url) {
        // The error-code check runs first so null or blank input returns before toLowerCase. The
        // flag is looked for anywhere in the lowercased URL.
        return getUrlErrorCode(url) == NO_URL_ERROR &&
                url.toLowerCase(Locale.US).contains("if_silent_login=true") &&
                isHttpsUrl(url);
    }

    /**
     * Checks if given URL uses HTTPS protocol
     *
     * @param url Url to be checked
     * @return true if given url uses HTTPS protocol
     */
    @SuppressWarnings("WeakerAccess")
    public static boolean isHttpsUrl(final String url) {
        // A string without a scheme parses to a null scheme, which gives false.
        return "https".equalsIgnoreCase(Uri.parse(url).getScheme());
    }

	/**
	 * @param url {@link String} containing Url to be checked for possible formatting errors
	 * @return @StringRes of formatting error or {@link #NO_URL_ERROR} if no error were found
	 */
	public static int getUrlErrorCode(final String url) {
		int errorCode = NO_URL_ERROR;

		if (url == null){
			errorCode = R.string.url_error_corrupt;
		} else if (url.trim().isEmpty()){
			errorCode = R.string.url_error_empty;
		}
		return errorCode;
	}

	/**
	 * Checks if there are applications installed to handle given Intent
	 *
	 * @param context {@link Context} to obtain {@link PackageManager} instance from
	 * @param intent  {@link Intent} to be used for check
	 * @return <code>true</code> if there is at least one Activity installed to handle checked Intent,
	 * <code>false</code> otherwise
	 */
	public static boolean queryActivitiesForIntent(final Context context, final Intent intent) {

		// MATCH_DEFAULT_ONLY counts only activities in CATEGORY_DEFAULT, the ones startActivity
		// can resolve.
		return (context != null) && (intent != null) &&
				context.getPackageManager()
						.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
						.size() > 0;
	}
}
