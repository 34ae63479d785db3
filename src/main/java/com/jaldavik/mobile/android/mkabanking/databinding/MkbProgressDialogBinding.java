/*
 * Binds the progress dialog layout, a LinearLayout root holding one message TextView, to typed
 * fields. Callers either inflate the layout here or pass an already inflated root to bind, which
 * finds the message view and throws if it is absent.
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

public final class MkbProgressDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvMessage;

    private MkbProgressDialogBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.tvMessage = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static MkbProgressDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is always inflated with attachToRoot false, so the parent only supplies layout
     * params; it is added by hand when z is true, which then needs a non-null parent.
     */
    public static MkbProgressDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.mkb_progress_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static MkbProgressDialogBinding bind(View view) {
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_message);
        if (textView != null) {
            return new MkbProgressDialogBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException(StringTable.get(9481).concat(view.getResources().getResourceName(R.id.tv_message)));
    }
}
