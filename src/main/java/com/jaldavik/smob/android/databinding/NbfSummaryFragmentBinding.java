/*
 * Binds the nbf_summary_fragment layout to typed fields. inflate builds the tree and always ends
 * in bind. bind looks up six child views by id, including a NbfSummaryList, a TertiaryButton and a
 * SwitchCompat, and stores them with the LinearLayout root. Lookup order decides which id is
 * reported when several are missing, since bind stops at the first failure and throws a
 * NullPointerException.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.mkabanking.presentation.common.TertiaryButton;
import com.jaldavik.smob.android.transfer.banktransfer.summary.NbfSummaryList;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfSummaryFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAction;

    @NonNull
    public final TertiaryButton btnSecondaryAction;

    @NonNull
    public final LinearLayout llSaveToTemplates;

    @NonNull
    public final NbfSummaryList llSummary;

    @NonNull
    public final SwitchCompat scSaveToTemplatesSwitch;

    @NonNull
    public final TextView tvSaveToTemplatesLabel;

    /**
     * Only bind calls this, after every view has been found, so no field is ever null.
     */
    private NbfSummaryFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction,
            @NonNull TertiaryButton btnSecondaryAction,
            @NonNull LinearLayout llSaveToTemplates,
            @NonNull NbfSummaryList llSummary,
            @NonNull SwitchCompat scSaveToTemplatesSwitch,
            @NonNull TextView tvSaveToTemplatesLabel) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnSecondaryAction = btnSecondaryAction;
        this.llSaveToTemplates = llSaveToTemplates;
        this.llSummary = llSummary;
        this.scSaveToTemplatesSwitch = scSaveToTemplatesSwitch;
        this.tvSaveToTemplatesLabel = tvSaveToTemplatesLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NbfSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root that the caller must attach itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NbfSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false always returns the layout root, which bind needs;
        // adding it to parent happens afterwards only when asked. A true attachToParent with a
        // null parent fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.nbf_summary_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NbfSummaryFragmentBinding bind(@NonNull View rootView) {
        // Looks up each child view; the id of the first missing one is reported.
        int id;
        missingId: {
            // Each step sets id before searching, so on failure id holds the missing view's id;
            // with btn_action found but btn_secondary_action missing, the message names
            // btn_secondary_action.
            id = R.id.btn_action;
            Button btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.btn_secondary_action;
            // A view with this id that is not a TertiaryButton throws ClassCastException on
            // assignment instead of reaching the break.
            TertiaryButton btnSecondaryAction = ViewBindings.findChildViewById(rootView, id);
            if (btnSecondaryAction == null) {
                break missingId;
            }

            id = R.id.ll_save_to_templates;
            LinearLayout llSaveToTemplates = ViewBindings.findChildViewById(rootView, id);
            if (llSaveToTemplates == null) {
                break missingId;
            }

            id = R.id.ll_summary;
            NbfSummaryList llSummary = ViewBindings.findChildViewById(rootView, id);
            if (llSummary == null) {
                break missingId;
            }

            id = R.id.sc_save_to_templates_switch;
            // Same rule for the switch: the element with this id must be a SwitchCompat or
            // subclass.
            SwitchCompat scSaveToTemplatesSwitch = ViewBindings.findChildViewById(rootView, id);
            if (scSaveToTemplatesSwitch == null) {
                break missingId;
            }

            id = R.id.tv_save_to_templates_label;
            TextView tvSaveToTemplatesLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveToTemplatesLabel == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise the cast throws ClassCastException.
            return new NbfSummaryFragmentBinding((LinearLayout) rootView, btnAction, btnSecondaryAction,
                    llSaveToTemplates, llSummary, scSaveToTemplatesSwitch, tvSaveToTemplatesLabel);
        }
        // Only reachable via break; the failed id's resource name is appended to a StringTable
        // string to form the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(13275).concat(missingId));
    }
}
