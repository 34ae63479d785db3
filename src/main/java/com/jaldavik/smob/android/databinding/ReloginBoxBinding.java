/*
 * Binds the relogin_box layout, a LinearLayout root holding one text view, to typed fields. Both
 * inflate methods end in bind, which fails with a NullPointerException naming the missing id if
 * the button view is absent.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class ReloginBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout reloginBox;

  @NonNull
  public final TextView reloginButton;

  private ReloginBoxBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout reloginBox,
      @NonNull TextView reloginButton) {
    this.rootView = rootView;
    this.reloginBox = reloginBox;
    this.reloginButton = reloginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReloginBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReloginBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the box itself is returned; attaching happens below if
    // requested.
    View root = inflater.inflate(R.layout.relogin_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReloginBoxBinding bind(@NonNull View rootView) {
    // reloginBox is the root view itself, so it and getRoot return the same object; the cast runs
    // before the lookup, so a root of another type fails with ClassCastException first.
    LinearLayout reloginBox = (LinearLayout) rootView;

    int id = R.id.relogin_button;
    TextView reloginButton = ViewBindings.findChildViewById(rootView, id);
    if (reloginButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringTable.get(12952).concat(missingId));
    }

    return new ReloginBoxBinding((LinearLayout) rootView, reloginBox, reloginButton);
  }
}
