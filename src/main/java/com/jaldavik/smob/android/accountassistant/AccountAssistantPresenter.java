/*
 * Drives the dialogs that let the user act on account changes reported by AccountAssistant: new,
 * removed, owner-changed and name-changed accounts, each grouped by bank code.
 * showAccountAssistantDialog loads the four maps and opens the first dialog. Each button click
 * comes back through onDialogButtonClick, which applies or declines the change for the bank held
 * in dialogBlz and drops that bank from its map. Most paths then call showAccountChangedDialog
 * again, so dialogs chain one bank at a time until every map is empty. The UI is reached only
 * through AccountAssistantUiCallback, which is held weakly.
 */
package com.jaldavik.smob.android.accountassistant;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.base.utils.Pair;
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Konto;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.koin.java.KoinJavaComponent;

public class AccountAssistantPresenter {

  /**
   * Dialog ids handed to the UI in showDialog and expected back in onDialogButtonClick; the UI
   * must return the same value it received, or the click is ignored.
   */
  public static final int DIALOG_ID_ACCOUNT_ASSISTANT_NEW_ACCOUNTS     = 1;
  public static final int DIALOG_ID_ACCOUNT_ASSISTANT_REMOVED_ACCOUNTS = 3;
  public static final int DIALOG_ID_ACCOUNT_ASSISTANT_UPDATED_OWNER    = 4;
  public static final int DIALOG_ID_ACCOUNT_ASSISTANT_UPDATED_NAME     = 5;

  /**
   * Pending changes keyed by bank code, each value listing the affected account statuses. They
   * start empty, are replaced wholesale by loadAccountChanges, and lose one bank entry each time
   * the user answers that bank's dialog.
   */
  private HashMap<String, ArrayList<BankAccountStatus>>     newAccounts           = new HashMap<String, ArrayList<BankAccountStatus>>();
  private HashMap<String, ArrayList<BankAccountStatus>>     removedAccounts       = new HashMap<String, ArrayList<BankAccountStatus>>();
  private HashMap<String, ArrayList<BankAccountStatus>>     updatedOwnerAccounts  = new HashMap<String, ArrayList<BankAccountStatus>>();
  private HashMap<String, ArrayList<BankAccountStatus>>     updatedNameAccounts   = new HashMap<String, ArrayList<BankAccountStatus>>();

  /**
   * Held weakly so the presenter does not keep the screen alive; once the UI is collected,
   * dialogs, reloads and activity starts are silently skipped.
   */
  private WeakReference<AccountAssistantUiCallback>          uiCallback;


  /**
   * Taken from the first status of the bank shown in the new-accounts dialog and passed on when
   * the user accepts that dialog.
   */
  private String loginNameWithNewAccounts;
  private String kundenIdWithNewAccounts;

  /**
   * Bank code of the dialog shown last; every click handler works on this bank, so only one dialog
   * may be open at a time.
   */
  private String dialogBlz;

  public AccountAssistantPresenter(AccountAssistantUiCallback uiCallback) {
    this.uiCallback = new WeakReference<AccountAssistantUiCallback>(uiCallback);
  }

  public void showAccountAssistantDialog() {

    // Reload first so the availability check below and the dialog both work on the assistant's
    // current data.
    loadAccountChanges();

    // Kontoassistent nur anzeigen, wenn die Funktion verfuegbar und mindestens eine Aenderung vorhanden ist.
    if (BankingApplication.getInstance().getFeatureManager().isAccountAssistantAvailable()
            && AccountAssistant.getInstance().hasChangedAccounts()) {
      showAccountChangedDialog();
    }
  }

  /**
   * Replaces all four maps with the assistant's current results, undoing any per-bank removals
   * made by earlier clicks in this presenter.
   */
  private void loadAccountChanges() {
    newAccounts = AccountAssistant.getInstance().getNewAccounts(false);
    removedAccounts = AccountAssistant.getInstance().getRemovedAccounts(false);
    updatedOwnerAccounts = AccountAssistant.getInstance().getUpdatedOwnerAccounts(false);
    updatedNameAccounts = AccountAssistant.getInstance().getUpdatedNameAccounts(false);
  }

