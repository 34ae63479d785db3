/*
 * Loads content from an external content listener for the user's bank codes, then requests license
 * information and applies a subscription state to the stored configuration. loadExternalContent
 * builds the request from the bank codes of valid accounts, or from the last known bank code if
 * there are none. It hands the listener a Handler that, on loaded content, refreshes the menu,
 * date settings, beacon and cloud settings and then calls refreshLicenseInfo. LicenseHandler
 * receives the license outcome. The menu hooks are empty because this screen shows no menu.
 */
package com.jaldavik.smob.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jaldavik.connector.channel.client.model.nav.TopicItem;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.model.Konto;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import unnamed.AccountRegistry;
import com.jaldavik.smob.android.R;
import unnamed.BankCodeStore;
import unnamed.BankingException;
import unnamed.BuildConfig;
import unnamed.CloudSettings;
import unnamed.ContentListener;
import unnamed.LicenseInfo;
import unnamed.LicenseManager;
import unnamed.LicenseState;
import unnamed.MenuController;
import unnamed.MenuModel;
import unnamed.MenuRefreshEvent;
import unnamed.Notifications;
import unnamed.StringUtils;
import unnamed.EventBusHelper;

public class StartActivityWithExternalContent extends StartActivity {

  /**
   * Created on the first loadExternalContent call and reused after that.
   */
  public ContentListener contentListener;

  /** Shows the menu's notices. */
  protected final Messages messages = new Messages();

  protected final class Messages {
    public void show(String text) {
      Notifications.show(StartActivityWithExternalContent.this, text);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupMenu();
  }

  @Override
  public void onResume() {
    super.onResume();
    // the menu's listeners fill the menu for the screen in front
    new MenuController(this).populate();
  }

  /** A screen with a menu registers its menu listeners here; this screen has none. */
  public void setupMenu() {
  }

  /** Updates the menu's badges and branding; this screen shows no menu. */
  protected void refreshMenu(Activity activity, boolean reloadBranding) {
  }

  /** The menu is to be built again; this screen shows no menu. */
  protected void onMenuRefresh() {
  }

