/*
 * Binds the views of the prepaid_setup_cards layout to typed public fields so callers can use them
 * without calling findViewById themselves. Both inflate overloads end in bind. bind looks up
 * twenty child views by id in a fixed order and builds the binding only if every lookup succeeds.
 * Otherwise it throws, naming the first id it could not find. Instances hold no mutable state: the
 * constructor sets each final field once. bind can also be called on its own, on a view hierarchy
 * that was already inflated elsewhere.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.view.PrepaidAccountSpinner;
import com.jaldavik.smob.android.view.SpinnerWithHint;

import app.strings.StringTable;

/**
 * A view binding class for the layout file "prepaid_setup_cards.xml".
 */
public final class PrepaidSetupCardsBinding implements ViewBinding {

    /**
     * Unlike the other fields, this is not found by id: it is the view passed to bind, cast to
     * LinearLayout, and it is what getRoot returns.
     */
    private final LinearLayout rootView;
    /**
     * Every public field is final and set only by the private constructor, which bind calls after
     * each lookup returned non-null, so none of these fields holds null.
     */
    public final PrepaidAccountSpinner asAccountSpinner;
    public final PrimaryButton btnDone;
    public final TextInputEditText edittextPrepaidBezeichnung;
    public final TextInputEditText edittextPrepaidMobilfunknummer;
    public final ImageView ivAccountEdit;
    public final ImageView ivAmountEdit;
    public final ImageView ivCarrierEdit;
    public final LinearLayoutCompat llAccountChanging;
    public final LinearLayoutCompat llAmountChanging;
    public final LinearLayoutCompat llCarrierChanging;
    public final MaterialCardView mcvAccountCard;
    public final MaterialCardView mcvAmountCard;
    public final MaterialCardView mcvCarrierCard;
    public final LinearLayout prepaidButtonLayout;
    public final SpinnerWithHint swhAmountSpinner;
    public final SpinnerWithHint swhCarrierSpinner;
    public final TextView transferSourceAccountWarning;
    public final TextView tvAccountHint;
    public final TextView tvAmountHint;
    public final TextView tvCarrierHint;

    /**
     * Only bind calls this, so the parameter order must match the argument list at the return in
     * bind. Several parameters share a type (three ImageViews, three MaterialCardViews, four
     * TextViews), so swapping two of them still compiles but binds the wrong views.
     */
    private PrepaidSetupCardsBinding(
        @NonNull LinearLayout rootView,
        @NonNull PrepaidAccountSpinner asAccountSpinner,
        @NonNull PrimaryButton btnDone,
        @NonNull TextInputEditText edittextPrepaidBezeichnung,
        @NonNull TextInputEditText edittextPrepaidMobilfunknummer,
        @NonNull ImageView ivAccountEdit,
        @NonNull ImageView ivAmountEdit,
        @NonNull ImageView ivCarrierEdit,
        @NonNull LinearLayoutCompat llAccountChanging,
        @NonNull LinearLayoutCompat llAmountChanging,
        @NonNull LinearLayoutCompat llCarrierChanging,
        @NonNull MaterialCardView mcvAccountCard,
        @NonNull MaterialCardView mcvAmountCard,
        @NonNull MaterialCardView mcvCarrierCard,
        @NonNull LinearLayout prepaidButtonLayout,
        @NonNull SpinnerWithHint swhAmountSpinner,
        @NonNull SpinnerWithHint swhCarrierSpinner,
        @NonNull TextView transferSourceAccountWarning,
        @NonNull TextView tvAccountHint,
        @NonNull TextView tvAmountHint,
        @NonNull TextView tvCarrierHint
    ) {
        this.rootView = rootView;
        this.asAccountSpinner = asAccountSpinner;
        this.btnDone = btnDone;
        this.edittextPrepaidBezeichnung = edittextPrepaidBezeichnung;
        this.edittextPrepaidMobilfunknummer = edittextPrepaidMobilfunknummer;
        this.ivAccountEdit = ivAccountEdit;
        this.ivAmountEdit = ivAmountEdit;
        this.ivCarrierEdit = ivCarrierEdit;
        this.llAccountChanging = llAccountChanging;
        this.llAmountChanging = llAmountChanging;
        this.llCarrierChanging = llCarrierChanging;
        this.mcvAccountCard = mcvAccountCard;
        this.mcvAmountCard = mcvAmountCard;
        this.mcvCarrierCard = mcvCarrierCard;
        this.prepaidButtonLayout = prepaidButtonLayout;
        this.swhAmountSpinner = swhAmountSpinner;
        this.swhCarrierSpinner = swhCarrierSpinner;
        this.transferSourceAccountWarning = transferSourceAccountWarning;
        this.tvAccountHint = tvAccountHint;
        this.tvAmountHint = tvAmountHint;
        this.tvCarrierHint = tvCarrierHint;
    }

