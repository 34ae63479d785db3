package com.jaldavik.smob.android.alarm.response;

/**
 * Antwort auf Requests, mit denen das Device-Token aktualisiert werden soll.
 *
 */
public class ChangeDeviceTokenResponse extends AuthorizedResponse {
}
