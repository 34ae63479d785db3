package com.jaldavik.hbci.model;

import com.jaldavik.CustomerDeviceRepositoryProvider;
import com.jaldavik.hbci.Banking;
import com.jaldavik.hbci.IBpdUpdHandler;
import com.jaldavik.smob.connector.ConnectorParameter;
import com.jaldavik.smob.hbci.messages.TanMediumDescription;

import hbci.parser.groups.VerfahrensparameterZweiSchrittVerfahren;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import app.strings.StringTable;

/**
 * Die Klasse Benutzer repräsentiert einen HBCI-Benutzer
 */
public class Benutzer {

	public static final int VERSION = 14;

	public static final int SCA_DAYS_LEFT_UNDEFINED = -1;
	/**
	 * 4 * 7 * 24 * 3600 * 1000 = 2,419,200,000, which is above Integer.MAX_VALUE (2,147,483,647).
	 * The long literals keep the product from overflowing.
	 */
	private static final long FOUR_WEEKS_MILLIS = 4L * 7L * 24L * 3600L * 1000L;
	public static final String VERFAHREN_PUSHTAN = "921";
	public static final String VERFAHREN_DECOUPLED = "922";
	public static final String VERFAHREN_ZAS = "923";
	public static final String EINSCHRITT = "999";
	public static final String NAME_EINSCHRITT = "Einschrittverfahren";
	private static final String FI_TANMODE_CHIPTAN_QR = "913";
	private static final String FI_TANMODE_CHIPTAN_USB = "912";
	public static final int PROZESS_1 = 1;
	public static final int TAN_LENGTH = 6;

	/**
	 * Die Version des Benutzers
	 */
	public int benutzerVersion = VERSION;
	public String benutzerKennung;
	public String keaBlz;
	public String kundenId;
	protected String pin;


	protected final List<TanMediumDescription> tanMediumListe = Collections
			.synchronizedList(new ArrayList<TanMediumDescription>());
	protected Calendar tanMediumRefreshTimestamp = null;
	protected Vector tanMediumListeDEG = null;
	protected final List<String> zweiSchrittVerfahren = Collections.synchronizedList(new ArrayList<String>());
	public Bank bank = null;
	public List<HbciAccount> konten = new Vector<HbciAccount>();
	public HbciAccount kontoManuelleKontoeinrichtung;
	/**
	 * the currently selected tan method id
	 */
	private String aktVerfahren = StringTable.get(7140);
	/**
	 * Boolean welcher anzeigt ob Proz1 oder Proz2 verwendet wird. Kann nur nach
	 * aktVerfahren befuellt werden
	 */
	public boolean tanProzess1 = false;
	protected TanMediumDescription verwendetesTanMedium;

	private String benutzerKennungHiupa;
	private int scaDaysLeft = SCA_DAYS_LEFT_UNDEFINED;
	private String erweiterungAllgemein;
	private String ucaErweiterungAllgemein;
	public IBpdUpdHandler bpdUpdHandler;
	public IBpdUpdHandler ucaBpdUpdHandler;
	private boolean shouldSynchronizeSecurityMethods = false;

	/**
	 * If creating a handler throws, the exception is dropped and both handlers stay null.
	 */
	public Benutzer() {
		try {
			this.bpdUpdHandler= Banking.createBpdUpdHandler();
			this.ucaBpdUpdHandler= Banking.createBpdUpdHandler();
		} catch (Exception e) {
		}
	}

	public IBpdUpdHandler getBpdUpdHandler() {
		return this.bpdUpdHandler;
	}

	public IBpdUpdHandler getUcaBpdUpdHandler() {
		return this.ucaBpdUpdHandler;
	}

	public void setUcaBpdUpdHandler(final IBpdUpdHandler ucaBpdUpdHandler) {
		this.ucaBpdUpdHandler = ucaBpdUpdHandler;
	}

	/**
	 * add Tan medium description to the list without overwriting existing entries
	 */
	public void addTanMediumDecription(final TanMediumDescription tanMediumDescription) {
		this.tanMediumListe.add(tanMediumDescription);
		// Each added medium marks the list as fresh, so no refresh is requested for the next four
		// weeks.
		this.tanMediumRefreshTimestamp = Calendar.getInstance();
	}

