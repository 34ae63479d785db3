/*
 * Binds the dialog_sheet_user_name_information layout, a ConstraintLayout root holding a close
 * button, a scroll view, two text views and a handle view. inflate builds the tree and passes it
 * to bind, which looks up each child by id and builds the binding only when all five are found;
 * the private constructor leaves bind as the way to get an instance.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;

import app.strings.O;

public final class DialogSheetUserNameInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SecondaryButton mBtnClose;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvPwInfo;

  @NonNull
  public final TextView tvPwInfoTitle;

  @NonNull
  public final View vHandle;

  private DialogSheetUserNameInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecondaryButton mBtnClose, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvPwInfo, @NonNull TextView tvPwInfoTitle, @NonNull View vHandle) {
    this.rootView = rootView;
    this.mBtnClose = mBtnClose;
    this.scrollView = scrollView;
    this.tvPwInfo = tvPwInfo;
    this.tvPwInfoTitle = tvPwInfoTitle;
    this.vHandle = vHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSheetUserNameInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSheetUserNameInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params while false keeps the root detached;
    // it is added below only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sheet_user_name_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSheetUserNameInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.mBtn_close;
      // findChildViewById searches below the root and returns null rather than throwing, which
      // lets each absent view fall through to the error path after the block.
      SecondaryButton mBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (mBtnClose == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_pw_info;
      TextView tvPwInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPwInfo == null) {
        break missingId;
      }

      id = R.id.tv_pw_info_title;
      TextView tvPwInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPwInfoTitle == null) {
        break missingId;
      }

      id = R.id.v_handle;
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      // Reached only once all five lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new DialogSheetUserNameInformationBinding((ConstraintLayout) rootView, mBtnClose,
          scrollView, tvPwInfo, tvPwInfoTitle, vHandle);
    }
    // id still holds the last id assigned, which is the failed lookup: if tv_pw_info is absent,
    // the first two finds succeed, id is R.id.tv_pw_info, and the message ends in that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(O.a(8770).concat(missingId));
  }
}
