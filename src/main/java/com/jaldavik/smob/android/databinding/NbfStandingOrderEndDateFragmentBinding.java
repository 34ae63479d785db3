/*
 * Binds the end-date layout, whose root is a LinearLayout, to its date CalendarView, its
 * LinearLayout container and its SwitchCompat. It works like the other bindings: inflate builds
 * the tree, bind finds the three ids in order and throws on the first absent one.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfStandingOrderEndDateFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView cvSelectDate;

  @NonNull
  public final LinearLayout llUnlimited;

  @NonNull
  public final SwitchCompat scUnlimitedSwitch;

  private NbfStandingOrderEndDateFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView cvSelectDate, @NonNull LinearLayout llUnlimited,
      @NonNull SwitchCompat scUnlimitedSwitch) {
    this.rootView = rootView;
    this.cvSelectDate = cvSelectDate;
    this.llUnlimited = llUnlimited;
    this.scUnlimitedSwitch = scUnlimitedSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfStandingOrderEndDateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfStandingOrderEndDateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the returned view is the layout root, not parent; attaching is done by
    // hand just below.
    View root = inflater.inflate(R.layout.nbf_standing_order_end_date_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfStandingOrderEndDateFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The break leaves id on the lookup that failed; for example, a missing sc_unlimited_switch
    // reports that name.
    missingId: {
      id = R.id.cv_select_date;
      CalendarView cvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (cvSelectDate == null) {
        break missingId;
      }

      id = R.id.ll_unlimited;
      LinearLayout llUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (llUnlimited == null) {
        break missingId;
      }

      id = R.id.sc_unlimited_switch;
      SwitchCompat scUnlimitedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scUnlimitedSwitch == null) {
        break missingId;
      }

      // All three lookups succeeded; the root must be a LinearLayout, or this cast throws a
      // ClassCastException.
      return new NbfStandingOrderEndDateFragmentBinding((LinearLayout) rootView, cvSelectDate,
          llUnlimited, scUnlimitedSwitch);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    // Reached only by a break; the message from StringTable is followed by the full resource name.
    throw new NullPointerException(StringTable.get(6576).concat(resourceName));
  }
}
