package com.rentavan.charts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Encapsulates the details for a Tooltip.
 * <p>
 * A Tooltip comprises a center data point and contents to be displayed
 * adjacent to that center point.
 * </p>
 */

@SuppressLint("ViewConstructor")
public class Tooltip extends FrameLayout {

    private CartesianSeries<?> trackedSeries;
    final bz position = new bz();
    private Data<?,?> center;
    private View view;
    private final al eventDispatcher = new al();

    dh tooltipHelper;

    private final GradientDrawable borderDrawable = new GradientDrawable();

    /**
     * Starts with a DefaultTooltipView centred in the frame; applyStyle only has an effect while
     * that view is in place. The tooltip stays hidden until show() is called.
     */
    Tooltip(Context context) {
        super(context);

        view = new DefaultTooltipView(context);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Tooltip by default, is to be hidden
        setVisibility(View.GONE);
        tooltipHelper = dh.a(this);
    }

    /**
     * Getter for the Tooltip's {@link CartesianSeries}.
     */
    public CartesianSeries<?> getTrackedSeries() {
        return trackedSeries;
    }

    /**
     * Setter for the Tooltip's {@link CartesianSeries}, sets the series that a tooltip will be tracking.
     */
    void setTrackedSeries(CartesianSeries<?> trackedSeries){
        this.trackedSeries = trackedSeries;
        // The helper is recreated on every change of tracked series, not only in the constructor.
        tooltipHelper = dh.a(this);
    }

    /**
     * Getter for the Tooltip's {@link Data} center.
     */
    public Data<?, ?> getCenter() {
        return center;
    }

    /**
     * Setter for the Tooltip's {@link Data} center, sets the center of the
     * Tooltip on the passed {@link Data} instance.
     * @throws IllegalArgumentException If the passed in {@link Data} instance or either its x or y value is null
     */
    public void setCenter(Data<?,?> center) {
        // The field is assigned before the check, so after an IllegalArgumentException getCenter()
        // returns the rejected value.
        this.center = center;
        // If x or y is null, then throw in an exception
        if(center == null || center.getX() == null || center.getY() == null) {
            throw new IllegalArgumentException(getContext().getString(R.string.TooltipNullXOrYInCenterPoint));
        }

        // Has no effect on position while no series is tracked.
        updateCrosshairValues();
    }

    void applyStyle(CrosshairStyle style) {
        // A null style is ignored and leaves the current look unchanged.
        if (style == null) {
            return;
        }

        // Tooltip can only be styled if the view is a DefaultTooltipView
        if (this.view instanceof DefaultTooltipView) {
            applyBoxStyle(this, style);
            // Children 0 to 8 of the default view are styled (end index exclusive); each must be a
            // TextView or the cast throws ClassCastException.
            applyTextStyles(this.view, style, 0, 9);
        }
    }

    @Override
    public void forceLayout() {
        super.forceLayout();
        // Passes the forced layout on to the content view so both are measured again.
        view.forceLayout();
    }

    /**
     * Center and content are both derived from series.l with the same three points and crosshair
     * setting. setCenter runs first, so a null x or y throws before the content changes.
     */
    void updatePosition(CartesianSeries<?> series, DataPoint<?, ?> prevPoint, DataPoint<?, ?> nextPoint, DataPoint<?, ?> nearestPoint) {
        setCenter(series.l.a(prevPoint, nextPoint, nearestPoint, series.getChart().getCrosshair().b));
        ChartUtils.updateTooltipContent(this, series.l.b(prevPoint, nextPoint, nearestPoint, series.getChart().getCrosshair().b));
    }

    /**
     * Does nothing without a tracked series. position.b takes the x value and position.c the y
     * value, each converted against the series' matching axis.
     */
    private void updateCrosshairValues(){
        if (trackedSeries != null) {
            if (center == null) {
                throw new IllegalStateException(getContext().getString(R.string.TooltipNullCenter));
            }
            position.b = Crosshair.a(center.getX(), trackedSeries.getXAxis(), trackedSeries);
            position.c = Crosshair.a(center.getY(), trackedSeries.getYAxis(), trackedSeries);
        }

    }

    /** Returns the view being used by the tooltip */
    public View getView() {
        return view;
    }

    /**
     * Tell the Tooltip to update it's properties according to what's currently set
     */
    void refresh() {
        // Throws IllegalStateException if a series is tracked but no center has been set yet.
        updateCrosshairValues();
    }

    private void applyTextStyles(View container, CrosshairStyle style, int startIndex, int endIndex) {
        for(int i = startIndex; i < endIndex; i++) {
            TextView tv = (TextView)(((DefaultTooltipView) (container)).getChildAt(i));
            applyTextStyle(tv, style);
        }
    }

    private void applyTextStyle(TextView tv, CrosshairStyle style) {
        tv.setTextColor(style.getTooltipTextColor());
        tv.setTypeface(style.getTooltipTypeface());
        // Size is in scaled pixels, so it follows the user's font scale setting.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getTooltipTextSize());
        tv.setBackgroundColor(style.getTooltipLabelBackgroundColor());
    }

    private void applyBoxStyle(View container, CrosshairStyle style) {
        // Padding, border width and corner radius are each passed with the display density to at.a
        // before being applied.
        final float scale = container.getResources().getDisplayMetrics().density;
        final int padding = at.a(scale, style.getTooltipPadding());
        container.setPadding(padding, padding, padding, padding);

        // One drawable per tooltip is reused and changed on every restyle.
        borderDrawable.setColor(style.getTooltipBackgroundColor());
        final int strokeWidth = at.a(scale, style.getTooltipBorderWidth());
        borderDrawable.setStroke(strokeWidth, style.getTooltipBorderColor());
        final float cornerRadius = (float) at.a(scale, style.getTooltipCornerRadius());
        borderDrawable.setCornerRadius(cornerRadius);

        a.a(container, borderDrawable);
    }

    /**
     * Setter for changing the view of the Tooltip.
     * @param view A View to be used for the tooltip's view.
     */
    public void setView(View view) {
        if(view == null) {
            throw new IllegalArgumentException(getContext().getString(R.string.TooltipNullView));
        } else {
            // The old view is removed before the new one is added, so only one content view is
            // ever attached. The new view gets default layout params, not the centred params of
            // the default view, and applyStyle no longer styles it.
            removeView(this.view);
            this.view = view;
            addView(view);
            eventDispatcher.a(new PropertyChangedEvent());
        }
    }

    /**
     * Accepts a new handler for when a property of the Tooltip is changed.
     * @param handler {@link PropertyChangedEvent.Handler} that will deal with Tooltip property change.
     */
    am addPropertyChangedHandler(PropertyChangedEvent.Handler handler) {
        return eventDispatcher.a(PropertyChangedEvent.a, handler);
    }

    void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Shows the tooltip.
     */
    void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * Hides the tooltip.
     */
    void dismiss() {
        // Same effect as hide().
        setVisibility(View.GONE);
    }

}
