/*
 * Converts parsed turnover objects into the app's own turnover models and stores them for one
 * account in a single batch. saveTurnover receives each turnover: it maps UmsatzzeileObject lines
 * to GiroUmsatz and KKTurnover entries to KKUmsatz, picks a currency, tags each entry with the
 * origin and collects it in memory. processFinished then passes the collected list, the start date
 * and the account to DataManager, and adjusts the inherited turnover count by the result.
 */
package com.jaldavik.smob.android.communication;

import com.jaldavik.hbci.TurnoverWriter;
import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.KKTurnover;
import com.jaldavik.hbci.model.Turnover;
import com.jaldavik.mobile.android.base.lib.StringFormatUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.lib.MessageUtils;
import com.jaldavik.smob.android.model.GiroUmsatz;
import com.jaldavik.smob.android.model.KKUmsatz;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.Umsatz;
import com.jaldavik.smob.hbci.swift.UmsatzzeileObject;

import java.util.ArrayList;
import java.util.Calendar;

import app.strings.StringTable;

public class DatabaseTurnoverWriter extends TurnoverWriter {
    // <editor-fold defaultstate="collapsed" desc="Constants">
    public static final String TAG = LogUtils
            .getLogTag(DatabaseTurnoverWriter.class);
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Properties">
    private final ArrayList<Umsatz> umsaetze = new ArrayList<Umsatz>();
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Constructor">
    private final Calendar vonDatum;
    private final Konto konto;
    /**
     * Stays UNKNOWN when the two-argument constructor is used. Its text is written into every
     * stored turnover, and the CAMT value also selects which purpose text is used.
     */
    private Umsatz.ORIGIN origin = Umsatz.ORIGIN.UNKNOWN;

    public DatabaseTurnoverWriter(final Konto konto, final Calendar vonDatum) {
        super();
        this.konto = konto;
        this.vonDatum = vonDatum;
    }

    public DatabaseTurnoverWriter(final Konto konto, final Calendar vonDatum, Umsatz.ORIGIN
            origin) {
        super();
        this.konto = konto;
        this.vonDatum = vonDatum;
        this.origin = origin;
    }

    // </editor-fold>

