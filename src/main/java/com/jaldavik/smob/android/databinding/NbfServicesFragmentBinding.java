/*
 * Wraps the view tree of the services layout, whose root is a ScrollView, and exposes its 47 child
 * views as final fields so callers reach them without their own lookups. Callers either pass a
 * LayoutInflater to inflate, which builds the tree and hands it to bind, or call bind directly on
 * a root they already inflated. bind resolves every id in a fixed order and builds the object only
 * when all of them are present; the first absent id stops the process with a NullPointerException
 * that names that resource. Once built, the object only returns the references it was given and
 * keeps no other state.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jaldavik.mobile.android.nbfcomponents.banner.NbfBannerPromotion;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * Immutable holder: every field is final and set once by the private constructor, so a reference
 * stays tied to the tree it was bound from even if that tree is later detached or inflated again.
 */
public final class NbfServicesFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object passed to bind, cast to
   * ScrollView there.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The nine ConstraintLayout fields below come first in the constructor's parameter list, in the
   * same alphabetical order used here and in bind.
   */
  @NonNull
  public final ConstraintLayout clAccounting;

  @NonNull
  public final ConstraintLayout clAssistant;

  @NonNull
  public final ConstraintLayout clCardControl;

  @NonNull
  public final ConstraintLayout clCreditRating;

  @NonNull
  public final ConstraintLayout clLocations;

  @NonNull
  public final ConstraintLayout clMeinExtend;

  @NonNull
  public final ConstraintLayout clOpenBusinessAccount;

  @NonNull
  public final ConstraintLayout clOpenUserManagement;

  @NonNull
  public final ConstraintLayout clSustainability;

  /**
   * Eighteen ImageView references follow, two per entry: an icon or plain name, and a matching
   * Next view.
   */
  @NonNull
  public final ImageView ivAccountingIcon;

  @NonNull
  public final ImageView ivAccountingNext;

  @NonNull
  public final ImageView ivAssistantIcon;

  @NonNull
  public final ImageView ivAssistantNext;

  @NonNull
  public final ImageView ivCardControl;

  @NonNull
  public final ImageView ivCardControlNext;

  @NonNull
  public final ImageView ivCreditRating;

  @NonNull
  public final ImageView ivCreditRatingNext;

  @NonNull
  public final ImageView ivLocationsIcon;

  @NonNull
  public final ImageView ivLocationsNext;

  @NonNull
  public final ImageView ivMeinExtendIcon;

  @NonNull
  public final ImageView ivMeinExtendNext;

  @NonNull
  public final ImageView ivOpenBusinessAccount;

  @NonNull
  public final ImageView ivOpenBusinessAccountNext;

  @NonNull
  public final ImageView ivOpenUserManagement;

  @NonNull
  public final ImageView ivOpenUserManagementNext;

  @NonNull
  public final ImageView ivSustainability;

  @NonNull
  public final ImageView ivSustainabilityNext;

  /**
   * The only LinearLayout child the binding resolves; bind fails if it is absent, just as it does
   * for any other id.
   */
  @NonNull
  public final LinearLayout llContactWidgetContainer;

  /**
   * Nine MaterialCardView references; their names do not all share one prefix (mcvMeinExtend,
   * mcvServiceAccounting, mcvServices...), so a search by prefix misses some.
   */
  @NonNull
  public final MaterialCardView mcvMeinExtend;

  @NonNull
  public final MaterialCardView mcvServiceAccounting;

  @NonNull
  public final MaterialCardView mcvServicesAssistant;

  @NonNull
  public final MaterialCardView mcvServicesCardControl;

  @NonNull
  public final MaterialCardView mcvServicesCreditRating;

  @NonNull
  public final MaterialCardView mcvServicesLocations;

  @NonNull
  public final MaterialCardView mcvServicesOpenBusinessAccount;

  @NonNull
  public final MaterialCardView mcvServicesOpenUserManagement;

  @NonNull
  public final MaterialCardView mcvServicesSustainability;

  /**
   * Typed as the imported NbfBannerPromotion, so the view found under service_center_banner must
   * be of that class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final NbfBannerPromotion serviceCenterBanner;

  /**
   * Nine TextView references close the field list and the constructor's parameter list.
   */
  @NonNull
  public final TextView tvAccountingTitle;

  @NonNull
  public final TextView tvAssistantTitle;

  @NonNull
  public final TextView tvCardControlTitle;

  @NonNull
  public final TextView tvCreditRatingTitle;

  @NonNull
  public final TextView tvLocationsTitle;

  @NonNull
  public final TextView tvMeinExtendTitle;

  @NonNull
  public final TextView tvOpenBusinessAccount;

  @NonNull
  public final TextView tvOpenUserManagement;

  @NonNull
  public final TextView tvSustainabilityTitle;

  /**
   * Reached only from bind, after every lookup has returned non-null. The 48 arguments are matched
   * by position, and many share a type, so swapping two same-typed arguments at the call in bind
   * would still compile but wire fields to the wrong views.
   */
  private NbfServicesFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clAccounting, @NonNull ConstraintLayout clAssistant,
      @NonNull ConstraintLayout clCardControl, @NonNull ConstraintLayout clCreditRating,
      @NonNull ConstraintLayout clLocations, @NonNull ConstraintLayout clMeinExtend,
      @NonNull ConstraintLayout clOpenBusinessAccount,
      @NonNull ConstraintLayout clOpenUserManagement, @NonNull ConstraintLayout clSustainability,
      @NonNull ImageView ivAccountingIcon, @NonNull ImageView ivAccountingNext,
      @NonNull ImageView ivAssistantIcon, @NonNull ImageView ivAssistantNext,
      @NonNull ImageView ivCardControl, @NonNull ImageView ivCardControlNext,
      @NonNull ImageView ivCreditRating, @NonNull ImageView ivCreditRatingNext,
      @NonNull ImageView ivLocationsIcon, @NonNull ImageView ivLocationsNext,
      @NonNull ImageView ivMeinExtendIcon, @NonNull ImageView ivMeinExtendNext,
      @NonNull ImageView ivOpenBusinessAccount, @NonNull ImageView ivOpenBusinessAccountNext,
      @NonNull ImageView ivOpenUserManagement, @NonNull ImageView ivOpenUserManagementNext,
      @NonNull ImageView ivSustainability, @NonNull ImageView ivSustainabilityNext,
      @NonNull LinearLayout llContactWidgetContainer, @NonNull MaterialCardView mcvMeinExtend,
      @NonNull MaterialCardView mcvServiceAccounting,
      @NonNull MaterialCardView mcvServicesAssistant,
      @NonNull MaterialCardView mcvServicesCardControl,
      @NonNull MaterialCardView mcvServicesCreditRating,
      @NonNull MaterialCardView mcvServicesLocations,
      @NonNull MaterialCardView mcvServicesOpenBusinessAccount,
      @NonNull MaterialCardView mcvServicesOpenUserManagement,
      @NonNull MaterialCardView mcvServicesSustainability,
      @NonNull NbfBannerPromotion serviceCenterBanner, @NonNull TextView tvAccountingTitle,
      @NonNull TextView tvAssistantTitle, @NonNull TextView tvCardControlTitle,
      @NonNull TextView tvCreditRatingTitle, @NonNull TextView tvLocationsTitle,
      @NonNull TextView tvMeinExtendTitle, @NonNull TextView tvOpenBusinessAccount,
      @NonNull TextView tvOpenUserManagement, @NonNull TextView tvSustainabilityTitle) {
    // Plain assignments with no checks; non-null values are guaranteed by the lookups in bind, not
    // here.
    this.rootView = rootView;
    this.clAccounting = clAccounting;
    this.clAssistant = clAssistant;
    this.clCardControl = clCardControl;
    this.clCreditRating = clCreditRating;
    this.clLocations = clLocations;
    this.clMeinExtend = clMeinExtend;
    this.clOpenBusinessAccount = clOpenBusinessAccount;
    this.clOpenUserManagement = clOpenUserManagement;
    this.clSustainability = clSustainability;
    this.ivAccountingIcon = ivAccountingIcon;
    this.ivAccountingNext = ivAccountingNext;
    this.ivAssistantIcon = ivAssistantIcon;
    this.ivAssistantNext = ivAssistantNext;
    this.ivCardControl = ivCardControl;
    this.ivCardControlNext = ivCardControlNext;
    this.ivCreditRating = ivCreditRating;
    this.ivCreditRatingNext = ivCreditRatingNext;
    this.ivLocationsIcon = ivLocationsIcon;
    this.ivLocationsNext = ivLocationsNext;
    this.ivMeinExtendIcon = ivMeinExtendIcon;
    this.ivMeinExtendNext = ivMeinExtendNext;
    this.ivOpenBusinessAccount = ivOpenBusinessAccount;
    this.ivOpenBusinessAccountNext = ivOpenBusinessAccountNext;
    this.ivOpenUserManagement = ivOpenUserManagement;
    this.ivOpenUserManagementNext = ivOpenUserManagementNext;
    this.ivSustainability = ivSustainability;
    this.ivSustainabilityNext = ivSustainabilityNext;
    this.llContactWidgetContainer = llContactWidgetContainer;
    this.mcvMeinExtend = mcvMeinExtend;
    this.mcvServiceAccounting = mcvServiceAccounting;
    this.mcvServicesAssistant = mcvServicesAssistant;
    this.mcvServicesCardControl = mcvServicesCardControl;
    this.mcvServicesCreditRating = mcvServicesCreditRating;
    this.mcvServicesLocations = mcvServicesLocations;
    this.mcvServicesOpenBusinessAccount = mcvServicesOpenBusinessAccount;
    this.mcvServicesOpenUserManagement = mcvServicesOpenUserManagement;
    this.mcvServicesSustainability = mcvServicesSustainability;
    this.serviceCenterBanner = serviceCenterBanner;
    this.tvAccountingTitle = tvAccountingTitle;
    this.tvAssistantTitle = tvAssistantTitle;
    this.tvCardControlTitle = tvCardControlTitle;
    this.tvCreditRatingTitle = tvCreditRatingTitle;
    this.tvLocationsTitle = tvLocationsTitle;
    this.tvMeinExtendTitle = tvMeinExtendTitle;
    this.tvOpenBusinessAccount = tvOpenBusinessAccount;
    this.tvOpenUserManagement = tvOpenUserManagement;
    this.tvSustainabilityTitle = tvSustainabilityTitle;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to ScrollView, so callers can use
   * scrolling methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; per LayoutInflater, the layout_* attributes on the
   * XML root are then not turned into LayoutParams, so the caller must supply them when adding the
   * view somewhere.
   */
  @NonNull
  public static NbfServicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since it is then used for
   * addView; with attachToParent false, parent only guides the creation of LayoutParams.
   */
  @NonNull
  public static NbfServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot: with true, LayoutInflater would return parent rather
    // than the inflated root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.nbf_services_fragment, parent, false);
    // Attaching by hand after inflating keeps root as the inflated ScrollView while still adding
    // it to parent when asked.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id therefore surfaces as the NullPointerException thrown from bind, during
    // inflate.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: a View that is not a ScrollView passes every lookup
   * only if it holds the same ids, and then fails at the cast in the constructor call.
   */
  @NonNull
  public static NbfServicesFragmentBinding bind(@NonNull View rootView) {
    // Looks up every child view in order; the first missing id is reported below.
    int id;
    // Labeled block used as a single exit: each failed lookup breaks out to the throw below, while
    // id still holds the resource just tried. Example: if cl_accounting is found but cl_assistant
    // is not, id equals R.id.cl_assistant when the break runs, and that is the name reported.
    missingId: {
      id = R.id.cl_accounting;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns a result
      // typed by the variable it is assigned to; a view with this id but of another class throws a
      // ClassCastException here instead of breaking.
      ConstraintLayout clAccounting = ViewBindings.findChildViewById(rootView, id);
      if (clAccounting == null) {
        break missingId;
      }

      id = R.id.cl_assistant;
      ConstraintLayout clAssistant = ViewBindings.findChildViewById(rootView, id);
      if (clAssistant == null) {
        break missingId;
      }

      id = R.id.cl_card_control;
      ConstraintLayout clCardControl = ViewBindings.findChildViewById(rootView, id);
      if (clCardControl == null) {
        break missingId;
      }

      id = R.id.cl_credit_rating;
      ConstraintLayout clCreditRating = ViewBindings.findChildViewById(rootView, id);
      if (clCreditRating == null) {
        break missingId;
      }

      id = R.id.cl_locations;
      ConstraintLayout clLocations = ViewBindings.findChildViewById(rootView, id);
      if (clLocations == null) {
        break missingId;
      }

      id = R.id.cl_mein_extend;
      ConstraintLayout clMeinExtend = ViewBindings.findChildViewById(rootView, id);
      if (clMeinExtend == null) {
        break missingId;
      }

      id = R.id.cl_open_business_account;
      ConstraintLayout clOpenBusinessAccount = ViewBindings.findChildViewById(rootView, id);
      if (clOpenBusinessAccount == null) {
        break missingId;
      }

      id = R.id.cl_open_user_management;
      ConstraintLayout clOpenUserManagement = ViewBindings.findChildViewById(rootView, id);
      if (clOpenUserManagement == null) {
        break missingId;
      }

      id = R.id.cl_sustainability;
      ConstraintLayout clSustainability = ViewBindings.findChildViewById(rootView, id);
      if (clSustainability == null) {
        break missingId;
      }

      // The lookup order only affects which id is reported when several are absent; the first
      // absent one in this sequence wins.
      id = R.id.iv_accounting_icon;
      ImageView ivAccountingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountingIcon == null) {
        break missingId;
      }

      id = R.id.iv_accounting_next;
      ImageView ivAccountingNext = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountingNext == null) {
        break missingId;
      }

      id = R.id.iv_assistant_icon;
      ImageView ivAssistantIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAssistantIcon == null) {
        break missingId;
      }

      id = R.id.iv_assistant_next;
      ImageView ivAssistantNext = ViewBindings.findChildViewById(rootView, id);
      if (ivAssistantNext == null) {
        break missingId;
      }

      id = R.id.iv_card_control;
      ImageView ivCardControl = ViewBindings.findChildViewById(rootView, id);
      if (ivCardControl == null) {
        break missingId;
      }

      id = R.id.iv_card_control_next;
      ImageView ivCardControlNext = ViewBindings.findChildViewById(rootView, id);
      if (ivCardControlNext == null) {
        break missingId;
      }

      id = R.id.iv_credit_rating;
      ImageView ivCreditRating = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditRating == null) {
        break missingId;
      }

      id = R.id.iv_credit_rating_next;
      ImageView ivCreditRatingNext = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditRatingNext == null) {
        break missingId;
      }

      id = R.id.iv_locations_icon;
      ImageView ivLocationsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationsIcon == null) {
        break missingId;
      }

      id = R.id.iv_locations_next;
      ImageView ivLocationsNext = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationsNext == null) {
        break missingId;
      }

      id = R.id.iv_mein_extend_icon;
      ImageView ivMeinExtendIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMeinExtendIcon == null) {
        break missingId;
      }

      id = R.id.iv_mein_extend_next;
      ImageView ivMeinExtendNext = ViewBindings.findChildViewById(rootView, id);
      if (ivMeinExtendNext == null) {
        break missingId;
      }

      id = R.id.iv_open_business_account;
      ImageView ivOpenBusinessAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenBusinessAccount == null) {
        break missingId;
      }

      id = R.id.iv_open_business_account_next;
      ImageView ivOpenBusinessAccountNext = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenBusinessAccountNext == null) {
        break missingId;
      }

      id = R.id.iv_open_user_management;
      ImageView ivOpenUserManagement = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenUserManagement == null) {
        break missingId;
      }

      id = R.id.iv_open_user_management_next;
      ImageView ivOpenUserManagementNext = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenUserManagementNext == null) {
        break missingId;
      }

      id = R.id.iv_sustainability;
      ImageView ivSustainability = ViewBindings.findChildViewById(rootView, id);
      if (ivSustainability == null) {
        break missingId;
      }

      id = R.id.iv_sustainability_next;
      ImageView ivSustainabilityNext = ViewBindings.findChildViewById(rootView, id);
      if (ivSustainabilityNext == null) {
        break missingId;
      }

      // Ids must be unique in the tree: if two descendants share an id, the lookup returns
      // whichever it meets first.
      id = R.id.ll_contact_widget_container;
      LinearLayout llContactWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContactWidgetContainer == null) {
        break missingId;
      }

      id = R.id.mcv_mein_extend;
      MaterialCardView mcvMeinExtend = ViewBindings.findChildViewById(rootView, id);
      if (mcvMeinExtend == null) {
        break missingId;
      }

      id = R.id.mcv_service_accounting;
      MaterialCardView mcvServiceAccounting = ViewBindings.findChildViewById(rootView, id);
      if (mcvServiceAccounting == null) {
        break missingId;
      }

      id = R.id.mcv_services_assistant;
      MaterialCardView mcvServicesAssistant = ViewBindings.findChildViewById(rootView, id);
      if (mcvServicesAssistant == null) {
        break missingId;
      }

      id = R.id.mcv_services_card_control;
      MaterialCardView mcvServicesCardControl = ViewBindings.findChildViewById(rootView, id);
      if (mcvServicesCardControl == null) {
        break missingId;
      }

      id = R.id.mcv_services_credit_rating;
      MaterialCardView mcvServicesCreditRating = ViewBindings.findChildViewById(rootView, id);
      if (mcvServicesCreditRating == null) {
        break missingId;
      }

      id = R.id.mcv_services_locations;
      MaterialCardView mcvServicesLocations = ViewBindings.findChildViewById(rootView, id);
      if (mcvServicesLocations == null) {
        break missingId;
      }

      id = R.id.mcv_services_open_business_account;
      MaterialCardView mcvServicesOpenBusinessAccount = ViewBindings.findChildViewById(rootView, id);
      if (mcvServicesOpenBusinessAccount == null) {
        break missingId;
      }

      id = R.id.mcv_services_open_user_management;
      MaterialCardView mcvServicesOpenUserManagement = ViewBindings.findChildViewById(rootView, id);
      if (mcvServicesOpenUserManagement == null) {
        break missingId;
      }

      id = R.id.mcv_services_sustainability;
      MaterialCardView mcvServicesSustainability = ViewBindings.findChildViewById(rootView, id);
      if (mcvServicesSustainability == null) {
        break missingId;
      }

      // Same null check as the others; a banner view that is present but not yet set up still
      // binds, because only absence is tested.
      id = R.id.service_center_banner;
      NbfBannerPromotion serviceCenterBanner = ViewBindings.findChildViewById(rootView, id);
      if (serviceCenterBanner == null) {
        break missingId;
      }

      id = R.id.tv_accounting_title;
      TextView tvAccountingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountingTitle == null) {
        break missingId;
      }

      id = R.id.tv_assistant_title;
      TextView tvAssistantTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantTitle == null) {
        break missingId;
      }

      id = R.id.tv_card_control_title;
      TextView tvCardControlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardControlTitle == null) {
        break missingId;
      }

      id = R.id.tv_credit_rating_title;
      TextView tvCreditRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditRatingTitle == null) {
        break missingId;
      }

      id = R.id.tv_locations_title;
      TextView tvLocationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationsTitle == null) {
        break missingId;
      }

      id = R.id.tv_mein_extend_title;
      TextView tvMeinExtendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeinExtendTitle == null) {
        break missingId;
      }

      id = R.id.tv_open_business_account;
      TextView tvOpenBusinessAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBusinessAccount == null) {
        break missingId;
      }

      id = R.id.tv_open_user_management;
      TextView tvOpenUserManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenUserManagement == null) {
        break missingId;
      }

      // Last lookup; once it passes, all 47 child views are known to be non-null.
      id = R.id.tv_sustainability_title;
      TextView tvSustainabilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSustainabilityTitle == null) {
        break missingId;
      }

      // Reached only when no break ran. The cast of rootView to ScrollView throws a
      // ClassCastException if bind was given another kind of root.
      return new NbfServicesFragmentBinding((ScrollView) rootView, clAccounting, clAssistant,
          clCardControl, clCreditRating, clLocations, clMeinExtend, clOpenBusinessAccount,
          clOpenUserManagement, clSustainability, ivAccountingIcon, ivAccountingNext,
          ivAssistantIcon, ivAssistantNext, ivCardControl, ivCardControlNext, ivCreditRating,
          ivCreditRatingNext, ivLocationsIcon, ivLocationsNext, ivMeinExtendIcon,
          ivMeinExtendNext, ivOpenBusinessAccount, ivOpenBusinessAccountNext,
          ivOpenUserManagement, ivOpenUserManagementNext, ivSustainability, ivSustainabilityNext,
          llContactWidgetContainer, mcvMeinExtend, mcvServiceAccounting, mcvServicesAssistant,
          mcvServicesCardControl, mcvServicesCreditRating, mcvServicesLocations,
          mcvServicesOpenBusinessAccount, mcvServicesOpenUserManagement, mcvServicesSustainability,
          serviceCenterBanner, tvAccountingTitle, tvAssistantTitle, tvCardControlTitle,
          tvCreditRatingTitle, tvLocationsTitle, tvMeinExtendTitle, tvOpenBusinessAccount,
          tvOpenUserManagement, tvSustainabilityTitle);
    }
    // Reached only through a break. getResources().getResourceName returns the package-qualified
    // name of the form package:type/entry, so the message identifies the missing view exactly.
    String resourceName = rootView.getResources().getResourceName(id);
    // The message is a prefix read from StringTable followed by that resource name; a
    // NullPointerException is thrown so that a missing required view fails at bind time instead of
    // later at use.
    throw new NullPointerException(StringTable.get(2743).concat(resourceName));
  }
}
