/*
 * Builds a POST that sends one expense as JSON to the expense path of its event. The event
 * supplies the id for the path and is also handed to the expense's serializer, so both objects
 * must be non-null. A serialization failure surfaces as an IOException from writeUtf8To.
 */
package com.jaldavik.mobile.android.handy2handy.communication.request;

import com.jaldavik.mobile.android.handy2handy.communication.VersionHeader;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;
import com.jaldavik.mobile.android.handy2handy.model.KwittEventExpense;

import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONException;

import app.strings.StringTable;

public class ModifyKwittEventExpenseRequest extends BaseRequest {

    // Request fields
    private final KwittEvent kwittEvent;
    /**
     * Serialized in writeUtf8To together with kwittEvent; it never appears in the URL.
     */
    private final KwittEventExpense kwittEventExpense;

    public ModifyKwittEventExpenseRequest(VersionHeader versionHeader,
                                          KwittEvent kwittEvent,
                                          KwittEventExpense kwittEventExpense,
                                          String apiKey) {
        super(versionHeader);
        this.kwittEvent = kwittEvent;
        this.kwittEventExpense = kwittEventExpense;
        addHeader(StringTable.get(8460), apiKey);
        addHeader(CONTENT_TYPE, CONTENT_TYPE_JSON);
    }

    @Override
    public String getUrl() {
        StringBuilder builder = new StringBuilder();
        // For event id "3" this yields base + "/events/3/expense".
        builder.append(super.getUrl())
               .append("/events")
               .append("/").append(kwittEvent.getEventId())
               .append("/expense");

        return builder.toString();
    }

    @Override
    public String getMethod() {
        return METHOD.POST.name();
    }

    @Override
    public void writeUtf8To(OutputStream out) throws IOException {
        try {
            // The expense is serialized with its event passed in. If a JSONException is thrown,
            // nothing is written and the request fails.
            out.write(kwittEventExpense.toJson(kwittEvent).toString().getBytes("UTF-8"));
        } catch (JSONException e) {
            // Wrapping keeps the method's IOException contract; when the body is written for
            // logging, writeRequestBodyToProtocol catches this exception and adds no body line.
            throw new IOException(e);
        }
    }

}
