/*
 * Turns the text of SWIFT statement fields into UmsatzzeileObject entries and tracks the
 * statement's balances. parse61 splits a turnover line into value date, booking date, reversal and
 * debit/credit flags, amount, posting key and references. When it chooses the booking year, it
 * uses the interim and closing balance dates if they are set. parse86 and parseNS fill in booking
 * text, purpose lines and counterparty data. calcCurrentSaldo adds each entry's amount to
 * currSaldo, and calcSalden can derive a missing opening or closing balance only once that sum has
 * a value.
 */
package com.jaldavik.smob.hbci.swift;

import com.jaldavik.smob.hbci.HbciStringUtils;
import com.jaldavik.smob.hbci.exception.HbciException;
import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Saldo1;
import hbci.parser.types.HbciDate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;

import app.strings.StringTable;

public class MTPostenParser extends MTParser {

	protected boolean abort;
	protected HbciDate tempBuchungsDatum;
	
	/**
	 * Opening balance; calcSalden may fill it, and parse61 may rewrite its date when a booking
	 * date crosses the year end.
	 */
	public Saldo1 anfangsSaldo;
	/**
	 * Interim balance; when its date is set, parse61 takes the booking year from it instead of
	 * from the value date.
	 */
	public Saldo1 zwischenSaldo;
	/**
	 * Closing balance; parse61 uses its date as the booking date for entries valued after it.
	 */
	public Saldo1 endSaldo;
	/**
	 * Running sum of the turnovers passed to calcCurrentSaldo, with the currency and booking date
	 * of the latest one.
	 */
	public Saldo1 currSaldo;
	
	public MTPostenParser( String[] Saetze ) {
		super( Saetze );
		abort = false;
		tempBuchungsDatum = null;
		this.anfangsSaldo = null;
		this.zwischenSaldo = null;
		this.endSaldo = null;
		// Only the running balance starts as an object, because calcCurrentSaldo writes into it;
		// calcSalden creates the opening and closing balances if they are still null.
		this.currSaldo = new Saldo1();
	}
	
