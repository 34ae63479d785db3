/*
 * Base for the app's HTTP responses, where subclasses decide through isProcessible whether process
 * should run and through writeToProtocolAfterRequest whether the exchange is logged after the
 * request. It lazily turns the body into a cached list of ResponseError. It reads an optional
 * warning header as a ServerWarningEntity. It renders the status, selected headers and body into a
 * protocol entry, and getHeadersToLog supplies the regular expression that picks which header
 * names toString prints.
 */
package com.jaldavik.mobile.android.handy2handy.communication.response;

import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.commons.http.HttpBaseResponse;
import com.jaldavik.mobile.android.handy2handy.model.ServerWarningEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import app.strings.StringTable;

public abstract class BaseResponse extends HttpBaseResponse {

    protected static final String HEADER_WARNING = "X-SF-H2H-INFO";

    protected List<ResponseError> errorList;

    /**
     * Parses the body once as a JSON array of errors and caches the result. A body that is not
     * such an array yields an empty list, so a normal success body counts as having no errors.
     * Without a body it throws instead of caching anything.
     */
    public List<ResponseError> getErrorList() {
        if (errorList == null) {
            if (data == null) {
                throw new IllegalStateException(StringTable.get(1445));
            }
            try {
                errorList = ResponseError.fromJson(new String(data));
            } catch (JSONException ex) {
                errorList = new ArrayList<ResponseError>();
            }
        }
        return errorList;
    }

    public ResponseError getError() {
        return hasErrors() ? errorList.get(0) : null;
    }

    /**
     * Reads the cached field directly, so getErrorList must have run first; hasErrorCode makes
     * sure of this by calling hasErrors before it.
     */
    public ResponseError getError(String code) {
        for (ResponseError error : errorList) {
            if (code.equals(error.code)) {
                return error;
            }
        }
        return null;
    }

    public boolean hasErrors() {
        List<ResponseError> errorList = getErrorList();
        return errorList != null && errorList.size() > 0;
    }

    public boolean hasErrorCode(String code) {
        if (!hasErrors()) {
            return false;
        }
        ResponseError error = getError(code);
        return error != null;
    }

    public boolean hasServerWarning() {
        return header.containsKey(HEADER_WARNING);
    }

    public ServerWarningEntity getServerWarning() {
        if (!hasServerWarning())
            return null;
        List<String> headers = header.get(HEADER_WARNING);
        if (headers.isEmpty())
            return null;
        return ServerWarningEntity.fromJson(headers.get(0));
    }

    @Override
    public abstract boolean isProcessible();

    @Override
    public abstract void process();

    public abstract boolean writeToProtocolAfterRequest();

    @Override
    public String toString() {
        String headers = getHeadersToLog();
        String rawHeaders = "";
        if (headers != null) {

            // Each header name must match the whole regular expression. With the default ".*"
            // every non-null name matches, giving lines such as "Date->[value]".
            for (String k : header.keySet()) {
                if (k != null) {
                    if (k.matches(getHeadersToLog())) {
                        rawHeaders += k + "->" + header.get(k) + "\n";
                    }
                }
            }

        }
        return "Response (HTTP " + httpResponseCode + ") \n" + rawHeaders;
    }

    public Protocol.EntryBuilder writeToProtocol(Protocol.EntryBuilder builder) {
        builder.addLine(this.toString());
        writeResponseBodyToProtocol(builder);
        return builder;
    }

    protected void writeResponseBodyToProtocol(Protocol.EntryBuilder builder) {
        builder.addLine(new String(data));
    }

    protected String getHeadersToLog() {
        return ".*";
    }
}
