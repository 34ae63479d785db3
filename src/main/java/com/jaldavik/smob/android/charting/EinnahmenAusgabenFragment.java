package com.jaldavik.smob.android.charting;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.rentavan.charts.AxisStyle;
import com.rentavan.charts.ColumnSeries;
import com.rentavan.charts.ColumnSeriesStyle;
import com.rentavan.charts.Data;
import com.rentavan.charts.DataAdapter;
import com.rentavan.charts.DateFrequency;
import com.rentavan.charts.DateRange;
import com.rentavan.charts.DateTimeAxis;
import com.rentavan.charts.NumberAxis;
import com.rentavan.charts.Series;
import com.rentavan.charts.SeriesAnimation;
import com.rentavan.charts.SeriesStyle;
import com.rentavan.charts.ShinobiChart;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import unnamed.AccountRegistry;
import com.jaldavik.smob.android.R;

/**
 * a shinobi charts fragment showing sum of income (Einnahmen) and expenses
 * (Ausgaben) grouped by month
 * 
 * Assumes we have more data than can be seen in one screen so there is default
 * range set that will be visible
 */
public class EinnahmenAusgabenFragment
	extends
		BaseChartingFragment
		implements
			ShinobiChart.OnSeriesSelectionListener {

	private ColumnSeries incomeSeries;
	private ColumnSeries expenseSeries;

	private DateTimeAxis dateAxis;
	private NumberAxis valueAxis;

	private int selectedPoint = -1;
	private Series<?> selectedSeries;

	public static EinnahmenAusgabenFragment newInstance(final Context context) {
		return (EinnahmenAusgabenFragment)Fragment.instantiate(context, EinnahmenAusgabenFragment.class.getName(), new Bundle());
	}

	/**
	 * setup the charts axes, styles and series
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		chart.setOnSeriesSelectionListener(this);

		{
			// the x axis
			dateAxis = new DateTimeAxis();
			dateAxis.enableGesturePanning(true);
			dateAxis.enableGestureZooming(true);
			dateAxis.enableMomentumPanning(true);
			dateAxis.enableMomentumZooming(true);

			// Month labels always use German names, whatever the device language is.
			dateAxis.setLabelFormat(new SimpleDateFormat("MMM yy", Locale.GERMANY));
			
			AxisStyle xAxisStyle = dateAxis.getStyle();
			xAxisStyle.getGridlineStyle().setGridlinesShown(false);
			xAxisStyle.getGridStripeStyle().setGridStripesShown(false);
			{
				// space between columns in the series
				xAxisStyle.setInterSeriesPadding(0.1f);
				// space between series sets
				xAxisStyle.setInterSeriesSetPadding(0.5f);
			}

			// set the default visible dates, set to show 12 month

			Date endDate = new GregorianCalendar().getTime();
			Date startDate = new Date(endDate.getTime());
			Calendar cal = Calendar.getInstance();
			cal.setTime(startDate);
			// Seconds and milliseconds keep the current values. Example: on the 15th of a month,
			// the range starts on the 1st of the same month a year earlier at 00:00, so about 12.5
			// months are visible.
			cal.set(cal.get(Calendar.YEAR) - 1, cal.get(Calendar.MONTH), 1, 0, 0);
			startDate = cal.getTime();
			final DateRange initialRange = new DateRange(startDate, endDate);
			dateAxis.setDefaultRange(initialRange);

			final DateFrequency freq = new DateFrequency();
			freq.setDenomination(DateFrequency.Denomination.MONTHS);
			freq.setQuantity(1);
			dateAxis.setMajorTickFrequency(freq);

			chart.addXAxis(dateAxis);
		}

		{
			//the y axis, a number axis
			valueAxis = new NumberAxis();
			
			// Grouping separators come from the default locale, and the euro sign is appended as
			// literal text.
			valueAxis.setLabelFormat(new DecimalFormat("###,###,###,### €"));
			
			valueAxis.getStyle().getGridlineStyle().setGridlinesShown(true);
			
			chart.addYAxis(valueAxis);
		}

		{
			// EINNAHMEN (green)
			incomeSeries = new ColumnSeries();
			// always show the animation, data will change during the updates
			incomeSeries.enableAnimation(true);
			
			// Columns grow from zero, so income and expense bars share one baseline.
			incomeSeries.setBaseline(0);
			final SeriesAnimation animation = SeriesAnimation.createGrowVerticalAnimation();
			animation.setDuration(0.5f);
			incomeSeries.setEntryAnimation(animation);
			
			final ColumnSeriesStyle style = (ColumnSeriesStyle)incomeSeries.getStyle();
			
			final SeriesStyle.FillStyle fillStyle = SeriesStyle.FillStyle.GRADIENT;
			
			style.setAreaColorGradient(getResources().getColor(R.color.charting_green_1));
			style.setAreaColor(getResources().getColor(R.color.charting_green_2));
			style.setFillStyle(fillStyle);
			style.setLineShown(false);

			final Series.SelectionMode mode = Series.SelectionMode.POINT_SINGLE;
			incomeSeries.setSelectionMode(mode);
			chart.addSeries(incomeSeries);
		}

		{
			// AUSGABEN (red)
			expenseSeries = new ColumnSeries();
			// always show the animation, data will change during the updates
			expenseSeries.enableAnimation(true);
			expenseSeries.setBaseline(0);
			final SeriesAnimation animation = SeriesAnimation.createGrowVerticalAnimation();
			animation.setDuration(0.5f);
			expenseSeries.setEntryAnimation(animation);

			final ColumnSeriesStyle style = (ColumnSeriesStyle)expenseSeries.getStyle();
			
			final SeriesStyle.FillStyle fillStyle = SeriesStyle.FillStyle.GRADIENT;
			style.setAreaColorGradient(getResources().getColor(R.color.charting_red_1));
			style.setAreaColor(getResources().getColor(R.color.charting_red_2));

			style.setFillStyle(fillStyle);
			style.setLineShown(false);
			
			final Series.SelectionMode mode = Series.SelectionMode.POINT_SINGLE;
			expenseSeries.setSelectionMode(mode);

			chart.addSeries(expenseSeries);
		}
	}

	/**
	 * called by android
	 */
	@Override
	public void onHiddenChanged(final boolean hidden) {
		super.onHiddenChanged(hidden);
		// Data is reloaded every time the fragment becomes visible, so accountIds must already be
		// loaded.
		if (!hidden) {
			refreshSeries();
		}
	}

	/**
	 * Loads income and expense data; the first entry of each adapter holds the
	 * maximum value and is used for the vertical padding only
	 */
	public final void refreshSeries() {

		final DataAdapter<Date, Double> incomeAdapter = AccountRegistry.ChartData.createAdapter(accountIds, true);
		final DataAdapter<Date, Double> expenseAdapter = AccountRegistry.ChartData.createAdapter(accountIds, false);

		//limit the vertical axis range to something nice
		final Double incomeMaxVal = incomeAdapter.get(0).getY();
		incomeAdapter.remove(0);
		double incomeRangePadding = computePadding(incomeMaxVal);

		final Double expenseMaxVal = expenseAdapter.get(0).getY();
		expenseAdapter.remove(0);

		double expenseRangePadding = computePadding(expenseMaxVal);
		// The larger padding wins, so both series fit. Example: maxima 1000 and 2500 give paddings
		// 400 and 1000, so 1000 is used.
		final double rangePadding = (expenseRangePadding > incomeRangePadding) ? expenseRangePadding : incomeRangePadding;
		valueAxis.setRangePaddingHigh(rangePadding);
		// No low padding, so the axis starts right at the zero baseline.
		valueAxis.setRangePaddingLow(0.0);

		incomeSeries.setDataAdapter(incomeAdapter);
		expenseSeries.setDataAdapter(expenseAdapter);

		chart.redrawChart();
	}

	/**
	 * calculate y padding
	 * 
	 * @param incomeMaxVal
	 */
	private static double computePadding(final Double incomeMaxVal) {
		// Padding is 40% of the maximum's magnitude, so a negative maximum still gives positive
		// padding. Example: -500 gives 200. A null value fails when unboxed.
		return Math.abs(incomeMaxVal * 0.4);
	}

	// -------------------------------------------------------------------------
	// selection event handlers
	// -------------------------------------------------------------------------
	//ignore

	@Override
	public void onSeriesSelectionStateChanged(final Series<?> series) {
	}

	@Override
	public void onPointSelectionStateChanged(final Series<?> series, final int pointIndex) {
		// The last selected point is remembered with its series; a further event for that same
		// point is its deselection and clears it, so it can be selected again.
		if (selectedPoint != pointIndex || selectedSeries != series) {
			// The index refers to the adapter after its leading maximum entry was removed.
			final Data<?, ?> selectedData = series.getDataAdapter().get(pointIndex);
			final Date date = (Date)selectedData.getX();
			final SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy", Locale.GERMAN);

			final String dateStr = sdf.format(date);
			final String selectedValue = series == incomeSeries ? this.getString(R.string.charting_toast_einnahmen, dateStr, selectedData.getY())
					: this.getString(R.string.charting_toast_ausgaben, dateStr, selectedData.getY());
			Toast.makeText(this.getActivity(), selectedValue, Toast.LENGTH_LONG).show();
			selectedPoint = pointIndex;
			selectedSeries = series;
		} else {
			selectedPoint = -1;
		}
	}

	// -------------------------------------------------------------------------
}
