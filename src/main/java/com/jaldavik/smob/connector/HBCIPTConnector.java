/*
 * Runs HBCI PIN/TAN dialogs with a bank for account setup and business transactions. Each request
 * body is wrapped in an HNHBK…HNHBS envelope, sent through the inherited byte-array transport and
 * parsed into an HBCIMessage. executeTransaction opens a dialog when neuerDialogaufbau is set and
 * asks TanObligationCheck whether a TAN is needed. It then sends a plain request or runs
 * performTANTransaction, which covers one-step, process 1, process 2 and decoupled polling.
 * getUserShell and getHBCIAccounts fetch BPD, the customer system id, TAN media and HIUPD
 * accounts. Calls share mutable state: segmentNr must be set before a message is built, hptTicket
 * holds dialog id, message number, PIN and TAN, and the zsv* fields carry challenge data from the
 * HKTAN response to the TAN answer.
 */
package com.jaldavik.smob.connector;

import app.strings.StringTable;

import com.jaldavik.hbci.BankMessageListener;
import com.jaldavik.hbci.CancelTransferException;
import com.jaldavik.hbci.CommunicationStatusListener;
import com.jaldavik.mobile.android.base.sfchannel.smobs.communication.HTTPError;
import com.jaldavik.hbci.IBpdUpdHandler;
import com.jaldavik.hbci.ISendProtocolHelpListener;
import com.jaldavik.hbci.RueckmeldungUtils;
import com.jaldavik.hbci.SecurityMediumSelectionHandler;
import com.jaldavik.hbci.SendProtocolListener;
import com.jaldavik.hbci.StringResourceProvider;
import com.jaldavik.hbci.StringResourcesDE;
import com.jaldavik.hbci.TanInputHandler;
import com.jaldavik.hbci.UserShellListener;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.hbci.model.Challenge;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Rueckmeldung;
import com.jaldavik.hbci.model.TanObligationCheck;
import com.jaldavik.hbci.response.AccountSetupResponse;
import com.jaldavik.hbci.transaction.AnonymerZugangTransaction;
import com.jaldavik.hbci.transaction.Click2CreditKontenErmittelnTransaction;
import com.jaldavik.hbci.transaction.KontoinformationenTransaction;
import com.jaldavik.hbci.transaction.KontoumsaetzeAnfordernZeitraumCamtTransaction;
import com.jaldavik.hbci.transaction.NachtraeglicheTANFreigabeTransaction;
import com.jaldavik.hbci.transaction.NoGvTransaction;
import com.jaldavik.hbci.transaction.PINAendernTransaction;
import com.jaldavik.hbci.transaction.PINEntsperrenTransaction;
import com.jaldavik.hbci.transaction.PrepaidkarteAufladenTransaction;
import com.jaldavik.hbci.transaction.SEPAHandyZuHandyUeberweisungTransaction;
import com.jaldavik.hbci.transaction.SaldoTransaction;
import com.jaldavik.hbci.transaction.TanBusinessTransaction;
import com.jaldavik.hbci.transaction.TanMedienBestandTransaction;
import com.jaldavik.hbci.transaction.UmsatzTransaction;
import com.jaldavik.smob.decoupled.DecoupledState;
import com.jaldavik.smob.decoupled.DecoupledStateHandler;
import com.jaldavik.smob.decoupled.DecoupledStateHandlerImpl;
import com.jaldavik.smob.hbci.HbciStringUtils;
import com.jaldavik.smob.hbci.exception.HbciException;
import com.jaldavik.smob.hbci.exception.MobileTanNotAllowedException;
import com.jaldavik.smob.hbci.exception.UserAbortException;
import com.jaldavik.smob.hbci.math.BDecimal;
import com.jaldavik.smob.hbci.messages.AuthenticationTicket;
import com.jaldavik.smob.hbci.messages.AuthenticationTicketHBCIPT;
import com.jaldavik.smob.hbci.messages.TanMediumDescription;

import hbci.parser.HKTAN7Factory;
import hbci.parser.Segment;
import hbci.parser.groups.Rueckmeldung1;
import hbci.parser.groups.VerfahrensparameterZweiSchrittVerfahren;
import hbci.parser.groups.VerfahrensparameterZweiSchrittVerfahren5;
import hbci.parser.groups.VerfahrensparameterZweiSchrittVerfahren6;
import hbci.parser.groups.VerfahrensparameterZweiSchrittVerfahren7;
import hbci.parser.requestsegments.HKIDN2;
import hbci.parser.requestsegments.HKVVB2;
import hbci.parser.requestsegments.HKVVB3;
import hbci.parser.segments.HISYN;
import hbci.parser.segments.HIUPD;
import hbci.parser.segments.HIUPD4;
import hbci.parser.segments.HIUPD5;
import hbci.parser.segments.HIUPD6;
import hbci.parser.types.HbciDate;
import hbci.parser.types.HbciTime;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;

/**
 * Every public entry point rebuilds parts of the shared dialog state (segmentNr, hptTicket,
 * dialog, status flags) before sending, so the order of calls inside each flow matters and a
 * method should not be called in the middle of another flow.
 */
public class HBCIPTConnector extends Connector {

    /**
     * Gets a copy of the order hash and challenge when a send fails with HTTPError.
     * executeDialogInitialisierung clears it again once a dialog has been set up.
     */
    public ZSVCache zsvCache = new ZSVCache();

    /**
     * Order hash handed to HKTAN7Factory for version 7 segments and to each Challenge built by
     * getChallenge.
     */
    public byte[] zsvAuftragsHashwert;

    /**
     * Reference of the order a TAN belongs to. Process 2 HKTAN segments write it in escaped form,
     * and resetZsvParams sets it back to null.
     */
    public String zsvAuftragsreferenz;

    /**
     * A non-null value here or in zsvChallengeHddUc is the only way startTanInputScreenOrDecoupled
     * starts TAN input. initSCADialog also compares it with the literal "nochallenge".
     */
    public String zsvChallenge;

    /**
     * Raw challenge bytes. HKTAN version 6 segments append them as a binary element when the
     * method parameters require an HHD UC answer.
     */
    public byte[] zsvChallengeHddUc;

    public int zsvHKTANVersion;

    public String zsvChallengeDatum;

    public String zsvChallengeTime;

    /**
     * List number that process 2 HKTAN segments of version 5 or lower append after the order
     * reference.
     */
    public String zsvListennummer;

    /**
     * Created by createTicket and the same object as the inherited ticket. It is reset before each
     * new dialog so that dialog id and message number start fresh.
     */
    private AuthenticationTicketHBCIPT hptTicket = null;

    /**
     * While true, the next transaction or TAN send opens a new dialog first. It is set back to
     * true after an HTTPError and in cleanup, and flows that have just opened a dialog set it to
     * false.
     */
    private boolean neuerDialogaufbau = true;

    /**
     * After a dialog initialisation, makes executeDialogInitialisierung end the dialog, let the
     * user choose a TAN method and medium, and initialise again.
     */
    public boolean zsvChanged = false;

    /**
     * resetZsvParams moves this flag into zsvChanged and clears it, so a change noted here only
     * takes effect at the next reset.
     */
    public boolean zsvChangedInKea = false;

    /**
     * When false, executeTransaction refuses TAN-obliged transactions with a mobile TAN method
     * unless they count as allowed (read transactions or handy-to-handy transfer).
     */
    private boolean mayUseMobileTAN = true;

    /**
     * dialogEnde sends HKEND only while this is true and clears it afterwards. That is why flows
     * that call dialogEnde twice set it again before each call.
     */
    private boolean dialogInitOK;

    /**
     * Both lists come from the same HIUPD segments, passed through HBCIMessage.checkUpds with the
     * last argument true (filtered) or false (all). They stay null until a dialog initialisation
     * has processed HIUPD.
     */
    private List<HIUPD> filteredUpdAccounts;
    private List<HIUPD> allUpdAccounts;
    /**
     * Holds the TAN method id that createEnvelope writes into HNSHK. It is created lazily from the
     * user's current method when null, so setting it to null makes the next envelope pick up a
     * changed method.
     */
    private HbciDialog dialog;

    /**
     * A null status listener is replaced by a listener that ignores status changes. A null string
     * provider is replaced by StringResourcesDE. Later code therefore calls both without null
     * checks.
     */
    public HBCIPTConnector(
            CommunicationStatusListener listener,
            String tanVerfahren,
            String userAktion,
            SendProtocolListener sendProtocolListener,
            StringResourceProvider stringResourceProvider,
            BankMessageListener bankMessageListener,
            boolean updateOwnerAutomatically,
            SecurityMediumSelectionHandler securityMediumSelectionHandler) {

        super(tanVerfahren, userAktion);

        this.secMedHandler = securityMediumSelectionHandler;

        if (listener == null) {
            // No-op listener, so the many statusChanged calls in this class need no null check.
            this.statusListener = new CommunicationStatusListener() {
                @Override
                public void statusChanged(String message, Benutzer benutzer) {
                }

                @Override
                public void statusChanged(String message, HbciAccount konto) {
                }

                @Override
                public String getLatestMessage() {
                    return StringTable.get(4694);
                }
            };
        } else {
            this.statusListener = listener;
        }
        this.sendProtocolListener = sendProtocolListener;
        this.stringResourceProvider = stringResourceProvider;

        if (this.stringResourceProvider == null) {
            this.stringResourceProvider = new StringResourcesDE();
        }

        this.bankMessageListener = bankMessageListener;
        this.updateOwnerAutomatically = updateOwnerAutomatically;

    }

    /**
     * Cuts the product version to at most five characters. If a dot appears after the first
     * character, all dots are removed first; otherwise the last five characters of the raw string
     * are kept. Examples: "1.2.3" is returned as is because it is only 5 long; "10.20.30" becomes
     * "102030" and then "02030"; "abcdefg" becomes "cdefg"; ".12345" has its only dot at index 0,
     * so it becomes "12345" without the dot-stripping loop.
     */
    public String getHKVVBProductVersion() {
        String test = super.productVersion;
        if (test.length() > 5) {
            if (test.indexOf('.') > 0) {
                String ohnePunkte = "";
                for (int i = 0; i < test.length(); i++) {
                    if (test.charAt(i) != '.') {
                        ohnePunkte += test.charAt(i);
                    }
                }
                if (ohnePunkte.length() > 5) {
                    return ohnePunkte.substring(ohnePunkte.length() - 5);
                }
                return ohnePunkte;
            }
            return test.substring(test.length() - 5);
        }
        return test;
    }

    /**
     * Keeps dialogInit true while the initialisation runs. createEnvelope reads that flag and does
     * not append a TAN to HNSHA during dialog setup or teardown.
     */
    private HBCIMessage dialogInitialisierung(boolean kundenID, boolean verbrauchteTanHandhaben)
            throws UserAbortException, HbciException, HTTPError {

        dialogInit = true;

        HBCIMessage ret = executeDialogInitialisierung(kundenID, verbrauchteTanHandhaben);

        dialogInit = false;

        return ret;
    }

