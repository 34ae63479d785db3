package com.jaldavik.hbci.transaction;

/**
 * A transaction that decides for itself whether it needs a TAN, before the BPD are consulted.
 */
public interface ITanOptionalTransaction
{
   boolean isTanNecessary();
}
