/*
 * Exposes the create-password screen in R.layout.create_password_fragment: a create button, the
 * password edit field and its TextInputLayout, a hint label, a title, and four requirement labels
 * for case, count, number and special character. inflate creates the tree and hands the root to
 * bind, which finds all nine children by id before constructing the binding. Callers therefore
 * never receive a partly bound screen. The root must be a ScrollView.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class CreatePasswordFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrimaryButton mbtnCreate;

  /**
   * The edit field and its wrapper come from separate ids, tiet_password_edit and
   * til_set_password_layout, and both must exist for bind to succeed.
   */
  @NonNull
  public final TextInputEditText tietPasswordEdit;

  @NonNull
  public final TextInputLayout tilSetPasswordLayout;

  @NonNull
  public final TextView tvPasswordImportanceHint;

  /**
   * The four requirement labels are independent TextViews; the binding only holds them, and
   * nothing here ties their contents to the password field.
   */
  @NonNull
  public final TextView tvRequirementCase;

  @NonNull
  public final TextView tvRequirementCount;

  @NonNull
  public final TextView tvRequirementNumber;

  @NonNull
  public final TextView tvRequirementSpecialCharacter;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, with each argument already checked for null.
   */
  private CreatePasswordFragmentBinding(@NonNull ScrollView rootView,
      @NonNull PrimaryButton mbtnCreate, @NonNull TextInputEditText tietPasswordEdit,
      @NonNull TextInputLayout tilSetPasswordLayout, @NonNull TextView tvPasswordImportanceHint,
      @NonNull TextView tvRequirementCase, @NonNull TextView tvRequirementCount,
      @NonNull TextView tvRequirementNumber, @NonNull TextView tvRequirementSpecialCharacter,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mbtnCreate = mbtnCreate;
    this.tietPasswordEdit = tietPasswordEdit;
    this.tilSetPasswordLayout = tilSetPasswordLayout;
    this.tvPasswordImportanceHint = tvPasswordImportanceHint;
    this.tvRequirementCase = tvRequirementCase;
    this.tvRequirementCount = tvRequirementCount;
    this.tvRequirementNumber = tvRequirementNumber;
    this.tvRequirementSpecialCharacter = tvRequirementSpecialCharacter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; with attachToRoot false the inflater returns
    // the ScrollView root. Attaching is left to the explicit addView, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.create_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePasswordFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order and assign id first, so a break leaves id at the first absent
    // view. With tv_requirement_count and tv_title both missing, only tv_requirement_count is
    // named.
    missingId: {
      id = R.id.mbtn_create;
      PrimaryButton mbtnCreate = ViewBindings.findChildViewById(rootView, id);
      if (mbtnCreate == null) {
        break missingId;
      }

      id = R.id.tiet_password_edit;
      TextInputEditText tietPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (tietPasswordEdit == null) {
        break missingId;
      }

      id = R.id.til_set_password_layout;
      TextInputLayout tilSetPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (tilSetPasswordLayout == null) {
        break missingId;
      }

      id = R.id.tv_password_importance_hint;
      TextView tvPasswordImportanceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordImportanceHint == null) {
        break missingId;
      }

      id = R.id.tv_requirement_case;
      TextView tvRequirementCase = ViewBindings.findChildViewById(rootView, id);
      if (tvRequirementCase == null) {
        break missingId;
      }

      id = R.id.tv_requirement_count;
      TextView tvRequirementCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRequirementCount == null) {
        break missingId;
      }

      id = R.id.tv_requirement_number;
      TextView tvRequirementNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRequirementNumber == null) {
        break missingId;
      }

      id = R.id.tv_requirement_special_character;
      TextView tvRequirementSpecialCharacter = ViewBindings.findChildViewById(rootView, id);
      if (tvRequirementSpecialCharacter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CreatePasswordFragmentBinding((ScrollView) rootView, mbtnCreate,
          tietPasswordEdit, tilSetPasswordLayout, tvPasswordImportanceHint, tvRequirementCase,
          tvRequirementCount, tvRequirementNumber, tvRequirementSpecialCharacter, tvTitle);
    }
    // Converts the int id to its resource name and throws it, after a StringTable prefix, as
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(10292).concat(missingId));
  }
}
