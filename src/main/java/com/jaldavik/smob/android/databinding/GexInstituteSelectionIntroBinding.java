/*
 * Binds the intro layout, whose root is a LinearLayout, holding its continue button, an image, a
 * text and a title. inflate builds the tree from the layout resource and passes its root to bind,
 * which can also be called on an existing tree. bind checks the four views in order and builds the
 * binding only when all are present; a missing one ends in a NullPointerException naming its
 * resource.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GexInstituteSelectionIntroBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; unlike the other screens, bind casts this root to
   * LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton gexContinueButton;

  @NonNull
  public final ImageView gexSearchExplImg;

  @NonNull
  public final TextView gexSearchExplText;

  @NonNull
  public final TextView gexSearchExplTitle;

  /**
   * Private, so instances come only from bind, with all four views already checked for null.
   */
  private GexInstituteSelectionIntroBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton gexContinueButton, @NonNull ImageView gexSearchExplImg,
      @NonNull TextView gexSearchExplText, @NonNull TextView gexSearchExplTitle) {
    this.rootView = rootView;
    this.gexContinueButton = gexContinueButton;
    this.gexSearchExplImg = gexSearchExplImg;
    this.gexSearchExplText = gexSearchExplText;
    this.gexSearchExplTitle = gexSearchExplTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexInstituteSelectionIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexInstituteSelectionIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's root rather than parent; parent,
    // if given, only provides layout params.
    View root = inflater.inflate(R.layout.gex_institute_selection_intro, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexInstituteSelectionIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each assignment to id precedes its lookup, so a break leaves id on the missing view; e.g.
      // with gex_search_expl_text absent, two lookups succeed and the third breaks.
      id = R.id.gex_continue_button;
      MaterialButton gexContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (gexContinueButton == null) {
        break missingId;
      }

      id = R.id.gex_search_expl_img;
      ImageView gexSearchExplImg = ViewBindings.findChildViewById(rootView, id);
      if (gexSearchExplImg == null) {
        break missingId;
      }

      id = R.id.gex_search_expl_text;
      TextView gexSearchExplText = ViewBindings.findChildViewById(rootView, id);
      if (gexSearchExplText == null) {
        break missingId;
      }

      id = R.id.gex_search_expl_title;
      TextView gexSearchExplTitle = ViewBindings.findChildViewById(rootView, id);
      if (gexSearchExplTitle == null) {
        break missingId;
      }

      return new GexInstituteSelectionIntroBinding((LinearLayout) rootView, gexContinueButton,
          gexSearchExplImg, gexSearchExplText, gexSearchExplTitle);
    }
    // Turns the failing id into its full resource name so the exception names the view; it appends
    // to the StringTable text for this key on the next line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(3948).concat(missingId));
  }
}
