/*
 * Connects the module to the base framework. Push registration tokens and incoming push messages
 * go to one H2HPushConsumer made in the constructor, and the start intent opens KwittActivity.
 */
package com.jaldavik.mobile.android.handy2handy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jaldavik.mobile.android.base.gcm.IGcmListener;
import com.jaldavik.mobile.android.base.module.IModule;
import com.jaldavik.mobile.android.handy2handy.gcm.H2HPushConsumer;

public class ModuleImplH2H implements IModule
{
	private H2HPushConsumer h2hPushConsumer;

	public ModuleImplH2H()
	{
		h2hPushConsumer = new H2HPushConsumer();
	}

	@Override
	public IGcmListener getGcmListener() {
        // Each call returns a new listener, but every listener sends its calls to the same shared
        // consumer.
        IGcmListener gcmListener = new IGcmListener()
        {
            @Override
            public void setGcmRegistrationToken(Context context, String token) {
                h2hPushConsumer.setGcmRegistrationToken(context, token);
            }

            @Override
            public boolean handleGcmMessage(Context context, Bundle bundle) {
                return h2hPushConsumer.handleGcmMessage(context, bundle);
            }
        };

		return gcmListener;
	}

	@Override
	public Intent getModuleStartIntent(Context context) {
		return new Intent(context, KwittActivity.class);
	}

}