	protected void parse61( String Umsatzzeile, UmsatzzeileObject uzo )
			throws HbciException {

		// Everything below works on this copy, so characters past position 102 are ignored. A line
		// shorter than the fields it needs throws StringIndexOutOfBoundsException, which the outer
		// catch wraps.
		String repUmsatzzeile = 
			Umsatzzeile.length() > 102 ? Umsatzzeile.substring( 0, 102 ) : 
										 Umsatzzeile;
		int index = 6;

		try {

			// Valuta

			// YYMMDD
			String valuta = repUmsatzzeile.substring( 0, 6 );
			String valutayear = valuta.substring( 0, 2 );
			StringBuffer year = new StringBuffer();
			year.append( getMillenium( valutayear ) );
			year.append( valutayear );
			// Captured before month and day are appended, since append changes the buffer: if
			// getMillenium gave "20", the value "230415" would leave yearFinal "2023" and build
			// the date "20230415".
			String yearFinal = year.toString();
			uzo.valuta = new HbciDate( year.append( valuta.substring( 2 ) )
					.toString() );

			// Buchungsdatum [MMDD]

			char bixPeek = Character.toUpperCase( repUmsatzzeile
					.charAt( index ) );

			// A booking date MMDD is assumed only when the next character could start a month, '0'
			// or '1'; otherwise that position already holds the reversal or debit/credit mark.
			if( '0' != bixPeek && '1' != bixPeek ) {

				// Es ist kein Buchungsdatum vorhanden

				uzo.buchungsDatum = this.zwischenSaldo != null &&
						this.zwischenSaldo.datum != null ?
						this.zwischenSaldo.datum : uzo.valuta;
				
			} else {

				// Ok, es ist eine Angabe vorhanden

				String bx = repUmsatzzeile.substring( 6, 10 );

				try {

					// Fehler werden ignoriert. Wenn die Angabe nicht
					// stimmt, dann wird das Buchungsdatum null sein.

					int bm = Integer.parseInt( bx.substring( 0, 2 ) );
					int bd = Integer.parseInt( bx.substring( 2, 4 ) );
					// Month times 100 plus day, e.g. 1231 for 31 December, so comparing these
					// numbers compares positions within a year.
					int bxMxD = bm * 100 + bd;

					// Only a range check; out-of-range values leave the booking date to the
					// fallback below.
					if( bm > 0 && bm < 13 && bd > 0 && bd < 32 ) {

						int bxYear;

						if( null == this.zwischenSaldo ||
								null == this.zwischenSaldo.datum ) {

							// Keine Zwischensalden vorhanden

							Calendar vCal = uzo.valuta.getCalendar();
							int vxMxD = ( vCal.get( Calendar.MONTH ) + 1 ) *
									100 + vCal.get( Calendar.DAY_OF_MONTH );
							bxYear = vCal.get( Calendar.YEAR );

							long datb =
									new HbciDate( bxYear, bm, bd )
											.getCalendar().getTime().getTime();
							long datv = vCal.getTime().getTime();

							// The l suffix makes the product a long, since 42 days in milliseconds
							// overflows an int. Example for MT942Parser: value date 2023-12-30
							// with MMDD 0102 gives 2023-01-02, which is far off, and 102 < 1230
							// moves it to 2024. For other parsers, value date 2024-01-02 with MMDD
							// 1231 moves back to 2023.
							if( datb - datv > 42l * 24 * 60 * 60 * 1000 ||
									datv - datb > 42l * 24 * 60 * 60 * 1000 ) {
								
								// Bei weit auseinander liegenden Datums-
								// angaben muss
								// nachgeholfen werden. Wenn [MMDD] mehr
								// als 6 Wochen
								// entfernt liegt.

								if( this instanceof MT942Parser ) {
								
									// Liegt [MMDD] im Jahr vor dem Valutadatum,
									// dann gehoert es ins Folgejahr

									if( bxMxD < vxMxD ) {
										bxYear++;
									}
									
								} else {
								
									// Liegt [MMDD] im Jahr nach dem Valutadatum,
									// dann gehoert es ins Vorjahr
	
									if( bxMxD > vxMxD ) {
										bxYear--;
									}
								}

							}
							
						} else {

							// Zwischensalden vorhanden

							int zxMxD =
									Integer.parseInt( this.zwischenSaldo
											.datum
											.toHbciString().substring( 4, 6 ) )
											* 100 + Integer.parseInt(
									this.zwischenSaldo.datum
											.toHbciString().substring( 6, 8 ) );

							bxYear = Integer.parseInt( this.zwischenSaldo
									.datum.toHbciString().substring( 0, 4 ) );

							// The interim date's HBCI string is read as YYYYMMDD. Example: interim
							// date 20231229 and MMDD 0102 give 102 < 1229, so the booking date
							// becomes 2024-01-02.
							if( bxMxD < zxMxD ) {

								// Es handelt sich um einen Buchungstag, der
								// 'jenseits der
								// Jahresgrenze' liegt.

								bxYear++;

								// Needs anfangsSaldo to be set; a null one throws here, and the
								// inner catch then leaves the booking date to the fallback.
								if( bxYear == Integer.parseInt( yearFinal ) &&
										bm == Integer.parseInt( uzo
												.valuta
													.toHbciString()
														.substring( 4, 6 ) ) ) {

									// Korrigiere das Datum unseres Anfangs-
									// saldos

									this.anfangsSaldo.datum = new HbciDate( bxYear, bm, bd );

								}

							} else {

								// Es kann noch nicht gesagt werden, ob hier der
								// momentan vorgesehene Wert uebernommen werden
								// muss.

								// Betrachte dies aus der Differenz der Tage

								Date bxDate = new HbciDate( 0, bm, bd ).getDate();
								Date zxDate =
										new HbciDate( 0, zxMxD / 100, zxMxD % 100 )
												.getDate();

								long xDiffDays =
										( bxDate.getTime() - zxDate.getTime() ) /
												( 24 * 60 * 60 * 1000 );

								// Only the distance between the same MMDD in the following year
								// and the value date decides. Example: interim 2023-01-10, MMDD
								// 0115 and value date 2024-01-14 lie one day apart, so the year
								// becomes 2024.
								Date bNextYear =
										new HbciDate( bxYear + 1, bm, bd )
												.getDate();
								Date vDate = uzo.valuta.getDate();

								// Wenn das Datum in direkter Naehe zum Valuta
								// liegt
								// nimm als Jahr 'bYear + 1'

								xDiffDays =
										( bNextYear.getTime() - vDate.getTime() ) /
												( 24 * 60 * 60 * 1000 );

								if( Math.abs( xDiffDays ) <= 42 ) {
									bxYear++;
								}

							}

						}

						uzo.buchungsDatum = new HbciDate( bxYear, bm, bd );

					}
				} catch( Exception e ) {
				}
				
				// The fallback keeps the date within the balance dates: after the closing date it
				// takes that date, before the interim date it takes the interim date, and
				// otherwise it takes the value date.
				if( null == uzo.buchungsDatum ) {
					
					// Kein Buchungsdatum festgestellt

					if( this.endSaldo != null &&
							this.endSaldo.datum != null &&
							uzo.valuta.getTimestamp() >
								this.endSaldo.datum.getTimestamp() ) {
						
						// Setze als Buchungsdatum fuer diesen Fall das Datum
						// des Endsaldos

						uzo.buchungsDatum = this.endSaldo.datum;

					} else {
						
						if( this.zwischenSaldo != null &&
								this.zwischenSaldo.datum != null &&
								uzo.valuta.getTimestamp() <
									this.zwischenSaldo.datum
										.getTimestamp() ) {

							// Setze als Buchungsdatum fuer diesen Fall das
							// Datum des Zwischensaldos

							uzo.buchungsDatum = this.zwischenSaldo.datum;
							
						} else {
						
							// Setze das Valutadatum als das Buchungsdatum

							uzo.buchungsDatum = uzo.valuta;
						
						}
					}

				}

				index = 10;

			}

			// Rueckgaengige Buchung [R]

			if( 'R' == Character.toUpperCase( repUmsatzzeile.charAt( index ) ) ) {
				// The reversal mark comes before D or C and is passed on to toDecimal together
				// with the sign character.
				uzo.storno = true;
				index++;
			}

			// Soll/Haben [DC]

			char sh = Character.toUpperCase( repUmsatzzeile.charAt( index ) );
			sh = 'D' == sh || 'C' == sh ? sh : 'D';
			uzo.soll = 'D' == sh ? true : false;
			index++;

			// Optionales Fuehrungsleerzeichen [ ] R

			if( repUmsatzzeile.charAt( index ) == ' ' ) {
				index++;
			}

			// Waehrungskennung [R]

			char r =
					Character.toUpperCase( repUmsatzzeile.charAt( index ) );
			if( r < '0' || r > '9' ) {

				// Der naechste Eintrag ist eine Waehrungskennung: Eliminiere diese
				// (HBCI)

				index++;

			}

			if( r == 'R' ) {

				// Q&D: Im Falle von HBCI ist dies zutreffend
				uzo.betrag.waehrung = "EUR";

			}

			// Betrag [R]

			int ind = repUmsatzzeile.indexOf( 'N', index );
			// The amount ends before 'N'; without one it ends two digits after the first comma,
			// e.g. after the '0' of '12,50'. With neither, ind becomes 2 and the substring throws
			// into the outer catch.
			if( ind == -1 ) {

				// N gibt es nicht: Erkennung des Betragsendes
				// durch Komma

				ind = repUmsatzzeile.indexOf( ',', index ) + 3;

			}

			uzo.betrag.wert =
					toDecimal(
							repUmsatzzeile.substring( index, ind ).trim(), sh,
							uzo.storno );

			// The posting key is the three characters after position ind, e.g. 'N051' yields
			// '051'; the customer reference starts right after it.
			index = ind + 4;

			// Buchungsschluessel [R]

			uzo.buchungsSchluessel = repUmsatzzeile.substring( ind + 1,
					index );

			// Kundenreferenz [R]

			// Zwei Eventualitaeten: Ausgemacht wird das Ende durch '//'
			// oder durch den Start des 'Buchungstextes'

			int ddSlash = repUmsatzzeile.indexOf( "//" );
			int trennzeichenIndex = repUmsatzzeile.indexOf( trennzeichen );

			// Korrektur: Ein '//' hinter dem Zeilenende macht es zu #nichts#.

			if( ddSlash != -1 && trennzeichenIndex != -1 &&
					trennzeichenIndex < ddSlash ) {
				ddSlash = -1;
			}

			// The customer reference runs to '//', else to the separator, else to the line end;
			// 'NONREF' is not stored.
			String kundenReferenz =
					ddSlash != -1 ? repUmsatzzeile.substring( index, ddSlash )
							: ( trennzeichenIndex != -1 ? repUmsatzzeile
									.substring( index, trennzeichenIndex )
									: repUmsatzzeile.substring( index ) );

			if( kundenReferenz != null &&
					0 != kundenReferenz.compareTo( "NONREF" ) ) {
				uzo.referenz = kundenReferenz;
			}

			// Bankreferenz [O]

			// Die gleiche Prozedur, wie eben schon

			String bankReferenz =
					ddSlash != -1 ? ( trennzeichenIndex != -1 ? repUmsatzzeile
							.substring( ddSlash + 2, trennzeichenIndex )
							: repUmsatzzeile.substring( ddSlash + 2 ) ) : null;

			if( bankReferenz != null ) {
				uzo.bankReferenz = bankReferenz;
			}

			// Parse Rubrik 'Urspruenglicher Betrag' de facto

			if( trennzeichenIndex != -1 ) {

				String restText = repUmsatzzeile.substring( trennzeichenIndex + 2 );

				// The markers may occur anywhere from index on, but parseOrigBetrag1 inspects only
				// the first six characters of restText.
				if( -1 != repUmsatzzeile.indexOf( "/OCMT/", index ) ||
						-1 != repUmsatzzeile.indexOf( "/ECMT/", index ) ||
						-1 != repUmsatzzeile.indexOf( "/CHGS/", index ) ) {
					
					parseOrigBetrag1( restText, uzo );

				}

			}

		} catch( Exception e ) {
			throw new HbciException( "Exception" + "in parse61", e );
		}

	}

