/*
 * Gives typed access to the left and right PrimaryButtons of the buttonbar_two_buttons layout,
 * whose root is a LinearLayout. The inflate overloads inflate the resource unattached, add it to
 * the parent only when requested, and pass the root to bind. bind looks up the left button and
 * then the right, and constructs the binding only if both exist. Otherwise it throws a
 * NullPointerException naming the first id that could not be found.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;

import app.strings.StringTable;

public final class ButtonbarTwoButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both buttons are typed as PrimaryButton, so the layout must use that component for both
   * buttonbar_btn_left and buttonbar_btn_right.
   */
  @NonNull
  public final PrimaryButton buttonbarBtnLeft;

  @NonNull
  public final PrimaryButton buttonbarBtnRight;

  private ButtonbarTwoButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton buttonbarBtnLeft, @NonNull PrimaryButton buttonbarBtnRight) {
    this.rootView = rootView;
    this.buttonbarBtnLeft = buttonbarBtnLeft;
    this.buttonbarBtnRight = buttonbarBtnRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonbarTwoButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the inflated root is passed to
   * parent.addView.
   */
  @NonNull
  public static ButtonbarTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buttonbar_two_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonbarTwoButtonsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // The left button is looked up first; if it is missing, id stays R.id.buttonbar_btn_left and
    // the right button is never checked, while a present left and missing right leaves id as
    // R.id.buttonbar_btn_right.
    missingId: {
      id = R.id.buttonbar_btn_left;
      PrimaryButton buttonbarBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonbarBtnLeft == null) {
        break missingId;
      }

      id = R.id.buttonbar_btn_right;
      PrimaryButton buttonbarBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonbarBtnRight == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; any other root type throws
      // ClassCastException even when both buttons were found.
      return new ButtonbarTwoButtonsBinding((LinearLayout) rootView, buttonbarBtnLeft, buttonbarBtnRight);
    }
    // Only reached through a break; the message is a StringTable prefix followed by the resource
    // name of whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(17972).concat(missingId));
  }
}
