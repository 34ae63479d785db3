/*
 * Manages country-based card blocking for one payment card: it finds the card from a
 * "number-follownumber" id, matches the card's debit account among the loaded accounts, and builds
 * a country list that is localized and sorted by name. It then filters that list by lock status,
 * continent and search text, and starts HBCI transactions that lock or unlock either all countries
 * or a single one. The account, card and country entry are set by the constructors, while the card
 * list and both country lists are built lazily and cached in fields until reloadCountryList or
 * executeDkbvk clears them. executeDkgba works only after getCurrentGeoblockingInfo has found the
 * country entry. A static filter-constraint type and a static permission check support list
 * screens that have no instance.
 */
package com.jaldavik.smob.android.geoblocking;

import android.content.Context;

import com.jaldavik.hbci.model.GeoBlockingInformation;
import com.jaldavik.hbci.model.Kontokarte;
import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.mobile.android.base.lib.UIBaseUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelper;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TanDialogFields;
import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.types.HbciDate;

import java.io.Serializable;
import java.text.Collator;
import java.util.Arrays;
import java.util.Calendar;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Vector;

import app.strings.O;

public class GeoBlockingClass {
	
	private static final String TAG = LogUtils.getLogTag(GeoBlockingClass.class);
	
	/**
	 * Country key of the placeholder entry that getFilteredGeoblockingInformations returns when no
	 * country matches, so callers can tell it apart from a real country.
	 */
	public static final String NO_DATA = "NO_DATA";

	/**
	 * Spinner ids 0 to 2 select by lock status and 3 to 8 select by continent;
	 * GeoblockingFilterConstraint carries one of them as its id.
	 */
	public static final int TYPE_ALL = 0;
	public static final int TYPE_LOCKED = 1;
	public static final int TYPE_UNLOCKED = 2;
	public static final int CONTINENT_NORTHAMERICA = 3;
	public static final int CONTINENT_SOUTHAMERICA = 4;
	public static final int CONTINENT_EUROPE = 5;
	public static final int CONTINENT_AFRICA = 6;
	public static final int CONTINENT_ASIA = 7;
	public static final int CONTINENT_AUSTRALIA = 8;

	public final static HashSet<String> COUNTRIES_OF_NORTHAMERICA = new HashSet<String>(Arrays
			.asList(new String[] {O.a(19669),
								  "AI", "AG", "AW", "BS", "BB", "BZ", "BM", "BQ", "VG", "CR", "CW", "DM", "DO", "SV", 
								  "GD", "GL", "GP", "GT", "HT", "HN", "JM", "KY", "CA", "CU", "MQ", "MX", "MS", "NI", 
								  "PA", "PR", "BL", "MF", "PM", "KN", "LC", "SX", "VC", "TT", "TC", "US"}));

	public final static HashSet<String> COUNTRIES_OF_SOUTHAMERICA = new HashSet<String> (Arrays
			.asList(new String [] {"AR", "BO", "BR", "CL", "EC", "FK", "GF", "GY", "CO", "PY", 
								   "PE", "GS", "SR", "UY", "VE"}));
	
	/**
	 * TR, CY and RU appear in both this set and the Asia set, so those countries match either
	 * continent filter.
	 */
	public final static HashSet<String> COUNTRIES_OF_EUROPE = new HashSet<String> (Arrays
			.asList(new String [] {"AX", "AL", "AD", "BE", "BA", "BG", "DK", "DE", "EE", "FO", 
								   "FI", "FR", "GI", "GR", "GB", "IE", "IS", "IM", "IT", "GG", 
								   "JE", "HR", "LV", "LI", "LT", "LU", "MT", "MK", "MD", "MC", 
								   "ME", "NL", "NO", "AT", "PL", "PT", "RO", "RU", "SM", "SE", 
								   "CH", "RS", "SK", "SI", "ES", "SJ", "CZ", "UA", 
								   "HU", "VA", "BY", "CY", "TR"}));
	
	public final static HashSet<String> COUNTRIES_OF_AFTRICA = new HashSet<String> (Arrays
			.asList(new String [] {"EG", "DZ", "AO", "GQ", "ET", "BJ", "BW", "BF", "BI", "DJ", 
								   "CI", "ER", "GA", "GM", "GH", "GN", "GW", "CM", "CV", "KE", 
								   "KM", "CD", "LS", "LR", "LY", "MG", "MW", "ML", "MA", "MR", 
								   "MU", "YT", "MZ", "NA", "NE", "NG", "CG", "RE", "RW", "ZM", 
								   "ST", "SN", "SC", "SL", "ZW", "SO", "SH", "SS", "ZA", "SD", 
								   "SZ", "TZ", "TG", "TD", "TN", "UG", "EH", "CF"}));
	
