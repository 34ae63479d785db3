package com.jaldavik.mobile.android.exchange;

import java.util.List;

/**
 * One instant exchange request of another app: its id and, per exchange type asked for, the DTOs
 * collected for it.
 */
public class InstantExchangeData {
    private String id;

    private List<InstantExchangeDataRequest> requests;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<InstantExchangeDataRequest> getRequests() {
        return requests;
    }

    public void setRequests(List<InstantExchangeDataRequest> requests) {
        this.requests = requests;
    }
}
