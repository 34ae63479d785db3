/*
 * Hides the source of a time stamp behind one method.
 */
package com.jaldavik.mobile.android.handy2handy.repositories;

public interface NtpRepository {
    long getTimestamp();
}
