package com.jaldavik.hbci;

import com.jaldavik.hbci.model.Benutzer;

/**
 * Told when fetching the user shell has updated the user.
 */
public interface UserShellListener
{
   void updateBenutzer(Benutzer benutzer);
}
