/*
 * Widget data holding the exchange entries built by ExchangeRepository. Its validity is derived
 * from those entries instead of a stored flag.
 */
package com.jaldavik.mobile.android.widgets.repositories.exchange;

import com.jaldavik.mobile.android.base.widgets.WidgetData;

import java.util.ArrayList;
import java.util.List;

public class ExchangeDataList extends WidgetData {

    /**
     * Starts as an empty list, so isValid is false until entries are set. A later null from the
     * setter would make isValid throw.
     */
    private List<ExchangeData> exchangeDataList = new ArrayList<>();

    public ExchangeDataList() {
        super();
    }

    public List<ExchangeData> getExchangeDataList() {
        return exchangeDataList;
    }

    public void setExchangeDataList(List<ExchangeData> exchangeDataList) {
        this.exchangeDataList = exchangeDataList;
    }

    @Override
    public boolean isValid() {
        // True as soon as any one entry is valid. Example: entries [invalid, valid] give true,
        // while an empty list gives false.
        for (ExchangeData exchangeData : exchangeDataList) {
            if (exchangeData.isValid()) {
                return true;
            }
        }

        return false;
    }
}
