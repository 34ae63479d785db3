/*
 * Hands the handy2handy module the push registration token stored in shared preferences and the
 * product id from resources, both read through one lazily created singleton. The first getInstance
 * call fixes the context, and later calls ignore their argument.
 */
package com.jaldavik.smob.android.h2h;

import android.content.Context;

import com.jaldavik.mobile.android.handy2handy.IGcmProvider;
import com.jaldavik.mobile.android.handy2handy.SharedPrefs;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public class GcmProviderImpl implements IGcmProvider
{
    // singleton
    private static GcmProviderImpl instance;
    private static Context context;

    public static GcmProviderImpl getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new GcmProviderImpl();
            GcmProviderImpl.context = context;
        }

        return instance;
    }

    @Override
    public String getRegistrationToken()
    {
        return SharedPrefs.getInstance(context).load(StringTable.get(2341), null);
    }

    @Override
    public String getProductId()
    {
        return context.getString(R.string.h2h_product_id);
    }
}
