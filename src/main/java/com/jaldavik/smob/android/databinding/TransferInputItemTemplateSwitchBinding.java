/*
 * Inflates the save-to-templates item and finds its switch and label by id. It returns them in a
 * binding whose container field is the root LinearLayout itself. bind throws a
 * NullPointerException that names the first id it cannot find.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class TransferInputItemTemplateSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSaveToTemplatesContainer;

  @NonNull
  public final SwitchCompat scSaveToTemplatesSwitch;

  @NonNull
  public final TextView tvSaveToTemplatesLabel;

  private TransferInputItemTemplateSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSaveToTemplatesContainer,
      @NonNull SwitchCompat scSaveToTemplatesSwitch, @NonNull TextView tvSaveToTemplatesLabel) {
    this.rootView = rootView;
    this.llSaveToTemplatesContainer = llSaveToTemplatesContainer;
    this.scSaveToTemplatesSwitch = scSaveToTemplatesSwitch;
    this.tvSaveToTemplatesLabel = tvSaveToTemplatesLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferInputItemTemplateSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferInputItemTemplateSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transfer_input_item_template_switch, parent, false);
    // When attachToParent is true, parent must be non-null for addView to work.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferInputItemTemplateSwitchBinding bind(@NonNull View rootView) {
    // id keeps the last id that was looked up; if the switch is found but the label is missing,
    // the break leaves id at R.id.tv_save_to_templates_label for the message.
    int id;
    // The root is cast before either lookup runs, so a root that is not a LinearLayout fails with
    // ClassCastException, not with the missing-id exception.
    missingId: {
      // The root view itself is the container.
      LinearLayout llSaveToTemplatesContainer = (LinearLayout) rootView;

      id = R.id.sc_save_to_templates_switch;
      SwitchCompat scSaveToTemplatesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scSaveToTemplatesSwitch == null) {
        break missingId;
      }

      id = R.id.tv_save_to_templates_label;
      TextView tvSaveToTemplatesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToTemplatesLabel == null) {
        break missingId;
      }

      // The same view is passed as both rootView and container, so getRoot() and
      // llSaveToTemplatesContainer return one object, and changes made through either are seen
      // through both.
      return new TransferInputItemTemplateSwitchBinding(llSaveToTemplatesContainer, llSaveToTemplatesContainer,
          scSaveToTemplatesSwitch, tvSaveToTemplatesLabel);
    }
    // The numeric id becomes a readable resource name, which is appended to the StringTable
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(12981).concat(missingId));
  }
}
