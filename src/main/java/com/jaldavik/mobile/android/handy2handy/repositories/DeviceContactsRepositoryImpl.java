/*
 * Loads contact photos through LocalContactDataProvider's static method; the class holds no state,
 * so every instance behaves the same.
 */
package com.jaldavik.mobile.android.handy2handy.repositories;

import android.graphics.Bitmap;

import com.jaldavik.mobile.android.handy2handy.contact.LocalContactDataProvider;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;

public class DeviceContactsRepositoryImpl implements DeviceContactsRepository {
    @Override
    public Bitmap loadPhotoOfContact(H2HContact contact, int width) {
        // photos are loaded at the width requested by the caller
        return LocalContactDataProvider.loadPhotoOfContact(contact, width);
    }
}
