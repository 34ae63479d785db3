package com.jaldavik.smob.android.model;

import com.jaldavik.hbci.model.Kontokarte;
import com.jaldavik.smob.hbci.HbciStringUtils;
import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.groups.Betrag1;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.groups.Kreditinstitutskennung1;
import hbci.parser.types.HbciDate;

import java.util.Date;
import java.util.Objects;
import java.util.UUID;
import java.util.Vector;

import app.strings.StringTable;

/**
 * 
 * Entspricht einer GiroGo-Karte (die in der HBCI-Klassifizierung "Kontokarte"
 * genannt wird).
 */
public class GirogoKarte extends Kontokarte {

	/**
	 * ID des Datensatzes
	 */
	private long id;

	/**
	 * Benutzerkennung der Karte
	 */
	private String kartenBenutzerkennung;

	/**
	 * Record UUID; it stays null until setUuid or updateUuid assigns one, since no constructor
	 * sets it.
	 */
	private UUID uuid;

	/**
	 * letzte Änderung an den Daten
	 */
	private Date lastChange;

	/**
	 * Default-Konstruktor
	 */
	public GirogoKarte() {
		super();
	}

	/**
	 * aus serialisiertem String auslesen
	 * 
	 * @param aDatensatz
	 *            der serialisierte String
	 * @param aId
	 *            DB-Id
	 * @deprecated
	 */
	@Deprecated
	public GirogoKarte(int aId, String aDatensatz) {
		super();

		setId(aId);

		// Splits the record into its positional fields; each daten index below equals the position
		// at which serialize writes that value.
		String[] daten = HbciStringUtils.splitString(aDatensatz, '\u001e');

		// A missing index ends parsing at that point and keeps what was set so far: with only 10
		// fields, indexes 0 to 8 are applied, daten[10] throws, and the debit account built from
		// daten[9] is never stored, nor is anything after it.
		try {

			// A non-numeric first field throws NumberFormatException, which the catch below does
			// not handle, so it leaves the constructor.
			setKartenart(Integer.parseInt(daten[0]));
			setKartennummer(daten[1]);
			setKartenfolgenummer(daten[2]);
			setKurzBlz(daten[3]);
			setInhaber(daten[4]);
			setKartenbezeichnung(daten[5]);
			setGueltigAb(new HbciDate(daten[6]).getCalendar());
			setGueltigBis(new HbciDate(daten[7]).getCalendar());

			// Boolean.valueOf gives true only for the text "true" in any letter case; every other
			// value, such as "1", gives false.
			setAboLadeVertragVorhanden(Boolean.valueOf(daten[8]));

			KontoverbindungInternational1 default_abbuchung = new KontoverbindungInternational1();
			default_abbuchung.bic = daten[9];
			default_abbuchung.iban = daten[10];
			default_abbuchung.kontoDepotnummer = daten[11];
			default_abbuchung.unterkontomerkmal = daten[12];
			Kreditinstitutskennung1 ki_key = new Kreditinstitutskennung1();
			String ki_key_value = daten[13];
			ki_key.kreditinstitutscode = ki_key_value;
			String ki_cc = daten[14];
			ki_key.laenderkennzeichen = ki_cc;
			default_abbuchung.kreditinstitutscode = ki_key;
			setAboLadeAbbuchungsonto(default_abbuchung);

			String[] moeglicheAbbuchungsonten = HbciStringUtils
					.splitString(daten[15], '\u001c');
			// When the first list entry equals the text that StringTable.get(15474) returns, the
			// field counts as having no accounts and the list is not filled here.
			if (!moeglicheAbbuchungsonten[0].equals(StringTable.get(15474))) {
				for (int i = 0; i < moeglicheAbbuchungsonten.length; i++) {
					String konto = moeglicheAbbuchungsonten[i];
					String[] konto_daten = HbciStringUtils.splitString(konto,
							'\u001f');
					// An entry with fewer than six parts throws inside this loop, which aborts the
					// whole constructor, so the amounts, the order id and the user ID from fields
					// 16 onward stay unset.
					if (konto_daten.length > 0) {
						KontoverbindungInternational1 abbuchung = new KontoverbindungInternational1();
						abbuchung.bic = konto_daten[0];
						abbuchung.iban = konto_daten[1];
						abbuchung.kontoDepotnummer = konto_daten[2];
						abbuchung.unterkontomerkmal = konto_daten[3];
						Kreditinstitutskennung1 abbuchung_ki_key = new Kreditinstitutskennung1();
						String abbuchung_ki_key_value = konto_daten[4];
						abbuchung_ki_key.kreditinstitutscode = abbuchung_ki_key_value;
						String abbuchung_ki_cc = konto_daten[5];
						abbuchung_ki_key.laenderkennzeichen = abbuchung_ki_cc;
						abbuchung.kreditinstitutscode = abbuchung_ki_key;
						// The list is created on the first parsed entry, so this constructor only
						// assigns it when at least one account is read.
						if (aboLadeMoeglicheAbbuchungsonten == null) {
							aboLadeMoeglicheAbbuchungsonten = new Vector<KontoverbindungInternational1>();
						}
						aboLadeMoeglicheAbbuchungsonten.add(abbuchung);
					}
				}
			}

			Betrag1 abo_betrag = new Betrag1();
			// For a round trip, each amount must parse from the text that serialize writes with
			// toStringFormatted.
			abo_betrag.wert = new BDecimal(daten[16]);
			abo_betrag.waehrung = daten[17];
			setAboLadeBetrag(abo_betrag);

			Betrag1 abo_min = new Betrag1();
			abo_min.wert = new BDecimal(daten[18]);
			abo_min.waehrung = daten[19];
			setAboLadeMinBetrag(abo_min);

			Betrag1 abo_max = new Betrag1();
			abo_max.wert = new BDecimal(daten[20]);
			abo_max.waehrung = daten[21];
			setAboLadeMaxBetrag(abo_max);

			setAuftragsidentifikation(daten[22]);

			// daten[23] wird ignoriert
			setKartenBenutzerkennung(daten[24]);
		} catch (ArrayIndexOutOfBoundsException e) {
			// Abbruch bei unvollständigem Datensatz
		}
	}

