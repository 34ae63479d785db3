/*
 * Collects Bauspar turnovers handed in one at a time through write and groups them by transaction
 * type until processFinished stores them in one batch. write converts each BausparTurnover into a
 * BausparUmsatz with a signed amount in the account's currency, then appends it to the vector for
 * its type. getCountTurnovers and getTurnovers read those vectors in between. processFinished
 * merges types 1, 2 and 3, sorts them with the newest booking date first, hands them with the
 * account to DataManager and clears the map, so the same instance can collect another batch
 * afterwards.
 */
package com.jaldavik.smob.android.communication;

import com.jaldavik.hbci.MultiTypeTurnoverWriter;
import com.jaldavik.hbci.model.BausparTurnover;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Turnover;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.lib.MessageUtils;
import com.jaldavik.smob.android.model.BausparUmsatz;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.Umsatz;
import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.groups.Betrag1;
import hbci.parser.groups.UmsatzBausparkonto;
import hbci.parser.types.HbciDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import app.strings.StringTable;

public class BausparkontoTurnoverwriter implements MultiTypeTurnoverWriter {
    // <editor-fold defaultstate="collapsed" desc="Properties">
    public static final String TAG = LogUtils.getLogTag(BausparkontoTurnoverwriter.class);
    /**
     * Keyed by transaction type. write creates each vector on the first turnover of that type, and
     * the vector keeps entries in arrival order.
     */
    private final Map<Integer, Vector<BausparUmsatz>> turnovers = new HashMap<Integer, Vector<BausparUmsatz>>();
    private final Konto konto;

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Constructor">

    public BausparkontoTurnoverwriter(Konto konto) {
        this.konto = konto;
    }

    // </editor-fold>

    @Override
    public int getCountTurnovers(int transactionType) {
        final Vector<BausparUmsatz> umsaetze = turnovers.get(transactionType);
        // A type that was never written, or one emptied by processFinished, counts as 0.
        return (umsaetze == null) ? 0 : umsaetze.size();
    }

    @Override
    public Turnover[] getTurnovers(int transactionType) {
        final Vector<BausparUmsatz> umsaetze = turnovers.get(transactionType);
        // Unlike the count, an unknown type yields null rather than an empty array, so callers
        // must check for null.
        return (umsaetze == null) ? null : umsaetze.toArray(new Turnover[0]);
    }

    @Override
    public void init(HbciAccount account) {

    }

    @Override
    public void processFinished(HbciAccount account) {
        ArrayList<Umsatz> umsaetze = new ArrayList<Umsatz>();
        // Only types 1, 2 and 3 are merged. Vectors under any other key are discarded by the clear
        // below without being stored.
        if (turnovers.get(1) != null) {
            umsaetze.addAll(turnovers.get(1));
        }
        if (turnovers.get(2) != null) {
            umsaetze.addAll(turnovers.get(2));
        }
        if (turnovers.get(3) != null) {
            umsaetze.addAll(turnovers.get(3));
        }

        Calendar earliestBookingDate = Calendar.getInstance();
        for (Umsatz umsatz : umsaetze) {
            Calendar cal = HbciDate.calendarFromFormattedString(((BausparUmsatz) umsatz)
                    .getBuchungsDatum());
            if (cal != null && cal.before(earliestBookingDate)) {
                earliestBookingDate = cal;
            }
        }

        // Orders the newest booking date first, because the negated compareTo puts a later date
        // before an earlier one. Entries with no date, or whose date string does not parse, sort
        // before all dated entries and tie with each other.
        class BausparComparator implements Comparator<Umsatz> {
            @Override
            public int compare(Umsatz umsatz1, Umsatz umsatz2) {
                if (umsatz1.getBuchungsDatum() == null && umsatz2.getBuchungsDatum() == null) {
                    return 0;
                }
                if (umsatz1.getBuchungsDatum() == null) {
                    return -1;
                }
                if (umsatz2.getBuchungsDatum() == null) {
                    return 1;
                }
                final Calendar cal1 = HbciDate.calendarFromFormattedString(umsatz1.getBuchungsDatum());
                final Calendar cal2 = HbciDate.calendarFromFormattedString(umsatz2.getBuchungsDatum());
                if (cal1 == null && cal2 == null) {
                    return 0;
                }
                if (cal1 == null) {
                    return -1;
                }
                if (cal2 == null) {
                    return 1;
                }
                return (cal1.compareTo(cal2) * -1);
            }
        }
        Collections.sort(umsaetze, new BausparComparator());

        // The sorted list goes to the data layer together with the account given to the
        // constructor.
        DataManager.getInstance().addBausparUmsaetze(umsaetze, konto);

        // After clearing, every count is 0 and getTurnovers returns null for all types until write
        // is called again.
        this.turnovers.clear();
    }

    @Override
    public void write(Turnover turnUmsatz, int transactionType) {
        // Turnovers of any other kind are ignored and never reach the map.
        if (!(turnUmsatz instanceof BausparTurnover)) {
            return;
        }
        BausparTurnover umsatz = (BausparTurnover) turnUmsatz;
        Vector<BausparUmsatz> umsaetze = turnovers.get(transactionType);
        if (umsaetze == null) {
            umsaetze = new Vector<BausparUmsatz>();
            turnovers.put(transactionType, umsaetze);
        }

        Betrag1 betrag1 = new Betrag1();
        BDecimal bd = BDecimal.ZERO;
        StringBuilder bdStr = new StringBuilder();
        String sollHabenKennzeichen =
                ((BausparTurnover) umsatz).getUmsatz().sollHabenKennzeichen;
        // The amount string gets a leading minus when the sollHabenKennzeichen value equals a
        // string-table entry, compared ignoring case. For example, an amount of 12.50 with that
        // flag becomes -12.50 before it is parsed into BDecimal.
        boolean sollKennzeichen = StringTable.get(9810).equalsIgnoreCase(sollHabenKennzeichen);
        bdStr.append(sollKennzeichen ? "-" : "");
        bdStr.append(((BausparTurnover) umsatz).getUmsatz().betragDerBuchung);
        bd = new BDecimal(bdStr.toString());
        betrag1.wert = bd;

        final UmsatzBausparkonto umsatzzeile = ((BausparTurnover) umsatz).getUmsatz();
        if (umsatzzeile != null) {
            // The Betrag1 built above carries the signed value into MessageUtils, which converts
            // it to the long amount that BausparUmsatz stores.
            final long betrag = MessageUtils.formatBetrag1WithoutCurrencyToLong
                    (betrag1);
            // A missing booking date or value date is stored as an empty string, not as null.
            final String buchungsDatum =
                    (umsatzzeile.buchungsdatum == null) ? "" : umsatzzeile.buchungsdatum.toString();
            final String valuta =
                    (umsatzzeile.wertstellungsdatum != null) ?
                            umsatzzeile.wertstellungsdatum.toString() :
                            "";
            final String text = umsatzzeile.buchungstext;
            final BausparUmsatz bausparUmsatz = new BausparUmsatz(transactionType, betrag, buchungsDatum, valuta, text);
            // The currency always comes from the account, never from the turnover line.
            bausparUmsatz.setAmountCurrency(konto.getCurrency());
            umsaetze.add(bausparUmsatz);
        }
    }
}
