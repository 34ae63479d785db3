/*
 * Exposes the welcome screen layout through typed fields: an illustration, a content container, a
 * card, three NbfTextEntryCard entries and two text views. inflate builds the tree from
 * R.layout.epi_welcome_fragment and passes it to bind, and bind can also be used on a root
 * inflated elsewhere. Either path yields a binding only after all eight child views are found
 * under a root that must be a ConstraintLayout.
 */
package com.jaldavik.mobile.android.epipresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jaldavik.mobile.android.epipresentation.R;
import com.jaldavik.mobile.android.nbfcomponents.NbfTextEntryCard;

import app.strings.StringTable;

public final class EpiWelcomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEpiWelcomeIllu;

  @NonNull
  public final LinearLayout llWelcomeContent;

  @NonNull
  public final MaterialCardView mcvWelcomeCard;

  /**
   * This is one of three fields sharing the NbfTextEntryCard type. They are told apart only by
   * their ids, so the lookup order in bind and the constructor argument order must stay matched.
   */
  @NonNull
  public final NbfTextEntryCard ntecWelcomeEditSettings;

  @NonNull
  public final NbfTextEntryCard ntecWelcomeRequestMoney;

  @NonNull
  public final NbfTextEntryCard ntecWelcomeSendMoney;

  @NonNull
  public final TextView tvWelcomeSubtitle;

  @NonNull
  public final TextView tvWelcomeTitle;

  private EpiWelcomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEpiWelcomeIllu, @NonNull LinearLayout llWelcomeContent,
      @NonNull MaterialCardView mcvWelcomeCard,
      @NonNull NbfTextEntryCard ntecWelcomeEditSettings,
      @NonNull NbfTextEntryCard ntecWelcomeRequestMoney,
      @NonNull NbfTextEntryCard ntecWelcomeSendMoney, @NonNull TextView tvWelcomeSubtitle,
      @NonNull TextView tvWelcomeTitle) {
    this.rootView = rootView;
    this.ivEpiWelcomeIllu = ivEpiWelcomeIllu;
    this.llWelcomeContent = llWelcomeContent;
    this.mcvWelcomeCard = mcvWelcomeCard;
    this.ntecWelcomeEditSettings = ntecWelcomeEditSettings;
    this.ntecWelcomeRequestMoney = ntecWelcomeRequestMoney;
    this.ntecWelcomeSendMoney = ntecWelcomeSendMoney;
    this.tvWelcomeSubtitle = tvWelcomeSubtitle;
    this.tvWelcomeTitle = tvWelcomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpiWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller must add the returned root to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpiWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment turned off and then calling addView keeps parent-derived layout
    // parameters. An attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.epi_welcome_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpiWelcomeFragmentBinding bind(@NonNull View rootView) {
    // The first child view that is not found ends the lookup and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_epi_welcome_illu;
      ImageView ivEpiWelcomeIllu = ViewBindings.findChildViewById(rootView, id);
      if (ivEpiWelcomeIllu == null) {
        break missingId;
      }

      id = R.id.ll_welcome_content;
      LinearLayout llWelcomeContent = ViewBindings.findChildViewById(rootView, id);
      if (llWelcomeContent == null) {
        break missingId;
      }

      id = R.id.mcv_welcome_card;
      MaterialCardView mcvWelcomeCard = ViewBindings.findChildViewById(rootView, id);
      if (mcvWelcomeCard == null) {
        break missingId;
      }

      // These three lookups return the same type, so a swapped id here would still compile and
      // would bind the wrong card without any error.
      id = R.id.ntec_welcome_edit_settings;
      NbfTextEntryCard ntecWelcomeEditSettings = ViewBindings.findChildViewById(rootView, id);
      if (ntecWelcomeEditSettings == null) {
        break missingId;
      }

      id = R.id.ntec_welcome_request_money;
      NbfTextEntryCard ntecWelcomeRequestMoney = ViewBindings.findChildViewById(rootView, id);
      if (ntecWelcomeRequestMoney == null) {
        break missingId;
      }

      id = R.id.ntec_welcome_send_money;
      NbfTextEntryCard ntecWelcomeSendMoney = ViewBindings.findChildViewById(rootView, id);
      if (ntecWelcomeSendMoney == null) {
        break missingId;
      }

      id = R.id.tv_welcome_subtitle;
      TextView tvWelcomeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_welcome_title;
      TextView tvWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The three NbfTextEntryCard and
      // the two TextView arguments share types, so the compiler would not catch a mismatch. The
      // cast needs a ConstraintLayout root.
      return new EpiWelcomeFragmentBinding((ConstraintLayout) rootView, ivEpiWelcomeIllu,
          llWelcomeContent, mcvWelcomeCard, ntecWelcomeEditSettings, ntecWelcomeRequestMoney,
          ntecWelcomeSendMoney, tvWelcomeSubtitle, tvWelcomeTitle);
    }
    // id names the failed lookup. For example, a layout lacking only tv_welcome_title passes all
    // seven earlier checks and leaves id at R.id.tv_welcome_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a StringTable entry, and the result is thrown as a
    // NullPointerException in place of returning a partial binding.
    throw new NullPointerException(StringTable.get(14845).concat(missingId));
  }
}
