package com.jaldavik.hbci;

/**
 * The answer of the object form of HTTPClient.processRequest (see HTTPRequest).
 */
public class HTTPResponse
{
}
