/*
 * Gives typed access to the views of the nbf_post_notifications_permission_fragment layout, whose
 * root is a ScrollView. Both inflate overloads build the view tree and hand its root to bind. bind
 * looks up six required children in order, and success returns an instance that holds them with
 * the root. If a child is missing, bind throws at once with that child's resource name, and none
 * of the remaining children are searched.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;

import app.strings.StringTable;

public final class NbfPostNotificationsPermissionFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Layout found under cl_onboarding_buttons; bind looks it up on its own, not as a parent of the
   * two buttons, so it only needs to exist somewhere under the root.
   */
  @NonNull
  public final ConstraintLayout clOnboardingButtons;

  @NonNull
  public final ImageView ivMessages;

  @NonNull
  public final PrimaryButton mBtnGrant;

  @NonNull
  public final SecondaryButton mBtnRefuse;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvTitle;

  private NbfPostNotificationsPermissionFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clOnboardingButtons, @NonNull ImageView ivMessages,
      @NonNull PrimaryButton mBtnGrant, @NonNull SecondaryButton mBtnRefuse,
      @NonNull TextView tvCopy, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clOnboardingButtons = clOnboardingButtons;
    this.ivMessages = ivMessages;
    this.mBtnGrant = mBtnGrant;
    this.mBtnRefuse = mBtnRefuse;
    this.tvCopy = tvCopy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfPostNotificationsPermissionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfPostNotificationsPermissionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; a non-null parent only provides layout parameters, and
    // the root is added afterwards when attachToParent is true, which also requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.nbf_post_notifications_permission_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfPostNotificationsPermissionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the six searches, so a break leaves it at the first absent child;
    // if mBtn_grant is missing, for example, id is R.id.mBtn_grant and mBtn_refuse, tv_copy and
    // tv_title are not searched.
    missingId: {
      id = R.id.cl_onboarding_buttons;
      ConstraintLayout clOnboardingButtons = ViewBindings.findChildViewById(rootView, id);
      if (clOnboardingButtons == null) {
        break missingId;
      }

      id = R.id.iv_messages;
      ImageView ivMessages = ViewBindings.findChildViewById(rootView, id);
      if (ivMessages == null) {
        break missingId;
      }

      id = R.id.mBtn_grant;
      // The lookup is typed to PrimaryButton by assignment, so a view with this id of another type
      // fails here with ClassCastException instead of taking the null path.
      PrimaryButton mBtnGrant = ViewBindings.findChildViewById(rootView, id);
      if (mBtnGrant == null) {
        break missingId;
      }

      id = R.id.mBtn_refuse;
      SecondaryButton mBtnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (mBtnRefuse == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed.
      return new NbfPostNotificationsPermissionFragmentBinding((ScrollView) rootView,
          clOnboardingButtons, ivMessages, mBtnGrant, mBtnRefuse, tvCopy, tvTitle);
    }
    // Reached only by a break; the missing view's resource name is joined to a fixed message to
    // form the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(14898).concat(missingId));
  }
}
