package com.jaldavik.mobile.android.handy2handy.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.jaldavik.mobile.android.handy2handy.contact.LocalContactDataProvider;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;

/**
 * Loads a contact's photo from the address book at the given size off the main thread.
 */
public class LoadContactImageTask extends AsyncTask<H2HContact, Void, Bitmap> {

    public interface Callbacks {
        void onLoaded(Bitmap photoBitmap);

        /**
         * The contact has no photo (or none could be read).
         */
        void onFailed();
    }

    private final int size;
    private final Callbacks callbacks;

    public LoadContactImageTask(int size, Callbacks callbacks) {
        this.size = size;
        this.callbacks = callbacks;
    }

    @Override
    protected Bitmap doInBackground(H2HContact... contacts) {
        if (contacts.length == 0 || contacts[0] == null || contacts[0].getGoogleLookUpKey() == null) {
            return null;
        }
        try {
            return LocalContactDataProvider.loadPhotoOfContact(contacts[0], size);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            callbacks.onLoaded(bitmap);
        } else {
            callbacks.onFailed();
        }
    }
}
