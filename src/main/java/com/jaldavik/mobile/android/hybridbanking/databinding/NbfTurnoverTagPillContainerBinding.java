/*
 * Inflates or binds R.layout.nbf_turnover_tag_pill_container and holds its ConstraintLayout root,
 * which also fills clPillContent, together with the Flow helper found by id among the root's
 * descendants. bind is the single place the binding is built, and both inflate overloads reach it
 * after inflating.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfTurnoverTagPillContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * References the same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout clPillContent;

  @NonNull
  public final Flow fvPillContent;

  private NbfTurnoverTagPillContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPillContent, @NonNull Flow fvPillContent) {
    this.rootView = rootView;
    this.clPillContent = clPillContent;
    this.fvPillContent = fvPillContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverTagPillContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTurnoverTagPillContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; a given parent contributes layout params only, and the branch below does
    // any attaching.
    View root = inflater.inflate(R.layout.nbf_turnover_tag_pill_container, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverTagPillContainerBinding bind(@NonNull View rootView) {
    int id;
    // The block exits by break when the lookup fails, with id still holding fv_pill_content. That
    // is the only id this binding checks, so it is the only one it can report.
    missingId: {
      ConstraintLayout clPillContent = (ConstraintLayout) rootView;

      id = R.id.fv_pill_content;
      Flow fvPillContent = ViewBindings.findChildViewById(rootView, id);
      if (fvPillContent == null) {
        break missingId;
      }

      return new NbfTurnoverTagPillContainerBinding((ConstraintLayout) rootView, clPillContent,
          fvPillContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the string table entry at this index plus the resource name of
    // fv_pill_content.
    throw new NullPointerException(StringTable.get(11599).concat(missingId));
  }
}
