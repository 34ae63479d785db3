package com.jaldavik.smob.android.view;

import android.view.View;

/**
 * The app's own binding adapters, which the data-binding classes call for their layouts'
 * expressions.
 */
public class DataBindingAdapters {

    /** Shows or hides a view: {@code visibility} is View.VISIBLE, INVISIBLE or GONE. */
    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }
}
