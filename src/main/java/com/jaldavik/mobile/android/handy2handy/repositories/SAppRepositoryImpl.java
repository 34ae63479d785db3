/*
 * Delegates the unread messages update to the static Utils helper and holds no state of its own.
 */
package com.jaldavik.mobile.android.handy2handy.repositories;

import com.jaldavik.mobile.android.handy2handy.utils.Utils;

public class SAppRepositoryImpl implements SAppRepository {
    @Override
    public void updateUnreadMessagesInSApp() {
        Utils.updateUnreadMessagesInSApp();
    }
}
