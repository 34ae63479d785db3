package com.jaldavik.mobile.android.mka.persistence;

import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase;

/** The shared database's type for tests; Room finds its tables in MkaTestDatabase_Impl. */
public abstract class MkaTestDatabase extends MkaDatabase {
}
