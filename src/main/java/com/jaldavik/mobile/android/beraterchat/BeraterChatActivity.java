/*
 * Hosts a web chat in a fragment from WebViewFragmentFactory that fills the whole content area,
 * with the page address taken from the "URL" intent extra. Back closes the screen at once, and
 * handlers offered through BackHandlerOwner are ignored.
 */
package com.jaldavik.mobile.android.beraterchat;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;

import unnamed.BackHandlerOwner;
import unnamed.BackPressHandler;
import com.jaldavik.smob.android.R;
import unnamed.WebViewFragmentFactory;

/**
 * Beratungs-Chat-Activity zur Darstellung des Web-Chats
 */

public class BeraterChatActivity
    extends BaseFragmentActivity
    implements BackHandlerOwner
{

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setTitle(R.string.berater_chat_header);

        String url = getIntent().getStringExtra("URL"); //$NON-NLS-1$

        Fragment fragment = null;
        // Only a fresh start builds a new fragment, with zoom off; after recreation, the fragment
        // restored under FRAGMENT_TAG is reused so its page state is kept.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_INTENT_URL", url); //$NON-NLS-1$
            bundle.putBoolean("EXTRA_ZOOM_ENABLED", false); //$NON-NLS-1$
            fragment = WebViewFragmentFactory.create(this, bundle);
        } else {
            fragment = getSupportFragmentManager().findFragmentByTag(WebViewFragmentFactory.FRAGMENT_TAG);
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(android.R.id.content, fragment, WebViewFragmentFactory.FRAGMENT_TAG);
        ft.commit();
    }

    @Override
    public void onBackPressed ()
    {
        // Back leaves the chat directly rather than being passed on to the fragment.
        finish();
    }

    @Override
    public final void setBackPressHandler (BackPressHandler handler)
    {
        // nothing to do
    }

}
