package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * A view binding class for the layout file "prepaid_spinner_chosen_item.xml".
 */
public final class PrepaidSpinnerChosenItemBinding implements ViewBinding {

    /**
     * The layout is a single TextView. rootView and text1 always refer to that same view.
     */
    private final TextView rootView;
    public final TextView text1;

    private PrepaidSpinnerChosenItemBinding(
        @NonNull TextView rootView,
        @NonNull TextView text1
    ) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of the layout file.
     *
     * @param inflater The layout inflater that is used to inflate the view.
     * @return A newly created binding.
     */
    @NonNull
    public static PrepaidSpinnerChosenItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of the layout file.
     *
     * @param inflater The layout inflater that is used to inflate the view.
     * @param parent The view group the inflated view is added to if attachToParent is true.
     * @param attachToParent Whether the inflated view is added to the parent.
     * @return A newly created binding.
     */
    @NonNull
    public static PrepaidSpinnerChosenItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        final View root = inflater.inflate(R.layout.prepaid_spinner_chosen_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Create a binding by linking existing views.
     *
     * @param rootView A view to use as root view.
     * @return A newly created binding.
     */
    @NonNull
    public static PrepaidSpinnerChosenItemBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so a null root is rejected here with a StringTable
        // message. The cast below would let null through.
        if (rootView == null) {
            throw new NullPointerException(StringTable.get(3263));
        }

        // There are no children to look up. The cast throws a ClassCastException if the root is
        // not a TextView.
        return new PrepaidSpinnerChosenItemBinding((TextView) rootView, (TextView) rootView);
    }
}
