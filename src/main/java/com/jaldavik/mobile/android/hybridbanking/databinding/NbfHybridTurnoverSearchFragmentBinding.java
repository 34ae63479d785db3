/*
 * Inflates the nbf_hybrid_turnover_search_fragment layout and binds a recycler view and an
 * included search view under a ConstraintLayout root, which is also exposed as clContent. bind
 * checks rv_turnovers and then search_view, wraps the search view with NbfSearchViewBinding, and
 * calls the private constructor only when both are found. The first absent id is reported by
 * resource name in a NullPointerException.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.smob.android.databinding.NbfSearchViewBinding;

import app.strings.StringTable;

public final class NbfHybridTurnoverSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as the root; bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RecyclerView rvTurnovers;

  /**
   * A nested binding object built from the included view, not the view itself.
   */
  @NonNull
  public final NbfSearchViewBinding searchView;

  private NbfHybridTurnoverSearchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull RecyclerView rvTurnovers,
      @NonNull NbfSearchViewBinding searchView) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.rvTurnovers = rvTurnovers;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfHybridTurnoverSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout_ attributes are not applied until the view is added
    // to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfHybridTurnoverSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; false leaves attaching to the step below.
    View root = inflater.inflate(R.layout.nbf_hybrid_turnover_search_fragment, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfHybridTurnoverSearchFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast comes before any id is assigned, which is allowed because no break can happen
      // before the first lookup; a root that is not a ConstraintLayout throws ClassCastException
      // before any child is checked.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.rv_turnovers;
      RecyclerView rvTurnovers = ViewBindings.findChildViewById(rootView, id);
      if (rvTurnovers == null) {
        break missingId;
      }

      id = R.id.search_view;
      // Found as a plain View because it is only handed to NbfSearchViewBinding.bind.
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      NbfSearchViewBinding binding_searchView = NbfSearchViewBinding.bind(searchView);

      // The root is passed twice, once as the root and once as clContent.
      return new NbfHybridTurnoverSearchFragmentBinding((ConstraintLayout) rootView, clContent,
          rvTurnovers, binding_searchView);
    }
    // For example, if rv_turnovers is absent, id holds R.id.rv_turnovers, search_view is never
    // looked up, and that name is appended to the StringTable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(17764).concat(missingId));
  }
}
