/*
 * Binds the template list footer, whose whole layout is a single Button, so both the root and
 * btnNewTemplate refer to that one view; bind does no child lookups and only checks and casts the
 * root.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.strings.StringTable;

import java.util.Objects;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;

public final class MkbTemplateListFooterBinding implements ViewBinding {
    public final Button btnNewTemplate;
    private final Button rootView;

    private MkbTemplateListFooterBinding(Button button, Button button2) {
        this.rootView = button;
        this.btnNewTemplate = button2;
    }

    @Override
    public Button getRoot() {
        return this.rootView;
    }

    public static MkbTemplateListFooterBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MkbTemplateListFooterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.mkb_template_list_footer, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static MkbTemplateListFooterBinding bind(View view) {
        // A null view fails here with a NullPointerException carrying a string-table message, and
        // a view that is not a Button fails at the cast below with ClassCastException.
        Objects.requireNonNull(view, StringTable.get(13430));
        Button button = (Button) view;
        return new MkbTemplateListFooterBinding(button, button);
    }
}
