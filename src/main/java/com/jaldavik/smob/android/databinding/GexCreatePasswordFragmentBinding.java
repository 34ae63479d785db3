/*
 * Holds typed references to the views of the create-password layout: a title, the password input
 * with its TextInputLayout, four requirement texts, an importance hint and two buttons. An
 * instance comes either from inflate, which builds the layout and hands its root to bind, or from
 * bind called on a view inflated elsewhere. bind looks up each view by id and throws a
 * NullPointerException naming the first id it cannot find, so every instance holds all ten views
 * and none of them is null.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.strings.StringTable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GexCreatePasswordFragmentBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so any other root type fails there with a ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final MaterialButton mbtnCreate;

  public final AppCompatButton mbtnMoreInfo;

  public final TextInputEditText passwordEdit;

  public final TextInputLayout setPasswordLayout;

  public final TextView titleLabel;

  public final TextView tvPasswordImportanceHint;

  public final TextView tvRequirementCase;

  public final TextView tvRequirementCount;

  public final TextView tvRequirementNumber;

  public final TextView tvRequirementSpecialCharacter;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked for null.
   */
  private GexCreatePasswordFragmentBinding(ConstraintLayout rootView, MaterialButton mbtnCreate,
      AppCompatButton mbtnMoreInfo, TextInputEditText passwordEdit,
      TextInputLayout setPasswordLayout, TextView titleLabel, TextView tvPasswordImportanceHint,
      TextView tvRequirementCase, TextView tvRequirementCount, TextView tvRequirementNumber,
      TextView tvRequirementSpecialCharacter) {
    this.rootView = rootView;
    this.mbtnCreate = mbtnCreate;
    this.mbtnMoreInfo = mbtnMoreInfo;
    this.passwordEdit = passwordEdit;
    this.setPasswordLayout = setPasswordLayout;
    this.titleLabel = titleLabel;
    this.tvPasswordImportanceHint = tvPasswordImportanceHint;
    this.tvRequirementCase = tvRequirementCase;
    this.tvRequirementCount = tvRequirementCount;
    this.tvRequirementNumber = tvRequirementNumber;
    this.tvRequirementSpecialCharacter = tvRequirementSpecialCharacter;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use the root without a
   * cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container to build layout params from the
   * root's layout attributes; use the three-argument form when the target container is known.
   */
  public static GexCreatePasswordFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GexCreatePasswordFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // attachToRoot is never forwarded to the inflater, so the call returns this layout's own root
    // rather than parent. Attaching is done by hand below, and a null parent with attachToRoot
    // true makes addView throw.
    View root = inflater.inflate(R.layout.gex_create_password_fragment, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view under rootView by id, in the listed order. id is assigned before
   * every lookup, so when a lookup returns null and break leaves the block, id still names the
   * missing view. Example: if mbtn_create and mbtn_more_info are found but password_edit is not,
   * the break happens with id equal to R.id.password_edit and the later six lookups are skipped.
   * Only the first missing id is reported.
   */
  public static GexCreatePasswordFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.mbtn_create;
      // The result is cast to the variable's type on assignment. A view of another class under
      // this id throws ClassCastException instead of reaching the null check.
      MaterialButton mbtnCreate = ViewBindings.findChildViewById(rootView, id);
      if (mbtnCreate == null) {
        break missingId;
      }

      id = R.id.mbtn_more_info;
      AppCompatButton mbtnMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (mbtnMoreInfo == null) {
        break missingId;
      }

      id = R.id.password_edit;
      TextInputEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.set_password_layout;
      TextInputLayout setPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordLayout == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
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

      // Reached only when all ten lookups succeeded.
      return new GexCreatePasswordFragmentBinding((ConstraintLayout) rootView, mbtnCreate,
          mbtnMoreInfo, passwordEdit, setPasswordLayout, titleLabel, tvPasswordImportanceHint,
          tvRequirementCase, tvRequirementCount, tvRequirementNumber, tvRequirementSpecialCharacter);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, for example one
    // ending in id/password_edit.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringTable entry with the resource name appended. Nothing here catches
    // the exception, so inflate passes it straight to its caller.
    throw new NullPointerException(StringTable.get(8145).concat(missingId));
  }
}
