/*
 * Connects the expense-list layout to typed references for its list and its hint text. Either
 * inflate method ends in bind, which either builds the instance from both found views or throws
 * naming the first missing id.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class FragmentEventExpensesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView expensesList;

  @NonNull
  public final TextView noExpensesHint;

  private FragmentEventExpensesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView expensesList, @NonNull TextView noExpensesHint) {
    this.rootView = rootView;
    this.expensesList = expensesList;
    this.noExpensesHint = noExpensesHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventExpensesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventExpensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent shape the root's layout parameters,
    // while the addView below does the attaching. A true attachToParent with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.fragment_event_expenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventExpensesBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    // There are two lookups, in order. If expenses_list is absent, id still holds
    // R.id.expenses_list at the break, and no_expenses_hint is never searched for.
    missingId: {
      id = R.id.expenses_list;
      RecyclerView expensesList = ViewBindings.findChildViewById(rootView, id);
      if (expensesList == null) {
        break missingId;
      }

      id = R.id.no_expenses_hint;
      TextView noExpensesHint = ViewBindings.findChildViewById(rootView, id);
      if (noExpensesHint == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast runs only after both children were found, so
      // a wrong root type surfaces as a ClassCastException rather than the missing-view message.
      return new FragmentEventExpensesBinding((ConstraintLayout) rootView, expensesList,
          noExpensesHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(0x17F6).concat(missingId));
  }
}
