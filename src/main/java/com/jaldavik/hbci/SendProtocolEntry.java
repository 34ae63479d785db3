package com.jaldavik.hbci;

/**
 * One message of a send protocol: sent (true) or received, its (masked) text, the address, the
 * transaction it belongs to and, for received messages, the HTTP return code.
 */
public class SendProtocolEntry extends ProtocolEntry
{
   public final boolean sent;

   public final String content;

   public final String url;

   public final int transactionId;

   public final String blz;

   /**
    * -1 for sent messages.
    */
   public final int httpReturnCode;

   public final String transactionName;

   public final boolean hasFehlerRueckmeldungen;

   public SendProtocolEntry(final boolean sent, final String content, final String url,
         final int transactionId, final String blz, final String transactionName,
         final boolean hasFehlerRueckmeldungen)
   {
      this(sent, content, url, transactionId, blz, -1, transactionName, hasFehlerRueckmeldungen);
   }

   public SendProtocolEntry(final boolean sent, final String content, final String url,
         final int transactionId, final String blz, final int httpReturnCode,
         final String transactionName, final boolean hasFehlerRueckmeldungen)
   {
      this.sent = sent;
      this.content = content;
      this.url = url;
      this.transactionId = transactionId;
      this.blz = blz;
      this.httpReturnCode = httpReturnCode;
      this.transactionName = transactionName;
      this.hasFehlerRueckmeldungen = hasFehlerRueckmeldungen;
   }
}