  @SuppressWarnings("unchecked")
  private void showAccountChangedDialog() {
    // Categories are checked in fixed priority: new, then removed, then owner, then name. Only the
    // first non-empty map yields a dialog, and later categories wait until earlier maps are
    // emptied by clicks. Example: new = {A:[x]} and removed = {B:[y]} first shows A's new-accounts
    // dialog; declining it removes A, and the next call shows B's removal dialog.
    if (!newAccounts.isEmpty()) {
      String blz;
      // Takes whichever bank the HashMap iterator yields first, so the order across banks is
      // unspecified.
      blz = newAccounts.keySet().iterator().next();
      // If this bank's list is empty, no dialog appears and the later categories are not tried in
      // this call.
      if (!newAccounts.get(blz).isEmpty()) {
        // Only the first status supplies the login name and customer id for the whole bank.
        loginNameWithNewAccounts = newAccounts.get(blz).get(0).getLoginName();
        kundenIdWithNewAccounts = newAccounts.get(blz).get(0).getKundenId();
        String bankName = DataManager.getInstance().getBankName(blz);
        showCustomTextItemDialog(DIALOG_ID_ACCOUNT_ASSISTANT_NEW_ACCOUNTS,
                newAccounts.get(blz),
                R.string.account_assistant_new_accounts_title,
                R.string.einrichten, R.string.cancel, blz, bankName);
      }
    } else if (!removedAccounts.isEmpty()) {
      String blz = removedAccounts.keySet().iterator().next();
      if (!removedAccounts.get(blz).isEmpty()) {
        String bankName = DataManager.getInstance().getBankName(blz);
        showCustomTextItemDialog(DIALOG_ID_ACCOUNT_ASSISTANT_REMOVED_ACCOUNTS,
                removedAccounts.get(blz),
                R.string.account_assistant_removed_accounts_title,
                R.string.loeschen, R.string.cancel, blz, bankName);
      }
    } else if (!updatedOwnerAccounts.isEmpty()) {
      String blz = updatedOwnerAccounts.keySet().iterator().next();
      if (!updatedOwnerAccounts.get(blz).isEmpty()) {
        // Owner and name dialogs show pairs of each account's currently stored value with its
        // status, not the bare statuses.
        ArrayList<Pair<String, BankAccountStatus>> accountList =
                createPairStringBankAccountList(updatedOwnerAccounts.get(blz));
        String bankName = DataManager.getInstance().getBankName(blz);
        showCustomTextItemDialog(DIALOG_ID_ACCOUNT_ASSISTANT_UPDATED_OWNER,
                accountList,
                R.string.account_assistant_updated_owner_accounts_title,
                R.string.change, R.string.cancel, blz, bankName);
      }
    } else if (!updatedNameAccounts.isEmpty()) {
      String blz = updatedNameAccounts.keySet().iterator().next();
      if (!updatedNameAccounts.get(blz).isEmpty()) {
        ArrayList<Pair<String, BankAccountStatus>> accountList =
                createPairStringBankAccountList(updatedNameAccounts.get(blz));
        String bankName = DataManager.getInstance().getBankName(blz);
        showCustomTextItemDialog(DIALOG_ID_ACCOUNT_ASSISTANT_UPDATED_NAME,
                accountList,
                R.string.account_assistant_updated_name_accounts_title,
                R.string.change, R.string.cancel, blz, bankName);
      }
    }
  }

  private void showCustomTextItemDialog(int dialogId, ArrayList list, int titleId, int positiveButtonLabelId,
                                        int negativeButtonLabelId, String blz, String bankName) {
    // The bank is recorded before the UI is reached, so dialogBlz is set even when the callback is
    // gone.
    dialogBlz = blz;
    AccountAssistantUiCallback callback = uiCallback.get();
    if (callback != null) {
      callback.showDialog(dialogId, list, titleId, positiveButtonLabelId, negativeButtonLabelId, blz, bankName);
    }
  }

  /**
   * Builds one pair per matching account and status, ordered by DataManager.konten. The pair takes
   * the current name for NAME_UPDATED statuses and the current owner for OWNER_UPDATED ones.
   * Statuses of any other kind, or with no matching account, add nothing, and a status matching
   * two accounts yields two pairs.
   */
  private ArrayList<Pair<String, BankAccountStatus>> createPairStringBankAccountList(
          ArrayList<BankAccountStatus> accountList) {
    ArrayList<Pair<String, BankAccountStatus>> result = new ArrayList<Pair<String, BankAccountStatus>>();
    for (Konto konto : DataManager.getInstance().konten) {
      for (BankAccountStatus status : accountList) {
        if (AccountAssistant.getInstance().doesStatusEqualKonto(konto, status)) {
          if (status.getAccountStatus() == DefaultAccountStatusDbAdapter.AccountStatus.NAME_UPDATED) {
            result.add(new Pair<String, BankAccountStatus>(konto.getAccountName(), status));
          } else if (status.getAccountStatus() == DefaultAccountStatusDbAdapter.AccountStatus.OWNER_UPDATED) {
            result.add(new Pair<String, BankAccountStatus>(konto.getOwner(), status));
          }
        }
      }
    }
    return result;
  }

