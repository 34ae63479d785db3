/*
 * Builds the change-PIN screen's arguments from a navigation Bundle through fromBundle, the only
 * way to get an instance since the constructor is private, and then exposes them through read-only
 * getters.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.pintan;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of the change-PIN screen: the selected user's id and login name, both required.
 */
public class PinChangeFragmentArgs implements NavArgs {
    private long userId;
    private String userName;

    private PinChangeFragmentArgs() {
    }

    public static PinChangeFragmentArgs fromBundle(Bundle bundle) {
        PinChangeFragmentArgs args = new PinChangeFragmentArgs();
        // Set before the first read, because the Bundle unpacks its contents when it is first
        // accessed.
        bundle.setClassLoader(PinChangeFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("userId")) {
            throw new IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue");
        }
        args.userId = bundle.getLong("userId");
        if (!bundle.containsKey("userName")) {
            throw new IllegalArgumentException("Required argument \"userName\" is missing and does not have an android:defaultValue");
        }
        args.userName = bundle.getString("userName");
        // containsKey passes even when the key holds null, so a Bundle with userName mapped to
        // null gets through the check above and fails only here.
        if (args.userName == null) {
            throw new IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.");
        }
        return args;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