	protected void parse86( String Buchungstext, UmsatzzeileObject uzo ) throws HbciException {

		try {

			if( Buchungstext.endsWith( "\r\n-" ) ) {
				Buchungstext =
						Buchungstext.substring( 0, Buchungstext.length() - 1 );
			}

			Feld86Reader f86r = new Feld86Reader( Buchungstext );
			String code = f86r.start();

			// '999' is read as free text split into lines; any other code is stored and read as
			// numbered subfields.
			if( !"999".equals( code ) ) {
				
				uzo.geschaeftsvorfallCode = code;

				parseStrukturierteFeld86( f86r, uzo );

			} else {

				try {

					parseUmstrukturierteFeld86( Buchungstext, uzo );

				} catch( Throwable t ) {

					// If splitting fails, the whole text after the code, with carriage returns
					// removed, becomes one purpose line.
					String verwendungszweck =
							Buchungstext.substring( 3 );

					verwendungszweck =
							HbciStringUtils.replaceInString(
									verwendungszweck, "\r", "" );

					uzo.verwendungszweck.addElement( verwendungszweck );

				}
			}
		} catch( Exception e ) {
			throw new HbciException();
		}
	}

	protected void parseStrukturierteFeld86( Feld86Reader f86r, UmsatzzeileObject uzo )
			throws IOException {

		int verwendungszweckCount = 0;
		int auftraggeberEmpfaengerCount = 0;

		while( true ) {

			int k = f86r.nextKey();
			if( k == -1 ) {
				break;
			}
			byte value[] = f86r.nextValue();
			String v = new String( value, "ISO-8859-1" );

			switch( k ) {
			case 0:
				uzo.buchungsText = v;
				break;
			case 10:
				uzo.primanota = v;
				break;

				// Verwendungszweck

			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
				if( verwendungszweckCount < 10 ) {
					uzo.verwendungszweck.addElement( v );
					verwendungszweckCount++;
				}
				break;

				// Allgemeine Informationen

			case 30:
				uzo.blz = v;
				break;
			case 31:
				uzo.kontonummer = v;
				break;
			case 32:
			case 33:

				// Kopiere in jedem Fall den Feldinhalt

				if( auftraggeberEmpfaengerCount == 0 ) {
					// The first name part is stored, and the second is appended with one space
					// after both are trimmed. Later parts are dropped, though they are still
					// counted.
					uzo.nameAuftraggeberEmpfaenger = v;
				} else if( auftraggeberEmpfaengerCount == 1 ) {
					uzo.nameAuftraggeberEmpfaenger = uzo
									.nameAuftraggeberEmpfaenger.trim() + " " +
									v.trim();
				}

				// Erhoehe den Zaehler

				auftraggeberEmpfaengerCount++;
				break;
			case 34:
				uzo.textschluesselErgaenzung = v;
				break;
			case 60:
			case 61:
			case 62:
			case 63:
				// Keys 60 to 63 count only after ten purpose lines exist, up to fourteen in all;
				// with eight lines from keys 20 to 29 they are ignored.
				if( verwendungszweckCount > 9 && verwendungszweckCount < 14 ) {
					uzo.verwendungszweck.addElement( v );
					verwendungszweckCount++;
				}
				break;

			}
		}
	}

