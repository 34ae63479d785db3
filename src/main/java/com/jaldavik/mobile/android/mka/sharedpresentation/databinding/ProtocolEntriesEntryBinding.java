/*
 * Binds one protocol entry row: a LinearLayout root holding an expandable FrameLayout, an icon and
 * four text views. bind resolves all six children in a fixed order. It builds the binding only
 * when every one is present; otherwise it throws with the resource name of the first missing one.
 */
package com.jaldavik.mobile.android.mka.sharedpresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.mka.sharedpresentation.R;

import app.strings.StringTable;

public final class ProtocolEntriesEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flExpandable;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ProtocolEntriesEntryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flExpandable, @NonNull ImageView ivIcon, @NonNull TextView tvContent,
      @NonNull TextView tvIndex, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flExpandable = flExpandable;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvIndex = tvIndex;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtocolEntriesEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtocolEntriesEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row's own root rather than the parent.
    // attaching, when asked for, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.protocol_entries_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtocolEntriesEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run fl_expandable, iv_icon, tv_content, tv_index, tv_subtitle, tv_title, and id
    // always holds the one just tried. If iv_icon and tv_title are both missing, the block breaks
    // at iv_icon and the message names it, so later gaps show only after earlier ones exist.
    missingId: {
      id = R.id.fl_expandable;
      FrameLayout flExpandable = ViewBindings.findChildViewById(rootView, id);
      if (flExpandable == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a wrong root type
      // surfaces as ClassCastException only when every child exists.
      return new ProtocolEntriesEntryBinding((LinearLayout) rootView, flExpandable, ivIcon,
          tvContent, tvIndex, tvSubtitle, tvTitle);
    }
    // Resolves the failing int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(14393).concat(missingId));
  }
}
