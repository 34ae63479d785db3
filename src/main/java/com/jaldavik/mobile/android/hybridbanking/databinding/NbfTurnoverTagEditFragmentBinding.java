/*
 * Inflates or binds R.layout.nbf_turnover_tag_edit_fragment and resolves nine descendant views of
 * its LinearLayout root into final public fields: two inner LinearLayouts, a toolbar, a
 * RecyclerView, a text field and its layout, an NbfTurnoverTagPillContainer and two TextViews.
 * inflate produces the view tree and hands it to bind. bind looks up each id in turn and
 * constructs the binding only once all nine are present; otherwise it throws naming the first
 * absent id. The binding holds references only and does no work of its own.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.tag.NbfTurnoverTagPillContainer;

import app.strings.StringTable;

public final class NbfTurnoverTagEditFragmentBinding implements ViewBinding {
  /**
   * The inflated root, held privately and exposed through getRoot as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPillContainer;

  @NonNull
  public final LinearLayout llTagEditWrapper;

  @NonNull
  public final MaterialToolbar mtToolbar;

  @NonNull
  public final RecyclerView rvAutoCompleteList;

  @NonNull
  public final TextInputEditText tietTag;

  @NonNull
  public final TextInputLayout tilTag;

  @NonNull
  public final NbfTurnoverTagPillContainer ttpcContainer;

  @NonNull
  public final TextView tvCharCount;

  @NonNull
  public final TextView tvSave;

  private NbfTurnoverTagEditFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPillContainer, @NonNull LinearLayout llTagEditWrapper,
      @NonNull MaterialToolbar mtToolbar, @NonNull RecyclerView rvAutoCompleteList,
      @NonNull TextInputEditText tietTag, @NonNull TextInputLayout tilTag,
      @NonNull NbfTurnoverTagPillContainer ttpcContainer, @NonNull TextView tvCharCount,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.llPillContainer = llPillContainer;
    this.llTagEditWrapper = llTagEditWrapper;
    this.mtToolbar = mtToolbar;
    this.rvAutoCompleteList = rvAutoCompleteList;
    this.tietTag = tietTag;
    this.tilTag = tilTag;
    this.ttpcContainer = ttpcContainer;
    this.tvCharCount = tvCharCount;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverTagEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTurnoverTagEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of the flag, so inflate returns the layout's root; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.nbf_turnover_tag_edit_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverTagEditFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ll_pill_container;
      // findChildViewById searches the root's descendants, so each of these ids must sit below the
      // root rather than on the root itself.
      LinearLayout llPillContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPillContainer == null) {
        break missingId;
      }

      id = R.id.ll_tag_edit_wrapper;
      LinearLayout llTagEditWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llTagEditWrapper == null) {
        break missingId;
      }

      id = R.id.mt_toolbar;
      MaterialToolbar mtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mtToolbar == null) {
        break missingId;
      }

      id = R.id.rv_autoComplete_list;
      RecyclerView rvAutoCompleteList = ViewBindings.findChildViewById(rootView, id);
      if (rvAutoCompleteList == null) {
        break missingId;
      }

      id = R.id.tiet_tag;
      TextInputEditText tietTag = ViewBindings.findChildViewById(rootView, id);
      if (tietTag == null) {
        break missingId;
      }

      id = R.id.til_tag;
      TextInputLayout tilTag = ViewBindings.findChildViewById(rootView, id);
      if (tilTag == null) {
        break missingId;
      }

      id = R.id.ttpc_container;
      NbfTurnoverTagPillContainer ttpcContainer = ViewBindings.findChildViewById(rootView, id);
      if (ttpcContainer == null) {
        break missingId;
      }

      id = R.id.tv_char_count;
      TextView tvCharCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharCount == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only if all nine lookups succeed. For example, a layout lacking til_tag and
      // tv_save fails at til_tag, the sixth check, and tv_save is never looked up.
      return new NbfTurnoverTagEditFragmentBinding((LinearLayout) rootView, llPillContainer,
          llTagEditWrapper, mtToolbar, rvAutoCompleteList, tietTag, tilTag, ttpcContainer,
          tvCharCount, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text joins the string table entry at this index with the missing id's resource
    // name.
    throw new NullPointerException(StringTable.get(16225).concat(missingId));
  }
}
