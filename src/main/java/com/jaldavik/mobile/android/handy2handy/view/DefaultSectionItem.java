/*
 * A row view holding an icon and two text lines, inflated from a layout into this FrameLayout.
 * Each setter works on one of the three child views found in the constructor. The text and icon
 * setters also set that view to VISIBLE, so it shows as soon as it is given content.
 */
package com.jaldavik.mobile.android.handy2handy.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaldavik.mobile.android.handy2handy.R;

public class DefaultSectionItem extends FrameLayout {
    private ImageView icon;
    private TextView primaryText;
    private TextView secondaryText;

    public DefaultSectionItem(final Context context) {
        this(context, null);
    }

    public DefaultSectionItem(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultSectionItem(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // With attachToRoot true, the inflated views are added under this frame and rootView is
        // this view, so the lookups below search its new children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_icon_text, this, true);

        icon = rootView.findViewById(R.id.icon);
        primaryText = rootView.findViewById(R.id.h2h_primary_text);
        secondaryText = rootView.findViewById(R.id.h2h_secondary_text);
    }

    public void setPrimaryText(CharSequence str) {
        // Visibility is forced on every call, so even an empty string leaves the view shown.
        primaryText.setText(str);
        primaryText.setVisibility(VISIBLE);
    }

    public void setSecondaryText(CharSequence str) {
        secondaryText.setText(str);
        secondaryText.setVisibility(VISIBLE);
    }

    public void setSecondaryTextColorId(int colorId) {
        // Takes a color resource id and resolves it against the view's context; it is not a raw
        // color value.
        secondaryText.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    public void setSecondaryTextFont(Typeface font) {
        secondaryText.setTypeface(font);
    }

    public void setSecondaryTextSingleLine(boolean singleLine) {
        secondaryText.setSingleLine(singleLine);
    }

    public void setPrimaryTextSingleLine(boolean singleLine) {
        primaryText.setSingleLine(singleLine);
    }

    public void setIconTintId(int id, int backgroundId) {
        // The icon is set from id and then shown through setIcon, which sets the same resource
        // again.
        icon.setImageResource(id);
        setIcon(id);
    }

    public void setIcon(int id) {
        // Sets the image and reveals the icon in one step.
        icon.setImageResource(id);
        icon.setVisibility(VISIBLE);
    }
}
