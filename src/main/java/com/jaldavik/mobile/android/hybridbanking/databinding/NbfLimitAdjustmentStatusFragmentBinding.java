/*
 * Inflates the nbf_limit_adjustment_status_fragment layout and binds two custom buttons and a
 * status text view under a LinearLayout root. Both inflate overloads delegate to bind, which
 * checks btn_primary_action, btn_secondary_action and tv_transfer_status_text in that order. When
 * all three are found it calls the private constructor; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;

import app.strings.StringTable;

public final class NbfLimitAdjustmentStatusFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton btnPrimaryAction;

  @NonNull
  public final SecondaryButton btnSecondaryAction;

  @NonNull
  public final TextView tvTransferStatusText;

  /**
   * Only reached from bind after all three lookups succeed, so each stored view is non-null.
   */
  private NbfLimitAdjustmentStatusFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton btnPrimaryAction, @NonNull SecondaryButton btnSecondaryAction,
      @NonNull TextView tvTransferStatusText) {
    this.rootView = rootView;
    this.btnPrimaryAction = btnPrimaryAction;
    this.btnSecondaryAction = btnSecondaryAction;
    this.tvTransferStatusText = tvTransferStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfLimitAdjustmentStatusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes are not applied until the view is added to
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfLimitAdjustmentStatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be generated; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.nbf_limit_adjustment_status_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfLimitAdjustmentStatusFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break exits here with id still naming the failed lookup and skips the constructor call.
    missingId: {
      id = R.id.btn_primary_action;
      // Assigning to the custom PrimaryButton type casts the generic result, so a view with this
      // id of another class throws ClassCastException here.
      PrimaryButton btnPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryAction == null) {
        break missingId;
      }

      id = R.id.btn_secondary_action;
      SecondaryButton btnSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondaryAction == null) {
        break missingId;
      }

      id = R.id.tv_transfer_status_text;
      TextView tvTransferStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferStatusText == null) {
        break missingId;
      }

      // The root is cast only after the three lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new NbfLimitAdjustmentStatusFragmentBinding((LinearLayout) rootView, btnPrimaryAction,
          btnSecondaryAction, tvTransferStatusText);
    }
    // For example, if the primary button is found but btn_secondary_action is not, id holds
    // R.id.btn_secondary_action, the status text is never looked up, and that name is appended to
    // the StringTable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(9568).concat(missingId));
  }
}