	/**
	 * Datensatz serialisieren
	 * 
	 * @return der serialisierte String
	 * @deprecated
	 */
	@Deprecated
	public String serialize() {

		StringBuffer ladd = new StringBuffer(1000);

		ladd.append(getKartenart());
		ladd.append('\u001e');
		ladd.append(getKartennummer());
		ladd.append('\u001e');
		ladd.append(getKartenfolgenummer());
		ladd.append('\u001e');
		ladd.append(getKurzBlz());
		ladd.append('\u001e');
		ladd.append(getInhaber());
		ladd.append('\u001e');
		ladd.append(getKartenbezeichnung());
		ladd.append('\u001e');
		ladd.append(new HbciDate(getGueltigAb()).toHbciString());
		ladd.append('\u001e');
		ladd.append(new HbciDate(getGueltigBis()).toHbciString());
		ladd.append('\u001e');
		ladd.append(Boolean.toString(isAboLadeVertragVorhanden()));
		ladd.append('\u001e');
		// Without a debit account, fields 9 to 14 are written empty, which keeps every later field
		// at its position.
		if (getAboLadeAbbuchungsonto() != null) {
			ladd.append(getAboLadeAbbuchungsonto().bic);
		}
		ladd.append('\u001e');
		if (getAboLadeAbbuchungsonto() != null) {
			ladd.append(getAboLadeAbbuchungsonto().iban);
		}
		ladd.append('\u001e');
		if (getAboLadeAbbuchungsonto() != null) {
			ladd.append(getAboLadeAbbuchungsonto().kontoDepotnummer);
		}
		ladd.append('\u001e');
		if (getAboLadeAbbuchungsonto() != null) {
			ladd.append(getAboLadeAbbuchungsonto().unterkontomerkmal);
		}
		ladd.append('\u001e');
		if (getAboLadeAbbuchungsonto() != null) {
			ladd.append(getAboLadeAbbuchungsonto().kreditinstitutscode.kreditinstitutscode);
		}
		ladd.append('\u001e');
		if (getAboLadeAbbuchungsonto() != null) {
			ladd.append(getAboLadeAbbuchungsonto().kreditinstitutscode.laenderkennzeichen);
		}
		ladd.append('\u001e');
		if (getAboLadeMoeglicheAbbuchungsonten() != null
				&& !getAboLadeMoeglicheAbbuchungsonten().isEmpty()) {
			for (int i = 0; i < getAboLadeMoeglicheAbbuchungsonten().size(); i++) {
				if (i > 0) {
					ladd.append('\u001c');
				}
				ladd.append(getAboLadeMoeglicheAbbuchungsonten().get(i).bic);
				ladd.append('\u001f');
				ladd.append(getAboLadeMoeglicheAbbuchungsonten().get(i).iban);
				ladd.append('\u001f');
				ladd.append(getAboLadeMoeglicheAbbuchungsonten().get(i).kontoDepotnummer);
				ladd.append('\u001f');
				ladd.append(getAboLadeMoeglicheAbbuchungsonten().get(i).unterkontomerkmal);
				ladd.append('\u001f');
				ladd.append(getAboLadeMoeglicheAbbuchungsonten().get(i).kreditinstitutscode.kreditinstitutscode);
				ladd.append('\u001f');
				ladd.append(getAboLadeMoeglicheAbbuchungsonten().get(i).kreditinstitutscode.laenderkennzeichen);
			}
		}
		ladd.append('\u001e');
		// getAboLadeBetrag falls back to a placeholder when no amount is set, so this line needs
		// no null check.
		ladd.append(getAboLadeBetrag().wert.toStringFormatted());
		ladd.append('\u001e');
		ladd.append(getAboLadeBetrag().waehrung);
		ladd.append('\u001e');
		ladd.append(getAboLadeMinBetrag().wert.toStringFormatted());
		ladd.append('\u001e');
		ladd.append(getAboLadeMinBetrag().waehrung);
		ladd.append('\u001e');
		ladd.append(getAboLadeMaxBetrag().wert.toStringFormatted());
		ladd.append('\u001e');
		ladd.append(getAboLadeMaxBetrag().waehrung);
		ladd.append('\u001e');
		ladd.append(getAuftragsidentifikation());
		ladd.append('\u001e');

		// leeres Feld (Position 23)
		ladd.append('\u001e');

		// The user ID follows the empty field 23 and lands at position 24, where the constructor
		// reads it.
		ladd.append(getKartenBenutzerkennung());
		ladd.append('\u001e');

		return ladd.toString();
	}

