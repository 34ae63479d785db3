/*
 * Holds the transfer form's state: remitter account id, receiver, IBAN, BIC, purpose and amount
 * kept as entered text, plus the view type the presenter uses to pick the title and filter
 * accounts.
 */
package com.jaldavik.smob.android.transfer_new.model;

import com.jaldavik.smob.android.transfer_new.view.ViewType;

/**
 * Model for the transfer dialog.
 */
public interface ITransferModel {

    long getIdKonto();

    String getReceiverName();

    String getIban();

    String getBic();

    String getPurpose();

    String getAmount();

    void setIdKonto(long idKonto);

    void setReceiverName(String receiverName);

    void setIban(String iban);

    void setBic(String bic);

    void setPurpose(String purpose);

    void setAmount(String amount);

    void setViewType(ViewType viewType);

    ViewType getViewType();
}