	/**
	 * Example: "999abc", CRLF, "def" gives the lines "abc" and "def"; a trailing CRLF adds one
	 * empty line, and lines after the sixth are dropped.
	 */
	private void parseUmstrukturierteFeld86( String buchungstext, UmsatzzeileObject uzo ) {

		// Zerlege den Text ab dem vierten Zeichen zeilenweise in
		// hoechstens 6 Verwendungszweckzeilen

		int verwendungszweckCount = 0;
		int start = 3;

		while( true ) {

			int end = buchungstext.indexOf( "\r\n", start );

			if( end == -1 ) {
				end = buchungstext.length();
			}

			String line = buchungstext.substring( start, end );
			uzo.verwendungszweck.addElement( line );

			verwendungszweckCount++;
			start = end + 2;

			if( end == buchungstext.length() || verwendungszweckCount >= 6 ) {
				break;
			}

		}

	}

	private void parseOrigBetrag1( String buchungstextSirplus, UmsatzzeileObject uzo )
			throws HbciException {

		// Marker for the original amount, compared with the first six characters.
		String originalstring = StringTable.get( 1070 );

		try {
			
			// Input shorter than six characters throws here and becomes an HbciException; other
			// exception types are not caught here.
			String curr = buchungstextSirplus.substring( 0, 6 );
			String currency;
			String amount;
			Betrag1 betrag = new Betrag1();

			if( originalstring.equals( curr ) || "/ECMT/".equals( curr ) ) {

				int offs = 9;

				currency = buchungstextSirplus.substring( 6, 9 );
				// Currency is characters 6 to 8; an optional '/' after it is skipped, and the
				// amount runs to the next '/' or the end. Example: '/ECMT/USD/12,50/x' gives 'USD'
				// and '12,50'.
				if( buchungstextSirplus.charAt( 9 ) == '/' ) {
					offs++;
				}

				int slashIndex = buchungstextSirplus.indexOf( "/", offs );

				amount = buchungstextSirplus.substring( offs, slashIndex == -1 ?
								buchungstextSirplus.length() : slashIndex );

				betrag.waehrung = currency;
				betrag.wert = new BDecimal( amount );

			}

			// With a start that matches neither marker, the empty Betrag1 is stored as
			// equivalentBetrag.
			if( originalstring.equals( curr ) ) {
				uzo.originalBetrag = betrag;
			} else {
				uzo.equivalentBetrag = betrag;
			}

		} catch( StringIndexOutOfBoundsException e ) {
			throw new HbciException();
		}

	}

