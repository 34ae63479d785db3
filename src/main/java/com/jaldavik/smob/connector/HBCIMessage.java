/*
 * Turns a received HBCI response into segments and evaluates them once. readResponseMessage
 * locates the payload between header and signature segments, readMessage parses it into the
 * segment list, and aufbereitungAntwort sorts each segment: return codes in HIRMG/HIRMS set dialog
 * flags and reported messages on the connector, bank and user parameter segments go to the user's
 * BPD/UPD handler, HITAN challenge data is copied onto the PIN/TAN connector, and the rest becomes
 * data segments for the transaction. Follow-up responses are merged with addHbciMessage, which
 * renumbers their segments and keeps the newest resume point. Static helpers map business cases to
 * request segment identifiers, match HIUPD accounts to the user's accounts and drop BPD entries
 * lacking extended PIN/TAN information.
 */
package com.jaldavik.smob.connector;

import com.jaldavik.hbci.IBpdUpdHandler;
import com.jaldavik.hbci.RueckmeldungUtils;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Rueckmeldung;
import com.jaldavik.hbci.transaction.PINEntsperrenTransaction;
import com.jaldavik.smob.hbci.HbciStringUtils;
import com.jaldavik.smob.hbci.apofix.APOBlzs;
import com.jaldavik.smob.hbci.exception.HbciException;
import com.jaldavik.smob.hbci.exception.UserAbortException;
import com.jaldavik.smob.notepad.NotepadMessageFlagHandlerProvider;

import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.SegmentParser;
import hbci.parser.groups.ErlaubteGeschaeftsvorfaelle1;
import hbci.parser.groups.PinTanInformation1;
import hbci.parser.groups.PinTanSpezifischeInformation;
import hbci.parser.groups.Rueckmeldung1;
import hbci.parser.segments.DIPINS1;
import hbci.parser.segments.HIBPA2;
import hbci.parser.segments.HIBPA3;
import hbci.parser.segments.HIKIM2;
import hbci.parser.segments.HIPINS1;
import hbci.parser.segments.HISAL7;
import hbci.parser.segments.HITAN;
import hbci.parser.segments.HITAN1;
import hbci.parser.segments.HITAN2;
import hbci.parser.segments.HITAN3;
import hbci.parser.segments.HITAN4;
import hbci.parser.segments.HITAN6;
import hbci.parser.segments.HIUPA;
import hbci.parser.segments.HIUPA4;
import hbci.parser.segments.HIUPD;
import hbci.parser.segments.HIUPD6;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import app.strings.O;

/**
 * Each instance is bound to one connector, whose dialog flags, TAN fields, messages and status are
 * written while the response is evaluated.
 */
public class HBCIMessage {

	/**
	 * Test-BLZ der BW-Bank.
	 */
	private static final String BW_BANK_TEST_BLZ = "94059945";

	/**
	 * BLZ der Baden-Wuerttembergischen Bank (BW Bank).
	 */
	private static final String BW_BANK_BLZ = "60050101";

	/**
	 * Kennung des e-TAN-plus-Verfahrens der BW-Bank.
	 */
	private static final String BW_BANK_E_TAN_PLUS_VERFAHREN = "930";

    /**
     * Only the first byte of this pattern is compared when readResponseMessage moves the payload
     * end forward to a segment boundary.
     */
    public static final byte SEGMENTENDE[] = O.a(10177).getBytes();
    public static final byte DESEP_PLUS[] = "+".getBytes();
    public static final byte AT[] = "@".getBytes();
    public static final byte HNSHK[] = "HNSHK".getBytes();
    public static final byte HNSHA[] = "HNSHA".getBytes();
    /**
     * The pattern starts with an apostrophe, so its match position is that of the character which
     * closes the preceding segment rather than of the HNHBS name.
     */
    public static final byte HNHBS[] = "'HNHBS".getBytes();
    public static final byte HNHBK[] = "HNHBK".getBytes();
    public static final byte HNVSD[] = "HNVSD".getBytes();
    
    /**
     * Zusaetzlich registrierte Kennungen von GV, die als Geschaeftsvorfaelle
     * der deutschen Kreditwirtschaft (Praefix "DK") gelten.
     */
    private static final List<String> dkGvs = new Vector<String>();
	
	/**
	 * Raw text of six-character segments that the BPD/UPD handler asked for, keyed by identifier
	 * plus version, for example "HITANS" and version 6 give the key "HITANS6"; filled in
	 * readMessage and merged in addHbciMessage, with later values replacing earlier ones.
	 */
	public Hashtable<String, String> bpdAsStrings = new Hashtable<String, String>();
	
	/**
	 * Rueckmeldungscode 9958.
	 */
	public static final int CODE_SECURITY_METHOD_MIGRATED = 9958;

	/**
	 * Der zugehoerige {@link Connector}.
	 */
	protected Connector con;

	/**
	 * Beginn der Nutzdaten in der empfangenen Nachricht.
	 */
	protected int startNutzdaten;

	/**
	 * Laenge der Nutzdaten in der empfangenen Nachricht.
	 */
	protected int laengeNutzdaten;

	/**
	 * Ein 9210 der Antwort bezieht sich auf das gesendete HKTAN-Segment.
	 */
	public boolean hktanIdentificationFailed;

	/**
	 * On true: The costumer System ID which was sent to the bank in the last
	 * request message was not valid
	 */
	public boolean kundenSystemIdUngueltig = false;

	/**
	 * Die Segmente der Nachricht
	 */
	private List<Segment> messages = new ArrayList<Segment>();

	/**
	 * Die Antwort enthielt BPD oder UPD (HIBPA bzw. HIUPA).
	 */
	public boolean parameterUpdate;

	/**
	 * Datensegmente der Antwort
	 */
	private List<Segment> datenSegmente = new ArrayList<Segment>();

	/**
	 * Bei Transactionen, die mehrere Datensaetze enthalten (KUmsatz, Adressen,
	 * ...), kann der Aufsetzpunkt uebergeben werden, um so das Ende der Daten zu melden.
	 * Es wird nur die letzte empfangene Aufsetzoption gespeichert.
	 */
	private String aufsetzpunkt = null;
	/**
	 * Die Antwort wurde aufbereitet
	 */
	private boolean antwortAufbereitet = false;

