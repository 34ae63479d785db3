package com.jaldavik.mobile.android.base.data;

/**
 * The base interface of every DbAdapter
 *
 */
public interface IDbAdapter
{

	/**
	 * Opens the Database
	 * @param password Password for the database
	 * @return false if the database doesn't exists and true if it exists.
	 */
	public boolean open(char[] password) throws SFSQLiteException;

	/**
	 * Closes the database
	 */
	public void close();

	/**
	 * Changes the password of the database
	 * @param password
	 */
	public void changePassword(char[] password);

	/**
	 * Tests the password for the database
	 * @param password
	 * @return true if the password is accepted or false if not
	 */
	public boolean testPassword(char[] password) throws SFSQLiteException;

	/**
	 * adds a database listener who can create, upgrade fresh installations of it's
	 * own tables
	 * @param listener
	 */
	public void addDBListener(DbListener listener);

}
