/*
 * Gives typed access to the single PrimaryButton in the buttonbar_one_button layout, whose root is
 * a LinearLayout. The inflate overloads inflate the resource unattached, optionally add it to the
 * parent, and pass the root to bind. bind finds the button by id and builds the binding only when
 * it exists. If the button is absent, it throws a NullPointerException naming the missing id
 * instead of returning a binding with a null field.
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

public final class ButtonbarOneButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the PrimaryButton component, so the view with id buttonbar_btn1 in the layout must be
   * of that class, or be assignable to it.
   */
  @NonNull
  public final PrimaryButton buttonbarBtn1;

  private ButtonbarOneButtonBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton buttonbarBtn1) {
    this.rootView = rootView;
    this.buttonbarBtn1 = buttonbarBtn1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonbarOneButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since parent.addView is
   * called with the inflated root.
   */
  @NonNull
  public static ButtonbarOneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buttonbar_one_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonbarOneButtonBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // id is assigned before the lookup, so a missing buttonbar_btn1 leaves the block with id still
    // set to R.id.buttonbar_btn1.
    missingId: {
      id = R.id.buttonbar_btn1;
      PrimaryButton buttonbarBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonbarBtn1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ButtonbarOneButtonBinding((LinearLayout) rootView, buttonbarBtn1);
    }
    // Reached only through the break, with the missing id's resource name appended to a
    // StringTable prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(12973).concat(missingId));
  }
}
