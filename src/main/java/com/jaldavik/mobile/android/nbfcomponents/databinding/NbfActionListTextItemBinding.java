/*
 * Binds a FrameLayout list item whose only content is the included text block. inflate creates the
 * layout and calls bind. bind finds the include by id, binds it with
 * NbfActionListTextBinding.bind, and wraps the FrameLayout root together with that nested binding.
 * Because there is only one lookup, the missing-id check is written inline rather than as a
 * labeled block.
 */
package com.jaldavik.mobile.android.nbfcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.R;

import app.strings.StringTable;

/**
 * This class is a ViewBinding of the nbf_action_list_text_item.xml
 */
public final class NbfActionListTextItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The nested binding; its fields give access to the action image, title, subtitle and badge
   * inside the frame.
   */
  @NonNull
  public final NbfActionListTextBinding includeNbfActionListText;

  private NbfActionListTextItemBinding(@NonNull FrameLayout rootView,
      @NonNull NbfActionListTextBinding includeNbfActionListText) {
    this.rootView = rootView;
    this.includeNbfActionListText = includeNbfActionListText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfActionListTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfActionListTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach the view itself; attaching happens below, so parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.nbf_action_list_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfActionListTextItemBinding bind(@NonNull View rootView) {

    int id = R.id.include_nbf_action_list_text;
    View includeNbfActionListText = ViewBindings.findChildViewById(rootView, id);
    // The single lookup can fail in only one way, so the error is raised right here, with the
    // include's resource name added to the StringTable text.
    if (includeNbfActionListText == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(13390).concat(missingId));
    }
    // Throws if the included layout is missing any of its own four children.
    NbfActionListTextBinding binding_includeNbfActionListText = NbfActionListTextBinding.bind(includeNbfActionListText);


    // The cast raises a ClassCastException if the root passed in is not a FrameLayout.
    return new NbfActionListTextItemBinding((FrameLayout) rootView,
        binding_includeNbfActionListText);
  }
}
