/*
 * Binds the feedback_sendeprotokoll_entry layout, whose only looked-up child is a
 * MaterialCheckBox. Both inflate overloads go through bind, which either returns a binding with
 * the checkbox set or throws.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class FeedbackSendeprotokollEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox checkbox;

  private FeedbackSendeprotokollEntryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackSendeprotokollEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackSendeprotokollEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, since attaching would make inflate return parent rather than the
    // new root. The root is added to parent afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.feedback_sendeprotokoll_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackSendeprotokollEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new FeedbackSendeprotokollEntryBinding((LinearLayout) rootView, checkbox);
    }
    // Reached only through the break. The message is a StringTable text followed by the resource
    // name of R.id.checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(5395).concat(missingId));
  }
}
