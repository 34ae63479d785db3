/*
 * Compound button that inflates an icon-and-label layout into itself and fills it from the
 * android:text, android:src and android:enabled XML attributes.
 */
package com.jaldavik.smob.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.databinding.DeeplinksWidgetEntryBinding;

public class TextIconButton extends ConstraintLayout {
    /**
     * Field initializers run right after super(), so the layout is inflated and attached before
     * the constructor body reads the attributes; the one-argument constructor delegates here, so
     * inflation happens once.
     */
    private final DeeplinksWidgetEntryBinding binding = DeeplinksWidgetEntryBinding.inflate(
            LayoutInflater.from(getContext()),
            this,
            true
    );

    public TextIconButton(Context context) {
        this(context, null);
    }

    public TextIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.TextIconButton);
        try {
            binding.label.setText(typedAttrs.getString(R.styleable.TextIconButton_android_text));
            binding.image.setImageDrawable(typedAttrs.getDrawable(R.styleable.TextIconButton_android_src));
            // The button stays enabled unless the XML sets android:enabled to false.
            setEnabled(typedAttrs.getBoolean(R.styleable.TextIconButton_android_enabled, true));
        } finally {
            // The TypedArray is recycled even if reading an attribute throws.
            typedAttrs.recycle();
        }
    }
}
