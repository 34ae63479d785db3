/*
 * Mutable holder of credit-related parameters: minimum and maximum transaction amount, maximum
 * transaction age in days, bank parameter data and per-account loan eligibility entries, each set
 * and read through a plain setter and getter pair.
 */
package com.jaldavik.hbci.model;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.groups.DarlehensfaehigkeitKonto;

import java.util.List;

public class Click2CreditParameters {

    private BDecimal minimalerUmsatzbetrag;

    private BDecimal maximalerUmsatzbetrag;

    /**
     * Defaults to 0 until set, while the object fields stay null until their setters run.
     */
    private int maximalesUmsatzalterTage;

    private BankParameterData bankParameterData;

    /**
     * The list is stored and returned as the same reference, not copied, so the caller and this
     * object share it.
     */
    private List<DarlehensfaehigkeitKonto> darlehensfaehigkeitKonto;

    public BDecimal getMinimalerUmsatzbetrag() {
        return minimalerUmsatzbetrag;
    }

    public void setMinimalerUmsatzbetrag(BDecimal minimalerUmsatzbetrag) {
        this.minimalerUmsatzbetrag = minimalerUmsatzbetrag;
    }

    public BDecimal getMaximalerUmsatzbetrag() {
        return maximalerUmsatzbetrag;
    }

    public void setMaximalerUmsatzbetrag(BDecimal maximalerUmsatzbetrag) {
        this.maximalerUmsatzbetrag = maximalerUmsatzbetrag;
    }

    public int getMaximalesUmsatzalterTage() {
        return maximalesUmsatzalterTage;
    }

    public void setMaximalesUmsatzalterTage(int maximalesUmsatzalterTage) {
        this.maximalesUmsatzalterTage = maximalesUmsatzalterTage;
    }

    public List<DarlehensfaehigkeitKonto> getDarlehensfaehigkeitKonto() {
        return darlehensfaehigkeitKonto;
    }

    public void setDarlehensfaehigkeitKonto(
            List<DarlehensfaehigkeitKonto> darlehensfaehigkeitKonto) {
        this.darlehensfaehigkeitKonto = darlehensfaehigkeitKonto;
    }

    public BankParameterData getBankParameterData() {
        return bankParameterData;
    }

    public void setBankParameterData(BankParameterData bankParameterData) {
        this.bankParameterData = bankParameterData;
    }

}
