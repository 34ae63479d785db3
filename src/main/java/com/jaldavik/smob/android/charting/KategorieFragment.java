/*
 * Shows spending per category as a two-ring pie chart. The inner ring has one slice per top-level
 * category; tapping a slice adds an outer ring with that category and its subcategories.
 * CategoryData reads the category tree from the account registry when it is created. On each
 * refresh it sums amounts for the fragment's account ids between fromDate and tillDate, and it
 * builds one adapter for the inner ring plus one per top-level category for the outer ring. When
 * the fragment becomes visible, it clears any selection, refreshes the data and re-adds the inner
 * ring. Selection callbacks then add, swap or remove the outer ring and record the chosen labels,
 * which the label drawer reads.
 */
package com.jaldavik.smob.android.charting;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

import com.rentavan.charts.ChartUtils;
import com.rentavan.charts.DataAdapter;
import com.rentavan.charts.DataPoint;
import com.rentavan.charts.MainTitleStyle;
import com.rentavan.charts.PieDonutSeries;
import com.rentavan.charts.PieDonutSlice;
import com.rentavan.charts.PieSeries;
import com.rentavan.charts.PieSeriesStyle;
import com.rentavan.charts.Series;
import com.rentavan.charts.SeriesAnimation;
import com.rentavan.charts.ShinobiChart;
import com.rentavan.charts.SimpleDataAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.DateTypes;
import com.jaldavik.smob.android.R;
import unnamed.AccountRegistry;
import unnamed.Category;

