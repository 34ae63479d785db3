/*
 * Connects sepa_card_qrcode_activity, whose root FrameLayout is itself sectionsContainer, so bind
 * looks up no children. inflate expands the layout, and bind wraps the root so that both fields
 * refer to the same FrameLayout object.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class SepaCardQrcodeActivityBinding
        implements
        ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView; bind fills both from one cast of the root view.
     */
    @NonNull
    public final FrameLayout sectionsContainer;

    private SepaCardQrcodeActivityBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout sectionsContainer) {
        this.rootView = rootView;
        this.sectionsContainer = sectionsContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SepaCardQrcodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SepaCardQrcodeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.sepa_card_qrcode_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SepaCardQrcodeActivityBinding bind(@NonNull View rootView) {
        // Without this check, casting null would succeed and the binding would hold null fields.
        // Instead a null argument becomes a NullPointerException with a StringTable message.
        if (rootView == null) {
            throw new NullPointerException(StringTable.getString(9762));
        }

        // A root of any type other than FrameLayout fails here with ClassCastException.
        FrameLayout sectionsContainer = (FrameLayout) rootView;

        return new SepaCardQrcodeActivityBinding((FrameLayout) rootView, sectionsContainer);
    }
}
