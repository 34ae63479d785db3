/*
 * Builds an XKCCB request for one account, keeps only the expected reply segments, and turns them
 * into a Click2CreditParameters object. createRequestSegment fills the order from the fields of
 * hbciAccount and the alleKonten flag. addResponseSegment filters incoming segments into
 * responseSegments. processResponse then reads XICCB segments into the top-level fields and XICCBS
 * segments into a nested BankParameterData. The result goes first to the persistence handler and
 * then to the SuccessCallback with the current time, and the order is only needed when the account
 * allows the GV identifier CCB.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.Click2CreditPersistenceHandler;
import com.jaldavik.hbci.CommunicationStatusListener;
import com.jaldavik.hbci.StringResourceProvider;
import com.jaldavik.hbci.model.BankParameterData;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.Click2CreditParameters;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.groups.Kreditinstitutskennung1;
import hbci.parser.segments.XICCB;
import hbci.parser.segments.XICCBS;
import hbci.parser.segments.XKCCB;

import java.util.Arrays;
import java.util.List;

import app.strings.StringTable;

/**
 * Hole Parameter für Click2Credit.
 */
public class Click2CreditKontenErmittelnTransaction extends TanBusinessTransaction {

    public static final String GV_KENNUNG = "CCB";
    /**
     * Passed unchanged into the XKCCB order by createXkccbSegment.
     */
    private final boolean alleKonten;
    private final Click2CreditPersistenceHandler persistenceHandler;
    private final SuccessCallback successCallback;
    /**
     * Null until processResponse runs with at least one accepted segment; each such call creates a
     * new instance, so values from an earlier call are not kept.
     */
    private Click2CreditParameters click2CreditParameters;

    public Click2CreditKontenErmittelnTransaction(final Benutzer benutzer, final HbciAccount hbciAccount, final boolean alleKonten, final Click2CreditPersistenceHandler persistenceHandler, final SuccessCallback successCallback) {
        super(benutzer, hbciAccount, null);
        this.alleKonten = alleKonten;
        this.persistenceHandler = persistenceHandler;
        this.successCallback = successCallback;
    }


    @Override
    public String createRequestSegment(final int segmentNummer) {
        // Delegates to createXkccbSegment and returns the string form of the typed segment.
        return createXkccbSegment(segmentNummer).toString();
    }

    /**
     * XKCCB: Auftrag zum Abruf der Click2Credit-Parameter des Kontos.
     *
     * @param segmentNummer Nummer des Segments
     */
    public XKCCB createXkccbSegment(final int segmentNummer) {
        final XKCCB xkccb = new XKCCB();
        // All account identifiers (IBAN, BIC, account number, sub-account feature) are taken
        // straight from hbciAccount, with no checks on their values.
        final KontoverbindungInternational1 kontoverbindungInternational = new KontoverbindungInternational1();
        kontoverbindungInternational.iban = hbciAccount.iban;
        kontoverbindungInternational.bic = hbciAccount.bic;
        kontoverbindungInternational.kontoDepotnummer = hbciAccount.kontoNr;
        kontoverbindungInternational.unterkontomerkmal = hbciAccount.unterkontomerkmal;

        // The institution identifier pairs the account's blz with a fixed laenderkennzeichen value
        // rather than one read from the account.
        final Kreditinstitutskennung1 kreditinstitutskennung = new Kreditinstitutskennung1();
        kreditinstitutskennung.kreditinstitutscode = hbciAccount.blz;
        kreditinstitutskennung.laenderkennzeichen = "280";
        kontoverbindungInternational.kreditinstitutscode = kreditinstitutskennung;

        xkccb.setKontoverbindungInternational(kontoverbindungInternational);
        xkccb.segmentNummer = segmentNummer;
        xkccb.setAlleKonten(alleKonten);
        return xkccb;
    }

    @Override
    public void writeStatus() {
        // Each missing collaborator ends the method silently, so a run without a connector,
        // listener or string resources reports no status.
        if (executingConnector == null) return;
        final CommunicationStatusListener statusListener = executingConnector.getStatusListener();
        if (statusListener == null) return;
        final StringResourceProvider stringResources = executingConnector.getStringResourceProvider();
        if (stringResources == null) return;

        statusListener.statusChanged(stringResources.getStringResource("abholen.umsaetze"), getAccount());
    }

    @Override
    public void processResponse() {
        // With no accepted segments nothing is created, persisted or reported, and
        // click2CreditParameters keeps its previous value.
        if (responseSegments.isEmpty()) return;
        click2CreditParameters = new Click2CreditParameters();
        // Segments are read in arrival order; if several XICCB or XICCBS segments arrive, the last
        // one wins, because each parse call overwrites the same fields.
        for (Segment segment : responseSegments) {
            if (segment instanceof XICCB) {
                parseXiccb((XICCB) segment);
            }
            if (segment instanceof XICCBS) {
                parseXiccbs((XICCBS) segment);
            }
        }
        // Persisting comes before the callback, so an exception from the handler means onSuccess
        // is not called.
        persistenceHandler.persistClick2CreditParameters(click2CreditParameters);
        successCallback.onSuccess(click2CreditParameters, System.currentTimeMillis());
    }

    /**
     * Replaces any BankParameterData set earlier in the same response with a new one holding the
     * minimum signatures, maximum orders and security class.
     */
    private void parseXiccbs(XICCBS xiccbs) {
        final BankParameterData bpd = new BankParameterData();
        bpd.setAnzahlSignaturenMindestens(xiccbs.getAnzahlSignaturenMindestens());
        bpd.setMaximaleAnzahlAuftraege(xiccbs.getMaximaleAnzahlAuftraege());
        bpd.setSicherheitsklasse(xiccbs.getSicherheitsklasse());
        click2CreditParameters.setBankParameterData(bpd);
    }

    private void parseXiccb(XICCB xiccb) {
        click2CreditParameters.setDarlehensfaehigkeitKonto(xiccb.getDarlehensfaehigkeitKonto());
        click2CreditParameters.setMaximalerUmsatzbetrag(xiccb.getMaximalerUmsatzbetrag());
        click2CreditParameters.setMinimalerUmsatzbetrag(xiccb.getMinimalerUmsatzbetrag());
        click2CreditParameters.setMaximalesUmsatzalterTage(xiccb.getMaximalesUmsatzalterTage());
    }


    /**
     * Akzeptiert als Antwort nur die in responseSegmentTypes genannten Segmente.
     */
    @Override
    public void addResponseSegment(final Segment segment) {
        if (segment == null) return;
        // Segments whose identifier is not in responseSegmentTypes are dropped here, so
        // processResponse only ever sees the admitted kinds.
        if (responseSegmentTypes.contains(segment.segmentKennung)) responseSegments.addElement(segment);
    }

    /**
     * The accepted identifiers are one StringTable entry and XICCBS.KENNUNG; processResponse
     * parses XICCB and XICCBS instances out of whatever this list lets through.
     */
    private final List<String> responseSegmentTypes = Arrays.asList(StringTable.get(16111), XICCBS.KENNUNG);

    @Override
    public boolean isExecutionNecessary() {
        // The order is only sent when hbciAccount permits the GV identifier CCB.
        return hbciAccount.isGvAllowed(GV_KENNUNG);
    }

    @Override
    public String getGvKennung() {
        return GV_KENNUNG;
    }

    @Override
    public String getKennung() {
        return "XKCCB";
    }

    /**
     * Receives the parsed parameters together with a millisecond timestamp that processResponse
     * takes right after persisting.
     */
    public interface SuccessCallback {
        void onSuccess(Click2CreditParameters response, long timestampBpd);
    }
}
