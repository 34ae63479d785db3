package com.jaldavik.mobile.android.base.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The database files a backup holds and a restore puts back: the app's encrypted database and
 * the banking layer's Room database (its write-ahead log is checkpointed into the file first).
 */
public final class Databases {

	/** The Room database's file, as the banking layer names it. */
	private static final String BANKING_DATABASE_NAME = "mkabankingapplication.db";

	private static final List<String> FILES = Collections.unmodifiableList(
			Arrays.asList(CipherDbAdapter.DATABASE_NAME, BANKING_DATABASE_NAME));

	private Databases() {
	}

	/** The files' names in the app's database folder. */
	public static List<String> getFileList() {
		return FILES;
	}
}
