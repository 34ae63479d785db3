/*
 * Builds, caches and hands out a display list of label/value and interest-rate rows for one
 * account. The rows come from either the account's credit-limit string or the account information
 * held in the shared DataManager store. refreshKifData fills the cached vector. For a credit-card
 * account with a non-empty limit it adds a single row. Otherwise it inserts interest-rate rows in
 * sort-key order, appends savings, fixed-term and loan details in a fixed order, and inserts
 * tiered bonus and condition rows by sort key. The has/get methods trigger that refresh only while
 * the cache is still null, so newer store data appears only after refreshKifData is called again.
 */
package com.jaldavik.smob.android;

import android.content.Context;

import com.jaldavik.hbci.model.Kontoinformation;
import com.jaldavik.hbci.model.Zinssatz;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.lib.MessageUtils;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.groups.Betrag1;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.groups.StaffelungBonussatz1;
import hbci.parser.groups.StaffelungKonditionen1;
import hbci.parser.types.HbciDate;

import java.util.Iterator;
import java.util.Vector;

import app.strings.StringTable;

/**
 * Each instance is bound to one account and one Context; the Context supplies every label and
 * formatted text built here.
 */
public class HkkifCore {
	/**
	 * Cache of built rows. Null means not built yet. An empty vector means a refresh ran and found
	 * nothing, and the lazy accessors do not refresh again in that case.
	 */
	private Vector<FormattedKifData> mVectorFormattedKifData = null;
	private Konto mKonto;
	private Context mCtx;
	
	
	/**
	 * The account may be null; every accessor then reports no data, and refreshKifData leaves an
	 * empty cache.
	 */
	public HkkifCore(Konto konto, Context ctx) {
		mKonto = konto;
		mCtx = ctx;

	}