    @Override
    protected void saveTurnover(Turnover turnoverObject) {
        // A turnover that is neither an UmsatzzeileObject nor a KKTurnover is dropped here without
        // being stored.
        if (turnoverObject instanceof UmsatzzeileObject) {
            UmsatzzeileObject umsatzzeile = (UmsatzzeileObject) turnoverObject;
            // The purpose lines are copied into an array by index, and each element is cast to
            // String.
            String[] verwendungszweck = new String[umsatzzeile.getVerwendungszweck().size()];
            for (int i = 0; i < umsatzzeile.getVerwendungszweck().size(); i++) {
                verwendungszweck[i] = (String) umsatzzeile.getVerwendungszweck().get(i);
            }
            // An empty purpose list becomes one empty string, so stringArrayToString always
            // receives at least one element.
            if (verwendungszweck.length == 0) {
                verwendungszweck = new String[]{""};
            }
            String subpurpose;
            // For CAMT input the purpose comes from the single verwendungszweckCamt field, and the
            // line array built above goes unused. For every other origin the lines are joined by
            // StringFormatUtils.
            if (Umsatz.ORIGIN.CAMT == origin) {
                subpurpose = umsatzzeile.verwendungszweckCamt;
            } else {
                subpurpose = StringFormatUtils.stringArrayToString(verwendungszweck);
            }
            // The main amount is converted to a long, while the three secondary amounts are passed
            // as formatted strings without a currency. A missing booking date or value date
            // becomes an empty string, and the fourth argument is always empty.
            final GiroUmsatz newUmsatz = new GiroUmsatz(umsatzzeile.nameAuftraggeberEmpfaenger, umsatzzeile.kontonummer, umsatzzeile.blz,
                    "", MessageUtils.formatBetrag1WithoutCurrencyToLong(umsatzzeile.betrag),
                    subpurpose,
                    umsatzzeile.buchungsDatum == null ? "" : umsatzzeile.buchungsDatum.toString(),
                    umsatzzeile.valuta == null ? "" : umsatzzeile.valuta.toString(),
                    umsatzzeile.isVorgemerkt(),
                    umsatzzeile.getBuchungsText(), umsatzzeile.getBuchungsSchluessel(),
                    umsatzzeile.umsatzart,
                    umsatzzeile.purposeCode,
                    umsatzzeile.nameServiceRZ,
                    umsatzzeile.abweichenderZahlungsempfaenger, umsatzzeile.abweichenderZahlungspflichtiger,
                    umsatzzeile.glaeubigerId,
                    umsatzzeile.mandatsreferenz,
                    umsatzzeile.endToEndReferenz,
                    umsatzzeile.kundenReferenz,
                    MessageUtils.formatBetrag1WithoutCurrency(umsatzzeile.lastschriftUsprungsbetrag),
                    MessageUtils.formatBetrag1WithoutCurrency(umsatzzeile.entgeltFremd),
                    MessageUtils.formatBetrag1WithoutCurrency(umsatzzeile.entgeltEigen)
            );
            newUmsatz.setSwiftCode(umsatzzeile.swiftTransactionCode);
            newUmsatz.setTextKeySuffix(umsatzzeile.textschluesselErgaenzung);
            newUmsatz.setRemitter(umsatzzeile.remitter);
            newUmsatz.setRemitterAccountNumber(umsatzzeile.remitterAccountNumber);
            newUmsatz.setRemitterBankCode(umsatzzeile.remitterBankcode);
            newUmsatz.setPayee(umsatzzeile.payee);
            newUmsatz.setPayeeAccountNumber(umsatzzeile.payeeAccountNumber);
            newUmsatz.setPayeeBankCode(umsatzzeile.payeeBankcode);
            newUmsatz.setCamtBankReference(umsatzzeile.camtBankReference);
            newUmsatz.setCamtTxId(umsatzzeile.camtTxId);
            newUmsatz.setChequeNumber(umsatzzeile.chequeNumber);
            newUmsatz.setCamtAddInformation(umsatzzeile.camtAddInformation);
            newUmsatz.setOrigin(origin.toString());
            newUmsatz.setPrimanota(umsatzzeile.primanota);
            newUmsatz.setInstrID(umsatzzeile.instrId);
            newUmsatz.setReturnInformation(umsatzzeile.returnInformation);
            // Currency precedence is: the turnover's own non-empty currency first, then the
            // account currency when the account has one, and otherwise a fixed default from the
            // string table.
            if (umsatzzeile.betrag != null && umsatzzeile.betrag.waehrung != null && !umsatzzeile
                    .betrag.waehrung.isEmpty()) {
                newUmsatz.setAmountCurrency(umsatzzeile.betrag.waehrung);
            } else if (konto.hasKontoWaehrung()) {
                newUmsatz.setAmountCurrency(konto.getCurrency());
            } else {
                newUmsatz.setAmountCurrency(StringTable.get(1753));
            }
            // Inserting at index 0 keeps the list in reverse order of arrival. For example,
            // turnovers A, B and C are held as C, B, A.
            umsaetze.add(0, newUmsatz);
        } else if (turnoverObject instanceof KKTurnover) {
            KKTurnover umsatzzeile = (KKTurnover) turnoverObject;
            final KKUmsatz newUmsatz = new KKUmsatz(umsatzzeile);
            // Same precedence as for giro turnovers.
            if (umsatzzeile.getUmsatz() != null && umsatzzeile.getUmsatz().buchungsBetrag != null &&
                    umsatzzeile.getUmsatz().buchungsBetrag.betrag != null &&
                    umsatzzeile.getUmsatz().buchungsBetrag.betrag.waehrung != null &&
                    !umsatzzeile.getUmsatz().buchungsBetrag.betrag.waehrung.isEmpty()) {
                newUmsatz.setAmountCurrency(umsatzzeile.getUmsatz().buchungsBetrag.betrag.waehrung);
            } else if (konto.hasKontoWaehrung()) {
                newUmsatz.setAmountCurrency(konto.getCurrency());
            } else {
                newUmsatz.setAmountCurrency(StringTable.get(1753));
            }
            newUmsatz.setOrigin(origin.toString());
            umsaetze.add(0, newUmsatz);
        }
    }

    @Override
    public Turnover[] getTurnovers() {
        // Nothing is kept for reading back here, so this always returns an empty array.
        return new Turnover[0];
    }

    @Override
    public void init(final HbciAccount account) {
    }

    @Override
    public void processFinished(final HbciAccount account) {
        // DataManager.addUmsaetze receives the start date, the whole collected list and the
        // account. Its return value is subtracted from the inherited countTurnovers.
        countTurnovers -= DataManager.getInstance().addUmsaetze(vonDatum, umsaetze, konto);
    }

    @Override
    public void setCurrentTransaction(BusinessTransaction tx) {
        // do nothing
    }

}
