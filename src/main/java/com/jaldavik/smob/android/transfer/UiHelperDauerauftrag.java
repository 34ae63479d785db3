/*
 * Derives standing-order scheduling rules from bank parameter strings and uses them to validate
 * first and last execution dates. The superclass constructor calls the init() override. It parses
 * the cycle entries and allowed execution days into the three vectors, then computes the earliest
 * and latest first execution dates into mMinVorlaufzeit and mMaxVorlaufzeit. Every check turns a
 * date into an execution-day code through getAusfuehrungstag, where -1 means not allowed. It then
 * compares these codes, month or week distances and the lead-time bounds. Subclasses supply the
 * raw parameter strings and lead-time day counts through the abstract read methods.
 */
package com.jaldavik.smob.android.transfer;

import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.mobile.android.base.lib.DateUtils.SimpleDate;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.model.CycleEntry;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TransferTypes.TimeUnit;

import java.util.Calendar;
import java.util.Vector;

import app.strings.StringTable;

/**
 * Basisklasse zur Bestimmung UI-relevanter Anpassungen für die Funktionalitäten
 * "Einzeldauerauftrag anlegen" und "Sammeldauerauftrag anlegen".
 * 
 * Diese durch Vererbung spezialisierte Logik für verschiedene Transaktionen
 * beinhaltet Geschäftslogik und unterscheidet keine UI-Elemente, d.h. wird
 * nicht in allen Szenarien komplett ausgenutzt (z.B. im Sammel-Dauerauftrag).
 */
