/*
 * Binds the support-request screen: a ScrollView root with three included contact-list entries and
 * a card view. bind finds each child under the root in order, wraps each included entry in its own
 * NbfContactListEntryBinding, and throws naming the first id it cannot find. Both inflate
 * overloads inflate the layout unattached, optionally add it to parent, then call bind.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfSupportRequestFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each button field is a nested binding over an included layout, so its inner views are reached
   * through this object rather than through a single view.
   */
  @NonNull
  public final NbfContactListEntryBinding btnAccessOrAccountIssues;

  @NonNull
  public final NbfContactListEntryBinding btnGeneralFeedback;

  @NonNull
  public final NbfContactListEntryBinding btnReportBug;

  @NonNull
  public final MaterialCardView mcvGeneral;

  /**
   * Holds the same object as rootView, because the root itself carries this id; no separate lookup
   * is made for it.
   */
  @NonNull
  public final ScrollView nbfSupportRequestFragment;

  private NbfSupportRequestFragmentBinding(@NonNull ScrollView rootView,
      @NonNull NbfContactListEntryBinding btnAccessOrAccountIssues,
      @NonNull NbfContactListEntryBinding btnGeneralFeedback,
      @NonNull NbfContactListEntryBinding btnReportBug, @NonNull MaterialCardView mcvGeneral,
      @NonNull ScrollView nbfSupportRequestFragment) {
    this.rootView = rootView;
    this.btnAccessOrAccountIssues = btnAccessOrAccountIssues;
    this.btnGeneralFeedback = btnGeneralFeedback;
    this.btnReportBug = btnReportBug;
    this.mcvGeneral = mcvGeneral;
    this.nbfSupportRequestFragment = nbfSupportRequestFragment;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfSupportRequestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfSupportRequestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the ScrollView root rather than parent, and addView then
    // attaches it; a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.nbf_support_request_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfSupportRequestFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the exception below.
    int id;
    missingId: {
      id = R.id.btn_access_or_account_issues;
      // The included layout is found as a plain View here and only given its own binding on the
      // next line.
      View btnAccessOrAccountIssues = ViewBindings.findChildViewById(rootView, id);
      if (btnAccessOrAccountIssues == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so a view missing inside the included layout
      // throws from NbfContactListEntryBinding with its own message, before any later ids here are
      // checked.
      NbfContactListEntryBinding binding_btnAccessOrAccountIssues = NbfContactListEntryBinding.bind(btnAccessOrAccountIssues);

      id = R.id.btn_general_feedback;
      View btnGeneralFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnGeneralFeedback == null) {
        break missingId;
      }
      NbfContactListEntryBinding binding_btnGeneralFeedback = NbfContactListEntryBinding.bind(btnGeneralFeedback);

      id = R.id.btn_report_bug;
      View btnReportBug = ViewBindings.findChildViewById(rootView, id);
      if (btnReportBug == null) {
        break missingId;
      }
      NbfContactListEntryBinding binding_btnReportBug = NbfContactListEntryBinding.bind(btnReportBug);

      // The card is searched last among the children; if it is missing, id names mcv_general even
      // though all three entries were already bound.
      id = R.id.mcv_general;
      MaterialCardView mcvGeneral = ViewBindings.findChildViewById(rootView, id);
      if (mcvGeneral == null) {
        break missingId;
      }

      // No id is assigned for this step because the root is used directly; a root that is not a
      // ScrollView fails with ClassCastException, not the missing-view exception.
      ScrollView nbfSupportRequestFragment = (ScrollView) rootView;

      return new NbfSupportRequestFragmentBinding((ScrollView) rootView,
          binding_btnAccessOrAccountIssues, binding_btnGeneralFeedback, binding_btnReportBug,
          mcvGeneral, nbfSupportRequestFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the failed lookup's resource id, whose name is appended to a StringTable message.
    throw new NullPointerException(StringTable.get(13387).concat(missingId));
  }
}