	/**
	 * set and initialize a list of tanmedia description (overwrite the current
	 * list)
	 */
	public void setTanMediumListe(final Vector tanMediumListe_p) {
		clearTanMediumListe();
		addTanMediumListe(tanMediumListe_p);
	}

	/**
	 * add a list of tanmedia description (will not overwrite the current List)
	 */
	public void addTanMediumListe(final Vector tanMediumListe_p) {
		if (tanMediumListe_p != null) {
			for (int i = 0; i < tanMediumListe_p.size(); i++) {
				if (tanMediumListe_p.elementAt(i) instanceof TanMediumDescription) {
					addTanMediumDecription((TanMediumDescription) tanMediumListe_p.elementAt(i));
				}
			}
		}
	}

	/**
	 * get the current list of TanMediumDescriptions
	 */
	public List<TanMediumDescription> getTanMediumListe() {
		// Returns the live synchronized list, so callers see and change the stored media.
		return this.tanMediumListe;
	}

	/**
	 * removes all elements from the list of TanMediumDescriptions
	 */
	public void clearTanMediumListe() {
		this.tanMediumListe.clear();
		this.tanMediumRefreshTimestamp = Calendar.getInstance();
		// Setting the timestamp to the epoch makes requestTanMedien return true, because the epoch
		// is always before "now minus four weeks". An empty Vector passed to setTanMediumListe
		// leaves it at the epoch too.
		this.tanMediumRefreshTimestamp.setTime(new Date(0));
	}

	/**
	 * Get the name of the tan method with the given id, or "" if it is unknown
	 */
	public String lookupTanMethodName(String tanModeId) {
		// Matches ids ignoring case and returns "" for an unknown id. getVerfahrenNameFor9xx
		// instead matches exactly and returns the id itself.
		if (tanModeId.equalsIgnoreCase(EINSCHRITT)) {
			return NAME_EINSCHRITT;
		}
		List<VerfahrensparameterZweiSchrittVerfahren> allParameters = getAllVerfahrensParameter();
		for (VerfahrensparameterZweiSchrittVerfahren vz : allParameters) {
			if (tanModeId.equalsIgnoreCase(vz.sicherheitsfunktionKodiert)) {
				return vz.nameDesZweiSchrittVerfahrens;
			}
		}
		return "";
	}

	/**
	 * Get all available tan methods
	 */
	public List<String> getVerfahren() {
		return this.zweiSchrittVerfahren;
	}

	/**
	 * Get all available tan methods without pushTAN
	 */
	public List<String> getVerfahrenFiltered() {
		// Works on a copy and drops only pushTAN ("921"). If nothing else is left, the live
		// synchronized list is returned instead of an empty one.
		List<String> tmpVerfahren = new ArrayList<String>(this.zweiSchrittVerfahren);
		tmpVerfahren.removeAll(Arrays.asList(VERFAHREN_PUSHTAN));
		if (tmpVerfahren.isEmpty()) {
			return this.zweiSchrittVerfahren;
		}
		return tmpVerfahren;
	}

	/**
	 * @return true if the tan method list differs, false otherwise
	 */
	public boolean setZweiSchrittVerfahren(final List<String> zs) {
		List<String> newTanMethods = new ArrayList<String>(zs);
		// An empty input becomes ["999"], so the stored list is never empty and get(0) below
		// always has an element.
		if (newTanMethods.isEmpty()) {
			// without any two-step method, fall back to the one-step method
			newTanMethods.add(EINSCHRITT);
		}

		// Both sides are copied before filtering, because getFilteredTanModes removes entries from
		// the list it is given. List.equals is order-sensitive, so the same methods in a new order
		// also count as a change.
		boolean changed = !getFilteredTanModes(new ArrayList<String>(this.zweiSchrittVerfahren))
				.equals(getFilteredTanModes(new ArrayList<String>(newTanMethods)));
		try {
			if (this.konten != null) {
				final int kontenCount = this.konten.size();
				// With no accounts, the first new method is always selected, even if the current
				// one is still offered.
				if (kontenCount == 0) {
					setAktuellesVerfahren(newTanMethods.get(0));
				} else {
					for (int i = 0; i < kontenCount; i++) {
						// Sets a static flag that is shared with ConnectorParameter: true when the
						// current method is still offered. If it was dropped, the first new method
						// is selected and the result reports a change.
						ConnectorParameter.ZSVerfahrenBleibtErhalten = newTanMethods.contains(this.aktVerfahren);
						changed |= !ConnectorParameter.ZSVerfahrenBleibtErhalten;
						if (!ConnectorParameter.ZSVerfahrenBleibtErhalten && !newTanMethods.isEmpty()) {
							setAktuellesVerfahren(newTanMethods.get(0));
						}
					}
				}
			}
		} catch (NullPointerException ignored) {
		}

		this.zweiSchrittVerfahren.clear();
		this.zweiSchrittVerfahren.addAll(newTanMethods);
		return changed;
	}

