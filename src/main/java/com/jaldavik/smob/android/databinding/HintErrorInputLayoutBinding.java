/*
 * Wraps a RelativeLayout-rooted layout and exposes its one required child, a TextView found by id,
 * next to the root. inflate builds the view tree and passes it to bind, which either returns the
 * binding or throws, naming the missing id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.strings.StringTable;

import androidx.viewbinding.ViewBinding;
import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding class for hint_error_input_layout.xml file.
 */
public final class HintErrorInputLayoutBinding implements ViewBinding {
    private final RelativeLayout rootView;
    
    /**
     * Direct reference to <code>R.id.inputHint</code> view
     */
    public final TextView inputHint;
    
    /**
     * Private; only bind calls it, after the lookup has succeeded.
     */
    private HintErrorInputLayoutBinding(final RelativeLayout rootView, final TextView inputHint) {
        this.rootView = rootView;
        this.inputHint = inputHint;
    }
    
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
    
    public static HintErrorInputLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * The inflater never attaches; attaching happens through addView below, so root must be
     * non-null whenever attachToRoot is true.
     */
    public static HintErrorInputLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        final View view = inflater.inflate(R.layout.hint_error_input_layout, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
    
    public static HintErrorInputLayoutBinding bind(View view) {
        int id;
        // If inputHint is not found, control falls out of this block with id still set to
        // R.id.inputHint, which the message below reports.
        missingId: {
            id = R.id.inputHint;
            TextView inputHint = (TextView) ViewBindings.findChildViewById(view, id);
            if (inputHint != null) {
                // The root cast throws ClassCastException if the given view is not a
                // RelativeLayout.
                return new HintErrorInputLayoutBinding((RelativeLayout) view, inputHint);
            }
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(9318).concat(missingId));
    }
}