    /**
     * The covariant LinearLayout return type narrows ViewBinding's View, so callers get the layout
     * root without a cast.
     */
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
    public static PrepaidSetupCardsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no parent to build LayoutParams from, so the root's
        // layout_ attributes are not turned into params until the view is added somewhere.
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
    public static PrepaidSetupCardsBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater is always called with attachToRoot false, even when the caller asks to
        // attach. The parent still supplies LayoutParams, and root is the layout's own top view
        // rather than the parent, which is the view bind needs.
        final View root = inflater.inflate(R.layout.prepaid_setup_cards, parent, false);
        // Attaching needs a non-null parent; if attachToParent is true and parent is null, the
        // addView call below throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView and searches only below root, so attaching does not
        // change which views it finds.
        return bind(root);
    }

    /**
     * Create a binding by linking existing views.
     *
     * @param rootView A view to use as root view.
     * @return A newly created binding.
     */
    @NonNull
    public static PrepaidSetupCardsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup now in progress. After a break it still holds the id that
        // failed, and the error message is built from it.
        int id;
        // Each break leaves this labeled block at once, skips the constructor call and falls
        // through to the error path below, so the code never builds a binding with a missing view.
        missingId: {
            // findChildViewById searches below rootView and casts the result to the declared type.
            // A view with this id but of another class fails with a ClassCastException here
            // instead of taking the missing-id path. Lookups stop at the first miss: if both
            // btn_done and tv_amount_hint were absent, only btn_done would be reported.
            id = R.id.as_account_spinner;
            final PrepaidAccountSpinner asAccountSpinner = ViewBindings.findChildViewById(rootView, id);
            if (asAccountSpinner == null) {
                break missingId;
            }
            id = R.id.btn_done;
            final PrimaryButton btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }
            id = R.id.edittext_prepaidBezeichnung;
            final TextInputEditText edittextPrepaidBezeichnung = ViewBindings.findChildViewById(rootView, id);
            if (edittextPrepaidBezeichnung == null) {
                break missingId;
            }
            id = R.id.edittext_prepaidMobilfunknummer;
            final TextInputEditText edittextPrepaidMobilfunknummer = ViewBindings.findChildViewById(rootView, id);
            if (edittextPrepaidMobilfunknummer == null) {
                break missingId;
            }
            id = R.id.iv_account_edit;
            final ImageView ivAccountEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivAccountEdit == null) {
                break missingId;
            }
            id = R.id.iv_amount_edit;
            final ImageView ivAmountEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivAmountEdit == null) {
                break missingId;
            }
            id = R.id.iv_carrier_edit;
            final ImageView ivCarrierEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivCarrierEdit == null) {
                break missingId;
            }
            id = R.id.ll_account_changing;
            final LinearLayoutCompat llAccountChanging = ViewBindings.findChildViewById(rootView, id);
            if (llAccountChanging == null) {
                break missingId;
            }
            id = R.id.ll_amount_changing;
            final LinearLayoutCompat llAmountChanging = ViewBindings.findChildViewById(rootView, id);
            if (llAmountChanging == null) {
                break missingId;
            }
            id = R.id.ll_carrier_changing;
            final LinearLayoutCompat llCarrierChanging = ViewBindings.findChildViewById(rootView, id);
            if (llCarrierChanging == null) {
                break missingId;
            }
            id = R.id.mcv_account_card;
            final MaterialCardView mcvAccountCard = ViewBindings.findChildViewById(rootView, id);
            if (mcvAccountCard == null) {
                break missingId;
            }
            id = R.id.mcv_amount_card;
            final MaterialCardView mcvAmountCard = ViewBindings.findChildViewById(rootView, id);
            if (mcvAmountCard == null) {
                break missingId;
            }
            id = R.id.mcv_carrier_card;
            final MaterialCardView mcvCarrierCard = ViewBindings.findChildViewById(rootView, id);
            if (mcvCarrierCard == null) {
                break missingId;
            }
            id = R.id.prepaidButtonLayout;
            final LinearLayout prepaidButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (prepaidButtonLayout == null) {
                break missingId;
            }
            id = R.id.swh_amount_spinner;
            final SpinnerWithHint swhAmountSpinner = ViewBindings.findChildViewById(rootView, id);
            if (swhAmountSpinner == null) {
                break missingId;
            }
            id = R.id.swh_carrier_spinner;
            final SpinnerWithHint swhCarrierSpinner = ViewBindings.findChildViewById(rootView, id);
            if (swhCarrierSpinner == null) {
                break missingId;
            }
            id = R.id.transferSourceAccountWarning;
            final TextView transferSourceAccountWarning = ViewBindings.findChildViewById(rootView, id);
            if (transferSourceAccountWarning == null) {
                break missingId;
            }
            id = R.id.tv_account_hint;
            final TextView tvAccountHint = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountHint == null) {
                break missingId;
            }
            id = R.id.tv_amount_hint;
            final TextView tvAmountHint = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountHint == null) {
                break missingId;
            }
            id = R.id.tv_carrier_hint;
            final TextView tvCarrierHint = ViewBindings.findChildViewById(rootView, id);
            if (tvCarrierHint == null) {
                break missingId;
            }

            // The cast of rootView runs only after all twenty children were found. A root that is
            // not a LinearLayout fails here with a ClassCastException, not with the missing-id
            // message.
            return new PrepaidSetupCardsBinding((LinearLayout) rootView, asAccountSpinner, btnDone,
                edittextPrepaidBezeichnung, edittextPrepaidMobilfunknummer, ivAccountEdit,
                ivAmountEdit, ivCarrierEdit, llAccountChanging, llAmountChanging, llCarrierChanging,
                mcvAccountCard, mcvAmountCard, mcvCarrierCard, prepaidButtonLayout, swhAmountSpinner,
                swhCarrierSpinner, transferSourceAccountWarning, tvAccountHint, tvAmountHint,
                tvCarrierHint);
        }
        // getResourceName gives the full name in package:type/entry form, for example a name
        // ending in id/btn_done, so the message shows exactly which id was missing from the
        // layout.
        final String missingResourceName = rootView.getResources().getResourceName(id);
        // The table string is prefixed to the resource name. Throwing here means neither bind nor
        // the inflate overloads ever return null or a partly filled binding.
        throw new NullPointerException(StringTable.get(10042).concat(missingResourceName));
    }
}