  /**
   * Entry point for the UI's button clicks; unknown dialog ids are ignored.
   */
  public void onDialogButtonClick(int dialogId, int buttonId) {
    if (dialogId == DIALOG_ID_ACCOUNT_ASSISTANT_NEW_ACCOUNTS) {
      onAccountAssistantNewAccountsClick(buttonId);
    } else if (dialogId == DIALOG_ID_ACCOUNT_ASSISTANT_REMOVED_ACCOUNTS) {
      onAccountAssistantRemoveAccountsClick(buttonId);
    } else if (dialogId == DIALOG_ID_ACCOUNT_ASSISTANT_UPDATED_OWNER) {
      onAccountAssistantUpdatedOwnerClick(buttonId);
    } else if (dialogId == DIALOG_ID_ACCOUNT_ASSISTANT_UPDATED_NAME) {
      onAccountAssistantUpdatedNameClick(buttonId);
    }
  }

  private void onAccountAssistantNewAccountsClick(int buttonId) {
    // The bank is dropped and marked shown before the button is checked, so both accept and
    // decline retire it.
    newAccounts.remove(dialogBlz);
    AccountAssistant.getInstance().setNewAccountsShown(dialogBlz);
    if (buttonId == DialogInterface.BUTTON_POSITIVE) {
      AccountAssistantUiCallback callback = uiCallback.get();
      if (callback != null) {
        LegacyDependencies legacyDeps = KoinJavaComponent.get(LegacyDependencies.class);
        // Accepting hands over to the account setup screen and does not chain to the next dialog;
        // only declining continues with showAccountChangedDialog.
        callback.startActivityForIntent(legacyDeps.getAccountAssistantIntent(
                dialogBlz,
                loginNameWithNewAccounts,
                kundenIdWithNewAccounts));
      }
      TrackingUtils.track(TrackingScreen.KONTOASSISTENT_NEW);
    } else if (buttonId == DialogInterface.BUTTON_NEGATIVE) {
      showAccountChangedDialog();
      TrackingUtils.track(TrackingScreen.KONTOASSISTENT_NEW_CANCEL);
    }
  }

  private void onAccountAssistantUpdatedNameClick(int buttonId) {
    if (buttonId == DialogInterface.BUTTON_POSITIVE) {
      // Copies the name from each matching status onto every stored account it matches, persisting
      // each account separately.
      ArrayList<BankAccountStatus> accountList = updatedNameAccounts.get(dialogBlz);
      for (Konto konto : DataManager.getInstance().konten) {
        for (BankAccountStatus status : accountList) {
          if (AccountAssistant.getInstance().doesStatusEqualKonto(konto, status)) {
            try {
              konto.setAccountName(status.getAccountName());
              DataManager.getInstance().updateKonto(konto, true);
            } catch (SFSQLiteException e) {
            }
          }
        }
      }
      // Reload after all writes so the UI shows the renamed accounts.
      AccountAssistantUiCallback callback = uiCallback.get();
      if (callback != null) {
        callback.reloadKonten();
      }
      // Both buttons retire the bank from the map and mark it shown; only the positive button
      // writes changes.
      updatedNameAccounts.remove(dialogBlz);
      AccountAssistant.getInstance().setNameUpdatedShown(dialogBlz);
      showAccountChangedDialog();
      TrackingUtils.track(TrackingScreen.KONTOASSISTENT_NAME_UPDATED);
    } else if (buttonId == DialogInterface.BUTTON_NEGATIVE) {
      updatedNameAccounts.remove(dialogBlz);
      AccountAssistant.getInstance().setNameUpdatedShown(dialogBlz);
      showAccountChangedDialog();
      TrackingUtils.track(TrackingScreen.KONTOASSISTENT_NAME_UPDATED_CANCEL);
    }
  }

