/*
 * Inflates or wraps the standing-order start-date layout and holds its CalendarView in a final
 * field, so callers reach the calendar without repeated lookups. Both inflate overloads end in
 * bind, which finds the calendar under the root and throws if it is absent, naming the missing
 * resource.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfStandingOrderStartDateFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView cvSelectDate;

  private NbfStandingOrderStartDateFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView cvSelectDate) {
    this.rootView = rootView;
    this.cvSelectDate = cvSelectDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfStandingOrderStartDateFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfStandingOrderStartDateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent; the
    // addView below then attaches it, and a null parent with attachToParent true throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.nbf_standing_order_start_date_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfStandingOrderStartDateFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the exception below.
    int id;
    missingId: {
      id = R.id.cv_select_date;
      CalendarView cvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (cvSelectDate == null) {
        break missingId;
      }

      return new NbfStandingOrderStartDateFragmentBinding((LinearLayout) rootView, cvSelectDate);
    }
    // id still holds the lookup that failed, so getResourceName names exactly the missing view,
    // appended to a StringTable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(15738).concat(missingId));
  }
}
