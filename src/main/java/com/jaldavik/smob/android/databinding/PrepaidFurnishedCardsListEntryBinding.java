package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * A view binding class for the layout file "prepaid_furnished_cards_list_entry.xml".
 */
public final class PrepaidFurnishedCardsListEntryBinding implements ViewBinding {

    /**
     * clContainer and rootView are the same ConstraintLayout object. The container is the root
     * itself, not a child.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout clContainer;
    public final LinearLayout llContent;
    public final TextView tvPrepaidTitle;
    public final TextView tvPrepaidValue;

    private PrepaidFurnishedCardsListEntryBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clContainer,
        @NonNull LinearLayout llContent,
        @NonNull TextView tvPrepaidTitle,
        @NonNull TextView tvPrepaidValue
    ) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.llContent = llContent;
        this.tvPrepaidTitle = tvPrepaidTitle;
        this.tvPrepaidValue = tvPrepaidValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of the layout file.
     *
     * @param inflater The layout inflater that is used to inflate the view.
     * @return A newly created binding.
     */
    @NonNull
    public static PrepaidFurnishedCardsListEntryBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static PrepaidFurnishedCardsListEntryBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Same attach rule as the other bindings. parent must be non-null when attachToParent is
        // true, because the root is added by hand after inflating.
        final View root = inflater.inflate(R.layout.prepaid_furnished_cards_list_entry, parent, false);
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
    public static PrepaidFurnishedCardsListEntryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root view itself is the container.
            final ConstraintLayout clContainer;
            // This cast runs before any child lookup. A root of another type fails with a
            // ClassCastException, not with the missing-view message.
            clContainer = (ConstraintLayout) rootView;
            // Lookups run in this order, so if several children are missing, only ll_content or
            // the earliest absent one is reported.
            id = R.id.ll_content;
            final LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }
            id = R.id.tv_prepaid_title;
            final TextView tvPrepaidTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPrepaidTitle == null) {
                break missingId;
            }
            id = R.id.tv_prepaid_value;
            final TextView tvPrepaidValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPrepaidValue == null) {
                break missingId;
            }

            return new PrepaidFurnishedCardsListEntryBinding((ConstraintLayout) rootView,
                clContainer, llContent, tvPrepaidTitle, tvPrepaidValue);
        }
        // The message is the StringTable text followed by the full resource name of the missing
        // id.
        final String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(14801).concat(missingResourceName));
    }
}