	public final static HashSet<String> COUNTRIES_OF_ASIA = new HashSet<String> (Arrays
			.asList(new String [] {"AF", "AM", "AZ", "BH", "BD", "BT", "IO", "BN", "CN", "GE", 
								   "HK", "IN", "ID", "IQ", "IR", "IL", "JP", "YE", "JO", "KH", 
								   "KZ", "QA", "KG", "CC", "KP", "KR", "KW", "LA", "LB", "MO", 
								   "MY", "MV", "MN", "MM", "NP", "OM", "TL", "PK", "PS", "PH", 
								   "TW", "SA", "SG", "LK", "SY", "TJ", "TH", "TR", "TM", "UZ", "AE", "VN", "CX", "CY", "RU"}));

	public final static HashSet<String> COUNTRIES_OF_AUSTRALIA = new HashSet<String> (Arrays
			.asList(new String [] {"AS", "AU", "CK", "FJ", "PF", "GU", "KI", "MH", "FM", "NR", 
								   "NC", "NZ", "NU", "MP", "NF", "PW", "PG", "PN", "SB", "WS", 
								   "TK", "TO", "TV", "UM", "VU", "WF"}));
	
	private Konto mKonto = null;
	private Kontokarte mKontokarte = null;
	private String mKartenId;
	private String mCountryId;
	/**
	 * Countries sorted by localized name, built once by getSortetCountryList and reset by
	 * reloadCountryList.
	 */
	private Vector<GeoBlockingInformation> mFullCountryList = null;
	/**
	 * Result of the last filtering call, returned unchanged by the no-argument
	 * getFilteredGeoblockingInformations.
	 */
	private Vector<GeoBlockingInformation> mFilteredCountryList = null;
	private GeoBlockingInformation mGeoblockingInformation = null;
	private Vector<Konto> mKonten = null;
	/**
	 * Cached result of getKontokarten, cleared by executeDkbvk before the card list is fetched
	 * again.
	 */
	private Vector<Kontokarte> karten = null;
	private Context ctx;

	public GeoBlockingClass(Context ctx) {
		this.ctx = ctx;
	}
	
	public GeoBlockingClass(Context ctx, long konto_id) {
		this.ctx = ctx;
		mKonto = DataManager.getInstance().getKonto(konto_id);
	}
	
	public GeoBlockingClass(Context ctx, long konto_id, String kartenId) {
		this.ctx = ctx;
		mKonto = DataManager.getInstance().getKonto(konto_id);
		mKartenId = kartenId;
		reloadKontokarte();
	}

	/**
	 * The card must be loaded before getCurrentGeoblockingInfo runs, because that method searches
	 * the card's own geoblocking entries for countryId.
	 */
	public GeoBlockingClass(Context ctx, long konto_id, String kartenId, String countryId) {
		this.ctx = ctx;
		mKonto = DataManager.getInstance().getKonto(konto_id);
		mKartenId = kartenId;
		reloadKontokarte();
		mCountryId = countryId;
		getCurrentGeoblockingInfo();
	}
	
	public Konto getCurrentKonto() {
		return mKonto;
	}

	/**
	 * Uses mKartenId, so it must run after the card id is set; it yields null when that id is
	 * missing or unknown.
	 */
	public void reloadKontokarte() {
		mKontokarte = getKarteForKartenId(mKartenId);
	}

	/**
	 * Splits the id at its first dash, so "1234-02" looks for card number "1234" with follow
	 * number "02". With no dash, or with a trailing dash such as "1234-", only a card whose follow
	 * number is null or empty matches. The first card that matches in the loaded card list is
	 * returned, and null is returned if no card list has been loaded.
	 */
	private Kontokarte getKarteForKartenId(String kartenId) {
		if (kartenId == null || kartenId.length() <= 0
				|| DataManager.getInstance().kontokarten == null) {
			return null;
		}

		String kartennr = kartenId;
		String folgenr = null;

		int pos = kartenId.indexOf("-");
		if (pos > -1) {
			kartennr = kartenId.substring(0, pos);
			folgenr = kartenId.substring(pos + 1);
		}

		for (Kontokarte karte : DataManager.getInstance().kontokarten) {
			if (kartennr.equals(karte.getKartennummer()) &&
			   (((folgenr == null || folgenr.length() == 0)
					&& (karte.getKartenfolgenummer() == null || karte
							.getKartenfolgenummer().length() == 0)) || (folgenr != null
							&& folgenr.length() > 0 && folgenr.equals(karte
							.getKartenfolgenummer())))) {
				return karte;
			}
		}
		return null;
	}
	
