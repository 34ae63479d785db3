/*
 * Holds the channel client's shared HTTP settings in one mutable static object. A static block
 * sets its connection timeout to 5 * 1000 = 5000 when the class loads.
 */
package com.jaldavik.mobile.android.base.sfchannel.common;

import com.jaldavik.mobile.android.commons.http.HttpClientParams;

public class HttpConstants {

  private static final int DEFAULT_HTTP_TIMEOUT_VALUE = 5 * 1000;

  /**
   * Global http settings of the Channel Client
   */
  public static HttpClientParams httpClientParams = new HttpClientParams();
  static {
    httpClientParams.connectionTimeout = DEFAULT_HTTP_TIMEOUT_VALUE;
  }

  private HttpConstants() {

  }
}
