package com.jaldavik.hbci;

/**
 * A request for the object form of HTTPClient.processRequest. The app's clients send HBCI
 * messages as bytes instead, so no caller builds one.
 */
public class HTTPRequest
{
}
