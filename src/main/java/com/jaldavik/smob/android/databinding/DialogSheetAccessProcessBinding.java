/*
 * Gives typed access to the dialog_sheet_access_process layout: a Lottie animation view, a title
 * TextView and a handle view under a ConstraintLayout root. Either inflate overload creates the
 * layout and passes its root to bind. bind resolves the three children by id in order and throws
 * on the first absent one.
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

public final class DialogSheetAccessProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView progressAnim;

  @NonNull
  public final TextView progressTitle;

  @NonNull
  public final View vHandle;

  private DialogSheetAccessProcessBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogSheetAccessProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSheetAccessProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated root for bind instead of parent, and parent only
    // supplies layout params. A true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_sheet_access_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSheetAccessProcessBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so at a break id names the first missing view. For
    // example, if progress_anim is found but progress_title is not, v_handle is never searched.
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
      // vHandle is typed as plain View, so any widget type carrying this id satisfies the lookup.
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      return new DialogSheetAccessProcessBinding((ConstraintLayout) rootView, progressAnim,
          progressTitle, vHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is a StringTable entry followed by the full resource name of id.
    throw new NullPointerException(StringTable.get(3856).concat(missingId));
  }
}
