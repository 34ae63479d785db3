package com.jaldavik.hbci.model;

/**
 * Told after each child of a compound transaction; returning true restarts the dialog before the
 * next child.
 */
public interface TransactionDoneHandler
{
   boolean transactionDone(BusinessTransaction transaction, CompoundTransaction compoundTransaction);
}
