package com.sensorberg.sdk.action;

/**
 * Plain stand-in for the beacon SDK's action kinds (the SDK is not on Maven Central): the three
 * message kinds the app shows as notifications.
 */
public enum ActionType {
    MESSAGE_URI,
    MESSAGE_WEBSITE,
    MESSAGE_IN_APP
}
