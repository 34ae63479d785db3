/*
 * Declares loading a contact's photo as a bitmap at a width chosen by the caller.
 */
package com.jaldavik.mobile.android.handy2handy.repositories;

import android.graphics.Bitmap;

import com.jaldavik.mobile.android.handy2handy.model.H2HContact;

public interface DeviceContactsRepository {
    public Bitmap loadPhotoOfContact(H2HContact contact, int width);
}
