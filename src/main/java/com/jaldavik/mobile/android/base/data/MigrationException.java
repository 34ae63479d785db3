package com.jaldavik.mobile.android.base.data;

/**
 * Wrapping exception which indicates an error while migrating databases
 *
 */
public class MigrationException extends Exception
{

	/**
	 * Carries only a message. No cause is attached.
	 */
	public MigrationException(final String message)
	{
		super(message);
	}
}
