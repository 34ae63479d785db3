/*
 * Binds the nbf_faq_fragment layout: a LinearLayout root with a RecyclerView and an embedded
 * search layout. bind finds the RecyclerView, then finds the search_view container and hands it to
 * NbfSearchViewBinding.bind, so the nested views are resolved in the same call. A missing outer
 * view throws with that id's name; a failure inside the nested bind comes from that class instead.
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

public final class NbfFaqFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFaqItems;

  /**
   * A binding rather than a View: its root is the view with id search_view, and its own fields
   * reach the views inside it.
   */
  @NonNull
  public final NbfSearchViewBinding searchView;

  private NbfFaqFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFaqItems, @NonNull NbfSearchViewBinding searchView) {
    this.rootView = rootView;
    this.rvFaqItems = rvFaqItems;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfFaqFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfFaqFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_faq_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfFaqFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_faq_items;
      RecyclerView rvFaqItems = ViewBindings.findChildViewById(rootView, id);
      if (rvFaqItems == null) {
        break missingId;
      }

      id = R.id.search_view;
      // Found as a plain View because only its presence is checked here; the typed views inside it
      // are looked up by the nested bind.
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method unchanged and does not
      // pass through the missingId path below.
      NbfSearchViewBinding binding_searchView = NbfSearchViewBinding.bind(searchView);

      // The cast requires the root to be a LinearLayout.
      return new NbfFaqFragmentBinding((LinearLayout) rootView, rvFaqItems, binding_searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(19293).concat(missingId));
  }
}
