package com.jaldavik.hbci;

/**
 * A send protocol listener that is told whether the protocolled dialog had error return codes.
 */
public interface ISendProtocolHelpListener
{
   void setFehlerRueckmeldungen(boolean fehler);
}
