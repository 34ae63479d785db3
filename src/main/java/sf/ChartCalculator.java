package sf;

import android.content.Context;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.nbfutilities.utils.CurrencyUtils;
import com.jaldavik.smob.android.data.DefaultUmsatzDbAdapter;
import com.jaldavik.smob.android.model.Umsatz;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Works out the charting screen's data from the accounts' booked turnovers: the twelve months up to
 * the current one, day by day. The balance of the latest balance date is the accounts' balance sum;
 * the days before it take off what was booked after them, the days after it add their turnovers.
 */
public class ChartCalculator {

    /** Told which account is being read. */
    public interface ProgressListener {
        void onProgress(String message);
    }

    private final Context context;

    public ChartCalculator(Context context) {
        this.context = context;
    }

    /** The first day of the month eleven months before the month of the day before {@code to}. */
    public static Calendar getPeriodStart(Calendar to) {
        Calendar start = (Calendar) to.clone();
        start.add(Calendar.DAY_OF_YEAR, -1);
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.add(Calendar.MONTH, -11);
        return CalendarUtils.normalize(start);
    }

    /**
     * @param to          the day after the last day shown (its start)
     * @param balance     the accounts' balance sum on {@code balanceDate}
     * @param balanceDate the day that balance holds for
     */
    public ChartData calculate(Calendar to, BigDecimal balance, Calendar balanceDate, AccountList accounts,
            ProgressListener listener) {
        Calendar start = getPeriodStart(to);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, 12);
        int days = dayIndex(start, end);
        int today = dayIndex(start, to) - 1;
        ChartData data = new ChartData(days);

        SimpleDateFormat key = new SimpleDateFormat("yyyy-MM", Locale.GERMANY);
        SimpleDateFormat label = new SimpleDateFormat("MMM", Locale.GERMANY);
        SimpleDateFormat name = new SimpleDateFormat("MMMM yyyy", Locale.GERMANY);
        Calendar day = (Calendar) start.clone();
        for (int i = 0, month = -1, first = 0; i < days; i++, day.add(Calendar.DAY_OF_YEAR, 1)) {
            if (day.get(Calendar.DAY_OF_MONTH) == 1) {
                month++;
                first = i;
                data.groupSizes[month] = day.getActualMaximum(Calendar.DAY_OF_MONTH);
                data.monthLabels[month] = label.format(day.getTime());
                data.monthNames[month] = name.format(day.getTime());
            }
            data.categories[i] = key.format(day.getTime());
            data.barOffsets[i] = month + (i - first) / (float) data.groupSizes[month];
        }

        float[] net = new float[days];
        for (Account account : accounts) {
            if (account == null) {
                continue;
            }
            if (listener != null) {
                listener.onProgress(account.getName());
            }
            for (Umsatz turnover : turnovers(account, start)) {
                if (turnover.getBookingDate() == null || turnover.getAmountValue() == null) {
                    continue;
                }
                Calendar booked = CalendarUtils.normalize(Calendar.getInstance());
                booked.setTimeInMillis(turnover.getBookingDate());
                int i = dayIndex(start, CalendarUtils.normalize(booked));
                if (i < 0 || i >= days) {
                    continue;
                }
                float amount = CurrencyUtils.longToBigDecimal(turnover.getAmountValue(),
                        turnover.getAmountCurrency()).floatValue();
                if (amount >= 0) {
                    data.incomes[i] += amount;
                } else {
                    data.expenses[i] -= amount;
                }
                net[i] += amount;
            }
        }

        int last = Math.max(0, Math.min(today, days - 1));
        int anchor = balanceDate == null ? last
                : Math.max(0, Math.min(last, dayIndex(start, CalendarUtils.normalize((Calendar) balanceDate.clone()))));
        data.balances[anchor] = balance == null ? 0.0f : balance.floatValue();
        for (int i = anchor - 1; i >= 0; i--) {
            data.balances[i] = data.balances[i + 1] - net[i + 1];
        }
        for (int i = anchor + 1; i <= last; i++) {
            data.balances[i] = data.balances[i - 1] + net[i];
        }

        data.minValue = Float.MAX_VALUE;
        data.maxValue = -Float.MAX_VALUE;
        for (int i = 0; i < days; i++) {
            int month = (int) data.barOffsets[i];
            data.groupIncome[month] += data.incomes[i];
            data.groupExpense[month] += data.expenses[i];
            data.incomeSeries[month] = Math.max(data.incomeSeries[month], data.incomes[i]);
            data.expenseSeries[month] = Math.max(data.expenseSeries[month], data.expenses[i]);
            data.totalSeries[month] = Math.max(data.incomeSeries[month], data.expenseSeries[month]);
            if (i <= last) {
                boolean firstOfMonth = i == 0 || (int) data.barOffsets[i - 1] != month;
                data.upperBalances[month] = firstOfMonth ? data.balances[i] : Math.max(data.upperBalances[month], data.balances[i]);
                data.lowerBalances[month] = firstOfMonth ? data.balances[i] : Math.min(data.lowerBalances[month], data.balances[i]);
                data.minValue = Math.min(data.minValue, data.balances[i]);
                data.maxValue = Math.max(data.maxValue, data.balances[i]);
            }
        }
        return data;
    }

    /** The account's turnovers booked since the start; none when the store can't read them. */
    private static List<Umsatz> turnovers(Account account, Calendar since) {
        DefaultUmsatzDbAdapter store = com.jaldavik.smob.android.data.DataManager.getInstance().getUmsatzDbAdapter();
        if (store == null) {
            return java.util.Collections.emptyList();
        }
        try {
            List<Umsatz> turnovers = store.loadUmsaetze(account.getKonto(), since);
            return turnovers == null ? java.util.Collections.<Umsatz>emptyList() : turnovers;
        } catch (SFSQLiteException e) {
            return java.util.Collections.emptyList();
        }
    }

    /** Whole days from one day's start to another's. */
    private static int dayIndex(Calendar from, Calendar to) {
        long offsetFrom = from.getTimeInMillis() + from.get(Calendar.ZONE_OFFSET) + from.get(Calendar.DST_OFFSET);
        long offsetTo = to.getTimeInMillis() + to.get(Calendar.ZONE_OFFSET) + to.get(Calendar.DST_OFFSET);
        return (int) Math.floor((offsetTo - offsetFrom) / 86400000.0);
    }
}
