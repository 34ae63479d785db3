/*
 * Gives typed access to the tan_input_hidden_element layout, a RelativeLayout root holding two
 * ImageViews, an ExpandableTextView, a LinearLayout and a TextView. inflate creates the tree and
 * hands its root to bind. bind looks the children up in a fixed order and aborts at the first
 * absent one with a NullPointerException. settingsEditLinearLayout is not looked up: it is the
 * root itself.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.view.ExpandableTextView;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class TanInputHiddenElementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView expandCollapse;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as the value of getRoot, so changes made through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout settingsEditLinearLayout;

  @NonNull
  public final ExpandableTextView subtitle;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView title;

  private TanInputHiddenElementBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView expandCollapse, @NonNull ImageView icon,
      @NonNull RelativeLayout settingsEditLinearLayout, @NonNull ExpandableTextView subtitle,
      @NonNull LinearLayout textContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.expandCollapse = expandCollapse;
    this.icon = icon;
    this.settingsEditLinearLayout = settingsEditLinearLayout;
    this.subtitle = subtitle;
    this.textContainer = textContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TanInputHiddenElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TanInputHiddenElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root rather than parent;
    // adding to parent afterwards is done by hand and needs parent to be non-null.
    View root = inflater.inflate(R.layout.tan_input_hidden_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TanInputHiddenElementBinding bind(@NonNull View rootView) {

    // id is overwritten before each lookup, so after a break it still holds the id that failed;
    // e.g. with expand_collapse present and icon absent, the lookups stop at icon and the message
    // ends with icon's resource name, in the form package:id/icon.
    int id;
    missingId: {
      id = R.id.expand_collapse;
      ImageView expandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast instead of searched, so this step cannot break out; a root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout settingsEditLinearLayout = (RelativeLayout) rootView;

      id = R.id.subtitle;
      ExpandableTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TanInputHiddenElementBinding((RelativeLayout) rootView, expandCollapse, icon,
          settingsEditLinearLayout, subtitle, textContainer, title);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name,
    // which is appended to the StringTable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(8139).concat(missingId));
  }
}
