/*
 * Binds the accounting onboarding layout: a FrameLayout root holding a page indicator and a
 * ViewPager2. bind looks up the indicator and the pager by ID and throws with the missing ID's
 * name if either is absent; inflate also goes through bind.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jaldavik.mobile.android.core.ui.viewpagerindicator.CirclePageIndicator;
import com.jaldavik.mobile.android.mkabanking.R;

import app.strings.StringTable;

public final class MkbAccountingOnboardingFragmentBinding implements ViewBinding {
    public final CirclePageIndicator cpiAccountingOnboardingIndicator;
    /**
     * Always the same object as rootView, because bind passes the one FrameLayout for both.
     */
    public final FrameLayout onboardingRoot;
    private final FrameLayout rootView;
    public final ViewPager2 vpAccountingOnboardingPager;

    private MkbAccountingOnboardingFragmentBinding(FrameLayout rootView, CirclePageIndicator cpiAccountingOnboardingIndicator, FrameLayout onboardingRoot, ViewPager2 vpAccountingOnboardingPager) {
        this.rootView = rootView;
        this.cpiAccountingOnboardingIndicator = cpiAccountingOnboardingIndicator;
        this.onboardingRoot = onboardingRoot;
        this.vpAccountingOnboardingPager = vpAccountingOnboardingPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static MkbAccountingOnboardingFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MkbAccountingOnboardingFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done separately, so bind
        // always gets the inflated root.
        View root = inflater.inflate(R.layout.mkb_accounting_onboarding_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MkbAccountingOnboardingFragmentBinding bind(View rootView) {
        int id = R.id.cpi_accounting_onboarding_indicator;
        CirclePageIndicator cpiAccountingOnboardingIndicator = (CirclePageIndicator) ViewBindings.findChildViewById(rootView, id);
        if (cpiAccountingOnboardingIndicator != null) {
            // The cast comes before the pager lookup, so a root that is not a FrameLayout throws
            // ClassCastException even when the pager exists.
            FrameLayout frameLayout = (FrameLayout) rootView;
            id = R.id.vp_accounting_onboarding_pager;
            ViewPager2 vpAccountingOnboardingPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (vpAccountingOnboardingPager != null) {
                return new MkbAccountingOnboardingFragmentBinding(frameLayout, cpiAccountingOnboardingIndicator, frameLayout, vpAccountingOnboardingPager);
            }
        }
        // Reports the indicator's ID if it was missing, otherwise the pager's, because id was
        // updated just before each check.
        throw new NullPointerException(StringTable.get(3677).concat(rootView.getResources().getResourceName(id)));
    }
}
