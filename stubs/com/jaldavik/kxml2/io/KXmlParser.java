package com.jaldavik.kxml2.io;

import com.jaldavik.org.xmlpull.v1.XmlPullParser;
import com.jaldavik.org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stands in for the kXML2 pull parser that the app carried repackaged under this name: each call
 * hands on to the real kXML2 parser (org.kxml2.io.KXmlParser, Maven net.sf.kxml:kxml2).
 */
public class KXmlParser implements XmlPullParser
{
   private final org.kxml2.io.KXmlParser parser = new org.kxml2.io.KXmlParser();

   /**
    * Reads the stream in the encoding its XML declaration names (UTF-8 without one).
    */
   @Override
   public void setInput(final InputStream inputStream) throws XmlPullParserException
   {
      try
      {
         this.parser.setInput(inputStream, null);
      }
      catch (final org.xmlpull.v1.XmlPullParserException e)
      {
         // Unlike the XmlPull exception, this wrapper has no getLineNumber, getColumnNumber or
         // getDetail, so the parse position can be read only from the wrapped cause or its
         // message.
         throw new XmlPullParserException(e);
      }
   }

   @Override
   public int getEventType() throws XmlPullParserException
   {
      try
      {
         return this.parser.getEventType();
      }
      catch (final org.xmlpull.v1.XmlPullParserException e)
      {
         throw new XmlPullParserException(e);
      }
   }

   @Override
   public int next() throws XmlPullParserException, IOException
   {
      try
      {
         return this.parser.next();
      }
      catch (final org.xmlpull.v1.XmlPullParserException e)
      {
         throw new XmlPullParserException(e);
      }
   }

   @Override
   public String getName()
   {
      return this.parser.getName();
   }

   @Override
   public String getText()
   {
      return this.parser.getText();
   }

   @Override
   public boolean isWhitespace() throws XmlPullParserException
   {
      try
      {
         return this.parser.isWhitespace();
      }
      catch (final org.xmlpull.v1.XmlPullParserException e)
      {
         throw new XmlPullParserException(e);
      }
   }

   @Override
   public int getAttributeCount()
   {
      return this.parser.getAttributeCount();
   }

   @Override
   public String getAttributeName(final int index)
   {
      return this.parser.getAttributeName(index);
   }

   @Override
   public String getAttributeValue(final int index)
   {
      return this.parser.getAttributeValue(index);
   }
}
