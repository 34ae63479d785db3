package com.jaldavik.org.xmlpull.v1;

/**
 * Stands in for the XmlPull exception that the app carried repackaged under this name; it wraps
 * the exception of the real XmlPull API (org.xmlpull.v1).
 */
public class XmlPullParserException extends Exception
{
   private static final long serialVersionUID = 1L;

   public XmlPullParserException(final org.xmlpull.v1.XmlPullParserException cause)
   {
      super(cause.getMessage(), cause);
   }
}
