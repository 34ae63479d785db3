/*
 * Builds the request that creates or updates an event, deciding both the verb and the body shape
 * from the event's server state. A locally created event is sent with POST and includes its
 * members; any other state uses PUT without them. An optional image id is added to the JSON body
 * when given.
 */
package com.jaldavik.mobile.android.handy2handy.communication.request;

import com.jaldavik.mobile.android.handy2handy.communication.VersionHeader;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;
import com.jaldavik.mobile.android.handy2handy.model.ServerState;

import java.io.IOException;
import java.io.OutputStream;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class ModifyKwittEventRequest extends BaseRequest {

    // Request fields
    private final KwittEvent kwittEvent;
    /**
     * May be null; in that case the body carries no imageId key.
     */
    private final String kwittImageId;

    public ModifyKwittEventRequest(VersionHeader versionHeader,
                                   KwittEvent kwittEvent,
                                   String apiKey,
                                   @Nullable String kwittImageId) {
        super(versionHeader);
        this.kwittEvent = kwittEvent;
        this.kwittImageId = kwittImageId;
        addHeader(StringTable.get(8205), apiKey);
        addHeader(CONTENT_TYPE, CONTENT_TYPE_JSON);
    }

    @Override
    public String getUrl() {
        StringBuilder builder = new StringBuilder();
        // The path stops at "/events"; the event is identified only inside the JSON body, not in
        // the URL.
        builder.append(super.getUrl())
               .append("/events");

        return builder.toString();
    }

    @Override
    public String getMethod() {

        // ServerState.locallyCreated means the event has not yet been created on the server, so it
        // is POSTed; every other state is treated as an update.
        if (kwittEvent.getEventServerState().equals(ServerState.locallyCreated)) {
            return METHOD.POST.name();
        } else {
            return METHOD.PUT.name();
        }
    }

    @Override
    public void writeUtf8To(OutputStream out) throws IOException {
        try {
            // Uses the same state test as getMethod, so POST bodies always include members and PUT
            // bodies never do.
            boolean withmembers = kwittEvent.getEventServerState()
                                            .equals(ServerState.locallyCreated);
            final JSONObject json = kwittEvent.toJson(withmembers);

            // Added after serialization, so it overrides any imageId key that toJson may already
            // have put.
            if (kwittImageId != null) {
                json.put("imageId", kwittImageId);
            }

            out.write(json.toString().getBytes("UTF-8"));
        } catch (JSONException e) {
        }
    }

}
