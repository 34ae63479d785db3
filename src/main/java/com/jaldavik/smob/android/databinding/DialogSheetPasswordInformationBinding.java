/*
 * Gives typed, non-null access to the views of the dialog_sheet_password_information layout: a
 * SecondaryButton, an ImageView, two TextViews and a plain View under a ConstraintLayout root.
 * inflate creates the view tree and hands it to bind. bind resolves all five children by id in a
 * fixed order and either returns a fully populated binding or throws, so callers never get a
 * partly bound object.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class DialogSheetPasswordInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SecondaryButton mBtnClose;

  @NonNull
  public final ImageView pwInfoIllu;

  @NonNull
  public final TextView tvPwInfo;

  @NonNull
  public final TextView tvPwInfoTitle;

  @NonNull
  public final View vHandle;

  private DialogSheetPasswordInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecondaryButton mBtnClose, @NonNull ImageView pwInfoIllu, @NonNull TextView tvPwInfo,
      @NonNull TextView tvPwInfoTitle, @NonNull View vHandle) {
    this.rootView = rootView;
    this.mBtnClose = mBtnClose;
    this.pwInfoIllu = pwInfoIllu;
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
  public static DialogSheetPasswordInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSheetPasswordInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sheet_password_information, parent, false);
    // Adding the view here, instead of letting the inflater attach it, keeps the inflated root as
    // the value passed to bind. An attaching inflate would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSheetPasswordInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error: if both mBtn_close and tv_pw_info are absent, the
      // exception names mBtn_close, the first one checked.
      id = R.id.mBtn_close;
      SecondaryButton mBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (mBtnClose == null) {
        break missingId;
      }

      id = R.id.pw_info_illu;
      ImageView pwInfoIllu = ViewBindings.findChildViewById(rootView, id);
      if (pwInfoIllu == null) {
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

      // The cast succeeds only when the inflated root really is a ConstraintLayout. Otherwise
      // ClassCastException is thrown after all lookups have succeeded.
      return new DialogSheetPasswordInformationBinding((ConstraintLayout) rootView, mBtnClose,
          pwInfoIllu, tvPwInfo, tvPwInfoTitle, vHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a StringTable prefix joined to the full resource name of the missing id.
    throw new NullPointerException(StringTable.get(13237).concat(missingId));
  }
}
