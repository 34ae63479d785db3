/*
 * Declares one action that updates unread messages in SApp.
 */
package com.jaldavik.mobile.android.handy2handy.repositories;

public interface SAppRepository {
    void updateUnreadMessagesInSApp();
}
