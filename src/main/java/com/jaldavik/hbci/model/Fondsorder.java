/*
 * Describes a fund order as public fields that callers fill either directly or through the
 * convenience constructor. That constructor sets the order code, a copy of the depot account, the
 * ISIN, one of three ways to size the order, and an optional date limit. FondsorderBestaetigung
 * extends this class to carry the bank's reply.
 */
package com.jaldavik.hbci.model;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung2;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.groups.Preislimit1;

import java.util.Calendar;

public class Fondsorder {

	/**
	 * Codes stored in kennzeichenKaufVerkaufTausch.
	 */
	public static final String KZ_KAUF = "K";
	public static final String KZ_VERKAUF = "V";
	public static final String KZ_TAUSCH = "T";

	public KontoverbindungInternational1 abweichendeKontoverbindung;
	public String auftragsidentifikation;
	public Betrag1 betrag;
	public Kontoverbindung2 depot;
	public Boolean kennzeichenStammverrechnungskonto;
	public String kennzeichenKaufVerkaufTausch;
	public String kontoinhaber;
	public String linkKid;
	public String ordernummer;
	public String tauschInIsin;
	public String unterkontoTausch;
	public String versionLinkKid;
	public String isin;
	public BDecimal fondsanteile;
	public Boolean gesamtbestand;
	public Calendar terminlimit;
	public Preislimit1 preislimit;

	public Fondsorder() {
	}

	public Fondsorder(String kennzeichenKaufVerkaufTausch, Kontoverbindung2 depot,
			String isin, Betrag1 betrag, BDecimal fondsanteile, Calendar terminlimit) {
		this.kennzeichenKaufVerkaufTausch = kennzeichenKaufVerkaufTausch;
		// Only these four fields are copied into a new object, so later changes to the caller's
		// depot do not reach the order; depot must be non-null.
		this.depot = new Kontoverbindung2();
		this.depot.kontoNummer = depot.kontoNummer;
		this.depot.unterkontomerkmal = depot.unterkontomerkmal;
		this.depot.kreditinstitutscode = depot.kreditinstitutscode;
		this.depot.laenderkennzeichen = depot.laenderkennzeichen;
		this.isin = isin;
		// Exactly one sizing is set here. A non-null betrag takes precedence, and its value and
		// currency go into preislimit; otherwise fondsanteile is kept; with both null,
		// gesamtbestand becomes true.
		if (betrag != null) {
			this.preislimit = new Preislimit1();
			this.preislimit.wert = betrag.wert;
			this.preislimit.waehrung = betrag.waehrung;
		} else if (fondsanteile != null) {
			this.fondsanteile = fondsanteile;
		} else {
			this.gesamtbestand = new Boolean(true);
		}
		this.terminlimit = terminlimit;
	}
}