	public Konto getAbbuchungskonto() {
		return getAbbuchungskonto(mKontokarte);
	}
	
	/**
	 * Keeps accounts that allow BVK together with GBA or GBS; once built, the list is reused for
	 * the life of this object.
	 */
	public Vector<Konto> getKontenForKartenbestand() {
		if (mKonten == null){
			mKonten = new Vector <Konto> ();
			for (Konto konto : DataManager.getInstance().konten){
				if (konto.isGvAllowed("BVK") && 
					(konto.isGvAllowed("GBA") || konto.isGvAllowed("GBS"))){
					mKonten.add(konto);
				}
			}
		}
		return mKonten;
	}
	
	/**
	 * Discards the shared card list and the local cache before the card inventory is requested
	 * again, so getKontokarten rebuilds from the fresh data instead of returning stale cards.
	 */
	public HbciTransactionTaskUiHelper executeDkbvk(HbciCallback callback){
		if (mKonto != null){
			DataManager.getInstance().kontokarten = null;
			karten = null;
			return HbciTransactionTaskManager.getInstance().executeGetkartenBestand(mKonto, callback, 1, ctx);
		}
		else {
			return null;
		}
	}
	
	/**
	 * Keeps cards of type 1 or 2 that are valid right now, with both bounds exclusive, and whose
	 * debit account equals the current account. If none match, null is returned and the cache
	 * stays empty, so the next call scans again.
	 */
	public Vector<Kontokarte> getKontokarten(){
		if (karten != null){
			return karten;
		}
		Vector<Kontokarte> kdt = DataManager.getInstance().kontokarten;
		if (mKonto == null || kdt == null){
			return null;
		}
		for (Kontokarte karte : kdt){
			boolean geoAllowed = karte.getKartenart() == 1 || karte.getKartenart() == 2;
            Calendar now = Calendar.getInstance();
			boolean validDate = (karte.getGueltigAb().before(now)) && (karte.getGueltigBis().after(now));
            boolean sameAbbuchungskonto = (mKonto.equals(getAbbuchungskonto(karte)));
            if (geoAllowed && validDate && sameAbbuchungskonto){
				if (karten == null){
					karten = new Vector <Kontokarte> ();
				}
				karten.add(karte);
			}
		}
		return karten;
	}
	
	/**
	 * Returns the first loaded account that has the same login name as the current account, an
	 * account number longer than one character equal to the card's debit account number, an
	 * 8-character bank code equal to the card's bank code, and GBA or GBS permission.
	 */
	public Konto getAbbuchungskonto(Kontokarte karte){
		if (karte == null || karte.getAboLadeAbbuchungsonto() == null || karte.getAboLadeAbbuchungsonto().kreditinstitutscode == null){
			return null;
		}
		for (Konto konto : DataManager.getInstance().konten){
			if (konto == null || !mKonto.getBenutzer().getLoginName().equals(konto.getBenutzer().getLoginName()) || konto.getAccountNumber() == null || konto.getAccountNumber().length() <= 1
				|| !konto.getAccountNumber().equals(karte.getAboLadeAbbuchungsonto().kontoDepotnummer) 
				|| konto.getBankCodeNumber() == null 
				|| konto.getBankCodeNumber().length() != 8 
				|| !konto.getBankCodeNumber().equals(karte.getAboLadeAbbuchungsonto().kreditinstitutscode.kreditinstitutscode)
				|| !(konto.isGvAllowed("GBA") || konto.isGvAllowed("GBS"))){
				continue;
			}
			return konto;
		}
		return null;
	}
	
	/**
	 * Returns an empty string when no card is loaded, and that empty value also ends up in the TAN
	 * dialog fields.
	 */
	public String getKartennummer() {
		if (mKontokarte == null){
			return "";
		}
		return UIBaseUtils.getMaskedCardNumberWithFollowNumber(mKontokarte.getKartennummer(), mKontokarte.getKartenfolgenummer());
	}
	
	/**
	 * Reset country lists and reload Kontokarte
	 */
	public void reloadCountryList() {
		mFullCountryList = null;
		mFilteredCountryList = null;
		reloadKontokarte();
	}
	
