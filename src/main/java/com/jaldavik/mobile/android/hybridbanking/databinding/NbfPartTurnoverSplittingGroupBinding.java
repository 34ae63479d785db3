/*
 * Gives typed access to the views of the nbf_part_turnover_splitting_group layout. Both inflate
 * overloads produce the tree and pass its root to bind. bind checks seven required children in a
 * fixed order. Two of them, v_category and v_tags, are included layouts, and each is wrapped in
 * its own binding; the others are kept as plain views. A missing child ends bind with a
 * NullPointerException that names it, and success returns an instance built on the LinearLayout
 * root.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.nbfcomponents.NbfTextInputField;
import com.jaldavik.mobile.android.nbfcomponents.buttons.TextButton;

import app.strings.StringTable;

public final class NbfPartTurnoverSplittingGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextButton btnDelete;

  @NonNull
  public final NbfTextInputField ntifAmount;

  @NonNull
  public final TextView tvCategoryError;

  @NonNull
  public final TextView tvTitle;

  /**
   * Binding of the included layout found under v_category; that layout's own children are reached
   * through it.
   */
  @NonNull
  public final NbfTurnoverDetailsCategoryEntryBinding vCategory;

  @NonNull
  public final View vDivider;

  /**
   * Binding of the included layout found under v_tags.
   */
  @NonNull
  public final NbfTurnoverTagEntryBinding vTags;

  private NbfPartTurnoverSplittingGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextButton btnDelete, @NonNull NbfTextInputField ntifAmount,
      @NonNull TextView tvCategoryError, @NonNull TextView tvTitle,
      @NonNull NbfTurnoverDetailsCategoryEntryBinding vCategory, @NonNull View vDivider,
      @NonNull NbfTurnoverTagEntryBinding vTags) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ntifAmount = ntifAmount;
    this.tvCategoryError = tvCategoryError;
    this.tvTitle = tvTitle;
    this.vCategory = vCategory;
    this.vDivider = vDivider;
    this.vTags = vTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfPartTurnoverSplittingGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfPartTurnoverSplittingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; a non-null parent only supplies layout parameters, and
    // addView below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.nbf_part_turnover_splitting_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfPartTurnoverSplittingGroupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups and nested binds are interleaved, so the binding for v_category is created before
    // v_divider is searched; if v_divider is then missing, id holds R.id.v_divider and that nested
    // binding is dropped when the exception is thrown.
    missingId: {
      id = R.id.btn_delete;
      TextButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.ntif_amount;
      NbfTextInputField ntifAmount = ViewBindings.findChildViewById(rootView, id);
      if (ntifAmount == null) {
        break missingId;
      }

      id = R.id.tv_category_error;
      TextView tvCategoryError = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryError == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_category;
      View vCategory = ViewBindings.findChildViewById(rootView, id);
      if (vCategory == null) {
        break missingId;
      }
      // Created only once v_category is known to be non-null, so the nested bind always receives a
      // found view.
      NbfTurnoverDetailsCategoryEntryBinding binding_vCategory = NbfTurnoverDetailsCategoryEntryBinding.bind(vCategory);

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_tags;
      View vTags = ViewBindings.findChildViewById(rootView, id);
      if (vTags == null) {
        break missingId;
      }
      // Same pattern for v_tags: the nested binding wraps the included root only after the null
      // check.
      NbfTurnoverTagEntryBinding binding_vTags = NbfTurnoverTagEntryBinding.bind(vTags);

      // Requires the layout's root to be a LinearLayout; any other root type fails at this cast.
      return new NbfPartTurnoverSplittingGroupBinding((LinearLayout) rootView, btnDelete, ntifAmount,
          tvCategoryError, tvTitle, binding_vCategory, vDivider, binding_vTags);
    }
    // Reached only by a break; the name of the missing id is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(6111).concat(missingId));
  }
}
