/*
 * Holds typed, final references to the two views of the dialog_sheet_ptactivation_sheet layout: a
 * Lottie animation view and a title text, under a ConstraintLayout root. inflate creates the
 * layout without attaching it, adds it to a parent only on request, and delegates to bind. bind
 * returns a binding only if both children are found; otherwise it reports whichever id failed
 * first.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.strings.StringTable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavik.smob.android.R;

public final class DialogSheetPtactivationSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Lottie animation view, looked up first under progress_anim, so it is named in the error when
     * it is missing.
     */
    @NonNull
    public final LottieAnimationView progressAnim;

    @NonNull
    public final TextView progressTitle;

    /**
     * Private, called only from bind once both views are non-null.
     */
    private DialogSheetPtactivationSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView progressAnim, @NonNull TextView progressTitle) {
        this.rootView = rootView;
        this.progressAnim = progressAnim;
        this.progressTitle = progressTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root view that bind received, typed as ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static DialogSheetPtactivationSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSheetPtactivationSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so the layout root is returned; the parent is used only
        // for layout params, and attaching happens below.
        View root = inflater.inflate(R.layout.dialog_sheet_ptactivation_sheet, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSheetPtactivationSheetBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing id is reported in the exception.
        int id;
        // With only two lookups, id ends up holding either progress_anim or progress_title when
        // this block is left early.
        missingId: {
            id = R.id.progress_anim;
            LottieAnimationView progressAnim = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (progressAnim == null) {
                break missingId;
            }

            id = R.id.progress_title;
            TextView progressTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (progressTitle == null) {
                break missingId;
            }

            return new DialogSheetPtactivationSheetBinding((ConstraintLayout) rootView, progressAnim,
                    progressTitle);
        }
        // Turns the failing id into its package:id/name form, e.g. package:id/progress_title.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is a prefix read from StringTable by its numeric key, followed by the
        // resource name, and the failure is raised as a NullPointerException.
        throw new NullPointerException(StringTable.getString(6304).concat(missingId));
    }
}
