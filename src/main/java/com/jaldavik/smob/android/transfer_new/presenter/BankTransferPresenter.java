/*
 * Mediates between the transfer fragment and the model: the fragment reports each input change,
 * the presenter stores it in the model, and where needed writes corrected values back or toggles
 * the BIC field. bind attaches a view and unbind detaches it; every view call is guarded by a null
 * check, so input keeps updating the model while no view is bound. Account lists, the SMS-TAN
 * hidden count and the IBAN-only decision are delegated to the banking wrapper, with the model's
 * view type choosing the account filter.
 */
package com.jaldavik.smob.android.transfer_new.presenter;

import android.text.TextUtils;

import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.model.AutoCompleteListItem;
import com.jaldavik.smob.android.model.AutoCompleteSuggestion;
import com.jaldavik.smob.android.transfer_new.banking.IBankingTransactionWrapper;
import com.jaldavik.smob.android.transfer_new.model.ITransferModel;
import com.jaldavik.smob.android.transfer_new.view.TransferInterfaces;

import java.util.Vector;

import app.strings.StringTable;

public class BankTransferPresenter implements TransferInterfaces.BankTransferPresenter {

  private TransferInterfaces.TransferFragment uiView;
  private ITransferModel model;
  private IBankingTransactionWrapper bankingWrapper;

  public BankTransferPresenter(ITransferModel model, IBankingTransactionWrapper bankingWrapper) {
    this.model = model;
    this.bankingWrapper = bankingWrapper;
  }

  @Override
  public void bind(TransferInterfaces.TransferFragment uiView) {
    this.uiView = uiView;
  }

  @Override
  public void unbind() {
    uiView = null;
  }

  @Override
  public void onViewCreated() {
    int titleRes;

    // Every view type falls through to the same title resource.
    switch (model.getViewType()) {
      case UEBERWEISUNG:
      default:
        titleRes = R.string.ueberweisung;
        break;
    }

    if (uiView != null) {
      uiView.setTitle(titleRes);
      // The title is set before initUi; nothing happens if no fragment is bound yet.
      uiView.initUi();
    }
  }

  @Override
  public void onRemitterAccountSelected(long idKonto) {
    model.setIdKonto(idKonto);
  }

  @Override
  public Vector<Long> getRemitterAccounts() {
    return bankingWrapper.getFilteredAccountList(model.getViewType());
  }

  @Override
  public void onReceivernameInputChanged(String name) {
    model.setReceiverName(name);
  }

  @Override
  public void onAutocompleteSuggestionSelected(AutoCompleteListItem suggestion) {
    // Sections and items of any other type clear only the receiver name, leaving the other fields
    // as they were.
    if (!suggestion.isSection() && suggestion instanceof AutoCompleteSuggestion) {
      AutoCompleteSuggestion smobSuggestion = (AutoCompleteSuggestion) suggestion;

      if (smobSuggestion.isVorlage()
          && !smobSuggestion.isValid()) { // template has to be migrated
        if (uiView != null) {
          uiView.showInfoDialog(R.string.templates_has_to_be_migrated);
        }
        // Returns before touching the model, so a template that needs migration changes no field.
        return;
      }

      model.setReceiverName(smobSuggestion.getEmpfaenger());
      model.setPurpose(smobSuggestion.getVwz());

      // Non-SEPA suggestions blank IBAN and BIC so values from an earlier choice do not remain.
      if (smobSuggestion.isSepa()) {
        model.setIban(smobSuggestion.getIban());
        model.setBic(smobSuggestion.getBic());
      } else {
        model.setIban("");
        model.setBic("");
      }

      // Only templates carry an amount; for other suggestions the model keeps its earlier amount,
      // which is still written back to the field below.
      if (smobSuggestion.isVorlage()) {
        model.setAmount(smobSuggestion.getBetrag());
        // tracking of selection of an autocomplete item:
        TrackingUtils.track(TrackingEvent.T_AUTOCOMPLETE_ITEM_AUS_VORLAGE);
      } else {
        // tracking of selection of an autocomplete item:
        TrackingUtils.track(TrackingEvent.T_AUTOCOMPLETE_ITEM_AUS_UMSATZ);
      }

      if (uiView != null) {
        // All five fields are refreshed from the model, not from the suggestion, so the view
        // mirrors exactly what was stored.
        uiView.setText(TransferInterfaces.ID_RECEIVERNAME_EDIT, model.getReceiverName());
        uiView.setText(TransferInterfaces.ID_IBAN_EDIT, model.getIban());
        uiView.setText(TransferInterfaces.ID_BIC_EDIT, model.getBic());
        uiView.setText(TransferInterfaces.ID_AMOUNT_EDIT, model.getAmount());
        uiView.setText(TransferInterfaces.ID_PURPOSE_EDIT, model.getPurpose());
      }
    } else { //clear fields
      model.setReceiverName("");
      if (uiView != null) {
        uiView.setText(TransferInterfaces.ID_RECEIVERNAME_EDIT, model.getReceiverName());
      }
    }
  }

