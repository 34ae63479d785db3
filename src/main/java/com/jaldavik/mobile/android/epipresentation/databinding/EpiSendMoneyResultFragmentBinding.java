/*
 * Binds the send-money result layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up the finish button and the description text by id, then wraps them
 * with the root in an immutable holder. Callers reach the two views through the public final
 * fields and the root through getRoot, all tied to the view tree that was passed to bind.
 */
package com.jaldavik.mobile.android.epipresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jaldavik.mobile.android.epipresentation.R;

import app.strings.StringTable;

public final class EpiSendMoneyResultFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnResultFinished;

  @NonNull
  public final TextView tvResultDescription;

  private EpiSendMoneyResultFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnResultFinished, @NonNull TextView tvResultDescription) {
    this.rootView = rootView;
    this.btnResultFinished = btnResultFinished;
    this.tvResultDescription = tvResultDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpiSendMoneyResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpiSendMoneyResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so it can build layout parameters for the root. Attachment
    // is left false here and done by addView below, so an attachToParent of true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.epi_send_money_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpiSendMoneyResultFragmentBinding bind(@NonNull View rootView) {
    // The first child view that is not found ends the lookup and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_result_finished;
      MaterialButton btnResultFinished = ViewBindings.findChildViewById(rootView, id);
      if (btnResultFinished == null) {
        break missingId;
      }

      id = R.id.tv_result_description;
      TextView tvResultDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvResultDescription == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout; a root of another type
      // throws ClassCastException here instead of the missing-view error.
      return new EpiSendMoneyResultFragmentBinding((ConstraintLayout) rootView, btnResultFinished,
          tvResultDescription);
    }
    // This line is reached only through a break, so id still holds the lookup that failed. For
    // example, a missing description view leaves id at R.id.tv_result_description, and
    // getResourceName turns it into the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2882).concat(missingId));
  }
}
