/*
 * Holds the data of one fixed-term deposit as public fields copied one-to-one from a parsed HIFGB
 * segment. These cover the investment, debit, payout and interest-credit accounts, plus the
 * amount, conditions, status, flags, contract reference, prolongation and expected interest.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Festgeldkondition1;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.Prolongation1;
import hbci.parser.groups.VersionDerKonditionen1;
import hbci.parser.segments.HIFGB;

public class Festgeldbestand {

	/**
	 * The false default is always overwritten, since the HIFGB constructor is the only way to
	 * build an instance.
	 */
	public boolean eigeneRechnung = false;
	public Kontoverbindung anlageKonto;
	public Betrag1 anlageBetrag;
	public Kontoverbindung ausbuchungKonto;
	public Kontoverbindung belastungsKonto;
	public Festgeldkondition1 festgeldKonditionen;
	public int festgeldStatus;
	public int kontoauszugKennzeichen;
	public String kontraktReferenz;
	public Prolongation1 prolongation;
	public VersionDerKonditionen1 versionDerKonditionen;
	public int wiederanlageKennzeichen;
	public Betrag1 zinsertragVoraussichtlich;
	public Kontoverbindung zinsgutschriftsKonto;

	/**
	 * hifgb must be non-null. Object fields are assigned by reference, so the model and the
	 * segment share the same account, amount and condition objects.
	 */
	public Festgeldbestand(HIFGB hifgb) {
		this.anlageKonto = hifgb.anlageKonto;
		this.anlageBetrag = hifgb.anlageBetrag;
		this.ausbuchungKonto = hifgb.ausbuchungKonto;
		this.belastungsKonto = hifgb.belastungsKonto;
		this.eigeneRechnung = hifgb.eigeneRechnung;
		this.festgeldKonditionen = hifgb.festgeldKonditionen;
		this.festgeldStatus = hifgb.festgeldStatus;
		this.kontoauszugKennzeichen = hifgb.kontoauszugKennzeichen;
		this.kontraktReferenz = hifgb.kontraktReferenz;
		this.prolongation = hifgb.prolongation;
		this.versionDerKonditionen = hifgb.versionDerKonditionen;
		this.wiederanlageKennzeichen = hifgb.wiederanlageKennzeichen;
		this.zinsertragVoraussichtlich = hifgb.zinsertragVoraussichtlich;
		this.zinsgutschriftsKonto = hifgb.zinsgutschriftsKonto;
	}

}
