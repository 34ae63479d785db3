/*
 * Gives typed, non-null references to the views of the fragment_transaction_submit layout, so
 * callers need no findViewById calls or casts. A caller either inflates the layout with one of the
 * two inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up each required child by its resource id in a fixed order and casts it to the
 * declared widget type. Only when every lookup succeeds does it pass them all to the private
 * constructor, which stores them in public final fields. If any child is absent, bind stops at the
 * first missing one and throws a NullPointerException naming that id, so a returned binding never
 * holds a null view.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.core.ui.saldoview.SaldoViewUpperCase;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.view.CircleImageView;

import app.strings.StringTable;

/**
 * Instances come only from bind, since the constructor is private, and each one is tied to the
 * single view tree it was bound from; binding the same root twice gives two objects that share the
 * same views.
 */
public final class FragmentTransactionSubmitBinding implements ViewBinding {

    /**
     * The top-level view of the layout. bind casts the passed view to RelativeLayout, so a root of
     * any other type fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flButton;

    /**
     * The same object as rootView: bind takes it from the root by a cast, not by a child lookup.
     */
    @NonNull
    public final RelativeLayout h2hImageFrameContainer;

    @NonNull
    public final ScrollView h2hKeyboardRoot;

    @NonNull
    public final ProgressBar h2hLoadingSpinner;

    @NonNull
    public final TextView h2hNotifyInfo;

    @NonNull
    public final AppBarLayout h2hToolbarContactAppbarLayout;

    @NonNull
    public final ImageView h2hToolbarContactRegisteredIcon;

    @NonNull
    public final CardView h2hTransactionPartnerInfoCardview;

    @NonNull
    public final ImageView h2hTransactionSubmitAddPhotoButton;

    @NonNull
    public final SaldoViewUpperCase h2hTransactionSubmitAmountText;

    @NonNull
    public final TextView h2hTransactionSubmitContactFullname;

    @NonNull
    public final TextView h2hTransactionSubmitContactIban;

    @NonNull
    public final CircleImageView h2hTransactionSubmitImage;

    @NonNull
    public final ImageView h2hTransactionSubmitImageDelete;

    @NonNull
    public final PhotoView h2hTransactionSubmitImageExpanded;

    @NonNull
    public final View h2hTransactionSubmitImageExpandedOverlay;

    @NonNull
    public final FrameLayout h2hTransactionSubmitPhotoCardview;

    @NonNull
    public final LinearLayout h2hTransactionSubmitReceiverData;

    @NonNull
    public final TextInputEditText tieH2hTransactionSubmitMessageEdittext;

