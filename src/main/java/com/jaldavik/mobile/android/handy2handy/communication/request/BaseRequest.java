/*
 * Supplies the shared base for the app's HTTP requests: a header map, a versioned base URL built
 * from a host string, and a text form for logging. Each subclass constructor first runs this
 * constructor, which adds the version header, and then adds its own headers. Subclasses extend
 * getUrl by appending path segments to super.getUrl(), return their verb from getMethod and, when
 * they send a body, override writeUtf8To. writeToProtocol records the toString summary followed by
 * whatever writeUtf8To produces.
 */
package com.jaldavik.mobile.android.handy2handy.communication.request;

import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.commons.http.HttpBaseRequest;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.communication.VersionHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import app.strings.StringTable;

public abstract class BaseRequest extends HttpBaseRequest {
    public static final String TAG = LogUtils.getLogTag(BaseRequest.class);

    // Header fields
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String AUTHORIZATION = "Authorization";
    public static final String CONTENT_TYPE_JSON = "application/json; charset=UTF-8";
    public static final String CONTENT_TEXT_PLAIN = "text/plain";

    /**
     * Appended after "v" in getUrl, so every subclass path begins with the segment v4.
     */
    public static final String VERSION = "4";

    /**
     * Filled through addHeader; a later put with the same key replaces the earlier value, and the
     * iteration order that toString shows is not fixed.
     */
    protected final Map<String, String> header = new HashMap<String, String>();
    /**
     * Default host read from the string table by key; setHost replaces it and affects every later
     * getUrl call.
     */
    private String host = StringTable.get(10887);

    public BaseRequest(VersionHeader versionHeader) {
        addHeader("X-SF-Version", versionHeader.toJsonBase64());
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getVersion() {
        return VERSION;
    }

    /**
     * Nothing is inserted between host and "v", so any separator must already end the host; a host
     * ending in "/" yields host + "v4".
     */
    @Override
    public String getUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.host);
        builder.append("v").append(VERSION);
        return builder.toString();
    }

    @Override
    public void addHeader(String key, String value) {
        this.header.put(key, value);
    }

    @Override
    public Map<String, String> getHeader() {
        return header;
    }

    @Override
    public abstract String getMethod();

    /**
     * HttpMethod used for http requests.
     */
    public enum METHOD {
        GET, POST, DELETE, PUT;
    }

    @Override
    public void writeUtf8To(OutputStream out) throws IOException {}

    /**
     * Headers named authorization in any letter case are skipped, so that value stays out of the
     * logged text; every other header becomes its own line of the form "  key-->value".
     */
    @Override
    public String toString() {
        String header = "";
        if (this.header != null) {
            for (String key : this.header.keySet()) {
                if (!key.equalsIgnoreCase("authorization")) {
                    header += "  " + key + "-->" + this.header.get(key) + "\n";
                }
            }
        }
        return getMethod() + " " + getUrl() + "\n" + header;
    }

    /**
     * Subclasses may override this to append extra lines after the summary and body.
     */
    public Protocol.EntryBuilder writeToProtocol(Protocol.EntryBuilder builder) {
        builder.addLine(toString());
        writeRequestBodyToProtocol(builder);

        return builder;
    }

    protected void writeRequestBodyToProtocol(Protocol.EntryBuilder builder) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // writeUtf8To runs again here for logging, so any side effect or generated value in a
            // subclass body happens once more on this call; the default body writes nothing,
            // giving an empty line.
            writeUtf8To(outputStream);
            builder.addLine(new String(outputStream.toByteArray()));
        } catch (IOException e) {
        }
    }
}