	/**
	 * HBCIMessage create
	 * 
	 * @param con
	 */
	public HBCIMessage(Connector con) {
		super();
		this.con = con;
	}

	/**
	 * HBCIMessage create
	 * 
	 * @param con
	 * @param msgs
	 */
	public HBCIMessage(Connector con, List<Segment> msgs) {
		super();
		this.con = con;

		// setMessage numbers the given segments from 1, so a message built this way starts a fresh
		// numbering.
		setMessage(msgs);
	}

	/**
	 * Die Daten einer Folgenachricht werden uebernommen.
	 * 
	 * @param newhbciMessage
	 */
	public void addHbciMessage(HBCIMessage newhbciMessage) {
		// 1) die Segmente der Folgenachricht anfuegen

		if (newhbciMessage != null) {
			// The follow-up's segments are renumbered to continue after this message's last
			// segment, which changes the segment objects of the other message.
			addMessage(newhbciMessage.getMessageList());
			// 2) den Aufsetzpunkt auf neuen Stand bringen
			if (newhbciMessage.getAufsetzpunkt() != null
					&& newhbciMessage.getAufsetzpunkt().length() > 0) {
				// A follow-up without a resume point, or with an empty one, leaves the current one
				// in place, so the last non-empty value received wins.
				aufsetzpunkt = newhbciMessage.getAufsetzpunkt();
			}

			// 3) entsprechende Daten in das aktuelle Objekt setzen
			datenSegmente.addAll(newhbciMessage.getDatenSegmente());
			// Keys already present are overwritten, so for the same identifier and version the
			// follow-up's raw text replaces this message's text.
			Enumeration e = newhbciMessage.bpdAsStrings.keys();
			while (e.hasMoreElements()) {
				String key = (String) e.nextElement();
				bpdAsStrings.put(key, newhbciMessage.bpdAsStrings.get(key));
			}
		}
	}

	/**
	 * Es wird eine weitere Nachricht zum vorhande Segment angefuegt
	 * 
	 * @param msgs
	 */
	public void addMessage(List<Segment> msgs) {
		if (!messages.isEmpty()) {
			// Example: if the last segment here has number 5, two added segments get numbers 6 and
			// 7.
			int segC = messages.get(messages.size() - 1).segmentNummer + 1;
			for (Segment seg : msgs) {
				seg.segmentNummer = segC;
				addSegment(seg);
				segC++;
			}

		} else {
			// With no segments yet, the given list itself becomes the segment list and is numbered
			// from 1.
			setMessage(msgs);
		}
	}

	/**
	 * Der Nachricht wird ein Segment angefuegt
	 * 
	 * @param seg
	 */
	public void addSegment(Segment seg) {
		// Null segments are dropped silently so callers need not filter them.
		if (seg == null) {
			return;
		}

		getMessageList().add(seg);
	}

	/**
	 * Gibt die Liste der Segmente der Nachricht zurueck
	 * 
	 * @return List 
	 *         (see messages).
	 */
	public List<Segment> getMessageList() {
		return messages;
	}

	/**
	 * @param data
	 *            Die empfangene Nachricht wird interpretiert.
	 * 
	 * @throws UserAbortException
	 * @throws HbciException
	 */
	public void readMessage(byte data[]) throws UserAbortException,
			HbciException {
		// Parsing starts at startNutzdaten, which stays 0 unless readResponseMessage set it; a
		// length of 0 or less falls back to the full array length.
		SegmentParser parser = new SegmentParser(data, startNutzdaten,
				laengeNutzdaten > 0 ? laengeNutzdaten : data.length);
		readMessage(parser, data);
	}

	/**
	 * Die empfangene Nachricht wird interpretiert.
	 * 
	 * @param parser
	 * @param data
	 * 
	 * @throws UserAbortException
	 * @throws HbciException
	 */
	public void readMessage(SegmentParser parser, byte data[])
			throws UserAbortException, HbciException {
		// Every call starts with a new list, so segments read or added before are discarded.
		messages = new ArrayList<Segment>();

		try {
			while (parser.hasMoreSegments()) {
				Segment seg = parser.nextSegment();
				if (seg == null) {
					continue;
				}

				addSegment(seg);
				// Six-character identifiers are treated as parameter segments here, the same rule
				// aufbereitungAntwort uses for storing BPD.
				if (seg.segmentKennung.length() == 6) {

					if (this.con.benutzer.bpdUpdHandler
							.wouldLikeToHaveBpdAsString(seg.segmentKennung)) {
						// The raw text is found by searching the whole array for
						// "identifier:number:version", for example "HIXYZS:12:3", and copying
						// every byte from there up to and including the next apostrophe.
						String seperatorStartSegment = seg.segmentKennung + ":"
								+ seg.segmentNummer + ":" + seg.segmentVersion;
						int startpos = HbciStringUtils.byteArrayIndexOf(data,
								0, seperatorStartSegment.getBytes());
						int endpos = HbciStringUtils.byteArrayIndexOf(data,
								startpos, "'".getBytes());
						StringBuffer acronym = new StringBuffer();

						for (int i = startpos; i < endpos + 1; i++) {
							// Masking with 0xFF maps each byte to 0..255 before the cast, so bytes
							// above 127 become chars U+0080 to U+00FF instead of sign-extended
							// values.
							acronym.append("" + ((char) (data[i] & 0xFF)));// byte
						}
						bpdAsStrings.put(
								seg.segmentKennung + seg.segmentVersion,
								acronym.toString());
						// When the UPD are not strict, the segment's business case is registered
						// as allowed for the connector's account, but only if that account has
						// both a bank code and an account number.
						if (!this.con.benutzer.bpdUpdHandler.isUpdStrict()) {
							if (this.con.konto != null
									&& this.con.konto.blz != null
									&& this.con.konto.kontoNr != null) {
								this.con.benutzer.bpdUpdHandler
										.setKontoErlaubterGV(
												seg.segmentKennung, this.con.konto);
							}
						}
					}
				}
				// The abort flag is checked after each segment: the abort text is recorded as a
				// connector error, status becomes 3 and parsing stops with UserAbortException.
				if (this.con.currentTransaction.isUserAbort()) {
					this.con.addConnectorError(con.stringResourceProvider
							.getStringResource("abbruch")
							+ "\n");
					con.status = 3;
					throw new UserAbortException(con.stringResourceProvider
							.getStringResource("abbruch"));
				}
			}
		} catch (HbciParserException e) {
			// Parser errors are wrapped in an HbciException carrying the "fehler.lesen" text
			// resource and the original exception as cause.
			throw new HbciException(
					con.stringResourceProvider.getStringResource("fehler.lesen"),
					e);
		}	
	}

