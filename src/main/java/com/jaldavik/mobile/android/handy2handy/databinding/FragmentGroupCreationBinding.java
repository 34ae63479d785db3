/*
 * Connects the group-creation layout to typed references for a name input pair and an included
 * rounded-image layout. The included layout is exposed as its own nested RoundedImageBinding
 * rather than as a plain view. inflate ends in bind, which either builds the instance or throws
 * naming the first missing id.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.view.SlidingFrameLayout;

import app.strings.StringTable;

public final class FragmentGroupCreationBinding implements ViewBinding {
  @NonNull
  private final SlidingFrameLayout rootView;

  /**
   * Holds the nested binding, so callers reach the included layout's views through this object
   * rather than looking them up from a view.
   */
  @NonNull
  public final RoundedImageBinding h2hRoundedImageLayer;

  @NonNull
  public final TextInputEditText tieH2hEditGroupeventName;

  @NonNull
  public final TextInputLayout tilH2hEditGroupeventName;

  private FragmentGroupCreationBinding(@NonNull SlidingFrameLayout rootView,
      @NonNull RoundedImageBinding h2hRoundedImageLayer,
      @NonNull TextInputEditText tieH2hEditGroupeventName,
      @NonNull TextInputLayout tilH2hEditGroupeventName) {
    this.rootView = rootView;
    this.h2hRoundedImageLayer = h2hRoundedImageLayer;
    this.tieH2hEditGroupeventName = tieH2hEditGroupeventName;
    this.tilH2hEditGroupeventName = tilH2hEditGroupeventName;
  }

  @Override
  @NonNull
  public SlidingFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because attaching happens through
    // parent.addView below.
    View root = inflater.inflate(R.layout.fragment_group_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupCreationBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.h2h_rounded_image_layer;
      // Found as a plain View because only its presence is checked here. The next line passes this
      // view to RoundedImageBinding.bind as its root, so the nested binding is built before
      // tie_h2h_edit_groupevent_name is searched for.
      View h2hRoundedImageLayer = ViewBindings.findChildViewById(rootView, id);
      if (h2hRoundedImageLayer == null) {
        break missingId;
      }
      RoundedImageBinding bindingH2hRoundedImageLayer = RoundedImageBinding.bind(h2hRoundedImageLayer);

      id = R.id.tie_h2h_edit_groupevent_name;
      TextInputEditText tieH2hEditGroupeventName = ViewBindings.findChildViewById(rootView, id);
      if (tieH2hEditGroupeventName == null) {
        break missingId;
      }

      id = R.id.til_h2h_edit_groupevent_name;
      TextInputLayout tilH2hEditGroupeventName = ViewBindings.findChildViewById(rootView, id);
      if (tilH2hEditGroupeventName == null) {
        break missingId;
      }

      // Stores the nested binding, not the raw view found under h2h_rounded_image_layer.
      return new FragmentGroupCreationBinding((SlidingFrameLayout) rootView,
          bindingH2hRoundedImageLayer, tieH2hEditGroupeventName, tilH2hEditGroupeventName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(0x4291).concat(missingId));
  }
}
