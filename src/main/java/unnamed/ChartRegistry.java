package unnamed;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.nbfutilities.utils.CurrencyUtils;
import com.jaldavik.smob.android.categorization.CategoryManager;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.DefaultUmsatzDbAdapter;
import com.jaldavik.smob.android.model.Umsatz;
import com.rentavan.charts.DataAdapter;
import com.rentavan.charts.DataPoint;
import com.rentavan.charts.SimpleDataAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import sf.Account;
import sf.AccountList;
import sf.CalendarUtils;
import sf.ChartCalculator;
import sf.ChartData;
import sf.DataStore;

/**
 * The newer charting screen's values for the chosen accounts, worked out from their balances and
 * stored turnovers as the older chart screen does ({@link ChartCalculator}: the twelve months up
 * to today): the daily balances, the monthly incomes and expenses, the categories and the spending
 * booked on them. Each adapter starts with the values the chart's axis padding is taken from.
 */
public final class ChartRegistry {

	ChartRegistry() {
	}

	/** The days of the period, up to today: first the highest and the lowest balance, then each day's balance. */
	public DataAdapter<Date, Double> getBalanceAdapter(final List<Long> accountIds) {
		final Calendar to = tomorrow();
		final float[] balances = calculate(accountIds, to).balances();
		final List<DataPoint<Date, Double>> points = new ArrayList<>();
		double max = -Double.MAX_VALUE;
		double min = Double.MAX_VALUE;
		final Calendar day = ChartCalculator.getPeriodStart(to);
		for (int i = 0; i < balances.length && day.before(to); i++, day.add(Calendar.DAY_OF_YEAR, 1)) {
			points.add(new DataPoint<>(day.getTime(), (double) balances[i]));
			max = Math.max(max, balances[i]);
			min = Math.min(min, balances[i]);
		}
		final DataAdapter<Date, Double> adapter = new SimpleDataAdapter<>();
		final Date first = points.get(0).getX();
		adapter.add(new DataPoint<>(first, max));
		adapter.add(new DataPoint<>(first, min));
		for (DataPoint<Date, Double> point : points) {
			adapter.add(point);
		}
		return adapter;
	}

	/** The twelve months: first the highest month's sum, then each month's incomes (or expenses, as positive sums). */
	DataAdapter<Date, Double> getMonthlyAdapter(final List<Long> accountIds, final boolean income) {
		final Calendar to = tomorrow();
		final ChartData data = calculate(accountIds, to);
		final float[] sums = income ? data.groupIncome() : data.groupExpense();
		final DataAdapter<Date, Double> adapter = new SimpleDataAdapter<>();
		final Calendar month = ChartCalculator.getPeriodStart(to);
		double max = 0;
		for (float sum : sums) {
			max = Math.max(max, sum);
		}
		adapter.add(new DataPoint<>(month.getTime(), max));
		for (float sum : sums) {
			adapter.add(new DataPoint<>(month.getTime(), (double) sum));
			month.add(Calendar.MONTH, 1);
		}
		return adapter;
	}

	/** The categories under that one (0: the top-level ones, the default category left out); none before the category tree is loaded. */
	public ArrayList<Category> getChildren(final long parentId) {
		final ArrayList<Category> children = new ArrayList<>();
		final CategoryManager manager = CategoryManager.getInstance();
		if (manager.findCategoryById(0) == null) {
			return children;
		}
		List<com.jaldavik.smob.android.categorization.Category> source = Collections.emptyList();
		try {
			if (parentId == 0) {
				source = manager.getCategories();
			} else {
				final com.jaldavik.smob.android.categorization.Category parent = manager.findCategoryById(parentId);
				if (parent != null) {
					source = parent.getChildren();
				}
			}
		} catch (sf.DataException e) {
			Log2.warn("ChartRegistry", "categories not readable");
		}
		for (com.jaldavik.smob.android.categorization.Category category : source) {
			if (category.getId() != 0) {
				children.add(Category.of(category));
			}
		}
		return children;
	}

	/** What the accounts spent on those categories from one day to another (their turnovers' amounts, negated). */
	public Double calculateSum(final List<Long> accountIds, final List<Long> categoryIds, final DateTypes.CalendarDate from,
			final DateTypes.CalendarDate till) {
		final DefaultUmsatzDbAdapter store = DataManager.getInstance().getUmsatzDbAdapter();
		double sum = 0;
		if (store == null) {
			return sum;
		}
		final Calendar end = CalendarUtils.normalize(till.getCalendar());
		end.add(Calendar.DAY_OF_YEAR, 1);
		for (Account account : accounts(accountIds)) {
			final List<Umsatz> turnovers;
			try {
				turnovers = store.loadUmsaetze(account.getKonto(), CalendarUtils.normalize(from.getCalendar()));
			} catch (SFSQLiteException e) {
				Log2.warn("ChartRegistry", "turnovers not readable");
				continue;
			}
			for (Umsatz turnover : turnovers == null ? Collections.<Umsatz>emptyList() : turnovers) {
				if (turnover.getBookingDate() != null && turnover.getAmountValue() != null
						&& turnover.getBookingDate() < end.getTimeInMillis()
						&& categoryIds.contains(turnover.getCategoryId())) {
					sum -= CurrencyUtils.longToBigDecimal(turnover.getAmountValue(), turnover.getAmountCurrency()).doubleValue();
				}
			}
		}
		return sum;
	}

	private static Calendar tomorrow() {
		final Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_YEAR, 1);
		return CalendarUtils.normalize(tomorrow);
	}

	private static AccountList accounts(final List<Long> accountIds) {
		final AccountList accounts = new AccountList();
		for (Account account : DataStore.getInstance().accounts) {
			if (accountIds.contains(account.getId())) {
				accounts.add(account);
			}
		}
		return accounts;
	}

	/** The accounts' balance sum on their latest balance date, carried over the period. */
	private static ChartData calculate(final List<Long> accountIds, final Calendar to) {
		final AccountList accounts = accounts(accountIds);
		BigDecimal balance = BigDecimal.ZERO;
		Calendar latest = null;
		for (Account account : accounts) {
			balance = balance.add(account.getBalance());
			final Calendar date = account.getBalanceDate();
			if (date != null && (latest == null || date.after(latest))) {
				latest = date;
			}
		}
		return new ChartCalculator(SFApplication.getContext()).calculate(to, balance, latest, accounts, null);
	}
}
