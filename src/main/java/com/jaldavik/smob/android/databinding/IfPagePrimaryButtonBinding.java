/*
 * Binds the if_page_primary_button layout, whose only required child is a PrimaryButton under a
 * LinearLayout root. inflate builds the tree detached and passes it to bind. With a single lookup,
 * bind checks it directly instead of using a labeled block. It throws a NullPointerException
 * naming buttonbar_btn1 when that view is missing.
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

public final class IfPagePrimaryButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PrimaryButton buttonbarBtn1;

    private IfPagePrimaryButtonBinding(@NonNull LinearLayout rootView,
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
    public static IfPagePrimaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IfPagePrimaryButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the layout root as the returned view; attaching, if requested, happens on
        // the next line and needs a non-null parent.
        View root = inflater.inflate(R.layout.if_page_primary_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IfPagePrimaryButtonBinding bind(@NonNull View rootView) {
        // Only this one id is checked, so any error raised here always names buttonbar_btn1.
        int id = R.id.buttonbar_btn1;
        PrimaryButton buttonbarBtn1 = ViewBindings.findChildViewById(rootView, id);
        if (buttonbarBtn1 == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException(StringTable.get(16698).concat(missingId));
        }

        // The root must be a LinearLayout; another type throws ClassCastException even though the
        // button was found.
        return new IfPagePrimaryButtonBinding((LinearLayout) rootView, buttonbarBtn1);
    }
}
