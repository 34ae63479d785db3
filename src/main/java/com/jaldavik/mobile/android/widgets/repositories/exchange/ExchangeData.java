package com.jaldavik.mobile.android.widgets.repositories.exchange;

import java.util.ArrayList;
import java.util.List;

/**
 * One open exchange request of another app, as the exchange widget shows it: its id at the
 * provider, the asking app's name and task, the items it asks for, and whether it can be
 * answered.
 */
public class ExchangeData {

    private String id;
    private String title;
    private int callingTaskId = -1;
    private List<ExchangeDataRequest> requests = new ArrayList<>();
    private boolean valid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCallingTaskId() {
        return callingTaskId;
    }

    public void setCallingTaskId(int callingTaskId) {
        this.callingTaskId = callingTaskId;
    }

    public List<ExchangeDataRequest> getRequests() {
        return requests;
    }

    public void setRequests(List<ExchangeDataRequest> requests) {
        this.requests = requests;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
