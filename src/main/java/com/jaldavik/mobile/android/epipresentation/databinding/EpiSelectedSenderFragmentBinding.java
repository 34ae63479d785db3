/*
 * Wraps the selected-sender fragment layout: a ConstraintLayout root with a continue button, a
 * page indicator, two text views and an embedded account list entry. bind resolves the ids in
 * order. For the entry, it finds the entry's root view and binds it with
 * EpiAccountListEntryContentBinding.bind, so the nested holder is built before the remaining
 * lookups. The result is either a complete holder or an exception naming a missing view.
 */
package com.jaldavik.mobile.android.epipresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jaldavik.mobile.android.epipresentation.R;
import com.jaldavik.mobile.android.nbfcomponents.NbfPageIndicator;

import app.strings.StringTable;

public final class EpiSelectedSenderFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSelectedSenderContinue;

  /**
   * Not a view but the nested holder for the embedded account entry; its getRoot gives the entry's
   * view.
   */
  @NonNull
  public final EpiAccountListEntryContentBinding epiAccountItem;

  @NonNull
  public final NbfPageIndicator nbiEpiProgress;

  @NonNull
  public final TextView tvEpiChooseAccountInfoText;

  @NonNull
  public final TextView tvEpiChooseAccountTitle;

  private EpiSelectedSenderFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSelectedSenderContinue,
      @NonNull EpiAccountListEntryContentBinding epiAccountItem,
      @NonNull NbfPageIndicator nbiEpiProgress,
      @NonNull TextView tvEpiChooseAccountInfoText,
      @NonNull TextView tvEpiChooseAccountTitle) {
    this.rootView = rootView;
    this.btnSelectedSenderContinue = btnSelectedSenderContinue;
    this.epiAccountItem = epiAccountItem;
    this.nbiEpiProgress = nbiEpiProgress;
    this.tvEpiChooseAccountInfoText = tvEpiChooseAccountInfoText;
    this.tvEpiChooseAccountTitle = tvEpiChooseAccountTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpiSelectedSenderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpiSelectedSenderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred, so the inflater only uses parent for layout params; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.epi_selected_sender_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpiSelectedSenderFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_selected_sender_continue;
      MaterialButton btnSelectedSenderContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectedSenderContinue == null) {
        break missingId;
      }

      id = R.id.epi_account_item;
      // Fetched as a plain View because it is handed straight to the nested bind, which does its
      // own cast to ConstraintLayout.
      View epiAccountItem = ViewBindings.findChildViewById(rootView, id);
      if (epiAccountItem == null) {
        break missingId;
      }
      // A missing child inside the entry is not caught by this label. The nested bind throws its
      // own NullPointerException naming that child, and the lookups for the progress indicator and
      // both text views never run.
      EpiAccountListEntryContentBinding binding_epiAccountItem = EpiAccountListEntryContentBinding.bind(epiAccountItem);

      // If the button is present but the entry is not, id still holds epi_account_item when the
      // break happens, so that name is reported.
      id = R.id.nbi_epi_progress;
      NbfPageIndicator nbiEpiProgress = ViewBindings.findChildViewById(rootView, id);
      if (nbiEpiProgress == null) {
        break missingId;
      }

      id = R.id.tv_epi_choose_account_info_text;
      TextView tvEpiChooseAccountInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvEpiChooseAccountInfoText == null) {
        break missingId;
      }

      id = R.id.tv_epi_choose_account_title;
      TextView tvEpiChooseAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpiChooseAccountTitle == null) {
        break missingId;
      }

      return new EpiSelectedSenderFragmentBinding((ConstraintLayout) rootView,
          btnSelectedSenderContinue, binding_epiAccountItem, nbiEpiProgress,
          tvEpiChooseAccountInfoText, tvEpiChooseAccountTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only lookups at this level reach here; failures inside the embedded entry surface with the
    // entry's own message instead.
    throw new NullPointerException(StringTable.get(10783).concat(missingId));
  }
}