  /** The menu entry of a channel topic: its title; a tap opens its content's address. */
  public MenuModel.MenuEntry createEntryForTopic(Activity activity, MenuController controller, TopicItem topic) {
    final MenuModel.MenuEntryItem entry = new MenuModel.MenuEntryItem(MenuModel.MenuEntry.Origin.SFC, topic.getId(), null);
    entry.setText(topic.getTitle());
    // A tap parses the topic's content as a URI and opens it with ACTION_VIEW.
    entry.setAction(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(topic.getContent()))));
    return entry;
  }

  protected final void loadExternalContent() {

    // Bereite das Laden von Inhalten eines externen Content-Providers vor
    if (contentListener == null) {
      contentListener = ContentListener.of(BankingApplication.getInstance().getSfpContentListener());
    }

    // If no listener could be obtained, nothing is loaded and no license refresh starts.
    if (contentListener != null) {

      Handler loadExternalContentHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

          if (msg != null) {
            super.handleMessage(msg);

            BankingException exception = (BankingException) msg
                .getData().getSerializable("MSG_DATABASE_ERROR");

            // A database error in the message shows an error dialog and skips every other step.
            if (exception != null) {
              BaseDialogFragment.createErrorDialog(exception.getError()).show(getSupportFragmentManager());
            } else {
              // A what of -1 marks loaded content: the listener is told first, then the menu
              // refresh is posted and the day and year of the update are stored. A what of 0 only
              // starts the license refresh; any other value does nothing.
              if (msg.what == -1) {
                contentListener.onContentLoaded(getApplicationContext());

                // Menue neu aufbauen
                EventBusHelper.getInstance().post(new MenuRefreshEvent());

                // Tag und Jahr der Aktualisierung merken
                Calendar c = Calendar.getInstance();
                AccountRegistry.dateSetting.setDayOfYear(c.get(Calendar.DAY_OF_YEAR));
                AccountRegistry.dateSetting.setYear(c.get(Calendar.YEAR));

                // Den zu verwendenden Beacon aktualisieren

                if (AccountRegistry.dateSetting.isBeaconEnabled()) {
                  // With beacons enabled the listener's beacon is used; otherwise the beacon is
                  // cleared.
                  BankingApplication.getInstance().getBeaconManager()
                      .setBeacon(contentListener.getBeacon());

                } else {
                  BankingApplication.getInstance().getBeaconManager().setBeacon(null);
                }
                CloudSettings.getInstance().refresh();
                // anstoss an refreshLicenseInfo zu gehen
                refreshLicenseInfo();
              } else if (msg.what == 0) {
                // anstoss an refreshLicenseInfo zu gehen
                refreshLicenseInfo();
              }
            }
          }
        }

      };

      List<String> bcList = new LinkedList<String>();
      // Each valid account with a valid bank code adds its code, so several accounts at one bank
      // add the same code more than once.
      for (Konto account : AccountRegistry.accountData.accounts) {
        if (StringUtils.isValidAccount(account) && StringUtils.isValidBankCode(account.getBankCodeNumber())) {
          bcList.add(account.getBankCodeNumber());
        }
      }
      // With no usable account the last known bank code is tried; if loading it fails, the error
      // is printed and the list stays empty, so an empty array is sent.
      if (bcList.size() == 0) {
        try {
          BankCodeStore.load();
          String lastKnownBankCode = BankCodeStore.getLastKnownBankCode();
          if (lastKnownBankCode != null
              && lastKnownBankCode.length() > 0) {
            bcList.add(lastKnownBankCode);
          }
        } catch (BankingException e) {
          e.printStackTrace();
        }
      }
      JSONArray bankCodes = new JSONArray(bcList);

      Map<String, Object> extInfoExt = new HashMap<String, Object>();

      extInfoExt.put("bankCodes", bankCodes);

      // The active cloud bank code is sent only when one is set.
      if (CloudSettings.getInstance().getActiveBankCode() != null) {
        extInfoExt.put("cloudActiveBankCode",
            CloudSettings.getInstance().getActiveBankCode());
      }
      contentListener.loadContent(
          StartActivityWithExternalContent.this,
          loadExternalContentHandler,
          getString(R.string.server_type),
          extInfoExt);
    }
  }

  protected final void refreshLicenseInfo() {
    // Nothing is requested for license type NONE.
    if (AccountRegistry.config.getLicenseType() != BuildConfig.LicenseType.NONE) {
      LicenseInfo info = LicenseManager.getInstance().licenseInfo;
      // The version stays "0" if the package lookup fails.
      String appVersion = "0";
      try {
        appVersion = String.valueOf(getPackageManager().getPackageInfo(
            getPackageName(), 0).versionCode);
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
      String targetServerType = getString(R.string.server_type);
      LicenseHandler licenseHandler = new LicenseHandler();
      String appName = getString(R.string.cloud_product_name_short);
      LicenseManager.getInstance().requestLicense(info, appVersion, targetServerType, appName, licenseHandler);

    }
  }

  final class LicenseHandler extends Handler {

    @Override
    public final void handleMessage(Message msg) {
      super.handleMessage(msg);

      if (msg == null || msg.getData() == null) {
        return;
      }

      // A missing state defaults to unknown; only a subscription state changes anything here, by
      // setting the license type to FLAT.
      int licenseState = msg.getData().getInt(
          "KEY_LMS_LICENSE_STATE",
          LicenseState.STATE_UNKNOWN.code);

      String nextUpdate = msg.getData().getString(
          "KEY_LMS_NEXT_REQUEST",
          null);

      String licenseExpired = msg
          .getData()
          .getString("KEY_LMS_EXPIRATION_DATE", null);

      LicenseInfo info = LicenseManager.getInstance().licenseInfo;

      if (licenseState == LicenseState.SUBSCRIPTION.code) {
        AccountRegistry.config.setLicenseType(BuildConfig.LicenseType.FLAT);
      } else {
        if (AccountRegistry.config.getLicenseType() == BuildConfig.LicenseType.FLAT) {
          info = LicenseManager.getInstance().licenseInfo;
        }
      }

    }
  }
}
