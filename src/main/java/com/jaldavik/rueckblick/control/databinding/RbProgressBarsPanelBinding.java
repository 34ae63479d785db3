/*
 * Gives typed access to the inflated progress-bars panel layout, whose root view is a
 * LinearLayout. inflate builds the view tree from the layout resource and passes it to bind, which
 * casts the root and wraps it. The container field and the root are the same view, because the
 * layout's root is itself the container.
 */
package com.jaldavik.rueckblick.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.rueckblick.control.R;

import app.strings.StringTable;

public final class RbProgressBarsPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout rbLlProgressBarsContainer;

    private RbProgressBarsPanelBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout rbLlProgressBarsContainer) {
        this.rootView = rootView;
        this.rbLlProgressBarsContainer = rbLlProgressBarsContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RbProgressBarsPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RbProgressBarsPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view to the parent afterwards. Because of
        // this, attachToParent true with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.rb_progress_bars_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RbProgressBarsPanelBinding bind(@NonNull View rootView) {
        // Fails fast on null even though the parameter is annotated NonNull. The message text
        // comes from the string table.
        if (rootView == null) {
            throw new NullPointerException(StringTable.get(14483));
        }

        // Root and container are the same object. A root that is not a LinearLayout throws
        // ClassCastException here.
        LinearLayout rbLlProgressBarsContainer = (LinearLayout) rootView;
        return new RbProgressBarsPanelBinding((LinearLayout) rootView, rbLlProgressBarsContainer);
    }
}