	/**
	 * Sort available countries
	 * @return sortedCountryList
	 */
	public Vector<GeoBlockingInformation> getSortetCountryList() {
		// The list stays null when there is no card or no geoblocking data, so a later call tries
		// again after the card is reloaded.
		if (mFullCountryList == null) {
			if (mKontokarte == null || !mKontokarte.hasGeoBlockingInformations()) {
				return mFullCountryList;
			}
			mFullCountryList = new Vector<GeoBlockingInformation>();
			// German collation at SECONDARY strength ignores case but still tells accented letters
			// apart.
			Collator collator = Collator.getInstance(Locale.GERMAN);
			collator.setStrength(Collator.SECONDARY);
			int pos;
			// Füge die Ländernamen in lokaler Sprache den GeoBlockingInformations Objekten hinzu
			// Sortiere mit Collator die Liste aufsteigend
			for (int i = 0; i < mKontokarte.getGeoBlockingInformationen().size(); i++) {
				GeoBlockingInformation giLand = (GeoBlockingInformation) mKontokarte.getGeoBlockingInformationen().get(i);
				giLand.setLaendername(getLaendernameFromKuerzel(giLand.getLaenderschluessel()));
				pos = mFullCountryList.size();
				// Finds the first entry whose name sorts after the new one; the loop stops once
				// pos changes. Names that compare equal therefore keep their input order. Example:
				// inserting "Chile" into [Belgien, Dänemark] stops at Dänemark, so pos becomes 1.
				for (int j = 0; pos == mFullCountryList.size() && j < mFullCountryList.size(); j++) {
					if (collator.compare(mFullCountryList.get(j).getLaendername(), giLand.getLaendername()) > 0) {
						pos = j;
					}
				}
				mFullCountryList.insertElementAt(giLand, pos);
			}
		}
		return mFullCountryList;
	}
	
	/**
	 * Filter country list on lock status or continent Id and search string
	 * @param constraint
	 * @return filtered country list
	 */
	public Vector<GeoBlockingInformation> getFilteredGeoblockingInformations(CharSequence constraint) {
		if (mFullCountryList == null)
			getSortetCountryList();
		mFilteredCountryList = new Vector<GeoBlockingInformation>();
		if (mFullCountryList != null && constraint != null) {
			GeoblockingFilterConstraint filter = new GeoblockingFilterConstraint(constraint);
			// mFullCountryList nach allen Ländern durchsuchen
			for (GeoBlockingInformation iter : mFullCountryList) {
				// all
				boolean isAll = filter.getSpinnerItemId() == GeoBlockingClass.TYPE_ALL;
				// locked
				boolean isLocked = (filter.getSpinnerItemId() == GeoBlockingClass.TYPE_LOCKED &&
						iter.getFreigabeStatus() == 3);
				// unlocked
				boolean isUnlocked = (filter.getSpinnerItemId() == GeoBlockingClass.TYPE_UNLOCKED &&
						iter.getFreigabeStatus() == 2);
				// continents
				boolean isNA = filter.getSpinnerItemId() == GeoBlockingClass.CONTINENT_NORTHAMERICA &&
						GeoBlockingClass.COUNTRIES_OF_NORTHAMERICA.contains(iter.getLaenderschluessel());
				// Status 3 counts as locked and status 2 as unlocked, matching the values
				// executeDkgba writes.
				boolean isSA = filter.getSpinnerItemId() == GeoBlockingClass.CONTINENT_SOUTHAMERICA &&
						GeoBlockingClass.COUNTRIES_OF_SOUTHAMERICA.contains(iter.getLaenderschluessel());
				boolean isEU = filter.getSpinnerItemId() == GeoBlockingClass.CONTINENT_EUROPE &&
						GeoBlockingClass.COUNTRIES_OF_EUROPE.contains(iter.getLaenderschluessel());
				boolean isAF = filter.getSpinnerItemId() == GeoBlockingClass.CONTINENT_AFRICA &&
						GeoBlockingClass.COUNTRIES_OF_AFTRICA.contains(iter.getLaenderschluessel());
				boolean isAS = filter.getSpinnerItemId() == GeoBlockingClass.CONTINENT_ASIA &&
						GeoBlockingClass.COUNTRIES_OF_ASIA.contains(iter.getLaenderschluessel());
				boolean isAU = filter.getSpinnerItemId() == GeoBlockingClass.CONTINENT_AUSTRALIA &&
						GeoBlockingClass.COUNTRIES_OF_AUSTRALIA.contains(iter.getLaenderschluessel());
				// search string
				boolean hasName = iter.getLaendername().toLowerCase().contains(filter.getSearchString());

				// baue gefilterte Liste
				if ((isAll || isLocked || isUnlocked || isNA || isSA || isEU || isAF || isAS || isAU) && hasName)
				{
					mFilteredCountryList.add(iter);
				}
			}
		}
		// Liste leer
		if (mFilteredCountryList.size() == 0) {
			GeoBlockingInformation giLand = new GeoBlockingInformation(GeoBlockingClass.NO_DATA, 0, null, null);
			giLand.setLaendername(ctx.getString(R.string.geoblocking_country_list_empty));
			mFilteredCountryList.add(giLand);
		}
		return mFilteredCountryList;
	}
	
