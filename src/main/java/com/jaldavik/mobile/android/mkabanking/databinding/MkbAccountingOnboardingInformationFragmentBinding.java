/*
 * Binds the accounting onboarding information layout, which holds an image, a title and text, and
 * two buttons in a LinearLayout row. Each inflate overload ends in bind, which resolves the six
 * child views in field order and builds the object only when all exist. The first missing view
 * stops binding with a NullPointerException that names its ID.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.mkabanking.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;

import app.strings.StringTable;

public final class MkbAccountingOnboardingInformationFragmentBinding implements ViewBinding {
    public final PrimaryButton btnOpenWebsite;
    public final SecondaryButton btnSendWebsite;
    public final ImageView ivImage;
    public final LinearLayout llButtons;
    /**
     * The LinearLayout passed to bind, cast from a plain View; getRoot returns it.
     */
    private final LinearLayout rootView;
    public final TextView tvText;
    public final TextView tvTitle;

    private MkbAccountingOnboardingInformationFragmentBinding(LinearLayout rootView, PrimaryButton btnOpenWebsite, SecondaryButton btnSendWebsite, ImageView ivImage, LinearLayout llButtons, TextView tvText, TextView tvTitle) {
        this.rootView = rootView;
        this.btnOpenWebsite = btnOpenWebsite;
        this.btnSendWebsite = btnSendWebsite;
        this.ivImage = ivImage;
        this.llButtons = llButtons;
        this.tvText = tvText;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static MkbAccountingOnboardingInformationFragmentBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the returned root is detached and has no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    public static MkbAccountingOnboardingInformationFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root itself; a true attachToParent
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.mkb_accounting_onboarding_information_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MkbAccountingOnboardingInformationFragmentBinding bind(View rootView) {
        // The local id tracks the view being looked up, and each failed null check leaves it
        // pointing at that view so the message below can name it.
        int id = R.id.btn_open_website;
        PrimaryButton btnOpenWebsite = (PrimaryButton) ViewBindings.findChildViewById(rootView, id);
        if (btnOpenWebsite != null) {
            id = R.id.btn_send_website;
            SecondaryButton btnSendWebsite = (SecondaryButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSendWebsite != null) {
                id = R.id.iv_image;
                ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivImage != null) {
                    id = R.id.ll_buttons;
                    LinearLayout llButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (llButtons != null) {
                        id = R.id.tv_text;
                        TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvText != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvTitle != null) {
                                // Only reached when every lookup succeeded; a root of any type
                                // other than LinearLayout fails the cast.
                                return new MkbAccountingOnboardingInformationFragmentBinding((LinearLayout) rootView, btnOpenWebsite, btnSendWebsite, ivImage, llButtons, tvText, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        // Example: if btn_send_website is absent, id holds R.id.btn_send_website, and its resource
        // name is appended to the stored prefix.
        throw new NullPointerException(StringTable.get(16308).concat(rootView.getResources().getResourceName(id)));
    }
}
