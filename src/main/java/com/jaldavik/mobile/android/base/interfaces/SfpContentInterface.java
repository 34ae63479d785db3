/*
 * Declares the portal content service. It is set up via init, refreshed with results reported
 * through a Handler, queried on stored content and cleared with removeAllData. The account URLs
 * come from the parent interface.
 */
package com.jaldavik.mobile.android.base.interfaces;

import android.content.Context;
import android.os.Handler;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;

import java.util.List;
import java.util.Map;

/**
 * interface definition Class handle any kind of requests to Sparkasse Portal
 */
public interface SfpContentInterface extends SfpContentAccountUrlsProvider  {

  public static final String KEY_VANITY_URL = "KEY_VANITY_URL";

  public String getBankcodeForSfmRequest();

  public List<?> getCustomNavigationItems(Context context);

  /**
   * This query and several others declare SFSQLiteException, so callers must handle database
   * errors.
   */
  public boolean hasBankCodeSettingsContent() throws SFSQLiteException;

  public boolean hasPhotoTransfer(Context context) throws SFSQLiteException;

  /**
   * @return whether there are valid urls for stockinfo
   * @throws SFSQLiteException
   */
  public boolean hasStockInfoUrls(Context context) throws SFSQLiteException;

  public void init(Context context, boolean ignoreBadCerts);

  /**
   * Parse results are delivered to parseResultHandler, and the Protocol.Builder and messageId are
   * passed along with initProperties.
   */
  public void refreshSfpContentRequest(Context context, Handler parseResultHandler,
      Map<String, Object> initProperties, Protocol.Builder dummyFactory, String messageId);

  public void reloadContactMenuListItems(Context context);

  public void removeAllData() throws SFSQLiteException;

}
