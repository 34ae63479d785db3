/*
 * Holds typed references to the views of one account row in the sort list, rooted at a
 * ConstraintLayout. Both inflate overloads load R.layout.account_list_item_sort and hand the root
 * to bind. bind resolves the content view, the handle and minus images and the divider, in that
 * order, and throws at the first id it cannot find.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldavik.mobile.android.nbf.accountlistwidget.common.NbfAccountListEntryContentView;

import ekenmmmh.H;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * <p>
 *   Account list item for the sort view
 * </p>
 */

public final class AccountListItemSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * <p>
   *   The content container
   * </p>
   */
  @NonNull
  public final NbfAccountListEntryContentView alevcContent;

  @NonNull
  public final AppCompatImageView handle;

  @NonNull
  public final AppCompatImageView minus;

  /**
   * <p>
   *   The divider
   * </p>
   */
  @NonNull
  public final View vDivider;

  private AccountListItemSortBinding(
      @NonNull final ConstraintLayout rootView,
      @NonNull final NbfAccountListEntryContentView alevcContent,
      @NonNull final AppCompatImageView handle,
      @NonNull final AppCompatImageView minus,
      @NonNull final View vDivider) {
    this.rootView = rootView;
    this.alevcContent = alevcContent;
    this.handle = handle;
    this.minus = minus;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountListItemSortBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountListItemSortBinding inflate(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, then adds the root by
    // hand, so the row is what gets returned. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.account_list_item_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountListItemSortBinding bind(@NonNull final View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it names the child that was not
    // found. If several children are missing, only the first in lookup order is reported.
    missingId: {
      id = R.id.alevc_content;
      NbfAccountListEntryContentView alevcContent = (NbfAccountListEntryContentView) ViewBindings.findChildViewById(rootView, id);
      if (alevcContent == null) {
        break missingId;
      }

      id = R.id.handle;
      AppCompatImageView handle = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.minus;
      AppCompatImageView minus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose root is not a ConstraintLayout throws
      // ClassCastException rather than the NullPointerException below.
      return new AccountListItemSortBinding((ConstraintLayout) rootView, alevcContent, handle, minus, vDivider);
    }
    // Only reached through a break. The message is H.a(12153) concatenated with the missing id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(H.a(12153).concat(missingId));
  }
}
