package net.melviren.android.bank.sdk.capture;

import android.content.Intent;

/** Stand-in for the capture SDK's input of a capture flow for a shared file (not in the tree): the file's intent. */
public class CaptureImportInput {

    private final Intent intent;

    public CaptureImportInput(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
