package com.jaldavik.mobile.android.lib.base;

import com.jaldavik.smob.android.data.BankingApplication;

/**
 * The savings-bank layer of the application chain: SFApplication, BankingApplication, this class,
 * HybridBankingApplication, the concrete application. What its subclass and callers reach through
 * it (onCreate, cleanupMemory, afterDbOpen, the maintenance and VKA facades, the repository
 * manager, getFlavorName) is held by BankingApplication and SFApplication; the concrete
 * application answers the abstract members.
 */
public abstract class SparkasseBankingApplication extends BankingApplication {
}
