/*
 * Gives typed access to the tan_input_include_main layout. Its LinearLayout root holds a
 * FrameLayout, a Material TextInputLayout and TextInputEditText, an ExpandableLinearLayout, two
 * TextViews, two TableLayouts and an included element bound through FragmentWelcomeElementBinding.
 * inflate builds the tree and passes its root to bind. bind resolves the nine children in a fixed
 * order and stops at the first absent id with a NullPointerException that carries its resource
 * name. Only the included element is wrapped in a nested binding rather than stored as a view.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.base.view.ExpandableLinearLayout;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class TanInputIncludeMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bwbankTutorial;

  @NonNull
  public final TextInputEditText edittextTan;

  @NonNull
  public final TextInputLayout edittextTanLayout;

  @NonNull
  public final ExpandableLinearLayout expandableLayout;

  @NonNull
  public final TextView taninputAdditionalHint;

  /**
   * Nested binding for the view found at taninput_expandable_desc; its own child views are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final FragmentWelcomeElementBinding taninputExpandableDesc;

  @NonNull
  public final TextView taninputInfoSummary;

  @NonNull
  public final TableLayout taninputTableLayout;

  @NonNull
  public final TableLayout taninputTableLayoutBaseData;

  private TanInputIncludeMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bwbankTutorial, @NonNull TextInputEditText edittextTan,
      @NonNull TextInputLayout edittextTanLayout,
      @NonNull ExpandableLinearLayout expandableLayout,
      @NonNull TextView taninputAdditionalHint,
      @NonNull FragmentWelcomeElementBinding taninputExpandableDesc,
      @NonNull TextView taninputInfoSummary, @NonNull TableLayout taninputTableLayout,
      @NonNull TableLayout taninputTableLayoutBaseData) {
    this.rootView = rootView;
    this.bwbankTutorial = bwbankTutorial;
    this.edittextTan = edittextTan;
    this.edittextTanLayout = edittextTanLayout;
    this.expandableLayout = expandableLayout;
    this.taninputAdditionalHint = taninputAdditionalHint;
    this.taninputExpandableDesc = taninputExpandableDesc;
    this.taninputInfoSummary = taninputInfoSummary;
    this.taninputTableLayout = taninputTableLayout;
    this.taninputTableLayoutBaseData = taninputTableLayoutBaseData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TanInputIncludeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TanInputIncludeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the tan_input_include_main root instead of
    // parent, and bind relies on receiving that root; attaching happens afterwards only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.tan_input_include_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TanInputIncludeMainBinding bind(@NonNull View rootView) {

    // Each step stores its id here before searching, so when a later step breaks out the failure
    // path reports that step's id; e.g. with bwbank_tutorial found and edittext_tan absent, the
    // message ends with the name of edittext_tan.
    int id;
    missingId: {
      id = R.id.bwbank_tutorial;
      FrameLayout bwbankTutorial = ViewBindings.findChildViewById(rootView, id);
      if (bwbankTutorial == null) {
        break missingId;
      }

      id = R.id.edittext_tan;
      TextInputEditText edittextTan = ViewBindings.findChildViewById(rootView, id);
      if (edittextTan == null) {
        break missingId;
      }

      id = R.id.edittext_tan_layout;
      TextInputLayout edittextTanLayout = ViewBindings.findChildViewById(rootView, id);
      if (edittextTanLayout == null) {
        break missingId;
      }

      id = R.id.expandable_layout;
      ExpandableLinearLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.taninput_additional_hint;
      TextView taninputAdditionalHint = ViewBindings.findChildViewById(rootView, id);
      if (taninputAdditionalHint == null) {
        break missingId;
      }

      id = R.id.taninput_expandable_desc;
      // Found as a plain View because its children are bound by FragmentWelcomeElementBinding
      // rather than by this class.
      View taninputExpandableDesc = ViewBindings.findChildViewById(rootView, id);
      if (taninputExpandableDesc == null) {
        break missingId;
      }
      // Delegates to the nested binding's own bind; the null check above only guarantees that the
      // included root exists, and any lookup inside that element is left to
      // FragmentWelcomeElementBinding.
      FragmentWelcomeElementBinding binding_taninputExpandableDesc = FragmentWelcomeElementBinding.bind(taninputExpandableDesc);

      id = R.id.taninput_info_summary;
      TextView taninputInfoSummary = ViewBindings.findChildViewById(rootView, id);
      if (taninputInfoSummary == null) {
        break missingId;
      }

      id = R.id.taninput_table_layout;
      TableLayout taninputTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (taninputTableLayout == null) {
        break missingId;
      }

      id = R.id.taninput_table_layout_base_data;
      TableLayout taninputTableLayoutBaseData = ViewBindings.findChildViewById(rootView, id);
      if (taninputTableLayoutBaseData == null) {
        break missingId;
      }

      // All nine lookups succeeded by this point; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new TanInputIncludeMainBinding((LinearLayout) rootView, bwbankTutorial, edittextTan,
          edittextTanLayout, expandableLayout, taninputAdditionalHint,
          binding_taninputExpandableDesc, taninputInfoSummary, taninputTableLayout,
          taninputTableLayoutBaseData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(9582).concat(missingId));
  }
}
