/*
 * Declares checks keyed by transaction key and blz, access to an IKontoObject, an encryption flag,
 * and a string map per fachId.
 */
package com.jaldavik.mobile.android.base.app;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;

import java.util.Map;

public interface IUcaManager {

  boolean checkForTanObligation(String transaktionsKey);

  IKontoObject getKontoObject();

  boolean isEncryptionRequired();

  boolean isTransactionSupportedByUser(String blz, String transaktionsKey);

  public boolean prepareSendAdvisorMessage() throws SFSQLiteException;

  public abstract Map<String, String> getUcaParameterMap(String fachId);
}