    /**
     * Opens a dialog and returns the first init response. Before that it may run a
     * synchronisation, and afterwards it may restart itself when the customer system id is
     * rejected or when the TAN method must be chosen again. On return segmentNr is 4, the
     * connection-loss flag is cleared and zsvCache is empty.
     */
    private HBCIMessage executeDialogInitialisierung(boolean kundenID, boolean verbrauchteTanHandhaben)
            throws UserAbortException, HbciException, HTTPError {

        // createDialoginitialisierung increments segmentNr before use, so 2 here makes HKIDN
        // segment 3.
        segmentNr = 2;

        String kundensystemid = null;
        // With kundenID false the id stays null. The test below then forces a synchronisation for
        // every non-anonymous call. The recursive retry after an invalid id relies on this to get
        // a new id.
        if (kundenID) {
            kundensystemid = benutzer.getKundenSystemId() == null ? "0" : benutzer.getKundenSystemId();
        }

        // A missing, empty or "0" system id first triggers a synchronisation dialog, which is then
        // ended. BPD and UPD versions are then set to 0, so the following init asks the bank for
        // the full data again.
        if ((!isCurrentTransactionAnonymous())
                && (kundensystemid == null || kundensystemid.length() == 0 || "0".equals(kundensystemid))) {

            executeSynchronisation();
            dialogInitOK = true;
            dialogEnde(false);

            if (benutzer != null) {
                benutzer.bpdUpdHandler.setBpdVersion(0);
                benutzer.bpdUpdHandler.setUpdVersion(0);
            }

        }

        HBCIMessage message;
        // A new dialog needs a new dialog id and message numbering, so the ticket is cleared
        // before the init message is built.
        hptTicket.reset();

        rueckMeldungsCodeSchwelle = 3000;
        segmentNr = 2;

        // An anonymous init is sent without HNVSK/HNVSD/HNSHK. HKIDN therefore directly follows
        // HNHBK and must be segment 2, not 3.
        if (isCurrentTransactionAnonymous()) {

            segmentNr = 1;
        }

        dialog = new HbciDialog(benutzer.getAktuellesVerfahren());
        // When the BPD supports HKTAN 6 or 7 and the transaction can carry a TAN, the init goes
        // through the SCA flow, which may prompt for a TAN or start decoupled polling. Otherwise a
        // plain init is sent and its HIUPD segments are stored.
        if (isHKTAN6Needed() && (currentTransaction instanceof TanBusinessTransaction)) {
            message = scaDialogInitialisierung(benutzer.getAktuellesVerfahren(), benutzer.getAktuellesVerfahrenName(),
                    ((TanBusinessTransaction) currentTransaction).getTanInputHandler(), verbrauchteTanHandhaben);
        }
        else {
            String dialogInit = createDialoginitialisierung();
            message = sendMessage(dialogInit);

            processHIUPD(message);
        }

        // a dialog aborted with 9800 after a TAN method change is still continued below
        boolean dialogAbgebrochen = false;
        if ((benutzer.bank.hbciPtParameters.rzId == 31 || benutzer.bank.hbciPtParameters.rzId == 56) && abbruchDialog
                && zsvChanged && meldungen != null && !meldungen.isEmpty()) {
            for (int i = 0; i < meldungen.size(); i++) {
                Rueckmeldung temp = meldungen.elementAt(i);
                if (temp.getCode() == 9800 && temp.getText().contains("Dialog abgebrochen")) {
                    dialogAbgebrochen = true;
                    break;
                }
            }
        }

        // The dialog id is taken from the raw response bytes that sendMessage just received; see
        // getDialogId for the byte offset.
        hptTicket.setDialogId(getDialogId());

        // The bank rejected the system id. It is reset to "0", the dialog is ended unless it was
        // already aborted, and initialisation restarts with kundenID false, which takes the
        // synchronisation branch above.
        if (message.kundenSystemIdUngueltig) {
            removeMeldungen();
            status = 1;
            benutzer.setKundenSystemId("0");
            if (!abbruchDialog) {
                dialogEnde(false);
            }
            segmentNr = 2;
            abbruchDialog = false;
            dialogInitialisierung(false, false);
        }
        else if ((zsvChanged || tanMethodChangedAutomatically) && (!abbruchDialog || dialogAbgebrochen)) {

            zsvChanged = false;
            tanMethodChangedAutomatically = false;

            boolean tanMediumSwitch = false;
            // If the account allows HKTAB version 3, the TAN media list is refreshed in a new
            // dialog first. neuerDialogaufbau is set to false so executeTransaction reuses that
            // dialog instead of opening another, and the saved value is put back afterwards.
            if (benutzer.getBpdUpdHandler().isGvErlaubtFuerKonto("TAB", 3, konto)) {

                dialogInitOK = true;
                dialogEnde(false);
                dialogInitOK = true;
                dialogEnde(false);
                // If no method is set, or the set method is not offered any more, the first
                // offered method is used so that the HKTAB dialog can be initialised.
                if (benutzer.getAktuellesVerfahren() == null
                        || !benutzer.hasTanVerfahren(benutzer.getAktuellesVerfahren())) {
                    benutzer.setAktuellesVerfahren((String) benutzer.getVerfahren().get(0));
                }

                dialog = new HbciDialog(benutzer.getAktuellesVerfahren());

                dialogInitialisierung(true, false);

                tanMediumSwitch = neuerDialogaufbau;
                neuerDialogaufbau = false;

                TanMedienBestandTransaction tanMedienBT = new TanMedienBestandTransaction(benutzer, konto);
                executeTransaction(tanMedienBT, false);

                neuerDialogaufbau = tanMediumSwitch;
            }

            dialogInitOK = true;
            abbruchDialog = false;
            dialogEnde(false);
            if (meldungen != null) {
                meldungen.removeAllElements();
            }
            status = 1;
            dialogStatus = 1;

            konto.getAktuellerBenutzer().setZweiSchrittVerfahren(benutzer.getVerfahren());

            String ret = null;

            // The user is asked when more than one method exists, or when the only method has more
            // than one medium. Example: methods ["920"] with media A and B asks; ["920"] with only
            // A does not.
            boolean nachfragen = false;
            if (benutzer.getVerfahren().size() != 1) {
                nachfragen = true;
            }
            else {
                String name = benutzer.getVerfahrenNameFor9xx((String) benutzer.getVerfahren().get(0));
                Vector<TanMediumDescription> tanMedia = benutzer.getMediumVectorForModeName(name);
                if (tanMedia != null && tanMedia.size() > 1) {
                    nachfragen = true;
                }
            }

            String tanMedium = null;
            // Cancelling the selection dialog becomes a UserAbortException. Without a handler, or
            // when nothing needs asking, the defaults below apply.
            if (secMedHandler != null && (nachfragen || changeTanMethodAutomatically)) {

                Hashtable<String, String> verfahrenTabelle = getModeTable();
                Hashtable<String, List<String>> verfahrenML = getSecMedTable();
                try {
                    secMedHandler.selectNewSecurityMedium(verfahrenTabelle, verfahrenML);
                }
                catch (CancelTransferException e) {
                    throw new UserAbortException(e.getMessage());
                }

                ret = secMedHandler.getSelectedModeId();
                tanMedium = secMedHandler.getSelectedMediumName();
            }

            // Defaults: the first offered method and the first medium listed for it. If that
            // method has no media, tanMedium stays null and is passed to getMediumForName as null.
            if (ret == null) {
                ret = (String) benutzer.getVerfahren().get(0);
            }
            if (tanMedium == null) {
                String name = benutzer.getVerfahrenNameFor9xx(ret);
                Vector<TanMediumDescription> tanMedia = benutzer.getMediumVectorForModeName(name);
                if (tanMedia != null && tanMedia.size() > 0) {
                    tanMedium = tanMedia.elementAt(0).tanMediumText;
                }
            }
            benutzer.setAktuellesVerfahren(ret);
            benutzer.setVerwendetesTanMedium(benutzer.getMediumForName(tanMedium));

            dialog = new HbciDialog(benutzer.getAktuellesVerfahren());

            // Re-initialises with the chosen method. The new dialog again clears zsvChanged and
            // tanMethodChangedAutomatically on its way through.
            dialogInitialisierung(true, false);
        }

        // Status 3 is read by executeTransaction, executeUeberweisung and executeTANTransaction as
        // "do not send the order".
        if (abbruchDialog) {
            status = 3;
            dialogStatus = 3;
        }

        // Callers continue numbering after segment 4. connectionLoss and zsvCache are cleared
        // because a working dialog now exists.
        segmentNr = 4;

        connectionLoss = false;
        zsvCache.reset();


        return message;
    }

    /**
     * Keeps only the HIUPD segments of the response and builds both account lists from the same
     * input. Calling it again replaces both lists.
     */
    private void processHIUPD(HBCIMessage message) {
        List<Segment> responseSegments = message.getDatenSegmente();
        List<HIUPD> upds = new ArrayList<>();

        for (Segment segment : responseSegments) {
            if (segment instanceof HIUPD) {
                upds.add((HIUPD) segment);
            }
        }
        allUpdAccounts = HBCIMessage.checkUpds(benutzer, upds, updateOwnerAutomatically, false);
        filteredUpdAccounts = HBCIMessage.checkUpds(benutzer, upds, updateOwnerAutomatically, true);
    }

    /**
     * Maps each method id to the display texts of its TAN media. A method whose media vector is
     * null gets no entry at all, not an empty list.
     */
    private Hashtable<String, List<String>> getSecMedTable() {

        List<String> verfahren = benutzer.getVerfahren();
        Hashtable<String, List<String>> verfahrenML = new Hashtable<>();
        for (int i = 0; i < verfahren.size(); i++) {
            String ver = verfahren.get(i);
            String name = benutzer.getVerfahrenNameFor9xx(ver);
            List<TanMediumDescription> terKennungen = benutzer.getMediumVectorForModeName(name);

            if (null != terKennungen) {

                List<String> tankennungen = new ArrayList<String>();
                for (int j = 0; j < terKennungen.size(); j++) {
                    TanMediumDescription tmd = terKennungen.get(j);
                    tankennungen.add(tmd.tanMediumText);
                }
                verfahrenML.put(ver, tankennungen);
            }
        }
        return verfahrenML;
    }

    /**
     * Maps each method id offered to the user to the name from getVerfahrenNameFor9xx. The
     * selection handler receives this table next to the media table.
     */
    private Hashtable<String, String> getModeTable() {

        List<String> zweiSchrittVerfahren = benutzer.getVerfahren();
        Hashtable<String, String> hashtable = new Hashtable<String, String>();
        for (int i = 0; i < zweiSchrittVerfahren.size(); i++) {
            String aktuellesVerfahren = zweiSchrittVerfahren.get(i);
            hashtable.put(aktuellesVerfahren, benutzer.getVerfahrenNameFor9xx(aktuellesVerfahren));
        }

        return hashtable;
    }

    private String createDialoginitialisierung() {

        return createDialoginitialisierung(null, null);
    }

    /**
     * Builds HKIDN, HKVVB and, when HKTAN 6/7 is supported, an HKTAN, numbering each from
     * segmentNr + 1. Example: segmentNr 2 gives HKIDN 3, HKVVB 4, HKTAN 5, and leaves segmentNr at
     * 5 for HNSHA to use 6. Null arguments mean process 4 and a header taken from the transaction
     * type.
     */
    private String createDialoginitialisierung(TanProzess tanProzessNeu, String segmentKopfNeu) {

        StringBuilder buf = new StringBuilder();

        HKIDN2 hkidn = new HKIDN2();
        segmentNr = segmentNr + 1;
        hkidn.segmentNummer = segmentNr;
        hkidn.kreditinstitutsKennung.laenderkennzeichen = StringTable.get(19643);
        hkidn.kreditinstitutsKennung.kreditinstitutscode = benutzer.keaBlz;

        // When no separate customer id is stored, the user id is sent as customer id.
        if (benutzer.kundenId == null) {
            hkidn.kundenId = benutzer.benutzerKennung;
        }
        else {
            hkidn.kundenId = benutzer.kundenId;
        }

        hkidn.kundenSystemId = benutzer.getKundenSystemId();

        // Anonymous access uses system status 0, system id "0" and a fixed customer id, whatever
        // the user data holds.
        if (isCurrentTransactionAnonymous()) {

            hkidn.kundenSystemStatus = 0;
            hkidn.kundenSystemId = "0";
            hkidn.kundenId = "9999999999";
        }
        else {

            hkidn.kundenSystemStatus = 1;
        }
        buf.append(hkidn.toString());

        HKVVB2 hkvvb = null;
        // HKVVB3 is used for HBCI version 300 and for the listed rzId values, HKVVB2 for all
        // others. Both are filled through the HKVVB2 fields below.
        if (bank.hbciPtParameters.hbciVersion == 300 || bank.hbciPtParameters.rzId == 2 || bank.hbciPtParameters.rzId == 3
                || bank.hbciPtParameters.rzId == 8) {
            hkvvb = new HKVVB3();
        }
        else {
            hkvvb = new HKVVB2();
        }
        segmentNr = segmentNr + 1;

        hkvvb.segmentNummer = segmentNr;
        hkvvb.updVersion = benutzer.bpdUpdHandler.getUpdVersion();
        hkvvb.bpdVersion = benutzer.bpdUpdHandler.getBpdVersion();
        hkvvb.dialogSprache = 1;
        hkvvb.produktBezeichnung = getProductName();
        hkvvb.produktVersion = getHKVVBProductVersion();

        buf.append(hkvvb.toString());

        String tan_hktan = "";
        // If the transaction type gives no header, "HKIDN" is used as the HKTAN reference segment.
        if (isHKTAN6Needed()) {

            String prozess = segmentKopfNeu;
            if (prozess == null) {
                prozess = getTanManagementGvSegmentKopf();
            }

            tan_hktan = vorbereitenHKTAN(tanProzessNeu == null ? TanProzess.TAN_PROZESS_4 : tanProzessNeu, prozess == null ? "HKIDN" : prozess);
        }
        buf.append(tan_hktan);

        return buf.toString();
    }

    /**
     * Has side effects. While retryWithHKTAN6 is set, every call clears the messages, sets status
     * to 1 and answers only by transaction type. Otherwise the answer is true when the BPD
     * supports TAN segment version 6 or 7.
     */
    private boolean isHKTAN6Needed() {
        if (retryWithHKTAN6) {
            removeMeldungen();
            status = 1;
            return currentTransaction instanceof TanBusinessTransaction;
        }

        return benutzer != null && (benutzer.getBpdUpdHandler().isSegmentSupported("TAN", 6)
                || benutzer.getBpdUpdHandler().isSegmentSupported("TAN", 7));
    }

    private boolean isCurrentTransactionAnonymous() {
        return currentTransaction instanceof AnonymerZugangTransaction;
    }

