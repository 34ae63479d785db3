package com.jaldavik.mobile.android.filialfinder.connector.request;

import com.jaldavik.mobile.android.filialfinder.model.FiFiAttribut;
import com.jaldavik.mobile.android.filialfinder.model.FiFiType;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;

import app.strings.StringTable;

/**
 * 
 * Die Klasse baut die URL für die Suche nach Objekten an einer Position
 * (Längengrad, Breitengrad, API-Key) sowie die URL für die Abfrage der
 * FiFi-Konfiguration.
 * 
 * Weitere Suchparameter sind optional. Entsprechen sie dem jeweiligen
 * Standardwert, werden sie nicht mitgesendet. Zusätzliche Parameter werden im
 * Format "&parameter=wert" angehängt, Listen von IDs mit Kommata getrennt.
 * 
 */
public class SearchRequestUrlBuilder {
	public static final String PROTOCOL = "https";
	private final String mApiKey;
	private final SearchRequestParameter mParam;
	private NumberFormat mNumberFormat;
	/**
	 * When true, both URLs get "dev-" placed directly before the host name.
	 */
	private boolean mDevSystem = false;

	public SearchRequestUrlBuilder(SearchRequestParameter param, String apiKey) {
		mParam = param;
		mApiKey = apiKey;

		// Position numbers have no grouping, 1 to 12 fraction digits and a dot separator, so 7.0
		// gives "7.0" and 10000.5 gives "10000.5" in any locale. The separator is only forced when
		// the instance is a DecimalFormat.
		mNumberFormat = DecimalFormat.getInstance();
		mNumberFormat.setGroupingUsed(false);
		mNumberFormat.setMaximumFractionDigits(12);
		mNumberFormat.setMinimumFractionDigits(1);
		if (mNumberFormat instanceof DecimalFormat) {
			DecimalFormatSymbols symbols = new DecimalFormatSymbols();
			symbols.setDecimalSeparator('.');
			((DecimalFormat) mNumberFormat).setDecimalFormatSymbols(symbols);
		}
	}

