/*
 * One requested data item inside an exchange request, as ExchangeRepository copies it from an
 * ExchangeRequestItemDto. It holds the exchange type, the texts to show when the data is or is not
 * available, and the response DTOs gathered for that type. It is a plain holder with no
 * validation.
 */
package com.jaldavik.mobile.android.widgets.repositories.exchange;

import com.jaldavik.mobile.android.core.exchange.model.common.ExchangeType;
import com.jaldavik.mobile.android.core.exchange.model.responsedata.ResponseDataDto;

import java.util.List;

public class ExchangeDataRequest {
    private ExchangeType exchangeType;
    private String dataAvailableText;
    private String dataUnavailableText;
    /**
     * ExchangeRepository fills this with an empty list, not null, for types it has no source for,
     * and with deduplicated depot accounts for DEPOT_BANK_ACCOUNTS.
     */
    private List<ResponseDataDto> exchangeDtos;

    public String getDataAvailableText() {
        return dataAvailableText;
    }

    public void setDataAvailableText(String dataAvailableText) {
        this.dataAvailableText = dataAvailableText;
    }

    public String getDataUnavailableText() {
        return dataUnavailableText;
    }

    public void setDataUnavailableText(String dataUnavailableText) {
        this.dataUnavailableText = dataUnavailableText;
    }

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
