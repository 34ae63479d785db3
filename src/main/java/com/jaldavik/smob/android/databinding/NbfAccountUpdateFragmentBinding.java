/*
 * Binds the nbf_account_update_fragment layout to typed view fields. Both inflate overloads build
 * the view tree and pass its root to bind, which looks up five child views by id and hands them,
 * with the root, to the private constructor. Every field is final and set once, so each reference
 * points at the same view for the life of the binding. If any expected child is absent, bind
 * throws rather than returning a partly filled binding.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jaldavik.mobile.android.nbfcomponents.NbfProfileSectionWithSwitch;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfAccountUpdateFragmentBinding implements ViewBinding {
  /**
   * Layout root, kept private and reached only through getRoot, which returns it with its concrete
   * NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NbfProfileSectionWithSwitch clGeneralAutomaticAccountSwitch;

  @NonNull
  public final MaterialCardView mcvPreferencesDataSecurityCard;

  @NonNull
  public final MaterialCardView mcvProfileSettingsCard;

  @NonNull
  public final RecyclerView rvAccountsSwitchList;

  @NonNull
  public final TextView tvDescription;

  private NbfAccountUpdateFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull NbfProfileSectionWithSwitch clGeneralAutomaticAccountSwitch,
      @NonNull MaterialCardView mcvPreferencesDataSecurityCard,
      @NonNull MaterialCardView mcvProfileSettingsCard,
      @NonNull RecyclerView rvAccountsSwitchList, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.clGeneralAutomaticAccountSwitch = clGeneralAutomaticAccountSwitch;
    this.mcvPreferencesDataSecurityCard = mcvPreferencesDataSecurityCard;
    this.mcvProfileSettingsCard = mcvProfileSettingsCard;
    this.rvAccountsSwitchList = rvAccountsSwitchList;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach, so layout params that depend on a parent
   * are not applied to the root.
   */
  @NonNull
  public static NbfAccountUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfAccountUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because LayoutInflater then returns
    // the layout's own root rather than parent, and bind needs that root; parent still supplies
    // layout params. The manual addView afterwards does the attaching, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.nbf_account_update_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfAccountUpdateFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id just tried. If
    // several children are missing, only the first in this order is reported. Each
    // findChildViewById result is assigned to a typed local, so a view found under the id but of
    // another class fails with ClassCastException.
    missingId: {
      id = R.id.cl_general_automatic_account_switch;
      NbfProfileSectionWithSwitch clGeneralAutomaticAccountSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clGeneralAutomaticAccountSwitch == null) {
        break missingId;
      }

      id = R.id.mcv_preferences_data_security_card;
      MaterialCardView mcvPreferencesDataSecurityCard = ViewBindings.findChildViewById(rootView, id);
      if (mcvPreferencesDataSecurityCard == null) {
        break missingId;
      }

      id = R.id.mcv_profile_settings_card;
      MaterialCardView mcvProfileSettingsCard = ViewBindings.findChildViewById(rootView, id);
      if (mcvProfileSettingsCard == null) {
        break missingId;
      }

      id = R.id.rv_accounts_switch_list;
      RecyclerView rvAccountsSwitchList = ViewBindings.findChildViewById(rootView, id);
      if (rvAccountsSwitchList == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // This cast runs only after all five lookups succeed, so a root of another type fails here
      // with ClassCastException, not with the missing-view message.
      return new NbfAccountUpdateFragmentBinding((NestedScrollView) rootView,
          clGeneralAutomaticAccountSwitch, mcvPreferencesDataSecurityCard, mcvProfileSettingsCard,
          rvAccountsSwitchList, tvDescription);
    }
    // getResourceName yields the full name, such as package:id/tv_description, which is appended
    // to a message prefix from StringTable to form the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(9655).concat(missingId));
  }
}
