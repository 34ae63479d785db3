/*
 * Gives typed access to the views of the nbf_part_turnover_splitting_fragment layout. Both inflate
 * overloads build the tree and hand its root to bind. bind looks up seven required children in
 * order and stops at the first one that is absent. The child under v_identifier holds an included
 * layout, and bind wraps it in its own NbfTurnoverDetailsIdentifierBinding. A successful bind
 * returns an instance that exposes these children and, through getRoot, the LinearLayout root.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;
import com.jaldavik.smob.android.databinding.NbfTurnoverDetailsIdentifierBinding;

import app.strings.StringTable;

public final class NbfPartTurnoverSplittingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SecondaryButton btnAddPartTurnover;

  @NonNull
  public final LinearLayout llContentContainer;

  @NonNull
  public final MaterialToolbar mtToolbar;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final View vDivider;

  /**
   * Holds the binding of the included layout found under v_identifier, not the view itself, so
   * that layout's children are reached through this object's fields.
   */
  @NonNull
  public final NbfTurnoverDetailsIdentifierBinding vIdentifier;

  private NbfPartTurnoverSplittingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SecondaryButton btnAddPartTurnover, @NonNull LinearLayout llContentContainer,
      @NonNull MaterialToolbar mtToolbar, @NonNull ScrollView svContent, @NonNull TextView tvSave,
      @NonNull View vDivider, @NonNull NbfTurnoverDetailsIdentifierBinding vIdentifier) {
    this.rootView = rootView;
    this.btnAddPartTurnover = btnAddPartTurnover;
    this.llContentContainer = llContentContainer;
    this.mtToolbar = mtToolbar;
    this.svContent = svContent;
    this.tvSave = tvSave;
    this.vDivider = vDivider;
    this.vIdentifier = vIdentifier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfPartTurnoverSplittingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is left detached and has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfPartTurnoverSplittingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done here instead of by the inflater, so both the attached and the detached
    // case go through bind the same way; if attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.nbf_part_turnover_splitting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfPartTurnoverSplittingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set again before every lookup, so a break leaves it naming the first child not found;
    // no child after that one is searched.
    missingId: {
      id = R.id.btn_add_part_turnover;
      SecondaryButton btnAddPartTurnover = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPartTurnover == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      LinearLayout llContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContentContainer == null) {
        break missingId;
      }

      id = R.id.mt_toolbar;
      MaterialToolbar mtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mtToolbar == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // Only existence is checked for v_divider, so it is held as a plain View with no narrower
      // type.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_identifier;
      View vIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (vIdentifier == null) {
        break missingId;
      }
      // The nested binding is built only after v_identifier has been found non-null, from that
      // included root view.
      NbfTurnoverDetailsIdentifierBinding binding_vIdentifier = NbfTurnoverDetailsIdentifierBinding.bind(vIdentifier);

      // The root must be a LinearLayout for this cast to succeed.
      return new NbfPartTurnoverSplittingFragmentBinding((LinearLayout) rootView,
          btnAddPartTurnover, llContentContainer, mtToolbar, svContent, tvSave, vDivider,
          binding_vIdentifier);
    }
    // Reached only after a break; the missing view's resource name is appended to a fixed message,
    // so the NullPointerException names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(6655).concat(missingId));
  }
}
