/*
 * Callbacks an implementer supplies for resuming after rating, logging out and exiting the app.
 */
package com.jaldavik.mobile.android.base.app;

public interface AppRatingCallbacks {

    void onAppResumeAfterRating();


    void logout();


    void exitApp();
}
