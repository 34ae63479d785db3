/*
 * Composite view built from XML attributes: a label text view followed by a value text view in a
 * row. It supports optional text appearances, a right margin on the label and an optional switch
 * to vertical stacking. After inflation the setters change only the two texts; styles and
 * orientation stay as read in the constructor.
 */
package com.jaldavik.mobile.android.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.commons.logging.LogUtils;

public class LabelValueComponent extends LinearLayout {
    private static final String TAG = LogUtils.getLogTag(LabelValueComponent.class);

    private final TextView label;
    private final TextView value;

    public LabelValueComponent(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelValueComponent,
                0, 0);
        final String inputLabel = a.getString(R.styleable.LabelValueComponent_label);
        final String inputValue = a.getString(R.styleable.LabelValueComponent_value);
        // -1 marks an absent attribute; the appearance is applied below only when a real resource
        // id was given.
        final int labelTextAppearance = a.getResourceId(
                R.styleable.LabelValueComponent_labelTextAppearance, -1);
        final int valueTextAppearance = a.getResourceId(
                R.styleable.LabelValueComponent_valueTextAppearance, -1);
        final int labelMarginRight = a.getDimensionPixelSize(
                R.styleable.LabelValueComponent_labelMarginRight, 0);
        final boolean autoOrientation = a.getBoolean(
                R.styleable.LabelValueComponent_autoOrientation, false);
        a.recycle();

        final LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.rightMargin = labelMarginRight;
        label = new TextView(context);
        value = new TextView(context);
        if (labelTextAppearance > -1) {
            label.setTextAppearance(context, labelTextAppearance);
        }
        if (valueTextAppearance > -1) {
            value.setTextAppearance(context, valueTextAppearance);
        }
        // Only the label gets explicit params, so only it carries the right margin that separates
        // it from the value.
        this.addView(label, labelParams);
        this.addView(value);
        // getString returns null for an absent attribute, which leaves that text empty.
        label.setText(inputLabel);
        value.setText(inputValue);
        // Stacks the label above the value only when autoOrientation is set and the view was
        // created with an Activity context; otherwise the row stays in the default horizontal
        // orientation.
        if ((context instanceof Activity) && autoOrientation) {
            setOrientation(LinearLayout.VERTICAL);
        }
    }

    public void setValueText(final CharSequence text) {
        value.setText(text);
    }

    public void setValueText(final int resid) {
        value.setText(resid);
    }

    public void setLabelText(final CharSequence text) {
        label.setText(text);
    }

    public void setLabelText(final int resid) {
        label.setText(resid);
    }
}