	/**
	 * Die Segmente werden ersetzt.
	 * 
	 * @param msgs
	 */
	public void setMessage(List<Segment> msgs) {
		// The list is adopted as is and each segment's number is overwritten with its 1-based
		// position.
		messages = msgs;

		int segC = 1;
		for (Segment seg : msgs) {
			seg.segmentNummer = segC;
			segC++;
		}

	}

	/**
	 * Es werden die Datensegmente der Antwort zurueckgegeben.
	 * 
	 * @return List
	 */
	public List<Segment> getDatenSegmente() {
		return datenSegmente;
	}

	/**
	 * Gibt den zuletzt empfangenen Aufsetzpunkt zurueck.
	 * 
	 * @return String aufsetzpunkt
	 */
	public String getAufsetzpunkt() {
		return aufsetzpunkt;
	}

	/**
	 * Evaluates the parsed segments; it throws UserAbortException if the user aborted, otherwise
	 * runs at most once per instance and returns at once on later calls.
	 */
	protected void aufbereitungAntwort() throws UserAbortException,
			HbciException {
		if (this.con.currentTransaction.isUserAbort()) {
			this.con.addConnectorError(con.stringResourceProvider
					.getStringResource("abbruch")
					+ "\n");
			con.status = 3;
			throw new UserAbortException(con.stringResourceProvider
					.getStringResource("abbruch"));
		}
		if (antwortAufbereitet) {
			// Die Auswertung wird nur bei der ersten Rueckgabe durchgefuehrt
			return;
		}

		// The flag is set before the empty check, so after an empty message has thrown, a later
		// call returns without evaluating.
		antwortAufbereitet = true;

		if (messages.isEmpty()) {
			throw new HbciException("Die Antwort konnte nicht verarbeitet werden.");
		}
		// fuer kuerzere Code-Zeilen
		HbciAccount konto = this.con.konto;
		Benutzer benutzer = this.con.benutzer;
		DIPINS1 dipins = null;

		// Data segments are rebuilt from all segments in messages, so follow-ups merged before the
		// first evaluation are included.
		datenSegmente = new ArrayList<Segment>();

		Enumeration segecum = Collections.enumeration(messages);

		// alle Segmente der Antwort auswerten
		while (segecum.hasMoreElements()) {
			Segment seg = (Segment) segecum.nextElement();

			String segkennung = seg.segmentKennung;
			// The cast runs for every segment, so this evaluation requires the connector to be an
			// HBCIPTConnector.
			HBCIPTConnector conPT = (HBCIPTConnector) con;

			// Rueckmeldungen
			if ("HIRMG".equals(segkennung) || "HIRMS".equals(segkennung)) {
				// Code der Rueckmeldung, ShortText
				List<Rueckmeldung1> rueckmeldungen = RueckmeldungUtils
						.extractRueckmeldungen(Collections.singletonList(seg));
				int len = rueckmeldungen.size();

				// BW-Bank: pruefen, ob das aktuelle Verfahren in der ersten
				// 3920-Rueckmeldung fehlt
				boolean bVerfahrenMehrfachUnterstuetzt = false;
				// For the two bank codes also held in BW_BANK_BLZ and BW_BANK_TEST_BLZ, with
				// method 930 active, the first 3920 decides the flag: parameters "920","940" lack
				// "930", so the flag becomes true and a later 3938 is not reported.
				if (("60050101".equals(con.bank.blz) || "94059945"
						.equals(con.bank.blz))
						&& "930".equals(benutzer.getAktuellesVerfahren())) {
					for (Rueckmeldung1 r : rueckmeldungen) {
						if (r.rueckmeldungscode == 3920) {
							bVerfahrenMehrfachUnterstuetzt = r.rueckmeldungsparameter != null
									&& !r.rueckmeldungsparameter.contains(benutzer
											.getAktuellesVerfahren());
							break;
						}
					}
				}

				for (int i = 0; i < len; i++) {
					// Ein Rueckmeldung besteht aus dem Rueckmeldungscode und
					// einer Rueckmeldungsbezeichnung

					Rueckmeldung1 s = rueckmeldungen.get(i);

					// Any code above 9000 during dialog initialisation aborts the dialog, before
					// the switch adds code-specific handling.
					if (s.rueckmeldungscode > 9000 && con.dialogInit) {
						con.abbruchDialog = true;
					}

					switch (s.rueckmeldungscode) {

					// The first parameter of 3040 becomes the resume point; without parameters the
					// code is reported instead. The parameter list must be non-null here.
					case 3040:
						if (s.rueckmeldungsparameter.isEmpty()) {
							this.addMeldung(segkennung, s);
							break;
						}
						aufsetzpunkt = s.rueckmeldungsparameter.get(0);
						break;
					case 9997:
						// 9997 aborts the dialog even outside dialog initialisation.
						this.con.abbruchDialog = true;
						this.addMeldung(segkennung, s);
						break;

					case 3920:
						// The parameters list the two-step methods the bank allows; they are set
						// on the user and on the account's current user.
						boolean letzteEnblezp = benutzer
								.setZweiSchrittVerfahren(s.rueckmeldungsparameter);
						if (konto != null) {
							konto.getAktuellerBenutzer().setZweiSchrittVerfahren(
									s.rueckmeldungsparameter);
						}
						// The method counts as changed if the setter reports it or the current
						// method is no longer among the user's TAN methods, but the connector is
						// marked only when the current method is still available.
						boolean zsvChanged = letzteEnblezp
								|| !benutzer
										.hasTanVerfahren(benutzer
												.getAktuellesVerfahren());
						if (conPT instanceof HBCIPTConnector && zsvChanged) {
							// geaendertes Zwei-Schritt-Verfahren am Connector vermerken
							if (benutzer
									.hasTanVerfahren(benutzer
											.getAktuellesVerfahren())) {
								conPT.zsvChanged = zsvChanged;
							}
						}
						break;

					case 9075:
						// During dialog initialisation 9075 aborts the dialog and asks the
						// connector to retry with HKTAN version 6; it is never reported as a
						// message.
						if (this.con.dialogInit) {
							this.con.abbruchDialog = true;
							this.con.retryWithHKTAN6 = true;
						}
						break;

					case 3961:
						if (this.con.dialogInit) {
							this.con.abbruchDialog = true;
						}
						this.addMeldung(segkennung, s);
						break;
					// These codes are consumed without reporting and without changing any state.
					case 3050:
					case 3060:
					case 3076:
					case 3955:
					case 3956:
					case 3957:
					case 3958:
					case 3970:
						break;

					case 3362:
						// 3362 sets the notepad message flag for the user and is not reported.
						NotepadMessageFlagHandlerProvider
									.getNotepadMessageFlagHandler()
									.setNotepadMessageFlag(benutzer);
						break;

					case 3910:
						// 3910 marks the TAN as not consumed.
						this.con.tanVerbraucht = false;
						break;

					case 3964:
						// The first parameter is the number of days left: "45" stores 45, a
						// non-numeric value resets the count, and an empty list leaves it
						// untouched.
						if (!s.rueckmeldungsparameter.isEmpty()) {
							try {
								benutzer.setScaDaysLeft(Integer
										.parseInt(s.rueckmeldungsparameter.get(0)));
							} catch (Throwable e) {
								benutzer.resetScaDaysLeft();
							}
						}
						break;

					case 9210:
						// The reference segment number of the HIRMS segment is searched for in the
						// sent data to learn which request segment the 9210 refers to; with 0 no
						// search is done but the code is still reported.
						int lastsegment = seg.segmentBezugsSegment;
						if (lastsegment != 0) {
							// Since && binds tighter than ||, the last alternative needs both the
							// text match and a sent HKIDN; e.g. reference 3, element "4" and
							// "HKIDN:3:" in the sent data mark the system ID invalid.
							if (("4".equals(s.bezugsdatenelement) && HbciStringUtils
									.byteArrayIndexOf(
											this.con.dataSent,
											0,
											("HKIDN:" + lastsegment + ":").getBytes()) != -1)
									|| ("6,3".equals(s.bezugsdatenelement) && HbciStringUtils
											.byteArrayIndexOf(
													this.con.dataSent,
													0,
													("HKSHK:" + lastsegment + ":")
															.getBytes()) != -1)
									|| ("4,3".equals(s.bezugsdatenelement) && HbciStringUtils
											.byteArrayIndexOf(
													this.con.dataSent,
													0,
													("HNVSK:" + lastsegment + ":")
															.getBytes()) != -1)
									|| "Kundensystem-ID ung\u00fcltig."
											.equals(s.rueckmeldungstext)
									&& HbciStringUtils.byteArrayIndexOf(
											this.con.dataSent, 0, ("HKIDN:"
													+ lastsegment + ":").getBytes()) != -1) {
								kundenSystemIdUngueltig = true;
							} else if (HbciStringUtils.byteArrayIndexOf(
									this.con.dataSent, 0, ("HKTAN:"
											+ lastsegment + ":").getBytes()) != -1) {
								hktanIdentificationFailed = true;
							}
						}
						// The field may already be true from an earlier 9391 in this response,
						// which then also aborts the dialog here.
						if (kundenSystemIdUngueltig) {
							this.con.abbruchDialog = true;
						}
						this.addMeldung(segkennung, s);
						break;
					case 9391: // Kundensystem-ID ungueltig
						// 9391 only sets the flag; the dialog is not aborted and nothing is
						// reported.
						kundenSystemIdUngueltig = true;
						break;

					case CODE_SECURITY_METHOD_MIGRATED:
						this.addMeldung(segkennung, s);
						break;

					case 3938:
						// nicht melden, wenn das aktuelle Verfahren nicht
						// zugelassen ist oder die PIN entsperrt wird
						if (bVerfahrenMehrfachUnterstuetzt
								|| this.con.getCurrentTransaction() instanceof PINEntsperrenTransaction) {
							break;
						}
						// fall through
					case 9010:
					case 9030:
					case 9040:
					case 9050:
					case 9800:
					case 9925:
					case 9938:
					case 9941:
					case 9942:
					case 9948:
					case 9991:
						// These codes abort the dialog only during initialisation and are always
						// passed to addMeldung.
						if (this.con.dialogInit) {
							this.con.abbruchDialog = true;
						}
						this.addMeldung(segkennung, s);
						break;
					case 3900:
					default:
						// Codes without a case, and 3900, are reported only if they reach the
						// connector's threshold in addMeldung.
						this.addMeldung(segkennung, s);
						break;
					}
				}
				// Return code segments never become data segments.
				continue;
			}
			// als Abruf von Informationen/Ausgaben
			if ("HIKIM".equals(segkennung)) {
				// Information fuer User

				HIKIM2 hikim = (HIKIM2) seg;
				// HIKIM is cast to the version 2 class and handed to the connector as a notice for
				// the user.
				this.con.addMitteilung(hikim);
				continue;
			}

			// Bankparameterdaten
			if ("HIBPA".equals(segkennung)) {
				parameterUpdate = true;
				// HIBPA is stored in the BPD and marks the response as containing parameter
				// updates.
				benutzer.getBpdUpdHandler().storeBpdSegment(3, seg);

				if (seg.segmentVersion == 2) {
					HIBPA2 bpd = (HIBPA2) seg;
					benutzer.getBpdUpdHandler().setBpdVersion(bpd.bpdVersion);

					// For bank codes outside APOBlzs the HBCI version becomes the highest
					// supported one up to 300, e.g. [220, 300] gives 300 and [400] gives 0; the
					// account's bank code is preferred over the connector's bank.
					if (!APOBlzs.isAPOBlz(konto != null ? konto.blz : con.bank.blz)) {
						benutzer.bank.hbciPtParameters.hbciVersion = maxErlbHbciVersion(
								bpd.unterstuetzteHbciVersionen.unterstuetzteHbciVersion, 300);
					}
				} else {
					// Any HIBPA version other than 2 is cast to the version 3 class.
					HIBPA3 bpd = (HIBPA3) seg;
					benutzer.getBpdUpdHandler().setBpdVersion(bpd.bpdVersion);

					if (!APOBlzs.isAPOBlz(konto != null ? konto.blz : con.bank.blz)) {
						benutzer.bank.hbciPtParameters.hbciVersion = maxErlbHbciVersion(
								bpd.unterstuetzteHbciVersionen.unterstuetzteHbciVersion, 300);
					}
				}
				continue;
			}

			// Userparameterdaten
			if ("HIUPA".equals(segkennung)) {
				parameterUpdate = true;
				// HIUPA updates the user's UPD settings and marks the response as containing
				// parameter updates.
				updateBenutzerFromHIUPA(benutzer, seg, (HIUPA) seg);
				continue;
			}

			// Informationen ueber das Konto
			if ("HIUPD".equals(segkennung)) {
				HIUPD hiupd = (HIUPD) seg;

				// nur HIUPD mit Kontoverbindung uebernehmen
				if (hiupd.kontoVerbindung != null) {
					datenSegmente.add(seg);
				}
				continue;
			}

			// erweiterte PIN/TAN-Informationen, werden am Ende ausgewertet
			if ("DIPINS".equals(segkennung)) {
				// Only the last DIPINS is kept and evaluated after the loop, so the filter sees
				// all BPD segments stored from this response.
				dipins = (DIPINS1) seg;
				continue;
			}

			// Informationen ueber die Autorisierung (Sicherheit)
			if ("HITANS".equals(segkennung)) {
				// HITANS-Segment in den BPD ablegen
				if (konto != null) {
					// HITANS is stored only when the connector has an account; otherwise it is
					// dropped.
					konto = saveHitans(seg, konto, benutzer);
				}
				continue;
			}

			// BPD vom allgemeinen Typ
			if (segkennung.length() == 6) {
				// All other six-character identifiers are stored as BPD; this check comes before
				// the HITAN and HISAL checks, which only match five-character identifiers.
				benutzer.getBpdUpdHandler().storeBpdSegment(3, seg);
				continue;
			}

			// HITAN data is copied onto the connector only when the connection was not lost.
			if ("HITAN".equals(segkennung) && this.con != null
					&& !this.con.connectionLoss) {
				// Daten der TAN-Anforderung am Connector ablegen
				HITAN hitan = (HITAN) seg;
				conPT.zsvHKTANVersion = hitan.segmentVersion;
				conPT.zsvAuftragsreferenz = hitan.auftragsreferenz;
				// ohne Auftragshashwert bzw. Challenge in der Antwort bleiben
				// die bisherigen Werte erhalten, sofern zwischengespeichert
				conPT.zsvAuftragsHashwert = hitan.auftragsHashwert != null
						? hitan.auftragsHashwert.copyFullStreamToByteArray()
						: (conPT.zsvCache.zsvAuftragsHashwert != null
								? conPT.zsvAuftragsHashwert : null);

				conPT.zsvChallenge = hitan.challenge != null
						? hitan.challenge
						: (conPT.zsvCache.zsvChallenge != null
								? conPT.zsvChallenge : "");

				// Versions 1 to 4 set challenge date, time and TAN list number as HBCI strings,
				// each "" when absent; versions 4 and 6 also copy the HHD UC bytes.
				if (hitan instanceof HITAN1) {
					HITAN1 subhitan = (HITAN1) hitan;
					conPT.zsvChallengeDatum = (subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge == null || subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge.datum == null) ? ""
							: subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge.datum
									.toHbciString();
					conPT.zsvChallengeTime = (subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge == null || subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge.uhrzeit == null) ? ""
							: subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge.uhrzeit
									.toHbciString();
					conPT.zsvListennummer = subhitan.tanListennummer != null ? subhitan.tanListennummer
							: "";
				} else if (hitan instanceof HITAN2) {
					HITAN2 subhitan = (HITAN2) hitan;
					conPT.zsvChallengeDatum = (subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge == null || subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge.datum == null) ? ""
							: subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge.datum
									.toHbciString();
					conPT.zsvChallengeTime = (subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge == null || subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge.uhrzeit == null) ? ""
							: subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge.uhrzeit
									.toHbciString();
					conPT.zsvListennummer = subhitan.tanListennummer != null ? subhitan.tanListennummer
							: "";
				} else if (hitan instanceof HITAN3) {
					HITAN3 subhitan = (HITAN3) hitan;
					conPT.zsvChallengeDatum = (subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge == null || subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge.datum == null) ? ""
							: subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge.datum
									.toHbciString();
					conPT.zsvChallengeTime = (subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge == null || subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge.uhrzeit == null) ? ""
							: subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge.uhrzeit
									.toHbciString();
					conPT.zsvListennummer = subhitan.tanListennummer != null ? subhitan.tanListennummer
							: "";
				} else if (hitan instanceof HITAN4) {
					HITAN4 subhitan = (HITAN4) hitan;
					conPT.zsvChallengeHddUc = subhitan.challengeHddUc != null ? subhitan.challengeHddUc
							.copyFullStreamToByteArray() : null;
					conPT.zsvChallengeDatum = (subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge == null || subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge.datum == null) ? ""
							: subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge.datum
									.toHbciString();
					conPT.zsvChallengeTime = (subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge == null || subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge.uhrzeit == null) ? ""
							: subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge.uhrzeit
									.toHbciString();
					conPT.zsvListennummer = subhitan.tanListennummer != null ? subhitan.tanListennummer
							: "";
				} else if (hitan instanceof HITAN6) {
					// HITAN6 has no list number, so the connector keeps its previous list number.
					HITAN6 subhitan = (HITAN6) hitan;
					conPT.zsvChallengeHddUc = subhitan.challengeHddUc != null ? subhitan.challengeHddUc
							.copyFullStreamToByteArray() : null;
					conPT.zsvChallengeDatum = (subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge == null || subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge.datum == null) ? ""
							: subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge.datum
									.toHbciString();
					conPT.zsvChallengeTime = subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge != null
							&& subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge.uhrzeit != null ? subhitan.gueltigkeitsDatumUndUhrzeitFuerChallenge.uhrzeit
							.toHbciString() : "";
				}

				continue;
			} else if ("HISAL".equals(segkennung) && seg.segmentVersion >= 7) {
				addMeldung(segkennung, RueckmeldungUtils
						.extractParameterFromHISAL((HISAL7) seg));
				continue;
			}

			// Die Segmentdaten werden weitergereicht.
			datenSegmente.add(seg);
		}
		if (dipins != null) {
			// DIPINS is stored and then used to remove BPD entries for business cases without
			// PIN/TAN information.
			benutzer.bpdUpdHandler.storeBpdSegment(3, dipins);
			benutzer.bpdUpdHandler.filterByExtendedPINTANInformation(dipins);
		}
	}