    /**
     * Gives the HKTAN reference header for the three TAN-management transactions and null for
     * every other type. Callers then fall back to "HKIDN" or to "HK" plus the business transaction
     * code.
     */
    private String getTanManagementGvSegmentKopf() {
        if (currentTransaction instanceof TanMedienBestandTransaction) {
            return "HKTAB";
        }
        if (currentTransaction instanceof PINAendernTransaction) {
            return "HKPAE";
        }
        if (currentTransaction instanceof PINEntsperrenTransaction) {
            return "DKPSA";
        }
        return null;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Sends HKIDN, HKVVB, an optional HKTAN and HKSYN in one message, takes the new system id from
     * HISYN and registers HIUPD accounts through processKonten. It throws if the bank aborted the
     * dialog.
     */
    private HBCIMessage executeSynchronisation() throws UserAbortException, HbciException, HTTPError {

        statusListener.statusChanged(stringResourceProvider.getStringResource("dialoginit"), konto);

        if ((benutzer.getKundenSystemId() == null) || benutzer.getKundenSystemId().length() <= 0) {
            benutzer.setKundenSystemId("0");
        }

        hptTicket.reset();

        String idn = null;
        HBCIMessage ret;

        StringBuilder message = new StringBuilder();

        String syn;
        // In "HKSYN:n:v" the first number is the segment number: 5 after HKIDN 3 and HKVVB 4, or 6
        // when an HKTAN took number 5. The second number is the version, 2, or 3 for HBCI version
        // 300.
        int synVersion = 5;

        if (isHKTAN6Needed()) {
            synVersion = 6;
        }

        syn = "HKSYN:" + synVersion + ":2+0'";
        String syn2b = syn;

        if (bank.hbciPtParameters.hbciVersion == 300) {
            syn2b = "HKSYN:" + synVersion + ":3+0'";
        }

        // With no current method, loadHKTANZSVParams returns only defaults for the HKTAN built
        // inside the init.
        benutzer.setAktuellesVerfahren(null);

        segmentNr = 2;
        idn = createDialoginitialisierung();
        message.append(idn);

        message.append(syn2b);

        // The numbering continues after HKSYN, so HNSHA gets the next number.
        segmentNr = synVersion;
        try {
            // The body is encoded to ISO-8859-1 and decoded back. Characters outside that charset
            // become '?' before the envelope is built.
            ret = sendMessage(new String(message.toString().getBytes("ISO-8859-1"), "ISO-8859-1"));
        }
        catch (UnsupportedEncodingException e) {
            ret = sendMessage(message.toString());
        }

        hptTicket.setDialogId(getDialogId());

        List<Segment> datSeg = ret.getDatenSegmente();
        for (Segment segment : datSeg) {
            if (segment instanceof HISYN) {
                HISYN hisyn = (HISYN) segment;


                benutzer.setKundenSystemId(hisyn.kundensystemId);
            }

        }

        processKonten(ret);

        if (abbruchDialog) {
            throw new HbciException("Synchronisation fehlgeschlagen!");
        }

        dialogInitOK = true;

        return ret;
    }

    /**
     * ticket and hptTicket point to the same object, so PIN and TAN set through the generic ticket
     * are visible to createEnvelope.
     */
    @Override
    public AuthenticationTicket createTicket() {

        ticket = hptTicket = new AuthenticationTicketHBCIPT();

        return ticket;
    }

    /**
     * Reads the dialog id from the last raw response, starting at byte 27 and ending before the
     * next '+'. Trace: "HNHBK:1:3+" is 10 bytes, the 12-digit length ends at 22, '+' is 23, a
     * 3-digit version fills 23..25 and its '+' is 26, so the id starts at 27.
     */
    public String getDialogId() {

        int offset = 27;
        int len = HbciStringUtils.byteArrayIndexOf(dataReceived, offset, HBCIMessage.DESEP_PLUS) - offset;
        try {
            return new String(dataReceived, offset, len, "ISO-8859-1");
        }
        catch (UnsupportedEncodingException e) {
            return new String(dataReceived, offset, len);
        }
    }

    /**
     * Builds the encrypted-form envelope: HNHBK header, HNVSK, then HNVSD wrapping HNSHK, the
     * body, an optional automatic HKTAN and HNSHA with PIN and TAN, then the HNHBS trailer.
     * segmentNr must point at the last body segment before the call, because HNSHA and HNHBS are
     * numbered from it.
     */
    protected byte[] createEnvelope(String messageBody) {

        if (dialog == null) {
            dialog = new HbciDialog(benutzer.getAktuellesVerfahren());
        }

        String modeid = dialog.getTanVerfahren();

        int segmentVersion = bank.hbciPtParameters.hbciVersion;

        StringBuilder buf;

        // HBCI version 300 uses different element values and a PIN version element. Method "999"
        // selects the first variant and any other method the second.
        String nameSHK = "3";
        String nameSHA = "1";
        String chiffriertePin = "";
        String chiffrierteNachricht = "2";

        if (segmentVersion == 300) {
            if ("999".equals(modeid)) {
                chiffriertePin = "+PIN:1";
            }
            else {
                chiffriertePin = "+PIN:2";
            }
            nameSHK = "4";
            nameSHA = "2";
            chiffrierteNachricht = "3";
        }

        String datum = HbciDate.today().toHbciString();
        String time = HbciTime.now().toHbciString();

        buf = new StringBuilder(520);

        // The 12 zeros are a length placeholder. They are overwritten with the real byte length
        // once the whole message is built.
        buf.append("HNHBK:1:3+000000000000+").append(bank.hbciPtParameters.hbciVersion).append('+')
                .append(hptTicket.getDialogId()).append('+').append(hptTicket.getNachrichtenNr()).append("'");

        buf.append("HNVSK:998:").append(chiffrierteNachricht)
                .append(chiffriertePin)
                .append("+998+1+1::").append(HbciStringUtils.toHBCIString(benutzer.getKundenSystemId()))
                .append("+1:").append(datum).append(':').append(time)
                .append("+2:2:13:@8@").append(new String(HNVSK_WERT_ALGORITHMUSPARAM_HBCIPT))
                .append(":5:1+280:").append(bank.blz).append(':')
                .append(HbciStringUtils.toHBCIString(benutzer.benutzerKennung)).append(":V:0:0+")
                .append(0)
                .append("'");

        buf.append("HNVSD:999:1+@@");

        // the length of the enclosed data is inserted between the two @ later on
        int lengthPositionHNVSD = buf.length() - 1;
        // The current dialog's TAN method id is written into HNSHK. Switching methods therefore
        // takes effect only after dialog is replaced.
        buf.append("HNSHK:2:").append(nameSHK)
                .append(chiffriertePin).append('+').append(modeid)
                .append('+').append(datum)
                .append(time).append("+1+1+1::")
                .append(HbciStringUtils.toHBCIString(benutzer.getKundenSystemId())).append("+1+1:")
                .append(datum).append(':').append(time).append("+1:999:1+6:10:16+280:")
                .append(bank.blz).append(':').append(HbciStringUtils.toHBCIString(benutzer.benutzerKennung)).append(":S:0:0").append('\'');


        buf.append(messageBody);

        // A TAN-obliged order that carries no HKTAN of its own gets a process-4 HKTAN appended.
        // The order is recognised by the segment name before the first ':' of
        // createRequestSegment(0). With process 1 nothing is appended and segmentNr is set to 3,
        // which makes HNSHA segment 4.
        if ((currentTransaction instanceof TanBusinessTransaction) && !messageBody.contains("HKTAN") && currentTransaction.createRequestSegment(0) != null
                && messageBody.contains(currentTransaction.createRequestSegment(0).split(":")[0])) {

            if (checkForTANObligation(currentTransaction)) {
                if (!benutzer.tanProzess1) {
                    buf.append(vorbereitenHKTAN(TanProzess.TAN_PROZESS_4, null));
                }
                else {
                    segmentNr = 3;
                }
            }
        }

        buf.append("HNSHA:").append(++segmentNr)
                .append(":").append(nameSHA)
                .append('+')

                .append(datum).append(time).append("++");

        // The PIN is cut to the bank's maximum transfer length when that limit is positive.
        // Example: limit 5 turns "1234567" into "12345".
        String pin = hptTicket.getPin();
        int pinmaxlength = bank.hbciPtParameters.pinMaxTransferLength;
        if (pinmaxlength > 0 && pin.length() > pinmaxlength) {
            pin = pin.substring(0, pinmaxlength);
        }
        buf.append(HbciStringUtils.toHBCIString(pin));

        // The TAN follows the PIN after ':' only outside dialog init and end, and only when the
        // ticket holds one. With one-step or process 1 the body must contain HKUEB or be
        // TAN-obliged; with process 2 the body must contain HKTAN.
        if ((!dialogInit && !dialogEnde && (hptTicket.getTan() != null)) && ((messageBody.contains("HKUEB") || checkForTANObligation(currentTransaction))

                && (benutzer.isEinschritt() || benutzer.tanProzess1) || (!benutzer.isEinschritt() && !benutzer.tanProzess1 && messageBody.contains(
                        "HKTAN")))) {

            buf.append(':').append(HbciStringUtils.toHBCIString(hptTicket.getTan()));
        }

        // The first quote ends HNSHA and the second ends the HNVSD segment that encloses
        // everything since HNSHK.
        buf.append("''");

        // lengthPositionHNVSD points at the second '@'. The data starts one character after it and
        // ends before the final quote, so its length is buf.length() - pos - 2. Example: buffer
        // length 600 and pos 200 give 398, inserted as "@398@". ISO-8859-1 has one byte per
        // character, so characters and bytes agree.
        String lengthStringValue = Integer.toString(buf.length() - lengthPositionHNVSD - 2);
        buf.insert(lengthPositionHNVSD, lengthStringValue);

        buf.append("HNHBS:").append(++segmentNr).append(":1+").append(hptTicket.getNachrichtenNr()).append('\'');

        byte[] ret = buf.toString().getBytes(StandardCharsets.ISO_8859_1);

        // total message length goes into the 12 digit field of HNHBK
        String xL = HbciStringUtils.leadingZeros(ret.length, 12);
        byte[] xLBytes = xL.getBytes();

        // The digits overwrite bytes 10..21, directly after "HNHBK:1:3+". Example: a 345-byte
        // message gets "000000000345".
        System.arraycopy(xLBytes, 0, ret, 10, 12);

        return ret;
    }

    /**
     * Same header and trailer as createEnvelope but with the body in clear and no signature or
     * PIN. sendMessage chooses it for anonymous transactions.
     */
    private byte[] createEnvelopeWithoutEncryption(String messageBody) {

        StringBuilder buf = new StringBuilder(520);

        buf.append("HNHBK:1:3+000000000000+").append(bank.hbciPtParameters.hbciVersion).append('+')
                .append(hptTicket.getDialogId()).append('+').append(hptTicket.getNachrichtenNr()).append("'");

        buf.append(messageBody);

        buf.append("HNHBS:").append(++segmentNr).append(":1+").append(hptTicket.getNachrichtenNr()).append('\'');

        byte[] envelope = buf.toString().getBytes(StandardCharsets.ISO_8859_1);

        String length = HbciStringUtils.leadingZeros(envelope.length, 12);
        byte[] lengthBytes = length.getBytes();

        System.arraycopy(lengthBytes, 0, envelope, 10, 12);

        return envelope;
    }

    /**
     * Text added to unexpected-error messages. The TAN is reported as used only when it was marked
     * as used and dialogInitOK is true.
     */
    private String getTanVerbrauchsInfos() {
        if (!tanVerbraucht) {
            return "Die TAN wurde nicht verbraucht.\n";
        }

        if (dialogInitOK) {
            return "Die TAN wurde verbraucht.\n\n"
                    + "Bitte prüfen Sie im Falle einer Transaktion (z.B. bei einer Überweisung), ob der Auftrag erfolgreich ausgeführt wurde.";
        }

        return "Die TAN wurde nicht verbraucht.\n";
    }

    /**
     * Sends a process 1 or process 2 HKTAN without a reference header. For process 2 it also turns
     * on HKEND at dialog end and records a success message when status is still 1.
     */
    private HBCIMessage processHKTAN() throws HbciException, HTTPError {
        HBCIMessage ticket;
        String hktan = vorbereitenHKTAN(((benutzer.tanProzess1) ? TanProzess.TAN_PROZESS_1 : TanProzess.TAN_PROZESS_2), NO_SEGMENT_HEADER);

        ConnectorParameter.zsvDialogEnde = (!benutzer.tanProzess1);

        ticket = executeUeberweisung(hktan, false);

        if (!benutzer.tanProzess1) {
            returnCodeAuswerten(ticket);
        }

        return ticket;
    }

    /**
     * Copies owner, number, product name and currency from a version 4 UPD. The bank code is taken
     * from the UPD only when it has a non-zero digit or the check below applies, otherwise the
     * user's bank code is used. A missing country code is stored as "-1".
     */
    private HbciAccount fillAccountFromUPD4(HbciAccount newKto, HIUPD4 upd) {

        newKto.owner = HIUPD.getOwner(upd);

        if (upd.kontoVerbindung != null) {
            newKto.kontoNr = upd.kontoVerbindung.kontoNummer;
        }

        newKto.name = upd.kontoProduktbezeichnung;
        newKto.kontoWaehrung = upd.kontoWaehrung;

        if (upd.kontoVerbindung != null) {

            if (hasKreditInstitutcode(upd.kontoVerbindung.kreditinstitutscode) || applyPostbankCreditCardHack(upd)) {
                newKto.blz = upd.kontoVerbindung.kreditinstitutscode;
            }
            else {
                newKto.blz = newKto.getAktuellerBenutzer().keaBlz;
            }

            newKto.unterkontomerkmal = upd.kontoVerbindung.unterkontomerkmal;
            if (upd.kontoVerbindung.laenderkennzeichen == null) {
                newKto.laenderKennzeichen = "-1";
            }
            else {
                newKto.laenderKennzeichen = upd.kontoVerbindung.laenderkennzeichen;
            }
        }
        return newKto;
    }

    /**
     * Same mapping as for version 4, applied to the version 5 UPD fields.
     */
    private HbciAccount fillAccountFromUPD5(HbciAccount newKto, HIUPD5 upd) {

        newKto.owner = HIUPD.getOwner(upd);

        if (upd.kontoVerbindung != null) {
            newKto.kontoNr = upd.kontoVerbindung.kontoNummer;
        }

        newKto.name = upd.kontoProduktbezeichnung;
        newKto.kontoWaehrung = upd.kontoWaehrung;

        if (upd.kontoVerbindung != null) {

            if (hasKreditInstitutcode(upd.kontoVerbindung.kreditinstitutscode) || applyPostbankCreditCardHack(upd)) {
                newKto.blz = upd.kontoVerbindung.kreditinstitutscode;
            }
            else {
                newKto.blz = newKto.getAktuellerBenutzer().keaBlz;
            }

            newKto.unterkontomerkmal = upd.kontoVerbindung.unterkontomerkmal;

            if (upd.kontoVerbindung.laenderkennzeichen == null) {
                newKto.laenderKennzeichen = "-1";
            }
            else {
                newKto.laenderKennzeichen = upd.kontoVerbindung.laenderkennzeichen;
            }
        }
        return newKto;
    }

    /**
     * Same mapping as for versions 4 and 5, plus the IBAN. The UPD extension goes into
     * neuKontobezogeneErweiterung while the old extension field is set to an empty string.
     */
    private HbciAccount fillAccountFromUPD6(HbciAccount newKto, HIUPD6 upd) {

        newKto.iban = upd.iban;

        newKto.owner = HIUPD.getOwner(upd);

        if (upd.kontoVerbindung != null) {
            newKto.kontoNr = upd.kontoVerbindung.kontoNummer;
        }

        newKto.name = upd.kontoProduktbezeichnung;
        newKto.kontoWaehrung = upd.kontoWaehrung;

        if (upd.kontoVerbindung != null) {

            if (hasKreditInstitutcode(upd.kontoVerbindung.kreditinstitutscode) || applyPostbankCreditCardHack(upd)) {
                newKto.blz = upd.kontoVerbindung.kreditinstitutscode;
            }
            else {
                newKto.blz = newKto.getAktuellerBenutzer().keaBlz;
            }

            newKto.unterkontomerkmal = upd.kontoVerbindung.unterkontomerkmal;

            if (upd.kontoVerbindung.laenderkennzeichen == null) {
                newKto.laenderKennzeichen = "-1";
            }
            else {
                newKto.laenderKennzeichen = upd.kontoVerbindung.laenderkennzeichen;
            }
        }

        newKto.kontobezogeneErweiterung = "";
        newKto.neuKontobezogeneErweiterung = upd.erweiterung;

        return newKto;
    }

    /**
     * True only for rzId 1 with a 16-character account number. In that case the UPD bank code is
     * kept even when it is all zeros.
     */
    private boolean applyPostbankCreditCardHack(HIUPD upd) {
        if (bank != null && bank.hbciPtParameters.rzId == 1) {
            if ((upd.kontoVerbindung.kontoNummer != null) && (upd.kontoVerbindung.kontoNummer.length() == 16)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the string has at least one character other than '0'. Examples: null, "" and
     * "00000000" give false; "10020030" gives true.
     */
    private boolean hasKreditInstitutcode(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) != '0') {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns each HIUPD of the response into a HbciAccount that inherits parameters and BPD from
     * the current account. Only versions 4, 5 and 6 go into the returned list. New accounts with a
     * number are also added to the user's account list. The system id is updated from HISYN on the
     * way.
     */
    private List<HbciAccount> processKonten(HBCIMessage ret) throws HbciException {
        if (ret == null) {
            if (currentTransaction.isUserAbort()) {
                return new Vector<HbciAccount>();
            }
        }
        List<Segment> datenSeg = ret.getDatenSegmente();
        HbciAccount newKto;
        List<HbciAccount> imageKonten = new Vector<HbciAccount>();
        for (Segment segment : datenSeg) {

            if (segment instanceof HISYN) {

                HISYN ha = (HISYN) segment;
                benutzer.setKundenSystemId(ha.kundensystemId);
            }

            if (segment instanceof HIUPD) {

                HIUPD upd = (HIUPD) segment;
                newKto = new HbciAccount();
                newKto.kontoArtFromHiupd = HiupdUtils.getKontoArt(upd);
                newKto.kontoMerkmal = HiupdUtils.getKontomerkmal(upd);

                HbciAccount.copyKontoParameter(konto, newKto);

                newKto.getAktuellerBenutzer().bpdUpdHandler.setBpdAsStrings(3, konto.getAktuellerBenutzer().bpdUpdHandler
                        .getBpdAsStrings(3));

                if (upd.segmentVersion == 4) {
                    newKto = fillAccountFromUPD4(newKto, (HIUPD4) upd);
                    imageKonten.add(newKto);
                }
                else if (upd.segmentVersion == 5) {
                    newKto = fillAccountFromUPD5(newKto, (HIUPD5) upd);
                    imageKonten.add(newKto);
                }
                else if (upd.segmentVersion == 6) {
                    newKto = fillAccountFromUPD6(newKto, (HIUPD6) upd);
                    imageKonten.add(newKto);
                }

                // The contains test depends on HbciAccount's equality, and accounts without a
                // number are never added to the user's list.
                if (!benutzer.konten.contains(newKto) && newKto.kontoNr != null) {
                    benutzer.konten.add(newKto);
                    benutzer.bpdUpdHandler.checkUpds(newKto, upd);
                }
            }
        }

        // The current account is appended only when at least one UPD account was found and it has
        // a number.
        if (!imageKonten.isEmpty()) {
            if (konto != null) {
                if (konto.kontoNr != null) {
                    imageKonten.add(konto);
                }
            }
        }

        // The error check runs after the user's account list was updated. A thrown HbciException
        // can therefore leave newly added accounts behind.
        int num = meldungen == null ? 0 : meldungen.size();
        for (int i = 0; i < num; i++) {
            if (meldungen.elementAt(i).isError()) {
                throw new HbciException("No allUpdAccounts");
            }
        }

        return imageKonten;
    }

    /**
     * Passing this to vorbereitenHKTAN leaves the builders to choose their default reference
     * header.
     */
    private final static String NO_SEGMENT_HEADER = null;

    /**
     * The HKTAN version comes from the account's HITANS parameters for version 3. The header
     * "HKTAN:n:v+" takes the next segment number even when the version has no builder and an empty
     * string is returned.
     */
    private String vorbereitenHKTAN(TanProzess prozess, String segmentKopfNeu) {

        String ret = "";

        int hktanSegmentVersion = konto.getHITANSVersion(3);
        int segmentVersion = hktanSegmentVersion;

        StringBuffer hktan = new StringBuffer("HKTAN:").append(++segmentNr).append(":").append(segmentVersion).append("+");

        switch (segmentVersion) {
        case 1:
            ret = createHKTAN1(hktan, prozess);
            break;
        case 2:
            ret = createHKTAN2(hktan, prozess);
            break;
        case 3:
        case 4:
        case 5:
        case 6:
            ret = createHKTAN3OrHigher(hktan, prozess, segmentVersion, segmentKopfNeu);
            break;
        case 7:
            ret = HKTAN7Factory.INSTANCE.createHKTAN7AsString(benutzer, currentTransaction, konto, segmentNr, zsvAuftragsHashwert,
                    zsvAuftragsreferenz, zsvChallengeHddUc, prozess, segmentKopfNeu, loadHKTANZSVParams());
            break;
        default:
            break;
        }

        return ret;
    }

    /**
     * Builds a process "S" HKTAN 7 that asks for the state of a decoupled release. After a lost
     * connection it first opens a new dialog and then resets numbering so the HKTAN is segment 4.
     */
    public HBCIMessage requestDecoupledState() throws HbciException, UserAbortException, HTTPError {
        segmentNr = 3;
        if ( connectionLoss ) {
            executeDialogInitialisierung( true, false );
            segmentNr = 3;
        }
        String requestSegment = HKTAN7Factory.INSTANCE.createHKTAN7AsString( benutzer, currentTransaction, konto, segmentNr,
                        zsvAuftragsHashwert, zsvAuftragsreferenz, zsvChallengeHddUc, TanProzess.TAN_PROZESS_S, null,
                        loadHKTANZSVParams() );
        return sendMessage( requestSegment );
    }

    /**
     * Fills the HKTAN version 2 body after the header for the given process. Process 3 yields an
     * empty string and process 4 only "4'".
     */
    private String createHKTAN2(StringBuffer hktan, TanProzess prozess) {

        String ret = "";

        HKTANZSVParams zsvParams = loadHKTANZSVParams();

        switch (prozess) {
        case TAN_PROZESS_1:
            // segmentNr is set to 2, but getHashWert sets it to 3 when it actually hashes. The
            // following HNSHA is therefore numbered 3 or 4, depending on the hash method.
            segmentNr = 2;
            hktan.append("1").append("+").append(getHashWert(konto.getParameterHITANS(3).getAuftragsHashwertverfahren())).append(
                    "+").append("+").append("+N");
            // Challenge class, transaction parameter, amount and currency are added only when both
            // class and amount are non-empty; otherwise the segment ends right after "N".
            if (zsvParams.challengeKlasse.length() > 0 && zsvParams.challageBetragStr.length() > 0) {
                hktan.append("+").append("+" + zsvParams.challengeKlasse);
                if (currentTransaction instanceof TanBusinessTransaction) {
                    hktan.append("+").append(
                            ((TanBusinessTransaction) currentTransaction).getParameterChallengeKlasse(2));
                }
                hktan.append(":" + zsvParams.challageBetragStr);
                hktan.append(":" + zsvParams.challageWaerungStr + "'");
            }
            else {
                hktan.append("'");
            }
            ret = hktan.toString();
            break;

        case TAN_PROZESS_2:
            hktan.append("2").append("+").append(getHashWert(konto.getParameterHITANS(3).getAuftragsHashwertverfahren())).append(
                    "+").append(HbciStringUtils.toHBCIString(zsvAuftragsreferenz)).append("+").append(zsvListennummer).append("+").append(
                            "N'");
            ret = hktan.toString();
            break;
        case TAN_PROZESS_3:
            ret = "";
            hktan = new StringBuffer("");
            break;
        case TAN_PROZESS_4:
            hktan.append("4").append("'");
            ret = hktan.toString();
            break;
        default:
            ret = hktan.toString();
            break;
        }

        return ret;
    }

    /**
     * Version 1 body. Process 1 sends the order hash with empty reference fields, and process 2
     * sends the hash, the escaped order reference and list number.
     */
    private String createHKTAN1(StringBuffer hktan, TanProzess prozess) {

        String ret = "";

        switch (prozess) {
        case TAN_PROZESS_1:
            segmentNr = 2;
            hktan.append("1").append("+").append(getHashWert(konto.getParameterHITANS(3).getAuftragsHashwertverfahren())).append(
                    "+").append("+").append("+N'");
            ret = hktan.toString();
            break;
        case TAN_PROZESS_2:
            hktan.append("2").append("+").append(getHashWert(konto.getParameterHITANS(3).getAuftragsHashwertverfahren())).append(
                    "+").append(HbciStringUtils.toHBCIString(zsvAuftragsreferenz)).append("+").append(HbciStringUtils.toHBCIString(zsvListennummer))
                            .append("+").append("N'");
            ret = hktan.toString();
            break;
        case TAN_PROZESS_3:
            ret = "";
            hktan = new StringBuffer("");
            break;
        case TAN_PROZESS_4:
            hktan.append("4").append("'");
            ret = hktan.toString();
            break;
        default:
            ret = hktan.toString();
            break;
        }
        return ret;
    }

    /**
     * Builds the HKTAN body for versions 3 to 6. Empty '+' fields keep later elements in their
     * version-specific positions. The version decides whether the reference header, account, list
     * number, amount, medium name and HHD UC answer appear.
     */
    private String createHKTAN3OrHigher(StringBuffer hktan, TanProzess prozess, int segmentVersion, String segmentKopfNeu) {

        String ret = "";

        HKTANZSVParams zsvParams = loadHKTANZSVParams();

        switch (prozess) {
        case TAN_PROZESS_1:
            StringBuilder hktanKonto = new StringBuilder();

            // The ordering account element is iban:bic:number:sub-account:280:bank code. It stays
            // empty unless the parameters say it is required, and only versions 5 and up write it.
            if (zsvParams.auftraggeberkontoErforderlich) {

                hktanKonto.append(currentTransaction.getAccount().iban);
                hktanKonto.append(":").append(currentTransaction.getAccount().bic);
                hktanKonto.append(":").append(currentTransaction.getAccount().kontoNr);
                hktanKonto.append(":");
                if (currentTransaction.getAccount().unterkontomerkmal != null
                        && currentTransaction.getAccount().unterkontomerkmal.length() > 0) {
                    hktanKonto.append(currentTransaction.getAccount().unterkontomerkmal);
                }
                hktanKonto.append(":280:");
                hktanKonto.append(currentTransaction.getAccount().blz);
            }

            segmentNr = 2;
            hktan.append("1");
            if (segmentVersion >= 5) {
                hktan.append("+");
                if (segmentKopfNeu == null) {
                    hktan.append("HK").append(currentTransaction.getGvKennung());
                }
                else {
                    hktan.append(segmentKopfNeu);
                }
                hktan.append("+");

                hktan.append(hktanKonto.toString());
            }
            hktan.append("+");

            hktan.append(getHashWert(konto.getParameterHITANS(3).getAuftragsHashwertverfahren()));

            hktan.append("+");
            // Versions up to 5 have one more element before "N" than version 6.
            if (segmentVersion <= 5) {
                hktan.append("+");
            }
            hktan.append("+N");
            hktan.append("+");
            hktan.append("+");
            hktan.append("+").append(zsvParams.challengeKlasse);
            if (currentTransaction instanceof TanBusinessTransaction) {
                hktan.append("+").append(((TanBusinessTransaction) currentTransaction).getParameterChallengeKlasse(segmentVersion));
            }
            // Amount and currency follow the challenge class only below version 5.
            if (segmentVersion < 5) {
                hktan.append(":").append(zsvParams.challageBetragStr);
                hktan.append(":").append(zsvParams.challageWaerungStr);
            }
            if (zsvParams.bezeichnungDesTanMediumsStr != null && zsvParams.bezeichnungDesTanMediumsStr.length() > 0) {

                hktan.append("+").append(HbciStringUtils.toHBCIString(zsvParams.bezeichnungDesTanMediumsStr));
            }

            if (segmentVersion >= 6) {
                if (zsvParams.antwortHHDUCerforderlich && (null != zsvChallengeHddUc)) {
                    hktan.append("+").append(binaryElement(zsvChallengeHddUc));
                }
            }
            hktan.append("'");
            ret = hktan.toString();
            break;

        case TAN_PROZESS_2:
            hktan.append("2");
            hktan.append("+");

            // Version 5 and up reserve two fields for the reference header and the account.
            // Process 2 fills the header only when one was passed in.
            if (segmentVersion >= 5) {
                if (segmentKopfNeu != null) {
                    hktan.append(segmentKopfNeu);
                    hktan.append("+");
                }
                else {
                    hktan.append("+");
                }
                hktan.append("+");
            }

            hktan.append("+");
            hktan.append(HbciStringUtils.toHBCIString(zsvAuftragsreferenz)).append("+");

            if (segmentVersion <= 5) {
                hktan.append(zsvListennummer).append("+");
            }

            hktan.append("N");

            // Version 6 adds four empty elements after "N". The HHD UC answer is left out for the
            // rzId 69 with method "900" case checked below.
            if (segmentVersion >= 6) {
                hktan.append("++++");

                if (zsvParams.bezeichnungDesTanMediumsStr != null && zsvParams.bezeichnungDesTanMediumsStr.length() > 0) {
                    hktan.append("+").append(HbciStringUtils.toHBCIString(zsvParams.bezeichnungDesTanMediumsStr));
                }

                if (zsvParams.antwortHHDUCerforderlich && (null != zsvChallengeHddUc) && !isConsorsSecurePlus()) {
                    hktan.append("+").append(binaryElement(zsvChallengeHddUc));
                }
            }
            hktan.append("'");
            ret = hktan.toString();
            break;
        case TAN_PROZESS_3:
            ret = "";
            hktan = new StringBuffer("");
            break;
        // Trace for version 6, header "HKIDN", no HHD UC answer and medium name M from the
        // parameters: "HKTAN:5:6+4+HKIDN+++++++++M'", with nine '+' between HKIDN and M.
        case TAN_PROZESS_4:
            hktan.append("4");
            hktan.append("+");
            if (segmentVersion >= 5) {
                if (segmentKopfNeu != null) {
                    hktan.append(segmentKopfNeu).append("+");
                }
                else {
                    hktan.append("HK").append(currentTransaction.getGvKennung()).append("+");
                }
                hktan.append("+");
            }
            hktan.append("+");
            hktan.append("+");
            if (segmentVersion <= 5) {
                hktan.append("+");
            }
            hktan.append("+");
            hktan.append("+");
            if (segmentVersion >= 4) {
                hktan.append("+");
            }

            // Challenge class, amount and currency are written for process 4 only when the class
            // is required and the version is 4 or lower.
            if (zsvParams.challangeClaseErforderlich && segmentVersion <= 4) {
                hktan.append(zsvParams.challengeKlasse);
                if (currentTransaction instanceof TanBusinessTransaction) {
                    hktan.append("+").append(((TanBusinessTransaction) currentTransaction).getParameterChallengeKlasse(segmentVersion));
                }
                hktan.append(":").append(zsvParams.challageBetragStr);
                hktan.append(":").append(zsvParams.challageWaerungStr);
            }

            hktan.append("+");
            // The medium name comes from the parameters first and from the user's chosen medium
            // second. If neither is set, the element is left out.
            if (zsvParams.bezeichnungDesTanMediumsStr != null && zsvParams.bezeichnungDesTanMediumsStr.length() > 0) {

                hktan.append("+").append(HbciStringUtils.toHBCIString(zsvParams.bezeichnungDesTanMediumsStr));
            }
            else if (benutzer.getVerwendetesTanMedium() != null && benutzer.getVerwendetesTanMedium().tanMediumText != null) {

                hktan.append("+").append(HbciStringUtils.toHBCIString(benutzer.getVerwendetesTanMedium().tanMediumText));
            }

            if (segmentVersion >= 6 && zsvParams.antwortHHDUCerforderlich) {

                hktan.append("+");
                if (null != zsvChallengeHddUc) {
                    hktan.append(binaryElement(zsvChallengeHddUc));
                }
            }
            hktan.append("'");
            ret = hktan.toString();
            break;
        default:
            ret = hktan.toString();
            break;
        }

        return ret;
    }

    /**
     * Only rzId 69 together with method "900" returns true, and dialog must not be null when this
     * runs.
     */
    private boolean isConsorsSecurePlus() {

        return (69 == bank.hbciPtParameters.rzId) && dialog.getTanVerfahren().equals("900");

    }

    /**
     * Parameters read once per HKTAN build. All four strings start from the same string-table
     * default and all booleans start false. loadHKTANZSVParams changes only what the current
     * method's parameters demand.
     */
    public static class HKTANZSVParams {
        public HKTANZSVParams() {
            String defaultValue = StringTable.get(13588);
            challageBetragStr = defaultValue;
            challageWaerungStr = defaultValue;
            challengeKlasse = defaultValue;
            bezeichnungDesTanMediumsStr = defaultValue;
            auftraggeberkontoErforderlich = false;
            antwortHHDUCerforderlich = false;
            smsAbbuchungskontoErforderlich = false;
        }

        public boolean challangeClaseErforderlich = false;
        public String challageBetragStr;
        public String challageWaerungStr;
        public String challengeKlasse;
        public String bezeichnungDesTanMediumsStr;

        public boolean auftraggeberkontoErforderlich;
        public boolean antwortHHDUCerforderlich;
        public boolean smsAbbuchungskontoErforderlich;
    }

    /**
     * Fills HKTANZSVParams from the user's current two-step method parameters and the current
     * transaction. With no user, no current method or no parameters, the defaults come back
     * unchanged.
     */
    private HKTANZSVParams loadHKTANZSVParams() {
        HKTANZSVParams zsvParams = new HKTANZSVParams();

        if (null != benutzer && null != benutzer.getAktuellesVerfahren()) {
            VerfahrensparameterZweiSchrittVerfahren par = benutzer.getAktuelleVerfahrensParameter(benutzer.getAktuellesVerfahren());
            if (null != par) {
                if (par.challengeKlasseErforderlich) {
                    zsvParams.challangeClaseErforderlich = true;

                    // The challenge class comes from the transaction for the HITANS version;
                    // non-TAN transactions use "10".
                    if (currentTransaction instanceof TanBusinessTransaction) {
                        zsvParams.challengeKlasse = ((TanBusinessTransaction) currentTransaction).getChallengeClass(
                                konto.getHITANSVersion(3));
                    }
                    else {
                        zsvParams.challengeKlasse = "10";
                    }
                }
                if (par.challengeBetragErforderlich) {
                    String bstr = "";
                    if (currentTransaction instanceof TanBusinessTransaction) {
                        bstr = ((TanBusinessTransaction) currentTransaction).getAmountForChallenge();
                    }
                    // The amount is normalised through BDecimal. If the result has a decimal
                    // comma, trailing zeros are removed. Example: "12,50" becomes "12,5", while
                    // "100" has no comma and stays as it is. Non-TAN transactions start from an
                    // empty string.
                    BDecimal b = new BDecimal(bstr);
                    bstr = b.toString();
                    if (bstr.indexOf(',') != -1) {
                        while (bstr.endsWith("0")) {
                            bstr = bstr.substring(0, bstr.length() - 1);
                        }
                    }
                    zsvParams.challageBetragStr = bstr;
                    zsvParams.challageWaerungStr = "EUR";
                }
                // For HITANS version 5 the account element is required by default and dropped only
                // when the parameter value is "0".
                if (konto.getHITANSVersion(3) == 5) {

                    zsvParams.auftraggeberkontoErforderlich = true;

                    if (par instanceof VerfahrensparameterZweiSchrittVerfahren5) {
                        if (((VerfahrensparameterZweiSchrittVerfahren5) par).auftraggeberkontoErforderlich.equals("0")) {
                            zsvParams.auftraggeberkontoErforderlich = false;
                        }
                    }
                }
                if (konto.getHITANSVersion(3) == 6) {
                    zsvParams.antwortHHDUCerforderlich = ((VerfahrensparameterZweiSchrittVerfahren6) par).antwortHHDUCerforderlich;
                }
                // Version 7 marks an account as required only when the parameter is "2", and the
                // same holds for the SMS debit account.
                if ((konto.getHITANSVersion(3) == 7) && (par instanceof VerfahrensparameterZweiSchrittVerfahren7)) {
                    VerfahrensparameterZweiSchrittVerfahren7 par7 = (VerfahrensparameterZweiSchrittVerfahren7) par;
                    zsvParams.auftraggeberkontoErforderlich = Objects.equals(par7.getAuftraggeberkontoErforderlich(), "2");
                    zsvParams.smsAbbuchungskontoErforderlich = Objects.equals(par7.getSmsAbbuchungskontoErforderlich(), "2");
                }
                // When the medium name is required ("2"), a prepaid top-up transaction's own
                // medium comes first. Next is the user's chosen medium, and if there is none an
                // empty string is used.
                if (par.bezeichnungDesTanMediumsErforderlich != null
                        && par.bezeichnungDesTanMediumsErforderlich.compareTo("2") == 0) {

                    TanMediumDescription tmd = null;

                    if (currentTransaction instanceof PrepaidkarteAufladenTransaction) {
                        tmd = ((PrepaidkarteAufladenTransaction) currentTransaction).getTanMedium();
                    }

                    if (null == tmd) {
                        if (benutzer.getVerwendetesTanMedium() != null) {
                            zsvParams.bezeichnungDesTanMediumsStr = benutzer.getVerwendetesTanMedium().tanMediumText;

                        }
                        else {
                            zsvParams.bezeichnungDesTanMediumsStr = "";
                        }
                    }
                    else {
                        zsvParams.bezeichnungDesTanMediumsStr = tmd.tanMediumText;
                    }
                }
            }
        }
        return zsvParams;
    }

    public static final byte[] HNVSK_WERT_ALGORITHMUSPARAM_HBCIPT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 };

    private String getHashWert(int hashVerfahren) {
        Digest digest = null;

        // 1 = RIPEMD-160, 2 = SHA-1, anything else means no hash value
        switch (hashVerfahren) {
        case 1:
            digest = new RIPEMD160Digest();
            break;
        case 2:
            digest = new SHA1Digest();
            break;
        default:
            return "";
        }

        if (null != digest) {
            segmentNr = 3;
            String z = currentTransaction.createRequestSegment(segmentNr);
            hptTicket.hkueb = new StringBuffer(z);
            byte[] input = z.getBytes(StandardCharsets.ISO_8859_1);

            byte[] out = new byte[digest.getDigestSize()];

            digest.update(input, 0, input.length);

            digest.doFinal(out, 0);
            z = binaryElement(out);
            return z;
        }
        return "";
    }

    /**
     * Renders bytes as a binary element: "@" length "@" and the raw bytes, each byte one
     * ISO-8859-1 character.
     */
    private static String binaryElement(byte[] data) {
        return "@" + data.length + "@" + new String(data, StandardCharsets.ISO_8859_1);
    }

    /**
     * Starts TAN input only when a challenge text or HHD UC bytes were received. Decoupled methods
     * poll, with an HTTPError giving ReleasePending and HBCI or abort errors giving HBCIError.
     * Other methods ask the handler and store the TAN in the ticket, and a cancel there aborts the
     * transaction. Without a challenge the result is TanFlowResult(false).
     */
    private TanFlowResult startTanInputScreenOrDecoupled(TanInputHandler tanInstance, HBCIMessage tanGenResponse,
            DecoupledStateHandler.ViewMode viewMode) {
        TanFlowResult zsvTanFlowResult;

        if (null != this.zsvChallenge || null != this.zsvChallengeHddUc) {
            if ( benutzer.isDecoupledVerfahren() ) {
                try {
                    tanInstance.setTanRequired( true);
                    zsvTanFlowResult =
                                    processDecoupledState( RueckmeldungUtils.extractRueckmeldungen( tanGenResponse.getMessageList() ), viewMode );
                }
                catch (HTTPError e) {
                    zsvTanFlowResult = new DecoupledFlowResult( DecoupledState.ReleasePending, null );
                }
                catch (HbciException | UserAbortException e) {
                    zsvTanFlowResult = new DecoupledFlowResult( DecoupledState.HBCIError, null );
                }
            }
            else {
                try {
                    this.ticket.setProperty("tan", tanInstance.getTanForChallenge(getChallenge(), konto, getCurrentTransaction(), isReadTransaction()));
                    dialogInit = false;

                    zsvTanFlowResult = new TanFlowResult();
                }
                catch (CancelTransferException ex) {
                    cancel();

                    zsvTanFlowResult = new TanFlowResult(false);
                }
            }
        }
        else {
            zsvTanFlowResult = new TanFlowResult(false);
        }
        return zsvTanFlowResult;
    }

    /**
     * Bundles the current challenge data with the account's HITANS version for the TAN input
     * handler and the decoupled view.
     */
    private Challenge getChallenge() {
        return new Challenge(zsvChallenge, zsvChallengeHddUc, konto.getHITANSVersion(3), zsvAuftragsreferenz, zsvAuftragsHashwert);
    }

    /**
     * Marks the current transaction as aborted before cleanup. sendMessage checks that flag, so
     * any further send throws UserAbortException.
     */
    @Override
    public void cancel() {
        currentTransaction.setUserAbort(true);

        cleanup();
    }

    /**
     * Adds a code-20 success message only when status is still 1 and a response exists.
     */
    private void returnCodeAuswerten(HBCIMessage returnTicket) {

        if (status == 1 && returnTicket != null) {

            Rueckmeldung r = new Rueckmeldung();
            r.setText("Transaktion erfolgreich übermittelt.");
            r.setCode(20);
            addMeldung(r);
        }
    }

    /**
     * Sends an already built HKTAN body, opening a new dialog first if needed. segmentNr becomes
     * 3, so HNSHA is 4, unless synch is true with two-step process 2, where it becomes 4 and HNSHA
     * 5. A null segment sends nothing and returns null. Exceptions other than HbciException and
     * HTTPError are wrapped with the TAN-usage text.
     */
    private HBCIMessage executeUeberweisung(String hktanSeg, boolean synch) throws HbciException, HTTPError {

        HBCIMessage ret = null;

        if (hktanSeg == null) {
            return null;
        }

        dialogInitOK = false;
        try {

            rueckMeldungsCodeSchwelle = 3000;
            if (neuerDialogaufbau) {
                dialogInitialisierung(true, false);
            }

            dialogInitOK = true;

            // Status 3 or a user abort skips the send. An abort adds the abort text and sets
            // status 3, so the caller sees a failure and a null result.
            if ((status == 1 || status == 2) && !currentTransaction.isUserAbort()) {
                if (benutzer.tanProzess1 || benutzer.isEinschritt() || !synch) {
                    segmentNr = 3;
                }
                else {
                    segmentNr = 4;
                }
                currentTransaction.writeStatus();
                ret = sendMessage(hktanSeg);
            }
            else {
                if (currentTransaction.isUserAbort()) {
                    addConnectorError(stringResourceProvider.getStringResource("abbruch") + "\n");
                    status = 3;
                }
            }

            if (abbruchDialog) {
                status = 3;
            }

            return ret;

        }
        catch (HbciException e) {
            throw e;
        }
        catch (HTTPError e) {
            throw e;
        }
        catch (Exception e) {
            String fehlermeldung;
            fehlermeldung = ("Unerwarteter Fehler: " + e.getMessage());
            fehlermeldung += "\n" + getTanVerbrauchsInfos();
            addConnectorError(fehlermeldung);
            throw new HbciException(fehlermeldung);
        }
    }

    @Override
    public void initSegmentNummer(int i) {
        this.segmentNr = i;
    }

    public Map<Integer, Boolean> getUserShell(UserShellListener listener, SecurityMediumSelectionHandler secMedHandler)
            throws HbciException {
        return getUserShell(listener, secMedHandler, true);

    }

    /**
     * Account setup sequence. The BPD is cleared, an anonymous dialog runs if no BPD remains, then
     * a synchronisation (when the system id is missing or "0") or a plain init. After that the TAN
     * media are fetched via HKTAB when supported and the user picks a medium. The map reports
     * whether a PIN change is required and always sets the HKTAN6 key to true on normal return.
     */
    public Map<Integer, Boolean> getUserShell(UserShellListener listener, SecurityMediumSelectionHandler secMedHandler, boolean finishProtocol)
            throws HbciException {
        statusListener.statusChanged(stringResourceProvider.getStringResource("abholen.kontodaten"), konto);

        Map<Integer, Boolean> result = new HashMap<Integer, Boolean>();
        result.put( AccountSetupResponse.CHANGE_PIN_REQUIRED_KEY, Boolean.FALSE );

        if ((benutzer.getKundenSystemId() == null) || (benutzer.getKundenSystemId().length() <= 0)) {
            benutzer.setKundenSystemId("0");
        }

        rueckMeldungsCodeSchwelle = 3000;

        statusListener.statusChanged(stringResourceProvider.getStringResource("abholen.tanmedienbestand"), benutzer);

        dialogInitOK = false;
        try {
            boolean performKeyChange = false;

            HBCIMessage ret = null;
            dialog = null;
            hptTicket.reset();


            // BPD segments are removed first, so the anonymous-dialog check below works on
            // whatever BPD remains.
            if (benutzer.bpdUpdHandler != null) {
                benutzer.bpdUpdHandler.removeAllBpdSegments(3);
            }

            // without BPD an anonymous dialog is needed first
            if (benutzer.bpdUpdHandler == null
                    || (benutzer.bpdUpdHandler.getBpdAsStrings(3) == null || benutzer.bpdUpdHandler.getBpdAsStrings(3).isEmpty())) {

                setCurrentTransaction(new AnonymerZugangTransaction(bank));
                ret = dialogInitialisierung(false, false);
                // Messages of the anonymous dialog are discarded so they do not count as errors of
                // the following steps.
                meldungen = null;

                dialogEnde(false);
            }

            segmentNr = 2;
            dialog = null;
            hptTicket.reset();

            dialogInitOK = true;

            String kundenSystemID = benutzer.getKundenSystemId();

            try {
                // Without a usable system id the synchronisation runs with id "999" and a dialog
                // on method "999". HISYN then supplies the real id.
                if (kundenSystemID == null || kundenSystemID.equals("0")) {

                    benutzer.setKundenSystemId("999");
                    dialog = new HbciDialog("999");
                    setCurrentTransaction(new NoGvTransaction(benutzer, null, "SYN"));
                    ret = executeSynchronisation();
                }
                else {
                    setCurrentTransaction(new NoGvTransaction(benutzer, null, "WTF"));
                    String dialogInit = createDialoginitialisierung();
                    ret = sendMessage(dialogInit);
                    if (abbruchDialog) {
                        throw new HbciException("Dialog fehlgeschlagen!");
                    }
                    dialogInitOK = true;
                    hptTicket.setDialogId(getDialogId());
                }
            }
            catch (HbciException e) {

                if (isPinProbablyWrong(meldungen)) {
                    throw e;
                }
            }
            finally {

                dialogEnde(false);

                performKeyChange = ret != null && isStartPinChangeRequired(ret.getMessageList());
                if (performKeyChange) {
                    result.put( AccountSetupResponse.CHANGE_PIN_REQUIRED_KEY, Boolean.TRUE );
                }

                // Messages are cleared and status reset only when no PIN change is needed, the PIN
                // does not look wrong and the dialog was not aborted. Otherwise they stay for the
                // caller.
                if (!performKeyChange && (!isPinProbablyWrong(meldungen) && !abbruchDialog)) {
                    meldungen = null;
                    status = 1;
                }

                segmentNr = 2;
            }


            setCurrentTransaction(new NoGvTransaction(benutzer, null, "TAB"));
            // Integer.MIN_VALUE as version asks whether HKTAB is supported in any version. The
            // init then carries a process 4 HKTAN with header "HKTAB", and neuerDialogaufbau false
            // makes executeTransaction reuse that dialog and end it afterwards.
            boolean tabSupported = benutzer.getBpdUpdHandler().isSegmentSupported("TAB", Integer.MIN_VALUE);
            if (tabSupported) {
                dialog = null;
                hptTicket.reset();

                String dialogInit = createDialoginitialisierung(TanProzess.TAN_PROZESS_4, "HKTAB");
                ret = sendMessage(dialogInit);
                hptTicket.setDialogId(getDialogId());

                neuerDialogaufbau = false;
                TanMedienBestandTransaction tanMedienBT = new TanMedienBestandTransaction(benutzer, konto);
                executeTransaction(tanMedienBT, true, false);
            }

            segmentNr = 2;
            hptTicket.reset();

            if (listener != null) {
                listener.updateBenutzer(benutzer);
            }

            dialog = null;

            // ret is the last response received: the HKTAB init when TAB is supported, otherwise
            // the synchronisation or init response. Any failure code in it stops setup before the
            // medium selection.
            List<Rueckmeldung> rueckmeldungen = SCAResponseAnalyzer.getFailureResponses( ret.getMessageList() );
            addMeldungen( rueckmeldungen );
            if ( !rueckmeldungen.isEmpty() ) {
                throw new UserAbortException();
            }

            Hashtable<String, String> verfahrenTabelle = getModeTable();
            Hashtable<String, List<String>> verfahrenML = getSecMedTable();
            try {
                if (secMedHandler != null) {
                    secMedHandler.selectNewSecurityMedium(verfahrenTabelle, verfahrenML);
                }
            }
            catch (CancelTransferException e) {
                throw new UserAbortException(e.getMessage());
            }
        }
        catch (Exception e) {
            if (e instanceof HbciException) {
                throw (HbciException) e;
            }

            addConnectorError(stringResourceProvider.getStringResource("fehler.unerwartet") + ": " + e.getMessage());
            throw new HbciException(stringResourceProvider.getStringResource("fehler.unerwartet") + ": " + e.getMessage());
        }

        finally {
            // The protocol listener always learns whether error messages occurred. It is finished
            // only when finishProtocol is true, so executeTransaction can run this as a sub-step
            // without closing the protocol.
            if (sendProtocolListener != null) {
                if (sendProtocolListener instanceof ISendProtocolHelpListener) {
                    ((ISendProtocolHelpListener) sendProtocolListener).setFehlerRueckmeldungen(getCurrentTransaction().hasFehlerRueckmeldungen());
                }
                if (finishProtocol) {
                    sendProtocolListener.finish();
                }
            }

        }

        result.put( AccountSetupResponse.HKTAN6_REQUIRED_KEY, Boolean.TRUE );
        return result;
    }

    /**
     * The last parameter is passed on as the dialogEnde flag of initSCADialog. When true, the SCA
     * dialog is ended right after initialisation.
     */
    public HBCIMessage scaDialogInitialisierung(String prozessvarianteParam, String verfahrenParam, TanInputHandler tanInputHandler,
            boolean verbrauchteTanHandhaben) throws HbciException, HTTPError, UserAbortException {

        dialogInit = true;

        HBCIMessage ret = initSCADialog( prozessvarianteParam, verfahrenParam, tanInputHandler,
                        verbrauchteTanHandhaben);

        dialogInit = false;

        return ret;
    }

    /**
     * Sends the init with an HKTAN and, if a TAN is needed, gets it by input or decoupled polling.
     * For non-decoupled methods it then sends a process 1 or 2 HKTAN. The method and medium
     * arguments are applied only when no medium is chosen yet.
     */
    private HBCIMessage initSCADialog(String prozessvarianteParam, String verfahrenParam, TanInputHandler tanInputHandler,
            boolean dialogEnde) throws HbciException, HTTPError, UserAbortException {

        HBCIMessage ret;
        try {
            hptTicket.reset();
            dialog = null;

            if (benutzer.getVerwendetesTanMedium() == null && prozessvarianteParam != null && verfahrenParam != null) {

                benutzer.setAktuellesVerfahren(prozessvarianteParam);
                benutzer.setVerwendetesTanMedium(benutzer.getMediumForName(verfahrenParam));
            }

            resetBpdVersionIfNecessary();

            String dialogInit = createDialoginitialisierung();
            ret = sendMessage(dialogInit);
            hptTicket.setDialogId(getDialogId());

            // The TAN step runs when the system id was accepted and either SCA is required without
            // an abort, or zsvChallenge is not "nochallenge". A null zsvChallenge already meets
            // the second test.
            if (!ret.kundenSystemIdUngueltig && ((!abbruchDialog && SCAResponseAnalyzer.isSCACheckRequired( ret.getMessageList() ))
                    || !"nochallenge".equals(zsvChallenge))) {
                segmentNr = 2;
                TanFlowResult tfr = startTanInputScreenOrDecoupled( tanInputHandler, ret, DecoupledStateHandler.ViewMode.Sca );
                if ( tfr instanceof DecoupledFlowResult ) {
                    // If the decoupled method is not supported, the connector is reset, the abort
                    // flag and transaction status are cleared, and the whole SCA init is repeated
                    // with the user's current method.
                    if ( ( (DecoupledFlowResult) tfr ).isVerfahrenNotSupported() ) {
                        reset();
                        abbruchDialog = false;
                        getCurrentTransaction().setTxStatus( 0 );

                        return initSCADialog( benutzer.getAktuellesVerfahren(), verfahrenParam, tanInputHandler, dialogEnde);
                    }
                }
                else {
                    String hktan = vorbereitenHKTAN(((benutzer.tanProzess1) ? TanProzess.TAN_PROZESS_1 : TanProzess.TAN_PROZESS_2), null);
                    ret = sendMessage(hktan);
                }
            }

            dialogInitOK = true;
            if (dialogEnde) {

                dialogEnde(false);
            }
            // HIUPD are read from the last response, which is the HKTAN answer when a TAN step ran
            // and the init answer otherwise.
            processHIUPD(ret);

            if (abbruchDialog) {

                status = 3;
                dialogStatus = 3;
            }
        }
        catch (Exception e) {
            if (e instanceof HbciException) {
                throw (HbciException) e;
            }
            else if (e instanceof HTTPError) {
                throw (HTTPError) e;
            }
            else {
                addConnectorError(stringResourceProvider.getStringResource("fehler.unerwartet") + ": " + e.getMessage());
                throw new HbciException(stringResourceProvider.getStringResource("fehler.unerwartet") + ": " + e.getMessage());
            }
        }
        finally {
            if (sendProtocolListener != null) {
                if (sendProtocolListener instanceof ISendProtocolHelpListener) {
                    ((ISendProtocolHelpListener) sendProtocolListener).setFehlerRueckmeldungen(getCurrentTransaction().hasFehlerRueckmeldungen());

                }
            }
        }
        return ret;
    }

    /**
     * If the account offers any of CAZ, KAZ or SAL without a TAN obligation, BPD and UPD versions
     * are set to 0. The bank then sends the full data in the response to this init.
     */
    private void resetBpdVersionIfNecessary() {
        IBpdUpdHandler bpdUpdHandler = benutzer.getBpdUpdHandler();
        if (isHKTAN6Needed() && (null != bpdUpdHandler)
                && ((bpdUpdHandler.isGvErlaubtFuerKonto("CAZ", konto)
                        && !TanObligationCheck.isGvTanObliged(benutzer, "HKCAZ"))
                 || (bpdUpdHandler.isGvErlaubtFuerKonto("KAZ", konto) && !TanObligationCheck.isGvTanObliged(benutzer, "HKKAZ"))
                 || (bpdUpdHandler.isGvErlaubtFuerKonto("SAL", konto)
                         && !TanObligationCheck.isGvTanObliged(benutzer, "HKSAL")))) {

            bpdUpdHandler.setBpdVersion(0);
            bpdUpdHandler.setUpdVersion(0);
        }
    }

    /**
     * Loads the accounts and makes the returned list the user's account list. After an
     * HbciException that does not look like a wrong PIN, it retries once with the first offered
     * TAN method. The protocol listener is finished in every case.
     */
    public void getHBCIAccounts(Benutzer benuzterInstance, TanInputHandler tanInstance) throws UserAbortException, HbciException, HTTPError {
        statusListener.statusChanged(stringResourceProvider.getStringResource("abholen.konten"), konto);

        this.benutzer = benuzterInstance;

        dialogInitOK = false;

        List<HbciAccount> accounts = null;
        try {
            try {
                accounts = getAccounts(tanInstance);
                dialogInitOK = true;
            }
            catch (UserAbortException e) {
                // On user abort the challenge fields are cleared and the connector cleaned up
                // before rethrowing.
                releaseResources();
                throw e;
            }
            catch (CommunicationException e) {
                throw e;
            }
            catch ( HbciException e ) {

                List<String> verfuegbareVerfahren = benuzterInstance.getVerfahren();

                if (isPinProbablyWrong(meldungen)) {
                    throw e;
                }
                else if (!verfuegbareVerfahren.isEmpty()) {

                    // retry with the first available TAN method
                    dialog = null;
                    benuzterInstance.setAktuellesVerfahren(verfuegbareVerfahren.get(0));
                    reset();
                    abbruchDialog = false;

                    accounts = getAccounts(tanInstance);
                    dialogInitOK = true;
                }
                else {
                    if (isConnectorerrorEmpty()) {
                        addConnectorError(stringResourceProvider.getStringResource("fehler.auftrag") + " " + e.getMessage());
                    }
                    throw new HbciException(stringResourceProvider.getStringResource("fehler.auftrag") + " " + e.getMessage());
                }
            }
        }
        catch (UserAbortException e) {
            throw e;
        }
        catch (HTTPError e) {
            throw e;
        }
        catch (Exception e) {
            if (e instanceof HbciException) {
                throw (HbciException) e;
            }
            else {
                addConnectorError(stringResourceProvider.getStringResource("fehler.unerwartet") + ": " + e.getMessage());
                throw new HbciException(stringResourceProvider.getStringResource("fehler.unerwartet") + ": " + e.getMessage());
            }
        }
        finally {
            if (sendProtocolListener != null) {
                if (sendProtocolListener instanceof ISendProtocolHelpListener) {
                    ((ISendProtocolHelpListener) sendProtocolListener).setFehlerRueckmeldungen(getCurrentTransaction().hasFehlerRueckmeldungen());
                }

                sendProtocolListener.finish();
            }
        }

        // The result replaces the user's account list, including accounts processKonten added
        // during the fetch.
        benutzer.konten = accounts;
    }

    private void addMeldungen(List<Rueckmeldung> rueckmeldungen) {
        for (Rueckmeldung rueckmeldung : rueckmeldungen) {
            addMeldung(rueckmeldung);
        }
    }

    /**
     * Returns true at the first response with code 3932. It also records that response as a
     * message, which needs meldungen to be non-null at that point.
     */
    private boolean isStartPinChangeRequired(List< Segment > messageList ) {
        if ( messageList == null ) {
            return false;
        }
        Rueckmeldung parsedRueckmeldung = new Rueckmeldung();

        for (Rueckmeldung1 rueckmeldung : RueckmeldungUtils.extractRueckmeldungen(messageList)) {
            if (rueckmeldung.rueckmeldungscode == 3932) {
                parsedRueckmeldung.setCode( rueckmeldung.rueckmeldungscode );
                parsedRueckmeldung.setText(rueckmeldung.rueckmeldungstext);
                parsedRueckmeldung.setBereich(rueckmeldung.bezugsdatenelement);

                meldungen.add(parsedRueckmeldung);
                return true;
            }
        }
        return false;
    }

    /**
     * True when any message has a wrong-PIN code, or is an error whose upper-cased text contains
     * "PIN" with "FALSCH" or "UNGÜLTIG", or contains "ANMELDUNG GESCHEITERT". Example: "PIN
     * falsch" becomes "PIN FALSCH" and gives true.
     */
    private static boolean isPinProbablyWrong(Vector<Rueckmeldung> meldungen) {
        if (meldungen == null) {
            return false;
        }

        for (Rueckmeldung r : meldungen) {

            if (r.isPinWrongErrorCode()) {
                return true;
            }

            if (r.isError() && r.getText() != null) {
                String t = r.getText().toUpperCase();

                if ((t.contains("PIN") && (t.contains("FALSCH") || t.contains("UNG\u00DCLTIG"))) || t.contains("ANMELDUNG GESCHEITERT")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * execSyncAndGetAccounts throws if the dialog was aborted. Reaching dialogEnde here therefore
     * means success, and both flags are set so that HKEND is sent.
     */
    private List<HbciAccount> getAccounts(TanInputHandler tanInstance) throws UserAbortException, HbciException, HTTPError {
        segmentNr = 2;
        List<HbciAccount> imageKonten = execSyncAndGetAccounts(tanInstance);
        abbruchDialog = false;
        dialogInitOK = true;
        dialogEnde(false);

        return imageKonten;
    }

    /**
     * Opens an account-setup dialog with UPD version 0, so the bank returns all accounts. If SCA
     * is required and no failures were reported, the TAN is obtained and a process 1 or 2 HKTAN
     * with header "HKIDN" is sent, or the successful decoupled poll supplies the response. The
     * accounts are then read from the final response.
     */
    private List<HbciAccount> execSyncAndGetAccounts(TanInputHandler tanInstance) throws UserAbortException, HbciException, HTTPError {
        statusListener.statusChanged(stringResourceProvider.getStringResource("abholen.konten"), konto);

        if ((benutzer.getKundenSystemId() == null) || (benutzer.getKundenSystemId().length() <= 0)) {
            benutzer.setKundenSystemId("0");
        }

        rueckMeldungsCodeSchwelle = 3000;
        hptTicket.reset();

        if ((null != benutzer) && (benutzer.getBpdUpdHandler() != null)) {
            benutzer.getBpdUpdHandler().setUpdVersion(0);
        }
        dialog = null;
        setCurrentTransaction(new NoGvTransaction(benutzer, null, "Kontoeinrichtung"));

        hptTicket.reset();
        dialogInit = true;
        String dialogInitMessage = createDialoginitialisierung();
        HBCIMessage ret = sendMessage(dialogInitMessage);
        hptTicket.setDialogId(getDialogId());

        List<Rueckmeldung> rueckmeldungen = SCAResponseAnalyzer.getFailureResponses( ret.getMessageList() );
        if ((rueckmeldungen.isEmpty()) && SCAResponseAnalyzer.isSCACheckRequired( ret.getMessageList() )) {
            segmentNr = 2;
            DecoupledFlowResult pollResult = null;

            TanFlowResult tfr = startTanInputScreenOrDecoupled(tanInstance, ret, DecoupledStateHandler.ViewMode.Default);
            if ( tfr instanceof DecoupledFlowResult ) {
                pollResult = (DecoupledFlowResult) tfr;
                if ( pollResult.isSuccessful() ) {
                    ret = pollResult.getLastMessage();
                }
            }
            else {
                dialogInit = false;
                String hktan =
                        vorbereitenHKTAN(((benutzer.tanProzess1) ? TanProzess.TAN_PROZESS_1 : TanProzess.TAN_PROZESS_2), "HKIDN");
                ret = sendMessage(hktan);
            }
        }

        // A user with no offered methods gets the single method "999" so later code can select a
        // first method.
        if (benutzer.getVerfahren().isEmpty()) {
            benutzer.setZweiSchrittVerfahren(Collections.singletonList("999"));
        }
        List<HbciAccount> imageKonten = processKonten(ret);

        if (abbruchDialog) {
            throw new HbciException("Abbruch dialog.");
        }
        return imageKonten;
    }

    /**
     * Sends HKEND only while the dialog is active, was not aborted and zsvDialogEnde is on. The
     * end segment is number 3, so HNSHA is 4. The byte-array send neither raises the message
     * number nor stores BPD. A full logoff is requested from the superclass only when forced,
     * HKEND is enabled and ZSVerfahrenBleibtErhalten is off.
     */
    @Override
    public void dialogEnde(boolean forceCompleteLogoff) throws UserAbortException, HbciException, HTTPError {

        if (!abbruchDialog && dialogInitOK) {
            if (ConnectorParameter.zsvDialogEnde) {
                rueckMeldungsCodeSchwelle = 50000;

                StringBuffer dende = new StringBuffer("HKEND:").append(3).append(":1+").append(hptTicket.getDialogId()).append('\'');

                HBCIMessage ret = null;
                segmentNr = 3;
                try {
                    dialogEnde = true;
                    // An HTTPError here is ignored. The parse below then reads whatever
                    // dataReceived still holds.
                    sendMessage(createEnvelope(dende.toString()));
                    dialogEnde = false;
                }
                catch (HTTPError e) {
                }

                ret = new HBCIMessage(this);
                ret.readResponseMessage(dataReceived);
            }
        }

        dialogInitOK = false;
        
        boolean forceComplete = forceCompleteLogoff && ConnectorParameter.zsvDialogEnde
                && !ConnectorParameter.ZSVerfahrenBleibtErhalten;
        
        super.dialogEnde( forceComplete );
    }

    /**
     * Sends a body in the right envelope and raises the message number after a successful send. On
     * HTTPError it marks the dialog as lost, copies hash and challenge into zsvCache, tries to end
     * the dialog and rethrows. Any BPD in the response is stored for the user and the current
     * account's user.
     */
    HBCIMessage sendMessage(String message) throws UserAbortException, HbciException, HTTPError {

        if (currentTransaction.isUserAbort()) {
            throw new UserAbortException();
        }
        HBCIMessage ret = new HBCIMessage(this);
        byte[] messageB;

        try {
            if (isCurrentTransactionAnonymous()) {
                messageB = createEnvelopeWithoutEncryption(message);
            }
            else {
                messageB = createEnvelope(message);
            }
            super.sendMessage(messageB);
            hptTicket.increaseNachrichtenNr();
        }
        catch (HTTPError e) {
            hptTicket.reset();

            // These flags make the next transaction open a new dialog, make requestDecoupledState
            // re-initialise, and make processDecoupledState keep its handler state.
            neuerDialogaufbau = true;
            connectionLoss = true;
            zsvCache.zsvAuftragsHashwert = zsvAuftragsHashwert;
            zsvCache.zsvChallenge = zsvChallenge;
            dialogEnde(false);
            throw e;
        }

        ret.readResponseMessage(dataReceived);

        if (ret.bpdAsStrings != null && ret.bpdAsStrings.size() > 0) {

            benutzer.bpdUpdHandler.setBpdAsStrings(3, ret.bpdAsStrings);
            if (konto != null) {
                konto.getAktuellerBenutzer().bpdUpdHandler.setBpdAsStrings(3, ret.bpdAsStrings);
            }
        }

        return ret;
    }

    /**
     * Clears the challenge fields first, then the connector state, so a later transaction starts
     * without stale TAN data.
     */
    private void releaseResources() {
        resetZsvParams();
        cleanup();
    }

    /**
     * Clears challenge, reference, list number and HKTAN version. zsvChanged is cleared unless
     * zsvChangedInKea was set, in which case it becomes true once.
     */
    private void resetZsvParams() {
        zsvHKTANVersion = 0;

        zsvAuftragsreferenz = null;
        zsvChallenge = null;
        zsvChallengeHddUc = null;
        zsvChallengeDatum = null;

        zsvChallengeTime = null;
        zsvListennummer = null;

        zsvChanged = false;
        if (zsvChangedInKea) {
            zsvChanged = true;
            zsvChangedInKea = false;
        }
    }

    /**
     * Sets neuerDialogaufbau to true and clears dialog, so the next transaction opens a new dialog
     * with a method read afresh.
     */
    @Override
    public void cleanup() {
        super.cleanup();
        neuerDialogaufbau = true;
        dialog = null;
    }

    /**
     * Runs the transaction and then, only when endSession is true, ends the dialog, possibly with
     * a full logoff.
     */
    public void executeTransaction(BusinessTransaction transaction, boolean endSession, boolean forceSessionEnd) throws UserAbortException,
            HbciException, HTTPError {
        executeTransaction(transaction, endSession);

        if (endSession) {
            dialogEnde(forceSessionEnd);
        }
    }

    /**
     * Runs one business transaction: it opens a dialog if needed, restarts everything when the
     * bank asks for HKTAN6, then sends the order plainly or through the TAN flow and reports
     * success or failure to the transaction. endSession is only passed on to dialog initialisation
     * here; ending the session is done by the three-argument overload.
     */
    @Override
    public void executeTransaction(BusinessTransaction transaction, boolean endSession) throws UserAbortException, HbciException, HTTPError {
        resetZsvParams();

        // Non-TAN transactions reset the connector first unless the dialog is already marked
        // failed.
        if (dialogStatus != 3 && !(transaction instanceof TanBusinessTransaction)) {
            this.reset();
        }

        transaction.executionWillStart(this);
        konto = transaction.getAccount();
        benutzer = transaction.getBenutzer();

        rueckMeldungsCodeSchwelle = transaction.getRueckmeldungscodeSchwelleDialoginitialisierung();

        segmentNr = 2;


        HBCIMessage ret = null;

        if (neuerDialogaufbau) {
            // A failed HKTAN identification in the init response hands the messages to the
            // transaction but does not stop it.
            if (dialogInitialisierung(true, endSession).hktanIdentificationFailed) {
                transaction.setRueckmeldungen(meldungen);
            }

            neuerDialogaufbau = false;

            // the bank wants HKTAN6: reload BPD/UPD and start over
            if (abbruchDialog && retryWithHKTAN6) {
                benutzer.getBpdUpdHandler().setBpdVersion(0);
                benutzer.getBpdUpdHandler().setUpdVersion(0);

                dialogEnde(false);
                neuerDialogaufbau = true;
                abbruchDialog = false;

                // getUserShell refreshes BPD, system id and TAN media without finishing the
                // protocol. The transaction then runs again from the start in a new dialog.
                getUserShell(null, getSecMedHandler(), false);
                dialogEnde(false);
                neuerDialogaufbau = true;
                setCurrentTransaction(transaction);
                executeTransaction(transaction, endSession);
                return;
            }
            retryWithHKTAN6 = false;

            // A transaction that needs no execution gets txStatus 3. That skips the send block
            // below without counting as a failure.
            if (!currentTransaction.isExecutionNecessary()) {
                currentTransaction.setTxStatus(3);
            }
        }


        dialogInitOK = true;


        // The order is sent only when status is 1 or 2, the dialog is not marked failed, there was
        // no user abort, access is not anonymous and the transaction is not already done.
        if (((status == 1) || (status == 2))

                && !(dialogStatus == 3) && !currentTransaction.isUserAbort() && !isCurrentTransactionAnonymous()
                && !(currentTransaction.getTxStatus() == 3)) {


            boolean tanObligation = checkForTANObligation(transaction);

            if (tanObligation && !(transaction instanceof TanBusinessTransaction)) {
                throw new HbciException("Die Transaction ist nicht TAN-f\u00e4hig");
            }

            if (tanObligation) {
                // Mobile TAN is refused only when it is disallowed, the transaction is neither a
                // read nor a handy-to-handy transfer, and the user's method is a mobile TAN
                // method.
                if (!mayUseMobileTAN && !mobileTanAllowedTransaction() && benutzer.isMobileTanVerfahren()) {
                    throw new MobileTanNotAllowedException();
                }
                else {
                    TanBusinessTransaction tanTransaction = (TanBusinessTransaction) transaction;

                    // The order segment is built with number 3. segmentNr is set back to 2 because
                    // performTANTransaction decides the numbering itself.
                    String gv = transaction.createRequestSegment(3);

                    segmentNr = 2;

                    ret = performTANTransaction(tanTransaction.getTanInputHandler(), gv);

                    transaction.setContinuationFlag(ret.getAufsetzpunkt());

                    transaction.setRueckmeldungen(meldungen);
                    for (Segment segment : ret.getMessageList()) {
                        transaction.addResponseSegment(segment);
                    }

                    if ((status != 3) && !currentTransaction.isUserAbort()) {

                        transaction.executionDidFinish();
                    }
                    else {
                        transaction.executionDidFail();
                    }
                }
            }
            else {


                // A transaction that builds no request segment sends nothing. ret stays null and
                // the transaction is reported as failed.
                rueckMeldungsCodeSchwelle = transaction.getRueckmeldungscodeSchwelleTransaktion();
                segmentNr = 3;
                String geschaeftsvorfall = transaction.createRequestSegment(segmentNr);


                if (geschaeftsvorfall != null) {
                    ret = sendMessage(geschaeftsvorfall);
                    transaction.setContinuationFlag(ret.getAufsetzpunkt());
                }

                if (status != 3 && (ret != null) && !currentTransaction.isUserAbort()) {

                    for (Segment segment : ret.getMessageList()) {
                        transaction.addResponseSegment(segment);
                    }

                    transaction.setRueckmeldungen(meldungen);

                    transaction.executionDidFinish();
                }
                else {
                    transaction.setRueckmeldungen(meldungen);

                    transaction.executionDidFail();
                }
            }

        }
        else {

            // Skipped transactions fail unless they were already marked done. A user abort also
            // becomes an exception after the messages are handed over.
            transaction.setRueckmeldungen(meldungen);

            if (currentTransaction.getTxStatus() != 3) {
                transaction.executionDidFail();
            }

            if (currentTransaction.isUserAbort()) {
                addConnectorError(stringResourceProvider.getStringResource("abbruch") + "\n");
                throw new UserAbortException(stringResourceProvider.getStringResource("abbruch"));
            }
        }
    }

    /**
     * Runs the decoupled release. The shared handler reads the response codes and, if it should
     * wait, shows the release view, polls automatically and blocks until the dialog can continue.
     * After a connection loss the handler is not re-initialised, so its earlier state is kept. The
     * result holds the final state and the last polled message, which is null when nothing was
     * awaited or the wait was interrupted.
     */
    private DecoupledFlowResult processDecoupledState(List<Rueckmeldung1> rueckmeldungen,
                                                      DecoupledStateHandler.ViewMode viewMode)
                    throws HbciException, UserAbortException, HTTPError {

        HBCIMessage pollingResult = null;

        DecoupledStateHandler stateHandler = DecoupledStateHandlerImpl.INSTANCE;
        if ( ! connectionLoss ) {
            stateHandler.init(this);
        }

        Boolean noRealTimeTransfer = false;

        for (Rueckmeldung1 rueckmeldung : rueckmeldungen) {
            // Code 3967 in the response sets the noRealTimeTransfer flag passed to the view.
            if (rueckmeldung.rueckmeldungscode == NO_REAL_TIME_TRANSFER_AVAILABLE) {
                noRealTimeTransfer = true;
                break;
            }
        }

        if ( stateHandler.updateStateFromRueckmeldungen(rueckmeldungen)
                        && stateHandler.shouldWaitForRelease()) {
            HbciAccount account = currentTransaction.getAccount();
            String konto = account != null ? account.name : "";

            // Building the view arguments expects the user to have a chosen TAN medium. The
            // account name falls back to "" when the transaction has no account.
            DecoupledStateHandler.ViewArgs viewArgs = new DecoupledStateHandler.ViewArgs(viewMode,
                            benutzer.getAktuellesVerfahrenName(),
                            benutzer.getVerwendetesTanMedium().tanMediumText,
                            benutzer.bank.blz,
                            benutzer.bank.hbciPtParameters.rzId,
                            konto,
                            benutzer.bank.bankName,
                            noRealTimeTransfer,
                            getChallenge());

            stateHandler
                    .getShowViewCallback()
                    .invoke(viewArgs);

            stateHandler.requestStateUntilAutmaticRequestCountExceeded();

            try {
                pollingResult = stateHandler.awaitDialogContinuation();
            }
            catch (InterruptedException ignored) {
            }
            finally {
                // The challenge fields are cleared after every wait, whether it ended normally or
                // was interrupted.
                resetZsvParams();
            }
        }
        return new DecoupledFlowResult(stateHandler.getCurrentState(), pollingResult);
    }

    private boolean mobileTanAllowedTransaction() {
        return isReadTransaction() || (currentTransaction instanceof SEPAHandyZuHandyUeberweisungTransaction);
    }

    /**
     * True for any of the seven listed read-type transactions. Together with the handy-to-handy
     * transfer, these are the only transactions allowed mobile TAN when mayUseMobileTAN is false.
     */
    private boolean isReadTransaction() {
        return (currentTransaction instanceof KontoumsaetzeAnfordernZeitraumCamtTransaction) ||
                (currentTransaction instanceof UmsatzTransaction) ||
                (currentTransaction instanceof KontoinformationenTransaction) ||
                (currentTransaction instanceof SaldoTransaction) ||
                (currentTransaction instanceof NoGvTransaction) ||
                (currentTransaction instanceof NachtraeglicheTANFreigabeTransaction) ||
                (currentTransaction instanceof Click2CreditKontenErmittelnTransaction);
    }

    private boolean checkForTANObligation(BusinessTransaction transaction) {

        return new TanObligationCheck().checkForTANObligation(transaction);
    }


    /**
     * Counter of the segment last written. Each builder increments it before using it, and callers
     * set it before each message because HNSHA and HNHBS are numbered from it.
     */
    private int segmentNr;

    /**
     * Runs the TAN part of an order. One-step asks for the TAN first and sends the order with it.
     * Process 1 sends an HKTAN with the order hash, asks for the TAN and then sends the stored
     * order segment. Process 2 sends the order, whose envelope adds a process 4 HKTAN, and if SCA
     * is required asks for the TAN and sends a process 2 HKTAN. Decoupled successes add the polled
     * response instead. A user abort clears the challenge data and is rethrown.
     */
    public HBCIMessage performTANTransaction(TanInputHandler tanInstance, String gv) throws UserAbortException, HbciException, HTTPError {
        try {
            HBCIMessage hktanResponse;

            StringBuilder hktan = new StringBuilder(gv);

            segmentNr = 2;

            if ((benutzer.tanProzess1) || (benutzer.isEinschritt())) {
                if (benutzer.isEinschritt()) {
                    segmentNr = 3;
                    ConnectorParameter.zsvDialogEnde = true;

                    // For one-step the TAN is asked for before anything is sent in this method.
                    // Only challenge data already stored leads to a prompt.
                    startTanInputScreenOrDecoupled(tanInstance, null, DecoupledStateHandler.ViewMode.Default);
                    if (currentTransaction.isUserAbort()) {
                        throw new UserAbortException("Transaction abgebrochen w\u00e4hrend TAN eingabe");
                    }
                    hktanResponse = executeTANTransaction(hktan.toString(), tanInstance);
                }
                else {
                    hktanResponse = processHKTAN();
                    currentTransaction.setRueckmeldungen(meldungen);
                    neuerDialogaufbau = false;

                    ConnectorParameter.zsvDialogEnde = true;

                    if (status != 3 && !currentTransaction.isUserAbort()) {
                        TanFlowResult tfr = startTanInputScreenOrDecoupled(tanInstance, hktanResponse,
                                DecoupledStateHandler.ViewMode.Default);
                        if ( currentTransaction.isUserAbort() ) {
                            throw new UserAbortException( "Transaction abgebrochen w\u00e4hrend TAN eingabe" );
                        }
                        if ( tfr instanceof DecoupledFlowResult ) {
                            DecoupledFlowResult dfr = ( DecoupledFlowResult ) tfr;
                            if ( dfr.isSuccessful() ) {
                                hktanResponse.addHbciMessage( dfr.getLastMessage() );
                            }
                        } else {
                            // hkueb holds the order segment that getHashWert hashed for the
                            // process 1 HKTAN. Sending it now with the TAN in HNSHA completes the
                            // order.
                            hktanResponse.addHbciMessage( executeTANTransaction( hptTicket.hkueb.toString(), tanInstance) );
                        }
                    }
                }
            }
            else {
                segmentNr = 3;
                // HKEND stays off while the order waits for its TAN. processHKTAN switches it back
                // on for process 2.
                ConnectorParameter.zsvDialogEnde = false;
                hktanResponse = executeTANTransaction(hktan.toString(), tanInstance);
                currentTransaction.setRueckmeldungen(meldungen);
                neuerDialogaufbau = false;

                if ((status != 3) && (hktanResponse != null) && !currentTransaction.isUserAbort() && SCAResponseAnalyzer.isSCACheckRequired(hktanResponse.getMessageList())) {

                    TanFlowResult tfr = startTanInputScreenOrDecoupled(tanInstance, hktanResponse,
                            DecoupledStateHandler.ViewMode.Default);
                    if (currentTransaction.isUserAbort()) {
                        throw new UserAbortException("Transaction abgebrochen w\u00e4hrend TAN eingabe");
                    }
                    if ( tfr instanceof DecoupledFlowResult ) {
                        DecoupledFlowResult dfr = ( DecoupledFlowResult ) tfr;
                        if ( dfr.isSuccessful() ) {
                            hktanResponse.addHbciMessage( dfr.getLastMessage() );
                        }
                    } else {
                        segmentNr = 2;
                        hktanResponse.addHbciMessage(processHKTAN());
                    }
                }
            }

            return hktanResponse;
        }
        catch (UserAbortException e) {
            releaseResources();
            throw e;
        }
    }

    /**
     * Same send logic as executeUeberweisung, but a new dialog is opened through the SCA init when
     * HKTAN 6/7 is supported. segmentNr is left as the caller set it.
     */
    private HBCIMessage executeTANTransaction(String hktanSeg, TanInputHandler tanInstance) throws HbciException, HTTPError {

        HBCIMessage ret = null;

        if (hktanSeg == null) {
            return null;
        }

        dialogInitOK = false;
        try {

            rueckMeldungsCodeSchwelle = 3000;
            if (neuerDialogaufbau) {
                if (isHKTAN6Needed()) {
                    scaDialogInitialisierung(benutzer.getAktuellesVerfahren(), benutzer.getAktuellesVerfahrenName(), tanInstance, false);
                }
                else {
                    dialogInitialisierung(true, false);
                }
            }

            dialogInitOK = true;

            if ((status == 1 || status == 2) && !currentTransaction.isUserAbort()) {
                ret = sendMessage(hktanSeg);
            }
            else {
                if (currentTransaction.isUserAbort()) {
                    addConnectorError(stringResourceProvider.getStringResource("abbruch") + "\n");
                    status = 3;
                }
            }

            if (abbruchDialog) {
                status = 3;
            }

            return ret;
        }
        catch (HbciException e) {
            throw e;
        }
        catch (HTTPError e) {
            throw e;
        }
        catch (Exception e) {
            String fehlermeldung;
            fehlermeldung = ("Unerwarteter Fehler: " + e.getMessage());
            fehlermeldung += "\n" + getTanVerbrauchsInfos();
            addConnectorError(fehlermeldung);
            throw new HbciException(fehlermeldung);
        }
    }

    public void setMayUseMobileTAN(boolean allowMobileTAN) {
        this.mayUseMobileTAN = allowMobileTAN;
    }

    /**
     * Default of true, replaced by the constructor argument. It is passed to HBCIMessage.checkUpds
     * when HIUPD segments are processed.
     */
    private boolean updateOwnerAutomatically = true;

    public AuthenticationTicketHBCIPT getHptTicket() {
        return hptTicket;
    }

    /**
     * Null until a dialog initialisation has processed HIUPD segments.
     */
    public List<HIUPD> getAllUpdAccounts() {
        return allUpdAccounts;
    }

    public List<HIUPD> getFilteredUpdAccounts() {
        return filteredUpdAccounts;
    }

    private static final int ORDER_SEGMENT_NUMBER = 4;

    private static final int REQUEST_SEGMENT_NUMBER = 3;

    private static final String CHALLENGE_KLASSE_INLANDSZAHLUNGVERKEHR_EINZELAUFTRAG = "10";

    /**
     * Response code that makes the decoupled view show that no real-time transfer is available.
     */
    private static final int NO_REAL_TIME_TRANSFER_AVAILABLE = 3967;

    /**
     * Same value as the literal 3000 this class uses as the response threshold for dialog
     * initialisation.
     */
    public static final int SCHWELLE_INITIALISIERUNG = 3000;

    public static final int SCHWELLE_TRANSAKTION = 9000;

    /**
     * Copies of hash and challenge taken when a send fails. reset clears both and is called after
     * each completed dialog initialisation.
     */
    public static class ZSVCache {

        public byte[] zsvAuftragsHashwert;

        public String zsvChallenge;

        public void reset() {
            zsvChallenge = null;
            zsvAuftragsHashwert = null;
        }
    }

}
