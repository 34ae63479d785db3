/*
 * Gives typed access to the dialog_sheet_check_state layout, whose ConstraintLayout root holds a
 * Lottie animation view, a title TextView and a handle view. inflate creates the layout and
 * delegates to bind. bind looks the three children up by id and either returns a complete binding
 * or throws.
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

public final class DialogSheetCheckStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView progressAnim;

  @NonNull
  public final TextView progressTitle;

  @NonNull
  public final View vHandle;

  private DialogSheetCheckStateBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogSheetCheckStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSheetCheckStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root that bind needs while still taking layout params
    // from parent. addView below dereferences parent, so it must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_sheet_check_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSheetCheckStateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run progress_anim, progress_title, v_handle. A failure breaks out with id naming
    // that view, and the remaining ids are skipped.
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
      // The handle is matched as a plain View, so its concrete widget type in the layout does not
      // matter here.
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException after all lookups succeed.
      return new DialogSheetCheckStateBinding((ConstraintLayout) rootView, progressAnim,
          progressTitle, vHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName converts the failed int id into its full name, which is appended to a
    // StringTable entry.
    throw new NullPointerException(StringTable.get(8418).concat(missingId));
  }
}