	private void updateBenutzerFromHIUPA(Benutzer benutzer, Segment seg,
			HIUPA hiupa) {
		// The UPD count as strict when the usage value is 0; otherwise readMessage may register
		// segments as allowed business cases.
		benutzer.getBpdUpdHandler().setUpdVersion(hiupa.updVersion);
		benutzer.getBpdUpdHandler().setUpdStrict(hiupa.updVerwendung == 0);
		benutzer.setBenutzerkennungHiupa(hiupa.benutzerkennung);

		// Erweiterung gibt es erst ab Version 4
		if (seg.segmentVersion == 4) {
			HIUPA4 hiupa4 = (HIUPA4) seg;
			benutzer.setErweiterungAllgemein(hiupa4.erweiterung);
		}
	}

	/**
	 * Registriert einen weiteren Geschaeftsvorfall der deutschen
	 * Kreditwirtschaft.
	 * 
	 * @param anyGv
	 */
	public static void addDKGv(final String anyGv) {
		// Duplicates are ignored; the registration is static and holds for all instances.
		if (!dkGvs.contains(anyGv)) {
			dkGvs.add(anyGv);
		}
	}

	/**
	 * Regel, um echte Deutsche Geschaeftsvorfaelle gegenueber nationalen
	 * Geschaeftsvorfaellen zu ermitteln.
	 * 
	 * @param anyGv
	 * @return boolean
	 */
	private static boolean isDkGeschaefsvorfall(final String anyGv) {
		// A business case counts as a DK case if it is one of the fixed codes or was registered
		// through addDKGv; the argument must not be null.
		return anyGv.equals("KKU") || anyGv.equals("KKS") || anyGv.equals("BKU")
				|| anyGv.equals("BUM") || anyGv.equals("BKD")
				|| anyGv.equals("URK") || anyGv.equals("BRK")
				|| anyGv.equals("GBA") || anyGv.equals("GBS")
				|| anyGv.equals("BVK") || anyGv.equals("KSB")
				|| anyGv.equals("KSP") || anyGv.equals("ALL")
				|| anyGv.equals("ALN") || anyGv.equals("ALE")
				|| anyGv.equals("FAF") || anyGv.equals("DOF")
				|| anyGv.equals("DFO") ||

				dkGvs.contains(anyGv);
	}

