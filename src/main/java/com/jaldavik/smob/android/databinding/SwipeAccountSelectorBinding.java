/*
 * Binds the swipe_account_selector layout to a holder with a DisableableViewPager and its
 * CirclePageIndicator under a LinearLayout root. inflate inflates the layout detached, attaches it
 * to parent if asked, and calls bind. bind finds both children by id, pager first, and either
 * returns the filled holder or throws naming the first id it could not find.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.view.DisableableViewPager;
import com.jaldavik.mobile.android.viewpagerindicator.CirclePageIndicator;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class SwipeAccountSelectorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DisableableViewPager accountSelectPager;

    @NonNull
    public final CirclePageIndicator accountSelectPagerIndicator;

    private SwipeAccountSelectorBinding(@NonNull LinearLayout rootView,
            @NonNull DisableableViewPager accountSelectPager,
            @NonNull CirclePageIndicator accountSelectPagerIndicator) {
        this.rootView = rootView;
        this.accountSelectPager = accountSelectPager;
        this.accountSelectPagerIndicator = accountSelectPagerIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwipeAccountSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwipeAccountSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because the view is added to it by
        // hand after inflation.
        final View root = inflater.inflate(R.layout.swipe_account_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwipeAccountSelectorBinding bind(@NonNull View rootView) {
        // viewId is set before each lookup, so the failure path below reports the id of the view
        // that was missing.
        int viewId;
        missingId: {
            final DisableableViewPager accountSelectPager;
            viewId = R.id.account_select_pager;
            accountSelectPager = ViewBindings.findChildViewById(rootView, viewId);
            if (accountSelectPager == null) {
                break missingId;
            }

            final CirclePageIndicator accountSelectPagerIndicator;
            viewId = R.id.account_select_pager_indicator;
            accountSelectPagerIndicator = ViewBindings.findChildViewById(rootView, viewId);
            if (accountSelectPagerIndicator == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so bind accepts only roots of that type.
            return new SwipeAccountSelectorBinding((LinearLayout) rootView, accountSelectPager,
                    accountSelectPagerIndicator);
        }
        // Turns the missing id into its resource name and appends it to a string-table message for
        // the thrown NullPointerException.
        final String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException(StringTable.get(18878).concat(missingId));
    }
}
