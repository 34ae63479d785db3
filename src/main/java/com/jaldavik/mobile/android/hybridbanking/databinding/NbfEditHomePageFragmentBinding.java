/*
 * Inflates the nbf_edit_home_page_fragment layout and binds its recycler view, toolbar and save
 * text view to typed fields under a ConstraintLayout root. Both inflate overloads delegate to
 * bind, which checks the three ids in order and calls the private constructor only when all are
 * found. The first absent id is reported by resource name in a NullPointerException.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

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

import com.google.android.material.appbar.MaterialToolbar;
import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfEditHomePageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView homeRv;

  @NonNull
  public final MaterialToolbar mtToolbar;

  @NonNull
  public final TextView tvSave;

  /**
   * Only reached from bind after all three lookups succeed, so none of the stored views is null.
   */
  private NbfEditHomePageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView homeRv, @NonNull MaterialToolbar mtToolbar, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.homeRv = homeRv;
    this.mtToolbar = mtToolbar;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfEditHomePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's XML layout_ attributes are not turned into layout parameters
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfEditHomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters; false keeps it from
    // attaching, which is handled below.
    View root = inflater.inflate(R.layout.nbf_edit_home_page_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, so attaching requires a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfEditHomePageFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw, with id still holding the lookup that failed.
    missingId: {
      id = R.id.home_rv;
      RecyclerView homeRv = ViewBindings.findChildViewById(rootView, id);
      if (homeRv == null) {
        break missingId;
      }

      id = R.id.mt_toolbar;
      MaterialToolbar mtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mtToolbar == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root is cast only after the three lookups succeed, so a missing child is reported
      // before a wrong root type would surface as ClassCastException.
      return new NbfEditHomePageFragmentBinding((ConstraintLayout) rootView, homeRv, mtToolbar,
          tvSave);
    }
    // For example, if home_rv and mt_toolbar are found but tv_save is not, id holds R.id.tv_save
    // and its resource name is appended to the StringTable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(17815).concat(missingId));
  }
}
