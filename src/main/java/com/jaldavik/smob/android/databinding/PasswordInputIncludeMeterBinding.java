/*
 * Gives typed access to the views of the password meter layout, which holds icon and label pairs
 * for the number, special-character, upper/lower-case and minimum-eight checks plus two
 * explanation texts. The layout is inflated straight into a caller-supplied parent, and bind then
 * looks up each child by id under that parent and keeps them all in final fields. If any lookup
 * fails, no binding is built and a NullPointerException names the first missing id. getRoot
 * returns the view that bind searched, which after inflate is the parent itself.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class PasswordInputIncludeMeterBinding implements ViewBinding {
  /**
   * Holds the view bind searched. When built through inflate this is the caller's parent, not a
   * view created from the layout, so removing it would remove everything else in that parent too.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView containsNumberIcon;

  @NonNull
  public final TextView containsNumberLabel;

  @NonNull
  public final ImageView containsSpecialIcon;

  @NonNull
  public final TextView containsSpecialLabel;

  @NonNull
  public final ImageView containsUpperLowerIcon;

  @NonNull
  public final TextView containsUpperLowerLabel;

  @NonNull
  public final ImageView minEightIcon;

  @NonNull
  public final TextView minEightLabel;

  @NonNull
  public final LinearLayout passwordMeter;

  @NonNull
  public final TextView pwExplainationtextPinUser;

  @NonNull
  public final TextView pwExplanationtext;

  /**
   * Private, so the only way to get an instance is bind, which calls this only after every one of
   * the eleven lookups returned non-null.
   */
  private PasswordInputIncludeMeterBinding(@NonNull View rootView, @NonNull ImageView containsNumberIcon,
      @NonNull TextView containsNumberLabel, @NonNull ImageView containsSpecialIcon,
      @NonNull TextView containsSpecialLabel, @NonNull ImageView containsUpperLowerIcon,
      @NonNull TextView containsUpperLowerLabel, @NonNull ImageView minEightIcon,
      @NonNull TextView minEightLabel, @NonNull LinearLayout passwordMeter,
      @NonNull TextView pwExplainationtextPinUser, @NonNull TextView pwExplanationtext) {
    this.rootView = rootView;
    this.containsNumberIcon = containsNumberIcon;
    this.containsNumberLabel = containsNumberLabel;
    this.containsSpecialIcon = containsSpecialIcon;
    this.containsSpecialLabel = containsSpecialLabel;
    this.containsUpperLowerIcon = containsUpperLowerIcon;
    this.containsUpperLowerLabel = containsUpperLowerLabel;
    this.minEightIcon = minEightIcon;
    this.minEightLabel = minEightLabel;
    this.passwordMeter = passwordMeter;
    this.pwExplainationtextPinUser = pwExplainationtextPinUser;
    this.pwExplanationtext = pwExplanationtext;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, there is no overload without a parent and no attach flag. The
   * layout's views always become children of parent.
   */
  @NonNull
  public static PasswordInputIncludeMeterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check makes a null
    // parent fail here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent and returns parent, so the return value is not needed.
    inflater.inflate(R.layout.password_input_include_meter, parent);
    // The children were added to parent, so parent is the view to search and becomes this
    // binding's root.
    return bind(parent);
  }

  @NonNull
  public static PasswordInputIncludeMeterBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found, which the
    // error message then names.
    int id;
    // Every failed lookup breaks out of this labeled block. The return at its end is reached only
    // when all views were found, and anything after the block is the failure path.
    missingId: {
      id = R.id.containsNumberIcon;
      // The lookup is generic, so the cast happens at this assignment. A view that has the id but
      // is not an ImageView throws ClassCastException instead of reaching the missing-id path.
      ImageView containsNumberIcon = ViewBindings.findChildViewById(rootView, id);
      if (containsNumberIcon == null) {
        break missingId;
      }

      id = R.id.containsNumberLabel;
      TextView containsNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (containsNumberLabel == null) {
        break missingId;
      }

      id = R.id.containsSpecialIcon;
      ImageView containsSpecialIcon = ViewBindings.findChildViewById(rootView, id);
      if (containsSpecialIcon == null) {
        break missingId;
      }

      id = R.id.containsSpecialLabel;
      TextView containsSpecialLabel = ViewBindings.findChildViewById(rootView, id);
      if (containsSpecialLabel == null) {
        break missingId;
      }

      id = R.id.containsUpperLowerIcon;
      ImageView containsUpperLowerIcon = ViewBindings.findChildViewById(rootView, id);
      if (containsUpperLowerIcon == null) {
        break missingId;
      }

      id = R.id.containsUpperLowerLabel;
      TextView containsUpperLowerLabel = ViewBindings.findChildViewById(rootView, id);
      if (containsUpperLowerLabel == null) {
        break missingId;
      }

      id = R.id.minEightIcon;
      ImageView minEightIcon = ViewBindings.findChildViewById(rootView, id);
      if (minEightIcon == null) {
        break missingId;
      }

      id = R.id.minEightLabel;
      TextView minEightLabel = ViewBindings.findChildViewById(rootView, id);
      if (minEightLabel == null) {
        break missingId;
      }

      id = R.id.password_meter;
      LinearLayout passwordMeter = ViewBindings.findChildViewById(rootView, id);
      if (passwordMeter == null) {
        break missingId;
      }

      id = R.id.pw_explainationtext_pin_user;
      TextView pwExplainationtextPinUser = ViewBindings.findChildViewById(rootView, id);
      if (pwExplainationtextPinUser == null) {
        break missingId;
      }

      id = R.id.pw_explanationtext;
      TextView pwExplanationtext = ViewBindings.findChildViewById(rootView, id);
      if (pwExplanationtext == null) {
        break missingId;
      }

      return new PasswordInputIncludeMeterBinding(rootView, containsNumberIcon, containsNumberLabel,
          containsSpecialIcon, containsSpecialLabel, containsUpperLowerIcon,
          containsUpperLowerLabel, minEightIcon, minEightLabel, passwordMeter,
          pwExplainationtextPinUser, pwExplanationtext);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, for example
    // one ending in id/minEightLabel. Because lookups stop at the first null, only the first
    // missing view in the order above is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the text of a StringTable entry followed directly by the resource name, with
    // nothing inserted between them.
    throw new NullPointerException(StringTable.get(13335).concat(missingId));
  }
}
