/*
 * Binding for a layout with no views that have ids, so it holds only the LinearLayout root. bind
 * only checks the view for null and casts it; inflate feeds a freshly inflated tree into bind.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.strings.StringTable;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import com.jaldavik.smob.android.R;

/**
 * View Binding class for hksal_activity.xml file.
 */
public final class HksalActivityBinding implements ViewBinding {
    private final LinearLayout rootView;
    
    private HksalActivityBinding(final LinearLayout rootView) {
        this.rootView = rootView;
    }
    
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
    
    public static HksalActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * root must be non-null when attachToRoot is true, because addView is called on it directly.
     */
    public static HksalActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        final View view = inflater.inflate(R.layout.hksal_activity, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
    
    public static HksalActivityBinding bind(View view) {
        // There is no child lookup here, so a null view is the only failure checked before the
        // cast; the exception message is taken from StringTable.
        Objects.requireNonNull(view, StringTable.get(5896));
        return new HksalActivityBinding((LinearLayout) view);
    }
}
