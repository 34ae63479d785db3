/*
 * Hosts the prepaid phone top-up flow and swaps its fragments in one container. On a fresh start
 * it chooses the first screen: the terms page in a web view if the stored terms flag is false, the
 * card list if cards are stored, or new-card setup otherwise. The child fragments move the flow on
 * through navigateToStep, passing an intent that carries the target view id and, for card screens,
 * the card. Top-up orders run through the HBCI task manager and come back in onHbciPostExecute.
 * Card deletion keeps its intent as the activity intent between the confirmation dialog and the
 * button callback.
 */
package com.jaldavik.smob.android.prepaid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jaldavik.hbci.model.Rueckmeldung;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.INavigationCallback;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.IFragmentBackPressedListener;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.smob.android.BaseHbciViewModelActivity;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.app.StarMoneyToast;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.model.RechargePrePaidCarrierInfo;
import com.jaldavik.smob.android.lib.MessageUtils;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TanDialogFields;
import com.jaldavik.smob.android.webviews.WebViewActivity;

import java.util.Map;
import java.util.Set;

import app.strings.StringTable;

/**
 * Main Activity for prepaid functionality
 */
public class PrepaidActivity extends BaseHbciViewModelActivity
  implements INavigationCallback,
  PrepaidMyCard.Callback,
  PrepaidEditCard.Callback,
  BaseDialogFragment.DialogCallbacks.ButtonListener {

  /**
   * Preference key telling whether the prepaid AGBs have been read.
   */
  public static final String HAS_READ_AGBS = "hasreadprepaidagbs";

  // KeyValue for handing over the fragment id to show
  public static final String INTENT_CALL_VIEW_ID = "INTENT_CALL_VIEW_ID";

  // KeyValue for handing over the prepaid card
  public static final String INTENT_PREPAID_ID = "INTENT_PREPAID_ID";

  // possible fragments
  public static final int VIEW_SETUP_AGB = 1;
  /**
   * View ids stored in nextFragmentId and read from intents; any value without a case, such as
   * VIEW_EXIT, ends the activity.
   */
  public static final int VIEW_SETUP_STEP_1 = 2;
  public static final int VIEW_FURNISHED_CARDS = 3;
  public static final int VIEW_MY_CARD = 4;
  public static final int VIEW_EDIT_CARDS = 5;
  public static final int VIEW_EXIT = 99;

  /**
   * Matches the initial nextFragmentId, which no switch case handles.
   */
  private static final int VIEW_STEP_0 = 0;

  /**
   * Selects the screen for callNextFragmentOnPhone; an intent passed to that method overrides it.
   */
  private int nextFragmentId = 0;

  // currently active fragment
  protected Fragment activeFragment = null;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_container_root);

    // Only create fragment if activity was started from scratch
    if (savedInstanceState == null) {
      // init the konten
      BankingApplication.getInstance().getPrepaidManager().initKonten();

      // AGB read
      try {
        // If either read throws, nextFragmentId stays 0, the switch takes its default branch and
        // the activity finishes at once.
        if (DefaultKeyValueDbAdapter.getInstance()
          .loadBooleanValue(HAS_READ_AGBS, false) == false) {
          this.nextFragmentId = VIEW_SETUP_AGB;
        } else // AGB read and cards there?
        if (DataManager.getInstance().getPrepaidDbAdapter().readAll()
          .isEmpty() == false) {
          this.nextFragmentId = VIEW_FURNISHED_CARDS;
        } else // AGB read, no cards
        {
          this.nextFragmentId = VIEW_SETUP_STEP_1;
        }
      } catch (SFSQLiteException e) {
        // keep the current fragment id
      }

      // check which fragment must be started
      this.callNextFragmentOnPhone(null);
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    // onCreate builds no fragment when state is restored, so the fragment manager's restored
    // instance in the container is looked up again here.
    super.onRestoreInstanceState(savedInstanceState);

    // restore active Fragment
    this.activeFragment = getSupportFragmentManager().findFragmentById(
      R.id.main_fragment_container_id);
  }

  @Override
  protected void onStart() {
    super.onStart();

    // track activity start
    TrackingUtils.track(TrackingScreen.HANDY_LADEN);
  }

  @Override
  protected void onPause() {
    // Drops the fragment reference only when the activity is really closing, not on an ordinary
    // pause.
    if (isFinishing()) {
      this.activeFragment = null;
    }
    super.onPause();
  }

  @Override
  public void onBackPressed() {
    // A fragment that implements the listener takes over back handling entirely, including whether
    // to leave the activity.
    if (this.activeFragment instanceof IFragmentBackPressedListener) {
      ((IFragmentBackPressedListener) this.activeFragment).onBackPressed();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  /**
   * Checks which Fragment(ViewId) to display
   * 
   * @param intent The intent that specifies the Fragment id
   */
  private void callNextFragmentOnPhone(final Intent intent) {
    // fragment id is supplied via intent
    final String viewIdKey = StringTable.get(17862);
    // When an intent is given, the id under the key read from the string table replaces
    // nextFragmentId, with VIEW_SETUP_STEP_1 as the default if absent; a null intent keeps the id
    // chosen in onCreate.
    if (intent != null) {
      this.nextFragmentId = intent.getIntExtra(viewIdKey,
        VIEW_SETUP_STEP_1);
    }
    final Bundle bundle = new Bundle();

    // call the correct fragment
    switch (this.nextFragmentId) {
    case VIEW_SETUP_AGB:
      // This case does not assign activeFragment. On first launch it is still null, so after the
      // web view starts this activity finishes.
      Intent webViewIntent = new Intent(this, WebViewActivity.class);
      webViewIntent.putExtra("EXTRA_INTENT_TITLE",
        getString(R.string.prepaid_title));
      webViewIntent.putExtra("EXTRA_INTENT_URL",
        getString(R.string.prepaid_info));
      webViewIntent.putExtra(
        "EXTRA_INTENT_SHOW_PREPAID_BUTTON", true);
      // Gives the web view the id of the card list as the next screen.
      webViewIntent.putExtra(viewIdKey, VIEW_FURNISHED_CARDS);
      // Passes on any result this activity was asked to return, so that result goes to the web
      // view's caller.
      webViewIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
      startActivity(webViewIntent);
      break;
    case VIEW_SETUP_STEP_1:
      this.activeFragment = PrepaidNewCard.createInstance(this, bundle);
      break;
    case VIEW_FURNISHED_CARDS:
      this.activeFragment = PrepaidFurnishedCardsFragment.createInstance(this,
        bundle);
      break;
    // Both card cases read the card from the intent, so they need a non-null intent; onCreate
    // never selects them.
    case VIEW_MY_CARD:
      // give supplied parameter to fragment
      bundle.putSerializable(INTENT_PREPAID_ID,
        intent.getSerializableExtra(INTENT_PREPAID_ID));
      this.activeFragment = PrepaidMyCard.createInstance(this, bundle);
      break;
    case VIEW_EDIT_CARDS:
      // give supplied parameter to fragment
      bundle.putSerializable(INTENT_PREPAID_ID,
        intent.getSerializableExtra(INTENT_PREPAID_ID));
      this.activeFragment = PrepaidEditCard.createInstance(this, bundle);
      break;
    // Exit activity
    default:
      // Clearing the fragment here makes the check below call finish().
      this.activeFragment = null;
      break;
    }

    // Show fragment if one is present
    if (this.activeFragment != null) {
      final FragmentTransaction fragmentTransaction = getSupportFragmentManager()
        .beginTransaction();
      fragmentTransaction.replace(R.id.main_fragment_container_id,
        this.activeFragment);
      // Allows the commit even after the state has been saved, for example when navigation comes
      // from an HBCI callback; the replacement may then be lost if the activity is recreated.
      fragmentTransaction.commitAllowingStateLoss();
    } else {
      finish();
    }
  }

  @Override
  public void onHbciPostExecute(final int cmd, final Message msg) {
    super.onHbciPostExecute(cmd, msg);

    // On success the order is confirmed and the card list is shown; on an HBCI error only a toast
    // may appear and the screen stays.
    final int errorId = msg.getData().getInt("MSG_ERROR_ID");
    if (errorId == HbciTransactionTaskManager.MSG_HBCI_OK) {
      // confirm the order and go back to the card list
      StarMoneyToast.showToast(getActivity(),
        getString(R.string.info_auftrag_entgegengenommen));

      final Intent intent = new Intent();
      intent.putExtra(INTENT_CALL_VIEW_ID, VIEW_FURNISHED_CARDS);
      this.navigateToStep(intent);
    } else if (errorId == HbciTransactionTaskManager.MSG_HBCI_ERROR) {
      // hbci meldungen vorhanden, bei reinen warnings trotzdem toast zeigen
      if (msg.getData().getInt("MSG_CNT_HBCI_ERRORS") > 0) {
        // Warnings and hints can arrive with the error code. The toast appears only if no messages
        // are real errors and one of them is a duplicate-submission warning or a push-registration
        // hint.
        final Map<Benutzer, Set<Rueckmeldung>> map = HbciTransactionTaskManager.getInstance()
          .getHbciRueckmeldung();
        // hbci meldungen und keine hbci fehlermeldungen
        if (!MessageUtils.containsHbciErrors(map)) {
          if (MessageUtils.containsHbciDoppeleinreichungWarning(map)
            || MessageUtils.containsPushRegistrationAvailableHint(map)) {
            StarMoneyToast.showToast(getActivity(),
              getString(R.string.info_auftrag_entgegengenommen));
          }
        }
      }
    }

  }

  @Override
  public void navigateToStep(Intent intent) {
    // show the requested fragment
    this.callNextFragmentOnPhone(intent);
  }

  @Override
  public void executePrepaidTransfer(Konto konto, RechargePrePaidCarrierInfo info,
    TanDialogFields dialogValues) {
    // The UI helper must be set before the call below, which reads it through getHbciUiHelper().
    setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this,
      1, konto,
      getString(R.string.pin_eingabe_ueberweisung)));

    // execute the transfer
    HbciTransactionTaskManager.getInstance().executeGetPrepaidkarteAufladenData(
      getHbciUiHelper(), info, dialogValues, this);

    // track the order
    TrackingUtils.track(TrackingEvent.HL_LADEAUFTRAG_AUSFUEHREN);
  }


  /**
   * setIntent replaces the activity's intent so that onDialogButtonClick can read the card to
   * delete from getIntent() once the user answers.
   */
  @Override
  public void showDeleteTemplateDialog(Intent intent) {
    // set intent for later callback
    setIntent(intent);

    // show dialog
    BaseDialogFragment
      .createTwoButtonDialog(DIALOG_ID_DELETE_TEMPLATE,
        getString(R.string.prepaid_card_menu_delete),
        getString(R.string.prepaid_card_menu_delete_text),
        getString(R.string.dialog_button_text_ja),
        getString(R.string.dialog_button_text_nein))
      .show(getSupportFragmentManager());
  }

  /**
   * Dialog id that lets onDialogButtonClick recognise answers to the delete confirmation.
   */
  private static final int DIALOG_ID_DELETE_TEMPLATE = 25;

  @Override
  public void onDialogButtonClick(final int dialogId,
    final int whichButton) {
    // whichButton -1 is Android's positive-button value; any other button just closes the dialog
    // and leaves the screen as it is.
    if (dialogId == DIALOG_ID_DELETE_TEMPLATE) {
      // positive button
      if (whichButton == -1) {
        try {
          // A null card skips the delete, tracking and toast, but the card list is still shown
          // afterwards.
          RechargePrePaidCarrierInfo cardInfo = (RechargePrePaidCarrierInfo) getIntent().getSerializableExtra(INTENT_PREPAID_ID);
          if (cardInfo != null) {
            BankingApplication.getInstance().getPrepaidManager().deletePrepaidCard(cardInfo.getId());
            // track the deletion of the prepaid card
            TrackingUtils.track(TrackingEvent.HL_LADEVORLAGE_LOESCHEN);
            Toast.makeText(getApplicationContext(),
              getString(R.string.prepaid_card_deleted),
              Toast.LENGTH_SHORT).show();
          }
        } catch (SFSQLiteException e) {
          // nothing we can do about
        }

        // go to furnished cards again
        Intent intent = new Intent();
        // Runs even when the delete failed or no card was given, so the flow always returns to the
        // card list.
        intent.putExtra(INTENT_CALL_VIEW_ID, VIEW_FURNISHED_CARDS);
        this.navigateToStep(intent);
      }
    }
  }
}
