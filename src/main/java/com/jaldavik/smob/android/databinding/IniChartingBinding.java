/*
 * Binding for a layout with no children that have ids, keeping only the RelativeLayout root. Both
 * inflate overloads end in bind, which checks for null and casts.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.strings.StringTable;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import com.jaldavik.smob.android.R;

/**
 * View Binding class for ini_charting.xml file.
 */
public final class IniChartingBinding implements ViewBinding {
    private final RelativeLayout rootView;
    
    private IniChartingBinding(final RelativeLayout rootView) {
        this.rootView = rootView;
    }
    
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
    
    public static IniChartingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * root must be non-null when attachToRoot is true, since the view is attached by the explicit
     * addView below, not by the inflater.
     */
    public static IniChartingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        final View view = inflater.inflate(R.layout.ini_charting, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
    
    public static IniChartingBinding bind(View view) {
        // A null view fails here with a StringTable message; a non-null view of another type fails
        // at the cast on the next line with ClassCastException.
        Objects.requireNonNull(view, StringTable.get(6741));
        return new IniChartingBinding((RelativeLayout) view);
    }
}
