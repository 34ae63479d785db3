/*
 * Binds the views of the PIN entry screen: an input field and a confirmation field with their
 * TextInputLayouts, a primary button, a subtitle, and an expandable description section with its
 * title and expand/collapse icon. inflate creates the layout and passes its root to bind, which
 * looks up the ten children by id in a fixed order. If any is missing, bind throws a
 * NullPointerException naming the first missing id, and builds the binding only when all ten are
 * found. Callers use the public final fields, and the root LinearLayout is returned by getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.base.view.ExpandableTextView;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class ActivityPinEnterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton btnPinManagementEnter;

  @NonNull
  public final ImageView expandCollapse;

  /**
   * Each edit field and its TextInputLayout are separate fields, each with its own id in the
   * layout.
   */
  @NonNull
  public final TextInputEditText pinConfirmationEdit;

  @NonNull
  public final TextInputLayout pinConfirmationLayout;

  @NonNull
  public final TextInputEditText pinInputEdit;

  @NonNull
  public final TextInputLayout pinInputLayout;

  /**
   * This custom view class must be the type declared at this id, or the assignment in bind fails.
   */
  @NonNull
  public final ExpandableTextView pinManagementDescription;

  @NonNull
  public final TextView pinManagementDescriptionTitle;

  @NonNull
  public final LinearLayout pinManagementExpandableLayout;

  @NonNull
  public final TextView pinManagementSubtitle;

  private ActivityPinEnterBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton btnPinManagementEnter, @NonNull ImageView expandCollapse,
      @NonNull TextInputEditText pinConfirmationEdit,
      @NonNull TextInputLayout pinConfirmationLayout, @NonNull TextInputEditText pinInputEdit,
      @NonNull TextInputLayout pinInputLayout, @NonNull ExpandableTextView pinManagementDescription,
      @NonNull TextView pinManagementDescriptionTitle,
      @NonNull LinearLayout pinManagementExpandableLayout, @NonNull TextView pinManagementSubtitle) {
    this.rootView = rootView;
    this.btnPinManagementEnter = btnPinManagementEnter;
    this.expandCollapse = expandCollapse;
    this.pinConfirmationEdit = pinConfirmationEdit;
    this.pinConfirmationLayout = pinConfirmationLayout;
    this.pinInputEdit = pinInputEdit;
    this.pinInputLayout = pinInputLayout;
    this.pinManagementDescription = pinManagementDescription;
    this.pinManagementDescriptionTitle = pinManagementDescriptionTitle;
    this.pinManagementExpandableLayout = pinManagementExpandableLayout;
    this.pinManagementSubtitle = pinManagementSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the parent only supplies layout params, and it
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pin_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinEnterBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups follow this order, so when several views are missing, only the first one in this
      // order is reported.
      id = R.id.btn_pin_management_enter;
      PrimaryButton btnPinManagementEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnPinManagementEnter == null) {
        break missingId;
      }

      id = R.id.expand_collapse;
      ImageView expandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.pin_confirmation_edit;
      TextInputEditText pinConfirmationEdit = ViewBindings.findChildViewById(rootView, id);
      if (pinConfirmationEdit == null) {
        break missingId;
      }

      id = R.id.pin_confirmation_layout;
      TextInputLayout pinConfirmationLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinConfirmationLayout == null) {
        break missingId;
      }

      id = R.id.pin_input_edit;
      TextInputEditText pinInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (pinInputEdit == null) {
        break missingId;
      }

      id = R.id.pin_input_layout;
      TextInputLayout pinInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinInputLayout == null) {
        break missingId;
      }

      id = R.id.pin_management_description;
      // The generic lookup's result is cast on assignment, so a view of another class at this id
      // throws ClassCastException instead of being reported as missing.
      ExpandableTextView pinManagementDescription = ViewBindings.findChildViewById(rootView, id);
      if (pinManagementDescription == null) {
        break missingId;
      }

      id = R.id.pin_management_description_title;
      TextView pinManagementDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinManagementDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.pin_management_expandable_layout;
      LinearLayout pinManagementExpandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinManagementExpandableLayout == null) {
        break missingId;
      }

      id = R.id.pin_management_subtitle;
      TextView pinManagementSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pinManagementSubtitle == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new ActivityPinEnterBinding((LinearLayout) rootView, btnPinManagementEnter,
          expandCollapse, pinConfirmationEdit, pinConfirmationLayout, pinInputEdit, pinInputLayout,
          pinManagementDescription, pinManagementDescriptionTitle, pinManagementExpandableLayout,
          pinManagementSubtitle);
    }
    // The resource name of the failing id is appended to the StringTable message, so the exception
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(15533).concat(missingId));
  }
}
