package net.melviren.android.capture.network;

/** Stand-in for the capture SDK's network error (not in the tree): a message. */
public class Error {

    private final String message;

    public Error(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