	/**
	 * Ermittelt die Segmentkennung des Auftrags zum GV ("DK" oder "HK").
	 * 
	 * @param anyGv
	 * @return String
	 */
	public static String getRequestKennungForGv(String anyGv) {
		String segKennungCheckec = anyGv;
		// Example: "KKU" is on the fixed list and gives "DKKKU", while an unlisted "ABC" gives
		// "HKABC".
		if (isDkGeschaefsvorfall(segKennungCheckec)) {
			return new StringBuffer("DK").append(
					segKennungCheckec).toString();
		} else {
			return new StringBuffer("HK").append(
					segKennungCheckec).toString();
		}
	}

	/**
	 * Entfernt das BPD-Segment zum GV, wenn es keine PIN/TAN-Information dazu
	 * gibt.
	 * 
	 * @param pinTanSpezifisch
	 * @param fachbezugsSeg
	 * @param containerWithBpd
	 */
	public static void filterByExtendedPINTANInformation(
			final Segment pinTanSpezifisch, final String fachbezugsSeg,
			IBpdUpdHandler containerWithBpd) {
		// Nothing happens when no stored segment exists under this key, and "PIN" is never
		// removed.
		if (containerWithBpd.getBpdSegment(3, fachbezugsSeg) == null)
			return;
		if ("PIN".equals(fachbezugsSeg))
			return;
		// Information ueber das entsprechende Segment ermitteln (z.B. HKIDN)
		final PinTanInformation1 pinTanInformation1 = pruefExtendedPINTANInformation(
				pinTanSpezifisch, getRequestKennungForGv(fachbezugsSeg));
		if (pinTanInformation1 == null) {
			containerWithBpd.removeBpdSegment(3, fachbezugsSeg);
		}
	}

