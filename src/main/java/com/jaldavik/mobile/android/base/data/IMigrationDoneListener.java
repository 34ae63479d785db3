/*
 * Callback that receives the old and new app version once a migration finishes.
 */
package com.jaldavik.mobile.android.base.data;

public interface IMigrationDoneListener
{
	public void onMigrationDone(AppVersionInfo.AppVersionCode oldVersion, AppVersionInfo.AppVersionCode newVersion);
}
