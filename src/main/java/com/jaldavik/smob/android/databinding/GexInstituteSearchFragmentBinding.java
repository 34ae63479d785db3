/*
 * Binds the search layout, holding its continue button, an AutoCompleteTextView, the
 * TextInputLayout around it and a title. inflate builds the tree and passes it to bind; bind can
 * also take an existing root. The four children are fetched by id in order, and the binding is
 * built only when all of them exist; otherwise a NullPointerException names the first missing
 * view.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GexInstituteSearchFragmentBinding implements ViewBinding {
  /**
   * Private root handed back by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  /**
   * The text field and its TextInputLayout are separate views with their own ids, and each is
   * checked on its own in bind.
   */
  @NonNull
  public final AutoCompleteTextView gexAutocompletetextviewBlz;

  @NonNull
  public final TextInputLayout gexAutocompletetextviewBlzHint;

  @NonNull
  public final TextView gexLookupTitle;

  private GexInstituteSearchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull AutoCompleteTextView gexAutocompletetextviewBlz,
      @NonNull TextInputLayout gexAutocompletetextviewBlzHint, @NonNull TextView gexLookupTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.gexAutocompletetextviewBlz = gexAutocompletetextviewBlz;
    this.gexAutocompletetextviewBlzHint = gexAutocompletetextviewBlzHint;
    this.gexLookupTitle = gexLookupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexInstituteSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent; the inflater never attaches, and the root is
   * added to parent by hand afterwards.
   */
  @NonNull
  public static GexInstituteSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gex_institute_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexInstituteSearchFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id always holds the id being checked, so a break reports it; e.g. if gex_lookup_title is
      // absent, the first three lookups succeed and id ends as R.id.gex_lookup_title.
      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.gex_autocompletetextview_blz;
      AutoCompleteTextView gexAutocompletetextviewBlz = ViewBindings.findChildViewById(rootView, id);
      if (gexAutocompletetextviewBlz == null) {
        break missingId;
      }

      id = R.id.gex_autocompletetextview_blz_hint;
      TextInputLayout gexAutocompletetextviewBlzHint = ViewBindings.findChildViewById(rootView, id);
      if (gexAutocompletetextviewBlzHint == null) {
        break missingId;
      }

      id = R.id.gex_lookup_title;
      TextView gexLookupTitle = ViewBindings.findChildViewById(rootView, id);
      if (gexLookupTitle == null) {
        break missingId;
      }

      // Only reached once all four lookups are non-null; the root is cast to ConstraintLayout
      // here.
      return new GexInstituteSearchFragmentBinding((ConstraintLayout) rootView, btnContinue,
          gexAutocompletetextviewBlz, gexAutocompletetextviewBlzHint, gexLookupTitle);
    }
    // Reached only through a break; resolves the failing id to its package:type/entry name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(15162).concat(missingId));
  }
}
