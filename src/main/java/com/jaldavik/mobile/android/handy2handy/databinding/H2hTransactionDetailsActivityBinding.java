/*
 * Wraps the h2h_transaction_details_activity layout in an object whose public final fields give
 * typed, non-null access to its views, with a RelativeLayout as root. Both inflate overloads
 * inflate the layout detached, optionally add it to a parent, and then call bind, which is also
 * the entry point for a tree inflated elsewhere. bind resolves sixteen children by id in a fixed
 * order and takes the container from the root by cast. It passes them to the private constructor
 * only when every child was found. A missing view stops the lookups at once and ends in a
 * NullPointerException whose message carries that view's resource name.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.view.LockableAppBarLayout;
import com.jaldavik.mobile.android.handy2handy.view.SquareFrame;

import app.strings.StringTable;

public final class H2hTransactionDetailsActivityBinding implements ViewBinding {

    /**
     * Root of the layout. bind casts the given view to RelativeLayout, so a root of another type
     * fails there with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LockableAppBarLayout h2hAppBarLayout;

    @NonNull
    public final CollapsingToolbarLayout h2hCollapsingToolbarLayout;

    /**
     * Refers to the same object as rootView, taken by cast in bind rather than by a child lookup.
     */
    @NonNull
    public final RelativeLayout h2hImageFrameContainer;

    @NonNull
    public final CoordinatorLayout h2hKeyboardRoot;

    @NonNull
    public final TextView h2hTitle;

    @NonNull
    public final ImageView h2hToolbarContactContactImage;

    @NonNull
    public final TextView h2hToolbarContactPlaceholderChar;

    @NonNull
    public final View h2hToolbarContactPlaceholderColor;

    @NonNull
    public final ImageView h2hToolbarContactPlaceholderUnknown;

    @NonNull
    public final ImageView h2hToolbarContactRegisteredIcon;

    @NonNull
    public final SquareFrame h2hToolbarImageFrame;

    @NonNull
    public final Button h2hTransactionDetailAcceptButton;

    @NonNull
    public final Button h2hTransactionDetailDeclineButton;

    @NonNull
    public final PhotoView h2hTransactionSubmitImageExpanded;

    @NonNull
    public final View h2hTransactionSubmitImageExpandedOverlay;

    @NonNull
    public final FrameLayout mainFragmentContainerId;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Performs no checks; bind guarantees that each argument is non-null. Several parameters share
     * a type, such as three ImageViews, two TextViews, two Buttons and two plain Views, so
     * swapping two in the call would compile yet bind the wrong views.
     */
    private H2hTransactionDetailsActivityBinding(@NonNull RelativeLayout rootView,
            @NonNull LockableAppBarLayout h2hAppBarLayout,
            @NonNull CollapsingToolbarLayout h2hCollapsingToolbarLayout,
            @NonNull RelativeLayout h2hImageFrameContainer, @NonNull CoordinatorLayout h2hKeyboardRoot,
            @NonNull TextView h2hTitle, @NonNull ImageView h2hToolbarContactContactImage,
            @NonNull TextView h2hToolbarContactPlaceholderChar,
            @NonNull View h2hToolbarContactPlaceholderColor,
            @NonNull ImageView h2hToolbarContactPlaceholderUnknown,
            @NonNull ImageView h2hToolbarContactRegisteredIcon,
            @NonNull SquareFrame h2hToolbarImageFrame,
            @NonNull Button h2hTransactionDetailAcceptButton,
            @NonNull Button h2hTransactionDetailDeclineButton,
            @NonNull PhotoView h2hTransactionSubmitImageExpanded,
            @NonNull View h2hTransactionSubmitImageExpandedOverlay,
            @NonNull FrameLayout mainFragmentContainerId, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.h2hAppBarLayout = h2hAppBarLayout;
        this.h2hCollapsingToolbarLayout = h2hCollapsingToolbarLayout;
        this.h2hImageFrameContainer = h2hImageFrameContainer;
        this.h2hKeyboardRoot = h2hKeyboardRoot;
        this.h2hTitle = h2hTitle;
        this.h2hToolbarContactContactImage = h2hToolbarContactContactImage;
        this.h2hToolbarContactPlaceholderChar = h2hToolbarContactPlaceholderChar;
        this.h2hToolbarContactPlaceholderColor = h2hToolbarContactPlaceholderColor;
        this.h2hToolbarContactPlaceholderUnknown = h2hToolbarContactPlaceholderUnknown;
        this.h2hToolbarContactRegisteredIcon = h2hToolbarContactRegisteredIcon;
        this.h2hToolbarImageFrame = h2hToolbarImageFrame;
        this.h2hTransactionDetailAcceptButton = h2hTransactionDetailAcceptButton;
        this.h2hTransactionDetailDeclineButton = h2hTransactionDetailDeclineButton;
        this.h2hTransactionSubmitImageExpanded = h2hTransactionSubmitImageExpanded;
        this.h2hTransactionSubmitImageExpandedOverlay = h2hTransactionSubmitImageExpandedOverlay;
        this.mainFragmentContainerId = mainFragmentContainerId;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params built for a parent and is left
     * unattached for the caller to place.
     */
    @NonNull
    public static H2hTransactionDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static H2hTransactionDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false on purpose: attaching through the inflater would return the
        // parent, while bind needs the layout's own root. Attaching is done by addView just after.
        View root = inflater.inflate(R.layout.h2h_transaction_details_activity, parent, false);
        // parent may be null only when attachToParent is false; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static H2hTransactionDetailsActivityBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup below first stores its id and then breaks out on null. The earliest missing
        // view in this order is the one reported; with both buttons absent, only the accept
        // button's id appears in the message.
        missingId: {
            id = R.id.h2h_app_bar_layout;
            // The generic lookup casts to LockableAppBarLayout on assignment, so a plain app bar
            // under this id throws ClassCastException rather than taking the missing-view exit.
            LockableAppBarLayout h2hAppBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (h2hAppBarLayout == null) {
                break missingId;
            }

            id = R.id.h2h_collapsing_toolbar_layout;
            CollapsingToolbarLayout h2hCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (h2hCollapsingToolbarLayout == null) {
                break missingId;
            }

            // No lookup or null check: the container is the root itself, which the child search
            // never matches, and rootView is already non-null.
            RelativeLayout h2hImageFrameContainer = (RelativeLayout) rootView;

            id = R.id.h2h_keyboard_root;
            CoordinatorLayout h2hKeyboardRoot = ViewBindings.findChildViewById(rootView, id);
            if (h2hKeyboardRoot == null) {
                break missingId;
            }

            id = R.id.h2h_title;
            TextView h2hTitle = ViewBindings.findChildViewById(rootView, id);
            if (h2hTitle == null) {
                break missingId;
            }

            id = R.id.h2h_toolbar_contact_contact_image;
            ImageView h2hToolbarContactContactImage = ViewBindings.findChildViewById(rootView, id);
            if (h2hToolbarContactContactImage == null) {
                break missingId;
            }

            id = R.id.h2h_toolbar_contact_placeholder_char;
            TextView h2hToolbarContactPlaceholderChar = ViewBindings.findChildViewById(rootView, id);
            if (h2hToolbarContactPlaceholderChar == null) {
                break missingId;
            }

            id = R.id.h2h_toolbar_contact_placeholder_color;
            View h2hToolbarContactPlaceholderColor = ViewBindings.findChildViewById(rootView, id);
            if (h2hToolbarContactPlaceholderColor == null) {
                break missingId;
            }

            id = R.id.h2h_toolbar_contact_placeholder_unknown;
            ImageView h2hToolbarContactPlaceholderUnknown = ViewBindings.findChildViewById(rootView, id);
            if (h2hToolbarContactPlaceholderUnknown == null) {
                break missingId;
            }

            id = R.id.h2h_toolbar_contact_registered_icon;
            ImageView h2hToolbarContactRegisteredIcon = ViewBindings.findChildViewById(rootView, id);
            if (h2hToolbarContactRegisteredIcon == null) {
                break missingId;
            }

            id = R.id.h2h_toolbar_image_frame;
            SquareFrame h2hToolbarImageFrame = ViewBindings.findChildViewById(rootView, id);
            if (h2hToolbarImageFrame == null) {
                break missingId;
            }

            id = R.id.h2h_transaction_detail_accept_button;
            Button h2hTransactionDetailAcceptButton = ViewBindings.findChildViewById(rootView, id);
            if (h2hTransactionDetailAcceptButton == null) {
                break missingId;
            }

            id = R.id.h2h_transaction_detail_decline_button;
            Button h2hTransactionDetailDeclineButton = ViewBindings.findChildViewById(rootView, id);
            if (h2hTransactionDetailDeclineButton == null) {
                break missingId;
            }

            // These two ids are also looked up by FragmentTransactionSubmitBinding. Each bind
            // searches only beneath its own root, so the shared names do not clash.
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

            id = R.id.main_fragment_container_id;
            FrameLayout mainFragmentContainerId = ViewBindings.findChildViewById(rootView, id);
            if (mainFragmentContainerId == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the argument order must follow the
            // constructor's parameter list exactly.
            return new H2hTransactionDetailsActivityBinding((RelativeLayout) rootView, h2hAppBarLayout,
                    h2hCollapsingToolbarLayout, h2hImageFrameContainer, h2hKeyboardRoot, h2hTitle,
                    h2hToolbarContactContactImage, h2hToolbarContactPlaceholderChar,
                    h2hToolbarContactPlaceholderColor, h2hToolbarContactPlaceholderUnknown,
                    h2hToolbarContactRegisteredIcon, h2hToolbarImageFrame,
                    h2hTransactionDetailAcceptButton, h2hTransactionDetailDeclineButton,
                    h2hTransactionSubmitImageExpanded, h2hTransactionSubmitImageExpandedOverlay,
                    mainFragmentContainerId, toolbar);
        }
        // Only on this failure path is the numeric id turned into its resource name. It is
        // appended to a message prefix from StringTable before the throw, so bind never returns
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(13049).concat(missingId));
    }
}
