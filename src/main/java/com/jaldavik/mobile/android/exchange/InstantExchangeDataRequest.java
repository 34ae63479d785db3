/*
 * Pairs one requested exchange type with the response items gathered for it while instant requests
 * are collected; both fields stay null until their setters are called.
 */
package com.jaldavik.mobile.android.exchange;

import com.jaldavik.mobile.android.core.exchange.model.common.ExchangeType;
import com.jaldavik.mobile.android.core.exchange.model.responsedata.ResponseDataDto;

import java.util.List;

public class InstantExchangeDataRequest {
    private ExchangeType exchangeType;

    /**
     * The instant handler skips a request whose list is null or empty.
     */
    private List<ResponseDataDto> exchangeDtos;

    public ExchangeType getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(ExchangeType exchangeType) {
        this.exchangeType = exchangeType;
    }

    public List<ResponseDataDto> getExchangeDtos() {
        return exchangeDtos;
    }

    public void setExchangeDtos(List<ResponseDataDto> exchangeDtos) {
        this.exchangeDtos = exchangeDtos;
    }
}
