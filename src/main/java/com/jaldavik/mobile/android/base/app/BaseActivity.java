/*
 * IBaseActivity marker on top of BaseFragmentActivity, adding no behavior.
 */
package com.jaldavik.mobile.android.base.app;

import unnamed.IBaseActivity;

public abstract class BaseActivity extends BaseFragmentActivity
	implements IBaseActivity {
}