  private void onAccountAssistantUpdatedOwnerClick(int buttonId) {
    if (buttonId == DialogInterface.BUTTON_POSITIVE) {
      // Same pattern as the name handler, but copies the owner reported by the status.
      ArrayList<BankAccountStatus> accountList = updatedOwnerAccounts.get(dialogBlz);
      for (Konto konto : DataManager.getInstance().konten) {
        for (BankAccountStatus status : accountList) {
          if (AccountAssistant.getInstance().doesStatusEqualKonto(konto, status)) {
            try {
              konto.setOwner(status.getAccountOwner());
              DataManager.getInstance().updateKonto(konto, true);
            } catch (SFSQLiteException e) {
            }
          }
        }
      }
      AccountAssistantUiCallback callback = uiCallback.get();
      if (callback != null) {
        callback.reloadKonten();
      }
      updatedOwnerAccounts.remove(dialogBlz);
      AccountAssistant.getInstance().setOwnerUpdatedShown(dialogBlz);
      showAccountChangedDialog();
      TrackingUtils.track(TrackingScreen.KONTOASSISTENT_OWNER_UPDATED);
    } else if (buttonId == DialogInterface.BUTTON_NEGATIVE) {
      updatedOwnerAccounts.remove(dialogBlz);
      AccountAssistant.getInstance().setOwnerUpdatedShown(dialogBlz);
      showAccountChangedDialog();
      TrackingUtils.track(TrackingScreen.KONTOASSISTENT_OWNER_UPDATED_CANCEL);
    }
  }

  private void onAccountAssistantRemoveAccountsClick(int buttonId) {
    // Unlike the other handlers, a missing entry for dialogBlz shows a generic error toast and
    // returns without chaining to another dialog.
    ArrayList<BankAccountStatus> accountList = removedAccounts.get(dialogBlz);
    if (accountList == null) {
      Toast.makeText(SFApplication.getContext(), SFApplication.getContext().getString(R.string.hinweis_fehler_unbekannt),
              Toast.LENGTH_LONG).show();
      return;
    }
    if (buttonId == DialogInterface.BUTTON_POSITIVE) {
      // Collected into a set so an account matched by several statuses is deleted once, with all
      // deletions sent in one deleteKonto call.
      Set<Long> kontoIds = new HashSet<Long>();
      for (Konto konto : DataManager.getInstance().konten) {
        for (BankAccountStatus status : accountList) {
          if (AccountAssistant.getInstance().doesStatusEqualKonto(konto, status)) {
            kontoIds.add(konto.getId());
          }
        }
      }
      DataManager.getInstance().deleteKonto(kontoIds);
      AccountAssistantUiCallback callback = uiCallback.get();
      if (callback != null) {
        callback.reloadKonten();
      }
      removedAccounts.remove(dialogBlz);
      showAccountChangedDialog();
      TrackingUtils.track(TrackingScreen.KONTOASSISTENT_REMOVED);
    } else if (buttonId == DialogInterface.BUTTON_NEGATIVE) {
      // Declining keeps the accounts but turns off their Rundruf flag, then marks the removals
      // shown.
      removeAccountsFromRundruf(accountList);
      removedAccounts.remove(dialogBlz);
      AccountAssistant.getInstance().setRemovedAccountsShown(dialogBlz);
      showAccountChangedDialog();
      TrackingUtils.track(TrackingScreen.KONTOASSISTENT_REMOVED_CANCEL);
    }
  }

  /**
   * Clears the Rundruf flag on every stored account that matches any of the statuses and persists
   * each change.
   */
  private void removeAccountsFromRundruf(ArrayList<BankAccountStatus> accountList) {
    for (Konto konto : DataManager.getInstance().konten) {
      for (BankAccountStatus status : accountList) {
        if (AccountAssistant.getInstance().doesStatusEqualKonto(konto, status)) {
          try {
            konto.setRundruf(false);
            DataManager.getInstance().updateKonto(konto, true);
          } catch (SFSQLiteException e) {
          }
        }
      }
    }
  }

  /**
   * Implemented by the screen that owns this presenter; after showDialog, the screen must report
   * clicks back through onDialogButtonClick with the same dialog id.
   */
  public interface AccountAssistantUiCallback {

    void reloadKonten();

    void showDialog(int dialogId, ArrayList list, int titleId, int positiveButtonLabelId, int negativeButtonLabelId,
                    String blz, String bankName);

    void startActivityForIntent(Intent intent);
  }

}
