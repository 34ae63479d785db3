/*
 * Transfer kinds given to isTransactionAllowed to ask whether an account supports them.
 */
package com.jaldavik.smob.android.transfer_new.banking;

public enum TransferType {
    UEBERWEISUNG, TERMINUEBERWEISUNG, UEBERTRAG, DAUERAUFTRAG
}
