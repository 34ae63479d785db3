/*
 * Wraps the enter-message fragment layout: a ConstraintLayout root with a continue button, a text
 * input field and two text views. The inflate overloads expand the layout and pass the root to
 * bind. bind resolves the four ids in field order and builds the holder only when all are found. A
 * missing view ends in a NullPointerException naming its resource, and a root of another type
 * fails the ConstraintLayout cast.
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
import com.jaldavik.mobile.android.nbfcomponents.NbfTextInputField;

import app.strings.StringTable;

public final class EpiSendMoneyEnterMessageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnEnterMessageContinue;

  @NonNull
  public final NbfTextInputField ntifMessageInput;

  @NonNull
  public final TextView tvMessageInfo;

  @NonNull
  public final TextView tvMessageValue;

  /**
   * Private, so holders come only from bind, which builds one only after every field's view was
   * found.
   */
  private EpiSendMoneyEnterMessageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnEnterMessageContinue,
      @NonNull NbfTextInputField ntifMessageInput, @NonNull TextView tvMessageInfo,
      @NonNull TextView tvMessageValue) {
    this.rootView = rootView;
    this.btnEnterMessageContinue = btnEnterMessageContinue;
    this.ntifMessageInput = ntifMessageInput;
    this.tvMessageInfo = tvMessageInfo;
    this.tvMessageValue = tvMessageValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpiSendMoneyEnterMessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpiSendMoneyEnterMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here, so parent only sets layout params; the addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.epi_send_money_enter_message_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static EpiSendMoneyEnterMessageFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // Order decides the report: with only tv_message_value absent, the three earlier checks pass
      // and id reaches tv_message_value before the break.
      id = R.id.btn_enter_message_continue;
      MaterialButton btnEnterMessageContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterMessageContinue == null) {
        break missingId;
      }

      id = R.id.ntif_message_input;
      NbfTextInputField ntifMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (ntifMessageInput == null) {
        break missingId;
      }

      id = R.id.tv_message_info;
      TextView tvMessageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageInfo == null) {
        break missingId;
      }

      id = R.id.tv_message_value;
      TextView tvMessageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageValue == null) {
        break missingId;
      }

      return new EpiSendMoneyEnterMessageFragmentBinding((ConstraintLayout) rootView,
          btnEnterMessageContinue, ntifMessageInput, tvMessageInfo, tvMessageValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message pairs a string table entry with the resource name found above.
    throw new NullPointerException(StringTable.get(17567).concat(missingId));
  }
}
