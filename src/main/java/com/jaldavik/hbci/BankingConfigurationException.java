package com.jaldavik.hbci;

/**
 * Thrown when a Banking object is created with an incomplete configuration.
 */
public class BankingConfigurationException extends Exception
{
   private static final long serialVersionUID = 1L;

   public BankingConfigurationException(final String message)
   {
      super(message);
   }

   public BankingConfigurationException(final String message, final Throwable cause)
   {
      super(message, cause);
   }
}
