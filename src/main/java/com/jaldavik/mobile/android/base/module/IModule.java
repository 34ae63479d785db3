/*
 * Pluggable module contract: an intent that starts the module and an optional message listener.
 */
package com.jaldavik.mobile.android.base.module;

import android.content.Context;
import android.content.Intent;

import com.jaldavik.mobile.android.base.gcm.IGcmListener;

public interface IModule {

    Intent getModuleStartIntent(Context context);

    IGcmListener getGcmListener();

}
