/*
 * A vertical, centered, clickable item that shows a label and an optional icon, with the icon
 * tinted in the label's text color. Both constructors pass the label and icon to inflateLayout:
 * one takes an entry point, label and icon directly, the other reads them from XML attributes.
 * inflateLayout ends by applying the theme's selectable background. When attached to a window, the
 * item sets its top padding and takes the full parent height with weight 1.
 */
package com.jaldavik.mobile.android.base.view.quickactionbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.jaldavik.mobile.android.base.R;

/**
 * Item inside a quick action bar
 */
public class QuickActionBarItem extends LinearLayout implements AsyncLayoutInflater.OnInflateFinishedListener
{
    /**
     * Possible values for getEntryPoint; the XML constructor falls back to ENTRY_LEFT when the
     * attribute is absent.
     */
    public final static int ENTRY_LEFT  = -2;
    public final static int ENTRY_RIGHT = -1;

    private       TextView label;
    private final int   entryPoint;

    public QuickActionBarItem(Context context, int entryPoint, String label, Drawable icon)
    {
        super(context, null);
        this.entryPoint = entryPoint;
        inflateLayout(context, label, icon);
    }

    public QuickActionBarItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.QuickActionBarItem,
                0,
                0);

        String   labelText = a.getString(R.styleable.QuickActionBarItem_quick_action_label);
        Drawable icon      = a.getDrawable(R.styleable.QuickActionBarItem_quick_action_icon);
        entryPoint = a.getInt(R.styleable.QuickActionBarItem_quick_action_entry, ENTRY_LEFT);
        // Every value is read before recycling, since the TypedArray must not be used afterwards.
        a.recycle();

        inflateLayout(context, labelText, icon);
    }

    /**
     * Method to inflate the item layout. Call this as early as possible.
     * @param context context used by inflater
     * @param labelText label text
     * @param icon icon drawable
     */
    protected void inflateLayout(final Context context, final String labelText, final Drawable icon)
    {
        // Passing this as root attaches the inflated children to the item itself, so the
        // findViewById calls below can find them.
        inflate(context, R.layout.quick_action_bar_item, this);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);

        // the label is needed for the icon tint even without a text
        label = findViewById(R.id.quick_action_label);
        if (labelText != null)
        {
            label.setText(labelText);
        }

        if (icon != null)
        {
            ImageView iconView = findViewById(R.id.quick_action_icon);
            iconView.setImageDrawable(icon);
            // mutate() keeps the color filter from changing other drawables loaded from the same
            // resource; SRC_IN replaces the icon's colors with the label color and keeps its
            // alpha.
            iconView.getDrawable()
                    .mutate()
                    .setColorFilter(label.getCurrentTextColor(), PorterDuff.Mode.SRC_IN);
        }

        setBackground();
    }

    /**
     * Sets the theme-dependent background for this view's item-state
     */
    protected void setBackground()
    {
        int[] attrs = new int[] { R.attr.selectableItemBackground };
        TypedArray ta                  = getContext().obtainStyledAttributes(attrs);
        // Resolves to 0 if the theme lacks the attribute, and setBackgroundResource(0) then clears
        // the background.
        int        backgroundResource = ta.getResourceId(0, 0);
        ta.recycle();

        setBackgroundResource(backgroundResource);
    }

    /**
     * Returns the desired entry point of this item
     * @return entry point
     */
    public int getEntryPoint()
    {
        return entryPoint;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // adjust padding
        LayoutParams params        = (LayoutParams)getLayoutParams();
        int          paddingTop    = getContext().getResources()
                                                 .getDimensionPixelOffset(R.dimen.default_padding_small);
        int          paddingBottom = 0;
        setPadding(0, paddingTop, 0, paddingBottom);

        // set height and weight
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // With weight 1 on every item, sibling items split the bar's leftover space equally.
        params.weight = 1f;
    }

    /**
     * Unused dummy callback
     */
    @Override
    public void onInflateFinished(final View view, final int resid, final ViewGroup parent) { /* UNUSED */ }
}
