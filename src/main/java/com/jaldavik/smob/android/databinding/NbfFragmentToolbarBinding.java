/*
 * Binds the toolbar layout's five child views to typed final fields, so callers can reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands the root to
 * bind. bind looks up each child by id and builds the instance only if all five are found;
 * otherwise it throws, naming the first missing id. The root must be a ConstraintLayout, because
 * bind casts it.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfFragmentToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivToolbarBackButton;

  @NonNull
  public final ImageView ivToolbarCloseButton;

  @NonNull
  public final TextView tvToolbarSubtitle;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final View vToolbarDivider;

  /**
   * Private, so the only way to get an instance is through bind, which passes only views it has
   * found.
   */
  private NbfFragmentToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivToolbarBackButton, @NonNull ImageView ivToolbarCloseButton,
      @NonNull TextView tvToolbarSubtitle, @NonNull TextView tvToolbarTitle,
      @NonNull View vToolbarDivider) {
    this.rootView = rootView;
    this.ivToolbarBackButton = ivToolbarBackButton;
    this.ivToolbarCloseButton = ivToolbarCloseButton;
    this.tvToolbarSubtitle = tvToolbarSubtitle;
    this.tvToolbarTitle = tvToolbarTitle;
    this.vToolbarDivider = vToolbarDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfFragmentToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent-derived layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfFragmentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params that match the parent's
    // type, while attachment waits for the next step. The parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.nbf_fragment_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfFragmentToolbarBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the shared error
    // path, with id still holding the id that failed. For example, if the close button is absent,
    // id equals R.id.iv_toolbar_close_button and the remaining three lookups never run.
    missingId: {
      id = R.id.iv_toolbar_back_button;
      ImageView ivToolbarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBackButton == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_close_button;
      ImageView ivToolbarCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarCloseButton == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_subtitle;
      TextView tvToolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.v_toolbar_divider;
      View vToolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (vToolbarDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new NbfFragmentToolbarBinding((ConstraintLayout) rootView, ivToolbarBackButton,
          ivToolbarCloseButton, tvToolbarSubtitle, tvToolbarTitle, vToolbarDivider);
    }
    // Reached only by a break, so id is the id of the first missing view; its resource name is
    // appended to a message prefix from StringTable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(13191).concat(missingId));
  }
}
