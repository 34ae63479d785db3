/*
 * Points mCallbacks at the hosting activity while attached and at a shared no-op callback
 * otherwise, so it can be called without a null check.
 */
package com.jaldavik.mobile.android.base.app;

import android.content.Context;
import android.content.Intent;

public class NavigationCallbackBaseFragment extends BaseFragment
{      	
	public static INavigationCallback defaultCallback;
	static
	{
		defaultCallback = new INavigationCallback()
		{
			
			@Override
			public void navigateToStep(Intent intent)
			{
				// default implementation does nothing				
			}
		};
	}
	
	public INavigationCallback mCallbacks = defaultCallback;
	
    // Activity attaches itself to this fragment during onAttach():
    @Override
    public void onAttach(Context activity)
    {
        super.onAttach(activity);
        if (!(activity instanceof INavigationCallback))
        {
            // Fails fast when the host does not implement INavigationCallback.
            throw new IllegalStateException(app.strings.O.a(5005));
        }
        mCallbacks = (INavigationCallback)activity;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Drops the activity reference so later calls reach the no-op callback.
        mCallbacks = defaultCallback;
    }        
}
