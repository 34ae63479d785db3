package com.jaldavik.hbci;

import com.jaldavik.hbci.model.Click2CreditParameters;

/**
 * Stores the Click2Credit parameters a bank returned.
 */
public interface Click2CreditPersistenceHandler
{
   void persistClick2CreditParameters(Click2CreditParameters parameters);
}