	/**
	 * Liefert ID der Karte in Datenbank
	 * 
	 * @return ID
	 */
	public long getId() {
		return id;
	}

	/**
	 * Setzt ID der Karte in Datenbank
	 * 
	 * @param aId
	 *            ID
	 */
	public void setId(long aId) {
		id = aId;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Betrag1 getAboLadeBetrag() {
		// Returns the stored amount, or else a placeholder built on each call and not stored, so
		// the field stays null and callers such as serialize always receive an object.
		if (aboLadeBetrag != null) {
			return aboLadeBetrag;
		} else {
			Betrag1 betrag = new Betrag1();
			betrag.wert = new BDecimal("");
			betrag.waehrung = "";
			return betrag;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setAboLadeBetrag(Betrag1 aboLadeBetrag) {
		this.aboLadeBetrag = aboLadeBetrag;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Betrag1 getAboLadeMinBetrag() {
		// Unlike getAboLadeBetrag, this returns null when no minimum has been set.
		return aboLadeMinBetrag;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Betrag1 getAboLadeMaxBetrag() {
		return aboLadeMaxBetrag;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public KontoverbindungInternational1 getAboLadeAbbuchungsonto() {
		// Only delegates to the superclass.
		return super.getAboLadeAbbuchungsonto();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Vector<KontoverbindungInternational1> getAboLadeMoeglicheAbbuchungsonten() {
		return super.getAboLadeMoeglicheAbbuchungsonten();
	}

	/**
	 * liefert die Benutzerkennung der Karte
	 * 
	 * @return Kartenbenutzerkennung
	 */
	public String getKartenBenutzerkennung() {
		return kartenBenutzerkennung;
	}

	/**
	 * setzt die Benutzerkennung der Karte
	 * 
	 * @param aKartenBenutzerkennung
	 *            Kartenbenutzerkennung
	 */
	public void setKartenBenutzerkennung(String aKartenBenutzerkennung) {
		kartenBenutzerkennung = aKartenBenutzerkennung;
	}

	@Override
	public boolean equals(Object o) {
		// Compares the user ID and the inherited card fields one at a time, treating two nulls as
		// equal; id, uuid and lastChange are not compared, so copies of one card with different
		// database ids are equal.
		if (this == o)
			return true;
		// Because the check uses getClass, an instance of a subclass never equals a GirogoKarte.
		if (o == null || getClass() != o.getClass())
			return false;

		final GirogoKarte that = (GirogoKarte) o;

		if (kartenBenutzerkennung != null ? !kartenBenutzerkennung
				.equals(that.kartenBenutzerkennung)
				: that.kartenBenutzerkennung != null) {
			return false;
		}
		if (isAboLadeVertragVorhanden() != that.isAboLadeVertragVorhanden()) {
			return false;
		}
		if (getKartenart() != that.getKartenart()) {
			return false;
		}
		if (getAboLadeAbbuchungsonto() != null ? !getAboLadeAbbuchungsonto()
				.equals(that.getAboLadeAbbuchungsonto())
				: that.getAboLadeAbbuchungsonto() != null) {
			return false;
		}
		if (getAboLadeBetrag() != null ? !getAboLadeBetrag().equals(
				that.getAboLadeBetrag()) : that.getAboLadeBetrag() != null) {
			return false;
		}
		if (getAboLadeMaxBetrag() != null ? !getAboLadeMaxBetrag().equals(
				that.getAboLadeMaxBetrag()) : that.getAboLadeMaxBetrag() != null) {
			return false;
		}
		if (getAboLadeMinBetrag() != null ? !getAboLadeMinBetrag().equals(
				that.getAboLadeMinBetrag()) : that.getAboLadeMinBetrag() != null) {
			return false;
		}
		// Vector.equals compares elements pairwise in order, so the same accounts in a different
		// order make the cards unequal.
		if (getAboLadeMoeglicheAbbuchungsonten() != null ? !getAboLadeMoeglicheAbbuchungsonten()
				.equals(that.getAboLadeMoeglicheAbbuchungsonten())
				: that.getAboLadeMoeglicheAbbuchungsonten() != null) {
			return false;
		}
		if (getAuftragsidentifikation() != null ? !getAuftragsidentifikation()
				.equals(that.getAuftragsidentifikation()) : that
				.getAuftragsidentifikation() != null) {
			return false;
		}
		if (getBemerkungen() != null ? !getBemerkungen().equals(
				that.getBemerkungen()) : that.getBemerkungen() != null) {
			return false;
		}
		if (getGeoBlockingInformationen() != null ? !getGeoBlockingInformationen()
				.equals(that.getGeoBlockingInformationen())
				: that.getGeoBlockingInformationen() != null) {
			return false;
		}
		if (getGueltigAb() != null ? !getGueltigAb().equals(
				that.getGueltigAb()) : that.getGueltigAb() != null) {
			return false;
		}
		if (getGueltigBis() != null ? !getGueltigBis().equals(
				that.getGueltigBis()) : that.getGueltigBis() != null) {
			return false;
		}
		if (getInhaber() != null ? !getInhaber().equals(that.getInhaber())
				: that.getInhaber() != null) {
			return false;
		}
		if (getKartenbezeichnung() != null ? !getKartenbezeichnung().equals(
				that.getKartenbezeichnung()) : that.getKartenbezeichnung() != null) {
			return false;
		}
		if (getKartenfolgenummer() != null ? !getKartenfolgenummer().equals(
				that.getKartenfolgenummer()) : that.getKartenfolgenummer() != null) {
			return false;
		}
		if (getKartenlimit() != null ? !getKartenlimit().equals(
				that.getKartenlimit()) : that.getKartenlimit() != null) {
			return false;
		}
		if (getKartennummer() != null ? !getKartennummer().equals(
				that.getKartennummer()) : that.getKartennummer() != null) {
			return false;
		}
		if (getKurzBlz() != null ? !getKurzBlz().equals(that.getKurzBlz())
				: that.getKurzBlz() != null) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Standard 31-multiplier hash over the same getters and card user ID that equals uses; id is
		// left out like in equals. Amounts are hashed by value and currency, as Betrag.equals
		// compares them, since Betrag1 has no hashCode of its own.
		int result = getKartenart();
		result = 31 * result
				+ (getKartennummer() != null ? getKartennummer().hashCode() : 0);
		result = 31
				* result
				+ (getKartenfolgenummer() != null ? getKartenfolgenummer()
						.hashCode() : 0);
		result = 31 * result
				+ (getKurzBlz() != null ? getKurzBlz().hashCode() : 0);
		result = 31
				* result
				+ (getKartenbezeichnung() != null ? getKartenbezeichnung()
						.hashCode() : 0);
		result = 31 * result
				+ (getInhaber() != null ? getInhaber().hashCode() : 0);
		result = 31 * result
				+ (getGueltigAb() != null ? getGueltigAb().hashCode() : 0);
		result = 31 * result
				+ (getGueltigBis() != null ? getGueltigBis().hashCode() : 0);
		result = 31 * result
				+ (getKartenlimit() != null ? Objects.hash(getKartenlimit().wert,
						getKartenlimit().waehrung) : 0);
		result = 31 * result
				+ (getBemerkungen() != null ? getBemerkungen().hashCode() : 0);
		result = 31
				* result
				+ (getGeoBlockingInformationen() != null ? getGeoBlockingInformationen()
						.hashCode()
						: 0);
		result = 31 * result + (isAboLadeVertragVorhanden() ? 1 : 0);
		result = 31
				* result
				+ (getAboLadeAbbuchungsonto() != null ? getAboLadeAbbuchungsonto()
						.hashCode()
						: 0);
		// Vector.hashCode depends on element order, which matches the order-sensitive comparison
		// in equals.
		result = 31
				* result
				+ (getAboLadeMoeglicheAbbuchungsonten() != null ? getAboLadeMoeglicheAbbuchungsonten()
						.hashCode()
						: 0);
		result = 31 * result
				+ (getAboLadeBetrag() != null ? Objects.hash(getAboLadeBetrag().wert,
						getAboLadeBetrag().waehrung) : 0);
		result = 31
				* result
				+ (getAboLadeMinBetrag() != null ? Objects.hash(getAboLadeMinBetrag().wert,
						getAboLadeMinBetrag().waehrung) : 0);
		result = 31
				* result
				+ (getAboLadeMaxBetrag() != null ? Objects.hash(getAboLadeMaxBetrag().wert,
						getAboLadeMaxBetrag().waehrung) : 0);
		result = 31
				* result
				+ (getAuftragsidentifikation() != null ? getAuftragsidentifikation()
						.hashCode()
						: 0);
		result = 31
				* result
				+ (getKartenBenutzerkennung() != null ? getKartenBenutzerkennung()
						.hashCode()
						: 0);
		return result;
	}

	/* ==== Serialisierung der KontoverbindungInternational1-Objekte ==== */

	/**
	 * Datensatz vollständig serialisieren
	 * 
	 * @param aDatensatz
	 *            das Objekt
	 * @return String mit den Daten
	 */
	public static String serializeAbbuchungsKonto(
			KontoverbindungInternational1 aDatensatz) {

		StringBuffer ladd = new StringBuffer(1000);

		if (aDatensatz != null) {

			if (aDatensatz.bic != null)
				ladd.append(aDatensatz.bic);
			ladd.append('\u001e');
			if (aDatensatz.iban != null)
				ladd.append(aDatensatz.iban);
			ladd.append('\u001e');
			if (aDatensatz.kontoDepotnummer != null)
				ladd.append(aDatensatz.kontoDepotnummer);
			ladd.append('\u001e');
			if (aDatensatz.unterkontomerkmal != null)
				ladd.append(aDatensatz.unterkontomerkmal);
			ladd.append('\u001e');
			if (aDatensatz.kreditinstitutscode != null) {
				if (aDatensatz.kreditinstitutscode.kreditinstitutscode != null)
					ladd.append(aDatensatz.kreditinstitutscode.kreditinstitutscode);
				ladd.append('\u001e');
				if (aDatensatz.kreditinstitutscode.laenderkennzeichen != null)
					ladd.append(aDatensatz.kreditinstitutscode.laenderkennzeichen);
				ladd.append('\u001e');
			}

			return ladd.toString();
		} else {
			// A null account gives null, not an empty string.
			return null;
		}
	}

	/**
	 * Datensatz vollständig serialisieren
	 * 
	 * @param aDatensatz
	 *            das Objekt
	 * @return String mit den Daten
	 */
	public static String serializeMoeglicheAbbuchungsKonten(
			Vector<KontoverbindungInternational1> aDatensatz) {

		if (aDatensatz != null) {
			StringBuffer ladd = new StringBuffer(1000);

			for (int i = 0; i < aDatensatz.size(); i++) {

				if (i > 0) {
					ladd.append('\u001c');
				}

				ladd.append(serializeAbbuchungsKonto(aDatensatz.get(i)));
			}

			return ladd.toString();
		} else {
			return null;
		}
	}

	/**
	 * Datensatz vollständig deserialisieren
	 * 
	 * @param aDatensatz
	 *            der serialisierte String
	 * @return das Objekt
	 */
	public static KontoverbindungInternational1 deserializeAbbuchungsKonto(
			String aDatensatz) {

		if (aDatensatz != null) {

			KontoverbindungInternational1 default_abbuchung = new KontoverbindungInternational1();

			// If the split gives fewer than six parts, the catch returns null instead of a partly
			// filled account.
			String[] daten = HbciStringUtils.splitString(aDatensatz, '\u001e');

			try {

				default_abbuchung.bic = daten[0];
				default_abbuchung.iban = daten[1];
				default_abbuchung.kontoDepotnummer = daten[2];
				default_abbuchung.unterkontomerkmal = daten[3];
				Kreditinstitutskennung1 ki_key = new Kreditinstitutskennung1();
				String ki_key_value = daten[4];
				ki_key.kreditinstitutscode = ki_key_value;
				String ki_cc = daten[5];
				ki_key.laenderkennzeichen = ki_cc;
				default_abbuchung.kreditinstitutscode = ki_key;
				
				return default_abbuchung;

			} catch (ArrayIndexOutOfBoundsException e) {
				// Abbruch bei unvollständigem Datensatz
				
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Datensatz vollständig deserialisieren
	 * 
	 * @param aDatensatz
	 *            der serialisierte String
	 * @return das Objekt
	 */
	public static Vector<KontoverbindungInternational1> deserializeMoeglicheAbbuchungsKonten(
			String aDatensatz) {

		if (aDatensatz != null) {

			Vector<KontoverbindungInternational1> aboLadeMoeglicheAbbuchungsonten = new Vector<KontoverbindungInternational1>();

			String[] daten = HbciStringUtils.splitString(aDatensatz, '\u001c');

			// Each part is decoded on its own, and a part that decodes to null is still added, so
			// the result has one entry per part and may contain nulls.
			for (String konto : daten) {
				aboLadeMoeglicheAbbuchungsonten.add(deserializeAbbuchungsKonto(konto));
			}

			return aboLadeMoeglicheAbbuchungsonten;
		} else {
			return null;
		}
	}
	
	/* ========= UUID ========= */
	
	/**
	 * Liefert die UUID des Datensatzes.
	 * 
	 * @return die UUID
	 */
	public UUID getUuid() {
		return uuid;
	}

	/**
	 * Setzt die UUID des Datensatzes.
	 * 
	 * @param aUuid
	 *            die UUID
	 */
	public void setUuid(UUID aUuid) {
		uuid = aUuid;
	}

	/**
	 * Erzeugt eine neue zufällige UUID für den Datensatz.
	 */
	public void updateUuid() {
		// Replaces any earlier UUID with a new random one.
		uuid = UUID.randomUUID();
	}

	/**
	 * Liefert Datum der letzten Änderung.
	 * 
	 * @return Datum der letzten Änderung
	 */
	public Date getLastChange() {
		return lastChange;
	}

	/**
	 * Setzt Datum der letzten Änderung.
	 * 
	 * @param aLastChange
	 *            das letzte Änderungsdatum
	 */
	public void setLastChange(Date aLastChange) {
		this.lastChange = aLastChange;
	}

	/**
	 * Aktualisiert Datum der letzten Änderung auf das aktuelle Datum.
	 */
	public void updateChangeDate() {
		// Sets the change date to the current system time.
		this.lastChange = new Date();
	}
	
}
