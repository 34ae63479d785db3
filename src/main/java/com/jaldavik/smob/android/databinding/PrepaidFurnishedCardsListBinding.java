package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * A view binding class for the layout file "prepaid_furnished_cards_list.xml".
 */
public final class PrepaidFurnishedCardsListBinding implements ViewBinding {

    /**
     * getRoot returns this FrameLayout. Every other field is a required descendant that bind finds
     * by id. All fields are set once in the constructor and never change.
     */
    private final FrameLayout rootView;
    public final PrimaryButton btnNewTemplate;
    public final FrameLayout flListCardSpacer;
    public final ListView list;
    public final ConstraintLayout llListContainer;
    public final MaterialCardView mcvListCard;
    public final TextView tvTitle;

    private PrepaidFurnishedCardsListBinding(
        @NonNull FrameLayout rootView,
        @NonNull PrimaryButton btnNewTemplate,
        @NonNull FrameLayout flListCardSpacer,
        @NonNull ListView list,
        @NonNull ConstraintLayout llListContainer,
        @NonNull MaterialCardView mcvListCard,
        @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.btnNewTemplate = btnNewTemplate;
        this.flListCardSpacer = flListCardSpacer;
        this.list = list;
        this.llListContainer = llListContainer;
        this.mcvListCard = mcvListCard;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of the layout file.
     *
     * @param inflater The layout inflater that is used to inflate the view.
     * @return A newly created binding.
     */
    @NonNull
    public static PrepaidFurnishedCardsListBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static PrepaidFurnishedCardsListBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The layout is always inflated with attach set to false. With true, LayoutInflater
        // returns the parent rather than the inflated root, and bind would then search the wrong
        // view. The parent still supplies layout params for the root.
        final View root = inflater.inflate(R.layout.prepaid_furnished_cards_list, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws a
            // NullPointerException.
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
    public static PrepaidFurnishedCardsListBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress. When a break leaves the block, it
        // names the first view that was not found.
        int id;
        missingId: {
            id = R.id.btn_new_template;
            final PrimaryButton btnNewTemplate = ViewBindings.findChildViewById(rootView, id);
            if (btnNewTemplate == null) {
                break missingId;
            }
            id = R.id.fl_list_card_spacer;
            final FrameLayout flListCardSpacer = ViewBindings.findChildViewById(rootView, id);
            if (flListCardSpacer == null) {
                break missingId;
            }
            // This child uses the framework id android.R.id.list, not an app id. The layout must
            // declare it as @android:id/list or the lookup fails.
            id = android.R.id.list;
            final ListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.ll_list_container;
            final ConstraintLayout llListContainer = ViewBindings.findChildViewById(rootView, id);
            if (llListContainer == null) {
                break missingId;
            }
            id = R.id.mcv_list_card;
            final MaterialCardView mcvListCard = ViewBindings.findChildViewById(rootView, id);
            if (mcvListCard == null) {
                break missingId;
            }
            id = R.id.tv_title;
            final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This is reached only when all six children were found. The cast throws a
            // ClassCastException if the layout's root is not a FrameLayout.
            return new PrepaidFurnishedCardsListBinding((FrameLayout) rootView, btnNewTemplate,
                flListCardSpacer, list, llListContainer, mcvListCard, tvTitle);
        }
        // getResourceName gives the full "package:type/entry" form, for example "…:id/tv_title".
        // It is appended to the StringTable text to form the NullPointerException message.
        final String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(9739).concat(missingResourceName));
    }
}
