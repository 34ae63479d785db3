/*
 * Gives typed access to the CircularProgressButton in the buttonbar_red_left_button layout, whose
 * root is a LinearLayout. The inflate overloads inflate the resource unattached, optionally add it
 * to the parent, and call bind. bind looks up buttonbar_left by id and returns a binding only when
 * it is found. If it is missing, bind throws a NullPointerException naming that id, so the
 * buttonbarLeft field is never null on a returned binding.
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
import com.jaldavik.mobile.android.sapps.design.LoadingButton.customViews.CircularProgressButton;

import app.strings.StringTable;

public final class ButtonbarRedLeftButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as CircularProgressButton, so the view with id buttonbar_left in the layout must be
   * that class or a subclass of it.
   */
  @NonNull
  public final CircularProgressButton buttonbarLeft;

  private ButtonbarRedLeftButtonBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressButton buttonbarLeft) {
    this.rootView = rootView;
    this.buttonbarLeft = buttonbarLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonbarRedLeftButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is handed to
   * parent.addView after inflation.
   */
  @NonNull
  public static ButtonbarRedLeftButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buttonbar_red_left_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonbarRedLeftButtonBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // id holds R.id.buttonbar_left before the lookup, so a failed lookup exits the block with
    // exactly that id for the message.
    missingId: {
      id = R.id.buttonbar_left;
      CircularProgressButton buttonbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonbarLeft == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; otherwise this cast throws ClassCastException
      // despite the button being found.
      return new ButtonbarRedLeftButtonBinding((LinearLayout) rootView, buttonbarLeft);
    }
    // Only reached through the break; the resource name of the missing id is concatenated onto a
    // StringTable prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(7245).concat(missingId));
  }
}
