/*
 * Binds the security settings layout's views to typed fields so a screen reaches them without
 * repeated id lookups. Each inflate builds the tree from nbf_preferences_security_fragment,
 * optionally adds it to a parent, and hands the root to bind. bind looks up the four child views
 * by id and passes them to the private constructor, which only stores them. If any lookup finds
 * nothing, bind throws with the resource name of the id that failed. The root must be a
 * LinearLayout, because bind casts it.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.NbfProfileSectionWithSwitch;
import com.jaldavik.mobile.android.nbfcomponents.NbfTextEntryCard;
import com.jaldavik.smob.android.R;

/**
 * The views of the security settings layout: the biometric login and screenshot switches and the
 * entries for the password change and the automatic logout (written from the screen's use).
 */
public final class NbfPreferencesSecurityFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NbfProfileSectionWithSwitch clPreferencesSecurityBiometryItemFaceId;

  @NonNull
  public final NbfProfileSectionWithSwitch clPreferencesSecurityItemAllowScreenshots;

  @NonNull
  public final NbfTextEntryCard clPreferencesSecurityItemAutomaticLogout;

  @NonNull
  public final NbfTextEntryCard clPreferencesSecurityItemChangePassword;

  /**
   * Private, so instances come only from bind, and by then every field holds a found view.
   */
  private NbfPreferencesSecurityFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull NbfProfileSectionWithSwitch clPreferencesSecurityBiometryItemFaceId,
      @NonNull NbfProfileSectionWithSwitch clPreferencesSecurityItemAllowScreenshots,
      @NonNull NbfTextEntryCard clPreferencesSecurityItemAutomaticLogout,
      @NonNull NbfTextEntryCard clPreferencesSecurityItemChangePassword) {
    this.rootView = rootView;
    this.clPreferencesSecurityBiometryItemFaceId = clPreferencesSecurityBiometryItemFaceId;
    this.clPreferencesSecurityItemAllowScreenshots = clPreferencesSecurityItemAllowScreenshots;
    this.clPreferencesSecurityItemAutomaticLogout = clPreferencesSecurityItemAutomaticLogout;
    this.clPreferencesSecurityItemChangePassword = clPreferencesSecurityItemChangePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfPreferencesSecurityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfPreferencesSecurityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand below, so the value
    // returned is the layout's own root and not the parent. When a parent is given, it still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.nbf_preferences_security_fragment, parent, false);
    if (attachToParent) {
      // A caller passing true must also pass a non-null parent, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfPreferencesSecurityFragmentBinding bind(@NonNull View rootView) {
    // Holds the id tried last, so after a break the exception names the view that was not found.
    int id;
    // Labelled block: any failed lookup breaks out to the throw after it, and only a full set of
    // views returns from inside.
    missingId: {
      id = R.id.cl_preferences_security_biometry_item_face_id;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself.
      NbfProfileSectionWithSwitch clPreferencesSecurityBiometryItemFaceId = ViewBindings.findChildViewById(rootView, id);
      if (clPreferencesSecurityBiometryItemFaceId == null) {
        break missingId;
      }

      id = R.id.cl_preferences_security_item_allow_screenshots;
      NbfProfileSectionWithSwitch clPreferencesSecurityItemAllowScreenshots = ViewBindings.findChildViewById(rootView, id);
      if (clPreferencesSecurityItemAllowScreenshots == null) {
        break missingId;
      }

      id = R.id.cl_preferences_security_item_automatic_logout;
      NbfTextEntryCard clPreferencesSecurityItemAutomaticLogout = ViewBindings.findChildViewById(rootView, id);
      if (clPreferencesSecurityItemAutomaticLogout == null) {
        break missingId;
      }

      id = R.id.cl_preferences_security_item_change_password;
      NbfTextEntryCard clPreferencesSecurityItemChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (clPreferencesSecurityItemChangePassword == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new NbfPreferencesSecurityFragmentBinding((LinearLayout) rootView,
          clPreferencesSecurityBiometryItemFaceId, clPreferencesSecurityItemAllowScreenshots,
          clPreferencesSecurityItemAutomaticLogout, clPreferencesSecurityItemChangePassword);
    }
    // Reached only by a break; for example, if the screenshots switch is absent, id still holds
    // cl_preferences_security_item_allow_screenshots, and getResourceName turns it into its
    // "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
