/*
 * Binds the nbf_summary_fragment layout to typed fields. It holds a primary and a tertiary button,
 * a summary list, and a save-to-templates row made of a LinearLayout, a SwitchCompat and two
 * TextViews. inflate builds the layout and delegates to bind, which looks up the seven child views
 * in a fixed order. bind either returns a binding holding them with the LinearLayout root, or
 * throws naming the first id it could not find. Wiring listeners or reading the switch state is
 * left to whoever holds the binding.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.summary.NbfSummaryList;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.TertiaryButton;

import app.strings.StringTable;

public final class NbfSummaryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton btnAction;

  /**
   * Despite its name, this field is a TertiaryButton. The btn_secondary_action view in this layout
   * must be that class, or the lookup assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TertiaryButton btnSecondaryAction;

  @NonNull
  public final LinearLayout llSaveToTemplates;

  @NonNull
  public final NbfSummaryList llSummary;

  @NonNull
  public final SwitchCompat scSaveToTemplatesSwitch;

  @NonNull
  public final TextView tvSaveToTemplatesLabel;

  @NonNull
  public final TextView tvTemplateInfoDiscountText;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null.
   */
  private NbfSummaryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton btnAction, @NonNull TertiaryButton btnSecondaryAction,
      @NonNull LinearLayout llSaveToTemplates, @NonNull NbfSummaryList llSummary,
      @NonNull SwitchCompat scSaveToTemplatesSwitch, @NonNull TextView tvSaveToTemplatesLabel,
      @NonNull TextView tvTemplateInfoDiscountText) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnSecondaryAction = btnSecondaryAction;
    this.llSaveToTemplates = llSaveToTemplates;
    this.llSummary = llSummary;
    this.scSaveToTemplatesSwitch = scSaveToTemplatesSwitch;
    this.tvSaveToTemplatesLabel = tvSaveToTemplatesLabel;
    this.tvTemplateInfoDiscountText = tvTemplateInfoDiscountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout attributes on the root element that need a container's
    // LayoutParams are not applied until the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent, so the return value is always the inflated
    // root; attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.nbf_summary_fragment, parent, false);
    // This path requires a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfSummaryFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_action;
      PrimaryButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_secondary_action;
      TertiaryButton btnSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondaryAction == null) {
        break missingId;
      }

      id = R.id.ll_save_to_templates;
      LinearLayout llSaveToTemplates = ViewBindings.findChildViewById(rootView, id);
      if (llSaveToTemplates == null) {
        break missingId;
      }

      // ll_summary is also an id in the status layout, but the lookup is scoped to rootView, so
      // only a view inside this tree can match.
      id = R.id.ll_summary;
      NbfSummaryList llSummary = ViewBindings.findChildViewById(rootView, id);
      if (llSummary == null) {
        break missingId;
      }

      id = R.id.sc_save_to_templates_switch;
      SwitchCompat scSaveToTemplatesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scSaveToTemplatesSwitch == null) {
        break missingId;
      }

      id = R.id.tv_save_to_templates_label;
      TextView tvSaveToTemplatesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToTemplatesLabel == null) {
        break missingId;
      }

      id = R.id.tv_template_info_discount_text;
      TextView tvTemplateInfoDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateInfoDiscountText == null) {
        break missingId;
      }

      // Cast to LinearLayout; a layout whose top element is another type fails here even though
      // every child lookup succeeded.
      return new NbfSummaryFragmentBinding((LinearLayout) rootView, btnAction, btnSecondaryAction,
          llSaveToTemplates, llSummary, scSaveToTemplatesSwitch, tvSaveToTemplatesLabel,
          tvTemplateInfoDiscountText);
    }
    // id holds the first id whose lookup returned null. For example, if only
    // tv_save_to_templates_label is absent, this yields a name ending in
    // id/tv_save_to_templates_label.
    String missingId = rootView.getResources().getResourceName(id);
    // A StringTable prefix is concatenated with that name, and the exception replaces any return
    // value.
    throw new NullPointerException(StringTable.get(13928).concat(missingId));
  }
}
