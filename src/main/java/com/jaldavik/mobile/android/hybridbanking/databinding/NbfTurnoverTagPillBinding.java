/*
 * Inflates or binds R.layout.nbf_turnover_tag_pill, whose ConstraintLayout root doubles as
 * clPillContent and contains an ImageView and a TextView found by id. inflate passes the new tree
 * to bind, which returns a binding when both children exist and otherwise throws naming the lookup
 * that failed first.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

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

import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfTurnoverTagPillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since the root is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout clPillContent;

  @NonNull
  public final ImageView ivDeleteIcon;

  @NonNull
  public final TextView tvTagName;

  private NbfTurnoverTagPillBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPillContent, @NonNull ImageView ivDeleteIcon,
      @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.clPillContent = clPillContent;
    this.ivDeleteIcon = ivDeleteIcon;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverTagPillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTurnoverTagPillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a supplied parent only shapes the root's layout params,
    // and attaching is done by the branch below.
    View root = inflater.inflate(R.layout.nbf_turnover_tag_pill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverTagPillBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Throws ClassCastException if the root is another type; this happens ahead of every id
      // lookup.
      ConstraintLayout clPillContent = (ConstraintLayout) rootView;

      // If both children are missing, iv_delete_icon is checked first and is the one reported.
      id = R.id.iv_delete_icon;
      ImageView ivDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteIcon == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      return new NbfTurnoverTagPillBinding((ConstraintLayout) rootView, clPillContent, ivDeleteIcon,
          tvTagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the string table text at this index followed by the missing resource's name.
    throw new NullPointerException(StringTable.get(10953).concat(missingId));
  }
}