    @NonNull
    public final TextInputLayout tilH2hTransactionSubmitMessageEdittext;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Performs no checks of its own; the non-null guarantee rests on bind having tested each
     * argument first. Several parameters share a type (TextView, ImageView, FrameLayout), so
     * swapping two in the call from bind would still compile but bind the wrong views.
     */
    private FragmentTransactionSubmitBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flButton, @NonNull RelativeLayout h2hImageFrameContainer,
            @NonNull ScrollView h2hKeyboardRoot, @NonNull ProgressBar h2hLoadingSpinner,
            @NonNull TextView h2hNotifyInfo, @NonNull AppBarLayout h2hToolbarContactAppbarLayout,
            @NonNull ImageView h2hToolbarContactRegisteredIcon,
            @NonNull CardView h2hTransactionPartnerInfoCardview,
            @NonNull ImageView h2hTransactionSubmitAddPhotoButton,
            @NonNull SaldoViewUpperCase h2hTransactionSubmitAmountText,
            @NonNull TextView h2hTransactionSubmitContactFullname,
            @NonNull TextView h2hTransactionSubmitContactIban,
            @NonNull CircleImageView h2hTransactionSubmitImage,
            @NonNull ImageView h2hTransactionSubmitImageDelete,
            @NonNull PhotoView h2hTransactionSubmitImageExpanded,
            @NonNull View h2hTransactionSubmitImageExpandedOverlay,
            @NonNull FrameLayout h2hTransactionSubmitPhotoCardview,
            @NonNull LinearLayout h2hTransactionSubmitReceiverData,
            @NonNull TextInputEditText tieH2hTransactionSubmitMessageEdittext,
            @NonNull TextInputLayout tilH2hTransactionSubmitMessageEdittext,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.flButton = flButton;
        this.h2hImageFrameContainer = h2hImageFrameContainer;
        this.h2hKeyboardRoot = h2hKeyboardRoot;
        this.h2hLoadingSpinner = h2hLoadingSpinner;
        this.h2hNotifyInfo = h2hNotifyInfo;
        this.h2hToolbarContactAppbarLayout = h2hToolbarContactAppbarLayout;
        this.h2hToolbarContactRegisteredIcon = h2hToolbarContactRegisteredIcon;
        this.h2hTransactionPartnerInfoCardview = h2hTransactionPartnerInfoCardview;
        this.h2hTransactionSubmitAddPhotoButton = h2hTransactionSubmitAddPhotoButton;
        this.h2hTransactionSubmitAmountText = h2hTransactionSubmitAmountText;
        this.h2hTransactionSubmitContactFullname = h2hTransactionSubmitContactFullname;
        this.h2hTransactionSubmitContactIban = h2hTransactionSubmitContactIban;
        this.h2hTransactionSubmitImage = h2hTransactionSubmitImage;
        this.h2hTransactionSubmitImageDelete = h2hTransactionSubmitImageDelete;
        this.h2hTransactionSubmitImageExpanded = h2hTransactionSubmitImageExpanded;
        this.h2hTransactionSubmitImageExpandedOverlay = h2hTransactionSubmitImageExpandedOverlay;
        this.h2hTransactionSubmitPhotoCardview = h2hTransactionSubmitPhotoCardview;
        this.h2hTransactionSubmitReceiverData = h2hTransactionSubmitReceiverData;
        this.tieH2hTransactionSubmitMessageEdittext = tieH2hTransactionSubmitMessageEdittext;
        this.tilH2hTransactionSubmitMessageEdittext = tilH2hTransactionSubmitMessageEdittext;
        this.toolbar = toolbar;
    }

    /**
     * Returns the root stored at bind time, the same instance as h2hImageFrameContainer.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params built for a parent and stays
     * unattached; the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static FragmentTransactionSubmitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTransactionSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build fitting layout params, and
        // attachToRoot is always false: attaching through the inflater would return the parent,
        // while bind needs the layout's own root.
        View root = inflater.inflate(R.layout.fragment_transaction_submit, parent, false);
        // A true attachToParent needs a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks an existing tree instead of inflating one; rootView must be the RelativeLayout root
     * of this layout, whether it came from inflate or from elsewhere.
     */
    @NonNull
    public static FragmentTransactionSubmitBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block and reassigned before each lookup, so after a break
        // it still holds the id of the view that was not found.
        int id;
        // The labeled block is a single failure exit: any break skips the return and falls through
        // to the throw at the end. Lookups run in order and the first null wins; with both the
        // spinner and the toolbar absent, only the spinner's id is reported, since it is checked
        // earlier.
        missingId: {
            id = R.id.fl_button;
            // findChildViewById infers its return type from the variable, so a view that exists
            // under this id but is of another class throws ClassCastException here instead of
            // taking the missing-view exit. It searches the root's children in order and returns
            // the first match.
            FrameLayout flButton = ViewBindings.findChildViewById(rootView, id);
            if (flButton == null) {
                break missingId;
            }

            // No lookup and no null check: the container is the root itself, which the child
            // search never matches, and rootView is already non-null.
            RelativeLayout h2hImageFrameContainer = (RelativeLayout) rootView;

            id = R.id.h2h_keyboard_root;
            ScrollView h2hKeyboardRoot = ViewBindings.findChildViewById(rootView, id);
            if (h2hKeyboardRoot == null) {
                break missingId;
            }

            id = R.id.h2h_loading_spinner;
            ProgressBar h2hLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (h2hLoadingSpinner == null) {
                break missingId;
            }

            id = R.id.h2h_notify_info;
            TextView h2hNotifyInfo = ViewBindings.findChildViewById(rootView, id);
            if (h2hNotifyInfo == null) {
                break missingId;
            }

            id = R.id.h2h_toolbar_contact_appbar_layout;
            AppBarLayout h2hToolbarContactAppbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (h2hToolbarContactAppbarLayout == null) {
                break missingId;
            }

            id = R.id.h2h_toolbar_contact_registered_icon;
            ImageView h2hToolbarContactRegisteredIcon = ViewBindings.findChildViewById(rootView, id);
            if (h2hToolbarContactRegisteredIcon == null) {
                break missingId;
            }

            id = R.id.h2h_transaction_partner_info_cardview;
            CardView h2hTransactionPartnerInfoCardview = ViewBindings.findChildViewById(rootView, id);
            if (h2hTransactionPartnerInfoCardview == null) {
                break missingId;
            }

            id = R.id.h2h_transaction_submit_add_photo_button;
            ImageView h2hTransactionSubmitAddPhotoButton = ViewBindings.findChildViewById(rootView, id);
            if (h2hTransactionSubmitAddPhotoButton == null) {
                break missingId;
            }

            id = R.id.h2h_transaction_submit_amount_text;
            SaldoViewUpperCase h2hTransactionSubmitAmountText = ViewBindings.findChildViewById(rootView, id);
            if (h2hTransactionSubmitAmountText == null) {
                break missingId;
            }

            id = R.id.h2h_transaction_submit_contact_fullname;
            TextView h2hTransactionSubmitContactFullname = ViewBindings.findChildViewById(rootView, id);
            if (h2hTransactionSubmitContactFullname == null) {
                break missingId;
            }

            id = R.id.h2h_transaction_submit_contact_iban;
            TextView h2hTransactionSubmitContactIban = ViewBindings.findChildViewById(rootView, id);
            if (h2hTransactionSubmitContactIban == null) {
                break missingId;
            }

            id = R.id.h2h_transaction_submit_image;
            CircleImageView h2hTransactionSubmitImage = ViewBindings.findChildViewById(rootView, id);
            if (h2hTransactionSubmitImage == null) {
                break missingId;
            }

            id = R.id.h2h_transaction_submit_image_delete;
            ImageView h2hTransactionSubmitImageDelete = ViewBindings.findChildViewById(rootView, id);
            if (h2hTransactionSubmitImageDelete == null) {
                break missingId;
            }

            id = R.id.h2h_transaction_submit_image_expanded;
            PhotoView h2hTransactionSubmitImageExpanded = ViewBindings.findChildViewById(rootView, id);
            if (h2hTransactionSubmitImageExpanded == null) {
                break missingId;
            }

            id = R.id.h2h_transaction_submit_image_expanded_overlay;
            View h2hTransactionSubmitImageExpandedOverlay = ViewBindings.findChildViewById(rootView, id);
            if (h2hTransactionSubmitImageExpandedOverlay == null) {
                break missingId;
            }

            id = R.id.h2h_transaction_submit_photo_cardview;
            FrameLayout h2hTransactionSubmitPhotoCardview = ViewBindings.findChildViewById(rootView, id);
            if (h2hTransactionSubmitPhotoCardview == null) {
                break missingId;
            }

            id = R.id.h2h_transaction_submit_receiver_data;
            LinearLayout h2hTransactionSubmitReceiverData = ViewBindings.findChildViewById(rootView, id);
            if (h2hTransactionSubmitReceiverData == null) {
                break missingId;
            }

            // The edit text and its TextInputLayout are looked up separately, and both must be
            // present.
            id = R.id.tie_h2h_transaction_submit_message_edittext;
            TextInputEditText tieH2hTransactionSubmitMessageEdittext = ViewBindings.findChildViewById(rootView, id);
            if (tieH2hTransactionSubmitMessageEdittext == null) {
                break missingId;
            }

            id = R.id.til_h2h_transaction_submit_message_edittext;
            TextInputLayout tilH2hTransactionSubmitMessageEdittext = ViewBindings.findChildViewById(rootView, id);
            if (tilH2hTransactionSubmitMessageEdittext == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so every argument is non-null; rootView is
            // cast again and is the same object passed as h2hImageFrameContainer.
            return new FragmentTransactionSubmitBinding((RelativeLayout) rootView, flButton,
                    h2hImageFrameContainer, h2hKeyboardRoot, h2hLoadingSpinner, h2hNotifyInfo,
                    h2hToolbarContactAppbarLayout, h2hToolbarContactRegisteredIcon,
                    h2hTransactionPartnerInfoCardview, h2hTransactionSubmitAddPhotoButton,
                    h2hTransactionSubmitAmountText, h2hTransactionSubmitContactFullname,
                    h2hTransactionSubmitContactIban, h2hTransactionSubmitImage,
                    h2hTransactionSubmitImageDelete, h2hTransactionSubmitImageExpanded,
                    h2hTransactionSubmitImageExpandedOverlay, h2hTransactionSubmitPhotoCardview,
                    h2hTransactionSubmitReceiverData, tieH2hTransactionSubmitMessageEdittext,
                    tilH2hTransactionSubmitMessageEdittext, toolbar);
        }
        // Runs only on the failure path and turns the numeric id into its resource name, so the
        // error names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is a prefix from StringTable followed by that name. Throwing instead of
        // returning null keeps the @NonNull promise of bind.
        throw new NullPointerException(StringTable.get(909).concat(missingId));
    }
}
