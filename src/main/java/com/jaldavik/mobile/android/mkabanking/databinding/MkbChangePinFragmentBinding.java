/*
 * Gives typed access to the views of the change-PIN layout. Both inflate overloads create the
 * layout and pass its root to bind, and a caller can also call bind on a root it has already
 * inflated. bind finds each required child and only then calls the private constructor, so every
 * public field of a built instance is non-null. A missing child makes bind throw a
 * NullPointerException that names its id.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.mkabanking.R;
import com.jaldavik.mobile.android.nbfcomponents.NbfTextInputField;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;

import app.strings.StringTable;

public final class MkbChangePinFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton btnPinManagementEnter;

  /**
   * bind assigns the root itself here rather than a child, so this field and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout nbfChangePinFragment;

  @NonNull
  public final NbfTextInputField ntifPinConfirmation;

  @NonNull
  public final NbfTextInputField ntifPinInput;

  @NonNull
  public final TextView tvPinChangeSubtitle;

  /**
   * Private so that instances come only from bind, after every argument has been checked.
   */
  private MkbChangePinFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton btnPinManagementEnter, @NonNull LinearLayout nbfChangePinFragment,
      @NonNull NbfTextInputField ntifPinConfirmation, @NonNull NbfTextInputField ntifPinInput,
      @NonNull TextView tvPinChangeSubtitle) {
    this.rootView = rootView;
    this.btnPinManagementEnter = btnPinManagementEnter;
    this.nbfChangePinFragment = nbfChangePinFragment;
    this.ntifPinConfirmation = ntifPinConfirmation;
    this.ntifPinInput = ntifPinInput;
    this.tvPinChangeSubtitle = tvPinChangeSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbChangePinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbChangePinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root, not parent; parent only
    // supplies layout params, and the attach happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mkb_change_pin_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbChangePinFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, the code below can name the first
    // missing view; the lookups after it are skipped.
    missingId: {
      id = R.id.btn_pin_management_enter;
      PrimaryButton btnPinManagementEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnPinManagementEnter == null) {
        break missingId;
      }

      // Cast rather than looked up; throws ClassCastException if the layout's root is not a
      // LinearLayout.
      LinearLayout nbfChangePinFragment = (LinearLayout) rootView;

      id = R.id.ntif_pin_confirmation;
      NbfTextInputField ntifPinConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (ntifPinConfirmation == null) {
        break missingId;
      }

      id = R.id.ntif_pin_input;
      NbfTextInputField ntifPinInput = ViewBindings.findChildViewById(rootView, id);
      if (ntifPinInput == null) {
        break missingId;
      }

      id = R.id.tv_pin_change_subtitle;
      TextView tvPinChangeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPinChangeSubtitle == null) {
        break missingId;
      }

      return new MkbChangePinFragmentBinding((LinearLayout) rootView, btnPinManagementEnter,
          nbfChangePinFragment, ntifPinConfirmation, ntifPinInput, tvPinChangeSubtitle);
    }
    // Reached only through a break: getResourceName gives a name of the form package:id/entry,
    // which is appended to a StringTable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(10006).concat(missingId));
  }
}
