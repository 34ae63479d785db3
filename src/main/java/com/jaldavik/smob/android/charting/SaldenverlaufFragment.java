/*
 * Plots the account balance over time as a line chart with a monthly date axis and a euro value
 * axis, shaded green above zero and red below. onCreate builds the axes, series and styles once
 * and adds them to the chart. Each time the fragment becomes visible, refreshData loads a new
 * adapter from the account registry, sets the value-axis padding from its first two points and
 * redraws. Tapping a point shows a toast with its date and amount; tapping the same point again
 * only clears the stored index.
 */
package com.jaldavik.smob.android.charting;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.rentavan.charts.Data;
import com.rentavan.charts.DataAdapter;
import com.rentavan.charts.DateFrequency;
import com.rentavan.charts.DateRange;
import com.rentavan.charts.DateTimeAxis;
import com.rentavan.charts.LineSeries;
import com.rentavan.charts.LineSeriesStyle;
import com.rentavan.charts.NumberAxis;
import com.rentavan.charts.PointStyle;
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

import com.jaldavik.smob.android.R;
import unnamed.AccountRegistry;

public class SaldenverlaufFragment extends BaseChartingFragment implements
                                    ShinobiChart.OnSeriesSelectionListener {

    private DateTimeAxis xAxis;
    private NumberAxis yAxis;
    private LineSeries balanceSeries;

    /**
     * Index of the point whose toast was last shown, or -1; it tells a new selection from the
     * deselecting event for the same point.
     */
    private int selectedIndex = -1;

    public static SaldenverlaufFragment newInstance(Context context) {
        // The fragment is created with a new, empty argument bundle through Fragment.instantiate.
        return (SaldenverlaufFragment) Fragment.instantiate(context,
                SaldenverlaufFragment.class.getName(), new Bundle());
    }

    /*
     * (non-Javadoc)
     * @see com.jaldavik.smob.android.charting.BaseChartingFragment#onCreate(
     * android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // listen for selection events
        this.chart.setOnSeriesSelectionListener(this);

        // The date axis can be panned and zoomed by gesture with momentum; its labels show the
        // abbreviated German month name and a two-digit year.
        this.xAxis = new DateTimeAxis();
        xAxis.enableGesturePanning(true);
        xAxis.enableGestureZooming(true);
        xAxis.enableMomentumPanning(true);
        xAxis.enableMomentumZooming(true);
        xAxis.setLabelFormat(new SimpleDateFormat("MMM yy", Locale.GERMANY));
        xAxis.getStyle().getGridlineStyle().setGridlinesShown(false);
        xAxis.getStyle().getGridStripeStyle().setGridStripesShown(true);

        // default view
        Date now = new GregorianCalendar().getTime();
        // endDate is a copy of the current time and serves only to set up the calendar below.
        Date endDate = new Date(now.getTime());

        // beginning of default view
        Calendar cal = Calendar.getInstance();
        cal.setTime(endDate);
        // The start of the default view is the first day of the same month one year earlier. Hour
        // and minute become 0, while seconds and milliseconds keep the current time's values.
        int startYear = cal.get(Calendar.YEAR) - 1;
        int startMonth = cal.get(Calendar.MONTH);
        cal.set(startYear, startMonth, 1, 0, 0);

        Date startDate = cal.getTime();
        this.xAxis.setDefaultRange(new DateRange(startDate, now));

        // One major tick per calendar month on the date axis.
        DateFrequency dateFreq = new DateFrequency();
        dateFreq.setDenomination(DateFrequency.Denomination.MONTHS);
        dateFreq.setQuantity(1);
        xAxis.setMajorTickFrequency(dateFreq);

        this.chart.addXAxis(this.xAxis);

        // Add the y axis with euro amounts
        this.yAxis = new NumberAxis();
        // Whole euro amounts with grouping and no decimals.
        this.yAxis.setLabelFormat(new DecimalFormat("###,###,###,### \u20ac"));
        yAxis.getStyle().getGridlineStyle().setGridlinesShown(true);
        this.chart.addYAxis(this.yAxis);

        this.balanceSeries = new LineSeries();

        // set y value at which the balance becomes negative
        this.balanceSeries.setBaseline(0);

        // allow animation so can see the transition between empty and full
        // chart
        this.balanceSeries.enableAnimation(true);

        // The television entry animation lasts 0.5 in the library's duration units.
        SeriesAnimation tvAnimation = SeriesAnimation.createTelevisionAnimation();
        tvAnimation.setDuration(0.5f);
        this.balanceSeries.setEntryAnimation(tvAnimation);

        // set the style for the line series
        LineSeriesStyle balanceStyle = ((LineSeriesStyle) this.balanceSeries.getStyle());

        // enable fill
        SeriesStyle.FillStyle fillStyle = SeriesStyle.FillStyle.GRADIENT;
        // The gradient fill uses the green resource colors above the zero baseline and the red
        // ones below it.
        balanceStyle.setAreaColorGradient(getResources().getColor(R.color.charting_green_1));
        balanceStyle.setAreaColorGradientBelowBaseline(getResources().getColor(R.color.charting_red_1));
        balanceStyle.setFillStyle(fillStyle);

        // set desired border positive
        balanceStyle.setAreaLineColor(getResources().getColor(R.color.charting_green_3));

        // set area color above baseline
        balanceStyle.setAreaColor(getResources().getColor(R.color.charting_green_2));

        // set line width
        balanceStyle.setAreaLineWidth(3.0f);

        // set desired border negative & fill
        balanceStyle.setAreaLineColorBelowBaseline(getResources().getColor(R.color.charting_red_3));
        balanceStyle.setAreaColorBelowBaseline(getResources().getColor(R.color.charting_red_2));

        // set the style on each point
        PointStyle currentPointStyle = new PointStyle();
        // Point markers use inner radius 0 and radius 4; the selected marker below uses radius 5
        // so it stands out.
        currentPointStyle.setInnerRadius(0f);
        currentPointStyle.setRadius(4f);
        currentPointStyle.setPointsShown(true);
        currentPointStyle.setColor(getResources().getColor(R.color.charting_green_3));
        currentPointStyle.setColorBelowBaseline(getResources().getColor(R.color.charting_red_3));
        balanceStyle.setPointStyle(currentPointStyle);

        // set the style of the selected point
        PointStyle selectedPointStyle = new PointStyle();
        selectedPointStyle.setPointsShown(true);
        selectedPointStyle.setInnerRadius(0f);
        selectedPointStyle.setRadius(5f);
        selectedPointStyle.setColor(getResources().getColor(R.color.charting_green_3));
        selectedPointStyle.setColorBelowBaseline(getResources().getColor(R.color.charting_red_3));
        balanceStyle.setSelectedPointStyle(selectedPointStyle);

        // enable selection of points
        Series.SelectionMode selectionMode = Series.SelectionMode.POINT_SINGLE;
        // Single selection on both the chart and the series means one point at a time is selected.
        this.chart.setSeriesSelectionSingle(true);
        this.balanceSeries.setSelectionMode(selectionMode);
        this.chart.addSeries(this.balanceSeries);
    }

    @Override
    public void onHiddenChanged(boolean viewHidden) {
        super.onHiddenChanged(viewHidden);

        if (!viewHidden) {
            this.refreshData();
        }
    }

    public final void refreshData() {

        // The registry adapter must hold at least two leading points, whose y values only give the
        // padding. Each padding is 40% of an absolute value, and the larger is applied to both
        // ends: first y −5000 gives 2000, second y 3000 gives 1200, so high and low padding are
        // both 2000.
        DataAdapter<Date, Double> adapter = AccountRegistry.registry.getBalanceAdapter(this.accountIds);
        // the first two elements only give the values for the y axis range
        // padding and are removed before the data is shown
        Double saldenFebSep = (Double) adapter.get(0).getY();
        adapter.remove(0);
        Double saldenMaxAug = (Double) adapter.get(0).getY();
        adapter.remove(0);
        double maxSaldo = Math.abs(0.4 * saldenFebSep);
        double minSaldo = Math.abs(0.4 * saldenMaxAug);

        if (maxSaldo > minSaldo) {
            this.yAxis.setRangePaddingHigh(maxSaldo);
            this.yAxis.setRangePaddingLow(maxSaldo);
        } else {
            this.yAxis.setRangePaddingHigh(minSaldo);
            this.yAxis.setRangePaddingLow(minSaldo);
        }

        // The adapter, with the two padding points removed, becomes the plotted data.
        this.balanceSeries.setDataAdapter(adapter);
        // Resetting the index makes the first tap on the new data count as a selection.
        this.selectedIndex = -1;
        this.chart.redrawChart();
    }

    @Override
    public void onSeriesSelectionStateChanged(Series<?> series) {

    }

    @Override
    public void onPointSelectionStateChanged(Series<?> series, int pointIndex) {

        // A further event for the selected point is its deselection and clears it, so it can be
        // selected again.
        if (selectedIndex != pointIndex) {

            // The point's x value is a Date and its y value is passed unformatted as an argument
            // to the toast's string resource.
            Data<?, ?> data = series.getDataAdapter().get(pointIndex);
            Date date = (Date) data.getX();
            Object amount = data.getY();
            Locale loc = Locale.GERMAN;
            // Day without padding, full German month name and four-digit year.
            SimpleDateFormat dateFormat = new SimpleDateFormat("d. MMMM yyyy", loc);
            String strDate = dateFormat.format(date);

            String toastText = getString(R.string.charting_toast_saldo,
                                         strDate,
                                         amount);
            Toast.makeText(getActivity(), toastText, Toast.LENGTH_LONG).show();

            selectedIndex = pointIndex;
        } else {
            // A second event for the same point only clears the index, so the next tap shows the
            // toast again.
            selectedIndex = -1;
        }
    }
}
