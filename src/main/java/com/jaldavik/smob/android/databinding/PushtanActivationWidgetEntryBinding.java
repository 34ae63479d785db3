/*
 * Binds the pushtan_activation_widget_entry layout: a CardView root holding a primary button,
 * three text views, two LinearLayouts and an image view. Both inflate overloads inflate without
 * attaching, add the root to the parent when asked, and hand it to bind. bind resolves the seven
 * children by id in the order of the fields and builds the binding only when every one is present.
 * A missing child aborts with a NullPointerException naming its resource.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * Use the static factory methods to create new binding instances.
 */
public final class PushtanActivationWidgetEntryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final PrimaryButton button;

  @NonNull
  public final LinearLayout buttonExpand;

  @NonNull
  public final TextView furtherInfo;

  /**
   * Found by its own id, separately from furtherInfo, so both ids must exist in the layout for
   * bind to succeed.
   */
  @NonNull
  public final LinearLayout furtherInfoContainer;

  @NonNull
  public final ImageView iconExpand;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView title;

  private PushtanActivationWidgetEntryBinding(@NonNull CardView rootView,
      @NonNull PrimaryButton button, @NonNull LinearLayout buttonExpand,
      @NonNull TextView furtherInfo, @NonNull LinearLayout furtherInfoContainer,
      @NonNull ImageView iconExpand, @NonNull TextView info, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.buttonExpand = buttonExpand;
    this.furtherInfo = furtherInfo;
    this.furtherInfoContainer = furtherInfoContainer;
    this.iconExpand = iconExpand;
    this.info = info;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PushtanActivationWidgetEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushtanActivationWidgetEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the entry's own view; it is added to parent below only
    // if requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.pushtan_activation_widget_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushtanActivationWidgetEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so a break leaves id at the view that was missing. Example: a
    // layout lacking further_info passes button and button_expand, breaks at the third lookup, and
    // the message names further_info; icon_expand, info and title are never searched.
    missingId: {
      id = R.id.button;
      PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_expand;
      LinearLayout buttonExpand = ViewBindings.findChildViewById(rootView, id);
      if (buttonExpand == null) {
        break missingId;
      }

      id = R.id.further_info;
      TextView furtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (furtherInfo == null) {
        break missingId;
      }

      id = R.id.further_info_container;
      LinearLayout furtherInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (furtherInfoContainer == null) {
        break missingId;
      }

      id = R.id.icon_expand;
      ImageView iconExpand = ViewBindings.findChildViewById(rootView, id);
      if (iconExpand == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached after all seven lookups returned views; the root must be a CardView or this
      // cast throws ClassCastException.
      return new PushtanActivationWidgetEntryBinding((CardView) rootView, button, buttonExpand,
          furtherInfo, furtherInfoContainer, iconExpand, info, title);
    }
    // Builds the message from StringTable text followed by the full resource name of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(964).concat(missingId));
  }
}
