/*
 * Binds the agb_change_disrupter_fragment layout to typed fields for its image, its two buttons
 * and its two text views under a ConstraintLayout root. Both inflate overloads build the view tree
 * and pass it to bind, which can also be called on an existing tree. bind looks up each child by
 * id and throws a NullPointerException naming the first id it cannot find, so any binding it
 * returns holds all five children.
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

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class AgbChangeDisrupterFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAgbChangeImage;

  @NonNull
  public final SecondaryButton mbtnAgbChangeNotNow;

  @NonNull
  public final PrimaryButton mbtnAgbChangeStartNow;

  @NonNull
  public final TextView tvAgbChangeText;

  @NonNull
  public final TextView tvAgbChangeTitle;

  private AgbChangeDisrupterFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAgbChangeImage, @NonNull SecondaryButton mbtnAgbChangeNotNow,
      @NonNull PrimaryButton mbtnAgbChangeStartNow, @NonNull TextView tvAgbChangeText,
      @NonNull TextView tvAgbChangeTitle) {
    this.rootView = rootView;
    this.ivAgbChangeImage = ivAgbChangeImage;
    this.mbtnAgbChangeNotNow = mbtnAgbChangeNotNow;
    this.mbtnAgbChangeStartNow = mbtnAgbChangeStartNow;
    this.tvAgbChangeText = tvAgbChangeText;
    this.tvAgbChangeTitle = tvAgbChangeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgbChangeDisrupterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgbChangeDisrupterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root instead of parent while
    // still using parent for layout params; adding the root to parent is done by hand below.
    View root = inflater.inflate(R.layout.agb_change_disrupter_fragment, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgbChangeDisrupterFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the first child not found: if the
    // image resolves but the not-now button does not, id stays at mbtn_agb_change_not_now and the
    // later lookups never run.
    missingId: {
      id = R.id.iv_agb_change_image;
      ImageView ivAgbChangeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAgbChangeImage == null) {
        break missingId;
      }

      id = R.id.mbtn_agb_change_not_now;
      SecondaryButton mbtnAgbChangeNotNow = ViewBindings.findChildViewById(rootView, id);
      if (mbtnAgbChangeNotNow == null) {
        break missingId;
      }

      id = R.id.mbtn_agb_change_start_now;
      PrimaryButton mbtnAgbChangeStartNow = ViewBindings.findChildViewById(rootView, id);
      if (mbtnAgbChangeStartNow == null) {
        break missingId;
      }

      id = R.id.tv_agb_change_text;
      TextView tvAgbChangeText = ViewBindings.findChildViewById(rootView, id);
      if (tvAgbChangeText == null) {
        break missingId;
      }

      id = R.id.tv_agb_change_title;
      TextView tvAgbChangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgbChangeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout.
      return new AgbChangeDisrupterFragmentBinding((ConstraintLayout) rootView, ivAgbChangeImage,
          mbtnAgbChangeNotNow, mbtnAgbChangeStartNow, tvAgbChangeText, tvAgbChangeTitle);
    }
    // getResourceName yields the full package:type/entry name of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(608).concat(missingId));
  }
}
