/*
 * Binds the if_page_secondary_button layout, which uses the same id, buttonbar_btn1, and the same
 * PrimaryButton type as the primary-button binding. It differs only in the layout it inflates and
 * the StringTable entry used for its error. bind checks the one required view and throws a
 * NullPointerException with its resource name if the view is absent.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class IfPageSecondaryButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed PrimaryButton just as in the primary binding, so any styling difference comes from the
     * layout, not from this field.
     */
    @NonNull
    public final PrimaryButton buttonbarBtn1;

    private IfPageSecondaryButtonBinding(@NonNull LinearLayout rootView,
            @NonNull PrimaryButton buttonbarBtn1) {
        this.rootView = rootView;
        this.buttonbarBtn1 = buttonbarBtn1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IfPageSecondaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller places getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IfPageSecondaryButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the returned view stays the layout root and bind searches the
        // right tree.
        View root = inflater.inflate(R.layout.if_page_secondary_button, parent, false);
        // attachToParent true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IfPageSecondaryButtonBinding bind(@NonNull View rootView) {
        int id = R.id.buttonbar_btn1;
        PrimaryButton buttonbarBtn1 = ViewBindings.findChildViewById(rootView, id);
        if (buttonbarBtn1 == null) {
            // Converts the id to its resource name so the message names buttonbar_btn1 in full.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException(StringTable.get(19717).concat(missingId));
        }

        // Casts the root to LinearLayout, so a differently rooted tree throws ClassCastException
        // here.
        return new IfPageSecondaryButtonBinding((LinearLayout) rootView, buttonbarBtn1);
    }
}