	/**
	 * Gives the last filter result without filtering again, or a new empty list before the first
	 * filtering call.
	 */
	public Vector<GeoBlockingInformation> getFilteredGeoblockingInformations() {
		return mFilteredCountryList == null ? new Vector<GeoBlockingInformation>() : mFilteredCountryList;
	}
	
	/**
	 * This method returns true if the current Kontokarte has geoblocking information.
	 * @return boolean geoblockingActivated
	 */
	public boolean isGeoblockingActivated() {
		// Builds the sorted list if needed, so this reports false when no card is loaded or the
		// card has no country entries.
		if (mFullCountryList == null) 
			getSortetCountryList();
		return mFullCountryList != null && mFullCountryList.size() > 0;
	}
	
	/**
	 * This method returns true if the Abbuchungskonto allows GBS. 
	 * @return boolean gbsSupported
	 */
	public boolean isDkgbsSupported() {
		Konto k = getAbbuchungskonto();
		if (k != null){
			return k.isGvAllowed("GBS");
		}
		return false;
	}
	
	/**
	 * This method returns true if the Abbuchungskonto allows GBA. 
	 * @return boolean gbaSupported
	 */
	public boolean isDkgbaSupported() {
		Konto k = getAbbuchungskonto();
		if (k != null){
			return k.isGvAllowed("GBA");
		}
		return false;
	}
	
	/**
	 * This method (de)activates the geoblocking for all countries.
	 * @param callback
	 * @param kennzeichen
	 */
	public HbciTransactionTaskUiHelper executeDkgbs(HbciCallback callback, String kennzeichen) {
		// Without a debit account no transaction is started and null is returned.
		Konto k = getAbbuchungskonto();
		if (k == null) {
			return null;
		}
		
		TanDialogFields tanFields = new TanDialogFields();
		// Kennzeichen "A" labels the transaction as a lock; any other value is labelled as an
		// unlock.
		tanFields.addField(R.string.geoblocking_tan_label_transaction, ctx.getString("A".equals(kennzeichen) 
																					? R.string.geoblocking_menu_lock : R.string.geoblocking_menu_unlock), "geo_transaction");
		tanFields.addField(R.string.geoblocking_tan_label_kartennummer, getKartennummer(), "geo_cardnr");
		tanFields.addField(R.string.ueberweisung_konto, getAbbuchungskonto().getAccountName(), "source_name");
	
		// Passes the raw kennzeichen through; the label above only affects the TAN dialog text.
		return HbciTransactionTaskManager.getInstance().executeGeoblockingSperre(k, mKontokarte, kennzeichen, tanFields, callback, 3, ctx);
	}
	
	/**
	 * Caches the first entry whose country key equals mCountryId. Once found, later calls return
	 * the cached entry without searching again.
	 */
	public GeoBlockingInformation getCurrentGeoblockingInfo() {
		if (mGeoblockingInformation == null && mKontokarte != null && mKontokarte.getGeoBlockingInformationen() != null && mCountryId != null) {
			for (int i = 0; i < mKontokarte.getGeoBlockingInformationen().size(); i++) {
				GeoBlockingInformation iter = (GeoBlockingInformation) mKontokarte.getGeoBlockingInformationen().elementAt(i);
				if (mCountryId.equals(iter.getLaenderschluessel())) {
					mGeoblockingInformation = iter;
					return mGeoblockingInformation;
				}
			}
		}
		return mGeoblockingInformation;
	}
	
