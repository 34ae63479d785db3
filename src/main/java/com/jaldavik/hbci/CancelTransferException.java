package com.jaldavik.hbci;

/**
 * Thrown when the user cancels a TAN or security medium input, which cancels the order.
 */
public class CancelTransferException extends Exception
{
   private static final long serialVersionUID = 1L;

   public CancelTransferException()
   {
      super();
   }
}
