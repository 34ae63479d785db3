package com.jaldavik.hbci;

import java.util.Base64;

/**
 * Stands in for the public-domain Base64Coder class that the app carried under this name; it
 * hands on to java.util.Base64.
 */
public final class Base64Coder
{
   private Base64Coder()
   {
   }

   /**
    * Encodes the bytes as Base64 characters, without line breaks.
    */
   public static char[] encode(final byte[] in)
   {
      return Base64.getEncoder().encodeToString(in).toCharArray();
   }

   /**
    * Encodes the string's UTF-8 bytes as Base64 text, without line breaks.
    */
   public static String encodeString(final String s)
   {
      return Base64.getEncoder().encodeToString(s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
   }

   /**
    * Decodes Base64 text that may be split into lines; CR, LF, tab and space are ignored.
    *
    * @throws IllegalArgumentException if the text is not valid Base64
    */
   public static byte[] decodeLines(final String s)
   {
      final StringBuilder buf = new StringBuilder(s.length());
      for (int i = 0; i < s.length(); i++)
      {
         final char c = s.charAt(i);
         if (c != ' ' && c != '\r' && c != '\n' && c != '\t')
         {
            buf.append(c);
         }
      }
      return Base64.getDecoder().decode(buf.toString());
   }
}
