/*
 * Binds a layout whose root is a SlidingFrameLayout to four typed children: two LinearLayouts, a
 * LinePageIndicator and a ViewPager. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each child by id and calls the private constructor only once all four are
 * found, so every field of a returned instance is non-null. If the layout lacks one of the ids,
 * bind throws a NullPointerException that names that id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.jaldavik.mobile.android.base.view.SlidingFrameLayout;
import com.jaldavik.mobile.android.viewpagerindicator.LinePageIndicator;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class AccountContentDetailsFragmentBinding implements ViewBinding {

    /**
     * Held privately and returned by getRoot, whose covariant return type hands callers the
     * SlidingFrameLayout without a cast.
     */
    private final SlidingFrameLayout rootView;
    public final LinearLayout turnoverDetailsItemContainer;

    public final LinearLayout turnoverDetailsPhotoContainer;

    public final LinePageIndicator turnoverDetailsPhotoIndicator;

    public final ViewPager turnoverDetailsPhotoPager;

    private AccountContentDetailsFragmentBinding(final SlidingFrameLayout rootView,
                                                 final LinearLayout turnoverDetailsItemContainer,
                                                 final LinearLayout turnoverDetailsPhotoContainer,
                                                 final LinePageIndicator turnoverDetailsPhotoIndicator,
                                                 final ViewPager turnoverDetailsPhotoPager) {
        this.rootView = rootView;
        this.turnoverDetailsItemContainer = turnoverDetailsItemContainer;
        this.turnoverDetailsPhotoContainer = turnoverDetailsPhotoContainer;
        this.turnoverDetailsPhotoIndicator = turnoverDetailsPhotoIndicator;
        this.turnoverDetailsPhotoPager = turnoverDetailsPhotoPager;
    }

    @Override
    public SlidingFrameLayout getRoot() {
        return rootView;
    }

    public static AccountContentDetailsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AccountContentDetailsFragmentBinding inflate(LayoutInflater inflater,
                                                               ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater derive layout params from the
        // parent while leaving the attach to the step below; when attachToParent is true, parent
        // must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.account_content_details_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AccountContentDetailsFragmentBinding bind(View rootView) {
        // Looks up each child view; the first missing id is reported.
        int id;
        // Every break leaves this labelled block. Reaching the throw after it means a lookup
        // returned null, and id still holds that lookup's id because each step assigns id before
        // searching.
        missingId:
        {
            id = R.id.turnover_details_item_container;
            // findChildViewById searches the root's descendants. A view with this id but another
            // class fails the cast with ClassCastException instead of taking the missing-id path.
            LinearLayout turnoverDetailsItemContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (turnoverDetailsItemContainer == null) {
                break missingId;
            }

            id = R.id.turnover_details_photo_container;
            LinearLayout turnoverDetailsPhotoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (turnoverDetailsPhotoContainer == null) {
                break missingId;
            }

            id = R.id.turnover_details_photo_indicator;
            LinePageIndicator turnoverDetailsPhotoIndicator = (LinePageIndicator) ViewBindings.findChildViewById(rootView, id);
            if (turnoverDetailsPhotoIndicator == null) {
                break missingId;
            }

            id = R.id.turnover_details_photo_pager;
            ViewPager turnoverDetailsPhotoPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (turnoverDetailsPhotoPager == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout's top element is not a
            // SlidingFrameLayout.
            return new AccountContentDetailsFragmentBinding((SlidingFrameLayout) rootView,
                    turnoverDetailsItemContainer, turnoverDetailsPhotoContainer, turnoverDetailsPhotoIndicator,
                    turnoverDetailsPhotoPager);
        }
        // Example: if only the pager is absent, the first three checks pass and id is
        // R.id.turnover_details_photo_pager, so its full resource name is appended to the
        // StringTable text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(10812).concat(missingId));
    }
}
