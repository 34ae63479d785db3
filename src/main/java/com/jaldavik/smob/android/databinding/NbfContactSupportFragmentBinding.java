package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * A view-binding for the {@link R.layout#nbf_contact_support_fragment nbf_contact_support_fragment} layout file.
 */
public final class NbfContactSupportFragmentBinding implements ViewBinding {
  /**
   * Root is a ScrollView. Three fields are bindings of included layouts rather than plain views.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A view with {@link R.id#branding_logo} as its ID.
   */
  @NonNull
  public final SettingsImageBinding brandingLogo;

  /**
   * A view with {@link R.id#consultant_contact_information} as its ID.
   */
  @NonNull
  public final NbfContactListWidgetBinding consultantContactInformation;

  /**
   * A view with {@link R.id#fragmentContainerView} as its ID.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * A view with {@link R.id#mcv_contact} as its ID.
   */
  @NonNull
  public final MaterialCardView mcvContact;

  /**
   * A view with {@link R.id#message_consultant} as its ID.
   */
  @NonNull
  public final NbfContactListEntryBinding messageConsultant;

  /**
   * A view with {@link R.id#rv_contact_options} as its ID.
   */
  @NonNull
  public final RecyclerView rvContactOptions;

  /**
   * A view with {@link R.id#tv_contact} as its ID.
   */
  @NonNull
  public final TextView tvContact;

  /**
   * A view with {@link R.id#tv_more_phone_numbers} as its ID.
   */
  @NonNull
  public final TextView tvMorePhoneNumbers;

  /**
   * Built only by bind, after all eight ids were found and the three nested bindings were created,
   * so no field is null.
   */
  private NbfContactSupportFragmentBinding(@NonNull ScrollView rootView,
      @NonNull SettingsImageBinding brandingLogo,
      @NonNull NbfContactListWidgetBinding consultantContactInformation,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull MaterialCardView mcvContact,
      @NonNull NbfContactListEntryBinding messageConsultant,
      @NonNull RecyclerView rvContactOptions, @NonNull TextView tvContact,
      @NonNull TextView tvMorePhoneNumbers) {
    this.rootView = rootView;
    this.brandingLogo = brandingLogo;
    this.consultantContactInformation = consultantContactInformation;
    this.fragmentContainerView = fragmentContainerView;
    this.mcvContact = mcvContact;
    this.messageConsultant = messageConsultant;
    this.rvContactOptions = rvContactOptions;
    this.tvContact = tvContact;
    this.tvMorePhoneNumbers = tvMorePhoneNumbers;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflate from the {@link R.layout#nbf_contact_support_fragment nbf_contact_support_fragment} layout file with
   * no parent, and <em>without</em> attaching that view to the layout's parent.
   */
  @NonNull
  public static NbfContactSupportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return NbfContactSupportFragmentBinding.inflate(inflater, null, false);
  }

  /**
   * Inflate from the {@link R.layout#nbf_contact_support_fragment nbf_contact_support_fragment} layout file with
   * the given parent and possibly attaching that view to the layout's parent.
   */
  @NonNull
  public static NbfContactSupportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's LayoutParams. Attaching happens separately so the
    // bound view is the layout root.
    View root = inflater.inflate(R.layout.nbf_contact_support_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return NbfContactSupportFragmentBinding.bind(root);
  }

  /**
   * Bind the views in the given {@code View} hierarchy.
   */
  @NonNull
  public static NbfContactSupportFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so the message names the first missing view in this
    // order.
    missingId: {
      id = R.id.branding_logo;
      View brandingLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandingLogo == null) {
        break missingId;
      }
      // Binds the included layout straight away. If that throws, the ids after this one are never
      // checked here.
      SettingsImageBinding binding_brandingLogo = SettingsImageBinding.bind(brandingLogo);

      id = R.id.consultant_contact_information;
      View consultantContactInformation = ViewBindings.findChildViewById(rootView, id);
      if (consultantContactInformation == null) {
        break missingId;
      }
      // The included root must be a LinearLayout holding all six widget views. A missing one is
      // reported by the nested bind with its own message and id, not this method's.
      NbfContactListWidgetBinding binding_consultantContactInformation = NbfContactListWidgetBinding.bind(consultantContactInformation);

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.mcv_contact;
      MaterialCardView mcvContact = ViewBindings.findChildViewById(rootView, id);
      if (mcvContact == null) {
        break missingId;
      }

      id = R.id.message_consultant;
      View messageConsultant = ViewBindings.findChildViewById(rootView, id);
      if (messageConsultant == null) {
        break missingId;
      }
      // Same for the included entry layout: its root must be a LinearLayout, and all four of its
      // child views must exist.
      NbfContactListEntryBinding binding_messageConsultant = NbfContactListEntryBinding.bind(messageConsultant);

      id = R.id.rv_contact_options;
      RecyclerView rvContactOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvContactOptions == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_more_phone_numbers;
      TextView tvMorePhoneNumbers = ViewBindings.findChildViewById(rootView, id);
      if (tvMorePhoneNumbers == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new NbfContactSupportFragmentBinding((ScrollView) rootView, binding_brandingLogo,
          binding_consultantContactInformation, fragmentContainerView, mcvContact,
          binding_messageConsultant, rvContactOptions, tvContact, tvMorePhoneNumbers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(16730).concat(missingId));
  }
}