  @Override
  public void onIbanInputChanged(String iban) {
    model.setIban(iban);
    boolean show = false;

    // && binds tighter than ||, so the BIC field is shown when the IBAN has at least three
    // characters or a BIC is already entered.
    if (iban != null && iban.length() >= 3 || !TextUtils.isEmpty(model.getBic())) {
      show = true;
      // For an IBAN-only case the field is hidden and any typed BIC is cleared in model and view,
      // for example IBAN DE12 when the account's user supports IBAN-only and DE is listed; with an
      // IBAN shorter than three this call returns false, so a typed BIC keeps the field visible.
      if (bankingWrapper.isIbanOnlySupportedForAccount(model.getIdKonto(), iban)) {
        show = false;
        if (!TextUtils.isEmpty(model.getBic())) {
          model.setBic("");
          if (uiView != null) {
            uiView.setText(TransferInterfaces.ID_BIC_EDIT, "");
          }
        }
      }
    }

    if (uiView != null) {
      uiView.setVisibilityOfUiComponent(TransferInterfaces.ID_BIC_EDIT, show);
    }
  }

  @Override
  public void onBicInputChanged(String bic) {
    model.setBic(bic);

    // Can only hide the field, never show it: it hides it once the BIC is emptied while the IBAN
    // is still shorter than three characters.
    if (uiView != null && (model.getIban() == null || model.getIban().length() < 3)) {
      if (TextUtils.isEmpty(bic)) {
        uiView.setVisibilityOfUiComponent(TransferInterfaces.ID_BIC_EDIT, false);
      }
    }
  }

  @Override
  public void onAmountInputChanged(String amount, int caretPosition) {

    // Text matching the string-table pattern becomes a comma, so the rules below only look for a
    // comma as the decimal separator.
    String newAmount = amount.replaceAll(StringTable.get(583), ",");
    int kommaIndex = newAmount.indexOf(",");
    int kommaLastIndex = newAmount.lastIndexOf(",");

    // Allows at most one comma, at index 9 or earlier, and without a comma at most 9 characters:
    // 123456789 passes, 1234567890 fails, and 1,2,3 fails because its first and last commas
    // differ; an empty string passes and is stored as empty.
    boolean finalInput = ((kommaIndex == kommaLastIndex)
        && (kommaIndex <= 9) && ((kommaIndex != -1) || (newAmount.length() <= 9)));

    // check that first number is not 0 unless a comma follows it
    if (finalInput && (newAmount.length() > 1) && (newAmount.charAt(0) == '0')
        && (newAmount.charAt(1) != ',')) {
      // 05 fails here, while 0,5 and a lone 0 pass.
      finalInput = false;
    }

    // check, that if we have a comma, there may be only two digits after it
    if (finalInput && (kommaIndex != -1)) {
      String substringAfterLastSeparator = newAmount.substring((kommaIndex + 1), newAmount.length());
      if (substringAfterLastSeparator.length() > 2) {
        // 12,34 passes, while 12,345 fails.
        finalInput = false;
      }
    }

    if (finalInput) {
      // valid input: store it in the model
      model.setAmount(newAmount);
    } else {
      // invalid input: restore the previous amount in the text field
      if (uiView != null) {
        // Replaces the rejected text with the last accepted amount and passes the caret position
        // along, so the model never holds input that failed these rules.
        uiView.setText(TransferInterfaces.ID_AMOUNT_EDIT, model.getAmount(), caretPosition);
      }
    }
  }

  @Override
  public void onPurposeInputChanged(String purpose) {
    model.setPurpose(purpose);
  }

  @Override
  public int getNumOfRemitterAccountsNotShownBecauseOfSmsTan() {
    return bankingWrapper.getNumOfRemitterAccountsNotShownBecauseOfSmsTan();
  }
}
