/*
 * Plain storage behind ITransferModel: each setter only stores its value and each getter returns
 * it, with no checks or conversion, so whatever a setter receives is exactly what the matching
 * getter later returns.
 */
package com.jaldavik.smob.android.transfer_new.model;

import androidx.lifecycle.ViewModel;

import com.jaldavik.smob.android.transfer_new.view.ViewType;

/**
 * The transfer form's values, kept per activity so that its fragments share them and they survive
 * recreation. No sender account is chosen while the account id is negative.
 */
public class TransferModel extends ViewModel implements ITransferModel {

    /**
     * With -1 as the start value, a new model reports no sender account until setIdKonto is
     * called; the other fields stay null until their setters run.
     */
    private long idKonto = -1;
    private String receiverName;
    private String iban;
    private String bic;
    private String purpose;
    /**
     * Kept as the entered text rather than a number, e.g. "1.234,56".
     */
    private String amount;
    private ViewType viewType;

    @Override
    public long getIdKonto() {
        return idKonto;
    }

    @Override
    public String getReceiverName() {
        return receiverName;
    }

    @Override
    public String getIban() {
        return iban;
    }

    @Override
    public String getBic() {
        return bic;
    }

    @Override
    public String getPurpose() {
        return purpose;
    }

    @Override
    public String getAmount() {
        return amount;
    }

    /**
     * Any value is accepted; setting a negative id again returns the model to having no sender
     * account.
     */
    @Override
    public void setIdKonto(long idKonto) {
        this.idKonto = idKonto;
    }

    @Override
    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    @Override
    public void setIban(String iban) {
        this.iban = iban;
    }

    @Override
    public void setBic(String bic) {
        this.bic = bic;
    }

    @Override
    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    @Override
    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }

    @Override
    public ViewType getViewType() {
        return viewType;
    }
}