	/**
	 * Needs the entry cached by getCurrentGeoblockingInfo; null is returned when it or the debit
	 * account is missing.
	 */
	public HbciTransactionTaskUiHelper executeDkgba(HbciCallback callback, String kennzeichen, DateUtils.SimpleDate dateFrom, DateUtils.SimpleDate dateTo) {
		Konto k = getAbbuchungskonto();
		if (k == null || mGeoblockingInformation == null) {
			return null;
		}
		
		// A new entry carries only the country key, flag, status and optional validity dates, so
		// the cached entry itself is not changed here.
		GeoBlockingInformation updateImport = new GeoBlockingInformation();
		
		updateImport.setLaenderschluessel(mGeoblockingInformation.getLaenderschluessel());
		updateImport.setFreigabeKennzeichen(kennzeichen);
		// Only "F" maps to status 2; every other flag is sent as status 3.
		if ("F".equals(kennzeichen))	// Unlocked (Freigegeben)
			updateImport.setFreigabeStatus(2);
		else	// Locked (Gesperrt)
			updateImport.setFreigabeStatus(3);
		if (dateFrom != null)
			updateImport.setGueltigAb(new HbciDate(dateFrom.getCalendar()));
		if (dateTo != null)
			updateImport.setGueltigBis(new HbciDate(dateTo.getCalendar()));

		TanDialogFields tanFields = new TanDialogFields();
		// The label uses a separate test on "L", independent of the status mapping above.
		tanFields.addField(R.string.geoblocking_tan_label_transaction, ctx.getString("L".equals(kennzeichen) 
																					? R.string.geoblocking_lock_country : R.string.geoblocking_unlock_country), "geo_transaction");
		tanFields.addField(R.string.geoblocking_label_country_dp, mGeoblockingInformation.getLaendername(), "geo_country");
		tanFields.addField(R.string.geoblocking_tan_label_kartennummer, getKartennummer(), "geo_cardnr");
		tanFields.addField(R.string.ueberweisung_konto, getAbbuchungskonto().getAccountName(), "source_name");

		return HbciTransactionTaskManager.getInstance().executeGeoblockingEinzellaender(mKontokarte, updateImport, k, callback, tanFields, 2, ctx);
	}
	
	/**
	 * Looks up a string resource named after the uppercased country code. getIdentifier returns 0
	 * for an unknown name, getString then throws, and the exception is caught, so the raw code is
	 * returned instead.
	 */
	public String getLaendernameFromKuerzel(String countryId) {
		String laendername = countryId;
		try {
			laendername = ctx.getString(ctx.getResources().getIdentifier(countryId.toUpperCase(), "string",ctx.getPackageName()));
		} catch (Exception e) {
			// Ignore
		}
		return laendername;
	}
	
	public static class GeoblockingFilterConstraint implements Serializable {
		private static final long serialVersionUID = 7830528548105106213L;
		private int id = 0;
		private String search = "";

		public GeoblockingFilterConstraint() {
			super();
			search = O.a(17461);
		}
		
		public GeoblockingFilterConstraint(CharSequence constraint) {
			super();
			// A null constraint keeps id 0, which is TYPE_ALL, and an empty search, so everything
			// matches.
			if (constraint == null) {
				return;
			}
			String[] s = HbciStringUtils.splitString(constraint.toString(), '\u001e');
			if (s.length > 0) {
				try {
					// A non-numeric first part leaves the id at 0, which is TYPE_ALL.
					id = Integer.parseInt(s[0]);
				} catch (NumberFormatException nfe) {
				}
			}
			if (s.length > 1)
				search = s[1];
		}
		
		public void setSpinnerItemId(int spinnerId) {
			id = spinnerId;
		}
		
		public void setSearchString(String searchString) {
			search = searchString;
		}
		
		public String serialize() {
			StringBuilder sb = new StringBuilder(Integer.toString(id));

			sb.append('\u001e');

			sb.append(search);

			return sb.toString();
		}
		
		public int getSpinnerItemId() {
			return id;
		}
		
		/**
		 * Lowercases the stored text so it compares with lowercased country names, and maps null
		 * to an empty string.
		 */
		public String getSearchString() {
			return search != null ? search.toLowerCase() : "";
		}
	}
	
	/**
	 * Static so it can be checked without a card: true as soon as any account allows BVK together
	 * with GBS or GBA. Returns false when no accounts are loaded, or when the account list changes
	 * during the scan.
	 */
	public static boolean isGeoblockingAllowed() {
		try {
			if (DataManager.getInstance().konten != null) {
				for (Konto konto : DataManager.getInstance().konten) {
					if (konto.isGvAllowed("BVK") && (konto.isGvAllowed("GBS") || konto.isGvAllowed("GBA"))) {
						return true;
					}
				}
			}			
		} catch (ConcurrentModificationException ex) {
			// account list changed while iterating; treat as not allowed
		}
		return false;
	}
}
