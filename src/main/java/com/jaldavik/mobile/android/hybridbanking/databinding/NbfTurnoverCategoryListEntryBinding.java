/*
 * Binds one row of the nbf_turnover_category_list_entry layout: a check image, an icon, a name and
 * a plain view behind the icon, inside a LinearLayout. inflate produces the row and hands its root
 * to bind. bind confirms all four children exist, in order, before building the instance, and
 * names the first absent id in a NullPointerException otherwise. Each call creates a separate tree
 * and binding, so one instance describes exactly one row.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfTurnoverCategoryListEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView separate from ivIcon; both live in the same row, under the ids iv_check and
   * iv_icon.
   */
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Only typed as View, so bind accepts any class for v_icon_background.
   */
  @NonNull
  public final View vIconBackground;

  private NbfTurnoverCategoryListEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheck, @NonNull ImageView ivIcon, @NonNull TextView tvName,
      @NonNull View vIconBackground) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.vIconBackground = vIconBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverCategoryListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's own width and height attributes are not turned into LayoutParams
    // until the row is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTurnoverCategoryListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams matching parent's type while keeping
    // the returned view the row root.
    View root = inflater.inflate(R.layout.nbf_turnover_category_list_entry, parent, false);
    // A null parent here makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverCategoryListEntryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // iv_icon is also an id in other layouts; the search only covers views under rootView, so it
      // cannot pick up a view from another screen.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_icon_background;
      View vIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (vIconBackground == null) {
        break missingId;
      }

      // Fails with ClassCastException if the row's top element is not a LinearLayout.
      return new NbfTurnoverCategoryListEntryBinding((LinearLayout) rootView, ivCheck, ivIcon,
          tvName, vIconBackground);
    }
    // id still holds the id that failed, for example the one for tv_name when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(17282).concat(missingId));
  }
}
