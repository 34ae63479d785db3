package com.jaldavik.mobile.android.base.data;

/**
 * Reports whether a migration job created a backup and whether it deleted old databases.
 */
public interface IMigrationJobInfo
{

	/**
	 * @param oldVc the version of the application which is used to create the backup
	 * @param targetVc the version of the application to which is migrated
	 * @return <code>true</code> if the job has created a backup
	 */
	public boolean createBackup(AppVersionInfo.AppVersionCode oldVc, AppVersionInfo.AppVersionCode targetVc);

	/**
	 * @return <code>true</code> if the job has deleted old databases
	 */
	public boolean deleteOldDatabases();
}
