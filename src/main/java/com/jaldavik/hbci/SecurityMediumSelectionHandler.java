package com.jaldavik.hbci;

import java.util.Hashtable;
import java.util.List;

/**
 * Declares a handler that exposes a selected medium name and mode id, and selects a new medium
 * from two hashtables, possibly throwing CancelTransferException.
 */
public abstract interface SecurityMediumSelectionHandler
{
  public abstract String getSelectedMediumName();

  public abstract String getSelectedModeId();

  public abstract void selectNewSecurityMedium(Hashtable<String, String> paramHashtable, Hashtable<String, List<String>> paramHashtable1)
    throws CancelTransferException;
}
