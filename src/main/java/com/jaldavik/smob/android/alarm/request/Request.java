/*
 * Base of the alarm requests: it holds the protocol version each request reports and a default URL
 * suffix that subclasses may override.
 */
package com.jaldavik.smob.android.alarm.request;

import app.strings.O;

public abstract class Request {

    private ProtocolVersion protocolVersion;
    

    public ProtocolVersion getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(ProtocolVersion protocolVersion) {
        this.protocolVersion = protocolVersion;
    }
    /**
     * 
     * @return url suffix
     */
    public String getUrlSuffix() {
        return O.a(9115);
    }
}
