/*
 * Binds the gex_sparkassen_selector layout: a constraint-layout root holding two text views and an
 * image view. inflate builds the tree and calls bind, which locates each child by id. bind returns
 * the binding only when all three exist and otherwise throws a NullPointerException that names the
 * missing view.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GexSparkassenSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView gexSparkassenItemBlz;

  @NonNull
  public final ImageView gexSparkassenItemLogo;

  @NonNull
  public final TextView gexSparkassenItemTitle;

  private GexSparkassenSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView gexSparkassenItemBlz, @NonNull ImageView gexSparkassenItemLogo,
      @NonNull TextView gexSparkassenItemTitle) {
    this.rootView = rootView;
    this.gexSparkassenItemBlz = gexSparkassenItemBlz;
    this.gexSparkassenItemLogo = gexSparkassenItemLogo;
    this.gexSparkassenItemTitle = gexSparkassenItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexSparkassenSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexSparkassenSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater hands back the new root; it is added to parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.gex_sparkassen_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexSparkassenSelectorBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A null result at any of the three lookups exits this block before the constructor, with id
    // identifying that view.
    missingId: {
      id = R.id.gex_sparkassen_item_blz;
      TextView gexSparkassenItemBlz = ViewBindings.findChildViewById(rootView, id);
      if (gexSparkassenItemBlz == null) {
        break missingId;
      }

      id = R.id.gex_sparkassen_item_logo;
      ImageView gexSparkassenItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (gexSparkassenItemLogo == null) {
        break missingId;
      }

      id = R.id.gex_sparkassen_item_title;
      TextView gexSparkassenItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (gexSparkassenItemTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; another root type
      // throws ClassCastException.
      return new GexSparkassenSelectorBinding((ConstraintLayout) rootView, gexSparkassenItemBlz,
          gexSparkassenItemLogo, gexSparkassenItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the failing id is appended to a StringTable prefix to form the message.
    throw new NullPointerException(StringTable.get(18711).concat(missingId));
  }
}
