/*
 * Gives sync code its copy and upload flags, deleted-type literals, access, account and turnover
 * type literals, HTTP flags and cloud names as interface fields. Each value is read once, from a
 * NativeCloudConnectorJNI getter, when the interface is first initialized, so the native side
 * rather than Java decides every value. Because each field is set by a method call, none is a
 * compile-time constant. The fields cannot be used as switch case labels, and classes that read
 * them get the runtime value instead of an inlined copy. A class can implement the interface to
 * use the names unqualified.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

/**
 * Constants for common usage during sync
 */
public interface NativeCloudConnectorConstants {

  // copy flags
  public final static int COPYFLAG_NONE = NativeCloudConnectorJNI.COPYFLAG_NONE_get();
  /**
   * Test copy flags by comparing against these fields, not against literal ints, because only the
   * native getter fixes the numbers.
   */
  public final static int COPYFLAG_PARTIAL = NativeCloudConnectorJNI.COPYFLAG_PARTIAL_get();
  public final static int COPYFLAG_USER_DATA_ONLY = NativeCloudConnectorJNI.COPYFLAG_USER_DATA_ONLY_get();
  /**
   * FULL is the only copy flag with no matching upload flag.
   */
  public final static int COPYFLAG_FULL = NativeCloudConnectorJNI.COPYFLAG_FULL_get();

  // upload flags
  public final static int UPLOADFLAG_NONE = NativeCloudConnectorJNI.UPLOADFLAG_NONE_get();
  /**
   * The upload flags offer NONE, PARTIAL and USER_DATA_ONLY, which mirror the first three copy
   * flags.
   */
  public final static int UPLOADFLAG_PARTIAL = NativeCloudConnectorJNI.UPLOADFLAG_PARTIAL_get();
  public final static int UPLOADFLAG_USER_DATA_ONLY = NativeCloudConnectorJNI.UPLOADFLAG_USER_DATA_ONLY_get();

  // capabilities delimiter
  public final static char CAPABILITIES_LIST_DELIMITER = NativeCloudConnectorJNI.CAPABILITIES_LIST_DELIMITER_get();

  // deleted types
  public final static String DELETED_TYPE_CATEGORY = NativeCloudConnectorJNI.DELETED_TYPE_CATEGORY_get();
  /**
   * The deleted types are Strings that come back through JNI, so compare them with equals() rather
   * than ==, since nothing here interns them.
   */
  public final static String DELETED_TYPE_ACCOUNT = NativeCloudConnectorJNI.DELETED_TYPE_ACCOUNT_get();
  public final static String DELETED_TYPE_ACCESS = NativeCloudConnectorJNI.DELETED_TYPE_ACCESS_get();
  public final static String DELETED_TYPE_ALLOWEDTX = NativeCloudConnectorJNI.DELETED_TYPE_ALLOWEDTX_get();
  public final static String DELETED_TYPE_TURNOVER = NativeCloudConnectorJNI.DELETED_TYPE_TURNOVER_get();
  public final static String DELETED_TYPE_DOCUMENT = NativeCloudConnectorJNI.DELETED_TYPE_DOCUMENT_get();
  /**
   * These three literals each join two words, unlike the single-word deleted types above, and a
   * handler that dispatches on the deleted type has to list them separately.
   */
  public final static String DELETED_TYPE_ACCOUNT_TURNOVERS = NativeCloudConnectorJNI.DELETED_TYPE_ACCOUNT_TURNOVERS_get();
  public final static String DELETED_TYPE_ACCOUNT_DOCUMENTS = NativeCloudConnectorJNI.DELETED_TYPE_ACCOUNT_DOCUMENTS_get();
  public final static String DELETED_TYPE_ALL_DOCUMENTS = NativeCloudConnectorJNI.DELETED_TYPE_ALL_DOCUMENTS_get();

