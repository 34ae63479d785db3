/*
 * Declares what the silent login flow needs from its host. It supplies the extra key, URL and
 * title strings and view ids that the web view screens use, plus the web view activity class and a
 * list of string pairs. It also starts the web view activities and builds a Fragment from bank
 * name, URL and advisor email.
 */
package com.jaldavik.mobile.android.base.app;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import java.util.List;

import javax.annotation.Nullable;

public interface ISilentLoginManager {

  public String getExtraFetchAfterLeave();

  public List<Pair<String, String>> getBenutzerNameListSmsToPushMigration();

  public String getExtraUserName();

  public Intent getEmailIntent(String emailAddress);

  public String getExtraUrl();

  public int getWevViewStandardViewId();

  public String getWebViewExtraUrl();

  public String getWebViewExtraViewId();

  @SuppressWarnings("rawtypes")
  public Class getWebViewActivityClass();

  public void startSilentLoginWebViewActivity(Context context, Intent intent);

  /**
   * The launcher may be null, as the annotation allows.
   */
  public void startSilentLoginWebViewActivity(Context context, Intent intent, @Nullable ActivityResultLauncher<Intent> launcher);

  public void startSMS2PushWebView(Context context, Intent intent);

  public String getWebViewExtraTitle();

  public Fragment getSilentLoginFragment(String bankname, String onlineBillingUrl, String emailAdvisor);
}
