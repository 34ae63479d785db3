/*
 * Binds the personal finance screen layout: a ScrollView root with a LinearLayout, a
 * MaterialCardView and six entry views beneath it. bind finds each entry's view by id and
 * immediately passes it to NbfProfileSectionEntryIcontextBinding.bind, so those fields hold nested
 * bindings rather than raw views. The two plain views are looked up last. Callers reach an entry's
 * inner widgets through its nested binding and the whole tree through getRoot.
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
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfPfmFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each of the six entry fields is a separate binding of the same type built from a different
   * view, so one entry's widgets are changed through its own field.
   */
  @NonNull
  public final NbfProfileSectionEntryIcontextBinding clPfmItemAnalysis;

  @NonNull
  public final NbfProfileSectionEntryIcontextBinding clPfmItemBudgets;

  @NonNull
  public final NbfProfileSectionEntryIcontextBinding clPfmItemContractCheck;

  @NonNull
  public final NbfProfileSectionEntryIcontextBinding clPfmItemForecast;

  @NonNull
  public final NbfProfileSectionEntryIcontextBinding clPfmItemKeywords;

  @NonNull
  public final NbfProfileSectionEntryIcontextBinding clPfmItemSettings;

  @NonNull
  public final LinearLayout llProfileSettingsContent;

  @NonNull
  public final MaterialCardView mcvProfileSettingsCard;

  /**
   * Private, and called only from bind once every lookup has succeeded, so no field can be null.
   */
  private NbfPfmFragmentBinding(@NonNull ScrollView rootView,
      @NonNull NbfProfileSectionEntryIcontextBinding clPfmItemAnalysis,
      @NonNull NbfProfileSectionEntryIcontextBinding clPfmItemBudgets,
      @NonNull NbfProfileSectionEntryIcontextBinding clPfmItemContractCheck,
      @NonNull NbfProfileSectionEntryIcontextBinding clPfmItemForecast,
      @NonNull NbfProfileSectionEntryIcontextBinding clPfmItemKeywords,
      @NonNull NbfProfileSectionEntryIcontextBinding clPfmItemSettings,
      @NonNull LinearLayout llProfileSettingsContent,
      @NonNull MaterialCardView mcvProfileSettingsCard) {
    this.rootView = rootView;
    this.clPfmItemAnalysis = clPfmItemAnalysis;
    this.clPfmItemBudgets = clPfmItemBudgets;
    this.clPfmItemContractCheck = clPfmItemContractCheck;
    this.clPfmItemForecast = clPfmItemForecast;
    this.clPfmItemKeywords = clPfmItemKeywords;
    this.clPfmItemSettings = clPfmItemSettings;
    this.llProfileSettingsContent = llProfileSettingsContent;
    this.mcvProfileSettingsCard = mcvProfileSettingsCard;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfPfmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfPfmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params while the layout root
    // itself is returned. addView then attaches the view when the caller asks.
    View root = inflater.inflate(R.layout.nbf_pfm_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfPfmFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the rest of the block. id is set before each lookup, so it names the failing
    // view when the throw runs.
    missingId: {
      id = R.id.cl_pfm_item_analysis;
      View clPfmItemAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (clPfmItemAnalysis == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it always receives a real view. Any
      // exception it raises escapes this method directly instead of reaching the throw at the end,
      // which covers only the lookups done here.
      NbfProfileSectionEntryIcontextBinding binding_clPfmItemAnalysis = NbfProfileSectionEntryIcontextBinding.bind(clPfmItemAnalysis);

      id = R.id.cl_pfm_item_budgets;
      View clPfmItemBudgets = ViewBindings.findChildViewById(rootView, id);
      if (clPfmItemBudgets == null) {
        break missingId;
      }
      NbfProfileSectionEntryIcontextBinding binding_clPfmItemBudgets = NbfProfileSectionEntryIcontextBinding.bind(clPfmItemBudgets);

      id = R.id.cl_pfm_item_contract_check;
      View clPfmItemContractCheck = ViewBindings.findChildViewById(rootView, id);
      if (clPfmItemContractCheck == null) {
        break missingId;
      }
      NbfProfileSectionEntryIcontextBinding binding_clPfmItemContractCheck = NbfProfileSectionEntryIcontextBinding.bind(clPfmItemContractCheck);

      id = R.id.cl_pfm_item_forecast;
      View clPfmItemForecast = ViewBindings.findChildViewById(rootView, id);
      if (clPfmItemForecast == null) {
        break missingId;
      }
      NbfProfileSectionEntryIcontextBinding binding_clPfmItemForecast = NbfProfileSectionEntryIcontextBinding.bind(clPfmItemForecast);

      id = R.id.cl_pfm_item_keywords;
      View clPfmItemKeywords = ViewBindings.findChildViewById(rootView, id);
      if (clPfmItemKeywords == null) {
        break missingId;
      }
      NbfProfileSectionEntryIcontextBinding binding_clPfmItemKeywords = NbfProfileSectionEntryIcontextBinding.bind(clPfmItemKeywords);

      id = R.id.cl_pfm_item_settings;
      View clPfmItemSettings = ViewBindings.findChildViewById(rootView, id);
      if (clPfmItemSettings == null) {
        break missingId;
      }
      NbfProfileSectionEntryIcontextBinding binding_clPfmItemSettings = NbfProfileSectionEntryIcontextBinding.bind(clPfmItemSettings);

      // These two lookups come after all six entries. If an entry and one of these views were both
      // missing, the entry's id would be reported.
      id = R.id.ll_profile_settings_content;
      LinearLayout llProfileSettingsContent = ViewBindings.findChildViewById(rootView, id);
      if (llProfileSettingsContent == null) {
        break missingId;
      }

      id = R.id.mcv_profile_settings_card;
      MaterialCardView mcvProfileSettingsCard = ViewBindings.findChildViewById(rootView, id);
      if (mcvProfileSettingsCard == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so binding a view whose root has another type throws
      // ClassCastException.
      return new NbfPfmFragmentBinding((ScrollView) rootView, binding_clPfmItemAnalysis,
          binding_clPfmItemBudgets, binding_clPfmItemContractCheck, binding_clPfmItemForecast,
          binding_clPfmItemKeywords, binding_clPfmItemSettings, llProfileSettingsContent,
          mcvProfileSettingsCard);
    }
    // Example: if cl_pfm_item_forecast is missing, the three earlier entries are already bound and
    // id equals R.id.cl_pfm_item_forecast. The message is the StringTable text followed by that
    // id's resource name, and the partly built nested bindings are discarded.
    throw new NullPointerException(StringTable.get(5502).concat(rootView.getResources().getResourceName(id)));
  }
}
