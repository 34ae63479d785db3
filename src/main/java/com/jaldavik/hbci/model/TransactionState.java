package com.jaldavik.hbci.model;

/**
 * The status of a transaction as the connector and compound transactions set and read it.
 */
public interface TransactionState
{
   int getTxStatus();

   void setTxStatus(int txStatus);
}
