/*
 * Binds the accounting onboarding introduction layout: an image, a title, subtitle and text, plus
 * an included toolbar that gets its own MkbAccountingToolbarBinding. bind finds the five children
 * in order and throws with the first missing ID; inflate creates the layout and then calls bind.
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

import app.strings.StringTable;

public final class MkbAccountingOnboardingIntroductionFragmentBinding implements ViewBinding {
    public final ImageView ivImage;
    private final LinearLayout rootView;
    public final TextView tvSubtitle;
    public final TextView tvText;
    public final TextView tvTitle;
    /**
     * Nested binding for the toolbar, built by MkbAccountingToolbarBinding.bind from the view
     * found under v_accounting_toolbar.
     */
    public final MkbAccountingToolbarBinding vAccountingToolbar;

    private MkbAccountingOnboardingIntroductionFragmentBinding(LinearLayout rootView, ImageView ivImage, TextView tvSubtitle, TextView tvText, TextView tvTitle, MkbAccountingToolbarBinding vAccountingToolbar) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvSubtitle = tvSubtitle;
        this.tvText = tvText;
        this.tvTitle = tvTitle;
        this.vAccountingToolbar = vAccountingToolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static MkbAccountingOnboardingIntroductionFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MkbAccountingOnboardingIntroductionFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the layout root rather than the parent is returned and
        // bound; a given parent still sets that root's layout params.
        View root = inflater.inflate(R.layout.mkb_accounting_onboarding_introduction_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MkbAccountingOnboardingIntroductionFragmentBinding bind(View rootView) {
        // iv_image, tv_text and tv_title also appear in the information layout's binding, but the
        // lookups only search beneath this rootView, so the shared names do not mix up the two
        // layouts.
        int id = R.id.iv_image;
        ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivImage != null) {
            id = R.id.tv_subtitle;
            TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle != null) {
                id = R.id.tv_text;
                TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvText != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        id = R.id.v_accounting_toolbar;
                        // Kept as a plain View; typed access comes from the nested binding built
                        // from it below.
                        View vAccountingToolbar = ViewBindings.findChildViewById(rootView, id);
                        if (vAccountingToolbar != null) {
                            return new MkbAccountingOnboardingIntroductionFragmentBinding((LinearLayout) rootView, ivImage, tvSubtitle, tvText, tvTitle, MkbAccountingToolbarBinding.bind(vAccountingToolbar));
                        }
                    }
                }
            }
        }
        // Names whichever of the five IDs was checked last before failing, for example
        // v_accounting_toolbar when only the toolbar is missing.
        throw new NullPointerException(StringTable.get(19163).concat(rootView.getResources().getResourceName(id)));
    }
}
