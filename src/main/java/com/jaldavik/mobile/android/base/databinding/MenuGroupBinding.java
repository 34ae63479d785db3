/*
 * Binds a slide-menu group: a LinearLayout root with a header text, a group body holding an icon,
 * icon frame and badge, a container for entries, and two included dividers, one at the start and
 * one at the end. bind looks up eight children by id in a fixed order. Each divider is found as a
 * plain View and then wrapped with MenuGroupDeviderBinding.bind before the next lookup runs. If
 * any lookup returns null, bind throws a NullPointerException that names the missing id, and no
 * binding is built.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public final class MenuGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupEntryContainer;

  /**
   * Nested binding for the divider included at the end of the group; the view it wraps is reached
   * through that binding.
   */
  @NonNull
  public final MenuGroupDeviderBinding menuGroupEndDevider;

  /**
   * Nested binding for the divider at the start; it has the same type as the end divider but is
   * bound from a different id.
   */
  @NonNull
  public final MenuGroupDeviderBinding menuGroupStartDevider;

  @NonNull
  public final TextView slidemenuGroupBadge;

  @NonNull
  public final RelativeLayout slidemenuGroupBody;

  @NonNull
  public final ImageView slidemenuGroupIcon;

  @NonNull
  public final FrameLayout slidemenuGroupIconFrame;

  @NonNull
  public final TextView slidemenuHeaderText;

  /**
   * Private; bind is the only place that calls it, and only after all eight children have been
   * found.
   */
  private MenuGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupEntryContainer,
      @NonNull MenuGroupDeviderBinding menuGroupEndDevider,
      @NonNull MenuGroupDeviderBinding menuGroupStartDevider,
      @NonNull TextView slidemenuGroupBadge, @NonNull RelativeLayout slidemenuGroupBody,
      @NonNull ImageView slidemenuGroupIcon, @NonNull FrameLayout slidemenuGroupIconFrame,
      @NonNull TextView slidemenuHeaderText) {
    this.rootView = rootView;
    this.groupEntryContainer = groupEntryContainer;
    this.menuGroupEndDevider = menuGroupEndDevider;
    this.menuGroupStartDevider = menuGroupStartDevider;
    this.slidemenuGroupBadge = slidemenuGroupBadge;
    this.slidemenuGroupBody = slidemenuGroupBody;
    this.slidemenuGroupIcon = slidemenuGroupIcon;
    this.slidemenuGroupIconFrame = slidemenuGroupIconFrame;
    this.slidemenuHeaderText = slidemenuHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the explicit addView attaches the view, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // The end divider is looked up before the start divider, so if both are missing the message
    // names menu_group_end_devider.
    missingId: {
      id = R.id.group_entry_container;
      LinearLayout groupEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupEntryContainer == null) {
        break missingId;
      }

      id = R.id.menu_group_end_devider;
      // Kept as a plain View because the included divider gets its own binding class instead of a
      // widget type.
      View menuGroupEndDevider = ViewBindings.findChildViewById(rootView, id);
      if (menuGroupEndDevider == null) {
        break missingId;
      }
      // Wrapped right away, so anything MenuGroupDeviderBinding.bind throws happens before the
      // later lookups run.
      MenuGroupDeviderBinding binding_menuGroupEndDevider = MenuGroupDeviderBinding.bind(menuGroupEndDevider);

      id = R.id.menu_group_start_devider;
      View menuGroupStartDevider = ViewBindings.findChildViewById(rootView, id);
      if (menuGroupStartDevider == null) {
        break missingId;
      }
      // Same wrapping as for the end divider, applied to the view found under the start id.
      MenuGroupDeviderBinding binding_menuGroupStartDevider = MenuGroupDeviderBinding.bind(menuGroupStartDevider);

      id = R.id.slidemenu_group_badge;
      TextView slidemenuGroupBadge = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuGroupBadge == null) {
        break missingId;
      }

      id = R.id.slidemenu_group_body;
      RelativeLayout slidemenuGroupBody = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuGroupBody == null) {
        break missingId;
      }

      id = R.id.slidemenu_group_icon;
      ImageView slidemenuGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuGroupIcon == null) {
        break missingId;
      }

      id = R.id.slidemenu_group_icon_frame;
      FrameLayout slidemenuGroupIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuGroupIconFrame == null) {
        break missingId;
      }

      // The last lookup; if only this view is missing, id is left as R.id.slidemenu_header_text
      // and that name goes into the message.
      id = R.id.slidemenu_header_text;
      TextView slidemenuHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuHeaderText == null) {
        break missingId;
      }

      // Arguments follow the constructor order, with the two divider bindings in place of raw
      // views; the root cast requires the layout's root to be a LinearLayout.
      return new MenuGroupBinding((LinearLayout) rootView, groupEntryContainer,
          binding_menuGroupEndDevider, binding_menuGroupStartDevider, slidemenuGroupBadge,
          slidemenuGroupBody, slidemenuGroupIcon, slidemenuGroupIconFrame, slidemenuHeaderText);
    }
    // The numeric id is turned into its resource name and appended to a message read from
    // StringTable, so the exception identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(18642)
        .concat(missingId));
  }
}
