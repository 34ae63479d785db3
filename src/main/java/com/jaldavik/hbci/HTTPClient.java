package com.jaldavik.hbci;

import com.jaldavik.mobile.android.base.sfchannel.smobs.communication.HTTPError;

import java.util.Hashtable;

/**
 * Sends one HBCI message to the bank's address and returns the answer.
 */
public interface HTTPClient
{
   byte[] processRequest(byte[] request, String url) throws HTTPError;

   int getHttpReturnCode();

   void setHttpReturnCode(int httpReturnCode);

   void setDefaultHeaders(Hashtable headers);

   HTTPResponse processRequest(HTTPRequest request) throws HTTPError;
}
