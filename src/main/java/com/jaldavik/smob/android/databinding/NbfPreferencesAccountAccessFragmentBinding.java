/*
 * Binds the account access preferences layout to typed fields so callers reach its views without
 * their own lookups. Both inflate overloads build the layout and pass its root to bind. bind
 * searches for four required children by id in a fixed order and builds the holder only when every
 * one is found. All references live in final fields set once by the private constructor, so a
 * binding never changes after bind returns.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jaldavik.mobile.android.nbfcomponents.NbfTextEntryCard;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfPreferencesAccountAccessFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final NbfTextEntryCard clPreferencesAccountAccessItemCards;

  @NonNull
  public final NbfTextEntryCard clPreferencesAccountAccessItemServices;

  @NonNull
  public final LinearLayout llPreferencesAccountAccessContent;

  @NonNull
  public final MaterialCardView mcvPreferencesAccountAccessCard;

  /**
   * Private, so every instance comes from bind, which passes only views it has already checked for
   * null.
   */
  private NbfPreferencesAccountAccessFragmentBinding(@NonNull ScrollView rootView,
      @NonNull NbfTextEntryCard clPreferencesAccountAccessItemCards,
      @NonNull NbfTextEntryCard clPreferencesAccountAccessItemServices,
      @NonNull LinearLayout llPreferencesAccountAccessContent,
      @NonNull MaterialCardView mcvPreferencesAccountAccessCard) {
    this.rootView = rootView;
    this.clPreferencesAccountAccessItemCards = clPreferencesAccountAccessItemCards;
    this.clPreferencesAccountAccessItemServices = clPreferencesAccountAccessItemServices;
    this.llPreferencesAccountAccessContent = llPreferencesAccountAccessContent;
    this.mcvPreferencesAccountAccessCard = mcvPreferencesAccountAccessCard;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfPreferencesAccountAccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfPreferencesAccountAccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can make layout params for the root. Attaching is
    // done by addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.nbf_preferences_account_access_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfPreferencesAccountAccessFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported.
    int id;
    // A break leaves id at the first view not found and skips the rest. For example, with both
    // cards present but the LinearLayout absent, id stays at ll_preferences_account_access_content
    // and the card lookup never runs.
    missingId: {
      id = R.id.cl_preferences_account_access_item_cards;
      NbfTextEntryCard clPreferencesAccountAccessItemCards = ViewBindings.findChildViewById(rootView, id);
      if (clPreferencesAccountAccessItemCards == null) {
        break missingId;
      }

      id = R.id.cl_preferences_account_access_item_services;
      NbfTextEntryCard clPreferencesAccountAccessItemServices = ViewBindings.findChildViewById(rootView, id);
      if (clPreferencesAccountAccessItemServices == null) {
        break missingId;
      }

      id = R.id.ll_preferences_account_access_content;
      LinearLayout llPreferencesAccountAccessContent = ViewBindings.findChildViewById(rootView, id);
      if (llPreferencesAccountAccessContent == null) {
        break missingId;
      }

      id = R.id.mcv_preferences_account_access_card;
      MaterialCardView mcvPreferencesAccountAccessCard = ViewBindings.findChildViewById(rootView, id);
      if (mcvPreferencesAccountAccessCard == null) {
        break missingId;
      }

      // The root must really be a ScrollView; any other root class throws ClassCastException here.
      return new NbfPreferencesAccountAccessFragmentBinding((ScrollView) rootView,
          clPreferencesAccountAccessItemCards, clPreferencesAccountAccessItemServices,
          llPreferencesAccountAccessContent, mcvPreferencesAccountAccessCard);
    }
    // The message is the StringTable text followed by the missing id's resource name, which
    // Android gives in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(19224).concat(missingId));
  }
}
