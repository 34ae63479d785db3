/*
 * Hosts the main banking screen: an account list, the turnover list of the active account and the
 * details of one turnover. They appear side by side when the layout has a detail container, or in
 * a single pane driven by a view pager. Fragments are kept in step with AccountRepository and
 * BankingViewModel. PIN/TAN refreshes are started through HbciService, and their results come back
 * in onHbciPostExecute, sorted by the handler type given to HbciHandlerFactory. actualAccountId
 * and actualContentId, where -1 means none, decide what restoreFragments and the back handler
 * show. On recreation, fields come back from the bundle, and restoreFragmentReferences detaches
 * the old fragments before restoreFragments rebuilds them for the current layout.
 */
package com.jaldavik.mobile.android.banking;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.jaldavik.mobile.android.banking.accountlist.AccountListFragment;
import com.jaldavik.mobile.android.banking.blcturnover.BLCTurnoverListFragment;
import com.jaldavik.mobile.android.banking.creditturnover.CreditTurnoverListFragment;
import com.jaldavik.mobile.android.banking.depotturnover.DepotTurnoverListFragment;
import com.jaldavik.mobile.android.banking.giroturnover.GiroTurnoverListFragment;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBar;
import com.jaldavik.smob.android.BaseHbciViewModelActivity;
import com.jaldavik.smob.android.CategoryChooserActivity;
import com.jaldavik.smob.android.ChooseBank;
import com.jaldavik.smob.android.CustomTextItemDialogFragment;
import com.jaldavik.smob.android.TransferChooserActivity;
import com.jaldavik.smob.android.agb.AgbChangeDisruptorActivity;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.kea.KEAActivity;
import com.jaldavik.smob.android.kontodetails.KontoDetailsActivity;
import com.jaldavik.smob.android.preferences.PreferencesActivity;
import com.jaldavik.smob.android.transfer.TransferActivity;
import com.jaldavik.smob.android.view.StaticContentFragment;
import com.jaldavik.smob.android.webviews.WebViewActivity;

import ekenmmmh.H;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import sf.AccountContentState;
import sf.AccountItem;
import sf.AccountRepository;
import sf.AccountSettings;
import sf.AccountSyncTask;
import androidx.appcompat.app.AlertDialog;
import sf.AppPreferences;
import sf.Account;
import sf.BankAccount;
import unnamed.BankingException;
import sf.BankingUser;
import sf.BankAccess;
import sf.BankingViewPagerCallbacks;
import sf.ExternalLinks;
import sf.IBankingActivity;
import sf.PushTanMigration;
import sf.TurnoverPage;
import sf.BankingViewModel;
import sf.BaseViewModel;
import sf.BrandingConfiguration;
import sf.TurnoverUpdate;
import sf.ConfigurationRegistry;
import sf.TurnoverItem;
import sf.FeatureToggles;
import androidx.fragment.app.FragmentTransaction;
import sf.HbciHandlerFactory;
import sf.HbciService;
import com.jaldavik.mobile.android.base.interfaces.HbciStatus;
import sf.ImageUtils;
import sf.LogUtil;
import sf.MessageHandler;
import com.jaldavik.mobile.android.base.PermissionHelper;
import sf.PostRefreshTask;
import com.jaldavik.smob.android.R;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import com.jaldavik.smob.android.preferences.PreferencesPage;
import sf.SmsActions;
import sf.SessionManager;
import sf.SmsPushHelper;
import com.jaldavik.smob.android.model.StatusProtokoll;
import sf.SyncAccounts;
import sf.SyncObserver;
import sf.TanApp;
import sf.TanProcedures;
import sf.Toasts;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.smob.android.model.TransferTypes;
import sf.UserRepository;
import sf.ViewModelHolder;
import androidx.lifecycle.ViewModelProvider;

/**
 * Main activity showing the accounts, their contents and turnover details.
 */