	/**
	 * True only when the shared store exists and already holds an entry for this account.
	 * refreshKifData relies on this check before it calls getKontoinformation on the same store.
	 */
	public static boolean isAlreadyKifServerRequested(Konto konto) {

		if (DataManager.getInstance().kontoinformationen != null
				&& DataManager.getInstance().kontoinformationen
						.hasKontoinformation(konto)) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * A non-empty credit-limit string is taken as the sign that a balance response has arrived.
	 * The account must not be null, because getKreditlimit is called on it directly.
	 */
	public static boolean isAlreadySaldoServerRequested(Konto konto) {

		if (konto.getKreditlimit() != null
				&& konto.getKreditlimit().length() > 0) {
			return true;
		} else {
			return false;
		}

	}

	public boolean hasKifData() {
		if (mKonto == null) {
			return false;
		} 
		// Refreshes only while the cache is null. After one refresh the cache is non-null even if
		// it is empty, so an account without information is not rebuilt on every call.
		if (mVectorFormattedKifData == null) {
			// Daten noch nicht aktualisiert. tun es deshalb jetzt.
			refreshKifData();
		}
		if (mVectorFormattedKifData != null
				&& mVectorFormattedKifData.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Linear scan that returns true at the first row whose type is the requested constant. For
	 * example, a cache holding only a KREDITKARTE row answers false for ZINS_SOLL.
	 */
	public boolean hasKifData(DataType type) {
		if (mKonto == null) {
			return false;
		} 
		if (mVectorFormattedKifData == null) {
			// Daten noch nicht aktualisiert. tun es deshalb jetzt.
			refreshKifData();
		}
		if (mVectorFormattedKifData != null
				&& mVectorFormattedKifData.size() != 0) {
			Iterator<FormattedKifData> it = mVectorFormattedKifData.iterator();
			while (it.hasNext()) {
				FormattedKifData formattedKifData = (FormattedKifData) it.next();
				if (formattedKifData.mType == type) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Liefert die formatierten Kontoinformationen, bei Bedarf werden sie
	 * vorher erzeugt. Sind keine vorhanden, wird ein neuer leerer Vector
	 * geliefert.
	 */
	public Vector<FormattedKifData> getKifData() {
		// A null account gets a fresh empty vector, and nothing is cached for it.
		if (mKonto == null) {
			return new Vector<FormattedKifData>();
		}
		if (mVectorFormattedKifData == null) {
			refreshKifData();
		}
		// The empty case returns a new vector rather than the cached one. A non-empty result is
		// the cached vector itself, so changes a caller makes to it show up in later calls until
		// the next refresh.
		if (mVectorFormattedKifData == null
				|| mVectorFormattedKifData.size() == 0) {
			// Daten waren leer.
			return new Vector<FormattedKifData>();
		}
		return mVectorFormattedKifData;
	}

	/**
	 * Replaces the cache with a new empty vector before any check. Every exit therefore leaves a
	 * non-null, possibly empty, cache that the lazy accessors treat as built.
	 */
	public void refreshKifData() {
		// Erstelle Vector Formatierter kif Daten. ( Kreditkartenspezifischs
		// Konto Daten )
		mVectorFormattedKifData = new Vector<FormattedKifData>();

		// Nothing can be derived without an account, so the cache stays empty.
		if (mKonto == null) {
			return;
		}

		// Überprüfe ob die Kontoinformationen mit einer Kreditkartenlimit Info
		// dargestellt werden wollen
		if (mKonto.isKreditkartenUmsatzKonto()
				&& mKonto.getKreditlimit() != null
				&& mKonto.getKreditlimit().isEmpty() == false) {
			// Credit-card path: exactly one row carrying the limit text, and the server account
			// information is not read at all in this case.
			mVectorFormattedKifData.add(new FormattedKifData(DataType.KREDITKARTE, mCtx.getString(R.string.kreditlimit),
					mKonto.getKreditlimit()));
		} else {
			// regulärer Code um die Daten zu erzeugen
			if (isAlreadyKifServerRequested(mKonto)) {
				// Safe to look up here because isAlreadyKifServerRequested has just confirmed that
				// the store holds an entry for this account.
				final Kontoinformation kontoinformation = DataManager
						.getInstance().kontoinformationen
						.getKontoinformation(mKonto);

				// Zinssätze
				for (int i = 0; kontoinformation.getZinssaetze() != null
						&& i < kontoinformation.getZinssaetze().size(); i++) {
					// Interest rates are handled first, so at this point the vector holds only
					// rate rows and the ordered insert sorts them among themselves.
					Zinssatz zinssatz = (Zinssatz) kontoinformation
							.getZinssaetze().get(i);
					FormattedKifData curr = new FormattedKifData(zinssatz,
							mCtx);
					// Rates whose key is not positive are not shown at all. This includes the -1
					// that getSortKey returns for a missing or unparseable limit.
					if (curr.mSortKey > 0) {
						int pos = 0;
						// Finds the first row whose key is not smaller than the new one and
						// inserts before it, so equal keys end up in reverse arrival order. With
						// keys [1000005000, 3000000000] and a new key of 2000000000, pos stops at
						// 1.
						for (; pos < mVectorFormattedKifData.size()
								&& mVectorFormattedKifData.get(pos) != null
								&& mVectorFormattedKifData.get(pos).mSortKey < curr.mSortKey; pos++);
						mVectorFormattedKifData.insertElementAt(curr, pos);
					}
				}

				// Infos Spar.
				if (kontoinformation.getInfoSparkonten() != null) {
					// Each savings field becomes an INFORMATION row appended at the end, in this
					// fixed order, and only when the field is present.
					if (kontoinformation.getInfoSparkonten().anlagedatum != null) {
						mVectorFormattedKifData.add(new FormattedKifData(
								DataType.INFORMATION, mCtx.getString(R.string.kif_anlagedatum),
								HbciDate.formattedStringFromCalendar(kontoinformation.getInfoSparkonten().anlagedatum.getCalendar())));
					}
					if (kontoinformation.getInfoSparkonten().ablaufdatum != null) {
						mVectorFormattedKifData.add(new FormattedKifData(
								DataType.INFORMATION, mCtx.getString(R.string.kif_ablaufdatum),
								HbciDate.formattedStringFromCalendar(kontoinformation.getInfoSparkonten().ablaufdatum.getCalendar())));
					}
					// Amounts need both the amount group and its value before formatBetrag1 is
					// called; a group without a value adds no row.
					if (kontoinformation.getInfoSparkonten().vereinbarteSparrate != null
							&& kontoinformation.getInfoSparkonten().vereinbarteSparrate.wert != null) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_sparrate),
										MessageUtils.formatBetrag1(kontoinformation.getInfoSparkonten().vereinbarteSparrate)));
					}

					if (kontoinformation.getInfoSparkonten().imSparjahrGezahlt != null
							&& kontoinformation.getInfoSparkonten().imSparjahrGezahlt.wert != null) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_gezahlt),
										MessageUtils.formatBetrag1(kontoinformation.getInfoSparkonten().imSparjahrGezahlt)));
					}

					if (kontoinformation.getInfoSparkonten().imSparjahrZuZahlen != null
							&& kontoinformation.getInfoSparkonten().imSparjahrZuZahlen.wert != null) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_zu_zahlen),
										MessageUtils.formatBetrag1(kontoinformation.getInfoSparkonten().imSparjahrZuZahlen)));
					}
					if (kontoinformation.getInfoSparkonten().letzteRateFaelligAm != null) {
						mVectorFormattedKifData.add(new FormattedKifData(
								DataType.INFORMATION, mCtx.getString(R.string.kif_faellig_am), HbciDate
										.formattedStringFromCalendar(kontoinformation
												.getInfoSparkonten().letzteRateFaelligAm
												.getCalendar())));
					}

					if (kontoinformation.getInfoSparkonten().aktuellerBonussatz != null) {
						mVectorFormattedKifData.add(new FormattedKifData(
								DataType.INFORMATION, mCtx.getString(R.string.kif_bonussatz),
								MessageUtils.formatPercent(kontoinformation
										.getInfoSparkonten()
										.aktuellerBonussatz)));
					}

					if (kontoinformation.getInfoSparkonten().kuendigungsfrist != null) {
						// The month count is passed as the format argument of the n_monate
						// resource; the same resource is used for the blocking period and for the
						// terms below.
						mVectorFormattedKifData.add(new FormattedKifData(
								DataType.INFORMATION, mCtx.getString(R.string.kif_kuendfrist), mCtx
										.getString(
												R.string.n_monate,
												kontoinformation
														.getInfoSparkonten().kuendigungsfrist)));
					}

					if (kontoinformation.getInfoSparkonten().kuendigungssperrfrist != null) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_sperrfrist),
										mCtx.getString(
												R.string.n_monate,
												kontoinformation
														.getInfoSparkonten().kuendigungssperrfrist)));
					}

					if (kontoinformation.getInfoSparkonten().bemerkungen != null) {
						mVectorFormattedKifData.add(new FormattedKifData(
								DataType.INFORMATION, mCtx.getString(R.string.kif_bemerkung),
								kontoinformation.getInfoSparkonten().bemerkungen));
					}

					// Staffelung Bonussatz entries.

					if (kontoinformation.getInfoSparkonten().staffelungBonussatz != null
							&& !kontoinformation.getInfoSparkonten().staffelungBonussatz
									.isEmpty()) {
						// Tiered bonus rows are inserted by key rather than appended. The scan
						// stops at the first row whose key is not smaller, so a small year ordinal
						// lands before any rate row even though information rows were appended in
						// between.
						for (int i = 0; i < kontoinformation
								.getInfoSparkonten().staffelungBonussatz.size(); i++) {
							StaffelungBonussatz1 curr = (StaffelungBonussatz1) kontoinformation
									.getInfoSparkonten().staffelungBonussatz
									.get(i);
							// Without this skip, an entry lacking a rate would still become a row,
							// with key 0, empty texts and a null type, and it would pass the check
							// below.
							if (curr == null || curr.zinssatz == null) {
								continue;
							}
							FormattedKifData entry = new FormattedKifData(curr,
									mCtx);
							 // Keys of 0 and above are inserted here, unlike the strictly positive
							 // rule for interest rates.
							 if (entry.mSortKey > -1) {
								int pos = 0;
								for (; pos < mVectorFormattedKifData.size()
										&& mVectorFormattedKifData.get(pos) != null
										&& mVectorFormattedKifData.get(pos).mSortKey < entry.mSortKey; pos++);
								mVectorFormattedKifData.insertElementAt(entry,
										pos);
							}
						}
					}

					// Staffelung Konditionen

					if (kontoinformation.getInfoSparkonten().staffelungKonditionen != null
							&& !kontoinformation.getInfoSparkonten().staffelungKonditionen
									.isEmpty()) {
						for (int i = 0; i < kontoinformation
								.getInfoSparkonten().staffelungKonditionen.size(); i++) {
							StaffelungKonditionen1 curr = (StaffelungKonditionen1) kontoinformation
									.getInfoSparkonten().staffelungKonditionen
									.get(i);
							// The same skip as for bonus tiers; the condition constructor would
							// otherwise give such an entry key -1.
							if (curr == null || curr.zinssatz == null) {
								continue;
							}
							FormattedKifData entry = new FormattedKifData(curr,
									mCtx);
							// Condition keys are -1 when neither amount bound parses, and those
							// rows are dropped.
							if (entry.mSortKey > -1) {
								int pos = 0;
								for (; pos < mVectorFormattedKifData.size()
										&& mVectorFormattedKifData.get(pos) != null
										&& mVectorFormattedKifData.get(pos).mSortKey < entry.mSortKey; pos++);
								mVectorFormattedKifData.insertElementAt(entry,
										pos);
							}
						}
					}

				}

				// Infos FestgeldTermin
				if (kontoinformation.getInfoFestgeldTermin() != null) {
					// Fixed-term fields are appended after the savings rows, each only when
					// present, in this fixed order.
					if (kontoinformation.getInfoFestgeldTermin().anlagebetrag != null
							&& kontoinformation.getInfoFestgeldTermin().anlagebetrag.wert != null) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_anlagebetrag),
										MessageUtils.formatBetrag1(kontoinformation.getInfoFestgeldTermin().anlagebetrag)));
					}

					if (kontoinformation.getInfoFestgeldTermin().anlagedatum != null) {
						mVectorFormattedKifData.add(new FormattedKifData(
								DataType.INFORMATION, mCtx.getString(R.string.kif_anlagedatum),
								HbciDate.formattedStringFromCalendar(kontoinformation.getInfoFestgeldTermin().anlagedatum.getCalendar())));
					}

					if (kontoinformation.getInfoFestgeldTermin().ablaufdatum != null) {
						mVectorFormattedKifData.add(new FormattedKifData(
								DataType.INFORMATION, mCtx.getString(R.string.kif_ablaufdatum),
								HbciDate.formattedStringFromCalendar(kontoinformation.getInfoFestgeldTermin().ablaufdatum.getCalendar())));
					}

					if (kontoinformation.getInfoFestgeldTermin().zinssatz != null) {
						mVectorFormattedKifData.add(new FormattedKifData(
								DataType.INFORMATION, mCtx.getString(R.string.kif_zinssatz),
								MessageUtils.formatPercentInterest(kontoinformation
										.getInfoFestgeldTermin().zinssatz)));
					}

					// An empty method code is treated like a missing one. Any other code is mapped
					// by getZinsmethode, and unknown codes fall to its last resource.
					if (kontoinformation.getInfoFestgeldTermin().zinsmethode != null
							&& !kontoinformation.getInfoFestgeldTermin()
									.zinsmethode.isEmpty()) {
						mVectorFormattedKifData.add(new FormattedKifData(
								DataType.INFORMATION, mCtx
										.getString(R.string.kif_zinsmethode),
								getZinsmethode(kontoinformation
										.getInfoFestgeldTermin().zinsmethode)));
					}

					// Leistungsperiode Zahlungsperiode Tilgungsperiode

					if (kontoinformation.getInfoFestgeldTermin().zinsperiode != null
							&& kontoinformation.getInfoFestgeldTermin().zinsperiode
									.length() == 1) {
						// Only single-character period codes produce a row. A single character
						// that getFormattedPeriode does not list still yields its final fallback
						// text.
						mVectorFormattedKifData.add(new FormattedKifData(
								DataType.INFORMATION, mCtx
										.getString(R.string.kif_zinsperiode),
								getFormattedPeriode(kontoinformation
										.getInfoFestgeldTermin().zinsperiode)));
					}

					if (kontoinformation.getInfoFestgeldTermin().zinstermin != null
							&& kontoinformation.getInfoFestgeldTermin().zinstermin
									.length() == 4) {
						// Only four-character month-day strings are shown, rebuilt by formatMmtt
						// as day first and then month.
						mVectorFormattedKifData.add(new FormattedKifData(
								DataType.INFORMATION,
								mCtx.getString(R.string.kif_zinstermin),
								formatMmtt(kontoinformation
										.getInfoFestgeldTermin().zinstermin)));
					}

					if (kontoinformation.getInfoFestgeldTermin().laufzeitInMonaten != null) {
						mVectorFormattedKifData.add(new FormattedKifData(
								DataType.INFORMATION, mCtx.getString(R.string.kif_laufzeit), mCtx
										.getString(
												R.string.n_monate,
												kontoinformation
														.getInfoFestgeldTermin().laufzeitInMonaten)));
					}

					if (kontoinformation.getInfoFestgeldTermin().tilgungsbeginn != null) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_tilgungsbeginn),
										HbciDate.formattedStringFromCalendar(kontoinformation
												.getInfoFestgeldTermin().tilgungsbeginn
												.getCalendar())));
					}

					if (kontoinformation.getInfoFestgeldTermin().tilgungsperiode != null
							&& kontoinformation.getInfoFestgeldTermin().tilgungsperiode
									.length() == 1) {
						mVectorFormattedKifData.add(new FormattedKifData(
								DataType.INFORMATION, mCtx
										.getString(R.string.kif_tilgungsperiode),
								getFormattedPeriode(kontoinformation
										.getInfoFestgeldTermin().tilgungsperiode)));
					}

					if (kontoinformation.getInfoFestgeldTermin().tilgungstermin != null
							&& kontoinformation.getInfoFestgeldTermin().tilgungstermin
									.length() == 4) {
						mVectorFormattedKifData.add(new FormattedKifData(
								DataType.INFORMATION,
								mCtx.getString(R.string.kif_tilgungstermin),
								formatMmtt(kontoinformation
										.getInfoFestgeldTermin().tilgungstermin)));
					}

					if (kontoinformation.getInfoFestgeldTermin().tilgungsbetrag != null
							&& kontoinformation.getInfoFestgeldTermin().tilgungsbetrag.wert != null) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_tilgungsbetrag),
										MessageUtils.formatBetrag1(kontoinformation.getInfoFestgeldTermin().tilgungsbetrag)));
					}

					if (kontoinformation.getInfoFestgeldTermin().zeitwert != null
							&& kontoinformation.getInfoFestgeldTermin().zeitwert.wert != null) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_zeitwert),
										MessageUtils.formatBetrag1(kontoinformation.getInfoFestgeldTermin().zeitwert)));
					}

					if (kontoinformation.getInfoFestgeldTermin().gutschriftBeiFaelligkeit != null
							&& kontoinformation.getInfoFestgeldTermin().gutschriftBeiFaelligkeit.wert != null) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_gutschrift_faelligkeit),
										MessageUtils.formatBetrag1(kontoinformation.getInfoFestgeldTermin().gutschriftBeiFaelligkeit)));
					}

					// Account rows need an IBAN; getFormattetKonto adds the BIC when one is
					// present.
					if (kontoinformation.getInfoFestgeldTermin().ausbuchungskonto != null
							&& kontoinformation.getInfoFestgeldTermin().ausbuchungskonto.iban != null) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_ausbuchkonto),
										getFormattetKonto(kontoinformation
												.getInfoFestgeldTermin().ausbuchungskonto)));
					}

					if (kontoinformation.getInfoFestgeldTermin().zinsgutschriftkonto != null
							&& kontoinformation.getInfoFestgeldTermin().zinsgutschriftkonto.iban != null) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_zinskonto),
										getFormattetKonto(kontoinformation
												.getInfoFestgeldTermin().zinsgutschriftkonto)));
					}

				}

				// Infos KreditDarlehen

				if (kontoinformation.getInfoKreditDarlehen() != null) {
					// Loan fields are appended after any fixed-term rows, in this fixed order,
					// each only when present.
					if (kontoinformation.getInfoKreditDarlehen().bewilligterBetrag != null
							&& kontoinformation.getInfoKreditDarlehen().bewilligterBetrag.wert != null) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_darlehensbetrag),
										MessageUtils.formatBetrag1(kontoinformation.getInfoKreditDarlehen().bewilligterBetrag)));
					}

					if (kontoinformation.getInfoKreditDarlehen().nochVerfuegbarerBetrag != null
							&& kontoinformation.getInfoKreditDarlehen().nochVerfuegbarerBetrag.wert != null) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_verfuegbarerbetrag),
										MessageUtils.formatBetrag1(kontoinformation.getInfoKreditDarlehen().nochVerfuegbarerBetrag)));
					}

					if (kontoinformation.getInfoKreditDarlehen().gesamtbetrag != null
							&& kontoinformation.getInfoKreditDarlehen().gesamtbetrag.wert != null) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_gesamtbetrag),
										MessageUtils.formatBetrag1(kontoinformation.getInfoKreditDarlehen().gesamtbetrag)));
					}

					if (kontoinformation.getInfoKreditDarlehen().leistungseinzugskonto != null
							&& kontoinformation.getInfoKreditDarlehen().leistungseinzugskonto.iban != null) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_leistungskonto),
										getFormattetKonto(kontoinformation
												.getInfoKreditDarlehen().leistungseinzugskonto)));
					}

					if (kontoinformation.getInfoKreditDarlehen().zinssatz != null) {
						mVectorFormattedKifData.add(new FormattedKifData(
								DataType.INFORMATION, mCtx.getString(R.string.kif_zinssatz),
								MessageUtils.formatPercentInterest(kontoinformation
										.getInfoKreditDarlehen().zinssatz)));
					}

					if (kontoinformation.getInfoKreditDarlehen().zinssatzNominal != null) {
						mVectorFormattedKifData.add(new FormattedKifData(
								DataType.INFORMATION, mCtx
										.getString(R.string.kif_zinssatznominal),
								MessageUtils
										.formatPercentInterest(kontoinformation
												.getInfoKreditDarlehen().zinssatzNominal)));
					}

					if (kontoinformation.getInfoKreditDarlehen().zinssatzEffektiv != null) {
						mVectorFormattedKifData.add(new FormattedKifData(
								DataType.INFORMATION, mCtx
										.getString(R.string.kif_zinssatzeffektiv),
								MessageUtils
										.formatPercentInterest(kontoinformation
												.getInfoKreditDarlehen().zinssatzEffektiv)));
					}

					if (kontoinformation.getInfoKreditDarlehen().zinsbindungsende != null) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_zinsbindung),
										HbciDate.formattedStringFromCalendar(kontoinformation
												.getInfoKreditDarlehen().zinsbindungsende
												.getCalendar())));
					}

					if (kontoinformation.getInfoKreditDarlehen().tilgungssatzWert != null) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_tilgungssatz),
										MessageUtils
												.formatPercentInterest(kontoinformation
														.getInfoKreditDarlehen().tilgungssatzWert)));
					}

					if (kontoinformation.getInfoKreditDarlehen().zahlungsrueckstand != null
							&& kontoinformation.getInfoKreditDarlehen().zahlungsrueckstand.wert != null) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_zahlungsrueckstand),
										MessageUtils.formatBetrag1(kontoinformation.getInfoKreditDarlehen().zahlungsrueckstand)));
					}

					if (kontoinformation.getInfoKreditDarlehen().vereinbarteDarlehensrate != null
							&& kontoinformation.getInfoKreditDarlehen().vereinbarteDarlehensrate.wert != null) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_vereinbarte_rate),
										MessageUtils.formatBetrag1(kontoinformation.getInfoKreditDarlehen().vereinbarteDarlehensrate)));
					}

					if (kontoinformation.getInfoKreditDarlehen().monatlicheDarlehensrate != null
							&& kontoinformation.getInfoKreditDarlehen().monatlicheDarlehensrate.wert != null) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_monatliche_rate),
										MessageUtils.formatBetrag1(kontoinformation.getInfoKreditDarlehen().monatlicheDarlehensrate)));
					}

					if (kontoinformation.getInfoKreditDarlehen().vereinbarterTilgungsbetrag != null
							&& kontoinformation.getInfoKreditDarlehen().vereinbarterTilgungsbetrag.wert != null) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_vereinbarterbetrag),
										MessageUtils.formatBetrag1(kontoinformation.getInfoKreditDarlehen().vereinbarterTilgungsbetrag)));
					}

					if (kontoinformation.getInfoKreditDarlehen().zahlungsperiode != null
							&& kontoinformation.getInfoKreditDarlehen().zahlungsperiode
									.length() == 1) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_zahlungsperiode),
										getFormattedPeriode(kontoinformation
												.getInfoKreditDarlehen().zahlungsperiode)));
					}

					if (kontoinformation.getInfoKreditDarlehen().zahlungstermin != null
							&& kontoinformation.getInfoKreditDarlehen().zahlungstermin
									.length() == 4) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_zahlungstermin),
										formatMmtt(kontoinformation
												.getInfoKreditDarlehen().zahlungstermin)));
					}

					if (kontoinformation.getInfoKreditDarlehen().faelligkeitGesamtleistung != null) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_faelligkeitgesamt),
										HbciDate.formattedStringFromCalendar(kontoinformation
												.getInfoKreditDarlehen().faelligkeitGesamtleistung
												.getCalendar())));
					}

					if (kontoinformation.getInfoKreditDarlehen().laufzeitInMonaten != null) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_laufzeit),
										mCtx.getString(
												R.string.n_monate,
												kontoinformation
														.getInfoKreditDarlehen().laufzeitInMonaten)));
					}

					if (kontoinformation.getInfoKreditDarlehen().avalbetrag != null
							&& kontoinformation.getInfoKreditDarlehen().avalbetrag.wert != null) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_avalbetrag),
										MessageUtils.formatBetrag1(kontoinformation.getInfoKreditDarlehen().avalbetrag)));
					}

					if (kontoinformation.getInfoKreditDarlehen().gueltigAb != null) {
						mVectorFormattedKifData.add(new FormattedKifData(
								DataType.INFORMATION, mCtx
										.getString(R.string.kif_aval_gueltig_ab),
								HbciDate
										.formattedStringFromCalendar(kontoinformation
												.getInfoKreditDarlehen().gueltigAb
												.getCalendar())));
					}

					if (kontoinformation.getInfoKreditDarlehen().avalprovision != null) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_avalprovision),
										MessageUtils
												.formatPercentInterest(kontoinformation
														.getInfoKreditDarlehen().avalprovision)));
					}

					// A dated end takes precedence. Without a date, only an explicit false adds a
					// row with the dialog's "no" text; a null or true flag adds nothing.
					if (kontoinformation.getInfoKreditDarlehen().befristetBis != null) {
						mVectorFormattedKifData.add(new FormattedKifData(
								DataType.INFORMATION, mCtx
										.getString(R.string.kif_befristet_bis),
								HbciDate
										.formattedStringFromCalendar(kontoinformation
												.getInfoKreditDarlehen().befristetBis
												.getCalendar())));
					} else if (kontoinformation.getInfoKreditDarlehen().befristung != null
							&& kontoinformation.getInfoKreditDarlehen().befristung == false) {
						mVectorFormattedKifData.add(new FormattedKifData(
								DataType.INFORMATION, mCtx
										.getString(R.string.kif_befristung), mCtx
										.getString(R.string.dialog_button_text_nein)));
					}

					// Kontoverbindung Glaeubiger & nameGlaeubiger

					if (kontoinformation.getInfoKreditDarlehen().kontoverbindungGlaeubiger != null
							&& kontoinformation.getInfoKreditDarlehen().kontoverbindungGlaeubiger.iban != null) {
						mVectorFormattedKifData
								.add(new FormattedKifData(
										DataType.INFORMATION,
										mCtx.getString(R.string.kif_konto_glaeubiger),
										getFormattetKonto(kontoinformation
												.getInfoKreditDarlehen().kontoverbindungGlaeubiger)));
					}

					if (kontoinformation.getInfoKreditDarlehen().nameGlaeubiger != null) {
						mVectorFormattedKifData.add(new FormattedKifData(
								DataType.INFORMATION, mCtx
										.getString(R.string.kif_name_glaeubiger),
								kontoinformation.getInfoKreditDarlehen().nameGlaeubiger));
					}

				}

			}
		}
	}

	
	/**
	 * Bringt ein Datum im Format MMTT in die Form TT, Trenner, MM, Trenner.
	 * 
	 * @param mmtt Datum im Format MMTT
	 * @return das umgestellte Datum oder null bei ungültiger Eingabe
	 */
	private String formatMmtt(String mmtt) {
		// The delimiter comes from the string table and follows both parts. For example, "0315"
		// becomes "15", delimiter, "03", delimiter.
		String delim = StringTable.get(13439);
		if (mmtt != null && mmtt.length() == 4) {
			StringBuffer sb = new StringBuffer(6);
			try {
				// After the length check both substrings are in range. Any exception still ends in
				// the null return below rather than propagating.
				sb.append(mmtt.substring(2, 4)).append(delim)
						.append(mmtt.substring(0, 2)).append(delim);
				return sb.toString();
			} catch (Exception e) {
				// nop
			}
		}
		return null;
	}

	/**
	 * Maps the codes "0" to "9" and "A" to "E" to their resource texts, for example "4" to
	 * kif_periode_vierteljaehtlich. Any other value, including null, gets
	 * kif_periode_fuenfjaehrlich.
	 */
	private String getFormattedPeriode(String iperiode) {

		return mCtx.getString(
				"0".equals(iperiode) ? R.string.kif_periode_monatlich
						: "1".equals(iperiode) ? R.string.kif_periode_jaehrlich
								: "2".equals(iperiode) ? R.string.kif_periode_halbjaehrlich
										: "3".equals(iperiode) ? R.string.kif_periode_viermonatlich
												: "4".equals(iperiode) ? R.string.kif_periode_vierteljaehtlich
														: "5".equals(iperiode) ? R.string.kif_periode_neumonatlich
																: "6".equals(iperiode) ? R.string.kif_periode_zweimonatlich
																		: "7".equals(iperiode) ? R.string.kif_periode_zweijaehrlich
																				: "8".equals(iperiode) ? R.string.kif_periode_laufzeitende
																						: "9".equals(iperiode) ? R.string.kif_periode_keine_termine
																								: "A".equals(iperiode) ? R.string.kif_periode_fuenfmonatlich
																										: "B".equals(iperiode) ? R.string.kif_periode_siebenmonatlich
																												: "C".equals(iperiode) ? R.string.kif_periode_achtmonatlich
																														: "D".equals(iperiode) ? R.string.kif_periode_zehnmonatlich
																																: "E".equals(iperiode) ? R.string.kif_periode_elfmonaltlich
																																		: R.string.kif_periode_fuenfjaehrlich);

	}

	/**
	 * Codes "A" to "F" each pick their own resource. Every other value, including null, gets
	 * kif_zinsmethode_z.
	 */
	private String getZinsmethode(String izins) {

		return mCtx.getString(
				"A".equals(izins) ? R.string.kif_zinsmethode_a
						: "B".equals(izins) ? R.string.kif_zinsmethode_b
								: "C".equals(izins) ? R.string.kif_zinsmethode_c
										: "D".equals(izins) ? R.string.kif_zinsmethode_d
												: "E".equals(izins) ? R.string.kif_zinsmethode_e
														: "F".equals(izins) ? R.string.kif_zinsmethode_f
																: R.string.kif_zinsmethode_z);

	}

	/**
	 * Gives the IBAN alone, or "IBAN, BIC" when a non-empty BIC exists. With no IBAN the result is
	 * an empty string rather than null.
	 */
	private String getFormattetKonto(KontoverbindungInternational1 konto) {
		if (konto == null || konto.iban == null || konto.iban.isEmpty()) {
			return "";
		}

		StringBuffer sb = new StringBuffer();
		sb.append(konto.iban);

		if (konto.bic != null && !konto.bic.isEmpty()) {
			sb.append(", ").append(konto.bic);
		}

		return sb.toString();
	}

	/**
	 * One display row. Information and credit-card rows use mLabel and mValue. Rate and tier rows
	 * use the three rate text fields, and mSortKey sets their position in the cached list.
	 */
	public class FormattedKifData {

		String mLabel;
		String mValue;

		/**
		 * Rate-row texts: the statement kind or tier bound, the formatted limit amount, and the
		 * formatted rate.
		 */
		String mZinsaufstellung;
		String mGrenzwert;
		String mZinswert;

		// Createt eigene felder für die Darstellungen von Zinsen.

		long mSortKey = 0;

		/**
		 * Stays null when a tier constructor receives no usable entry; refreshKifData skips such
		 * entries before building them.
		 */
		DataType mType;

		/**
		 * Every text field starts as the same string-table text, so fields not overwritten below
		 * keep that text rather than an empty string.
		 */
		public FormattedKifData(Zinssatz zinssatz, Context ctx) {
			String initialValue = StringTable.get(4620);
			mLabel = initialValue;
			mValue = initialValue;
			mZinsaufstellung = initialValue;
			mGrenzwert = initialValue;
			mZinswert = initialValue;

			if (zinssatz != null) {
				mType = getZinsart(zinssatz);
				mZinsaufstellung = getFormattedZinsaufstellung(zinssatz, ctx);
				mGrenzwert = getFormattedGrenzwert(zinssatz);
				mZinswert = getFormattedZinssatz(zinssatz.getZinssatz());

				// Overdraft rates also fill mValue with both rates, and a missing rate counts as
				// zero. If both are zero, mValue keeps its initial text.
				if (mType == DataType.ZINS_UEBERZIEHUNG) {
					BDecimal sollWert, habenWert;
					if (zinssatz.getSollueberziehungszinssatz() != null) {
						sollWert = zinssatz.getSollueberziehungszinssatz();
					} else {
						sollWert = new BDecimal("0");
					}

					if (zinssatz.getUeberziehungszinssatz() != null) {
						habenWert = zinssatz.getUeberziehungszinssatz();
					} else {
						habenWert = new BDecimal("0");
					}
					if (!(sollWert.isZero() && habenWert.isZero())) {
						mValue = ctx
								.getString(R.string.kif_ueberz_info,
										getFormattedZinssatz(sollWert),
										getFormattedZinssatz(habenWert));
					}
				}
			}
			// Computed even for a null rate, which yields -1, so refreshKifData drops that row.
			mSortKey = getSortKey(zinssatz);
		}

		/**
		 * Bonus tiers sort by their year ordinal, for example year 3 gives key 3. A null entry or
		 * one without a rate keeps key 0 and a null type.
		 */
		public FormattedKifData(StaffelungBonussatz1 entry, Context contxt) {
			mLabel = "";
			mValue = "";
			mZinsaufstellung = "";
			mGrenzwert = "";
			mZinswert = "";

			if (entry != null && entry.zinssatz != null) {
				mType = DataType.STAFFEL_BONUS;

				mZinsaufstellung = String.valueOf(entry.jahrOrdinal);
				mGrenzwert = "";
				mZinswert = getFormattedZinssatz(entry.zinssatz);

				mSortKey = entry.jahrOrdinal;

			}

		}

		/**
		 * Condition tiers sort by the integer part of the lower amount bound, or of the upper
		 * bound when there is no lower bound. Unusable entries get -1.
		 */
		public FormattedKifData(StaffelungKonditionen1 entry, Context contxt) {
			mLabel = "";
			mValue = "";
			mZinsaufstellung = "";
			mGrenzwert = "";
			mZinswert = "";

			if (entry != null && entry.zinssatz != null) {
				mType = DataType.STAFFEL_KONDITION;

				mZinsaufstellung = getFormattedAnlagebetrag(entry);
				mGrenzwert = "";
				mZinswert = getFormattedZinssatz(entry.zinssatz);

				mSortKey = getSortKey(entry.anlagebetragVonWert != null ? entry.anlagebetragVonWert
						: entry.anlagebetragBisWert);

			} else {
				mSortKey = -1;
			}

		}

		/**
		 * Plain label/value row. It keeps sort key 0 and is appended by refreshKifData rather than
		 * inserted in order.
		 */
		public FormattedKifData(DataType type, String label, String value) {
			mZinsaufstellung = "";
			mGrenzwert = "";
			mZinswert = "";

			mType = type;
			mLabel = label;
			mValue = value;

		}

		/**
		 * Rate kinds 1 to 4 map to haben, bonus, soll and overdraft; any other code maps to NONE.
		 */
		private DataType getZinsart(Zinssatz zinssatz) {
			if (zinssatz == null) {
				return DataType.NONE;
			}
			switch (zinssatz.getZinsart()) {
			case 1:
				return DataType.ZINS_HABEN;
			case 2:
				return DataType.ZINS_BONUS;
			case 3:
				return DataType.ZINS_SOLL;
			case 4:
				return DataType.ZINS_UEBERZIEHUNG;
			}
			return DataType.NONE;
		}

		/**
		 * Statement kinds 1 to 3 map to single, tiered and step texts; other codes give an empty
		 * string.
		 */
		private String getFormattedZinsaufstellung(Zinssatz zinssatz,
				Context ctx) {
			if (zinssatz == null) {
				return "";
			}
			switch (zinssatz.getZinsaufstellung()) {
			case 1:
				return ctx.getString(R.string.kif_zinsaufstellung_einzel);

			case 2:
				return ctx.getString(R.string.kif_zinsaufstellung_staffel);
			case 3:
				return ctx.getString(R.string.kif_zinsaufstellung_stufen);

			}
			return "";

		}

		/**
		 * Wraps the limit and its currency in a temporary amount group so the shared amount
		 * formatter can be reused; any formatting failure gives an empty string.
		 */
		private String getFormattedGrenzwert(Zinssatz zinssatz) {
			if (zinssatz == null) {
				return "";
			}
			Betrag1 msg = new Betrag1();
			msg.wert = zinssatz.getGrenzwert();
			msg.waehrung = zinssatz.getWaehrung();

			try {
				return MessageUtils.formatBetrag1(msg);
			} catch (Exception e) {
				return "";
			}
		}

		/**
		 * Formatter failures, including a null rate, turn into an empty string so that a row can
		 * still be built.
		 */
		private String getFormattedZinssatz(BDecimal zins) {

			try {
				return MessageUtils.formatPercentInterest(zins);
			} catch (Exception e) {
				return "";
			}
		}

		/**
		 * Prefers the lower bound with the ab_n text, otherwise the upper bound with bis_n. For
		 * example, a lower bound alone yields ab_n filled with that formatted amount.
		 */
		private String getFormattedAnlagebetrag(
				StaffelungKonditionen1 konditionen) {

			if (konditionen == null) {
				return "";
			}
			if (konditionen.anlagebetragVonWert == null
					&& konditionen.anlagebetragBisWert == null) {
				return "";
			}

			boolean vonUsed = konditionen.anlagebetragVonWert != null;
			Betrag1 msg = new Betrag1();
			msg.wert = vonUsed ? konditionen.anlagebetragVonWert
					: konditionen.anlagebetragBisWert;
			
			msg.waehrung = vonUsed ? konditionen.anlagebetragVonWaehrung
					: konditionen.anlagebetragBisWaehrung;

			try {
				return mCtx
						.getString(
								vonUsed ? R.string.ab_n : R.string.bis_n,
								MessageUtils.formatBetrag1(msg));
			} catch (Exception e) {
				return "";
			}
		}

		/**
		 * Composite key: rate kind times 1,000,000,000, plus statement kind times 100,000,000,
		 * plus the limit's integer part. Kind 1, statement 2 and limit 5000.00 give 1,200,005,000.
		 * The grouping by kind holds only while the limit stays below 100,000,000.
		 */
		private long getSortKey(Zinssatz zinssatz) {
			if (zinssatz == null || zinssatz.getGrenzwert() == null) {
				return -1;
			}
			long sortKey = getSortKey(zinssatz.getGrenzwert());
			if (sortKey == -1) {
				return -1;
			}

			return (zinssatz.getZinsart() * 1000000000L)
					+ (zinssatz.getZinsaufstellung() * 100000000L) + sortKey;

		}

		/**
		 * Commas are turned into points so both decimal styles parse; the double is then truncated
		 * toward zero, so "1234,56" gives 1234. A null value or a parse failure gives -1.
		 */
		private long getSortKey(BDecimal value) {
			try {
				String valueWithPoint = value.toString().replace(',', '.');
				Double value2 = Double.valueOf(Double
						.parseDouble(valueWithPoint));
				return value2.longValue();

			} catch (Exception e) {
				return -1;
			}
		}

		/**
		 * A row counts as empty when its value is null or only whitespace; rate rows keep the
		 * initial value unless they are overdraft rows.
		 */
		public boolean isEmpty() {
			return mValue == null || mValue.trim().isEmpty();
		}
	}

	/**
	 * Row kinds. refreshKifData and the row constructors assign every constant except ALLGEMEIN,
	 * and hasKifData matches on these constants.
	 */
	public enum DataType {
		NONE, ALLGEMEIN, KREDITKARTE, ZINS_HABEN, ZINS_BONUS, ZINS_SOLL, ZINS_UEBERZIEHUNG, INFORMATION, STAFFEL_BONUS, STAFFEL_KONDITION
	}

}
