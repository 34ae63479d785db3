/*
 * Holds one sub-position of a depot holding, built from either of two HBCI sub-position types. The
 * plain constructor copies the custody fields and looks up the bank's four-letter qualifier code
 * in a static map filled once at class load. The map yields a Qualifier constant whose string
 * resource id gives its display text. The Deka constructor first resets those custody fields, then
 * fills the separate account-balance fields with values formatted by MessageUtils and marks the
 * object with depotType 1. The id, uuid and lastChange fields have plain getters and setters.
 */
package com.jaldavik.smob.android.model;

import com.jaldavik.hbci.model.DekaDepotBestandUnterposten;
import com.jaldavik.hbci.model.DepotBestandUnterposten;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.lib.MessageUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import app.strings.O;

public class Unterposten {

	public static final String TAG = LogUtils.getLogTag(Unterposten.class);

	// -- members --
	public Qualifier qualifier = null;
	/**
	 * The string fields start as empty strings, but the DepotBestandUnterposten constructor copies
	 * the source values as they are, null included.
	 */
	public String stueckzahlTyp = "";
	public String saldoCode = "";
	public String saldo = "";
	public String depotstelle = "";
	public String depotschluessel = "";
	public char verwahrart = '0';
	public String lagerstelle = "";
	public String sperreBis = "";
	public String zusatzvermerke1 = "";
	public String zusatzvermerke2 = "";

	public String unterkontomerkmal = "";
	public String saldoKontenbestand = "";
	public String stueckZahlKontenbestand = "";
	/**
	 * Buy and sell flags are kept as the strings "true" or "false", not as booleans; the Deka
	 * constructor maps its boolean source to these two strings.
	 */
	public String kaufbar = "false";
	public String verkaufbar = "false";
	// --

	public int depotType = 0;

	private long id = 0L;
	private UUID uuid;
	private Date lastChange;

	/**
	 * Marked transient, so it is left out of Java serialization of this object.
	 */
	private transient String filterOutput;

	/**
	 * Maps each four-letter qualifier code to its enum constant; filled once by the static
	 * initializer below and read by the DepotBestandUnterposten constructor.
	 */
	static HashMap<String, Qualifier> qualifiers = null;

	// -- enums ----
	public enum Qualifier {
		/**
		 * Each constant carries an Android string resource id for its display text, returned by
		 * getStringId.
		 */
		Blockiert(R.string.blockiert),
		Geliehen(R.string.geliehen),
		SicherheitIn(R.string.sicherheit_in),
		SicherheitAus(R.string.sicherheit_aus),
		Ausgeliehen(R.string.sicherheit_ausgeliehen),
		ImNamenEinesTreuhaenders(R.string.im_namen_eines_treuhaenders),
		SchwebendeCorporateAction(R.string.schwebende_corp_action),
		SchwebendeLieferung(R.string.schwebende_lieferung),
		SchwebenderEingang(R.string.schwebender_eingang),
		HerausgegebenZurRegistrierung(R.string.herausgegeben_zur_registrierung),
		Eingeschraenkt(R.string.eingeschraenkt),
		AusserboerslichePosition(R.string.ausserboersliche_position),
		InsgesamtVerfuegbar(R.string.insgesamt_verfuegbar),
		InUebertragung(R.string.in_uebertragung);

		private final int id;

		public int getStringId() {
			return this.id;
		}

		Qualifier(int id) {
			this.id = id;
		}
	};

