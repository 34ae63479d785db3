/*
 * Gives typed access to the tan_input_base_activity layout, whose root must be a LinearLayout and
 * whose single bound child is the LinearLayout tandialog_include. Both inflate overloads build the
 * view tree and pass its root to bind. bind can also wrap a tree that is already inflated, and it
 * throws a NullPointerException naming the id when tandialog_include cannot be found under the
 * root.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class TanInputBaseActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tandialogInclude;

  private TanInputBaseActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tandialogInclude) {
    this.rootView = rootView;
    this.tandialogInclude = tandialogInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TanInputBaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TanInputBaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root instead of the parent, which is
    // what bind needs; parent still supplies layout params, and attachToParent true then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.tan_input_base_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TanInputBaseActivityBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = R.id.tandialog_include;
      LinearLayout tandialogInclude = ViewBindings.findChildViewById(rootView, id);
      if (tandialogInclude == null) {
        break missingId;
      }

      return new TanInputBaseActivityBinding((LinearLayout) rootView, tandialogInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(11699).concat(missingId));
  }
}
