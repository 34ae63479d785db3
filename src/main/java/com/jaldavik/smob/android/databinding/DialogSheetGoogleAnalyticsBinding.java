/*
 * Holds typed, final references to the views of the dialog_sheet_google_analytics layout, whose
 * root is a ConstraintLayout. The layout has allow, deny and privacy-policy buttons, a scroll
 * container, a title and body text, and a handle view. inflate creates the layout unattached, adds
 * it to a parent only when asked, and passes it to bind. bind resolves all seven children and
 * throws on the first one it cannot find.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import app.strings.StringTable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavik.smob.android.R;

public final class DialogSheetGoogleAnalyticsBinding implements ViewBinding {
    /**
     * Root passed to bind, cast to ConstraintLayout only after all seven lookups succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Allow button under btn_allow, looked up first, so a layout without it reports this id.
     */
    @NonNull
    public final MaterialButton btnAllow;

    @NonNull
    public final MaterialButton btnDeny;

    @NonNull
    public final MaterialButton btnShowPrivacyPolicy;

    /**
     * Scroll container looked up under sv_container; the two text views are found by their own ids
     * from rootView, not by searching inside this container.
     */
    @NonNull
    public final NestedScrollView svContainer;

    @NonNull
    public final TextView txtGaConsent;

    @NonNull
    public final TextView txtGaConsentTitle;

    /**
     * Plain View with no narrower type; bind stores it without a cast, so any view class under
     * v_handle is accepted.
     */
    @NonNull
    public final View vHandle;

    /**
     * Used only by bind after every child has been found; it assigns the seven views as given.
     */
    private DialogSheetGoogleAnalyticsBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnAllow, @NonNull MaterialButton btnDeny,
            @NonNull MaterialButton btnShowPrivacyPolicy, @NonNull NestedScrollView svContainer,
            @NonNull TextView txtGaConsent, @NonNull TextView txtGaConsentTitle,
            @NonNull View vHandle) {
        this.rootView = rootView;
        this.btnAllow = btnAllow;
        this.btnDeny = btnDeny;
        this.btnShowPrivacyPolicy = btnShowPrivacyPolicy;
        this.svContainer = svContainer;
        this.txtGaConsent = txtGaConsent;
        this.txtGaConsentTitle = txtGaConsentTitle;
        this.vHandle = vHandle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind received.
        return rootView;
    }

    @NonNull
    public static DialogSheetGoogleAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSheetGoogleAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root; attaching, when
        // requested, happens explicitly below.
        View root = inflater.inflate(R.layout.dialog_sheet_google_analytics, parent, false);
        // A null parent together with attachToParent true makes the addView call fail, so callers
        // must pair them.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSheetGoogleAnalyticsBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing id is reported in the exception.
        int id;
        // The labeled block exits on the first null lookup, with id still naming the view that was
        // missing.
        missingId: {
            id = R.id.btn_allow;
            MaterialButton btnAllow = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnAllow == null) {
                break missingId;
            }

            id = R.id.btn_deny;
            MaterialButton btnDeny = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnDeny == null) {
                break missingId;
            }

            id = R.id.btn_show_privacy_policy;
            MaterialButton btnShowPrivacyPolicy = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnShowPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.sv_container;
            NestedScrollView svContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (svContainer == null) {
                break missingId;
            }

            id = R.id.txt_ga_consent;
            TextView txtGaConsent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtGaConsent == null) {
                break missingId;
            }

            id = R.id.txt_ga_consent_title;
            TextView txtGaConsentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtGaConsentTitle == null) {
                break missingId;
            }

            id = R.id.v_handle;
            // No cast is needed because the field is declared as View.
            View vHandle = ViewBindings.findChildViewById(rootView, id);
            if (vHandle == null) {
                break missingId;
            }

            return new DialogSheetGoogleAnalyticsBinding((ConstraintLayout) rootView, btnAllow,
                    btnDeny, btnShowPrivacyPolicy, svContainer, txtGaConsent, txtGaConsentTitle,
                    vHandle);
        }
        // Converts the missing integer id into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is a prefix read from StringTable by its numeric key, with the resource name
        // appended; the failure is raised as a NullPointerException.
        throw new NullPointerException(StringTable.getString(12275).concat(missingId));
    }
}
