/*
 * Runs a client authorization over the PIN/TAN channel (getComProtocol returns
 * COMPROTOCOL_HBCIPT). It builds a DKAUT request whose signature comes from a caller-supplied
 * IUcaClientAutorisierung. On a DIAUT reply it lets the same callback decrypt the payload, then
 * installs the BPD and UPD it contains into a fresh UCA handler on the Benutzer. The callback does
 * both crypto steps, while this class does the segment layout, parsing and storage.
 * createRequestSegment needs the executing connector to be an HBCIPTConnector whose ticket holds a
 * dialog id.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.Banking;
import com.jaldavik.hbci.model.Bank;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.UcaClientAutorisierungAntwort;
import com.jaldavik.hbci.model.UcaClientAutorisierungParameter;
import com.jaldavik.smob.connector.HBCIPTConnector;
import com.jaldavik.smob.connector.HiupdUtils;
import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.SegmentParser;
import hbci.parser.requestsegments.DKAUT;
import hbci.parser.requestsegments.DKAUT1;
import hbci.parser.segments.DIAUT;
import hbci.parser.segments.HIPINS1;
import hbci.parser.segments.HIUPA4;
import hbci.parser.segments.HIUPD;
import hbci.parser.segments.HIUPD6;

import java.util.Hashtable;

import app.strings.StringTable;

public class UcaClientAutorisierungTransaction extends TanBusinessTransaction {

    /**
     * Callback for the crypto. createSignature receives the bytes built by the private
     * createSignature method. decryptResponse receives the answer with its raw DIAUT fields, and
     * the object it returns is read for plain BPD and UPD segment bytes.
     */
    public interface IUcaClientAutorisierung {

        /**
         * Erzeugt die Signaturdaten fuer das DKAUT-Segment
         * 
         * @param abzusigneirendeDaten
         * @return die Signaturdaten
         */
        byte[] createSignature(byte[] abzusigneirendeDaten);

        /**
         * Entschluesseln der DIAUT-Antwort
         * 
         * @param ucaClientAutorisierungAntwort
         * @return die entschluesselte Antwort
         */
        UcaClientAutorisierungAntwort decryptResponse(
                UcaClientAutorisierungAntwort ucaClientAutorisierungAntwort);
    }

    public static final String GV_KENNUNG = "AUT";

    /**
     * The callback is used both when the request is built and when the reply is processed, so it
     * must be non-null for both steps.
     */
    private IUcaClientAutorisierung iUcaClientAutorisierung;

    private UcaClientAutorisierungParameter ucaClientAutorisierungParameter;

    /**
     * 
     * @param benutzer
     * @param hbciAccount
     * @param ucaClientAutorisierungParameter
     * @param iUcaClientAutorisierung
     */
    public UcaClientAutorisierungTransaction(Benutzer benutzer,
            HbciAccount hbciAccount,
            UcaClientAutorisierungParameter ucaClientAutorisierungParameter,
            IUcaClientAutorisierung iUcaClientAutorisierung) {
        super(benutzer, hbciAccount, null);
        this.ucaClientAutorisierungParameter = ucaClientAutorisierungParameter;
        this.iUcaClientAutorisierung = iUcaClientAutorisierung;
    }

    /**
     * Akzeptiert nur DIAUT-Segmente in Version 1
     */
    @Override
    public void addResponseSegment(Segment segment) {
        if (segment != null && segment.segmentKennung.equals("DIAUT") && segment.segmentVersion == 1) {
            responseSegments.addElement(segment);
        }
    }

    @Override
    public String createRequestSegment(int segmentNummer) {
        DKAUT dkaut = new DKAUT1();
        dkaut.herstellerId = ucaClientAutorisierungParameter.getHerstellerId();
        dkaut.signaturVerfahren = ucaClientAutorisierungParameter.getSignaturVerfahren();
        dkaut.verschluesselungsVerfahren = ucaClientAutorisierungParameter.getVerschluesselungsVerfahren();
        dkaut.schluesselnummer = ucaClientAutorisierungParameter.getSchluesselnummer();
        dkaut.schluesselversion = ucaClientAutorisierungParameter.getSchluesselversion();

        // Dialog Id
        HBCIPTConnector ptConnector = (HBCIPTConnector) executingConnector;
        // The cast means the executing connector must be an HBCIPTConnector; any other connector
        // type throws ClassCastException here.
        dkaut.dialogId = ptConnector.getHptTicket().getDialogId();

        // The dialog id is part of the signed text, so every field assigned above must be set
        // before this call. The segment number is set afterwards and is not signed.
        dkaut.signaturdaten = iUcaClientAutorisierung.createSignature(createSignature(dkaut));

        dkaut.segmentNummer = segmentNummer;
        return dkaut.toString();
    }

    @Override
    public int getComProtocol() {
        return Bank.COMPROTOCOL_HBCIPT;
    }

    @Override
    public String getGvKennung() {
        return GV_KENNUNG;
    }

    @Override
    public String getKennung() {
        return "DKAUT";
    }

    @Override
    public void processResponse() {
        if (responseSegments != null) {
            for (int i = 0; i < responseSegments.size(); i++) {
                Segment result = responseSegments.elementAt(i);
                if ("DIAUT".equals(result.segmentKennung)) {
                    DIAUT diaut = (DIAUT) result;
                    UcaClientAutorisierungAntwort ucaClientAutorisierungAntwort = new UcaClientAutorisierungAntwort();
                    ucaClientAutorisierungAntwort.setSchluesseldaten(diaut.schluesseldaten);
                    ucaClientAutorisierungAntwort.setUcaDatenVerschluesselungskennzeichen(diaut.ucaDatenVerschluesselungskennzeichen);
                    ucaClientAutorisierungAntwort.setBpdUca(diaut.bpdUca);
                    ucaClientAutorisierungAntwort.setUpdUca(diaut.updUca);

                    // Only the decrypted object is used from here on; its BPD and UPD byte arrays
                    // feed the two parse methods.
                    UcaClientAutorisierungAntwort ull = iUcaClientAutorisierung.decryptResponse(ucaClientAutorisierungAntwort);

                    // entschluesselte UCA-BPD und -UPD uebernehmen
                    benutzer.setUcaBpdUpdHandler(Banking.createBpdUpdHandler());
                    parseUcaBpds(ull.getBpdUca());
                    parseUcaUpds(ull.getUpdUca());
                }
            }
        }

    }

    /**
     * Parst die UCA-BPD und speichert sie im UCA-BpdUpdHandler
     * 
     * @param as
     *            die BPD-Segmente als Bytes
     */
    private void parseUcaBpds(byte[] as) {

        // Segments in the BPD bytes with a six-character code go straight into the handler, except
        // HIPINS, which is held back. HIPINS and segments that fit the UCA pattern also have their
        // raw text copied into a map when the handler asks for it. For example, segment DI123S
        // version 1 is stored under key "DI123S1".
        SegmentParser sp = new SegmentParser(as);

        // Segmente als Strings, Schluessel ist Kennung + Version
        Hashtable bpdSegmentKeys = new Hashtable();
        HIPINS1 hipins = null;

        // Hole alle Segmente
        while (sp.hasMoreSegments()) {
            try {
                Segment seg = sp.nextSegment();
                if (seg == null) {
                    continue;
                }

                String segCode = seg.segmentKennung;
                if ("HIPINS".equals(segCode)) {
                    hipins = (HIPINS1) seg;
                } else if (segCode.length() == 6) {
                    benutzer.getUcaBpdUpdHandler()
                        .storeBpdSegment(Bank.COMPROTOCOL_HBCIPT, seg);
                }

                // Sollen Bpds abgespeichert werden?

                if (!benutzer.getUcaBpdUpdHandler()
                    .wouldLikeToHaveBpdAsString(segCode)) {
                    continue;
                }

                if ("HIPINS".equals(segCode)
                        || isUCASegment(segCode)) {
                    // Searches the raw bytes from index 0 for the header "code:number:version",
                    // for example "HIPINS:5:1", and takes its first match as the segment start.
                    int segStart = HbciStringUtils.byteArrayIndexOf(as,
                            0,
                            (seg.segmentKennung + ":"
                                    + seg.segmentNummer + ":" + seg.segmentVersion).getBytes());

                    // Ende des Segments suchen
                    int segEnd = HbciStringUtils.byteArrayIndexOf(as,
                            segStart,
                            "'".getBytes());

                    // und extrahiere das Segment
                    StringBuilder segBuff = new StringBuilder();
                    // The bound segEnd + 1 includes the apostrophe. Each byte is cast straight to
                    // a char, with no charset decoding.
                    for (int j = segStart; j < segEnd + 1; j++) {
                        segBuff.append((char) as[j]);
                    }

                    // Segment hinzufuegen
                    bpdSegmentKeys.put(seg.segmentKennung
                            + seg.segmentVersion, segBuff.toString());
                }

            } catch (HbciParserException e) {
                // nicht parsbare Segmente werden ignoriert
            }
        }

        // HIPINS zuletzt speichern und danach filtern
        if (hipins != null) {
            // Storage and filtering run only when a HIPINS segment was found. The filter then sees
            // every other BPD segment already stored.
            benutzer.getUcaBpdUpdHandler()
                .storeBpdSegment(Bank.COMPROTOCOL_HBCIPT, hipins);
            benutzer.getUcaBpdUpdHandler()
                .filterByExtendedPINTANInformation(hipins);
        }

        // The text map is handed over even when it is empty.
        benutzer.getUcaBpdUpdHandler()
            .setBpdAsStrings(Bank.COMPROTOCOL_HBCIPT, bpdSegmentKeys);
    }

    /**
     * Parst die UCA-UPD und uebernimmt sie in den Benutzer
     * 
     * @param as
     *            die UPD-Segmente als Bytes
     */
    private void parseUcaUpds(byte[] as) {

        // Only two kinds of segment are used: HIUPA version 4 sets the user's general extension,
        // and HIUPD version 6 describes either an account or user-level transactions. All other
        // codes and versions are ignored.
        SegmentParser sp = new SegmentParser(as);

        while (sp.hasMoreSegments()) {
            try {
                Segment seg = sp.nextSegment();
                if (seg == null) {
                    continue;
                }

                String segCode = seg.segmentKennung;

                if ("HIUPA".equals(segCode)) {

                    // nun die allgemeine Erweiterung
                    if (seg.segmentVersion == 4) {
                        HIUPA4 hiupa = (HIUPA4) seg;
                        benutzer.setUcaErweiterungAllgemein(hiupa.erweiterung);
                    }

                } else if ("HIUPD".equals(segCode) && seg.segmentVersion == 6) {

                    HIUPD6 upd = (HIUPD6) seg;
                    if (upd.kontoVerbindung != null) {

                        // Hbci-Account aus dem UPD erzeugen
                        HbciAccount hbciAccount = new HbciAccount();
                        // fillAccountFromUPD6 later sets kontoArtFromHiupd again, to upd.kontoArt,
                        // so that value is the one checkUpds receives.
                        hbciAccount.kontoArtFromHiupd = HiupdUtils.getKontoArt(upd);
                        hbciAccount.kontoMerkmal = HiupdUtils.getKontomerkmal(upd);
                        fillAccountFromUPD6(hbciAccount, upd);

                        // checkUpds gets both the built account and the original segment.
                        benutzer.getUcaBpdUpdHandler()
                            .checkUpds(hbciAccount, upd);

                    } else {
                        // UPD ohne Kontoverbindung: benutzerbezogene Geschaeftsvorfaelle
                        benutzer.getUcaBpdUpdHandler()
                            .setUpdUserGvErlaubt(upd);
                    }

                }

            } catch (HbciParserException e) {
                // nicht parsbare Segmente werden ignoriert
            }
        }

    }

    /**
     * Befuellt ein <code>HbciAccount</code> mit Werten aus dem
     * <code>HIUPD</code>.
     * 
     * @param hbciAccount
     *            das zu befuellende <code>HbciAccount</code>
     * 
     * @param upd
     *            Das <code>HIUPD</code> enthaelt die noetigen Informationen
     */
    private void fillAccountFromUPD6(HbciAccount hbciAccount, HIUPD6 upd) {

        // Every field outside the kontoVerbindung group is copied unconditionally; the account
        // number, bank code, subaccount and country code are copied only when that group is
        // present.
        hbciAccount.iban = upd.iban;
        hbciAccount.owner = HIUPD.getOwner(upd);
        if (upd.kontoVerbindung != null) {
            hbciAccount.kontoNr = upd.kontoVerbindung.kontoNummer;
        }
        hbciAccount.name = upd.kontoProduktbezeichnung;
        hbciAccount.kontoWaehrung = upd.kontoWaehrung;
        if (upd.kontoVerbindung != null) {
            hbciAccount.blz = upd.kontoVerbindung.kreditinstitutscode;
            hbciAccount.unterkontomerkmal = upd.kontoVerbindung.unterkontomerkmal;
            // A missing country code falls back to a string-table entry.
            hbciAccount.laenderKennzeichen = upd.kontoVerbindung.laenderkennzeichen == null ? StringTable.get(1559)
                    : upd.kontoVerbindung.laenderkennzeichen;
        }

        // The old extension is reset to an empty string, and the segment's extension goes into the
        // new-extension field.
        hbciAccount.kontobezogeneErweiterung = "";
        hbciAccount.neuKontobezogeneErweiterung = upd.erweiterung;
        hbciAccount.kontoArtFromHiupd = upd.kontoArt;
    }

    private boolean isUCASegment(String segCode) {
        if (segCode.length() == 6) {
            // A code matches only with six characters, "DI" first, three digits and a final "S".
            // For example, "DI123S" matches, while "DIABCS" and "HIPINS" do not.
            return segCode.startsWith("DI")
                    && Character.isDigit(segCode.charAt(2))
                    && Character.isDigit(segCode.charAt(3))
                    && Character.isDigit(segCode.charAt(4))
                    && segCode.endsWith("S");
        }
        return false;
    }

    private byte[] createSignature(DKAUT dkaut) {
        // The text to sign joins the five key fields and the dialog id with '+'. For example, the
        // values X, 1, 2, 3, 4 and dialog id D give "X+1+2+3+4+D", encoded with the platform
        // default charset.
        StringBuilder sb = new StringBuilder();
        sb.append(dkaut.herstellerId).append("+");
        sb.append(dkaut.signaturVerfahren).append("+");
        sb.append(dkaut.verschluesselungsVerfahren).append("+");
        sb.append(dkaut.schluesselnummer).append("+");
        sb.append(dkaut.schluesselversion).append("+");
        sb.append(dkaut.dialogId);
        return sb.toString().getBytes();
    }

    @Override
    public void writeStatus() {
        // Unlike the account-based transactions, this status message is reported against the
        // Benutzer.
        if (executingConnector.getStatusListener() != null && executingConnector.getStringResourceProvider() != null) {
            executingConnector.getStatusListener()
                    .statusChanged(executingConnector.getStringResourceProvider().getStringResource("key_status_uca_autorisierung"),
                            benutzer);
        }
    }

}