	protected void parseNS( String ns, UmsatzzeileObject uzo ) throws HbciException {

		int index = 0;

		while( index < ns.length() ) {

			// Each field starts with a two-digit code; a non-numeric code throws
			// NumberFormatException out of the method.
			int code = Integer.parseInt( ns.substring( index, index + 2 ) );

			int oldIndex = index + 2;

			index = ns.indexOf( trennzeichen, oldIndex );

			if( index == -1 ) {
				// Das letzte Feld reicht bis zum Ende
				index = ns.length();
			}

			String value = ns.substring( oldIndex, index );

			// Moves past the value and the separator; after the last field this passes the end and
			// stops the loop. Example: '01abc', separator, '17xyz' gives the purpose line 'abc'
			// and the booking text 'xyz'.
			index = oldIndex + trennzeichen.length() + value.length();

			switch( code ) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
				uzo.verwendungszweck.addElement( value );
				break;

			case 17:
				uzo.buchungsText = value;
				break;

			}

		}

	}

	/**
	 * Afterwards the opening and closing balances are non-null objects; their values stay empty
	 * only when neither had one.
	 */
	public void calcSalden() {

		if( this.anfangsSaldo == null ) {
			this.anfangsSaldo = new Saldo1();
		}
		if( this.endSaldo == null ) {
			this.endSaldo = new Saldo1();
		}

		// Ohne laufenden Saldo werden fehlende Salden nur aufgefuellt

		if( this.currSaldo.wert == null ) {
			if( this.anfangsSaldo.wert == null ) {
				if( this.endSaldo.wert == null ) {
					return;
				} else {
					// Fuelle einfach auf
					this.anfangsSaldo = new Saldo1( this.endSaldo );
				}
			} else {
				if( this.endSaldo.wert == null ) {
					// Fuelle einfach auf
					this.endSaldo = new Saldo1( this.anfangsSaldo );
				}
			}
		} else {
			// With a running sum, the missing side is derived: opening = closing − sum, closing =
			// opening + sum. Example: closing 150 and turnovers summing to 50 give opening 100,
			// dated and in the currency of the latest turnover.
			if( this.anfangsSaldo.wert == null ) {

				if( this.endSaldo.wert == null ) {

					return;

				} else {

					Saldo1 result = calcAnfangsSaldo();

					if( result != null ) {
						this.anfangsSaldo = result;
					}

				}
			} else {

				if( this.endSaldo.wert == null ) {
					Saldo1 result = calcEndSaldo();
					if( result != null ) {
						this.endSaldo = result;
					}
				}

			}
		}

	}

	private Saldo1 calcAnfangsSaldo() {

		if( this.currSaldo == null || this.endSaldo == null ) {
			return null;
		} else {

			Saldo1 anfangsSaldo = new Saldo1();
			anfangsSaldo.datum = this.currSaldo.datum;
			anfangsSaldo.waehrung = this.currSaldo.waehrung;
			anfangsSaldo.wert = this.endSaldo.wert.subtract(
					this.currSaldo.wert );
			return anfangsSaldo;

		}

	}

	private Saldo1 calcEndSaldo() {

		if( this.currSaldo == null || this.anfangsSaldo == null ) {
			return null;
		} else {

			Saldo1 endSaldo = new Saldo1();
			endSaldo.datum = this.currSaldo.datum;
			endSaldo.waehrung = this.currSaldo.waehrung;
			endSaldo.wert = this.anfangsSaldo.wert.add(
					this.currSaldo.wert );
			return endSaldo;

		}

	}

	public void calcCurrentSaldo( UmsatzzeileObject uzo ) {

		if( uzo == null ) {
			return;
		}

		BDecimal wert =
				this.currSaldo != null && this.currSaldo.wert != null ?
						this.currSaldo.wert : BDecimal.ZERO;

		String curr = this.currSaldo.waehrung;

		String wertAdd = uzo.getBetrag().waehrung;
		BDecimal wertAddBD = uzo.getBetrag().wert;

		if( curr != null && wertAdd != null &&
				wertAddBD.compareTo( BDecimal.ZERO ) != 0 &&
				!curr.equals( wertAdd ) ) {

			// Der Umsatz hat eine andere Waehrung als der laufende Saldo:
			// Uebernehme einen passenden Original- oder Equivalentbetrag

			if( uzo.getOriginalBetrag() != null &&
					curr.equals( uzo.getOriginalBetrag().waehrung ) ) {
				wertAdd = curr;
				wertAddBD = uzo.getOriginalBetrag().wert;
			} else if( uzo.getEquivalentBetrag() != null &&
					curr.equals( uzo.getEquivalentBetrag().waehrung ) ) {
				wertAdd = curr;
				wertAddBD = uzo.getEquivalentBetrag().wert;
			} else {
				throw new NumberFormatException(
						"\nBerechnung des Anfangssaldos nicht m\u00f6glich (W\u00e4hrung uneinheitlich).\nErwartet: " +
								curr + "\nGefunden: " + wertAdd );
			}
			// The substitute amount takes its sign from the turnover's own amount. Example:
			// running EUR 100 and turnover USD −20 with an equivalent of EUR 18 adds −18, leaving
			// 82.
			if( uzo.getBetrag().wert.compareTo( BDecimal.ZERO ) < 0 ) {
				wertAddBD = BDecimal.ZERO.subtract( wertAddBD );
			}
		}

		this.currSaldo.wert = wert.add( wertAddBD );
		// A turnover without a currency sets the running currency to null, so the next turnover's
		// currency is taken without comparison, as the first one's is.
		this.currSaldo.waehrung = wertAdd;
		this.currSaldo.datum = uzo.getBuchungsDatum();

	}

	public boolean isAbort() {
		return abort;
	}

	public void setAbort( boolean abort ) {
		this.abort = abort;
	}

	/**
	 * Reads a structured field 86 as bytes: start() takes the code and the separator, then nextKey
	 * and nextValue alternate, while next() skips line breaks. A doubled separator is a literal
	 * one.
	 */
	private class Feld86Reader {

		public Feld86Reader( String s ) {
			try {
				// Encodes with the charset named by string table entry 4484, falling back to the
				// platform default if that charset is unsupported.
				stream = new UngobblingByteArrayInputStream( s
						.getBytes( StringTable.get( 4484 ) ) );
			} catch( UnsupportedEncodingException e ) {
				stream = new UngobblingByteArrayInputStream( s.getBytes() );
			}
		}

		public String start() throws IOException {
			byte buf[] = new byte[3];
			stream.read( buf, 0, 3 );
			separator = stream.read();
			return new String( buf );
		}

		public int nextKey() throws IOException {
			byte buf[] = new byte[2];
			int b = next();
			if( b != -1 ) {
				buf[0] = (byte) b;
			} else {
				return -1;
			}
			b = next();
			if( b != -1 ) {
				buf[1] = (byte) b;
			} else {
				return -1;
			}
			int key;
			try {
				key = Integer.parseInt( new String( buf ) );
			} catch( NumberFormatException e ) {
				key = -1;
			}
			return key;
		}

		public byte[] nextValue() throws IOException {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			do {
				int b = next();
				if( b == -1 ) {
					break;
				}
				// Example with separator '?': from '123?20abc??def?21x', key 20 gets 'abc?def' and
				// reading stops before key 21.
				if( b == separator ) {
					b = next();
					if( b == -1 ) {
						baos.write( separator );
						break;
					}
					if( b == separator ) {
						baos.write( separator );
					} else {
						// Pruefe, ob auf das Trennzeichen ein gueltiger Schluessel folgt
						stream.ungobble();
						// Steps back over the byte after the separator, peeks for a key and then
						// restores the position. On a key, the caller reads it next; otherwise the
						// separator is kept and reading resumes at that byte.
						int pos = stream.getPos();
						if( nextKey() == -1 ) {
							baos.write( separator );
							stream.setPos( pos );
						} else {
							stream.setPos( pos );
							break;
						}
					}
				} else {
					baos.write( b );
				}
			} while( true );
			return baos.toByteArray();
		}

		// Liest das naechste Byte und ueberspringt dabei Zeilentrenner
		private int next() throws IOException {
			// When both bytes of trennzeichen appear, they are skipped and the byte after them is
			// returned, which may be -1. A lone first byte is returned and the byte read after it
			// is pushed back.
			int b = stream.read();
			if( b != -1 && b == trennzeichen.charAt( 0 ) ) {
				int b2 = stream.read();
				if( b2 == trennzeichen.charAt( 1 ) ) {
					b = stream.read();
				} else if( b2 != -1 ) {
					stream.ungobble();
				}
			}
			return b;
		}

		private class UngobblingByteArrayInputStream extends ByteArrayInputStream {

			public UngobblingByteArrayInputStream( byte buf[] ) {
				super( buf );
			}

			public void ungobble() {
				pos--;
			}

			public int getPos() {
				return pos;
			}

			public void setPos( int pos ) {
				this.pos = pos;
			}

		}

		int separator;
		UngobblingByteArrayInputStream stream;
	}
	
}
