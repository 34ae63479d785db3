/*
 * Checked exception that HttpRequester throws for any non-200 response. It carries the server URL
 * and, when available, the status line and error body. The one-argument constructor leaves those
 * two fields null.
 */
package com.jaldavik.smob.android.alarm;

public class HttpError extends Exception {
    private static final long serialVersionUID = 1663241143803200781L;

    private final String statusLine;

    /**
     * Holds "" rather than null when the server sent a status line but no error stream.
     */
    private final String html;
    private final String url;

    public HttpError(String url) {
        statusLine = null;

        html = null;
        this.url = url;
    }

    public HttpError(String url, String statusLine, String html) {
        this.statusLine = statusLine;
        this.html = html;
        this.url = url;
    }

    public String getStatusLine() {
        return statusLine;
    }

    public String getHtml() {
        return html;
    }

    public String getUrl() {
        return url;
    }

}
