/*
 * Gives typed, non-null access to the views of the dialog_sheet_legitimation_process layout: a
 * ConstraintLayout root holding a Lottie animation, a TextView and a plain View. Both inflate
 * overloads end in bind, and bind can also take a root inflated elsewhere. bind finds each child
 * by id and builds the object only when all three exist.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class DialogSheetLegitimationProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView progressAnim;

  @NonNull
  public final TextView progressTitle;

  @NonNull
  public final View vHandle;

  private DialogSheetLegitimationProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView progressAnim, @NonNull TextView progressTitle,
      @NonNull View vHandle) {
    this.rootView = rootView;
    this.progressAnim = progressAnim;
    this.progressTitle = progressTitle;
    this.vHandle = vHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSheetLegitimationProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSheetLegitimationProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by the addView below, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_sheet_legitimation_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSheetLegitimationProcessBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found.
    // Lookups run in field order and only the first missing view is reported.
    missingId: {
      id = R.id.progress_anim;
      LottieAnimationView progressAnim = ViewBindings.findChildViewById(rootView, id);
      if (progressAnim == null) {
        break missingId;
      }

      id = R.id.progress_title;
      TextView progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      id = R.id.v_handle;
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      return new DialogSheetLegitimationProcessBinding((ConstraintLayout) rootView, progressAnim,
          progressTitle, vHandle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(4039).concat(missingId));
  }
}
