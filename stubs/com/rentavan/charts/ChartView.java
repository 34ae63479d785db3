/*
 * Draws a chart on a plain Android view and turns taps into point selection. Each onDraw fills the
 * background and places the optional title, then draws the pie or donut series as concentric rings
 * if there are any, otherwise the line and column series against the two axes, scaled by map.
 * Every point, column or slice drawn is recorded in hits, which each draw clears first, so taps
 * match the last drawn layout. On a finger lift, onTouchEvent finds the slice or point hit, or the
 * nearest point within 48 dp, and select toggles its selection, notifies the listener and redraws.
 */
package com.rentavan.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/**
 * The chart's view: draws its line and column series against its axes (the x axis over its
 * default range, the y axis over the values, the baseline and the axis' padding), or its pie
 * series as rings (the first added innermost); a tap selects the nearest point or the slice
 * under the finger and tells the selection listener. No gestures or animations.
 */
public class ChartView extends View implements ShinobiChart {

    private final ChartStyle style = new ChartStyle();
    private final List<Series<?>> series = new ArrayList<>();
    private final List<Hit> hits = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private Axis xAxis;
    private Axis yAxis;
    private String licenseKey;
    private String title;
    private MainTitleStyle titleStyle = new MainTitleStyle();
    private boolean selectionSingle;
    private OnSeriesSelectionListener selectionListener;
    private OnPieDonutSliceLabelDrawListener labelDrawListener;
    private OnPieDonutSliceUpdateListener sliceUpdateListener;

    /** Where a point or slice was drawn, for taps. */
    private static final class Hit {
        final Series<?> series;
        final int index;
        final RectF bounds;
        final float cx;
        final float cy;
        final float inner;
        final float outer;
        final float start;
        final float sweep;

        Hit(Series<?> series, int index, RectF bounds, float cx, float cy, float inner, float outer, float start,
                float sweep) {
            this.series = series;
            this.index = index;
            this.bounds = bounds;
            this.cx = cx;
            this.cy = cy;
            this.inner = inner;
            this.outer = outer;
            this.start = start;
            this.sweep = sweep;
        }
    }

    public ChartView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    @Override
    public ChartStyle getStyle() {
        return style;
    }

    @Override
    public void setOnSeriesSelectionListener(OnSeriesSelectionListener listener) {
        selectionListener = listener;
    }

    @Override
    public void setOnPieDonutSliceLabelDrawListener(OnPieDonutSliceLabelDrawListener listener) {
        labelDrawListener = listener;
    }

    @Override
    public void setOnPieDonutSliceUpdateListener(OnPieDonutSliceUpdateListener listener) {
        sliceUpdateListener = listener;
    }

    @Override
    public void addXAxis(Axis axis) {
        xAxis = axis;
    }

    @Override
    public void addYAxis(Axis axis) {
        yAxis = axis;
    }

    @Override
    public void addSeries(Series<?> added) {
        if (!series.contains(added)) {
            series.add(added);
            added.chart = this;
        }
        invalidate();
    }

    @Override
    public void removeSeries(Series<?> removed) {
        if (series.remove(removed)) {
            removed.chart = null;
        }
        invalidate();
    }

    @Override
    public List<Series<?>> getSeries() {
        return Collections.unmodifiableList(series);
    }

