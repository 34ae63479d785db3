/*
 * Binds the container bottom sheet layout: a LinearLayout root that doubles as the sheet, a title
 * TextView and a handle view. Inflation goes through bind, which checks the title, then the
 * handle, and reports the first one missing.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.strings.StringTable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MkbSimpleContainerBottomSheetBinding implements ViewBinding {
    public final LinearLayout llBottomSheet;
    private final LinearLayout rootView;
    public final TextView tvDialogTitle;
    public final View vHandle;

    private MkbSimpleContainerBottomSheetBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, View view) {
        this.rootView = linearLayout;
        this.llBottomSheet = linearLayout2;
        this.tvDialogTitle = textView;
        this.vHandle = view;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static MkbSimpleContainerBottomSheetBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MkbSimpleContainerBottomSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is given only for layout params; attaching happens through addView when z is
        // true, which requires a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.mkb_simple_container_bottom_sheet, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static MkbSimpleContainerBottomSheetBinding bind(View view) {
        // Casting before the lookups means a root of another type fails with ClassCastException,
        // not the missing-view error.
        LinearLayout linearLayout = (LinearLayout) view;
        // i holds the missing id: if the title is found but the handle is not, i is v_handle; if
        // the title is missing, the handle lookup is skipped and i is tv_dialog_title.
        int i;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_dialog_title);
        if (textView != null) {
            View handleView = ViewBindings.findChildViewById(view, R.id.v_handle);
            if (handleView != null) {
                return new MkbSimpleContainerBottomSheetBinding(linearLayout, linearLayout, textView, handleView);
            }
            i = R.id.v_handle;
        } else {
            i = R.id.tv_dialog_title;
        }
        throw new NullPointerException(StringTable.get(416).concat(view.getResources().getResourceName(i)));
    }
}
