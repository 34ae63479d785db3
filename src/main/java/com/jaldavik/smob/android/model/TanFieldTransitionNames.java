/*
 * String constants used as transition names for TAN dialog fields, grouped into receiver, source,
 * order type, Deka securities orders, general notices and card data.
 */
package com.jaldavik.smob.android.model;

public class TanFieldTransitionNames
{
   /**
    * Each value is stored as a TanDialogField transition name, as the Deka layouts in
    * TanDialogFields do.
    */
   public static final String RECEIVER_NAME = "receiver_name";
   public static final String RECEIVER_IBAN = "receiver_iban";
   public static final String RECEIVER_BIC = "receiver_bic";
   public static final String AMOUNT_VALUE = "amount_value";
   public static final String PURPOSE = "purpose";

   public static final String SOURCE_NAME = "source_name";
   public static final String SOURCE_IBAN = "source_iban";
   public static final String SOURCE_IBAN_ACC = "source_iban_acc";

   public static final String ORDER_TYPE = "order_type";

   // Deka-specific transition names
   public static final String DEKA_ISIN = "deka_isin";
   public static final String DEKA_DESC = "deka_desc";
   public static final String DEKA_SUBDEPO = "deka_subdepo";
   public static final String DEKA_SUMAMOUNT = "deka_sumamount";
   public static final String DEKA_AMOUNT = "deka_amount";
   public static final String DEKA_APPOINTMENT = "deka_appointment";
   public static final String DEKA_RATE = "deka_rate";
   public static final String DEKA_TURNUS = "deka_turnus";

   /**
    * Names for warning and information lines that are not tied to a single order field.
    */
   public static final String GENERAL_WARNING = "general_warning";
   public static final String GENERAL_INFO = "general_info";

   /**
    * Card number and transaction names for girogo and geo entries.
    */
   public static final String GIROGO_CARDNR = "girogo_cardnr";
   public static final String GIROGO_TRANSACTION = "girogo_transaction";
   public static final String GEO_CARDNR = "geo_cardnr";
   public static final String GEO_COUNTRY = "geo_country";
   public static final String GEO_TRANSACTION = "geo_transaction";

}
