package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * A view binding class for the layout file "prepaid_spinner_account_item.xml".
 */
public final class PrepaidSpinnerAccountItemBinding implements ViewBinding {

    /**
     * clContainer is declared as a LinearLayout and is the same object as rootView.
     */
    private final LinearLayout rootView;
    public final LinearLayout clContainer;
    public final TextView tvAccountName;
    public final TextView tvAccountNumber;

    private PrepaidSpinnerAccountItemBinding(
        @NonNull LinearLayout rootView,
        @NonNull LinearLayout clContainer,
        @NonNull TextView tvAccountName,
        @NonNull TextView tvAccountNumber
    ) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.tvAccountName = tvAccountName;
        this.tvAccountNumber = tvAccountNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of the layout file.
     *
     * @param inflater The layout inflater that is used to inflate the view.
     * @return A newly created binding.
     */
    @NonNull
    public static PrepaidSpinnerAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static PrepaidSpinnerAccountItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The layout is inflated unattached so that bind gets the item root and not the parent.
        // parent must be non-null if attachToParent is true.
        final View root = inflater.inflate(R.layout.prepaid_spinner_account_item, parent, false);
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
    public static PrepaidSpinnerAccountItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root view itself is the container.
            final LinearLayout clContainer;
            // This cast runs before the lookups. A root that is not a LinearLayout throws a
            // ClassCastException before any missing-view check.
            clContainer = (LinearLayout) rootView;
            // tv_account_name is looked up first, so it is the one reported when both text views
            // are missing.
            id = R.id.tv_account_name;
            final TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountName == null) {
                break missingId;
            }
            id = R.id.tv_account_number;
            final TextView tvAccountNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountNumber == null) {
                break missingId;
            }

            return new PrepaidSpinnerAccountItemBinding((LinearLayout) rootView, clContainer,
                tvAccountName, tvAccountNumber);
        }
        // The message is the StringTable text plus the full resource name of the first missing id.
        final String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(19088).concat(missingResourceName));
    }
}
