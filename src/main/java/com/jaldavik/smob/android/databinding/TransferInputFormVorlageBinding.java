/*
 * Gives typed access to the transfer_input_form_vorlage layout. Unlike the other forms, its root
 * is a RelativeLayout; it holds a ScrollView, a TextButton for deleting the template and a
 * LinearLayout for the buttons. Inflation always ends in bind, which resolves the three children
 * in field order, casts the root and returns the holder. If any child is missing, bind throws an
 * exception naming the first one it could not find.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.TextButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class TransferInputFormVorlageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Keeps the mixed-case field name of its view id.
   */
  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final TextButton btnTemplateDelete;

  @NonNull
  public final LinearLayout transferButtonLayout;

  private TransferInputFormVorlageBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView ScrollView01, @NonNull TextButton btnTemplateDelete,
      @NonNull LinearLayout transferButtonLayout) {
    this.rootView = rootView;
    this.ScrollView01 = ScrollView01;
    this.btnTemplateDelete = btnTemplateDelete;
    this.transferButtonLayout = transferButtonLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferInputFormVorlageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no LayoutParams from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferInputFormVorlageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result passed to bind is the RelativeLayout root itself. parent
    // must be non-null if attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.transfer_input_form_vorlage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferInputFormVorlageBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      id = R.id.ScrollView01;
      ScrollView ScrollView01 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView01 == null) {
        break missingId;
      }

      // This lookup runs only after ScrollView01 is found. If both are absent, the error names
      // ScrollView01.
      id = R.id.btn_template_delete;
      TextButton btnTemplateDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnTemplateDelete == null) {
        break missingId;
      }

      // With two earlier lookups, a layout missing every child still reports only ScrollView01.
      id = R.id.transferButtonLayout;
      LinearLayout transferButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferButtonLayout == null) {
        break missingId;
      }

      // This cast needs a RelativeLayout root; any other root type throws ClassCastException.
      return new TransferInputFormVorlageBinding((RelativeLayout) rootView, ScrollView01,
          btnTemplateDelete, transferButtonLayout);
    }
    // The id of the failed lookup is turned into its resource name and appended to the StringTable
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    String StringTable_13617 = StringTable.get(13617);
    throw new NullPointerException(StringTable_13617.concat(missingId));
  }
}
