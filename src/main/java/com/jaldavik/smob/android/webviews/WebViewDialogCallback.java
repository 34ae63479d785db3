/*
 * Lets a web view component ask its host to show the open-document prompt.
 */
package com.jaldavik.smob.android.webviews;

public interface WebViewDialogCallback {

    public void showOpenDocumentDialog();
}
