/*
 * Wraps the choose-sender fragment layout, whose ConstraintLayout root holds a single continue
 * button that bind looks up by id. The inflate overloads expand the layout and pass its root to
 * bind. bind either returns the holder or throws a NullPointerException naming the missing id.
 */
package com.jaldavik.mobile.android.epipresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jaldavik.mobile.android.epipresentation.R;

import app.strings.StringTable;

public final class EpiChooseSenderFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnChooseSenderContinue;

  private EpiChooseSenderFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnChooseSenderContinue) {
    this.rootView = rootView;
    this.btnChooseSenderContinue = btnChooseSenderContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpiChooseSenderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpiChooseSenderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent shape the layout params and leaves attaching
    // to the check below. That check needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.epi_choose_sender_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpiChooseSenderFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // The button is the only required child, so its absence is the only way to reach the throw
      // below.
      id = R.id.btn_choose_sender_continue;
      MaterialButton btnChooseSenderContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseSenderContinue == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; a root of another type fails this cast.
      return new EpiChooseSenderFragmentBinding((ConstraintLayout) rootView,
          btnChooseSenderContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(8564).concat(missingId));
  }
}
