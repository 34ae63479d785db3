/*
 * Binds the mkb_template_list_fragment layout. Under its ConstraintLayout root sit a new-template
 * button, a search container with a SearchView, a divider, and a RecyclerView inside a
 * SwipeRefreshLayout. Either inflate overload leads into bind, which looks up the six children in
 * a fixed order and throws at the first absent one. The caller then works with the stored views
 * through the public fields.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.mkabanking.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;

import app.strings.StringTable;

public final class MkbTemplateListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be the component library's PrimaryButton or a subclass, because bind casts the lookup
   * result to this type.
   */
  @NonNull
  public final PrimaryButton btnNewTemplate;

  @NonNull
  public final ConstraintLayout clSearchContent;

  @NonNull
  public final RecyclerView rvTemplateList;

  @NonNull
  public final SwipeRefreshLayout srlTemplateList;

  /**
   * This is the AndroidX appcompat SearchView, not the framework one, so the layout must declare
   * that class for the cast in bind to succeed.
   */
  @NonNull
  public final SearchView svSearch;

  /**
   * Declared as a plain View, so any widget under v_divider satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  /**
   * Several neighbours share no type, but the order still has to match bind exactly, because bind
   * passes every argument by position.
   */
  private MkbTemplateListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnNewTemplate, @NonNull ConstraintLayout clSearchContent,
      @NonNull RecyclerView rvTemplateList, @NonNull SwipeRefreshLayout srlTemplateList,
      @NonNull SearchView svSearch, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnNewTemplate = btnNewTemplate;
    this.clSearchContent = clSearchContent;
    this.rvTemplateList = rvTemplateList;
    this.srlTemplateList = srlTemplateList;
    this.svSearch = svSearch;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbTemplateListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbTemplateListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The branch below attaches, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.mkb_template_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbTemplateListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order: btn_new_template, cl_search_content, rv_template_list, srl_template_list, sv_search,
    // v_divider. For example, if both rv_template_list and sv_search are missing, rv_template_list
    // is reported.
    missingId: {
      id = R.id.btn_new_template;
      PrimaryButton btnNewTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnNewTemplate == null) {
        break missingId;
      }

      id = R.id.cl_search_content;
      ConstraintLayout clSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (clSearchContent == null) {
        break missingId;
      }

      id = R.id.rv_template_list;
      RecyclerView rvTemplateList = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplateList == null) {
        break missingId;
      }

      id = R.id.srl_template_list;
      SwipeRefreshLayout srlTemplateList = ViewBindings.findChildViewById(rootView, id);
      if (srlTemplateList == null) {
        break missingId;
      }

      id = R.id.sv_search;
      SearchView svSearch = ViewBindings.findChildViewById(rootView, id);
      if (svSearch == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // This cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new MkbTemplateListFragmentBinding((ConstraintLayout) rootView, btnNewTemplate,
          clSearchContent, rvTemplateList, srlTemplateList, svSearch, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name of the id that failed is appended to a table string.
    throw new NullPointerException(StringTable.get(9448).concat(missingId));
  }
}
