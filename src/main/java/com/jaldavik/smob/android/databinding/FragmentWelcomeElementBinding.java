/*
 * Binds the views of the fragment_welcome_element layout to final fields so callers reach them
 * without their own lookups. Both inflate overloads end in bind, which can also take a root the
 * caller already inflated. bind either returns an instance whose every field is set, or throws,
 * naming the first child id it could not find.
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

public final class FragmentWelcomeElementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView expandCollapse;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as rootView: bind casts the root itself into this field instead of looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout settingsEditLinearLayout;

  @NonNull
  public final ExpandableTextView subtitle;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView title;

  private FragmentWelcomeElementBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentWelcomeElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here, and attaching is left to the next step, so bind
    // always receives this layout's own root. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_welcome_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeElementBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id naming the first missing
    // view. For example, a layout without subtitle breaks at the third lookup with id equal to
    // R.id.subtitle.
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

      // Unlike the lookups, this step cannot come back empty; a root that is not a RelativeLayout
      // throws ClassCastException here instead.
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

      return new FragmentWelcomeElementBinding((RelativeLayout) rootView, expandCollapse, icon,
          settingsEditLinearLayout, subtitle, textContainer, title);
    }
    // Reached only by a break; the message is a StringTable prefix followed by the missing id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(11715).concat(missingId));
  }
}