	/**
	 * Sucht im DIPINS- bzw. HIPINS-Segment die PIN/TAN-Information zur
	 * angegebenen Segmentkennung.
	 * 
	 * @param zielseg
	 * @param seqcode
	 * @return die gefundene Information oder null
	 */
	private static PinTanInformation1 pruefExtendedPINTANInformation(
			Segment zielseg, String seqcode) {

		boolean bfound = false;
		PinTanInformation1 extendedPinTan = null;
		// DIPINS holds a flat list, HIPINS nests lists per entry and entries with a null list are
		// skipped; the first match wins and any other segment type yields null.
		if (zielseg instanceof DIPINS1) {
			DIPINS1 dies = (DIPINS1) zielseg;
			Enumeration pinTanInformationFuerSegcodes = dies.parameterBpdErweiterungFuerPinTanVerfahren.pinTanSpezifischeInformationen
					.elements();
			PinTanInformation1 pinTanInformation = null;
			while (pinTanInformationFuerSegcodes.hasMoreElements()
					&& !bfound) {
				pinTanInformation = (PinTanInformation1) pinTanInformationFuerSegcodes.nextElement();
				if (pinTanInformation.segmentKennung.equals(seqcode)) {
					bfound = true;
					extendedPinTan = pinTanInformation;
				}
			}
		} else if (zielseg instanceof HIPINS1) {
			HIPINS1 hips = (HIPINS1) zielseg;

			Enumeration pinTanSpezifischeInformation = hips.parameterPinTanSpezifischeInformationen.pinTanInformation
					.elements();
			while (pinTanSpezifischeInformation.hasMoreElements() && !bfound) {
				PinTanSpezifischeInformation pinsspez = (PinTanSpezifischeInformation) pinTanSpezifischeInformation.nextElement();
				Vector pinTanInformationen = pinsspez.pinTanInformationen;
				if (pinTanInformationen == null) {
					continue;
				}
				Enumeration pinTanInformationFuerSegcodes = pinTanInformationen
						.elements();

				PinTanInformation1 pinTanInformation;
				while (pinTanInformationFuerSegcodes.hasMoreElements() && !bfound) {
					pinTanInformation = (PinTanInformation1) pinTanInformationFuerSegcodes
							.nextElement();
					if (pinTanInformation.segmentKennung.equals(seqcode)) {
						bfound = true;
						extendedPinTan = pinTanInformation;
					}
				}
			}
		}
		if (bfound) {
			return extendedPinTan;
		}

		return null;
	}