abstract public class UiHelperDauerauftrag extends
        UiHelperTerminueberweisung implements IHelperDauerauftrag {

    /** Turnus innerhalb der Bankparameterdaten. */
    protected Vector<CycleEntry> mCycleEntries;

    /** Ausführungstag innerhalb der Bankparameterdaten - je Woche. */
    protected Vector<Integer> mAllowedDaysPerWeek;

    /** Ausführungstag innerhalb der Bankparameterdaten - je Monat. */
    protected Vector<Integer> mAllowedDaysPerMonth;

    /**
     * The cycle and allowed-day vectors belong to each helper instance. They are filled from the
     * superclass constructor through init(), before this constructor's body runs.
     */
    public UiHelperDauerauftrag(Konto account) {
        super(account);
    }

    /**
     * Liest Bankparameterdaten aus und speichert Informationen für kommende
     * Abfragen ab.
     */
    @Override
    protected void init() {
        // Cycles and allowed days must be parsed first, because setMinVorlaufzeit calls
        // getAusfuehrungstag. That call reads mCycleEntries and the allowed-day vectors, which
        // would otherwise still be null.
        this.setCycleEntries();
        this.setAllowedDays();
        // This override replaces the superclass init completely, so the superclass's private
        // setters do not run here. Both lead times come from the private setters below.
        this.setMinVorlaufzeit();
        this.setMaxVorlaufzeit();
    }

    /**
     * Computes the earliest first execution date: the bank day minDays ahead, pushed further until
     * that day is an allowed execution day for the unit of the first cycle entry.
     */
    private void setMinVorlaufzeit() {
        int minDays = this.readMinVorlaufzeitFromBpd();
        if (minDays < 1) {
            // Vorlaufzeit darf nicht kleiner-gleich 0 sein
            minDays = 1;
        }
        SimpleDate minDate = DateUtils.getNextBanktagSimpleDate(minDays);
        // Without cycle entries no unit is known, so the plain lead-time date is kept. The first
        // element is weekly whenever the week string produced any entry, since setCycleEntries
        // adds weekly entries before monthly ones.
        if (mCycleEntries != null && !mCycleEntries.isEmpty()) {
            /**
             * Zeitraum zwischen Minimal-Vorlaufzeit und aktuellem Datum erhöhen,
             * damit zu diesem Zeitraum mögliche Ausführungstage enthalten sind.
             */
            while (this.getAusfuehrungstag(minDate,
                    mCycleEntries.firstElement().timeunit) == -1) {
                // Each pass asks DateUtils for the bank day one further ahead. Example: with a
                // weekly unit and allowed days {1, 3}, a lead-time date on a Tuesday makes minDays
                // grow until the returned day is a Wednesday or Monday. The loop ends only once
                // such a day is reached.
                ++minDays;
                minDate =
                        DateUtils.getNextBanktagSimpleDate(minDays);
            }
        }
        mMinVorlaufzeit = minDate;
    }

    @Override
    public SimpleDate getMinVorlaufzeitFromBpd() {
        return mMinVorlaufzeit;
    }

    private void setMaxVorlaufzeit() {
        int maxDays = this.readMaxVorlaufzeitFromBpd();
        if (maxDays < 1) {
            // if maxDays is smaller or equal than 0
            // set it to 1 because then the prev. working day is max. allowed
            // date
            maxDays = 1;
        }
        // The result is the bound that validateExecutionDate and validateExecDateImportedData
        // compare today against with isLessOrEqual.
        mMaxVorlaufzeit = DateUtils.getPrevBanktagSimpleDate(maxDays);
    }

    @Override
    public SimpleDate getMaxVorlaufzeitFromBpd() {
        return mMaxVorlaufzeit;
    }

    /** Wird in dieser Basisklasse verwendet, um den Turnus zu berechnen. */
    protected abstract String readTurnusInWochenFromBpd();

    /** Wird in dieser Basisklasse verwendet, um den Turnus zu berechnen. */
    protected abstract String readTurnusInMonatenFromBpd();

    /**
     * Splits the week and month cycle strings into two-character chunks and adds them to
     * mCycleEntries, weekly entries first. A null string adds nothing. A string of odd length is
     * skipped as a whole. Example: week string "0102" yields WEEKLY 1 and WEEKLY 2.
     */
    private void setCycleEntries() {
        String cycleInWeeks = this.readTurnusInWochenFromBpd();
        String cycleInMonths = this.readTurnusInMonatenFromBpd();
        mCycleEntries = new Vector<CycleEntry>();
        // A chunk equal to this string-table entry stands for a fixed set of cycles instead of a
        // number.
        String allAllowedCycles = StringTable.get(6974);
        int cycleEntriesPerLetterSize = 2;
        if (cycleInWeeks != null) {
            if (cycleInWeeks.length() % cycleEntriesPerLetterSize == 0) {
                for (int i = 0; i < cycleInWeeks.length(); i +=
                        cycleEntriesPerLetterSize) {
                    if (cycleInWeeks.length() >= cycleEntriesPerLetterSize
                            &&
                            allAllowedCycles.equals(cycleInWeeks.substring(i, i
                                    + cycleEntriesPerLetterSize))) {
                        // A matching chunk adds weekly cycles 1 to 4 and skips the numeric parse.
                        // Entries already added from explicit chunks stay, so the Vector can hold
                        // duplicates.
                        mCycleEntries.add(new CycleEntry(
                                TimeUnit.WEEKLY, 1));
                        mCycleEntries.add(new CycleEntry(
                                TimeUnit.WEEKLY, 2));
                        mCycleEntries.add(new CycleEntry(
                                TimeUnit.WEEKLY, 3));
                        mCycleEntries.add(new CycleEntry(
                                TimeUnit.WEEKLY, 4));
                        continue;
                    }
                    // Any other chunk is parsed as a number. Integer.parseInt throws
                    // NumberFormatException on non-digits, and that exception propagates out of
                    // init and the constructor.
                    mCycleEntries.add(new CycleEntry(
                            TimeUnit.WEEKLY, Integer.parseInt(cycleInWeeks
                                    .substring(i, i
                                            + cycleEntriesPerLetterSize))));
                }
            }
        }
        if (cycleInMonths != null) {
            if (cycleInMonths.length() % cycleEntriesPerLetterSize == 0) {
                for (int i = 0; i < cycleInMonths.length(); i +=
                        cycleEntriesPerLetterSize) {
                    if (cycleInMonths.length() >= cycleEntriesPerLetterSize
                            &&
                            allAllowedCycles.equals(cycleInMonths.substring(i, i
                                    + cycleEntriesPerLetterSize))) {
                        // The monthly counterpart of the matching chunk adds cycles 1, 2, 3, 4, 6
                        // and 12.
                        mCycleEntries.add(new CycleEntry(
                                TimeUnit.MONTHLY, 1));
                        mCycleEntries.add(new CycleEntry(
                                TimeUnit.MONTHLY, 2));
                        mCycleEntries.add(new CycleEntry(
                                TimeUnit.MONTHLY, 3));
                        mCycleEntries.add(new CycleEntry(
                                TimeUnit.MONTHLY, 4));
                        mCycleEntries.add(new CycleEntry(
                                TimeUnit.MONTHLY, 6));
                        mCycleEntries.add(new CycleEntry(
                                TimeUnit.MONTHLY, 12));
                        continue;
                    }
                    // Monthly chunks are parsed the same way as weekly ones, so "0106" yields
                    // MONTHLY 1 and MONTHLY 6.
                    mCycleEntries.add(new CycleEntry(
                            TimeUnit.MONTHLY, Integer.parseInt(cycleInMonths
                                    .substring(i, i
                                            + cycleEntriesPerLetterSize))));
                }
            }
        }
    }

    /** Wird in dieser Basisklasse verwendet, um die erlaubten Ausführungstage zu ermitteln. */
    protected abstract String readAusfuehrungstageProWocheFromBpd();

    /** Wird in dieser Basisklasse verwendet, um die erlaubten Ausführungstage zu ermitteln. */
    protected abstract String readAusfuehrungstageProMonatFromBpd();

    /**
     * Parses allowed execution days. The week string holds one digit per weekday, numbered 1 for
     * Monday to 7 for Sunday as in getAusfuehrungstag. The month string holds two digits per
     * day-of-month code. A null string leaves its vector empty, so every lookup for that unit
     * returns -1.
     */
    private void setAllowedDays() {
        String allowedDaysPerWeek = this.readAusfuehrungstageProWocheFromBpd();
        String allowedDaysPerMonth = this.readAusfuehrungstageProMonatFromBpd();
        mAllowedDaysPerWeek = new Vector<Integer>();
        mAllowedDaysPerMonth = new Vector<Integer>();
        int allowedDaysPerLetterSize = 2;
        if (allowedDaysPerWeek != null) {
            for (int i = 0; i < allowedDaysPerWeek.length(); i += 1) {
                mAllowedDaysPerWeek.add(Integer
                        .parseInt(allowedDaysPerWeek.substring(i, i + 1)));
            }
            // A lone 0 means every weekday is allowed. The days 1 to 7 are appended and the 0
            // stays, where it never matches a computed weekday.
            if (mAllowedDaysPerWeek.size() == 1
                    && mAllowedDaysPerWeek.contains(0)) {
                for (int i = 1; i <= 7; i++) {
                    mAllowedDaysPerWeek.add(i);
                }
            }
        }
        if (allowedDaysPerMonth != null) {
            // The month string is read in pairs. With an odd length, the last substring runs past
            // the end and throws StringIndexOutOfBoundsException.
            for (int i = 0; i < allowedDaysPerMonth.length(); i +=
                    allowedDaysPerLetterSize) {
                mAllowedDaysPerMonth
                        .add(Integer.parseInt(allowedDaysPerMonth.substring(i, i
                                + allowedDaysPerLetterSize)));
            }
            // A lone "00" expands to days 1 to 30 plus codes 97 to 99. Day 31 is not added, but
            // the last day of any month is matched first as 99.
            if (mAllowedDaysPerMonth.size() == 1
                    && mAllowedDaysPerMonth.contains(0)) {
                for (int i = 1; i <= 30; i++) {
                    mAllowedDaysPerMonth.add(i);
                }
                for (int i = 97; i <= 99; i++) {
                    mAllowedDaysPerMonth.add(i);
                }
            }
        }
    }

    @Override
    public Vector<CycleEntry> getCycleFromBpd() {
        return mCycleEntries;
    }

    /**
     * Liefert das Datum der nächsten Ausführung nach dem übergebenen Datum
     * gemäß Turnus.
     */
    @Override
    public SimpleDate getNextLastExecDay(SimpleDate firstExec,
            CycleEntry cycleEntry) {
        SimpleDate returnDate = DateUtils.copyDate(firstExec);
        if (cycleEntry.timeunit == TimeUnit.WEEKLY) {
            returnDate.addWeeks(cycleEntry.cycle);
        } else {
            // Month rollover example: month 10 with cycle 3 gives 13, which is above
            // Calendar.DECEMBER (11). The month becomes 13 % 12 = 1 and the year advances by one.
            if ((returnDate.month + cycleEntry.cycle) > (Calendar.DECEMBER)) {

                returnDate.month =
                        (returnDate.month + cycleEntry.cycle) % 12;
                returnDate.year++;
            } else {
                returnDate.month += cycleEntry.cycle;
            }
            // The day is set to 1 before getCalendar is called. It is then replaced by the day
            // that getDayOfMonthForStandingOrder derives for the target month from firstExec's
            // execution-day code, such as 99 for the last day.
            returnDate.day = 1;
            returnDate.day = DateUtils.getDayOfMonthForStandingOrder(
                    this.getAusfuehrungstag(firstExec,
                            cycleEntry.timeunit), returnDate.getCalendar());
        }
        return returnDate;
    }

    /**
     * Prüft erstes bzw. letztes Ausführungsdatum und liefert die Ressourcen-ID
     * der Fehlermeldung oder -1.
     */
    @Override
    public int validateExecutionDate(SimpleDate today, SimpleDate date,
            CycleEntry cycleEntry) {

        // -1 means valid. Each later check runs only while no error is set, so the first failing
        // check picks the message.
        int errorResID = -1;
        SimpleDate dateToCheck = DateUtils.copyDate(date);
        // Without a date, today is treated as the first execution date. It must lie between the
        // two lead-time bounds, and then, through dateToCheck, it must be an allowed execution
        // day.
        if (date == null) {
            if (!today.isGreaterOrEqual(mMinVorlaufzeit)) {
                errorResID = R.string.tueb_fehler_vormindat;
            }
            if (errorResID < 0) {
                if (!today.isLessOrEqual(mMaxVorlaufzeit)) {
                    errorResID = R.string.tueb_fehler_nachmaxdat;
                }
            }
            dateToCheck = DateUtils.copyDate(today);
        }

        if (errorResID < 0) {
            if (this.getAusfuehrungstag(dateToCheck, cycleEntry.timeunit) == -1) {
                errorResID = R.string.hkdae_err_notAllowed;
            }
        }

        // An explicit date must not lie before today. It must also share today's execution-day
        // code and lie a whole number of cycles away from it.
        if (date != null) {
            if (errorResID < 0) {
                if (date.getCalendar().getTime()
                        .before(today.getCalendar().getTime())) {
                    errorResID = R.string.tueb_fehler_vergangenheit;
                }
            }
            if (errorResID < 0) {
                if (!this.isAusfuehrungsdatumDifferenzErlaubt(today, date,
                        cycleEntry)) {
                    errorResID = R.string.hkdae_err_notSameDay;
                }
            }
        }
        return errorResID;
    }

    abstract protected boolean isLastExecDateEditable();

    @Override
    public SimpleDate calculateValidLastExecDay(SimpleDate today,
            SimpleDate currentDate) {
        // Moves today forward by the month count that DateUtils.getDifferenceInMonths reports
        // between today and currentDate, keeping today's day. Calendar.add clamps that day when
        // the target month is shorter: day 31 plus one month into a 30-day month gives day 30.
        Calendar calendar = DateUtils.copyDate(today).getCalendar();
        calendar.add(Calendar.MONTH,
                DateUtils.getDifferenceInMonths(today, currentDate));
        return new SimpleDate(calendar);
    }

    @Override
    public CycleValidationState validateCycle(SimpleDate today,
            SimpleDate currentDate, CycleEntry cycleEntry) {
        boolean invalid = false;
        SimpleDate firstExecution = DateUtils.copyDate(today);
        // The outcome depends only on whether today yields an allowed execution-day code for the
        // cycle's unit.
        if (this.getAusfuehrungstag(firstExecution, cycleEntry.timeunit) == -1) {
            invalid = true;
        }
        if (invalid) {
            return CycleValidationState.ERROR_FIRST_DATE;
        }
        return CycleValidationState.OKAY;
    }

    @Override
    public boolean validateExecDateImportedData(SimpleDate today,
            SimpleDate lastExecutionDate, CycleEntry cycleEntry) {
        // These are the same bound and allowed-day checks that validateExecutionDate applies to
        // today when its date is null, but here they return a boolean. A null today skips them.
        if (today != null) {
            if (!today.isGreaterOrEqual(mMinVorlaufzeit)) {
                return false;
            }
            if (!today.isLessOrEqual(mMaxVorlaufzeit)) {
                return false;
            }
            if (this.getAusfuehrungstag(today, cycleEntry.timeunit) == -1) {
                return false;
            }
        }
        // The last date must be strictly after today and a whole number of cycles away with the
        // same execution-day code, and it must itself be an allowed day.
        if (lastExecutionDate != null) {
            if (lastExecutionDate.isLessOrEqual(today)) {
                return false;
            }
            if (!this.isAusfuehrungsdatumDifferenzErlaubt(today,
                    lastExecutionDate, cycleEntry)) {
                return false;
            }
            if (this.getAusfuehrungstag(lastExecutionDate, cycleEntry.timeunit) == -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when both dates have the same allowed execution-day code and their distance in
     * months or weeks is a multiple of the cycle. If either date is null, the check passes.
     */
    private boolean isAusfuehrungsdatumDifferenzErlaubt(
            SimpleDate firstExecutionDate, SimpleDate lastExecutionDate,
            CycleEntry cycleEntry) {
        if (firstExecutionDate != null && lastExecutionDate != null) {
            int firstExec =
                    this.getAusfuehrungstag(firstExecutionDate,
                            cycleEntry.timeunit);
            int lastExecution =
                    this.getAusfuehrungstag(lastExecutionDate,
                            cycleEntry.timeunit);
            long difference;
            // The month distance ignores the day. First in month 10 of year Y and last in month 1
            // of year Y+1 gives (Y+1)*12+1 - (Y*12+10) = 3, which passes cycle 1 or 3 and fails
            // cycle 2. The weekly branch rounds the millisecond difference to whole days, so a 23-
            // or 25-hour day still counts as one day. It then divides by 7 without rounding, so 15
            // days gives 2 weeks.
            if (cycleEntry.timeunit == TimeUnit.MONTHLY) {
                difference =
                        lastExecutionDate.getCalendar().get(Calendar.YEAR) * 12
                                + lastExecutionDate.getCalendar().get(
                                        Calendar.MONTH)
                                - (firstExecutionDate.getCalendar().get(
                                        Calendar.YEAR) *
                                12 +
                        firstExecutionDate.getCalendar().get(Calendar.MONTH));
            } else {
                // Differenz in Wochen
                difference =
                        Math.round((lastExecutionDate.getDateInMiliseconds()
                                - firstExecutionDate.getDateInMiliseconds())
                                / 1000.0 / 60L / 60L / 24L) / 7L;
            }

            if (firstExec == -1) {
                return false;
            }
            // Matching codes allow different day numbers. For example, both dates on their month's
            // last day give 99 even if one month has 30 days and the other 31.
            if (firstExec != lastExecution) {
                return false;
            }
            if (difference % cycleEntry.cycle != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Liefert üblichen Ausführungstag aufgrund von Systemdatum. Es werden die
     * Daten verwendet welche innerhalb der Bankparameterdaten definiert wurden.<br>
     * <br>
     * Fallspezifische im Detail: MONTHLY: <br>
     * - per letzter Tag des Monats 99<br>
     * - per letzter Tag des Monats 31<br>
     * - per letzter Tag des Monats 30<br>
     * - per vorletzter Tag des Monats 98<br>
     * - per vorvorletzter Tag des Monats 97<br>
     * - sonst: der Tag des übergebenen Datums<br>
     * WEEKLY: <br>
     * - der Wochentag des übergebenen Datums (1 = Montag bis 7 = Sonntag)<br>
     * Ist der Tag nicht erlaubt, wird -1 geliefert.
     */
    public int getAusfuehrungstag(SimpleDate date, TimeUnit timeUnit) {
        // A null date is reported like a disallowed day.
        if (date == null) {
            return -1;
        }
        return this.getAusfuehrungstag(date.getCalendar(), timeUnit);
    }

    public int getAusfuehrungstag(Calendar calendar, TimeUnit timeUnit) {
        if (calendar == null || timeUnit == null || timeUnit == TimeUnit.NONE) {
            return -1;
        }
        if (timeUnit == TimeUnit.WEEKLY) {
            // Calendar numbers the days from Sunday 1 through Saturday 7. This maps Monday to 1
            // through Saturday to 6, and Sunday to 7.
            int weekday =
                    calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY ?
                            calendar.get(Calendar.DAY_OF_WEEK) - 1 : 7;
            if (mAllowedDaysPerWeek.contains(Integer.valueOf(weekday))) {
                return weekday;
            }
            return -1;
        } else {
            // Every unit other than WEEKLY and NONE is treated by month day. The end-of-month
            // codes are tried before the plain day, in the order 99, 31, 30. So in a 28-day month
            // the 28th returns 30 when 30 is allowed but 99 and 31 are not.
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            if (dayOfMonth == calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                    &&
                    mAllowedDaysPerMonth.contains(99)) {
                // letzter Tag des Monats
                return 99;
            }
            if (dayOfMonth == calendar.getActualMaximum(Calendar.DAY_OF_MONTH) &&
                    mAllowedDaysPerMonth.contains(31)) {
                return 31;
            }

            if (dayOfMonth == calendar.getActualMaximum(Calendar.DAY_OF_MONTH) &&
                    mAllowedDaysPerMonth.contains(30)) {
                return 30;
            }

            // Codes 98 and 97 count back from the actual month length. In a 30-day month, day 29
            // gives 98 and day 28 gives 97, but only if those codes are allowed; otherwise the
            // plain day number is tried.
            if (dayOfMonth == calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1
                    &&
                    mAllowedDaysPerMonth.contains(98)) {
                return 98; // vorletzter Tag des Monats
            }

            if (dayOfMonth == calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 2
                    &&
                    mAllowedDaysPerMonth.contains(97)) {
                return 97; // vorvorletzter Tag des Monats
            }

            if (mAllowedDaysPerMonth.contains(dayOfMonth)) {
                return dayOfMonth;
            }
            return -1;
        }
    }

    /**
     * Prüft, ob Wochentage als Ausführungstage für Daueraufträge gesetzt
     * wurden.
     * 
     * @return boolean
     */
    public boolean isWeeklyCycleAllowedFromBpds() {
        // Returns true as soon as one WEEKLY entry exists. A null or empty list gives false, which
        // is also the case before init has filled mCycleEntries.
        if (mCycleEntries != null && !mCycleEntries.isEmpty()) {
            for (CycleEntry cycleEntry : mCycleEntries) {
                if (cycleEntry.timeunit == TimeUnit.WEEKLY) {
                    return true;
                }
            }
        }
        return false;
    }
}
