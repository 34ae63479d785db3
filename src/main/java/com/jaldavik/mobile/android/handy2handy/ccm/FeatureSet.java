/*
 * Holds one named set of feature switches and limits for money actions (send, request, accept,
 * reject, reply), group support and contact blocking, and converts it to and from a JSONObject.
 * Each field starts at its public default constant. deserialize builds a fresh instance, requires
 * the name, and reads every other key with an opt call that falls back to that same constant.
 * serialize writes every field back under the private key constants. Setters store values as
 * given, so whatever ends up in the object is what the JSON or the caller supplied.
 */
package com.jaldavik.mobile.android.handy2handy.ccm;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class FeatureSet {
  
  /**
   * Public defaults that seed both the field initialisers and the fallbacks in deserialize. A
   * changed constant therefore alters new instances and the values read for missing JSON keys in
   * the same way. Amount limits are long and message-length limits are int, matching the optLong
   * and optInt calls used to read them.
   */
  public static final boolean SEND_MONEY_DEFAULT = true;
  public static final long SEND_MONEY_MAX_AMOUNT_DEFAULT = 100000L;
  public static final int SEND_MONEY_MAX_MSG_LEN_DEFAULT = 70;
  public static final boolean SEND_MONEY_PICTURE_DEFAULT = false;
  
  public static final boolean REQUEST_MONEY_DEFAULT = false;
  public static final long REQUEST_MONEY_MAX_AMOUNT_DEFAULT = 100000L;
  public static final int REQUEST_MONEY_MAX_MSG_LEN_DEFAULT = 70;
  public static final boolean REQUEST_MONEY_PICTURE_DEFAULT = false;
  
  /**
   * The accept and reject groups have no on/off boolean like sendMoney or requestMoney; only their
   * limits and picture flags are configurable here.
   */
  public static final long ACCEPT_REQUEST_MAX_AMOUNT_DEFAULT = 100000L;
  public static final int ACCEPT_REQUEST_MAX_MSG_LEN_DEFAULT = 70;
  public static final boolean ACCEPT_REQUEST_PICTURE_DEFAULT = false;
 
  public static final int REJECT_REQUEST_MAX_MSG_LEN_DEFAULT = 70;
  public static final boolean REJECT_REQUEST_PICTURE_DEFAULT = false;
  
  public static final boolean REPLY_MONEY_RECEIVED_DEFAULT = false;
  public static final int REPLY_MONEY_RECEIVED_MAX_MSG_LEN_DEFAULT = 70;
  public static final boolean REPLY_MONEY_RECEIVED_PICTURE_DEFAULT = false;
  
  public static final boolean BLOCK_CONTACTS_DEFAULT = false;
  
  public static final boolean GROUP_SUPPORT_DEFAULT = false;
  public static final boolean GROUP_SUPPORT_PICTURE_DEFAULT = false;
  public static final boolean GROUP_SUPPORT_EXPENSE_PICTURE_DEFAULT = false;
  public static final boolean GROUP_SUPPORT_PUSH_NOTIFICATION_DEFAULT = false;
  
  /**
   * JSON key names shared by serialize and deserialize; renaming one changes the wire format in
   * both directions at once.
   */
  private static final String NAME = "name";
  private static final String ACCEPT_REQUEST_PICTURE = "acceptRequestPicture";
  private static final String ACCEPT_REQUEST_MAX_MSG_LEN = "acceptRequestMaxMsgLen";
  private static final String ACCEPT_REQUEST_MAX_AMOUNT = "acceptRequestMaxAmount";
  private static final String BLOCK_CONTACTS = "blockContacts";
  private static final String GROUP_SUPPORT = "groupSupport";
  private static final String GROUP_SUPPORT_PICTURE = "groupSupportPicture";
  private static final String GROUP_SUPPORT_EXPENSE_PICTURE = "groupSupportExpensePicture";
  private static final String GROUP_SUPPORT_PUSH_NOTIFICATION = "groupSupportPushNotification";
  private static final String REJECT_REQUEST_MAX_MSG_LEN = "rejectRequestMaxMsgLen";
  private static final String REJECT_REQUEST_PICTURE = "rejectRequestPicture";
  private static final String REPLY_MONEY_RECEIVED_PICTURE = "replyMoneyReceivedPicture";
  private static final String REPLY_MONEY_RECEIVED = "replyMoneyReceived";
  private static final String REPLY_MONEY_RECEIVED_MAX_MSG_LEN = "replyMoneyReceivedMaxMsgLen";
  private static final String REQUEST_MONEY = "requestMoney";
  private static final String REQUEST_MONEY_MAX_AMOUNT = "requestMoneyMaxAmount";
  private static final String REQUEST_MONEY_MAX_MSG_LEN = "requestMoneyMaxMsgLen";
  private static final String REQUEST_MONEY_PICTURE = "requestMoneyPicture";
  private static final String SEND_MONEY = "sendMoney";
  private static final String SEND_MONEY_MAX_AMOUNT = "sendMoneyMaxAmount";
  private static final String SEND_MONEY_MAX_MSG_LEN = "sendMoneyMaxMsgLen";
  private static final String SEND_MONEY_PICTURE = "sendMoneyPicture";
  
  /**
   * Starts as null and gets no default; deserialize fills it from a required key, and a hand-built
   * instance keeps null until setFeatureName is called.
   */
  private String featureName;
  
  /**
   * Of the boolean feature switches, sendMoney is the only one that defaults to true. An instance
   * from the constructor, or JSON without a sendMoney key, therefore permits sending while every
   * other switch stays off.
   */
  private boolean sendMoney = SEND_MONEY_DEFAULT;
  private long sendMoneyMaxAmount = SEND_MONEY_MAX_AMOUNT_DEFAULT;
  private int sendMoneyMaxMsgLen = SEND_MONEY_MAX_MSG_LEN_DEFAULT;
  private boolean sendMoneyPicture = SEND_MONEY_PICTURE_DEFAULT;
  
  private boolean requestMoney = REQUEST_MONEY_DEFAULT;
  private long requestMoneyMaxAmount = REQUEST_MONEY_MAX_AMOUNT_DEFAULT;
  private int requestMoneyMaxMsgLen = REQUEST_MONEY_MAX_MSG_LEN_DEFAULT;
  private boolean requestMoneyPicture = REQUEST_MONEY_PICTURE_DEFAULT;
  
  private long acceptRequestMaxAmount = ACCEPT_REQUEST_MAX_AMOUNT_DEFAULT;
  private int acceptRequestMaxMsgLen = ACCEPT_REQUEST_MAX_MSG_LEN_DEFAULT;
  private boolean acceptRequestPicture = ACCEPT_REQUEST_PICTURE_DEFAULT;
  private int rejectRequestMaxMsgLen = REJECT_REQUEST_MAX_MSG_LEN_DEFAULT;
  private boolean rejectRequestPicture = REJECT_REQUEST_PICTURE_DEFAULT;
 
  
  private boolean replyMoneyReceived = REPLY_MONEY_RECEIVED_DEFAULT;
  private int replyMoneyReceivedMaxMsgLen = REPLY_MONEY_RECEIVED_MAX_MSG_LEN_DEFAULT;
  private boolean replyMoneyReceivedPicture = REPLY_MONEY_RECEIVED_PICTURE_DEFAULT;
  private boolean groupSupport = GROUP_SUPPORT_DEFAULT;
  private boolean groupSupportPicture = GROUP_SUPPORT_PICTURE_DEFAULT;
  private boolean groupSupportExpensePicture = GROUP_SUPPORT_EXPENSE_PICTURE_DEFAULT;
  private boolean groupSupportPushNotification = GROUP_SUPPORT_PUSH_NOTIFICATION_DEFAULT;
  private boolean blockContacts = BLOCK_CONTACTS_DEFAULT;
  
  /**
   * Accessors perform no range or null checks. For example, setSendMoneyMaxAmount(-1) or
   * setSendMoneyMaxMsgLen(0) is stored unchanged and later written out by serialize as is.
   */
  public String getFeatureName() {
    return featureName;
  }
  public void setFeatureName(String featureName) {
    this.featureName = featureName;
  }
  public boolean isSendMoney() {
    return sendMoney;
  }
  public void setSendMoney(boolean sendMoney) {
    this.sendMoney = sendMoney;
  }
  public long getSendMoneyMaxAmount() {
    return sendMoneyMaxAmount;
  }
  public void setSendMoneyMaxAmount(long sendMoneyMaxAmount) {
    this.sendMoneyMaxAmount = sendMoneyMaxAmount;
  }
  public int getSendMoneyMaxMsgLen() {
    return sendMoneyMaxMsgLen;
  }
  public void setSendMoneyMaxMsgLen(int sendMoneyMaxMsgLen) {
    this.sendMoneyMaxMsgLen = sendMoneyMaxMsgLen;
  }
  public boolean isSendMoneyPicture() {
    return sendMoneyPicture;
  }
  public void setSendMoneyPicture(boolean sendMoneyPicture) {
    this.sendMoneyPicture = sendMoneyPicture;
  }
  public boolean isRequestMoney() {
    return requestMoney;
  }
  public void setRequestMoney(boolean requestMoney) {
    this.requestMoney = requestMoney;
  }
  public long getRequestMoneyMaxAmount() {
    return requestMoneyMaxAmount;
  }
  public void setRequestMoneyMaxAmount(long requestMoneyMaxAmount) {
    this.requestMoneyMaxAmount = requestMoneyMaxAmount;
  }
  public int getRequestMoneyMaxMsgLen() {
    return requestMoneyMaxMsgLen;
  }
  public void setRequestMoneyMaxMsgLen(int requestMoneyMaxMsgLen) {
    this.requestMoneyMaxMsgLen = requestMoneyMaxMsgLen;
  }
  public boolean isRequestMoneyPicture() {
    return requestMoneyPicture;
  }
  public void setRequestMoneyPicture(boolean requestMoneyPicture) {
    this.requestMoneyPicture = requestMoneyPicture;
  }
  public long getAcceptRequestMaxAmount() {
    return acceptRequestMaxAmount;
  }
  public void setAcceptRequestMaxAmount(long acceptRequestMaxAmount) {
    this.acceptRequestMaxAmount = acceptRequestMaxAmount;
  }
  public int getAcceptRequestMaxMsgLen() {
    return acceptRequestMaxMsgLen;
  }
  public void setAcceptRequestMaxMsgLen(int acceptRequestMaxMsgLen) {
    this.acceptRequestMaxMsgLen = acceptRequestMaxMsgLen;
  }
  public boolean isAcceptRequestPicture() {
    return acceptRequestPicture;
  }
  public void setAcceptRequestPicture(boolean acceptRequestPicture) {
    this.acceptRequestPicture = acceptRequestPicture;
  }
  public int getRejectRequestMaxMsgLen() {
    return rejectRequestMaxMsgLen;
  }
  public void setRejectRequestMaxMsgLen(int rejectRequestMaxMsgLen) {
    this.rejectRequestMaxMsgLen = rejectRequestMaxMsgLen;
  }
  public boolean isRejectRequestPicture() {
    return rejectRequestPicture;
  }
  public void setRejectRequestPicture(boolean rejectRequestPicture) {
    this.rejectRequestPicture = rejectRequestPicture;
  }
  public boolean isReplyMoneyReceived() {
    return replyMoneyReceived;
  }
  public void setReplyMoneyReceived(boolean replyMoneyReceived) {
    this.replyMoneyReceived = replyMoneyReceived;
  }
  public int getReplyMoneyReceivedMaxMsgLen() {
    return replyMoneyReceivedMaxMsgLen;
  }
  public void setReplyMoneyReceivedMaxMsgLen(int replyMoneyReceivedMaxMsgLen) {
    this.replyMoneyReceivedMaxMsgLen = replyMoneyReceivedMaxMsgLen;
  }
  public boolean isReplyMoneyReceivedPicture() {
    return replyMoneyReceivedPicture;
  }
  public void setReplyMoneyReceivedPicture(boolean replyMoneyReceivedPicture) {
    this.replyMoneyReceivedPicture = replyMoneyReceivedPicture;
  }
  public boolean isGroupSupport() {
    return groupSupport;
  }
  public void setGroupSupport(boolean groupSupport) {
    this.groupSupport = groupSupport;
  }
  public boolean isGroupSupportPicture() {
    return groupSupportPicture;
  }
  public void setGroupSupportPicture(boolean groupSupportPicture) {
    this.groupSupportPicture = groupSupportPicture;
  }
  public boolean isGroupSupportExpensePicture() {
    return groupSupportExpensePicture;
  }
  public void setGroupSupportExpensePicture(boolean groupSupportExpensePicture) {
    this.groupSupportExpensePicture = groupSupportExpensePicture;
  }
  public boolean isGroupSupportPushNotification() {
    return groupSupportPushNotification;
  }
  public void setGroupSupportPushNotification(boolean groupSupportPushNotification) {
    this.groupSupportPushNotification = groupSupportPushNotification;
  }
  public boolean isBlockContacts() {
    return blockContacts;
  }
  public void setBlockContacts(boolean blockContacts) {
    this.blockContacts = blockContacts;
  }
  
  /**
   * Builds a new JSONObject with one entry per field, written in alphabetical key order. Every key
   * that deserialize reads with an opt call is written here, so those values survive a round trip.
   */
  public static JSONObject serialize(FeatureSet val) {
    JSONObject featureJ = new JSONObject();
    // Any JSONException from put is caught by the empty handler below. The method then returns the
    // object holding whichever entries were added before the failure, and never throws itself.
    try {
    
    featureJ.put(ACCEPT_REQUEST_MAX_AMOUNT, val.acceptRequestMaxAmount);
    featureJ.put(ACCEPT_REQUEST_MAX_MSG_LEN, val.acceptRequestMaxMsgLen);
    featureJ.put(ACCEPT_REQUEST_PICTURE, val.acceptRequestPicture);
    
    featureJ.put(BLOCK_CONTACTS, val.blockContacts);
    
    featureJ.put(GROUP_SUPPORT, val.groupSupport);
    featureJ.put(GROUP_SUPPORT_PICTURE, val.groupSupportPicture);
    featureJ.put(GROUP_SUPPORT_EXPENSE_PICTURE, val.groupSupportExpensePicture);
    featureJ.put(GROUP_SUPPORT_PUSH_NOTIFICATION, val.groupSupportPushNotification);
    
    // With the platform org.json library, putting a null value removes the key, so an instance
    // whose featureName was never set produces output with no name entry.
    featureJ.put(NAME, val.featureName);
    
    featureJ.put(REJECT_REQUEST_MAX_MSG_LEN, val.rejectRequestMaxMsgLen);
    featureJ.put(REJECT_REQUEST_PICTURE, val.rejectRequestPicture);
    
    featureJ.put(REPLY_MONEY_RECEIVED, val.replyMoneyReceived);
    featureJ.put(REPLY_MONEY_RECEIVED_MAX_MSG_LEN, val.replyMoneyReceivedMaxMsgLen);
    featureJ.put(REPLY_MONEY_RECEIVED_PICTURE, val.replyMoneyReceivedPicture);
    
    featureJ.put(REQUEST_MONEY, val.requestMoney);
    featureJ.put(REQUEST_MONEY_MAX_AMOUNT, val.requestMoneyMaxAmount);
    featureJ.put(REQUEST_MONEY_MAX_MSG_LEN, val.requestMoneyMaxMsgLen);
    featureJ.put(REQUEST_MONEY_PICTURE, val.requestMoneyPicture);
    
    featureJ.put(SEND_MONEY, val.sendMoney);
    featureJ.put(SEND_MONEY_MAX_AMOUNT, val.sendMoneyMaxAmount);
    featureJ.put(SEND_MONEY_MAX_MSG_LEN, val.sendMoneyMaxMsgLen);
    featureJ.put(SEND_MONEY_PICTURE, val.sendMoneyPicture);
    
    } catch (JSONException e) {
    }
    
    // The returned object is newly created on each call and is not referenced by the FeatureSet,
    // so the caller may modify it freely.
    return featureJ;
  }
  
  /**
   * The feature name is the single required entry; getString throws JSONException when its key is
   * absent, so no FeatureSet is returned. Every other setting uses an opt call with the matching
   * default. For example, input holding only the name and sendMoney false gives sendMoney false,
   * sendMoneyMaxAmount 100000, sendMoneyMaxMsgLen 70, and requestMoney false.
   */
  public static FeatureSet deserialize (JSONObject data) throws JSONException {
    
    // The new instance already holds the default values from the field initialisers; the opt calls
    // below then overwrite each field with either the JSON value or that same default.
    FeatureSet val = new FeatureSet();
    
    // The key for the name comes from StringTable.get rather than from the NAME constant that
    // serialize uses.
    val.setFeatureName(data.getString(StringTable.get(18744)));
    
    // optional with default value: fallback for missing entries
    val.setAcceptRequestPicture(data.optBoolean(ACCEPT_REQUEST_PICTURE, ACCEPT_REQUEST_PICTURE_DEFAULT));
    // optInt and optLong coerce numeric values, including numbers stored as strings. A value that
    // cannot be coerced falls back to the default, just like a missing key. A double is truncated,
    // so 70.9 is read as 70.
    val.setAcceptRequestMaxMsgLen(data.optInt(ACCEPT_REQUEST_MAX_MSG_LEN, ACCEPT_REQUEST_MAX_MSG_LEN_DEFAULT));
    val.setAcceptRequestMaxAmount(data.optLong(ACCEPT_REQUEST_MAX_AMOUNT, ACCEPT_REQUEST_MAX_AMOUNT_DEFAULT));
    
    // optBoolean also accepts the strings "true" and "false" (case-insensitive). Any other
    // non-boolean value yields the default, false here.
    val.setBlockContacts(data.optBoolean(BLOCK_CONTACTS, BLOCK_CONTACTS_DEFAULT));
    
    val.setGroupSupport(data.optBoolean(GROUP_SUPPORT, GROUP_SUPPORT_DEFAULT));
    val.setGroupSupportPicture(data.optBoolean(GROUP_SUPPORT_PICTURE, GROUP_SUPPORT_PICTURE_DEFAULT));
    val.setGroupSupportExpensePicture(data.optBoolean(GROUP_SUPPORT_EXPENSE_PICTURE,
        GROUP_SUPPORT_EXPENSE_PICTURE_DEFAULT));
    val.setGroupSupportPushNotification(data.optBoolean(GROUP_SUPPORT_PUSH_NOTIFICATION,
        GROUP_SUPPORT_PUSH_NOTIFICATION_DEFAULT));
    
    val.setRejectRequestMaxMsgLen(data.optInt(REJECT_REQUEST_MAX_MSG_LEN, REJECT_REQUEST_MAX_MSG_LEN_DEFAULT));
    val.setRejectRequestPicture(data.optBoolean(REJECT_REQUEST_PICTURE, REJECT_REQUEST_PICTURE_DEFAULT));
    
    // Within this group, and within the accept group above, the read order differs from the write
    // order in serialize. This has no effect because each key is looked up by name and each setter
    // touches only its own field.
    val.setReplyMoneyReceivedPicture(data.optBoolean(REPLY_MONEY_RECEIVED_PICTURE,
        REPLY_MONEY_RECEIVED_PICTURE_DEFAULT));
    val.setReplyMoneyReceived(data.optBoolean(REPLY_MONEY_RECEIVED, REPLY_MONEY_RECEIVED_DEFAULT));
    val.setReplyMoneyReceivedMaxMsgLen(data.optInt(REPLY_MONEY_RECEIVED_MAX_MSG_LEN,
        REPLY_MONEY_RECEIVED_MAX_MSG_LEN_DEFAULT));
    
    val.setRequestMoney(data.optBoolean(REQUEST_MONEY, REQUEST_MONEY_DEFAULT));
    val.setRequestMoneyMaxAmount(data.optLong(REQUEST_MONEY_MAX_AMOUNT, REQUEST_MONEY_MAX_AMOUNT_DEFAULT));
    val.setRequestMoneyMaxMsgLen(data.optInt(REQUEST_MONEY_MAX_MSG_LEN, REQUEST_MONEY_MAX_MSG_LEN_DEFAULT));
    val.setRequestMoneyPicture(data.optBoolean(REQUEST_MONEY_PICTURE, REQUEST_MONEY_PICTURE_DEFAULT));
    
    // sendMoney falls back to true, unlike requestMoney above. A payload that omits both keys
    // therefore enables sending but not requesting.
    val.setSendMoney(data.optBoolean(SEND_MONEY, SEND_MONEY_DEFAULT));
    val.setSendMoneyMaxAmount(data.optLong(SEND_MONEY_MAX_AMOUNT, SEND_MONEY_MAX_AMOUNT_DEFAULT));
    val.setSendMoneyMaxMsgLen(data.optInt(SEND_MONEY_MAX_MSG_LEN, SEND_MONEY_MAX_MSG_LEN_DEFAULT));
    val.setSendMoneyPicture(data.optBoolean(SEND_MONEY_PICTURE, SEND_MONEY_PICTURE_DEFAULT));
    
    // The result is a fresh FeatureSet that shares no state with the input JSONObject; later
    // changes to either one do not affect the other.
    return val;
  }
}