	/**
	 * Speichert das HITANS-Segment in den BPD des Benutzers.
	 * 
	 * @param seg
	 * @param konto
	 * @param benutzer
	 * @return konto
	 */
	private HbciAccount saveHitans(Segment seg, HbciAccount konto,
			Benutzer benutzer) {
		// HITANS-Segment speichern
		benutzer.bpdUpdHandler.storeBpdSegment(3, seg);
		// The account is returned unchanged.
		return konto;
	}

	/**
	 * Die HIUPD-Segmente werden mit den Konten des Benutzers abgeglichen,
	 * die Kontoparameter werden uebernommen.
	 * 
	 * @param benutzer
	 * @param listHiups
	 * @param doContoUpdates
	 * @param filterInsurances
	 * @return List
	 */
	public static List<HIUPD> checkUpds(Benutzer benutzer,
			List<HIUPD> listHiups, boolean doContoUpdates,
			boolean filterInsurances) {
		List<HIUPD> updKonten = new ArrayList<HIUPD>();

		// A null list yields an empty list; otherwise every HIUPD passing the insurance filter is
		// returned, whether or not it matches one of the user's accounts.
		if (listHiups == null) {
			return updKonten;
		}

		for (HIUPD hiupd : listHiups) {
			int kontoart = HiupdUtils.getKontoArt(hiupd);

			// Filtern nach Kontoarten
			if (filterInsurances && HiupdUtils.isInsuranceKontoart(kontoart)) {
				continue;
			}

			HbciAccount compareacc = HiupdUtils.createAccountFromHiupd(hiupd);

			updKonten.add(hiupd);

			// Every user account equal to the HIUPD account is updated, so duplicate accounts all
			// receive the same data.
			for (HbciAccount konto : benutzer.konten) {
				// Vergleich der HiUpd-Accounts mit den Benutzerkonten

				if (konto.equals(compareacc)) {
					if (doContoUpdates) {
						// The owner is taken over only when account updates are requested.
						konto.owner = compareacc.owner;
					}
					// The account-related extension is copied only for computing centre id 8 and
					// HIUPD version 6.
					if (benutzer.bank.hbciPtParameters.rzId == 8) {
						if (hiupd instanceof HIUPD6) {
							HIUPD6 upd6 = (HIUPD6) hiupd;
							konto.neuKontobezogeneErweiterung = upd6.erweiterung;
						}
					}

					// The account type is taken over only if the account has none yet (negative)
					// and the HIUPD gives a positive value, so known types are not overwritten.
					if (konto.kontoArtFromHiupd < 0
							&& compareacc.kontoArtFromHiupd > 0) {
						konto.kontoArtFromHiupd = compareacc.kontoArtFromHiupd;
					}
					// zu diesem (existierenden) Konto die Benutzerberechtigungen zuordnen
					benutzer.bpdUpdHandler.checkUpds(konto, hiupd);
				}
			}
		}

		return updKonten;
	}

	/**
	 * Prueft, ob der Geschaeftsvorfall im HIUPD erlaubt ist.
	 * 
	 * @param hiupd
	 * @param currentSeg
	 * @return boolean
	 */
	public static boolean pruefUpd(HIUPD hiupd, String currentSeg) {

		// Exact string match against the allowed business cases; a HIUPD without that list gives
		// false.
		boolean bfound = false;
		Vector erlaubteGeschaeftsvorfaelle = hiupd.erlaubteGeschaeftsvorfaelle;

		if (erlaubteGeschaeftsvorfaelle != null) {
			Enumeration adrv = erlaubteGeschaeftsvorfaelle.elements();
			while (adrv.hasMoreElements() && !bfound) {
				ErlaubteGeschaeftsvorfaelle1 advg = (ErlaubteGeschaeftsvorfaelle1) adrv.nextElement();
				bfound = advg.geschaeftsvorfall.equals(currentSeg);
			}
		}
		return bfound;
	}

