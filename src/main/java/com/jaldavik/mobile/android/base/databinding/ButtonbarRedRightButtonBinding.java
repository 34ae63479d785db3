/*
 * Gives typed access to the SecondaryButton in the buttonbar_red_right_button layout, whose root
 * is a LinearLayout. The inflate overloads inflate the resource unattached, add it to the parent
 * only if asked, and delegate to bind. bind resolves buttonbar_right by id and constructs the
 * binding only when the view is present. If the view is missing, it throws a NullPointerException
 * carrying the missing id's resource name.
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
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;

import app.strings.StringTable;

public final class ButtonbarRedRightButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as SecondaryButton, so the layout's buttonbar_right view has to be that component
   * type for callers to use it through this field.
   */
  @NonNull
  public final SecondaryButton buttonbarRight;

  private ButtonbarRedRightButtonBinding(@NonNull LinearLayout rootView,
      @NonNull SecondaryButton buttonbarRight) {
    this.rootView = rootView;
    this.buttonbarRight = buttonbarRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonbarRedRightButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since parent.addView is
   * then called.
   */
  @NonNull
  public static ButtonbarRedRightButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buttonbar_red_right_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonbarRedRightButtonBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // Setting id before the lookup means a missing buttonbar_right leaves the block with
    // R.id.buttonbar_right available for the message.
    missingId: {
      id = R.id.buttonbar_right;
      SecondaryButton buttonbarRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonbarRight == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type throws ClassCastException here.
      return new ButtonbarRedRightButtonBinding((LinearLayout) rootView, buttonbarRight);
    }
    // Reached only by the break, building the message from a StringTable prefix plus the missing
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(14608).concat(missingId));
  }
}