	static {
		 // Any code not put here yields a null qualifier from the map lookup.
		 qualifiers = new HashMap<String, Unterposten.Qualifier>();
		 qualifiers.put(O.a(2498),
		 Unterposten.Qualifier.Blockiert);
		 qualifiers.put("BORR",
		 Unterposten.Qualifier.Geliehen);
		 qualifiers.put("COLI",
		 Unterposten.Qualifier.SicherheitIn);
		 qualifiers.put("COLO",
		 Unterposten.Qualifier.SicherheitAus);
		 qualifiers.put("LOAN",
		 Unterposten.Qualifier.Ausgeliehen);
		 qualifiers.put("NOMI",
		 Unterposten.Qualifier.ImNamenEinesTreuhaenders);
		 qualifiers.put("PECA",
		 Unterposten.Qualifier.SchwebendeCorporateAction);
		 qualifiers.put("PEND", Unterposten.Qualifier.SchwebendeLieferung);
		 qualifiers.put("PENR", Unterposten.Qualifier.SchwebenderEingang);
		 qualifiers.put("REGO",
		 Unterposten.Qualifier.HerausgegebenZurRegistrierung);
		 qualifiers.put("RSTR",
		 Unterposten.Qualifier.Eingeschraenkt);
		 qualifiers.put("SPOS",
		 Unterposten.Qualifier.AusserboerslichePosition);
		 qualifiers.put("TAVI",
		 Unterposten.Qualifier.InsgesamtVerfuegbar);
		 qualifiers.put("TRAN",
		 Unterposten.Qualifier.InUebertragung);
	};

	// -- constructor
	public Unterposten() {
	}

	/**
	 * Calls setAttributesEmpty first, so every custody field holds an empty string and the
	 * qualifier is Ausgeliehen. Only the Deka-specific fields are then filled, for example kaufbar
	 * true becomes "true".
	 */
	public Unterposten(DekaDepotBestandUnterposten unterposten) {
		setAttributesEmpty();

		this.unterkontomerkmal = unterposten.unterkontomerkmal;

		this.saldoKontenbestand = MessageUtils
				.formatBetrag1WithoutCurrency(unterposten.saldoKontenbestand);

		// The piece count is formatted by MessageUtils.formatStueckzahl with 3 as its second
		// argument.
		this.stueckZahlKontenbestand = MessageUtils.formatStueckzahl(
				unterposten.stueckZahlKontenbestand, 3);
		this.kaufbar = unterposten.kaufbar == true ? "true" : "false";
		this.verkaufbar = unterposten.verkaufbar == true ? "true" : "false";

		// depotType 1 marks an object built from Deka data; the other constructors leave it at 0.
		this.depotType = 1;
	}

	public Unterposten(DepotBestandUnterposten unterposten) {
		this.qualifier = qualifiers.get(unterposten.qualifier);
		this.depotschluessel = unterposten.depotschluessel;
		this.depotstelle = unterposten.depotstelle;
		this.lagerstelle = unterposten.lagerstelle;
		
		
		// a trailing comma is dropped from the balance
		if (unterposten.saldo.indexOf(',') == (unterposten.saldo.length()-1)) {
			// For example "100," has its only comma last (index 3 == length 4 - 1) and becomes
			// "100", while "1,5" (index 1, length 3) stays unchanged. An empty saldo also takes
			// this branch, since -1 == 0 - 1, and stays empty.
			this.saldo = unterposten.saldo.replace(",", "");
		} else 
			this.saldo = unterposten.saldo;
		this.saldoCode = unterposten.saldoCode;
		this.sperreBis = unterposten.sperreBis;
		this.stueckzahlTyp = unterposten.stueckzahlTyp;
		this.verwahrart = unterposten.verwahrart;
		this.zusatzvermerke1 = unterposten.zusatzvermerke1;
		this.zusatzvermerke2 = unterposten.zusatzvermerke2;
	}

	/**
	 * Resets the custody fields and sets the qualifier to Ausgeliehen; verwahrart and the Deka
	 * balance fields are not touched.
	 */
	protected void setAttributesEmpty() {
		this.qualifier = Qualifier.Ausgeliehen;
		this.depotschluessel = "";
		this.depotstelle = "";
		this.lagerstelle = "";
		this.saldo = "";
		this.saldoCode = "";
		this.sperreBis = "";
		this.stueckzahlTyp = "";
		this.zusatzvermerke1 = "";
		this.zusatzvermerke2 = "";
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	public Date getLastChange() {
		return lastChange;
	}

	public void setLastChange(Date lastChange) {
		this.lastChange = lastChange;
	}

	/**
	 * Returns null for every instance.
	 */
	public String getTitel() {
		return null;
	}

}