public class KategorieFragment extends BaseChartingFragment implements
                              ShinobiChart.OnSeriesSelectionListener {
    /**
     * Index of the open inner slice, or -1 when none is open; each new selection event is compared
     * with it to tell selecting a slice from deselecting the same slice.
     */
    private int selectedInnerIndex = -1;
    /**
     * Index of the selected outer slice, or -1 when none is selected; it toggles in the same way
     * as the inner index.
     */
    private int selectedOuterIndex = -1;

    /**
     * Label of the open inner slice, or empty when none is open. The label drawer compares it
     * case-insensitively to enlarge that slice's label and add the amount.
     */
    protected String selectedCategory = "";
    protected String selectedOuterLabel = "";

    private PieSeries innerSeries;
    private PieSeries outerSeries;
    /**
     * Palette for the inner ring. The outer ring takes its base shade from the entry at the tapped
     * inner index modulo the array length.
     */
    private int[] sliceColors;

    /**
     * Bounds of the summed period, read from the "showFromDate" and "showTillDate" arguments in
     * loadAccountIds and passed to every calculateSum call.
     */
    private DateTypes.CalendarDate fromDate;
    private DateTypes.CalendarDate tillDate;

    /**
     * Created in onCreate with the category tree only; its adapters exist only after refresh has
     * run.
     */
    public CategoryData categoryData;

    public static KategorieFragment newInstance(Context context) {
        // The new, empty argument bundle is where loadAccountIds later looks up the two date keys.
        return (KategorieFragment) Fragment.instantiate(context,
                KategorieFragment.class.getName(), new Bundle());
    }

    /*
     * (non-Javadoc)
     * @see com.jaldavik.smob.android.charting.BaseChartingFragment#onCreate(
     * android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // chart must be assigned before createSeries runs, because createSeries registers the
        // slice listeners on it.
        chart = this.getShinobiChart();

        // Eighteen colors are read from resources, and amber appears both first and fifteenth.
        // With modulo 18, tapped inner index 20 takes the third entry, pink, as the outer base
        // shade.
        sliceColors = new int[]{getResources().getColor(R.color.charting_material_amber),
                                  getResources().getColor(R.color.charting_material_red),
                                  getResources().getColor(R.color.charting_material_pink),
                                  getResources().getColor(R.color.charting_material_purple),
                                  getResources().getColor(R.color.charting_material_deep_purple),
                                  getResources().getColor(R.color.charting_material_indigo),
                                  getResources().getColor(R.color.charting_material_blue),
                                  getResources().getColor(R.color.charting_material_light_blue),
                                  getResources().getColor(R.color.charting_material_cyan),
                                  getResources().getColor(R.color.charting_material_teal),
                                  getResources().getColor(R.color.charting_material_green),
                                  getResources().getColor(R.color.charting_material_light_green),
                                  getResources().getColor(R.color.charting_material_lime),
                                  getResources().getColor(R.color.charting_material_yellow),
                                  getResources().getColor(R.color.charting_material_amber),
                                  getResources().getColor(R.color.charting_material_orange),
                                  getResources().getColor(R.color.charting_material_deep_orange),
                                  getResources().getColor(R.color.charting_material_brown)};

        // sliceColors must already be filled here, since createSeries(true) hands the array to the
        // inner ring's normal and selected styles.
        innerSeries = createSeries(true);
        outerSeries = createSeries(false);

        // listen for selection events
        chart.setOnSeriesSelectionListener(this);

        // an empty title that does not overlap the chart reserves space above it
        chart.setTitle(" ");
        // Title text size 30 and no overlap together set the height of the blank band above the
        // pie.
        MainTitleStyle mainTitleStyle = new MainTitleStyle();
        mainTitleStyle.setOverlapsChart(false);
        mainTitleStyle.setTextSize(30);
        chart.setTitleStyle(mainTitleStyle);

        // Only the category structure is loaded now; amounts are summed later in refresh, once the
        // date range is known.
        categoryData = new CategoryData();
    }

    @Override
    public void onHiddenChanged(boolean viewHidden) {
        super.onHiddenChanged(viewHidden);

        // Order matters: clearSelection removes both rings, refresh rebuilds totalAdapter and
        // adaptersById, and showInnerSeries then reads the new totalAdapter.
        if (!viewHidden) {
            // when arriving the first time, nothing to clear, but when later
            // this
            // function is called
            // the fragment was already instantiated, so we need to reset the
            // view
            clearSelection();
            categoryData.refresh();
            showInnerSeries();
        }
    }

    @Override
    public final void loadAccountIds() {
        // After the base step, the two serialized Calendar arguments are wrapped as CalendarDate
        // values, which both sums in CategoryData use as the period bounds.
        super.loadAccountIds();

        Calendar showFrom = (Calendar) getArguments().getSerializable("showFromDate");
        fromDate = new DateTypes.CalendarDate(showFrom);

        Calendar showTill = (Calendar) getArguments().getSerializable("showTillDate");

        tillDate = new DateTypes.CalendarDate(showTill);
    }

    public final void clearSelection() {
        // The selected position is a float; rounding turns it into the point index, which is
        // deselected only if that point really is selected.
        int innerIndex = Math.round(innerSeries.getSelectedPosition());
        int outerIndex = Math.round(outerSeries.getSelectedPosition());

        if (innerSeries.isPointSelected(innerIndex)) {
            innerSeries.setPointSelected(false, innerIndex);
        }

        if (outerSeries.isPointSelected(outerIndex)) {
            outerSeries.setPointSelected(false, outerIndex);
        }

        // Resetting all four fields to empty and -1 makes the next tap on any slice count as a new
        // selection rather than a deselection.
        selectedCategory = "";
        selectedOuterLabel = "";
        selectedInnerIndex = -1;
        selectedOuterIndex = -1;

        // Animation is switched off before removal so both rings disappear at once, as in the
        // deselect path of onPointSelectionStateChanged.
        innerSeries.enableAnimation(false);
        outerSeries.enableAnimation(false);

        chart.removeSeries(innerSeries);
        chart.removeSeries(outerSeries);
    }

    /**
     * Draws every slice label itself: a rounded background sized from the measured label text,
     * then the text centered on the label point that SliceUpdateListener computes.
     */
    public final class LabelDrawListener implements
                                        ShinobiChart.OnPieDonutSliceLabelDrawListener {
        private RectF labelRect = new RectF();
        private float density;

        public LabelDrawListener() {
            super();
            // Density is read once; it turns the text sizes 14 and 19 into pixels, for example 14
            // × 2.0 = 28 px.
            density = getResources().getDisplayMetrics().density;
        }

        @Override
        public final void onDrawLabel(Canvas canvas,
                                PieDonutSlice slice,
                                Rect boundingRect,
                                PieDonutSeries<?> series) {
            slice.getLabelBackgroundPaint().setColor(Color.parseColor("#77000000"));

            Double value = slice.getY();
            String label = slice.getLabelText();

            String labelCategory = "";
            String labelAmount = "";
            int rectWidth, rectHeight;

            // Two fixed decimals with grouping. For example, 1234.5 becomes "1,234.50" under an
            // English default locale, and the euro sign is appended.
            DecimalFormat decFormat = new DecimalFormat("###,##0.00");
            String inEuro = " \u20ac";

            // Reference comparison tells which ring is being drawn. isInnerLabel is true only for
            // the open inner slice, matched by label text ignoring case.
            boolean isInnerSeries = series == innerSeries;
            boolean isInnerLabel = isInnerSeries
                                   && selectedCategory.equalsIgnoreCase(slice.getLabelText());

            labelAmount = decFormat.format(value) + inEuro;
            labelCategory = slice.getLabelText();

            Paint textPaint = new Paint();
            textPaint.setTextSize(14 * density);

            // the selected inner label is measured with a larger text size
            if (isInnerLabel)
                textPaint.setTextSize(19 * density);

            // getTextBounds overwrites the boundingRect passed in by the chart with the text's own
            // bounds. Only the single-line label is measured, even when two lines are drawn.
            textPaint.getTextBounds(label, 0, label.length(), boundingRect);
            rectWidth = boundingRect.width();
            rectHeight = boundingRect.height();

            // final string to draw
            String text2 = label;

            // The open inner slice, and every outer slice below, draws name and amount on two
            // lines. The height is scaled by 2.5, so a measured 20 px becomes 50, while the width
            // stays that of the name alone.
            if (isInnerLabel) {
                text2 = labelCategory + "\n" + labelAmount;
                // label size
                rectHeight = (int) (rectHeight * 2.5);
            }

            if (!isInnerSeries) {
                text2 = labelCategory + "\n" + labelAmount;
                // label size
                rectHeight = (int) (rectHeight * 2.5);
            }

            // label position & rect size
            int rectLeft = slice.getLabelCenter().x - (rectWidth / 2);
            // The rectangle is centered on the label point using integer halves. A width of 101
            // gives left x − 50 and right x + 50.
            int rectRight = slice.getLabelCenter().x + (rectWidth / 2);
            int rectTop = slice.getLabelCenter().y - (rectHeight / 2);
            int rectBottom = slice.getLabelCenter().y + (rectHeight / 2);
            labelRect.set(rectLeft, rectTop, rectRight, rectBottom);

            // draw background rectangle
            canvas.drawRoundRect(labelRect, 5, 5, slice.getLabelBackgroundPaint());

            // draw the label text
            ChartUtils.drawText(canvas,
                                text2,
                                slice.getLabelCenter().x,
                                slice.getLabelCenter().y,
                                slice.getLabelPaint());
        }
    }

    /**
     * Places each slice's label point a fixed 25 units from the slice center, in the direction
     * given by the slice's center angle plus the series rotation.
     */
    public final class SliceUpdateListener implements
                                          ShinobiChart.OnPieDonutSliceUpdateListener {
        private int radiusOffset = 25;

        @Override
        public final void onUpdateSlice(PieDonutSlice slice, PieDonutSeries<?> series) {
            // Math.sin and Math.cos take radians. With rotation 0, sin is 0 and cos is 1, so the
            // label sits at centerX and 25 units above centerY.
            float rotation = (float) (slice.getCenterAngle() + series.getRotation());
            //label position calculation
            int x = (int) (slice.getCenterX() - (radiusOffset * Math.sin(rotation)));
            //label position calculation
            int y = (int) (slice.getCenterY() - (radiusOffset * Math.cos(rotation)));
            slice.getLabelCenter().x = x;
            slice.getLabelCenter().y = y;
        }
    }

    /**
     * Builds one ring with fade-in entry, single-point selection and flat, crustless styles. Both
     * calls register new label listeners on the chart itself rather than on the series.
     */
    private PieSeries createSeries(boolean isInner) {

        PieSeries series = new PieSeries();

        // allow animation for selection effect
        series.enableAnimation(true);

        // setup the fade in when series is first added to the graph
        SeriesAnimation fadeAnimation = SeriesAnimation.createFadeAnimation();
        fadeAnimation.setDuration(0.3f);
        series.setEntryAnimation(fadeAnimation);

        // listen for slice and label update events
        chart.setOnPieDonutSliceUpdateListener(new SliceUpdateListener());

        // listen for the slice and label draw events
        chart.setOnPieDonutSliceLabelDrawListener(new LabelDrawListener());

        // enable selection of points
        series.setSelectionMode(Series.SelectionMode.POINT_SINGLE);

        // select first initial element
        series.setSelectedPosition(0.0f);

        // Both casts rely on a PieSeries returning PieSeriesStyle for its normal and selected
        // styles.
        PieSeriesStyle seriesStyle = (PieSeriesStyle) series.getStyle();
        PieSeriesStyle selectedSeriesStyle = (PieSeriesStyle) series.getSelectedStyle();

        // make colors of inner donut
        if (isInner) {
            // Only the inner ring gets the palette here; the outer ring's three shades are set on
            // each inner selection in onPointSelectionStateChanged.
            seriesStyle.setFlavorColors(sliceColors);
            selectedSeriesStyle.setFlavorColors(sliceColors);
        }

        seriesStyle.setRadialEffect(PieDonutSeries.RadialEffect.FLAT);
        seriesStyle.setCrustShown(false);
        seriesStyle.setCrustThickness(1f);

        // set label style
        seriesStyle.setLabelTextSize(10f);
        seriesStyle.setLabelBackgroundColor(Color.parseColor("#77000000")); // transparent
                                                                            // black

        // change the text size appropriately
        if (!isInner)
            selectedSeriesStyle.setLabelTextSize(10f);

        // hide the crust and use a black label background for selected slices
        selectedSeriesStyle.setCrustShown(false);
        // Selected slices get an opaque black label background, unlike the translucent one set for
        // unselected slices above.
        selectedSeriesStyle.setLabelBackgroundColor(Color.BLACK);

        // keep the selected slice flat
        selectedSeriesStyle.setRadialEffect(PieDonutSeries.RadialEffect.FLAT);

        return series;
    }

    /**
     * Darkens a color by multiplying its HSV value component by a
     * specified factor.
     * @param color - The color to be darkened
     * @param fraction - The fraction by which to darken the color.
     * @return color int
     */
    private static int darkenColor(int color, float fraction) {
        // Only the HSV value component is scaled. For example, a value of 0.9 with fraction 0.6
        // becomes 0.54, while hue and saturation stay the same.
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= fraction;
        return Color.HSVToColor(hsv);
    }

    /**
     * Shows the inner series with the totals of all top-level categories.
     */
    public final void showInnerSeries() {

        // totalAdapter is the object built by the most recent refresh; each refresh creates a new
        // one, so it is set on the series again here.
        DataAdapter<String, Double> adapter = categoryData.totalAdapter;

        innerSeries.setDataAdapter(adapter);

        // Animation is enabled during userSelection, not here
        innerSeries.enableAnimation(false);
        chart.addSeries(innerSeries);
        chart.redrawChart();
    }

    @Override
    public void onSeriesSelectionStateChanged(Series<?> series) {

    }

    @Override
    public void onPointSelectionStateChanged(Series<?> series, int pointIndex) {

        DataAdapter<String, Double> adapter;
        // The x value is the category name, because both adapter kinds key their points by
        // Category.name.
        String category = (String) series.getDataAdapter().get(pointIndex).getX();

        if (series == innerSeries) {
            // A second event for the already open index is treated as deselection and handled in
            // the else branch.
            if (this.selectedInnerIndex != pointIndex) {
                Category categoryByName = null;
                // find the category with the selected name
                for (Category cat : categoryData.categories) {
                    if (cat.name.equalsIgnoreCase(category)) {
                        categoryByName = cat;
                    }
                }
                // adaptersById is keyed by top-level category id and was built by the last
                // refresh.
                adapter = categoryData.adaptersById.get(categoryByName.getId());

                // Three shades come from one base color: the base, 60% of its HSV value and 80% of
                // it. A base value of 1.0 gives 1.0, 0.6 and 0.8.
                int[] sliceColorsNeu = new int[3];

                // make new shades based on the sliceColor
                sliceColorsNeu[0] = this.sliceColors[pointIndex % this.sliceColors.length];
                sliceColorsNeu[1] = darkenColor(sliceColorsNeu[0], 0.6f);
                sliceColorsNeu[2] = darkenColor(sliceColorsNeu[0], 0.8f);

                PieSeriesStyle seriesStyle = (PieSeriesStyle) outerSeries.getStyle();
                PieSeriesStyle selectedSeriesStyle = (PieSeriesStyle) outerSeries
                        .getSelectedStyle();

                // make shaded colors of outer donut
                seriesStyle.setFlavorColors(sliceColorsNeu);
                selectedSeriesStyle.setFlavorColors(sliceColorsNeu);

                outerSeries.setDataAdapter(adapter);

                // enable animation for smooth transition effect
                outerSeries.enableAnimation(true);

                // disable selection if only one element
                if (adapter.size() > 1)
                    outerSeries.setSelectionMode(Series.SelectionMode.POINT_SINGLE);
                else
                    outerSeries.setSelectionMode(Series.SelectionMode.NONE);

                // show new doughnut
                chart.addSeries(outerSeries);
                chart.redrawChart();

                // Stored after the ring is shown, so the next tap on this index closes the outer
                // ring.
                this.selectedInnerIndex = pointIndex;
                selectedCategory = category;
            } else {
                // Deselect. Do not enable animation to hide series
                // but remove the series.
                outerSeries.enableAnimation(false);
                // Removal without animation hides the outer ring immediately and leaves the inner
                // ring as it is.
                chart.removeSeries(outerSeries);
                this.selectedInnerIndex = -1;
                selectedCategory = "";
            }
        } else if (series == outerSeries) {
            // For outer slices, only the label and index toggle; the chart is not changed.
            if (selectedOuterIndex != pointIndex) {
                selectedOuterLabel = category;
                selectedOuterIndex = pointIndex;
            } else {
                selectedOuterLabel = "";
                selectedOuterIndex = -1;
            }
        }
    }

    /**
     * Holds the category tree and the adapters derived from it for the current period and
     * accounts.
     */
    public final class CategoryData {
        /**
         * Top-level category list.
         */
        ArrayList<Category> categories;

        /**
         * Each parent mapped to a list of itself and its children.
         */
        private HashMap<Long, ArrayList<Category>> categoriesByParent;

        /**
         * One point per top-level category whose whole subtree sums to more than zero; it is
         * replaced on each refresh.
         */
        protected DataAdapter<String, Double> totalAdapter;
        /**
         * For each top-level id, the adapter for the outer ring: one point per member of its group
         * with a positive sum.
         */
        protected HashMap<Long, DataAdapter<String, Double>> adaptersById;

        public CategoryData() {
            super();
            // Categories under parent id 0 form the top level and the inner ring.
            categories = AccountRegistry.registry.getChildren(0);
            categoriesByParent = new HashMap<Long, ArrayList<Category>>();
            for (Category category : categories) {
                ArrayList<Category> categoryList = AccountRegistry.registry
                        .getChildren(category.getId());
                // The parent is appended last to its children's list, so its own amounts count
                // both in the inner total and as an outer slice.
                categoryList.add(category);
                categoriesByParent.put(category.getId(), categoryList);
            }
        }

        public final void refresh() {
            // Slices with a sum of 0 or less are left out, so inner point indices need not match
            // positions in the categories list.
            DataAdapter<String, Double> adapter = new SimpleDataAdapter<String, Double>();

            for (Category category : this.categories) {
                // Find all (including sub-) categories of this category.
                ArrayList<Category> categoryList = this.categoriesByParent
                        .get(category.getId());
                List<Long> ids = new ArrayList<Long>();
                for (Category cat : categoryList) {
                    ids.add(cat.getId());
                }

                // One call sums the whole group: the children plus the category itself.
                Double sum = AccountRegistry.registry.calculateSum(
                                                                     accountIds, ids, fromDate,
                                                                     tillDate);
                if (sum > 0) {
                    String key = category.name;
                    adapter.add(new DataPoint<String, Double>(key, sum));
                }
            }

            this.totalAdapter = adapter;

            this.adaptersById = new HashMap<Long, DataAdapter<String, Double>>();
            for (Category cat : this.categories) {
                this.adaptersById.put(cat.getId(), this.buildAdapter(cat.getId()));
            }
        }

        /**
         * Builds the outer ring for one top-level category. Each group member is summed on its
         * own, and only positive sums become points.
         */
        private DataAdapter<String, Double> buildAdapter(long category) {
            DataAdapter<String, Double> adapter = new SimpleDataAdapter<String, Double>();

            ArrayList<Category> categoryList = this.categoriesByParent.get(category);
            for (Category categoryByName : categoryList) {

                // Filter out empty series…
                List<Long> ids = new ArrayList<Long>();
                ids.add(categoryByName.getId());
                Double sum = AccountRegistry.registry.calculateSum(
                                                                     accountIds, ids, fromDate,
                                                                     tillDate);
                if (sum > 0) {
                    String key = categoryByName.name;
                    adapter.add(new DataPoint<String, Double>(key, sum));
                }
            }

            return adapter;
        }
    }
}
