/*
 * Binds the nbf_standing_order_execution_details_fragment layout to typed fields. Inflation always
 * goes through bind, which looks up the button and the NbfSummaryList by id under a LinearLayout
 * root. It then keeps them in final fields, so the views are found once rather than on each
 * access. bind either returns a complete binding or throws, naming the first missing id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.transfer.banktransfer.summary.NbfSummaryList;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfStandingOrderExecutionDetailsFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnToSummary;

    @NonNull
    public final NbfSummaryList llExecution;

    private NbfStandingOrderExecutionDetailsFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnToSummary,
            @NonNull NbfSummaryList llExecution) {
        this.rootView = rootView;
        this.btnToSummary = btnToSummary;
        this.llExecution = llExecution;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NbfStandingOrderExecutionDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NbfStandingOrderExecutionDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params for
        // that parent without adding the view. A true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.nbf_standing_order_execution_details_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NbfStandingOrderExecutionDetailsFragmentBinding bind(@NonNull View rootView) {
        // Looks up each child view; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.btn_to_summary;
            Button btnToSummary = ViewBindings.findChildViewById(rootView, id);
            if (btnToSummary == null) {
                break missingId;
            }

            id = R.id.ll_execution;
            // The generic result is cast on assignment, so a view with this id that is not an
            // NbfSummaryList throws ClassCastException here rather than yielding null.
            NbfSummaryList llExecution = ViewBindings.findChildViewById(rootView, id);
            if (llExecution == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new NbfStandingOrderExecutionDetailsFragmentBinding((LinearLayout) rootView, btnToSummary,
                    llExecution);
        }
        // Reached only by break; id then names the lookup that failed, btn_to_summary first, then
        // ll_execution.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(446).concat(missingId));
    }
}
