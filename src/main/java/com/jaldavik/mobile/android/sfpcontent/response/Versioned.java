package com.jaldavik.mobile.android.sfpcontent.response;

import com.jaldavik.mobile.android.base.app.Status;

/**
 * A part of the content response the server versions: its change status against the hash the
 * client sent, and the new hash.
 */
public class Versioned {

    // Package-visible: the parser in this package sets them on a page directly.
    Status status;

    String hash;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