  // access, account and turnover type literals
  public final static String _AccessTypeFints = NativeCloudConnectorJNI._AccessTypeFints_get();
  public final static String _AccessTypeHbci = NativeCloudConnectorJNI._AccessTypeHbci_get();
  public final static String _AccessTypeEbics = NativeCloudConnectorJNI._AccessTypeEbics_get();
  public final static String _AccessTypeWeb = NativeCloudConnectorJNI._AccessTypeWeb_get();
  /**
   * Manual account types exist only for Giro, Credit, Loan and Savings, so code that maps a manual
   * type to its base type must treat the other account types as having no manual form.
   */
  public final static String _AccountTypeUnknown = NativeCloudConnectorJNI._AccountTypeUnknown_get();
  public final static String _AccountTypeGiro = NativeCloudConnectorJNI._AccountTypeGiro_get();
  public final static String _AccountTypeCredit = NativeCloudConnectorJNI._AccountTypeCredit_get();
  public final static String _AccountTypeLoan = NativeCloudConnectorJNI._AccountTypeLoan_get();
  public final static String _AccountTypeSavings = NativeCloudConnectorJNI._AccountTypeSavings_get();
  public final static String _AccountTypeBuildingLoan = NativeCloudConnectorJNI._AccountTypeBuildingLoan_get();
  public final static String _AccountTypeTimeDeposit = NativeCloudConnectorJNI._AccountTypeTimeDeposit_get();
  public final static String _AccountTypeDepot = NativeCloudConnectorJNI._AccountTypeDepot_get();
  public final static String _AccountTypeCash = NativeCloudConnectorJNI._AccountTypeCash_get();
  public final static String _AccountTypeHouse = NativeCloudConnectorJNI._AccountTypeHouse_get();
  public final static String _AccountTypeManualGiro = NativeCloudConnectorJNI._AccountTypeManualGiro_get();
  public final static String _AccountTypeManualCredit = NativeCloudConnectorJNI._AccountTypeManualCredit_get();
  public final static String _AccountTypeManualLoan = NativeCloudConnectorJNI._AccountTypeManualLoan_get();
  public final static String _AccountTypeManualSavings = NativeCloudConnectorJNI._AccountTypeManualSavings_get();
  /**
   * Giro and Credit turnovers come in four forms: plain, split, offline and offline split. Blc has
   * an offline form but no split form.
   */
  public final static String _TurnoverTypeUnknown = NativeCloudConnectorJNI._TurnoverTypeUnknown_get();
  public final static String _TurnoverTypeGiro = NativeCloudConnectorJNI._TurnoverTypeGiro_get();
  public final static String _TurnoverTypeGiroSplit = NativeCloudConnectorJNI._TurnoverTypeGiroSplit_get();
  public final static String _TurnoverTypeOfflineGiro = NativeCloudConnectorJNI._TurnoverTypeOfflineGiro_get();
  public final static String _TurnoverTypeOfflineGiroSplit = NativeCloudConnectorJNI._TurnoverTypeOfflineGiroSplit_get();
  public final static String _TurnoverTypeCredit = NativeCloudConnectorJNI._TurnoverTypeCredit_get();
  public final static String _TurnoverTypeCreditSplit = NativeCloudConnectorJNI._TurnoverTypeCreditSplit_get();
  public final static String _TurnoverTypeOfflineCredit = NativeCloudConnectorJNI._TurnoverTypeOfflineCredit_get();
  public final static String _TurnoverTypeOfflineCreditSplit = NativeCloudConnectorJNI._TurnoverTypeOfflineCreditSplit_get();
  public final static String _TurnoverTypeBlc = NativeCloudConnectorJNI._TurnoverTypeBlc_get();
  public final static String _TurnoverTypeOfflineBlc = NativeCloudConnectorJNI._TurnoverTypeOfflineBlc_get();
  /**
   * _CAMT sits among the type literals, but its name carries no Access, Account or Turnover
   * prefix.
   */
  public final static String _CAMT = NativeCloudConnectorJNI._CAMT_get();

  // HTTP flags
  public final static int HTTP_FLAGS_NONE = NativeCloudConnectorJNI.HTTP_FLAGS_NONE_get();
  /**
   * Callers must write the cookie flag names exactly as spelled here, because they match the JNI
   * getters one to one.
   */
  public final static int HTTP_FLAGS_KEEP_COOCKIE = NativeCloudConnectorJNI.HTTP_FLAGS_KEEP_COOCKIE_get();
  public final static int HTTP_FLAGS_USE_COOCKIE = NativeCloudConnectorJNI.HTTP_FLAGS_USE_COOCKIE_get();
  public final static int HTTP_FLAGS_DELETE_COOCKIE = NativeCloudConnectorJNI.HTTP_FLAGS_DELETE_COOCKIE_get();

  // cloud names
  public final static String STR_SFCLOUD = NativeCloudConnectorJNI.STR_SFCLOUD_get();
  /**
   * This interface provides two cloud name strings, STR_SFCLOUD and STR_NASPA.
   */
  public final static String STR_NASPA = NativeCloudConnectorJNI.STR_NASPA_get();

}
