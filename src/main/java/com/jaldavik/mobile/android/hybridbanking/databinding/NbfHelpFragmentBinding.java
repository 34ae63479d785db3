/*
 * Inflates the nbf_help_fragment layout under a NestedScrollView root and binds its cards, text
 * views, an image, a recycler view, a custom component and several included layouts. Included
 * layouts are found as plain Views and handed at once to their own binding class's bind, so fields
 * such as faq or sina hold nested binding objects rather than views. bind checks 23 ids in a fixed
 * order and stops at the first absent one, reporting its resource name in a NullPointerException.
 * The private constructor runs only when every lookup has succeeded.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.hybridbanking.profile.components.NbfServiceCenterComponent;
import com.jaldavik.smob.android.databinding.NbfContactListEntryBinding;
import com.jaldavik.smob.android.databinding.NbfContactListWidgetBinding;
import com.jaldavik.smob.android.databinding.SettingsImageBinding;

import app.strings.StringTable;

public final class NbfHelpFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds the binding object built from the included view with this id, not the view itself.
   */
  @NonNull
  public final SettingsImageBinding brandingLogo;

  /**
   * Nine fields share NbfContactListEntryBinding; each wraps a different included view found by
   * its own id in bind.
   */
  @NonNull
  public final NbfContactListEntryBinding callConsultant;

  /**
   * Uses a different nested binding class from the entry rows, built the same way from its
   * included view.
   */
  @NonNull
  public final NbfContactListWidgetBinding consultantContactInformation;

  @NonNull
  public final NbfContactListEntryBinding emergencyNumber;

  @NonNull
  public final NbfContactListEntryBinding faq;

  @NonNull
  public final ImageView ivHotline;

  @NonNull
  public final NbfContactListEntryBinding locationsSearch;

  @NonNull
  public final MaterialCardView mcvContact;

  @NonNull
  public final MaterialCardView mcvGeneral;

  @NonNull
  public final MaterialCardView mcvHelp;

  @NonNull
  public final MaterialCardView mcvServiceCenter;

  @NonNull
  public final MaterialCardView mcvSupport;

  @NonNull
  public final NbfContactListEntryBinding messageConsultant;

  @NonNull
  public final NbfContactListEntryBinding morePhoneNumbers;

  @NonNull
  public final NbfContactListEntryBinding newFeatures;

  @NonNull
  public final RecyclerView rvContactOptions;

  /**
   * A custom view class looked up directly, so unlike the included layouts this field is the view
   * itself.
   */
  @NonNull
  public final NbfServiceCenterComponent serviceCenter;

  @NonNull
  public final NbfContactListEntryBinding sina;

  @NonNull
  public final NbfContactListEntryBinding supportRequest;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvHotline;

  @NonNull
  public final TextView tvSupport;

  /**
   * Parameter order must match the call in bind; because nine parameters share
   * NbfContactListEntryBinding, swapping two of them would still compile but would mix up which
   * row each field refers to.
   */
  private NbfHelpFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull SettingsImageBinding brandingLogo,
      @NonNull NbfContactListEntryBinding callConsultant,
      @NonNull NbfContactListWidgetBinding consultantContactInformation,
      @NonNull NbfContactListEntryBinding emergencyNumber, @NonNull NbfContactListEntryBinding faq,
      @NonNull ImageView ivHotline, @NonNull NbfContactListEntryBinding locationsSearch,
      @NonNull MaterialCardView mcvContact, @NonNull MaterialCardView mcvGeneral,
      @NonNull MaterialCardView mcvHelp, @NonNull MaterialCardView mcvServiceCenter,
      @NonNull MaterialCardView mcvSupport, @NonNull NbfContactListEntryBinding messageConsultant,
      @NonNull NbfContactListEntryBinding morePhoneNumbers,
      @NonNull NbfContactListEntryBinding newFeatures, @NonNull RecyclerView rvContactOptions,
      @NonNull NbfServiceCenterComponent serviceCenter, @NonNull NbfContactListEntryBinding sina,
      @NonNull NbfContactListEntryBinding supportRequest, @NonNull TextView tvContact,
      @NonNull TextView tvHelp, @NonNull TextView tvHotline, @NonNull TextView tvSupport) {
    this.rootView = rootView;
    this.brandingLogo = brandingLogo;
    this.callConsultant = callConsultant;
    this.consultantContactInformation = consultantContactInformation;
    this.emergencyNumber = emergencyNumber;
    this.faq = faq;
    this.ivHotline = ivHotline;
    this.locationsSearch = locationsSearch;
    this.mcvContact = mcvContact;
    this.mcvGeneral = mcvGeneral;
    this.mcvHelp = mcvHelp;
    this.mcvServiceCenter = mcvServiceCenter;
    this.mcvSupport = mcvSupport;
    this.messageConsultant = messageConsultant;
    this.morePhoneNumbers = morePhoneNumbers;
    this.newFeatures = newFeatures;
    this.rvContactOptions = rvContactOptions;
    this.serviceCenter = serviceCenter;
    this.sina = sina;
    this.supportRequest = supportRequest;
    this.tvContact = tvContact;
    this.tvHelp = tvHelp;
    this.tvHotline = tvHotline;
    this.tvSupport = tvSupport;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView type so callers get the scroll container without casting.
    return rootView;
  }

  @NonNull
  public static NbfHelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes are not applied until the view is added to
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; false leaves attaching to the step below.
    View root = inflater.inflate(R.layout.nbf_help_fragment, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; a null one throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfHelpFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break exits this block with id naming the lookup that failed and skips the constructor
    // call.
    missingId: {
      id = R.id.branding_logo;
      // Only passed on to SettingsImageBinding.bind, so a plain View type is enough here.
      View brandingLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandingLogo == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, so it executes before any later id in
      // this layout is checked.
      SettingsImageBinding binding_brandingLogo = SettingsImageBinding.bind(brandingLogo);

      id = R.id.call_consultant;
      View callConsultant = ViewBindings.findChildViewById(rootView, id);
      if (callConsultant == null) {
        break missingId;
      }
      // Same pattern as the branding logo: find the included view, then wrap it with its own
      // binding before moving on.
      NbfContactListEntryBinding binding_callConsultant = NbfContactListEntryBinding.bind(callConsultant);

      id = R.id.consultant_contact_information;
      View consultantContactInformation = ViewBindings.findChildViewById(rootView, id);
      if (consultantContactInformation == null) {
        break missingId;
      }
      // This included view goes to NbfContactListWidgetBinding rather than the entry binding used
      // for the other rows.
      NbfContactListWidgetBinding binding_consultantContactInformation = NbfContactListWidgetBinding.bind(consultantContactInformation);

      id = R.id.emergency_number;
      View emergencyNumber = ViewBindings.findChildViewById(rootView, id);
      if (emergencyNumber == null) {
        break missingId;
      }
      NbfContactListEntryBinding binding_emergencyNumber = NbfContactListEntryBinding.bind(emergencyNumber);

      id = R.id.faq;
      View faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }
      NbfContactListEntryBinding binding_faq = NbfContactListEntryBinding.bind(faq);

      id = R.id.iv_hotline;
      // Typed lookup: a view with this id but not an ImageView fails with ClassCastException at
      // the assignment instead of reaching the missing-view path.
      ImageView ivHotline = ViewBindings.findChildViewById(rootView, id);
      if (ivHotline == null) {
        break missingId;
      }

      id = R.id.locations_search;
      View locationsSearch = ViewBindings.findChildViewById(rootView, id);
      if (locationsSearch == null) {
        break missingId;
      }
      NbfContactListEntryBinding binding_locationsSearch = NbfContactListEntryBinding.bind(locationsSearch);

      id = R.id.mcv_contact;
      MaterialCardView mcvContact = ViewBindings.findChildViewById(rootView, id);
      if (mcvContact == null) {
        break missingId;
      }

      id = R.id.mcv_general;
      MaterialCardView mcvGeneral = ViewBindings.findChildViewById(rootView, id);
      if (mcvGeneral == null) {
        break missingId;
      }

      id = R.id.mcv_help;
      MaterialCardView mcvHelp = ViewBindings.findChildViewById(rootView, id);
      if (mcvHelp == null) {
        break missingId;
      }

      id = R.id.mcv_service_center;
      MaterialCardView mcvServiceCenter = ViewBindings.findChildViewById(rootView, id);
      if (mcvServiceCenter == null) {
        break missingId;
      }

      id = R.id.mcv_support;
      MaterialCardView mcvSupport = ViewBindings.findChildViewById(rootView, id);
      if (mcvSupport == null) {
        break missingId;
      }

      id = R.id.message_consultant;
      View messageConsultant = ViewBindings.findChildViewById(rootView, id);
      if (messageConsultant == null) {
        break missingId;
      }
      NbfContactListEntryBinding binding_messageConsultant = NbfContactListEntryBinding.bind(messageConsultant);

      id = R.id.more_phone_numbers;
      View morePhoneNumbers = ViewBindings.findChildViewById(rootView, id);
      if (morePhoneNumbers == null) {
        break missingId;
      }
      NbfContactListEntryBinding binding_morePhoneNumbers = NbfContactListEntryBinding.bind(morePhoneNumbers);

      id = R.id.new_features;
      View newFeatures = ViewBindings.findChildViewById(rootView, id);
      if (newFeatures == null) {
        break missingId;
      }
      NbfContactListEntryBinding binding_newFeatures = NbfContactListEntryBinding.bind(newFeatures);

      id = R.id.rv_contact_options;
      RecyclerView rvContactOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvContactOptions == null) {
        break missingId;
      }

      id = R.id.service_center;
      // Found directly as the custom component type; the generic return is cast to it at this
      // assignment.
      NbfServiceCenterComponent serviceCenter = ViewBindings.findChildViewById(rootView, id);
      if (serviceCenter == null) {
        break missingId;
      }

      id = R.id.sina;
      View sina = ViewBindings.findChildViewById(rootView, id);
      if (sina == null) {
        break missingId;
      }
      NbfContactListEntryBinding binding_sina = NbfContactListEntryBinding.bind(sina);

      id = R.id.support_request;
      View supportRequest = ViewBindings.findChildViewById(rootView, id);
      if (supportRequest == null) {
        break missingId;
      }
      NbfContactListEntryBinding binding_supportRequest = NbfContactListEntryBinding.bind(supportRequest);

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_hotline;
      TextView tvHotline = ViewBindings.findChildViewById(rootView, id);
      if (tvHotline == null) {
        break missingId;
      }

      id = R.id.tv_support;
      TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, passing the nested bindings rather than the raw
      // included views.
      return new NbfHelpFragmentBinding((NestedScrollView) rootView, binding_brandingLogo,
          binding_callConsultant, binding_consultantContactInformation, binding_emergencyNumber,
          binding_faq, ivHotline, binding_locationsSearch, mcvContact, mcvGeneral, mcvHelp,
          mcvServiceCenter, mcvSupport, binding_messageConsultant, binding_morePhoneNumbers,
          binding_newFeatures, rvContactOptions, serviceCenter, binding_sina, binding_supportRequest,
          tvContact, tvHelp, tvHotline, tvSupport);
    }
    // For example, if the sina view is absent, the seventeen earlier lookups and their nested
    // binds have already run, id holds R.id.sina, and the later text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The reported message is the StringTable text followed directly by the resource name.
    throw new NullPointerException(StringTable.get(8148).concat(missingId));
  }
}
