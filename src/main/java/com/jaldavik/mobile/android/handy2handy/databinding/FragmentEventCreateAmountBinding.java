/*
 * Holds the inflated event-create-amount view tree. The root is a SlidingFrameLayout, with seven
 * child views: a member RecyclerView, total and partial LinearLayout rows, two label TextViews and
 * two EditTexts. Callers either inflate the layout resource, which passes the new tree to bind, or
 * call bind on an existing tree. bind looks up the seven ids in field order and constructs the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing resource. The fields are final, so a binding never points at views from another
 * inflation.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.view.SlidingFrameLayout;

import app.strings.StringTable;

public final class FragmentEventCreateAmountBinding implements ViewBinding {
  /**
   * The root's declared type is SlidingFrameLayout, so getRoot returns it without a cast and bind
   * rejects any other root class.
   */
  @NonNull
  private final SlidingFrameLayout rootView;

  @NonNull
  public final RecyclerView eventMembersList;

  @NonNull
  public final LinearLayout eventPartialRow;

  @NonNull
  public final LinearLayout eventTotalRow;

  @NonNull
  public final TextView h2hEventAmountLabel;

  @NonNull
  public final EditText h2hPartialAmountEdittext;

  @NonNull
  public final TextView h2hPartialAmountLabel;

  /**
   * Like every field here, this has a concrete widget type. A view under
   * tie_h2h_event_amount_edittext that is not an EditText makes bind throw ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final EditText tieH2hEventAmountEdittext;

  /**
   * Private, so instances come only from bind after each view has been found. The arguments keep
   * the same order as the fields.
   */
  private FragmentEventCreateAmountBinding(@NonNull SlidingFrameLayout rootView,
      @NonNull RecyclerView eventMembersList, @NonNull LinearLayout eventPartialRow,
      @NonNull LinearLayout eventTotalRow, @NonNull TextView h2hEventAmountLabel,
      @NonNull EditText h2hPartialAmountEdittext, @NonNull TextView h2hPartialAmountLabel,
      @NonNull EditText tieH2hEventAmountEdittext) {
    this.rootView = rootView;
    this.eventMembersList = eventMembersList;
    this.eventPartialRow = eventPartialRow;
    this.eventTotalRow = eventTotalRow;
    this.h2hEventAmountLabel = h2hEventAmountLabel;
    this.h2hPartialAmountEdittext = h2hPartialAmountEdittext;
    this.h2hPartialAmountLabel = h2hPartialAmountLabel;
    this.tieH2hEventAmountEdittext = tieH2hEventAmountEdittext;
  }

  /**
   * Narrows ViewBinding's View return to SlidingFrameLayout for callers that need the subclass.
   */
  @Override
  @NonNull
  public SlidingFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventCreateAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventCreateAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the SlidingFrameLayout as the returned view. A parent, when given, still
    // supplies the root's layout params; attachment is done by hand below.
    View root = inflater.inflate(R.layout.fragment_event_create_amount, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventCreateAmountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Lookups follow field order, so the reported id is always the earliest missing one in that
      // order. For example, a missing event_total_row is reported even if later views are also
      // absent.
      id = R.id.event_members_list;
      RecyclerView eventMembersList = ViewBindings.findChildViewById(rootView, id);
      if (eventMembersList == null) {
        break missingId;
      }

      id = R.id.event_partial_row;
      LinearLayout eventPartialRow = ViewBindings.findChildViewById(rootView, id);
      if (eventPartialRow == null) {
        break missingId;
      }

      id = R.id.event_total_row;
      LinearLayout eventTotalRow = ViewBindings.findChildViewById(rootView, id);
      if (eventTotalRow == null) {
        break missingId;
      }

      id = R.id.h2h_event_amount_label;
      TextView h2hEventAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (h2hEventAmountLabel == null) {
        break missingId;
      }

      id = R.id.h2h_partial_amount_edittext;
      // Like every other lookup, this one searches below rootView only, so the root's own id is
      // never matched here.
      EditText h2hPartialAmountEdittext = ViewBindings.findChildViewById(rootView, id);
      if (h2hPartialAmountEdittext == null) {
        break missingId;
      }

      id = R.id.h2h_partial_amount_label;
      TextView h2hPartialAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (h2hPartialAmountLabel == null) {
        break missingId;
      }

      // This is the last lookup, so a missing amount field is reported only after the six earlier
      // views have been found.
      id = R.id.tie_h2h_event_amount_edittext;
      EditText tieH2hEventAmountEdittext = ViewBindings.findChildViewById(rootView, id);
      if (tieH2hEventAmountEdittext == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups pass. A root of another class throws
      // ClassCastException rather than the missing-view message.
      return new FragmentEventCreateAmountBinding((SlidingFrameLayout) rootView, eventMembersList,
          eventPartialRow, eventTotalRow, h2hEventAmountLabel, h2hPartialAmountEdittext,
          h2hPartialAmountLabel, tieH2hEventAmountEdittext);
    }
    // Converts the failing int id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a StringTable prefix joined to that name. The method throws instead of
    // returning null.
    throw new NullPointerException(StringTable.get(14625).concat(missingId));
  }
}