	/**
	 * @param hbciVersions
	 * @param maxVersionFromCallbackApplication
	 * @return int MAX
	 */
	private int maxErlbHbciVersion(int[] hbciVersions,
			int maxVersionFromCallbackApplication) {
		// Picks the largest version not above the cap; an empty array or no version within the cap
		// returns 0.
		int MAX = 0;
		for (int i = 0; i < hbciVersions.length; i++) {
			if (hbciVersions[i] > MAX
					&& hbciVersions[i] <= maxVersionFromCallbackApplication) {
				MAX = hbciVersions[i];
			}
		}
		return MAX;
	}

	private void addMeldung(String signumParameter, Rueckmeldung1 msg) {
		// Only codes at or above the connector's threshold are reported; e.g. with threshold 9000
		// a 3900 is dropped and 9010 is kept. The segment identifier becomes the area and all
		// parameters are copied in order.
		if (con.rueckMeldungsCodeSchwelle <= msg.rueckmeldungscode) {
			Rueckmeldung rueckmeldung = new Rueckmeldung();
			rueckmeldung.setBereich(signumParameter)
					.setCode(msg.rueckmeldungscode)
					.setText(msg.rueckmeldungstext);
			List<String> rekemeldungParamter = msg.rueckmeldungsparameter;
			if (rekemeldungParamter != null) {
				int length = rekemeldungParamter.size();
				for (int ii = 0; ii < length; ii++) {
	
					rueckmeldung
							.addParameter(rekemeldungParamter.get(ii));
				}
			}
			con.addMeldung(rueckmeldung);
		}
	}

	/**
	 * @param rawDatenSyntheticHbciNachricht
	 * @throws UserAbortException
	 * @throws HbciException
	 */
	public void readResponseMessage(byte rawDatenSyntheticHbciNachricht[])
			throws UserAbortException, HbciException {
		/*
		 * Anfang und Laenge der Nutzdaten ermitteln
		 */
		if (con.bank.hbciPtParameters.comProtocol == 3) {
			// Nutzdaten beginnen nach dem Signaturkopf HNSHK
			int anfang = HbciStringUtils.byteArrayIndexOf(
					rawDatenSyntheticHbciNachricht, 0, HNSHK);
			startNutzdaten = anfang;

			if (anfang >= 0) {
				// With a signature header the payload begins right after the segment end that
				// follows HNSHK.
				startNutzdaten = HbciStringUtils.byteArrayIndexOf(
						rawDatenSyntheticHbciNachricht, anfang, SEGMENTENDE) + 1;
			} else {
				anfang = HbciStringUtils.byteArrayIndexOf(
						rawDatenSyntheticHbciNachricht, 0, HNVSD);

				startNutzdaten = anfang;

				// ohne HNSHK: Nutzdaten nach dem zweiten '@' im HNVSD
				if (startNutzdaten > 0) {
					startNutzdaten = HbciStringUtils.byteArrayIndexOf(
							rawDatenSyntheticHbciNachricht, startNutzdaten, AT);

					// Without HNSHK the payload begins after the second '@' following HNVSD; if
					// HNVSD is missing or at index 0, the start stays at -1 or 0.
					startNutzdaten = HbciStringUtils.byteArrayIndexOf(
							rawDatenSyntheticHbciNachricht, startNutzdaten + 1,
							AT) + 1;
				}
			}
			// A start of 0 or less falls back to the byte after the first segment end following
			// HNHBK.
			if (startNutzdaten <= 0) {
				// Nutzdaten nach dem Nachrichtenkopf HNHBK
				anfang = HbciStringUtils.byteArrayIndexOf(
						rawDatenSyntheticHbciNachricht, 0, HNHBK);

				anfang = HbciStringUtils.byteArrayIndexOf(
						rawDatenSyntheticHbciNachricht, anfang, SEGMENTENDE) + 1;
				startNutzdaten = anfang;
			}
			if (startNutzdaten > 0) {
				// Nutzdaten enden vor dem Signaturabschluss HNSHA
				laengeNutzdaten = HbciStringUtils.byteArrayLastIndexOf(
						rawDatenSyntheticHbciNachricht,
						rawDatenSyntheticHbciNachricht.length, HNSHA)
						- startNutzdaten;

				// ohne HNSHA bis zum Nachrichtenabschluss HNHBS
				if (laengeNutzdaten <= 0) {
					laengeNutzdaten = HbciStringUtils.byteArrayLastIndexOf(
							rawDatenSyntheticHbciNachricht,
							rawDatenSyntheticHbciNachricht.length, HNHBS)
							- startNutzdaten;
				}
				// sonst bis zum Ende der Nachricht
				if (laengeNutzdaten <= 0) {

					laengeNutzdaten = rawDatenSyntheticHbciNachricht.length
							- startNutzdaten;
				}
				// Ende bis hinter das naechste Segmentende verschieben
				while (startNutzdaten + laengeNutzdaten - 1 < rawDatenSyntheticHbciNachricht.length
						&& rawDatenSyntheticHbciNachricht[startNutzdaten
								+ laengeNutzdaten - 1] != SEGMENTENDE[0]) {
					laengeNutzdaten++;
				}
			} else {
				// Without any usable header the start is reset to 0 while the length keeps its
				// earlier value.
				startNutzdaten = 0;
			}
		}
		// The abort check runs before parsing, so an aborted transaction never reads the response.
		if (this.con.currentTransaction.isUserAbort()) {
			this.con.addConnectorError(con.stringResourceProvider
					.getStringResource("abbruch")
					+ "\n");
			con.status = 3;
			throw new UserAbortException(con.stringResourceProvider
					.getStringResource("abbruch"));
		}
		// Antwort aufbereiten
		try {
			// Parsing must come before evaluation because aufbereitungAntwort works on the list
			// built by readMessage; running out of memory in either is rethrown as an
			// HbciException.
			readMessage(rawDatenSyntheticHbciNachricht);
			aufbereitungAntwort();
		} catch (OutOfMemoryError e) {
			throw new HbciException("out of memory", e);
		}
	}
}
