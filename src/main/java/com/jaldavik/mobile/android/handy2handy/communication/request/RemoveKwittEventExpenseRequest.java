/*
 * Builds a DELETE for one expense of an event, identified by both ids in the path. It sets a JSON
 * content type but sends no body, because writeUtf8To keeps the base implementation that writes
 * nothing.
 */
package com.jaldavik.mobile.android.handy2handy.communication.request;

import com.jaldavik.mobile.android.handy2handy.communication.VersionHeader;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;
import com.jaldavik.mobile.android.handy2handy.model.KwittEventExpense;

import app.strings.StringTable;

public class RemoveKwittEventExpenseRequest extends BaseRequest {

    // Request fields
    private final KwittEvent event;
    private final KwittEventExpense kwittEventExpense;

    public RemoveKwittEventExpenseRequest(VersionHeader versionHeader,
                                          KwittEvent event,
                                          KwittEventExpense kwittEventExpense,
                                          String apiKey) {
        super(versionHeader);
        this.event = event;
        this.kwittEventExpense = kwittEventExpense;

        addHeader(StringTable.get(18000), apiKey);
        addHeader(CONTENT_TYPE, CONTENT_TYPE_JSON);
    }

    @Override
    public String getMethod() {
        return METHOD.DELETE.name();
    }

    @Override
    public String getUrl() {
        // For event "3" and expense "8" this yields base + "/events/3/expense/8".
        return super.getUrl() + "/events" + "/" + event.getEventId() + "/expense"
               + "/" + kwittEventExpense.getExpenseId();
    }
}