    @Override
    public void setSeriesSelectionSingle(boolean single) {
        selectionSingle = single;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setTitleStyle(MainTitleStyle titleStyle) {
        this.titleStyle = titleStyle;
    }

    @Override
    public void redrawChart() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        hits.clear();
        canvas.drawColor(style.getBackgroundColor());
        float pad = 8 * density;
        float top = pad;
        if (title != null) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(titleStyle.getTextSize() * density);
            if (!title.trim().isEmpty()) {
                ChartUtils.drawText(canvas, title, getWidth() / 2, (int) (top + paint.getTextSize() / 2), paint);
            }
            if (!titleStyle.overlapsChart()) {
                top += paint.getTextSize() + pad;
            }
        }
        RectF area = new RectF(pad, top, getWidth() - pad, getHeight() - pad);
        if (area.width() <= 0 || area.height() <= 0) {
            return;
        }
        paint.setColor(style.getCanvasBackgroundColor());
        canvas.drawRect(area, paint);
        List<PieDonutSeries<?>> pies = new ArrayList<>();
        for (Series<?> s : series) {
            if (s instanceof PieDonutSeries) {
                pies.add((PieDonutSeries<?>) s);
            }
        }
        if (!pies.isEmpty()) {
            drawPies(canvas, area, pies);
        } else {
            drawCartesian(canvas, area);
        }
    }

    private void drawPies(Canvas canvas, RectF area, List<PieDonutSeries<?>> pies) {
        float cx = area.centerX();
        float cy = area.centerY();
        float radius = Math.min(area.width(), area.height()) / 2f * 0.9f;
        float ring = radius / pies.size();
        for (int r = 0; r < pies.size(); r++) {
            PieDonutSeries<?> pie = pies.get(r);
            DataAdapter<?, ?> data = pie.getDataAdapter();
            double total = 0;
            for (int i = 0; i < data.size(); i++) {
                total += Math.max(0, ((Number) data.get(i).getY()).doubleValue());
            }
            if (total <= 0) {
                continue;
            }
            float inner = ring * r;
            float outer = ring * (r + 1);
            float angle = (float) Math.toDegrees(pie.getRotation());
            for (int i = 0; i < data.size(); i++) {
                double y = Math.max(0, ((Number) data.get(i).getY()).doubleValue());
                float sweep = (float) (360 * y / total);
                boolean selected = pie.isPointSelected(i);
                PieSeriesStyle sliceStyle = selected ? pie.getSelectedStyle() : pie.getStyle();
                int[] colors = sliceStyle.getFlavorColors();
                float out = selected ? outer + ring * 0.08f : outer;
                Path path = new Path();
                RectF outerOval = new RectF(cx - out, cy - out, cx + out, cy + out);
                path.arcTo(outerOval, angle - 90, sweep);
                if (inner > 0) {
                    path.arcTo(new RectF(cx - inner, cy - inner, cx + inner, cy + inner), angle - 90 + sweep, -sweep);
                } else {
                    path.lineTo(cx, cy);
                }
                path.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(colors[i % colors.length]);
                canvas.drawPath(path, paint);
                if (sliceStyle.isCrustShown()) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(sliceStyle.getCrustThickness() * density);
                    paint.setColor(Color.WHITE);
                    canvas.drawPath(path, paint);
                    paint.setStyle(Paint.Style.FILL);
                }
                hits.add(new Hit(pie, i, null, cx, cy, inner, out, angle, sweep));
                float middle = (float) Math.toRadians(angle + sweep / 2 - Math.toDegrees(pie.getRotation()));
                float mid = (inner + out) / 2;
                double drawn = Math.toRadians(angle + sweep / 2);
                PieDonutSlice slice = new PieDonutSlice(y, String.valueOf(data.get(i).getX()), middle,
                        (float) (cx + mid * Math.sin(drawn)), (float) (cy - mid * Math.cos(drawn)));
                slice.getLabelPaint().setColor(Color.WHITE);
                slice.getLabelPaint().setTextSize(sliceStyle.getLabelTextSize() * density);
                slice.getLabelBackgroundPaint().setColor(sliceStyle.getLabelBackgroundColor());
                if (sliceUpdateListener != null) {
                    sliceUpdateListener.onUpdateSlice(slice, pie);
                }
                if (labelDrawListener != null) {
                    labelDrawListener.onDrawLabel(canvas, slice, new Rect(), pie);
                } else {
                    ChartUtils.drawText(canvas, slice.getLabelText(), slice.getLabelCenter().x, slice.getLabelCenter().y,
                            slice.getLabelPaint());
                }
                angle += sweep;
            }
        }
    }

    private void drawCartesian(Canvas canvas, RectF area) {
        if (xAxis == null || yAxis == null) {
            return;
        }
        List<CartesianSeries<?>> shown = new ArrayList<>();
        double xMin = Double.MAX_VALUE, xMax = -Double.MAX_VALUE, yMin = Double.MAX_VALUE, yMax = -Double.MAX_VALUE;
        for (Series<?> s : series) {
            if (!(s instanceof CartesianSeries)) {
                continue;
            }
            CartesianSeries<?> c = (CartesianSeries<?>) s;
            shown.add(c);
            yMin = Math.min(yMin, c.getBaseline());
            yMax = Math.max(yMax, c.getBaseline());
            DataAdapter<?, ?> data = c.getDataAdapter();
            for (int i = 0; i < data.size(); i++) {
                double x = xAxis.toValue(data.get(i).getX());
                double y = yAxis.toValue(data.get(i).getY());
                xMin = Math.min(xMin, x);
                xMax = Math.max(xMax, x);
                yMin = Math.min(yMin, y);
                yMax = Math.max(yMax, y);
            }
        }
        if (xAxis instanceof DateTimeAxis && ((DateTimeAxis) xAxis).getDefaultRange() != null) {
            DateRange range = ((DateTimeAxis) xAxis).getDefaultRange();
            xMin = range.getMinimum().getTime();
            xMax = range.getMaximum().getTime();
        }
        if (xMin > xMax) {
            return;
        }
        if (xMax == xMin) {
            xMin -= 1;
            xMax += 1;
        }
        yMin -= yAxis.getRangePaddingLow();
        yMax += yAxis.getRangePaddingHigh();
        if (yMax == yMin) {
            yMin -= 1;
            yMax += 1;
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(11 * density);
        float labelWidth = Math.max(paint.measureText(yAxis.format(yMax)), paint.measureText(yAxis.format(yMin)));
        RectF plot = new RectF(area.left + labelWidth + 4 * density, area.top,
                area.right, area.bottom - paint.getTextSize() - 4 * density);
        paint.setColor(style.getPlotAreaBackgroundColor());
        canvas.drawRect(plot, paint);

        // x ticks: the months (or days, years) of the axis' frequency
        if (xAxis instanceof DateTimeAxis) {
            DateFrequency freq = ((DateTimeAxis) xAxis).getMajorTickFrequency();
            int field = freq.getDenomination() == DateFrequency.Denomination.DAYS ? Calendar.DAY_OF_MONTH
                    : freq.getDenomination() == DateFrequency.Denomination.YEARS ? Calendar.YEAR : Calendar.MONTH;
            Calendar tick = Calendar.getInstance();
            tick.setTimeInMillis((long) xMin);
            tick.set(Calendar.HOUR_OF_DAY, 0);
            tick.set(Calendar.MINUTE, 0);
            tick.set(Calendar.SECOND, 0);
            tick.set(Calendar.MILLISECOND, 0);
            if (field != Calendar.DAY_OF_MONTH) {
                tick.set(Calendar.DAY_OF_MONTH, 1);
            }
            if (field == Calendar.YEAR) {
                tick.set(Calendar.MONTH, Calendar.JANUARY);
            }
            AxisStyle xs = xAxis.getStyle();
            for (int n = 0; tick.getTimeInMillis() <= xMax && n < 400; n++, tick.add(field, Math.max(1, freq.getQuantity()))) {
                float px = map(tick.getTimeInMillis(), xMin, xMax, plot.left, plot.right);
                Calendar next = (Calendar) tick.clone();
                next.add(field, Math.max(1, freq.getQuantity()));
                float nx = Math.min(plot.right, map(next.getTimeInMillis(), xMin, xMax, plot.left, plot.right));
                if (xs.getGridStripeStyle().areGridStripesShown() && n % 2 == 1) {
                    paint.setColor(0x11000000);
                    canvas.drawRect(Math.max(px, plot.left), plot.top, nx, plot.bottom, paint);
                }
                if (px >= plot.left) {
                    if (xs.getGridlineStyle().areGridlinesShown()) {
                        paint.setColor(Color.LTGRAY);
                        canvas.drawLine(px, plot.top, px, plot.bottom, paint);
                    }
                    paint.setColor(Color.DKGRAY);
                    canvas.drawText(xAxis.format(tick.getTimeInMillis()), px + 2 * density, area.bottom, paint);
                }
            }
        }
        // y ticks: five steps
        for (int i = 0; i <= 4; i++) {
            double value = yMin + (yMax - yMin) * i / 4;
            float py = map(value, yMin, yMax, plot.bottom, plot.top);
            if (yAxis.getStyle().getGridlineStyle().areGridlinesShown()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(plot.left, py, plot.right, py, paint);
            }
            paint.setColor(Color.DKGRAY);
            canvas.drawText(yAxis.format(value), area.left, py + paint.getTextSize() / 3, paint);
        }

        int columns = 0;
        for (CartesianSeries<?> c : shown) {
            if (c instanceof ColumnSeries) {
                columns++;
            }
        }
        int column = 0;
        canvas.save();
        canvas.clipRect(plot);
        for (CartesianSeries<?> c : shown) {
            float base = map(c.getBaseline(), yMin, yMax, plot.bottom, plot.top);
            if (c instanceof LineSeries) {
                drawLine(canvas, (LineSeries) c, plot, base, xMin, xMax, yMin, yMax);
            } else if (c instanceof ColumnSeries) {
                drawColumns(canvas, (ColumnSeries) c, plot, base, xMin, xMax, yMin, yMax, column++, columns);
            }
        }
        canvas.restore();
    }

    private void drawLine(Canvas canvas, LineSeries line, RectF plot, float base, double xMin, double xMax, double yMin,
            double yMax) {
        DataAdapter<?, ?> data = line.getDataAdapter();
        if (data.size() == 0) {
            return;
        }
        LineSeriesStyle ls = line.getStyle();
        Path stroke = new Path();
        Path area = new Path();
        float[] xs = new float[data.size()];
        float[] ys = new float[data.size()];
        for (int i = 0; i < data.size(); i++) {
            xs[i] = map(xAxis.toValue(data.get(i).getX()), xMin, xMax, plot.left, plot.right);
            ys[i] = map(yAxis.toValue(data.get(i).getY()), yMin, yMax, plot.bottom, plot.top);
            if (i == 0) {
                stroke.moveTo(xs[i], ys[i]);
                area.moveTo(xs[i], base);
            } else {
                stroke.lineTo(xs[i], ys[i]);
            }
            area.lineTo(xs[i], ys[i]);
        }
        area.lineTo(xs[xs.length - 1], base);
        area.close();
        for (int side = 0; side < 2; side++) {
            canvas.save();
            canvas.clipRect(plot.left, side == 0 ? plot.top : base, plot.right, side == 0 ? base : plot.bottom);
            if (ls.getFillStyle() != SeriesStyle.FillStyle.NONE) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(side == 0 ? ls.getAreaColor() : ls.getAreaColorBelowBaseline());
                canvas.drawPath(area, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ls.getAreaLineWidth() * density);
            paint.setColor(side == 0 ? ls.getAreaLineColor() : ls.getAreaLineColorBelowBaseline());
            canvas.drawPath(stroke, paint);
            canvas.restore();
        }
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < xs.length; i++) {
            PointStyle ps = line.isPointSelected(i) ? ls.getSelectedPointStyle() : ls.getPointStyle();
            float r = ps.getRadius() * density;
            if (ps.arePointsShown()) {
                paint.setColor(ys[i] <= base ? ps.getColor() : ps.getColorBelowBaseline());
                canvas.drawCircle(xs[i], ys[i], r, paint);
            }
            hits.add(new Hit(line, i, new RectF(xs[i] - r, ys[i] - r, xs[i] + r, ys[i] + r), xs[i], ys[i], 0, 0, 0, 0));
        }
    }

    private void drawColumns(Canvas canvas, ColumnSeries columns, RectF plot, float base, double xMin, double xMax,
            double yMin, double yMax, int column, int count) {
        DataAdapter<?, ?> data = columns.getDataAdapter();
        if (data.size() == 0) {
            return;
        }
        AxisStyle xs = xAxis.getStyle();
        double step = (xMax - xMin) / Math.max(1, data.size());
        if (data.size() > 1) {
            step = Math.abs(xAxis.toValue(data.get(1).getX()) - xAxis.toValue(data.get(0).getX()));
        }
        float group = (float) (step / (xMax - xMin) * plot.width()) * (1 - xs.getInterSeriesSetPadding());
        float width = group / count;
        ColumnSeriesStyle cs = columns.getStyle();
        for (int i = 0; i < data.size(); i++) {
            float px = map(xAxis.toValue(data.get(i).getX()), xMin, xMax, plot.left, plot.right);
            float left = px - group / 2 + column * width + width * xs.getInterSeriesPadding() / 2;
            float right = left + width * (1 - xs.getInterSeriesPadding());
            float py = map(yAxis.toValue(data.get(i).getY()), yMin, yMax, plot.bottom, plot.top);
            RectF bar = new RectF(left, Math.min(py, base), right, Math.max(py, base));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(columns.isPointSelected(i) ? cs.getAreaColorGradient() : cs.getAreaColor());
            canvas.drawRect(bar, paint);
            if (cs.isLineShown()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.DKGRAY);
                canvas.drawRect(bar, paint);
            }
            hits.add(new Hit(columns, i, bar, bar.centerX(), py, 0, 0, 0, 0));
        }
    }

    private static float map(double value, double from, double to, float start, float end) {
        return (float) (start + (value - from) / (to - from) * (end - start));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        Hit found = null;
        float best = 48 * density;
        for (Hit hit : hits) {
            if (hit.bounds == null) {
                double dx = event.getX() - hit.cx;
                double dy = event.getY() - hit.cy;
                double distance = Math.sqrt(dx * dx + dy * dy);
                double angle = (Math.toDegrees(Math.atan2(dx, -dy)) + 360) % 360;
                double from = ((hit.start % 360) + 360) % 360;
                if (distance >= hit.inner && distance <= hit.outer && (angle - from + 360) % 360 <= hit.sweep) {
                    found = hit;
                }
            } else if (hit.bounds.contains(event.getX(), event.getY())) {
                found = hit;
                best = 0;
            } else if (best > 0) {
                float distance = (float) Math.hypot(event.getX() - hit.cx, event.getY() - hit.cy);
                if (distance < best) {
                    best = distance;
                    found = hit;
                }
            }
        }
        if (found != null) {
            select(found.series, found.index);
        }
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Selects (or, when selected, unselects) a point as a tap does, and tells the listener. */
    void select(Series<?> target, int index) {
        if (target.getSelectionMode() == Series.SelectionMode.NONE) {
            return;
        }
        boolean selected = !target.isPointSelected(index);
        if (selected && selectionSingle) {
            for (Series<?> s : series) {
                if (s != target) {
                    for (int i = 0; i < s.getDataAdapter().size(); i++) {
                        s.setPointSelected(false, i);
                    }
                }
            }
        }
        target.setPointSelected(selected, index);
        if (selectionListener != null) {
            selectionListener.onPointSelectionStateChanged(target, index);
        }
        invalidate();
    }
}
