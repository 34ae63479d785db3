package com.jaldavik.org.xmlpull.v1;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stands in for the XmlPull API that the app carried repackaged under this name. It names the
 * event types of the real XmlPull API (org.xmlpull.v1, from the kxml2 library) and the calls the
 * app's parsers make.
 */
public interface XmlPullParser
{
   int START_DOCUMENT = org.xmlpull.v1.XmlPullParser.START_DOCUMENT;
   int END_DOCUMENT = org.xmlpull.v1.XmlPullParser.END_DOCUMENT;
   int START_TAG = org.xmlpull.v1.XmlPullParser.START_TAG;
   int END_TAG = org.xmlpull.v1.XmlPullParser.END_TAG;
   int TEXT = org.xmlpull.v1.XmlPullParser.TEXT;

   void setInput(InputStream inputStream) throws XmlPullParserException;

   int getEventType() throws XmlPullParserException;

   int next() throws XmlPullParserException, IOException;

   String getName();

   String getText();

   boolean isWhitespace() throws XmlPullParserException;

   int getAttributeCount();

   String getAttributeName(int index);

   String getAttributeValue(int index);
}