	/**
	 * Modifies and returns the list it receives. When rzId is 8, the ChipTAN USB and QR ids are
	 * dropped, so adding or removing only those ids never reports a change.
	 */
	private List<String> getFilteredTanModes(final List<String> tanModes) {
		if (this.bank.hbciPtParameters.rzId == 8) {
			tanModes.remove(FI_TANMODE_CHIPTAN_USB);
			tanModes.remove(FI_TANMODE_CHIPTAN_QR);
		}
		return tanModes;
	}

	/**
	 * Dublette durch gleiches Geraet
	 * 
	 * @param tanMediumText
	 *            TAN Medium Bezeichnung
	 * @return true - Wenn Geraet schon vorhanden
	 */
	public boolean gibtSchonBezeichungDesTanMediums(final String tanMediumText) {
		if (this.tanMediumListe == null) {
			return false;
		}

		for (int i = 0; i < this.tanMediumListe.size(); i++) {
			// Exact, case-sensitive comparison of the medium text.
			if (this.tanMediumListe.get(i).tanMediumText.compareTo(tanMediumText) == 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return true, when mobile tan process is active
	 */
	public boolean isMobileTanVerfahren() {
		if (this.aktVerfahren == null)
			return false;
		return isMobileTanVerfahren(getVerfahrenNameFor9xx(this.aktVerfahren));
	}

	public boolean isPushTANVerfahren() {
		if (this.aktVerfahren == null)
			return false;
		return isPushTANVerfahren(getVerfahrenNameFor9xx(this.aktVerfahren));
	}

	/**
	 * @return true, when bestsign tan process is active
	 */
	public static boolean isBestsignTanVerfahren(String aktVerfahren_p) {
		if (aktVerfahren_p == null) {
			return false;
		}
		return aktVerfahren_p.toLowerCase().contains("bestsign");
	}

	/**
	 * @return true, when bestsign tan process is active
	 */
	public boolean isBestsignTanVerfahren() {
		if (this.aktVerfahren == null)
			return false;
		return isBestsignTanVerfahren(getVerfahrenNameFor9xx(this.aktVerfahren));
	}

	/**
	 * @param aktuellesverfahren_p
	 * @return true, when actualTanProcess is Mobile
	 */
	public static boolean isMobileTanVerfahren(String aktuellesverfahren_p) {
		if (aktuellesverfahren_p == null) {
			return false;
		}
		return aktuellesverfahren_p.toLowerCase().contains("mobile")
				|| aktuellesverfahren_p.toLowerCase().contains("sms")
				|| aktuellesverfahren_p.toLowerCase().contains("mtan");
	}

	public static boolean isPushTANVerfahren(String aktuellesverfahren_p) {
		if (aktuellesverfahren_p == null) {
			return false;
		}
		return aktuellesverfahren_p.toLowerCase().contains("pushtan")
				|| aktuellesverfahren_p.toLowerCase().contains("tan2go");
	}

	/**
	 * @return true, when ChipTAN procedure is active
	 */
	public boolean isChiptanVerfahren() {
		if (this.aktVerfahren == null)
			return false;
		return isChiptanVerfahren(getVerfahrenNameFor9xx(this.aktVerfahren));
	}

	/**
	 * @param aktuellesverfahren_p
	 * @return true, when ChipTAN procedure is active
	 */
	public static boolean isChiptanVerfahren(String aktuellesverfahren_p) {
		if (aktuellesverfahren_p == null) {
			return false;
		}
		return aktuellesverfahren_p.toLowerCase().contains("chip")
				|| aktuellesverfahren_p.toLowerCase().contains("smart");
	}

	/**
	 * @return true, when Tanlisten Verfahren is active
	 */
	public boolean isTanlistenVerfahren() {
		if (this.aktVerfahren == null)
			return false;
		return isTanlistenVerfahren(getVerfahrenNameFor9xx(this.aktVerfahren));
	}

	/**
	 * @param aktuellesverfahren_p
	 * @return true, when Tanlisten Verfahren is active
	 */
	public static boolean isTanlistenVerfahren(String aktuellesverfahren_p) {
		if (aktuellesverfahren_p == null) {
			return false;
		}
		// Also true for any name that is neither chip nor mobile, so pushTAN, bestsign and unknown
		// names count as well.
		return aktuellesverfahren_p.toLowerCase().contains("itan")
				|| aktuellesverfahren_p.toLowerCase().contains("einschritt")
				|| (!isChiptanVerfahren(aktuellesverfahren_p) && !isMobileTanVerfahren(aktuellesverfahren_p));
	}

	/**
	 * get TanMediumDescription by name
	 * 
	 * @param mediumName
	 * @return TanMediumDescription or null
	 */
	public TanMediumDescription getMediumForName(final String mediumName) {
		if (this.tanMediumListe != null && mediumName != null) {
			for (int i = 0; i < this.tanMediumListe.size(); i++) {
				TanMediumDescription tanMediumDescription = this.tanMediumListe.get(i);
				if (tanMediumDescription != null && mediumName.compareTo(tanMediumDescription.tanMediumText) == 0) {
					return tanMediumDescription;
				}
			}
		}
		return null;
	}

	/**
	 * Returns all TanMediumDescriptions for name of tan method
	 * 
	 * @param aktVerfahrenName_p
	 *            german name of the tan procedure eg. "smsTAN"
	 * @return a Vector with TanMediumDescription objects
	 */
	public Vector<TanMediumDescription> getMediumVectorForModeName(String aktVerfahrenName_p) {
		Vector<TanMediumDescription> tmpV = null;
		if (aktVerfahrenName_p == null) {
			return tmpV;
		}
		// The checks run in this order, so a name that matches both the mobile and chip patterns
		// gets class "M". Bestsign shares class "G" with ChipTAN, but only chip names are limited
		// to card numbers starting with "cT:".
		String medienType = "L";
		if (isMobileTanVerfahren(aktVerfahrenName_p)) {
			medienType = "M";
		} else if (isChiptanVerfahren(aktVerfahrenName_p)) {
			medienType = "G";
		} else if (isPushTANVerfahren(aktVerfahrenName_p)) {
			medienType = "A";
		} else if (isBestsignTanVerfahren(aktVerfahrenName_p)) {
			medienType = "G";
		}
		for (int i = 0; i < this.tanMediumListe.size(); i++) {
			TanMediumDescription tMD = this.tanMediumListe.get(i);
			if (tMD != null && tMD.tanMediumClass != null && medienType.compareTo(tMD.tanMediumClass) == 0) {
				if (tmpV == null) {
					tmpV = new Vector<TanMediumDescription>();
				}
				if (isChiptanVerfahren(aktVerfahrenName_p)) {
					if (tMD.cardNumber.startsWith("cT:")) {
						tmpV.addElement(tMD);
					}
				} else {
					tmpV.addElement(tMD);
				}
			}
		}
		// Returns null, not an empty Vector, when the name is null or no medium matches.
		return tmpV;
	}

	/**
	 * Uses the same three fields as equals (benutzerKennung, keaBlz, kundenId). Pin, bank and
	 * accounts do not affect identity.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.benutzerKennung == null) ? 0 : this.benutzerKennung.hashCode());
		result = prime * result + ((this.keaBlz == null) ? 0 : this.keaBlz.hashCode());
		result = prime * result + ((this.kundenId == null) ? 0 : this.kundenId.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (obj instanceof Benutzer == false) {
			return false;
		}
		final Benutzer other = (Benutzer) obj;
		if (this.benutzerKennung == null) {
			if (other.benutzerKennung != null) {
				return false;
			}
		} else if (!this.benutzerKennung.equals(other.benutzerKennung)) {
			return false;
		}
		if (this.keaBlz == null) {
			if (other.keaBlz != null) {
				return false;
			}
		} else if (!this.keaBlz.equals(other.keaBlz)) {
			return false;
		}
		if (this.kundenId == null) {
			if (other.kundenId != null) {
				return false;
			}
		} else if (!this.kundenId.equals(other.kundenId)) {
			return false;
		}
		return true;
	}

	/**
	 *
	 * @param pin
	 *            if null, existing PIN is deleted
	 * @return true, if PIN changed
	 */
	public boolean setPin(final String pin) {
		// Returns false when old and new PIN are equal, including both null. Null clears a stored
		// PIN and reports a change.
		if (pin == null && this.pin == null) {
			return false;
		}
		if (pin != null && pin.equals(this.pin)) {
			return false;
		}
		if (this.pin != null && this.pin.equals(pin)) {
			return false;
		}
		this.pin = pin;
		return true;
	}

	public String getPin() {
		return this.pin;
	}

	/**
	 * checks if the user supports a given tan method
	 * 
	 * @return true, if it supports, false otherwise
	 */
	public boolean hasTanVerfahren(final String tanVerfahrenName) {
		return this.zweiSchrittVerfahren.contains(tanVerfahrenName);
	}

	/**
	 * check if the TanMedium list should be updated
	 * 
	 * @return true if it should be updated
	 */
	public boolean requestTanMedien() {
		if (this.tanMediumRefreshTimestamp == null) {
			return true;
		}

		Date tmpDate = new Date();
		tmpDate.setTime(tmpDate.getTime() - FOUR_WEEKS_MILLIS);
		Calendar tmpCal = Calendar.getInstance();
		tmpCal.setTime(tmpDate);

		// True when the last refresh is more than 28 days old. A null timestamp requests a refresh
		// at once.
		return tmpCal.after(this.tanMediumRefreshTimestamp);
	}

	public TanMediumDescription getVerwendetesTanMedium() {
		return this.verwendetesTanMedium;
	}

	public void setVerwendetesTanMedium(final TanMediumDescription verwendetesTanMedium) {
		this.verwendetesTanMedium = verwendetesTanMedium;
	}

	/**
	 * uses the first tan medium from the tanMediumListe.
	 */
	public void useFirstTanMedium() {
		// Only fills in a medium when none is chosen yet. An existing choice is kept.
		if (this.verwendetesTanMedium == null && this.tanMediumListe != null && !this.tanMediumListe.isEmpty()) {
			this.verwendetesTanMedium = this.tanMediumListe.get(0);
		}
	}

	public Calendar getTanMediumRefreshTimestamp() {
		return this.tanMediumRefreshTimestamp;
	}

	public void setTanMediumRefreshTimestamp(final Calendar tanMediumRefreshTimestamp) {
		this.tanMediumRefreshTimestamp = tanMediumRefreshTimestamp;
	}

	/**
	 * The repository key is the bank code (keaBlz first, otherwise bank.blz) plus benutzerKennung.
	 * Without either, null is returned.
	 */
	public String getKundenSystemId() {
		String blz = getBankCodeNumber();
		if (this.benutzerKennung == null || blz == null) {
			return null;
		}
		
		// This identifier always yields "0" and is never looked up in or saved to the device
		// repository.
		if ("9999999999".equals(this.benutzerKennung)) {
			return "0";
		}

		return CustomerDeviceRepositoryProvider.INSTANCE.getRepository().invoke().get(blz, this.benutzerKennung);
	}

	public void setKundenSystemId(final String kundenSystemID) {
		String blz = getBankCodeNumber();
		if (this.benutzerKennung == null || blz == null) {
			return;
		}
		// Kept in step with getKundenSystemId: nothing is stored for this identifier.
		if ("9999999999".equals(this.benutzerKennung)) {
			return;
		}

		CustomerDeviceRepositoryProvider.INSTANCE.getRepository().invoke().save(blz, this.benutzerKennung,
				kundenSystemID);
	}

	/**
	 * get blz of this user (keaBlz if exists, else bank.blz)
	 * 
	 * @return the blz
	 */
	public String getBankCodeNumber() {
		// if there is a keaBlz, use it
		if (this.keaBlz != null) {
			return this.keaBlz;
		}
		if (this.bank != null) {
			return this.bank.blz;
		}
		return null;
	}

	/**
	 * @return the tanMediumListeDEG
	 */
	public Vector getTanMediumListeDEG() {
		return this.tanMediumListeDEG;
	}

	/**
	 * @param tanMediumListeDEG
	 *            the tanMediumListeDEG to set
	 */
	public void setTanMediumListeDEG(final Vector tanMediumListeDEG) {
		this.tanMediumListeDEG = tanMediumListeDEG;
	}

	/**
	 * Check actual TanMethode is Einschritt
	 */
	public boolean isEinschritt() {
		return this.aktVerfahren.equals(EINSCHRITT);
	}

	/**
	 * sets the current tan method and updates tanProzess1 from its parameters
	 * 
	 * @param aktVerfahren_p
	 *            the actual tan method set to overwrite or null | "" to set Einschritt
	 *            as actual tan method
	 */
	public void setAktuellesVerfahren(String aktVerfahren_p) {
		// Null or "" selects the one-step method "999".
		if (aktVerfahren_p == null || aktVerfahren_p.length() == 0) {
			aktVerfahren_p = EINSCHRITT;
		}
		this.aktVerfahren = aktVerfahren_p;
		final VerfahrensparameterZweiSchrittVerfahren vzv = getAktuelleVerfahrensParameter(this.aktVerfahren);
		// tanProzess1 is only changed when a two-step method has parameters. Otherwise it keeps
		// its previous value.
		if (!isEinschritt() && vzv != null) {
			this.tanProzess1 = vzv.tanProzess == PROZESS_1;
		}
	}

	/**
	 * reloads tanProzess1 from the parameters of the current tan method
	 */
	public void loadTanProcess() {
		final VerfahrensparameterZweiSchrittVerfahren vzv = getAktuelleVerfahrensParameter(this.aktVerfahren);
		if (!isEinschritt() && vzv != null) {
			this.tanProzess1 = vzv.tanProzess == PROZESS_1;
		}
	}

	/**
	 * get the current tan method
	 * 
	 * @return the id (eg "900", "912", "913", ...) of the actual 2-step tan method
	 *         or EINSCHRITT
	 */
	public String getAktuellesVerfahren() {
		return this.aktVerfahren;
	}

	/**
	 * 
	 * @return length of TAN
	 */
	public int getTanLength() {
		int tanLength = 0;
		// Falls back to 6 for one-step, for missing parameters, and for a maximum length of 0. The
		// check below also maps negative lengths to 6.
		if (isEinschritt() || getAktuellesVerfahren() == null
				|| getAktuelleVerfahrensParameter(getAktuellesVerfahren()) == null || getAktuelleVerfahrensParameter(
						getAktuellesVerfahren()).maximaleLaengedesTanEingabewertes == 0) {
			tanLength = TAN_LENGTH; // default TAN length
		} else {
			tanLength = getAktuelleVerfahrensParameter(getAktuellesVerfahren()).maximaleLaengedesTanEingabewertes;
		}
		if (tanLength > 0) {
			return tanLength;
		} else {
			return TAN_LENGTH;
		}
	}

	/**
	 * get the name of the current tan method
	 * 
	 * @return name to show to the user
	 */
	public String getAktuellesVerfahrenName() {
		return getVerfahrenNameFor9xx(this.aktVerfahren);
	}

	/**
	 * return actual TanVerfahrenParameter class
	 * 
	 * @param aktVerfahren_p
	 *            String describes actual TANProcess
	 * @return VerfahreParameterZweischrittverfahren or null if no setttings exist.
	 */
	public VerfahrensparameterZweiSchrittVerfahren getAktuelleVerfahrensParameter(String aktVerfahren_p) {
		final List<VerfahrensparameterZweiSchrittVerfahren> vvz = getAllVerfahrensParameter();
		for (int i = 0; i < vvz.size(); i++) {
			final VerfahrensparameterZweiSchrittVerfahren vz = vvz.get(i);
			// Exact, case-sensitive match on the coded id. The first match wins.
			if (String.valueOf(vz.sicherheitsfunktionKodiert).equals(aktVerfahren_p)) {
				return vz;
			}
		}
		return null;
	}

	public VerfahrensparameterZweiSchrittVerfahren getVerfahrensparameterForAktuellesVerfahren() {
		final List<VerfahrensparameterZweiSchrittVerfahren> vvz = getAllVerfahrensParameter();
		for (VerfahrensparameterZweiSchrittVerfahren vz : vvz) {
			if (vz.sicherheitsfunktionKodiert.equals(getAktuellesVerfahren())) {
				return vz;
			}
		}
		return null;
	}

	/**
	 * get all VerfahrensParameter that the Bank returned in its BPD structure
	 * 
	 * @return List of VerfahrensparameterZweiSchrittVerfahren objects
	 */
	public List<VerfahrensparameterZweiSchrittVerfahren> getAllVerfahrensParameter() {
		// Without a handler, an empty list is returned, so name lookups fall back to the id and
		// parameter lookups return null.
		if (this.bpdUpdHandler != null) {
			return this.bpdUpdHandler.getAllVerfahrensParameter();
		}
		return new ArrayList<VerfahrensparameterZweiSchrittVerfahren>();
	}

	/**
	 * translate id into name, e.g. "999" -> "Einschrittverfahren".
	 * 
	 * @return display name for the given, vendor defined tan method id, or the id
	 *         itself if it is unknown.
	 */
	public String getVerfahrenNameFor9xx(String aktVerfahren_p) {
		List<VerfahrensparameterZweiSchrittVerfahren> vvz = getAllVerfahrensParameter();
		// Bank parameters are checked before the built-in one-step name, so a bank entry for "999"
		// takes precedence.
		for (VerfahrensparameterZweiSchrittVerfahren vz : vvz) {
			if (vz.sicherheitsfunktionKodiert.equals(aktVerfahren_p)) {
				return vz.nameDesZweiSchrittVerfahrens;
			}
		}
		if (EINSCHRITT.equals(aktVerfahren_p)) {
			return NAME_EINSCHRITT;
		}
		return aktVerfahren_p;
	}

	/**
	 * get a tan method id for the tan method name.
	 * 
	 * @param aktVerfahrenName_p
	 *            name to "translate" into id
	 * @return tan porcedure id (eg "900", "912", "913", ...), null if no tan
	 *         procedure match
	 */
	public String getVerfahrenId(String aktVerfahrenName_p) {
		final List<VerfahrensparameterZweiSchrittVerfahren> vvz = getAllVerfahrensParameter();
		for (int i = 0; i < vvz.size(); i++) {
			final VerfahrensparameterZweiSchrittVerfahren vz = vvz.get(i);
			// The name must match exactly and the id must be among this user's methods. A name the
			// bank offers but the user lacks returns null.
			if (vz.nameDesZweiSchrittVerfahrens.compareTo(aktVerfahrenName_p) == 0
					&& this.zweiSchrittVerfahren.contains(vz.sicherheitsfunktionKodiert)) {
				return vz.sicherheitsfunktionKodiert;
			}
		}
		return null;
	}


	public String getBenutzerkennungHiupa() {
		return this.benutzerKennungHiupa;
	}

	public void setBenutzerkennungHiupa(final String benutzerkennungHiupa) {
		this.benutzerKennungHiupa = benutzerkennungHiupa;
	}

	public String getErweiterungAllgemein() {
		return this.erweiterungAllgemein;
	}

	public void setErweiterungAllgemein(final String erweiterungAllgemein) {
		this.erweiterungAllgemein = erweiterungAllgemein;
	}
	
	public String getUcaErweiterungAllgemein() {
		return this.ucaErweiterungAllgemein;
	}

	public void setUcaErweiterungAllgemein(final String ucaErweiterungAllgemein) {
		this.ucaErweiterungAllgemein = ucaErweiterungAllgemein;
	}

	public int getScaDaysLeft() {
		return this.scaDaysLeft;
	}

	public void setScaDaysLeft(final int scaDaysLeft) {
		this.scaDaysLeft = scaDaysLeft;
	}

	public void resetScaDaysLeft() {
		this.scaDaysLeft = SCA_DAYS_LEFT_UNDEFINED;
	}

	/**
	 * @return true, when decoupled tan process is active
	 */
	public boolean isDecoupledVerfahren() {
		// Both "922" and "923" count as decoupled.
		return VERFAHREN_DECOUPLED.equals(this.aktVerfahren) || VERFAHREN_ZAS.equals(this.aktVerfahren);
	}

	public boolean isShouldSynchronizeSecurityMethods() {
		return shouldSynchronizeSecurityMethods;
	}

	public void setShouldSynchronizeSecurityMethods(boolean shouldSynchronizeSecurityMethods) {
		this.shouldSynchronizeSecurityMethods = shouldSynchronizeSecurityMethods;
	}
	
}
