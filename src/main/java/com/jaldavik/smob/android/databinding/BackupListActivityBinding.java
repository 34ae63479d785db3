/*
 * Binds the backup_list_activity layout to typed fields: continue and refresh buttons, a Lottie
 * animation view, a LinearLayout for the no-backups state and a RecyclerView of backups, all under
 * a LinearLayout root. inflate builds the tree and passes it to bind, which resolves each child by
 * id and throws a NullPointerException naming the first it cannot find. Whether the list or the
 * no-backups view shows is not decided here; both are always bound.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class BackupListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton btnContinue;

  @NonNull
  public final SecondaryButton btnRefresh;

  @NonNull
  public final LottieAnimationView laInfoAnim;

  @NonNull
  public final LinearLayout llNoBackups;

  @NonNull
  public final RecyclerView rvBackups;

  /**
   * Called only from bind with lookups that all succeeded.
   */
  private BackupListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton btnContinue, @NonNull SecondaryButton btnRefresh,
      @NonNull LottieAnimationView laInfoAnim, @NonNull LinearLayout llNoBackups,
      @NonNull RecyclerView rvBackups) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnRefresh = btnRefresh;
    this.laInfoAnim = laInfoAnim;
    this.llNoBackups = llNoBackups;
    this.rvBackups = rvBackups;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackupListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackupListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater so that the root LinearLayout is returned for bind; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.backup_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackupListActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_continue;
      PrimaryButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      SecondaryButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      // The Lottie view is looked up like the framework views; its library type only sets the
      // variable's type.
      id = R.id.la_info_anim;
      LottieAnimationView laInfoAnim = ViewBindings.findChildViewById(rootView, id);
      if (laInfoAnim == null) {
        break missingId;
      }

      id = R.id.ll_no_backups;
      LinearLayout llNoBackups = ViewBindings.findChildViewById(rootView, id);
      if (llNoBackups == null) {
        break missingId;
      }

      // Final check; reaching the constructor means all five ids were found.
      id = R.id.rv_backups;
      RecyclerView rvBackups = ViewBindings.findChildViewById(rootView, id);
      if (rvBackups == null) {
        break missingId;
      }

      return new BackupListActivityBinding((LinearLayout) rootView, btnContinue, btnRefresh,
          laInfoAnim, llNoBackups, rvBackups);
    }
    // The resource name is built from the id left by the failed lookup, such as ll_no_backups if
    // that is the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(5419).concat(missingId));
  }
}
