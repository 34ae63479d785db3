package com.jaldavik.hbci;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;

/**
 * Receives the progress messages of a running HBCI communication, for an account or a user.
 */
public interface CommunicationStatusListener
{
   void statusChanged(String statusMessage, HbciAccount account);

   void statusChanged(String statusMessage, Benutzer benutzer);

   String getLatestMessage();
}
