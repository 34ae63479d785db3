/*
 * Binds the nbf_recent_turnover_widget_fragment layout, whose root is a CardView, including an
 * included layout bound through NbfTurnoverListEmptyBinding. bind walks the ids in field order and
 * breaks out to a NullPointerException naming the first id not found. The root itself also fills
 * cvAccountGroupContainer. The included view is wrapped in its own binding before the remaining
 * lookups, and only a fully resolved set of views reaches the private constructor.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.smob.android.databinding.NbfTurnoverListEmptyBinding;

import app.strings.StringTable;

public final class NbfRecentTurnoverWidgetFragmentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clGroupHeader;

  /**
   * Not a separate child view: bind stores the root here, so this field and getRoot return the
   * same CardView.
   */
  @NonNull
  public final CardView cvAccountGroupContainer;

  @NonNull
  public final ImageView ivRecentTurnoverToggle;

  /**
   * This field holds a nested binding, not a view. Its own fields are resolved by
   * NbfTurnoverListEmptyBinding.bind, which is called from bind below.
   */
  @NonNull
  public final NbfTurnoverListEmptyBinding recentTurnoverEmpty;

  @NonNull
  public final RecyclerView rvRecentTurnovers;

  @NonNull
  public final TextView tvRecentTurnoverGroupTitle;

  @NonNull
  public final ViewFlipper vfRecentTurnoverWidget;

  private NbfRecentTurnoverWidgetFragmentBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clGroupHeader, @NonNull CardView cvAccountGroupContainer,
      @NonNull ImageView ivRecentTurnoverToggle, @NonNull NbfTurnoverListEmptyBinding recentTurnoverEmpty,
      @NonNull RecyclerView rvRecentTurnovers, @NonNull TextView tvRecentTurnoverGroupTitle,
      @NonNull ViewFlipper vfRecentTurnoverWidget) {
    this.rootView = rootView;
    this.clGroupHeader = clGroupHeader;
    this.cvAccountGroupContainer = cvAccountGroupContainer;
    this.ivRecentTurnoverToggle = ivRecentTurnoverToggle;
    this.recentTurnoverEmpty = recentTurnoverEmpty;
    this.rvRecentTurnovers = rvRecentTurnovers;
    this.tvRecentTurnoverGroupTitle = tvRecentTurnoverGroupTitle;
    this.vfRecentTurnoverWidget = vfRecentTurnoverWidget;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfRecentTurnoverWidgetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false, and addView is called only when attachToParent
   * is true, which requires a non-null parent.
   */
  @NonNull
  public static NbfRecentTurnoverWidgetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_recent_turnover_widget_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfRecentTurnoverWidgetFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_group_header;
      ConstraintLayout clGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (clGroupHeader == null) {
        break missingId;
      }

      // No lookup is done here because the root view itself serves as this field. The cast runs
      // after the cl_group_header check and before the later lookups, so a non-CardView root
      // throws ClassCastException even if later ids are missing.
      CardView cvAccountGroupContainer = (CardView) rootView;

      id = R.id.iv_recent_turnover_toggle;
      ImageView ivRecentTurnoverToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentTurnoverToggle == null) {
        break missingId;
      }

      id = R.id.recent_turnover_empty;
      // The included layout is first found as a plain View, so a missing include is reported under
      // recent_turnover_empty before any nested binding runs.
      View recentTurnoverEmpty = ViewBindings.findChildViewById(rootView, id);
      if (recentTurnoverEmpty == null) {
        break missingId;
      }
      // The nested bind runs before rv_recent_turnovers and the later ids are checked, so if it
      // throws, that exception comes first.
      NbfTurnoverListEmptyBinding binding_recentTurnoverEmpty = NbfTurnoverListEmptyBinding.bind(recentTurnoverEmpty);

      id = R.id.rv_recent_turnovers;
      RecyclerView rvRecentTurnovers = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentTurnovers == null) {
        break missingId;
      }

      id = R.id.tv_recent_turnover_group_title;
      TextView tvRecentTurnoverGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentTurnoverGroupTitle == null) {
        break missingId;
      }

      id = R.id.vf_recent_turnover_widget;
      ViewFlipper vfRecentTurnoverWidget = ViewBindings.findChildViewById(rootView, id);
      if (vfRecentTurnoverWidget == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same object already stored as
      // cvAccountGroupContainer, so the two casts always agree.
      return new NbfRecentTurnoverWidgetFragmentBinding((CardView) rootView, clGroupHeader,
          cvAccountGroupContainer, ivRecentTurnoverToggle, binding_recentTurnoverEmpty,
          rvRecentTurnovers, tvRecentTurnoverGroupTitle, vfRecentTurnoverWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a StringTable prefix with the resource name of the id held when the block
    // was left.
    throw new NullPointerException(StringTable.get(11457).concat(missingId));
  }
}
