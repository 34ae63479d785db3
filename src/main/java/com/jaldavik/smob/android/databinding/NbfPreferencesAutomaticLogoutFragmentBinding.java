/*
 * Binds the automatic logout preferences layout, whose root is a LinearLayout rather than a
 * ScrollView, to four typed child fields. inflate creates the layout and passes its root to bind.
 * bind finds each child by id in a fixed order and builds the binding only when all are present;
 * otherwise it throws NullPointerException naming the first id not found.
 */
package com.jaldavik.smob.android.databinding;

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

import com.google.android.material.card.MaterialCardView;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfPreferencesAutomaticLogoutFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPreferencesDataSecurityContent;

  @NonNull
  public final MaterialCardView mcvPreferencesDataSecurityCard;

  /**
   * The view under rg_items must be a RecyclerView; another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView rgItems;

  @NonNull
  public final TextView tvTitle;

  private NbfPreferencesAutomaticLogoutFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPreferencesDataSecurityContent,
      @NonNull MaterialCardView mcvPreferencesDataSecurityCard, @NonNull RecyclerView rgItems,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llPreferencesDataSecurityContent = llPreferencesDataSecurityContent;
    this.mcvPreferencesDataSecurityCard = mcvPreferencesDataSecurityCard;
    this.rgItems = rgItems;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfPreferencesAutomaticLogoutFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfPreferencesAutomaticLogoutFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below does the attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.nbf_preferences_automatic_logout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfPreferencesAutomaticLogoutFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported.
    int id;
    // If the LinearLayout and card are found but rg_items is not, id stays at rg_items, tv_title
    // is never searched, and the message names rg_items.
    missingId: {
      id = R.id.ll_preferences_data_security_content;
      LinearLayout llPreferencesDataSecurityContent = ViewBindings.findChildViewById(rootView, id);
      if (llPreferencesDataSecurityContent == null) {
        break missingId;
      }

      id = R.id.mcv_preferences_data_security_card;
      MaterialCardView mcvPreferencesDataSecurityCard = ViewBindings.findChildViewById(rootView, id);
      if (mcvPreferencesDataSecurityCard == null) {
        break missingId;
      }

      id = R.id.rg_items;
      RecyclerView rgItems = ViewBindings.findChildViewById(rootView, id);
      if (rgItems == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching getRoot's return type, or this cast throws
      // ClassCastException.
      return new NbfPreferencesAutomaticLogoutFragmentBinding((LinearLayout) rootView,
          llPreferencesDataSecurityContent, mcvPreferencesDataSecurityCard, rgItems, tvTitle);
    }
    // Joins the StringTable text with the missing id's resource name as the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(11528).concat(missingId));
  }
}
