package com.jaldavik.hbci;

/**
 * Receives the messages sent to and received from the bank, and is told when a dialog is done.
 */
public interface SendProtocolListener
{
   void addProtocolEntry(ProtocolEntry protocolEntry);

   void finish();
}
