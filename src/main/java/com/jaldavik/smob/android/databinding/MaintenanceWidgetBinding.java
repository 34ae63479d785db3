/*
 * Binds the maintenance_widget layout: a ConstraintLayout root, exposed both as the root and as
 * clMaintenanceContainer, plus a close button, an info icon and three text views. inflate inflates
 * the layout and hands the root to bind. bind looks up the five children by id in order and
 * throws, naming the id, on the first one missing.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class MaintenanceWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; it is taken from the root, not found by id.
   */
  @NonNull
  public final ConstraintLayout clMaintenanceContainer;

  @NonNull
  public final ImageButton ibIcClose;

  @NonNull
  public final ImageView ivInfoIcon;

  @NonNull
  public final TextView tvButtonMore;

  @NonNull
  public final TextView tvMaintenanceInfotext;

  @NonNull
  public final TextView tvMaintenanceInfotitle;

  private MaintenanceWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMaintenanceContainer, @NonNull ImageButton ibIcClose,
      @NonNull ImageView ivInfoIcon, @NonNull TextView tvButtonMore,
      @NonNull TextView tvMaintenanceInfotext, @NonNull TextView tvMaintenanceInfotitle) {
    this.rootView = rootView;
    this.clMaintenanceContainer = clMaintenanceContainer;
    this.ibIcClose = ibIcClose;
    this.ivInfoIcon = ivInfoIcon;
    this.tvButtonMore = tvButtonMore;
    this.tvMaintenanceInfotext = tvMaintenanceInfotext;
    this.tvMaintenanceInfotitle = tvMaintenanceInfotitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation, and attaching is a separate step. A null
   * parent is therefore allowed only when attachToParent is false.
   */
  @NonNull
  public static MaintenanceWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.maintenance_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The container is the root itself, so it is cast rather than looked up. This cast runs
      // before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // before id is set. The next step always assigns id before any break can use it.
      ConstraintLayout clMaintenanceContainer = (ConstraintLayout) rootView;

      // The lookup order is close button, info icon, more-button text, info text, info title. A
      // missing view stops the search at that point.
      id = R.id.ib_ic_close;
      ImageButton ibIcClose = ViewBindings.findChildViewById(rootView, id);
      if (ibIcClose == null) {
        break missingId;
      }

      id = R.id.iv_info_icon;
      ImageView ivInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoIcon == null) {
        break missingId;
      }

      id = R.id.tv_button_more;
      TextView tvButtonMore = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonMore == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_infotext;
      TextView tvMaintenanceInfotext = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceInfotext == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_infotitle;
      TextView tvMaintenanceInfotitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceInfotitle == null) {
        break missingId;
      }

      // Reached only when all five children were found. rootView is cast again to fill the root
      // field.
      return new MaintenanceWidgetBinding((ConstraintLayout) rootView, clMaintenanceContainer,
          ibIcClose, ivInfoIcon, tvButtonMore, tvMaintenanceInfotext, tvMaintenanceInfotitle);
    }
    // For example, if only tv_maintenance_infotitle is missing, the four earlier lookups pass and
    // id holds that view's id when the block exits. Its full resource name is then appended to the
    // string-table prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2496).concat(missingId));
  }
}
