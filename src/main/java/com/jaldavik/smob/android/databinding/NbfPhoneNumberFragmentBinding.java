/*
 * Binds the phone number list screen: a LinearLayout root containing a RecyclerView and an empty
 * state view, the latter wrapped in NbfEmptyStateBinding. inflate loads the layout, and bind
 * checks both ids before building the holder.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfPhoneNumberFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, so the empty state's widgets are reached through its own
   * fields.
   */
  @NonNull
  public final NbfEmptyStateBinding includeNbfEmptyState;

  @NonNull
  public final RecyclerView rvPhoneNumbers;

  private NbfPhoneNumberFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull NbfEmptyStateBinding includeNbfEmptyState, @NonNull RecyclerView rvPhoneNumbers) {
    this.rootView = rootView;
    this.includeNbfEmptyState = includeNbfEmptyState;
    this.rvPhoneNumbers = rvPhoneNumbers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfPhoneNumberFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfPhoneNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. When asked, addView does the attaching, so that
    // bind still receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.nbf_phone_number_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfPhoneNumberFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_nbf_empty_state;
      View includeNbfEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (includeNbfEmptyState == null) {
        break missingId;
      }
      // The empty state is bound before the RecyclerView is looked up, so a missing RecyclerView
      // still throws after this nested bind has run.
      NbfEmptyStateBinding binding_includeNbfEmptyState = NbfEmptyStateBinding.bind(includeNbfEmptyState);

      id = R.id.rv_phone_numbers;
      RecyclerView rvPhoneNumbers = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneNumbers == null) {
        break missingId;
      }

      return new NbfPhoneNumberFragmentBinding((LinearLayout) rootView, binding_includeNbfEmptyState,
          rvPhoneNumbers);
    }
    // Only reached by a break; id then names whichever of the two views was absent first in lookup
    // order.
    throw new NullPointerException(StringTable.get(15168).concat(rootView.getResources().getResourceName(id)));
  }
}
