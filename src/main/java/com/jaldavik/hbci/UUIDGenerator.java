package com.jaldavik.hbci;

/**
 * Hands out the ids of new business transactions.
 */
public interface UUIDGenerator
{
   int getNextTransactionId();
}
