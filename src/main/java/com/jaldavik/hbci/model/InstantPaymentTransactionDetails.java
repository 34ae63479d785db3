/*
 * Carries the details of one instant payment order: its SEPA order status, a cancellation code and
 * the order identification. All three fields are final and set once in the constructor, so an
 * instance never changes after it is created.
 */
package com.jaldavik.hbci.model;

public class InstantPaymentTransactionDetails
{
   private final SepaAuftragStatus sepaAuftragStatus;

   private final SepaCancellationCode cancellationCode;

   private final String auftragsIdentifikation;


   /**
    * @param sepaAuftragStatus
    * @param cancellationCode
    * @param auftragsIdentifikation
    */
   public InstantPaymentTransactionDetails(final SepaAuftragStatus sepaAuftragStatus, final SepaCancellationCode cancellationCode,
                                           final String auftragsIdentifikation)
   {
      super();
      this.sepaAuftragStatus = sepaAuftragStatus;
      this.cancellationCode = cancellationCode;
      this.auftragsIdentifikation = auftragsIdentifikation;
   }


   /**
    * @return Returns the sepaAuftragStatus.
    */
   public SepaAuftragStatus getSepaAuftragStatus()
   {
      return this.sepaAuftragStatus;
   }


   /**
    * @return Returns the cancellationCode.
    */
   public SepaCancellationCode getCancellationCode()
   {
      return this.cancellationCode;
   }


   /**
    * @return Returns the auftragsIdentifikation.
    */
   public String getAuftragsIdentifikation()
   {
      return this.auftragsIdentifikation;
   }
}