public class BankingActivity extends BaseHbciViewModelActivity<BankingViewModel>
        implements
        ViewModelHolder,
        AccountListFragment.Callbacks,
        AccountContentListFragment.Callbacks,
        TurnoverDetailsFragment.Callbacks,
        BaseDialogFragment.DialogCallbacks.ButtonListener,
        MessageHandler.Host,
        PermissionHelper.PermissionCallback,
        BankingViewModel.Listener,
        IBankingActivity,
        BankingViewPagerCallbacks {

  private static final String TAG = LogUtil.tag(BankingActivity.class);
  /**
   * Set when the result of a TAN-medium refresh carries a canceled status (see the snackbar
   * callback in onHbciPostExecute). From then on startTanMediumRefresh starts nothing for this
   * activity instance, because the flag is never reset or saved.
   */
  private boolean pinCanceled = false;
  private int masterContainerId;
  private int detailContainerId;
  private boolean twoPane;
  /**
   * Cache of turnover list fragments keyed by account id. getOrCreateContentFragment and
   * restoreFragmentReferences fill it, and resetAccountState swaps in an empty array so that
   * fragments are built anew.
   */
  private LongSparseArray<AccountContentListFragment> contentFragments =
          new LongSparseArray<>();
  /**
   * Id of the active account, -1 when none. It changes only through setActiveAccount and the
   * bundle restore in onCreate.
   */
  private long actualAccountId = -1;
  /**
   * Id of the turnover whose details are open, -1 when none. onTurnoverShown opens details only
   * while it is -1, and closeContentDetails sets it back.
   */
  private long actualContentId = -1;
  private QuickActionBar quickActionBarMaster;
  private QuickActionBar quickActionBarDetail;
  private AccountListFragment accountListFragment;
  private BankingViewPagerFragment pagerFragment;
  /**
   * Account passed to the last single-account refresh. Case 2 of onHbciPostExecute reads it back,
   * and onAccountRefresh resets it to -1.
   */
  private long accountIdToRefresh = -1;
  private MessageHandler messageHandler;
  private AccountContentDetailsFragment detailsFragment;
  private CustomTextItemDialogFragment tanDialog;
  private SmsPushHelper smsPushHelper;
  private boolean userClickedAccount = false;
  /**
   * True after the user closed turnover details via back or closeDetails. The next
   * refreshRequestedAccounts call consumes it and skips the queued refresh requests once, leaving
   * them queued.
   */
  private boolean userClosedAccountContent = false;
  /**
   * Guards against a second PIN refresh: confirmTanForAccounts and onAccountChanged skip the TAN
   * prompt while it is true. It is set before work is handed to HbciService, and cleared if that
   * throws, in onPinDone or in onAccountRefresh.
   */
  private boolean refreshing = false;
  private boolean returnedFromActivity = false;

  /**
   * Every result callback first re-registers the activity as view-model listener, because onPause
   * removed it and activity results are delivered before onResume runs.
   */
  private ActivityResultLauncher<Intent> categoryLauncher =
          registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            ((BankingViewModel) viewModel).setListener(BankingActivity.this);
            // With turnover details open, only the chosen category (0 when the result carries no
            // data) is written to that turnover and the list adapter is redrawn. Otherwise the
            // list is redrawn and its content reloaded.
            if (result.getResultCode() == RESULT_OK) {
              if (detailsFragment instanceof TurnoverDetailsFragment) {
                // update category of selected turnover
                long category = 0;
                if (result.getData() != null) {
                  category = result.getData()
                      .getLongExtra("com.jaldavik.smob.android.data.CATEGORY_ID", 0);
                }
                ((TurnoverDetailsFragment) detailsFragment).updateTurnover(new TurnoverUpdate(null, category));
                refreshCurrentContent();
              } else {
                // reload current account content and refresh view
                refreshCurrentContent();
                reloadCurrentAccountContent();
              }
            }
          });

  /**
   * Hands the camera result code and data to the open turnover details, which act on them, then
   * redraws the active account's list.
   */
  private ActivityResultLauncher<Intent> cameraLauncher =
          registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            ((BankingViewModel) viewModel).setListener(BankingActivity.this);
            ((TurnoverDetailsFragment) detailsFragment)
                    .onPhotoPicked(result.getResultCode(), result.getData());
            refreshCurrentContent();
          });

  /**
   * Code 1 calls onPhotoChanged and redraws the list, and code 2 calls onPhotoRemoved without a
   * redraw. Every other code, including RESULT_OK, does nothing.
   */
  private ActivityResultLauncher<Intent> pickerLauncher =
          registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            ((BankingViewModel) viewModel).setListener(BankingActivity.this);
            if (result.getResultCode() == 1) {
              ((TurnoverDetailsFragment) detailsFragment).onPhotoChanged();
              refreshCurrentContent();
            } else if (result.getResultCode() == 2) {
              ((TurnoverDetailsFragment) detailsFragment).onPhotoRemoved();
            }
          });

  @Override
  public BaseViewModel provideViewModel() {
    return obtainViewModel();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((BankingViewModel) viewModel).setListener(this);

    // Fill view
    setContentView(R.layout.quick_action_bar_activity_layout);

    // On a fresh start the intent may name a start account, which counts as clicked only when an
    // id was given. Queued refresh requests are processed without sync because no fragments exist
    // yet. The repository's change flags are then cleared so onResume does not refresh what is
    // about to be built.
    if (savedInstanceState == null) {
      // Get accountId to start with
      long accountId = -1;
      if (getIntent().getExtras() != null) {
        accountId = getIntent().getExtras().getLong("START_ACCOUNT_ID_KEY", -1);
        setActiveAccount(accountId, accountId != -1);
      }
      refreshRequestedAccounts(false);
      AccountRepository.getInstance().setAccountListChanged(false);
      AccountRepository.getInstance().clearChangedContents();
    } else {
      // A recreated activity restores its navigation state from the keys written in
      // onSaveInstanceState, then detaches the fragments the framework brought back.
      actualAccountId = savedInstanceState.getLong("KEY_ACTUAL_ACCOUNT_ID");
      actualContentId = savedInstanceState.getLong("KEY_ACTUAL_ACCOUNT_CONTENT_ID");
      accountIdToRefresh = savedInstanceState.getLong("KEY_ACCOUNT_ID_TO_REFRESH");
      userClickedAccount = savedInstanceState.getBoolean("KEY_USER_CLICKED_ACCOUNT");
      userClosedAccountContent =
              savedInstanceState.getBoolean("KEY_USER_CLOSED_ACCOUNT_CONTENT");
      refreshing = savedInstanceState.getBoolean("KEY_IS_REFRESHING");
      // restore references to open fragments
      restoreFragmentReferences();
    }
    // Accounts are loaded only when the view model holds none, so a configuration change reuses
    // the list the view model kept.
    if (getViewModel().accounts == null) {
      ((BankingViewModel) viewModel).loadAccounts();
    }
    masterContainerId = R.id.master;
    detailContainerId = R.id.detail;
    // The mode comes from the inflated layout: two-pane only if it contains the detail container.
    // This runs after the bundle branch above, so restoreFragmentReferences sees the field's
    // initial false there.
    twoPane = findViewById(detailContainerId) != null;
    quickActionBarMaster = (QuickActionBar) findViewById(R.id.quick_action_bar_master);
    quickActionBarDetail = (QuickActionBar) findViewById(R.id.quick_action_bar_detail);

    // Init SMS push helper
    smsPushHelper = BankingApplication.getInstance().getSmsPushHelper();

    // Add a list fragment to the activity
    restoreFragments();
    BankingApplication.getInstance().getNotifications().cancelPending();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putLong("KEY_ACTUAL_ACCOUNT_ID", actualAccountId);
    outState.putLong("KEY_ACTUAL_ACCOUNT_CONTENT_ID", actualContentId);
    outState.putLong("KEY_ACCOUNT_ID_TO_REFRESH", accountIdToRefresh);
    outState.putBoolean("KEY_USER_CLICKED_ACCOUNT", userClickedAccount);
    outState.putBoolean("KEY_USER_CLOSED_ACCOUNT_CONTENT", userClosedAccountContent);
    outState.putBoolean("KEY_IS_REFRESHING", refreshing);
  }

  protected BankingViewModel obtainViewModel() {
    return new ViewModelProvider(this)
            .get(BankingViewModel.class);
  }

  @Override
  public void setAccountIndex(Long accountId, int index) {
    getViewModel().accountIndices.put(accountId, index);
  }

  @Override
  public int getAccountIndex(Long accountId) {
    Integer rawPosition = getViewModel().accountIndices.get(accountId);
    return rawPosition == null ? -1 : rawPosition;
  }

  /**
   * Shows the swipe-to-refresh hint only while the preference allows it and at least one account
   * exists.
   */
  private void maybeAddSwipeRefreshInfo() {
    if (shouldShowSwipeRefreshInfo()
        && !AccountRepository.getInstance().getAccounts().isEmpty()
    ) {
      addSwipeRefreshInfo();
    }
  }

  /**
   * Inserts the hint at index 0 of the pane wrapper, above the panes. It returns early if the
   * wrapper is missing or the hint is already present, so repeated calls never add it twice.
   */
  private void addSwipeRefreshInfo() {
    ViewGroup container = findViewById(R.id.quick_action_bar_pane_wrapper);
    if (container == null
        || container.findViewById(R.id.swipe_refresh_info_container) != null
    ) {
      return;
    }
    container.addView(
        getLayoutInflater().inflate(R.layout.swipe_refresh_info, null, false),
        0
    );
  }

  /**
   * Removal is posted to the wrapper's message queue rather than done at once, so it runs after
   * the current UI pass. With didSwipe, the swipe is also recorded in preferences; a preference
   * failure is ignored.
   */
  private void removeSwipeRefreshInfo(boolean didSwipe) {
    ViewGroup b = findViewById(R.id.quick_action_bar_pane_wrapper);
    if (b != null) {
      View a = b.findViewById(R.id.swipe_refresh_info_container);
      b.post(new Runnable() {
        @Override
        public void run() {
          b.removeView(a);
        }
      });
      if (didSwipe) {
        try {
          // Don't show swipe to refresh info again
          AppPreferences.getInstance()
              .putBoolean("KEY_DID_SWIPE_TO_REFRESH", true);
        } catch (BankingException e2) {
          // ignore
        }
      }
    }
  }

  /**
   * Shows the hint while the stored boolean is false or absent. If preferences can't be read it
   * returns true, so the hint is shown rather than hidden.
   */
  private boolean shouldShowSwipeRefreshInfo() {
    try {
      return !AppPreferences.getInstance().getBoolean(
          H.a(6546),
          false
      );
    } catch (BankingException e) {
      return true;
    }
  }

  /**
   * Builds the fragment tree for the current mode. Any restored turnover details are then shown
   * again without animation.
   */
  private void restoreFragments() {
    // Refresh title
    updateTitle();
    maybeAddSwipeRefreshInfo();

    // Two-pane: account list in the master pane, and in the detail pane either the active
    // account's list or a placeholder when no account exists. With no active account the first one
    // is chosen, without counting as a click.
    if (twoPane) {
      // Master/Detail-Scenario
      pagerFragment = null;
      Fragment fragment = getAccountListFragment();
      replaceFragment(masterContainerId, fragment, "TAG_ACCOUNT_LIST");
      if (actualAccountId == -1 && AccountRepository.getInstance().hasAccounts()) {
        setActiveAccount(AccountRepository.getInstance().getAccounts().get(0).getId(), false);
      }
      if (actualAccountId != -1) {
        fragment = getOrCreateContentFragment(actualAccountId);
        // The tag is the prefix plus the id, so account 42 gets TAG_ACCOUNT_CONTENT_LIST_42, the
        // tag restoreFragmentReferences later searches for.
        replaceFragment(
                detailContainerId,
                fragment,
                "TAG_ACCOUNT_CONTENT_LIST_"
                        + fragment.getArguments()
                        .getLong("com.jaldavik.smob.android.data.ACCOUNT_ID"));
      } else {
        fragment = StaticContentFragment.newInstance(
            R.layout.banking_no_account_fragment);
        replaceFragment(detailContainerId, fragment, "TAG_NO_ACCOUNT_CONTENT_LIST");
      }
    } else {
      // Master-Scenario
      pagerFragment = BankingViewPagerFragment.newInstance();
      replaceFragment(masterContainerId, pagerFragment, "TAG_BANKING_VIEW_PAGER");
    }
    showTurnoverDetails(false);
  }

  /**
   * Details open only when both ids are set and the account still exists in the repository. An
   * existing TurnoverDetailsFragment, such as one recovered by restoreFragmentReferences, is
   * reused; otherwise one is made for the current ids. In single-pane mode the details replace the
   * pager in the master container, and the swipe hint is removed while they show.
   */
  private void showTurnoverDetails(boolean animate) {
    if (actualAccountId > -1
        && actualContentId > -1
        && AccountRepository.getInstance().getAccount(actualAccountId) != null
    ) {
      if (!(detailsFragment instanceof TurnoverDetailsFragment)) {
        detailsFragment =
                TurnoverDetailsFragment.newInstance(actualAccountId, actualContentId);
      }
      if (!twoPane) {
        setTitle(R.string.titel_umsatzdetails);
      }
      removeSwipeRefreshInfo(false);
      replaceFragmentAnimated(
              twoPane ? detailContainerId : masterContainerId, detailsFragment,
              "TAG_ACCOUNT_CONTENT_DETAILS", animate
      );
    }
  }

  @Override
  public void onResume() {
    ((BankingViewModel) viewModel).setListener(this);
    super.onResume();
    if (SessionManager.getInstance()
        .isSessionActive()
    ) {
      if (((BankingViewModel) viewModel).needsReload()) {
        reloadAccounts();
      }
      // reset refresh-flag
      if (AccountRepository.getInstance().isAccountListChanged()
          || AccountRepository.getInstance().hasChangedContents()
      ) {
        // Account list and content changes recorded in the repository are applied to the views,
        // then the flags are cleared so each change is applied once.
        if (AccountRepository.getInstance().isAccountListChanged()) {
          refreshAccountList();
        }
        for (Long accountId : AccountRepository.getInstance()
            .getChangedContentAccountIds()) {
          refreshAccountContent(accountId);
        }
        AccountRepository.getInstance().setAccountListChanged(false);
        AccountRepository.getInstance().clearChangedContents();
      }
      // Shows the TAN medium prompt for each user whose TAN medium is pending and for whom push is
      // available.
      if (BankingApplication.getInstance().getSmsPushSettings().isEnabled()) {
        for (BankingUser account : AccountRepository.getInstance().getUsers()) {
          if (smsPushHelper
              .isPushAvailable(account.getId()) && account
              .isTanMediumPending()
          ) {
            showTanMedium(account);
          }
        }
      }
      openPendingSmsAction();
      // With feature toggle 13, branding is applied when a brand id is configured. The daily TAN
      // check runs only if no TAN-medium refresh was started, so the two never prompt on the same
      // resume.
      if (FeatureToggles.getInstance().isEnabled(13)) {
        if (UserRepository.hasValue(
            ((BrandingConfiguration) ConfigurationRegistry.getInstance()
                .get(ConfigurationRegistry.Type.BRANDING)).getSettings()
                        .brandId)
        ) {
          BankingApplication.getInstance().applyBranding();
        }
        if (!startTanMediumRefresh()) {
          AccountSettings accountManager = AccountSettings.getInstance();
          if (accountManager.isDailyTanCheckEnabled()) {
            checkDailyAccountRefresh();
          }
        }
      }
      if (BankingApplication.getInstance().getSmsPushSettings().isEnabled()) {
        // The activation state is read once, then each user's TAN list is updated while it is
        // active.
        Boolean smsActivated = smsPushHelper.isActivated();
        for (BankingUser account : AccountRepository.getInstance().getUsers()) {
          if (smsActivated) {
            smsPushHelper
                    .updateTanList(this, account.getId());
          }
        }
      }
      // A new handler is created on each resume with an active session. onHbciPostExecute and
      // onSmsPushAction use this field.
      messageHandler = new MessageHandler(this);
      messageHandler.update();
    }
  }

  @Override
  public void onResumeFragments() {
    super.onResumeFragments();
    if (returnedFromActivity) {
      returnedFromActivity = false;
    }
  }

  // Asks for TAN confirmation of the accounts at most once per day
  private void checkDailyAccountRefresh() {
    try {
      // Both dates use the same day-only pattern, so today becomes midnight and a stored day
      // compares lower only if it is an earlier day. The stored date is updated before asking, so
      // a second resume on the same day does not ask again. An unparsable stored date skips the
      // check silently, and a preference error is shown as a dialog.
      DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
      try {
        if (dateFormat.parse(AccountSettings.getInstance().getLastTanCheckDate())
            .compareTo(dateFormat.parse(dateFormat.format(new Date()))) < 0) {
          AccountSettings.getInstance()
              .setLastTanCheckDate(dateFormat.format(new Date()));
          confirmTanForAccounts();
        }
      } catch (ParseException e) { /* Ignore */ }
    } catch (BankingException e) {
      BaseDialogFragment.createErrorDialog(e.getError())
              .show(getSupportFragmentManager());
    }
  }

  @Override
  public void onPause() {
    ((BankingViewModel) viewModel).removeListener();
    super.onPause();
    if (tanDialog != null) {
      tanDialog.dismiss();
      tanDialog = null;
    }
  }

  /**
   * The title depends only on whether the repository holds any account.
   */
  private void updateTitle() {
    if (AccountRepository.getInstance().getAccounts().isEmpty()) {
      setTitle(R.string.setup_account);
    } else {
      setTitle(R.string.finanzstatus);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    ((BankingViewModel) viewModel).setListener(this);
    if (2 == requestCode) {
      returnedFromActivity = true;
    }
    if (detailsFragment instanceof TurnoverDetailsFragment
        && requestCode == 41) {
      if (resultCode == RESULT_OK) {
        try {
          Bitmap bitm = ImageUtils
              .loadScaledBitmap(this,
                  getViewModel().photoSource,
                  getViewModel().photoHandler.getPhotoFile(),
                  768);
          Bitmap bitmap = getViewModel().photoHandler
              .prepare(this, getViewModel()
                  .photoSource, bitm);
          getViewModel().clearPhoto();
          ((TurnoverDetailsFragment) detailsFragment).onPhotoCaptured(bitmap);
          refreshCurrentContent();
        } catch (Exception e) {
          // There was no image
          Toasts.show(this, R.string.h2h_error_image_not_found);
        }
      } else {
        getViewModel().clearPhoto();
      }
    }
    // Super runs for every result, including those handled above.
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void requestCameraPermissionForKea() {
    startActivityForResult(
            new Intent(this, KEAActivity.class),
            2
    );
  }

  @Override
  public void onAccountClicked(int position, long accountId) {
    if (twoPane) {
      closeContentDetails(false);
      if (accountId != actualAccountId) {
        if (actualAccountId != -1) {
          // reset list to initial filter state
          AccountContentListFragment fragment = contentFragments.get(actualAccountId);
          if (fragment != null) {
            if (fragment.hasSearchQuery()) {
              fragment.clearSearch();
            }
          }
        }
        Fragment fragment = getOrCreateContentFragment(accountId);
        replaceFragment(
                detailContainerId, fragment, "TAG_ACCOUNT_CONTENT_LIST_" + accountId
        );
      }
      setActiveAccount(accountId, true);
    } else {
      if (pagerFragment != null) {
        AccountItem account = findAccountSerializer(accountId);
        if (isTanAvailable(account)) {
          TanApp.open(this, account.getTanAppData());
        } else {
          pagerFragment.setCurrentPage(position + 1, true);
          setActiveAccount(accountId, true);
        }
      }
    }
  }

  /**
   * Returns the last entry in the view model's account list with this id that is a TAN-app
   * account, or null, so isTanAvailable is false for every other account.
   */
  private AccountItem findAccountSerializer(long accountId) {
    AccountItem a = null;
    for (
            AccountItem account : getAccountsVector()
    ) {
      if (account.getAccountId() == accountId && account.isTanAppAccount()) {
        a = account;
      }
    }
    return a;
  }

  /**
   * All four conditions must hold, and the null check comes before the accountSerializer call, so
   * a null from findAccountSerializer simply yields false.
   */
  private boolean isTanAvailable(AccountItem accountSerializer) {
    return TanApp.isSupported()
            && TanApp.isInstalled(getApplicationContext())
            && accountSerializer != null
            && accountSerializer.isTanAppAccount();
  }

  @Override
  public void onAccountLongPressed(long accountId) {
    KontoDetailsActivity.start(this, accountId);
  }

  @Override
  public void confirmTanForAccounts() {
    List<BankAccount> tanNeededAccounts = new LinkedList<>();
    for (BankAccount account : AccountRepository.getInstance().getAllAccounts()) {
      if (account.needsTan()) {
        tanNeededAccounts.add(account);
      }
    }
    if (!tanNeededAccounts.isEmpty()) {
      if (!refreshing) {
        try {
          showTanConfirmation(
              this,
              tanNeededAccounts,
              this::requestPinNoRefresh,
              () -> requestPin(true)
          );
        } catch (BankingException e) {
          BaseDialogFragment.createErrorDialog(e.getError())
              .show(getSupportFragmentManager());
        }
      }
    } else {
      Toasts.show(this, R.string.rundruf_keine_konten);
    }
    refreshAccountListItems();
  }

  public void requestPinNoRefresh() {
    requestPin(false);
  }

  /**
   * refreshing is set before the service call so no second prompt can start meanwhile, and reset
   * if the service throws. Otherwise onHbciPostExecute routes handler type 1 to onPinDone, which
   * clears it.
   */
  private void requestPin(boolean doRefresh) {
    try {
      refreshing = true;
      setHbciUiHelper(
          HbciHandlerFactory.create(this, 1, null, getString(
              R.string.pin_eingeben_umsaetze)));
      HbciService.getInstance()
          .refreshAllAccounts(getHbciUiHelper(), this, doRefresh);
    } catch (BankingException e) {
      BaseDialogFragment.createErrorDialog(e.getError())
              .show(getSupportFragmentManager());
      refreshing = false;
    }
  }

  /**
   * Runs after the all-accounts refresh: the flag and views first, then the post-refresh task
   * unless account settings suppress it, then a background account sync.
   */
  public void onPinDone() {
    refreshing = false;
    refreshAccountListItems();
    refreshAccountList();
    refreshAllContentFragments();
    if (!AccountSettings.getInstance().isRefreshTaskSuppressed()) {
      PostRefreshTask.getInstance()
          .run();
    }
    syncAccounts();
  }

  /**
   * Each call starts a new AccountSyncTask over the repository and the shared sync observer.
   */
  private void syncAccounts() {
    AccountRepository serializer = AccountRepository.getInstance();
    SyncObserver observer = SyncObserver.getInstance();
    new AccountSyncTask(serializer, observer, SyncAccounts.get(this)).execute();
  }

  /**
   * Called from case 2 of onHbciPostExecute with the stored account id. It clears that id and the
   * refreshing flag before updating that account's views and syncing.
   */
  private void onAccountRefresh(long accountId) {
    accountIdToRefresh = -1;
    refreshing = false;
    // Account refreshed successfully
    refreshContent(accountId);
    refreshAccountList();
    refreshAccountContent(accountId);
    syncAccounts();
  }

  @Override
  public void onTurnoverShown(long accountId, long contentId) {
    if (actualContentId == -1) {
      setActiveAccount(accountId, true);
      actualContentId = contentId;
      showTurnoverDetails(twoPane);
    }
  }

  @Override
  public void onTurnoverSelected(long accountId, long turnoverId) {
    Intent intent = new Intent(this, CategoryChooserActivity.class);
    intent.putExtra("com.jaldavik.smob.android.data.TURNOVER_ID", turnoverId);
    intent.putExtra("com.jaldavik.smob.android.data.ACCOUNT_ID", accountId);
    categoryLauncher.launch(intent);
  }

  @Override
  public void onAccountChanged(long accountId) {
    if (!refreshing) {
      try {
        final BankAccount actualAccount =
                AccountRepository.getInstance().getAccount(accountId);
        showTanConfirmation(
            this,
            Collections.singletonList(actualAccount),
            () -> requestPinForAccount(actualAccount, false),
            () -> requestPinForAccount(actualAccount, true)
        );
      } catch (BankingException e) {
        BaseDialogFragment.createErrorDialog(e.getError())
            .show(getSupportFragmentManager());
      }
    }
    refreshContent(accountId);
  }

  /**
   * Asks only when at least one account other than BLC or credit card has a procedure that
   * TanProcedures reports as needing confirmation; once found, the flag stays true. The positive
   * button runs pinRequester, the negative runs pinRequesterNoRefresh, and with no need to ask
   * pinRequester runs at once. Example: a credit card plus a giro account needing confirmation
   * shows the dialog; an empty list never does.
   */
  public static void showTanConfirmation(
          Context context, List<BankAccount> accounts, Runnable pinRequester, Runnable pinRequesterNoRefresh
  ) throws BankingException {
    // Ask first if any account other than BLC or credit card uses a TAN procedure that needs it
    boolean smsPush = false;
    for (BankAccount account : accounts) {
      if (!account.isBlc()
              && !account.isCreditCard()) {
        if (smsPush || TanProcedures.requiresConfirmation(
                account.getTanProcedure())) {
          smsPush = true;
        }
      }
    }
    if (smsPush) {
      new AlertDialog.Builder(context)
              .setMessage(R.string.tan_input_neccessary_desc)
              .setPositiveButton(R.string.tan_input_ok,
                      (dialog, which) -> pinRequester.run())
              .setNegativeButton(R.string.tan_input_avoid,
                      (dialog, which) -> pinRequesterNoRefresh.run()
              ).create().show();
    } else {
      pinRequester.run();
    }
  }

  /**
   * Same pattern as requestPin, but for a single account with handler type 2. refreshing is reset
   * only if the service throws here.
   */
  private void requestPinForAccount(BankAccount account, boolean doRefresh) {
    try {
      refreshing = true;
      // The id is kept in a field because the case 2 branch of onHbciPostExecute only receives the
      // type, not the account. It is also saved in onSaveInstanceState.
      accountIdToRefresh = account.getId();
      setHbciUiHelper(HbciHandlerFactory
              .create(
                      this, 2, account, getString(
                              R.string.pin_eingeben_umsaetze))
      );
      HbciService.getInstance()
              .refreshAccount(getHbciUiHelper(), this, doRefresh);
    } catch (BankingException e) {
      BaseDialogFragment.createErrorDialog(e.getError())
              .show(getSupportFragmentManager());
      refreshing = false;
    }
  }

  @Override
  public String getSearchQuery() {
    return getViewModel().searchQuery;
  }

  @Override
  public void setSearchQuery(String searchQuery) {
    getViewModel().searchQuery = searchQuery;
  }

  /**
   * Returns a new empty list when the view model holds no content state for the account, so
   * callers never get null.
   */
  @Override
  public List<TurnoverItem> getFilterItems(
          final long accountId, final TurnoverItem.Category type
  ) {
    AccountContentState vm =
            getViewModel().contentStates.get(accountId);
    return vm != null ? vm.getFilterItems(type) : new ArrayList<>();
  }

  @Override
  public int getCategoryCount(long accountId, TurnoverItem.Category type) {
    return ((BankingViewModel) viewModel).getItemCount(accountId, type);
  }

  @Override
  public int getItemPosition(long accountId) {
    return ((BankingViewModel) viewModel).getItemPosition(accountId);
  }

  @Override
  public void onItemOpened(long accountId, TurnoverItem.Category filterType, int filterValue) {
    ((BankingViewModel) viewModel).onItemAction(accountId, filterType, filterValue);
  }

  @Override
  public void onItemPositionSaved(long accountId, long actualAccountContentId, int position) {
    ((BankingViewModel) viewModel)
            .saveItemPosition(accountId, actualAccountContentId, position);
  }

  @Override
  public void onSearchResultSelected(
          final Account account, final String accountId, final int pos
  ) {
    ((BankingViewModel) viewModel).onSearchResultSelected(account, accountId, pos);
  }

  @Override
  public void onFilterChanged(
          long accountId, TurnoverItem.Category filterType, boolean filterValue
  ) {
    ((BankingViewModel) viewModel)
            .setFilter(accountId, filterType, filterValue);
  }

  @Override
  public boolean isFilterSelected(long accountId, TurnoverItem.Category type, boolean isSelected) {
    return ((BankingViewModel) viewModel)
            .isFilterSelected(accountId, type, isSelected);
  }

  @Override
  public void onBackPressed() {
    // Handle back button differently for single- and two-pane-scenario.
    // In any case first try to navigate backwards from a detail view to a list
    // view.
    if (twoPane) {
      // Two-pane order: close open details, else clear an active search in the current list, else
      // fall back to default back handling.
      if (actualAccountId > -1 && actualContentId > -1) {
        // reset visual appearance
        closeContentDetails(true);

      } else if (actualAccountId > -1
              && contentFragments.get(actualAccountId) != null
              && contentFragments.get(actualAccountId).hasSearchQuery()) {
        contentFragments.get(actualAccountId).clearSearch();

      } else {
        super.onBackPressed();
      }

    } else {
      // Single-pane order: close open details. Else, with an account page shown, clear a stored
      // search or go back to page 0 with no active account. Else use default back handling.
      if (actualAccountId > -1 && actualContentId > -1) {
        closeContentDetails(true);

      } else if (actualAccountId > -1) {
        if (!"".equals(getViewModel().searchQuery)) {
          contentFragments.get(actualAccountId).clearSearch();
        } else if (pagerFragment != null) {
          pagerFragment.setCurrentPage(0, true);
          setActiveAccount(-1, false);
          TrackingUtils
                  .track(TrackingEvent.FS_BACK_ZURUECK_ZUR_KONTENLISTE);
        }
      } else {
        super.onBackPressed();
      }
    }
  }

  /**
   * The turnover is saved before its fragment is removed, and the account's list is reloaded
   * afterwards. userClosedAccountContent follows animate, so only user-driven closes (back,
   * closeDetails) make refreshRequestedAccounts skip a round. The swipe hint may come back now
   * that the list shows again.
   */
  private void closeContentDetails(boolean animate) {
    if (detailsFragment instanceof TurnoverDetailsFragment) {
      ((TurnoverDetailsFragment) detailsFragment).saveTurnover();
    }
    removeFragment(detailsFragment);
    detailsFragment = null;
    reloadCurrentAccountContent();
    actualContentId = -1;
    userClosedAccountContent = animate;
    maybeAddSwipeRefreshInfo();
    if (!twoPane) {
      setTitle(R.string.finanzstatus);
    }
  }

  /**
   * Redraws the adapter of the active account's cached list fragment; does nothing when none is
   * cached.
   */
  private void refreshCurrentContent() {
    AccountContentListFragment accountContentListFragment =
            contentFragments.get(actualAccountId);
    if (accountContentListFragment != null) {
      accountContentListFragment.refreshAdapter();
    }
  }

  /**
   * Unlike refreshCurrentContent, this calls reload on the cached list fragment rather than just
   * redrawing it.
   */
  private void reloadCurrentAccountContent() {
    AccountContentListFragment accountContentListFragment =
            contentFragments.get(actualAccountId);
    if (accountContentListFragment != null) {
      accountContentListFragment.reload();
    }
  }

  @Override
  public long getActualAccountId() {
    return actualAccountId;
  }

  @Override
  public int getAccountPosition() {
    for (int i = 0; i < getViewModel().accountIds.length; i++) {
      if (getViewModel().accountIds[i] == actualAccountId) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public void setActiveAccount(long id, boolean clicked) {
    actualAccountId = id;
    userClickedAccount = clicked;
  }

  @Override
  public boolean isUserClickedAccount() {
    return userClickedAccount;
  }

  @Override
  public long getActualAccountContentId() {
    return actualContentId;
  }

  @Override
  public BankingViewPagerFragment getBankingViewPagerFragment() {
    return pagerFragment;
  }

  @Override
  public boolean isTwoPane() {
    return twoPane;
  }

  @Override
  public AccountListFragment getAccountListFragment() {
    if (accountListFragment == null) {
      accountListFragment = AccountListFragment.newInstance();
    }
    return accountListFragment;
  }

  @Override
  public AccountContentListFragment getOrCreateContentFragment(long accountId) {
    AccountContentListFragment fragment = contentFragments.get(accountId);
    if (fragment == null) {
      BankAccount account = AccountRepository.getInstance().getAccount(accountId);
      if (account.isDepot()) {
        fragment = DepotTurnoverListFragment.newInstance(accountId);
      } else if (account.isBlc()) {
        fragment = BLCTurnoverListFragment.newInstance(accountId);
      } else if (account.isCreditCard()) {
        fragment = CreditTurnoverListFragment.newInstance(accountId);
      } else {
        fragment = GiroTurnoverListFragment.newInstance(accountId);
      }
      contentFragments.put(accountId, fragment);
    }
    return fragment;
  }

  private void showTanMedium(BankingUser account) {
    // Forwards the user's id and TAN medium to the SMS push helper only while SMS push is enabled.
    if (BankingApplication.getInstance().getSmsPushSettings().isEnabled()) {
      smsPushHelper.showTanMedium(
          this,
          account.getId(),
          account.getTanMedium()
      );
    }
  }

  /**
   * Re-sets references to displayed/open fragments to their instances and removes those
   * fragments.
   */
  private void restoreFragmentReferences() {
    // Collected fragments are removed together at the end, after the fields point to them, so
    // restoreFragments can re-add the same instances in the current layout.
    List<Fragment> fragments = new ArrayList<>();

    pagerFragment = (BankingViewPagerFragment) getSupportFragmentManager()
            .findFragmentByTag("TAG_BANKING_VIEW_PAGER");
    if (pagerFragment != null) {
      fragments.add(pagerFragment);
    }
    accountListFragment = (AccountListFragment) getSupportFragmentManager()
            .findFragmentByTag("TAG_ACCOUNT_LIST");
    if (accountListFragment != null) {
      fragments.add(accountListFragment);
    }
    Fragment noAccFragment = getSupportFragmentManager().findFragmentByTag(
        "TAG_NO_ACCOUNT_CONTENT_LIST"
    );
    if (noAccFragment != null) {
      fragments.add(noAccFragment);
    }
    // List fragments are found by their per-account tag. For accounts still in the repository they
    // are cast to the kind getOrCreateContentFragment would build and cached; for ids no longer
    // there they are only removed.
    for (int i = 0; i < getViewModel().accountIds.length; i++) {
      BankAccount account = AccountRepository.getInstance().getAccount(getViewModel()
              .accountIds[i]);
      if (account != null) {
        AccountContentListFragment accountContentFragment;
        if (account.isDepot()) {
          accountContentFragment = (DepotTurnoverListFragment) getSupportFragmentManager()
              .findFragmentByTag(
                  "TAG_ACCOUNT_CONTENT_LIST_" + account.getId());
        } else if (account.isBlc()) {
          accountContentFragment = (BLCTurnoverListFragment) getSupportFragmentManager()
              .findFragmentByTag("TAG_ACCOUNT_CONTENT_LIST_" + account.getId());
        } else if (account.isCreditCard()) {
          accountContentFragment = (CreditTurnoverListFragment) getSupportFragmentManager()
              .findFragmentByTag(
                  "TAG_ACCOUNT_CONTENT_LIST_" + account.getId());
        } else {
          accountContentFragment = (GiroTurnoverListFragment) getSupportFragmentManager()
              .findFragmentByTag("TAG_ACCOUNT_CONTENT_LIST_" + account.getId());
        }
        if (accountContentFragment != null) {
          contentFragments
              .put(account.getId(), accountContentFragment);
          fragments.add(accountContentFragment);
        }
      } else {
        Fragment contentFragment = getSupportFragmentManager().findFragmentByTag(
            "TAG_ACCOUNT_CONTENT_LIST_" + getViewModel()
                .accountIds[i]);
        if (contentFragment != null) {
          fragments.add(contentFragment);
        }
      }
    }
    // Details are collected last, so commitFragmentChanges reaches them after all list removals.
    detailsFragment = (AccountContentDetailsFragment) getSupportFragmentManager()
            .findFragmentByTag("TAG_ACCOUNT_CONTENT_DETAILS");
    if (detailsFragment != null) {
      fragments.add(detailsFragment);
    }
    commitFragmentChanges(fragments);
  }

  /**
   * Removes the given fragments in one transaction and executes it at once, so later replace calls
   * start with those fragments gone. In two-pane mode the slide animations are set on reaching a
   * details fragment and apply to that removal and any after it. Null or empty input does nothing.
   */
  private void commitFragmentChanges(List<Fragment> fragments) {
    if (fragments != null
            && fragments.size() > 0) {
      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      for (Fragment fragment : fragments) {
        if (twoPane
            && fragment instanceof AccountContentDetailsFragment) {
          fragmentTransaction
                  .setCustomAnimations(
                          R.anim.turnover_detail_slide_right_enter,
                          R.anim.turnover_detail_slide_right_exit
                  );
        }
        fragmentTransaction.remove(fragment);
      }
      fragmentTransaction.commit();
      getSupportFragmentManager().executePendingTransactions();
    }
  }

  private void removeFragment(Fragment fragment) {
    if (fragment != null) {
      List<Fragment> fragments = new ArrayList<>();
      fragments.add(fragment);
      commitFragmentChanges(fragments);
    }
  }

  /**
   * The details slide in only when animate is true. The commit is asynchronous, unlike
   * commitFragmentChanges, which executes pending transactions at once.
   */
  private void replaceFragmentAnimated(int container, Fragment fragment, String fragmentTag, boolean animate) {
    if (fragment != null) {
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      if (animate) {
        ft.setCustomAnimations(
                R.anim.turnover_detail_slide_right_enter,
                R.anim.turnover_detail_slide_right_exit
        );
      }
      ft.replace(container, fragment, fragmentTag).commit();
    }
  }

  private void replaceFragment(int container, Fragment fragment, String fragmentTag) {
    if (fragment != null) {
      // Replaced without animation, unlike replaceFragmentAnimated.
      getSupportFragmentManager().beginTransaction().replace(container, fragment, fragmentTag).commit();
    }
  }

  /**
   * View-model data is refreshed first, then the UI of the current mode: the list fragment in
   * two-pane, the pager otherwise. Missing fragments are skipped.
   */
  public void refreshAccountList() {
    ((BankingViewModel) viewModel).refreshAccountList();
    if (twoPane) {
      if (accountListFragment != null) {
        accountListFragment.reload();
      }
    } else {
      if (pagerFragment != null) {
        pagerFragment.refreshAccounts();
      }
    }
  }

  /**
   * Refreshes one account's data in the view model, then reloads that account's cached list in
   * two-pane or asks the pager to refresh its turnover page.
   */
  public void refreshAccountContent(Long accountId) {
    ((BankingViewModel) viewModel).refreshAccountContent(accountId);
    if (twoPane) {
      if (contentFragments.get(accountId) != null) {
        contentFragments.get(accountId).reload();
      }
    } else {
      if (pagerFragment != null) {
        pagerFragment.refreshTurnover(accountId);
      }
    }
  }

  /**
   * In two-pane mode every cached list fragment reloads, including those not on screen; in single
   * pane the pager refreshes all pages.
   */
  private void refreshAllContentFragments() {
    ((BankingViewModel) viewModel).refreshAllContent();
    if (twoPane) {
      for (int i = 0; i < contentFragments.size(); i++) {
        long key = contentFragments.keyAt(i);
        contentFragments.get(key).reload();
      }
    } else {
      if (pagerFragment != null) {
        pagerFragment.refreshAll();
      }
    }
  }

  /**
   * UI only, with no view-model refresh; in single pane the pager is sent to its accounts page.
   */
  private void refreshAccountListItems() {
    if (twoPane) {
      if (accountListFragment != null) {
        accountListFragment.reload();
      }
    } else {
      if (pagerFragment != null) {
        pagerFragment.showAccountsPage();
      }
    }
  }

  /**
   * Redraws without a view-model refresh; in single pane the pager is asked to show that account's
   * turnovers.
   */
  private void refreshContent(long accountId) {
    if (twoPane) {
      if (contentFragments.get(accountId) != null) {
        contentFragments.get(accountId).refreshAdapter();
      }
    } else {
      if (pagerFragment != null) {
        pagerFragment.showTurnover(accountId);
      }
    }
  }

  /**
   * Detaches current fragments, clears the swipe hint and quick action bars, and forgets every
   * fragment, the active account and the open turnover. It then clears repository change flags and
   * reloads accounts. Nothing is shown until restoreFragments runs, as reloadAccounts does next.
   * The detail bar is touched only in two-pane mode.
   */
  private void resetAccountState() {
    restoreFragmentReferences();
    removeSwipeRefreshInfo(false);
    quickActionBarMaster.setItems(new ArrayList<>());
    quickActionBarMaster.setVisibility(View.GONE);
    if (twoPane) {
      quickActionBarDetail.setItems(new ArrayList<>());
      quickActionBarDetail.setVisibility(View.GONE);
    }
    pagerFragment = null;
    accountListFragment = null;
    contentFragments = new LongSparseArray<>();
    detailsFragment = null;
    setActiveAccount(-1, false);
    actualContentId = -1;
    userClickedAccount = false;
    userClosedAccountContent = false;
    AccountRepository.getInstance().setAccountListChanged(false);
    AccountRepository.getInstance().clearChangedContents();
    ((BankingViewModel) viewModel).loadAccounts();
  }

  /**
   * A pending userClosedAccountContent is consumed instead, leaving the queue for the next call.
   * Otherwise each queued id is refreshed in the repository. With sync (onAccountsRefreshed), the
   * list and each requested account's content are also redrawn; onCreate passes false because no
   * fragments exist yet. The queue is cleared afterwards.
   */
  private void refreshRequestedAccounts(boolean sync) {
    if (userClosedAccountContent) {
      userClosedAccountContent = false;
    } else if (AccountRepository.getInstance().hasRefreshRequests()) {
      for (long accountId : AccountRepository.getInstance().getRefreshRequestIds()) {
        AccountRepository.getInstance()
            .refreshAccount(accountId);
      }
      if (sync) {
        refreshAccountList();
        for (long accountId : AccountRepository.getInstance().getRefreshRequestIds()) {
          refreshAccountContent(accountId);
        }
      }
      AccountRepository.getInstance().clearRefreshRequests();
    }
  }

  @Override
  public void onAccountsRefreshed() {
    refreshRequestedAccounts(true);
  }

  @Override
  public Vector<AccountItem> getAccountsVector() {
    return getViewModel().accounts;
  }

  @Override
  public QuickActionBar getQuickActionBar(Fragment fragment) {
    if (fragment instanceof AccountListFragment) {
      return quickActionBarMaster;
    } else if (fragment instanceof AccountContentListFragment
        || fragment instanceof AccountContentDetailsFragment) {
      return twoPane ?
              quickActionBarDetail : quickActionBarMaster;
    } else {
      return null;
    }
  }

  @Override
  public void openCreditTransfer(final long accountId) {
    // The transfer type is sent as its enum ordinal, so reordering TransferType constants changes
    // the number this sends.
    final Intent intent = new Intent(this, TransferActivity.class);
    intent.putExtra("TRANSFER_TYPE", TransferTypes.TransferType.HKCCS
            .ordinal());
    intent.putExtra("com.jaldavik.smob.android.data.ACCOUNT_ID", accountId);
    startActivity(intent);
  }

  @Override
  public void openDirectDebit(final long accountId) {
    final Intent intent = new Intent(this, TransferActivity.class);
    intent.putExtra("TRANSFER_TYPE", TransferTypes.TransferType.HKCUM
            .ordinal());
    intent.putExtra("com.jaldavik.smob.android.data.ACCOUNT_ID", accountId);
    startActivity(intent);
  }

  @Override
  public void openTransferChooser(final long accountId) {
    TransferChooserActivity.startForResult(this, accountId);
  }

  @Override
  public void openAccountDetails(final long accountId) {
    KontoDetailsActivity.start(this, accountId);
  }

  @Override
  public void openWebView(final String titleString, final String url) {
    final Intent intent = new Intent(this, WebViewActivity.class);
    intent.putExtra("EXTRA_INTENT_TITLE", getString(
        R.string.depot_actions));
    intent.putExtra("EXTRA_INTENT_USER", titleString);
    intent.putExtra("EXTRA_INTENT_URL", url);
    intent.putExtra("INTENT_CALL_VIEW_ID", 1);
    startActivity(intent);
  }

  @Override
  public void openPreferences() {
    PreferencesActivity.start(PreferencesPage.ACCOUNT_SETTINGS, this);
  }

  @Override
  public void openSmsAction(final String title, final BankingUser account) {
    SmsActions.open(this, account.getId(), title);
  }

  @Override
  public void onRefreshRequested() {
    removeSwipeRefreshInfo(true);
  }

  @Override
  public void startCategoryChooser(Intent intent) {
    categoryLauncher.launch(intent);
  }

  @Override
  public void requestCameraPermission() {
    // Request code 2 returns through runPermissionAction to the view model's photo handler;
    // NEVER_BLOCK is passed as block mode.
    SFApplication.getInstance().getPermissionHelper().executeAfterPermissions(
            BankingActivity.this,
            BankingActivity.this,
            2,
            new String[]{"android.permission.CAMERA"},
            PermissionHelper.BlockMode.NEVER_BLOCK
    );
  }

  @Override
  public void startCamera(Intent intent) {
    cameraLauncher.launch(intent);
  }

  @Override
  public void startPhotoChooser(Intent intent) {
    pickerLauncher.launch(intent);
  }

  @Override
  public void onSmsPushAction(int accountId, int tanMediumHashCode) {
    messageHandler.onSmsPushAction(accountId, tanMediumHashCode);
  }

  @Override
  public void showTanDialog(
      int accountId, ArrayList tanList, int titleRes,
      int positiveBtnRes, int negativeBtnRes, String tanMediumId, String tanMediumName
  ) {
    // accountId becomes the dialog id, which onDialogButtonClick passes back, and the title
    // resource is formatted with tanMediumName as its argument. The field keeps only the latest
    // dialog, which onPause dismisses.
    tanDialog
        = CustomTextItemDialogFragment.createTwoButtonDialog(accountId, String.format(
            SFApplication.getContext().getString(titleRes), tanMediumName
        ), tanList,
            SFApplication.getContext().getString(positiveBtnRes),
            SFApplication.getContext().getString(negativeBtnRes)
        );
    tanDialog.show(getSupportFragmentManager());
  }

  @Override
  public void startIntent(Intent intent) {
    startActivity(intent);
  }

  /**
   * Clears all non-persistent data currently fetched from services,
   * e.g. lists of accounts and turnovers. After this operation
   * all fragments are re-instantiated and shown again.
   */
  @Override
  public void reloadAccounts() {
    resetAccountState();
    restoreFragments();
  }

  @Override
  public void onHbciPostExecute(int const1, final Message message) {
    super.onHbciPostExecute(const1, message);
    if (!SessionManager.getInstance()
            .isSessionActive()) {
      return;
    }
    switch (const1) {
      case 1:
        // After any error other than the ignored one, the SMS push helper is reset while push is
        // enabled. An AGB disruptor status opens that screen before the usual post-PIN work.
        if (message.getData().getInt("MSG_ERROR_ID")
                != HbciService.IGNORED_ERROR_ID
            && BankingApplication.getInstance()
            .getSmsPushSettings().isEnabled()) {
          BankingApplication.getInstance().getSmsPushHelper().reset();
        }
        if (HbciStatus.AGB_DISRUPTOR.name().equals(
                message.getData().getString("MSG_HBCI_STATUS"))) {
          startActivity(new Intent(this, AgbChangeDisruptorActivity.class));
        }
        onPinDone();
        break;
      case 2:
        onAccountRefresh(accountIdToRefresh);
        break;
      // Logs to the status protocol and shows success or failure in a snackbar. The callback added
      // after show runs on dismissal: a canceled result sets pinCanceled. With an error other than
      // the ignored one and the daily check enabled, the daily TAN check runs now; onResume
      // skipped it while this refresh was starting.
      case 3: {
        if (message != null && message.getData() != null) {
          StatusProtokoll alert = new StatusProtokoll();

          alert.create(
                  getString(R.string.statusprotokoll_sms2push_after));

          final boolean tanMediumChanged = message.getData()
                  .getBoolean("INTENT_EXTRA_CHANGE_TAN_METHOD_SUCCESSFUL", false);
          int textResource = tanMediumChanged ?
                  R.string.sms_to_push_successful :
                  R.string.sms_to_push_failure;

          Snackbar snackbar = Snackbar
                  .make(getWindow().getDecorView().findViewById(
                      android.R.id.content), textResource, Snackbar
                          .LENGTH_LONG
                  );
          snackbar.show();
          snackbar.addCallback(new Snackbar.Callback() {

            @Override
            public void onDismissed(Snackbar snackbar, int event) {
              String requestHbciResult = message.getData()
                      .getString(H.a(1875));

              if (requestHbciResult != null && requestHbciResult.equalsIgnoreCase(
                      HbciStatus.CANCELED.name())
              ) {
                pinCanceled = true;
              }
              if (message.getData()
                      .getInt("MSG_ERROR_ID")
                      != HbciService
                      .IGNORED_ERROR_ID
                      && AccountSettings.getInstance().isDailyTanCheckEnabled()) {
                checkDailyAccountRefresh();
              }
            }
          });
        }
      }
      break;
    }
    messageHandler.update();
  }

  private void openPendingSmsAction() {
    if (FeatureToggles.getInstance()
        .isEnabled(18) &&
        BankingApplication.getInstance().getSmsPushSettings().isEnabled()) {
      smsPushHelper.openPendingAction();
    }
  }

  /**
   * @return True, if a TAN medium refresh was started, false if not
   */
  private boolean startTanMediumRefresh() {
    boolean tanMediumDialogForAll =
            true;
    String tanMediumDialogForAllUser = "";
    // If preferences can't be read, the for-all default stays true and no user is named.
    try {
      tanMediumDialogForAll = AppPreferences.getInstance()
              .getBoolean("KEY_REFRESH_TAN_MEDIUM_FOR_ALL_SMS_ACCOUNTS", false);
      tanMediumDialogForAllUser = AppPreferences.getInstance()
              .getString(
                      "KEY_REFRESH_TAN_MEDIUM_FOR_ALL_USER",
                      ""
              );
    } catch (BankingException ignore) {
    }
    //Check if user is selected, to ask for his Tan medium
    if (!tanMediumDialogForAllUser.isEmpty() && !pinCanceled) {
      BankingUser execUser = UserRepository.findUser(
              tanMediumDialogForAllUser);
      if (execUser != null && execUser.hasAccounts()) {
        BankAccount account = (BankAccount) execUser.getAccounts().iterator().next();
        setHbciUiHelper(HbciHandlerFactory
                .create(
                        this, 3, account, getString(
                                R.string.pin_eingabe_tan_verfahren_aktualisieren))
        );
        getHbciUiHelper()
                .setProgressDialogTitle(getString(R.string.SMS2PushProgressTitle));
        getHbciUiHelper().resetProgress();
        getHbciUiHelper().setSilent(true);
        getHbciUiHelper().setRequestCode("921");
        HbciService.getInstance().refreshTanMedium(
                getHbciUiHelper(),
                account,
                this,
                false
        );
        return true;
      }
    } else if (tanMediumDialogForAll && !UserRepository.getUsersForTanMediumRefresh().isEmpty()
            && !pinCanceled) {
      List<BankingUser> usersToBeEdited =
              UserRepository.getUsersForTanMediumRefresh();
      if (!usersToBeEdited.isEmpty()) {
        setHbciUiHelper(
                HbciHandlerFactory
                        .create(
                                this, 3, null, getString(
                                        R.string.pin_eingabe_tan_verfahren_aktualisieren))
        );
        getHbciUiHelper()
                .setProgressDialogTitle(getString(R.string.SMS2PushProgressTitle));
        getHbciUiHelper().resetProgress();
        getHbciUiHelper().setSilent(true);
        getHbciUiHelper().setRequestCode("921");
        HbciService.getInstance()
                .refreshTanMedia(getHbciUiHelper(), usersToBeEdited, this, false);
        return true;
      }
    }
    return false;
  }

  @Override
  public void runPermissionAction(int requestCode, PermissionHelper.PermissionCallback.Action result) {
    getViewModel().photoHandler.onPermissionResult(
            BankingActivity.this, requestCode, result);
  }

  @Override
  public void refreshAccountItems(final long accountId) {
    AccountContentListFragment fragment = contentFragments.get(accountId);
    // isAdded keeps the update away from fragments that are cached but not currently added.
    if (fragment != null && fragment.isAdded()) {
      fragment.refreshAdapter();
    }
  }

  @Override
  public void updateContentItems(long accountId, List<TurnoverItem> turnovers, int count) {
    AccountContentListFragment fragment = contentFragments.get(accountId);
    if (fragment != null && fragment.isAdded()) {
      fragment.refreshAdapter();
    }
  }

  @Override
  public void updateContentItem(long accountId, TurnoverItem turnover, int position) {
    AccountContentListFragment fragment = contentFragments.get(accountId);
    // Updates only the row at the given position through the list adapter, instead of redrawing
    // the whole list.
    if (fragment != null && fragment.isAdded()) {
      fragment.listAdapter.updateItem(turnover, position);
    }
  }

  @Override
  public void onDialogButtonClick(int dialogId, int which) {
    // The TAN dialog's id is the user's id.
    onSmsPushAction(dialogId, which);
  }

  @Override
  public void onAddAccountClicked() {
    startActivity(new Intent(this, ChooseBank.class));
  }

  @Override
  public void closeDetails() {
    closeContentDetails(true);
  }

  @Override
  public void onOptionsMenuCreated() {
    // the lists' menus need nothing of the screen
  }

  @Override
  public void onNoAccountSelected() {
    setActiveAccount(-1, false);
  }

  @Override
  public void startPushTanMigration(String migrationId, BankAccount account) {
    // Opens the migration page for the account's bank code through ExternalLinks.
    ExternalLinks.open(this, PushTanMigration.getUrl(account.getBankCode()));
  }

  @Override
  public void startPushTanMigration(String migrationKey, BankAccess access) {
    // Same as above, but the page is picked by the access's provider.
    ExternalLinks.open(this, PushTanMigration.getUrl(access.getProvider()));
  }

  @Override
  public void openBrokerage(String bankCode, String brokerageKey) {
    // bankCode becomes the user extra and brokerageKey the URL in openWebView.
    openWebView(bankCode, brokerageKey);
  }

  @Override
  public void openRebooking(long accountId) {
    openDirectDebit(accountId);
  }

  @Override
  public void openBanking(long accountId) {
    openTransferChooser(accountId);
  }

  @Override
  public Vector<TurnoverPage> getTurnoverPages() {
    // One page per account id, in the view model's order.
    Vector<TurnoverPage> pages = new Vector<>();
    for (long accountId : getViewModel().accountIds) {
      pages.add(new TurnoverPage(accountId));
    }
    return pages;
  }
}
