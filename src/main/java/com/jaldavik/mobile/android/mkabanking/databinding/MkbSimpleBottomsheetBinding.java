/*
 * Binds the simple bottom sheet layout to typed fields: a LinearLayout root that also serves as
 * the sheet itself, a title and a body TextView, and a handle view. The inflate methods build the
 * layout and delegate to bind, which looks up each child by id and stops at the first one missing.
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

public final class MkbSimpleBottomsheetBinding implements ViewBinding {
    public final LinearLayout llBottomSheet;
    private final LinearLayout rootView;
    public final TextView tvDialogBody;
    public final TextView tvDialogTitle;
    public final View vHandle;

    private MkbSimpleBottomsheetBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, View view) {
        this.rootView = linearLayout;
        this.llBottomSheet = linearLayout2;
        this.tvDialogBody = textView;
        this.tvDialogTitle = textView2;
        this.vHandle = view;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static MkbSimpleBottomsheetBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MkbSimpleBottomsheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.mkb_simple_bottomsheet, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static MkbSimpleBottomsheetBinding bind(View view) {
        // The root is cast before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException rather than the missing-view error.
        LinearLayout linearLayout = (LinearLayout) view;
        // i records the id of the first missing child; lookups run body, title, handle, so with
        // the body present and the title absent i becomes tv_dialog_title and the handle is never
        // searched.
        int i;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_dialog_body);
        if (textView != null) {
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_dialog_title);
            if (textView2 != null) {
                View handleView = ViewBindings.findChildViewById(view, R.id.v_handle);
                if (handleView != null) {
                    // The root is passed twice because the bottom sheet field and the root are the
                    // same LinearLayout.
                    return new MkbSimpleBottomsheetBinding(linearLayout, linearLayout, textView, textView2, handleView);
                }
                i = R.id.v_handle;
            } else {
                i = R.id.tv_dialog_title;
            }
        } else {
            i = R.id.tv_dialog_body;
        }
        // The exception text joins a string-table prefix with the resource name of the missing id.
        throw new NullPointerException(StringTable.get(9688).concat(view.getResources().getResourceName(i)));
    }
}
