/*
 * Wraps the icon and title of R.layout.turnover_details_group_layout with its RelativeLayout root.
 * inflate builds the view tree and hands its root to bind. bind looks up the icon, then the title,
 * and builds the holder only when both exist, otherwise throwing a NullPointerException with the
 * missing resource's name.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class TurnoverDetailsGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up as an ImageView, so a view with this id of an unrelated type makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final ImageView turnoverDetailsGroupIcon;

  @NonNull
  public final TextView turnoverDetailsGroupTitle;

  private TurnoverDetailsGroupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView turnoverDetailsGroupIcon, @NonNull TextView turnoverDetailsGroupTitle) {
    this.rootView = rootView;
    this.turnoverDetailsGroupIcon = turnoverDetailsGroupIcon;
    this.turnoverDetailsGroupTitle = turnoverDetailsGroupTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnoverDetailsGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurnoverDetailsGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here, not by the inflater, so passing true with a null parent
    // makes addView throw NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.turnover_details_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnoverDetailsGroupLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.turnover_details_group_icon;
      ImageView turnoverDetailsGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (turnoverDetailsGroupIcon == null) {
        break missingId;
      }

      id = R.id.turnover_details_group_title;
      TextView turnoverDetailsGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (turnoverDetailsGroupTitle == null) {
        break missingId;
      }

      return new TurnoverDetailsGroupLayoutBinding((RelativeLayout) rootView,
          turnoverDetailsGroupIcon, turnoverDetailsGroupTitle);
    }
    // id still holds the failed lookup, so with the icon present and the title absent, the title's
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(8469).concat(missingId));
  }
}
