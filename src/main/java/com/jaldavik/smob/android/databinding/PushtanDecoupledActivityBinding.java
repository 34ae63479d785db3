/*
 * Binds the pushtan_decoupled_activity layout: a ConstraintLayout root with a toolbar, a refresh
 * button, an ExpandableLinearLayout, a separator, a hint text and a TableLayout. Inflation ends in
 * bind, which finds six children by id and stops at the first absent one, reporting its resource
 * name in a NullPointerException. The constraintLayout field is not looked up; bind takes it from
 * the root itself, so it and rootView are the same view.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.view.ExpandableLinearLayout;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * Use the static factory methods to create new binding instances.
 */
public final class PushtanDecoupledActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnRefreshState;

  /**
   * Same object as rootView, because bind assigns both from the root view it was given.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ExpandableLinearLayout expandableLayout;

  /**
   * Declared as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView taninputAdditionalHint;

  @NonNull
  public final TableLayout taninputTableLayout;

  @NonNull
  public final Toolbar toolbar;

  private PushtanDecoupledActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnRefreshState, @NonNull ConstraintLayout constraintLayout,
      @NonNull ExpandableLinearLayout expandableLayout, @NonNull View separator,
      @NonNull TextView taninputAdditionalHint, @NonNull TableLayout taninputTableLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnRefreshState = btnRefreshState;
    this.constraintLayout = constraintLayout;
    this.expandableLayout = expandableLayout;
    this.separator = separator;
    this.taninputAdditionalHint = taninputAdditionalHint;
    this.taninputTableLayout = taninputTableLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushtanDecoupledActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushtanDecoupledActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root; attaching, when
    // requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.pushtan_decoupled_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushtanDecoupledActivityBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so a break reports the right view. Example: if
    // taninput_table_layout is missing, the four lookups before it succeed, the fifth breaks out,
    // and the exception names taninput_table_layout; toolbar is never searched.
    missingId: {
      id = R.id.btn_refresh_state;
      PrimaryButton btnRefreshState = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshState == null) {
        break missingId;
      }

      // This cast runs right after btn_refresh_state is found. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining ids are checked, and
      // does not produce the missing-view message.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.expandable_layout;
      ExpandableLinearLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.taninput_additional_hint;
      TextView taninputAdditionalHint = ViewBindings.findChildViewById(rootView, id);
      if (taninputAdditionalHint == null) {
        break missingId;
      }

      id = R.id.taninput_table_layout;
      TableLayout taninputTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (taninputTableLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All six children were found; rootView and constraintLayout receive the same cast root.
      return new PushtanDecoupledActivityBinding((ConstraintLayout) rootView, btnRefreshState,
          constraintLayout, expandableLayout, separator, taninputAdditionalHint,
          taninputTableLayout, toolbar);
    }
    // Appends the full resource name of the missing id to text taken from StringTable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(19221).concat(missingId));
  }
}
