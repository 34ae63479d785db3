/*
 * Holds typed references to the views of one row in the sorting-order list: a name text, a
 * selection image and a divider, under a ConstraintLayout root. The inflate methods build the tree
 * and pass the root to bind. bind finds the three children in order, builds the binding only when
 * all three exist, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfChooseTemplateSortingOrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemName;

  /**
   * An ImageView with the id selected; this binding only exposes it, and whether it is shown is
   * decided elsewhere.
   */
  @NonNull
  public final ImageView selected;

  /**
   * Uses the same id name, v_divider, as the autocomplete entry row; findChildViewById searches
   * only below this row's root, so the two rows do not mix.
   */
  @NonNull
  public final View vDivider;

  private NbfChooseTemplateSortingOrderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemName, @NonNull ImageView selected, @NonNull View vDivider) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.selected = selected;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfChooseTemplateSortingOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfChooseTemplateSortingOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while not attaching lets the inflater build layout parameters from the
    // parent; attaching is done below only on request.
    View root = inflater.inflate(R.layout.nbf_choose_template_sorting_order_item, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfChooseTemplateSortingOrderItemBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // Each lookup stores its id before checking it, so after a break, id names the failing view.
    // With item_name found and selected absent, the message names selected, and v_divider is never
    // checked.
    missingId: {
      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.selected;
      ImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of another type fails
      // here with ClassCastException.
      return new NbfChooseTemplateSortingOrderItemBinding((ConstraintLayout) rootView, itemName,
          selected, vDivider);
    }
    // Turns the numeric id into its full resource name, so the thrown message says which child
    // view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(14039).concat(missingId));
  }
}