	/**
	 * Throws IllegalArgumentException when the key is null or empty or the parameters are null.
	 * Otherwise it gives ".../objects/<lon>/<lat>/?key=K" plus each optional parameter that
	 * differs from its default, e.g. "&pageNo=2".
	 */
	public String buildRequestUrl() {

		if (mApiKey == null || mApiKey.length() == 0) {
			throw new IllegalArgumentException("API Key not set");
		}

		if (mParam == null) {
			throw new IllegalArgumentException("No search parameters set");
		}

		StringBuilder url = new StringBuilder();

		// The string-table entry is followed directly by the optional "dev-" and the host.
		url.append(StringTable.get(419));
		url.append(mDevSystem ? "dev-" : "");
		/*
		 * Host Information
		 */
		url.append("branches-api.example/rest/v2/objects/");

		/*
		 * Angabe der Ortungsdaten
		 */
		url.append(mNumberFormat.format(mParam.getLongitude())).append("/");
		// Longitude comes before latitude in the path.
		url.append(mNumberFormat.format(mParam.getLatitude())).append("/");

		/*
		 * API-Key
		 */
		url.append("?key=");
		url.append(mApiKey);

		/*
		 * Alle weiteren Parameter, die ggf. zusätzlich mitgesendet werden
		 * müssen, beginnen mit einem &.
		 */

		/*
		 * Seite
		 */
		if (mParam.getPage() != SearchRequestParameter.STD_VALUE_PAGE) {
			// Page 1 is the default and is omitted.
			url.append("&pageNo=");
			url.append(mParam.getPage());
		}

		/*
		 * Objects per Page
		 */

		if (mParam.getObjectsPerPage() != SearchRequestParameter.STD_VALUE_OBJECTS_PER_PAGE) {

			url.append("&objectsPerPage=");
			url.append(mParam.getObjectsPerPage());
		}

		/*
		 * Typen der Objekte
		 */

		if (mParam.getTypes() != null && mParam.getTypes().size() > 0) {
			url.append("&typeGroup=");

			// Ids 3 and 5 give "&typeGroup=3,5". Deleting the last character is only correct
			// because the non-empty check guarantees at least one trailing comma.
			for (int i = 0; i < mParam.getTypes().size(); i++) {
				url.append(mParam.getTypes().get(i).getId());
				/*
				 * Nach jedem Element wird ein Komma eingefügt.
				 */
				url.append(",");
			}
			/*
			 * Das letzte überflüssige Komma muss wieder entfernt werden.
			 */
			url.deleteCharAt(url.length() - 1);
		}

		/*
		 * Setzen des Bereichs als Koordinatenausschnitt in der Reihenfolge
		 * minLon, maxLat, maxLon, minLat
		 */

		if (mParam.getArea() != null) {
			url.append("&area=");

			// Exactly eight fraction digits, so 7.5 gives "7.50000000". The "#" gives no leading
			// zero, so 0.5 gives ".50000000". Each value is replaced before its separator comma is
			// appended, so the separators are not turned into dots.
			DecimalFormat df = new DecimalFormat("#.00000000");

			/*
			 * Ein lokalisiertes Dezimalkomma wird durch einen Punkt ersetzt.
			 */
			url.append(df.format(mParam.getArea().getMinLon()).replace(",",
					".")
					+ ",");
			url.append(df.format(mParam.getArea().getMaxLat()).replace(",",
					".")
					+ ",");
			url.append(df.format(mParam.getArea().getMaxLon()).replace(",",
					".")
					+ ",");
			url.append(df.format(mParam.getArea().getMinLat()).replace(",",
					"."));
		}

		/*
		 * Attribute werden komplett in einem parameter gesendet. Dieser
		 * enthält, mit Kommata getrennt, alle Attribut-IDs.
		 */

		if (mParam.getAttributes() != null
				&& mParam.getAttributes().size() > 0) {
			url.append("&attributes=");

			for (int i = 0; i < mParam.getAttributes().size(); i++) {
				url.append(mParam.getAttributes().get(i).getId());

				/*
				 * Nach jedem Element wird ein Komma eingefügt.
				 */
				url.append(",");
			}
			/*
			 * Das letzte überflüssige Komma muss wieder entfernt werden.
			 */
			url.deleteCharAt(url.length() - 1);
		}

		/*
		 * Jetzt geöffnet
		 */
		if (mParam.isNowOpen()) {
			url.append("&nowOpen=1");
		}

		// A blzFilter is only sent when blz is non-null, differs from the default and has exactly
		// 8 characters. Any other value is dropped without notice.
		if (mParam.getBlz() != null
				&& !mParam.getBlz().equals(SearchRequestParameter.STD_VALUE_BLZ)
				&& mParam.getBlz().length() == 8) {
			url.append("&blzFilter=");
			url.append(mParam.getBlz());
		}

		return url.toString();
	}

	public void setDevSystem(boolean devSystem) {
		mDevSystem = devSystem;
	}

	/**
	 * Same key and parameter checks as buildRequestUrl, even though only blz is read. blz becomes
	 * a path segment under the same 8-character rule, so the result is
	 * ".../fiFiConfiguration/<blz>?key=K".
	 */
	public String buildfiFiConfigurationRequestUrl() {

		if (mApiKey == null || mApiKey.length() == 0) {
			throw new IllegalArgumentException("API Key not set");
		}

		if (mParam == null) {
			throw new IllegalArgumentException("No search parameters set");
		}

		StringBuilder url = new StringBuilder();

		url.append(PROTOCOL).append("://").append(mDevSystem ? "dev-" : "");
		/*
		 * Host Information
		 */
		url.append("branches-api.example/rest/v2/fiFiConfiguration/");

		/*
		 * Angabe der BLZ
		 */
		if (mParam.getBlz() != null
				&& !mParam.getBlz().equals(SearchRequestParameter.STD_VALUE_BLZ)
				&& mParam.getBlz().length() == 8) {
			url.append(mParam.getBlz());
		}

		/*
		 * API-Key
		 */
		url.append("?key=");
		url.append(mApiKey);

		return url.toString();
	}

}
