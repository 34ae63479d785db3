/*
 * Each entry point here is a Java method over the static heap, where a SWIG-made JNI class
 * declares the same names native and hands them C++ object addresses. A pointer is a key into
 * heap: alloc or copy makes an Obj record, and the typed getters and setters keep each member
 * under its own name in that record's fields. Vectors use the record's list, maps use its sorted
 * map, and a delete_ call drops the record. Members that were never set read back through str,
 * num, bool and bytes as an empty string, zero, false or no bytes.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the JNI class of the native cloud connector (the C++ backup-upload and sync library
 * behind these SWIG wrappers, which can't be had). It holds every "native" object in a Java heap
 * keyed by the pointer the wrappers carry: fields keep what the wrappers set, vectors and maps hold
 * their entries, upcasts keep the pointer, casts check the class the object was made as. The
 * enum and flag constants are numbered here (each enum's values by their place in the enum), the
 * string constants answer their own name, an error text is its error type's name.
 * There is no cloud behind it: a sync checks its client and sync handlers, reads the local records
 * through the client's handlers (the director calls the app overrides), tells the client each step
 * and ends with nothing sent or stored; authorization requests fail with their error type, and the
 * base client sends no HTTP request. The crypto handlers work (PBKDF2, AES-CBC, random bytes).
 */
public class NativeCloudConnectorJNI {

  private static final String TAG = "NativeCloudConnector";
  private static final String PKG = "com.jaldavik.mobile.android.jni.connector.gen.";

  /** One native object: the class it was made as, its fields, and its entries for vectors and maps. */
  static final class Obj {
    final String kind;
    final Map<String, Object> fields = new HashMap<>();
    final List<Object> list = new ArrayList<>();
    final Map<String, Object> map = new TreeMap<>();
    Object self;

    Obj(String kind) {
      this.kind = kind;
    }
  }

  private static final Map<Long, Obj> heap = new ConcurrentHashMap<>();
  private static final AtomicLong next = new AtomicLong(0x1000);
  private static final Map<Long, Boolean> syncing = new ConcurrentHashMap<>();

  static long alloc(String kind) {
    // Pointers are counters that step by 8 from 0x1000, so the first is 0x1008 and none is ever 0.
    // That leaves 0 free as the null pointer that copy, cast and the entry points test for.
    // Pointers are never reused and, unlike native ones, are not memory addresses.
    long p = next.addAndGet(8);
    heap.put(p, new Obj(kind));
    return p;
  }

  static Obj obj(long p) {
    Obj o = heap.get(p);
    // A freed or never-made pointer throws NullPointerException here. In a native library the same
    // use would touch freed memory with undefined behaviour instead.
    if (o == null) throw new NullPointerException("native object " + p + " is null or deleted");
    return o;
  }

  static void free(long p) {
    heap.remove(p);
  }

  static long copy(long p) {
    if (p == 0) return 0;
    Obj src = obj(p);
    long c = alloc(src.kind);
    Obj dst = obj(c);
    dst.fields.putAll(src.fields);
    dst.list.addAll(src.list);
    dst.map.putAll(src.map);
    return c;
  }

  static long vector(String kind, long n) {
    long p = alloc(kind);
    Object zero = kind.equals("StringVector") ? "" : kind.equals("DoubleVector") ? (Object) 0.0
        : kind.equals("CharVector") ? (Object) (short) 0 : kind.equals("LongVector") || kind.equals("DtoVector") ? (Object) 0L : (Object) 0;
    for (long i = 0; i < n; i++) obj(p).list.add(zero);
    return p;
  }

  static List<Object> list(long p) {
    return obj(p).list;
  }

  static Map<String, Object> map(long p) {
    return obj(p).map;
  }

  static Object at(long p, String key) {
    if (!map(p).containsKey(key)) throw new IndexOutOfBoundsException("key not found");
    return map(p).get(key);
  }

  static long strings(Collection<String> values) {
    long p = alloc("StringVector");
    list(p).addAll(values);
    return p;
  }

  static void set(long p, String field, Object value) {
    obj(p).fields.put(field, value);
  }

  static String str(long p, String field) {
    Object v = obj(p).fields.get(field);
    return v == null ? "" : (String) v;
  }

  static Number num(long p, String field) {
    Object v = obj(p).fields.get(field);
    return v == null ? 0 : (Number) v;
  }

  static long lng(long p, String field) {
    return num(p, field).longValue();
  }

  static int int_(long p, String field) {
    return num(p, field).intValue();
  }

  static short shrt(long p, String field) {
    return num(p, field).shortValue();
  }

  static double dbl(long p, String field) {
    return num(p, field).doubleValue();
  }

  static boolean bool(long p, String field) {
    return Boolean.TRUE.equals(obj(p).fields.get(field));
  }

  static byte[] bytes(long p, String field) {
    Object v = obj(p).fields.get(field);
    return v == null ? new byte[0] : (byte[]) v;
  }

  /** A member object: made on first read, so its pointer stays the same; 0 once set to null. */
  static long ref(long p, String field, String kind) {
    Obj o = obj(p);
    Object v = o.fields.get(field);
    if (v == null) {
      v = alloc(kind);
      o.fields.put(field, v);
    }
    return (Long) v;
  }

  static String kind(long p) {
    return obj(p).kind;
  }

  static boolean isA(String kind, String target) {
    if (kind.equals(target)) return true;
    try {
      return Class.forName(PKG + target).isAssignableFrom(Class.forName(PKG + kind));
    } catch (ClassNotFoundException e) {
      return false;
    }
  }

  static long cast(long p, String target) {
    return p != 0 && isA(kind(p), target) ? p : 0;
  }

  static int matches(long p, long other) {
    boolean same = other != 0 && !str(p, "uuid").isEmpty() && str(p, "uuid").equals(str(other, "uuid"));
    return (same ? MatchResult.MatchResult_True : MatchResult.MatchResult_False).swigValue();
  }

  /** No capability counts as user data here. */
  static boolean isUserDataCapability(long p, String capName) {
    obj(p);
    return false;
  }

  static boolean copyFrom(long p, long src, long flags) {
    if (src == 0) return false;
    Obj s = obj(src), d = obj(p);
    d.fields.putAll(s.fields);
    d.list.clear();
    d.list.addAll(s.list);
    d.map.putAll(s.map);
    return true;
  }

  static boolean newer(long p, long other) {
    return other == 0 || lng(p, "lastChange") > lng(other, "lastChange");
  }

  static void error(ConnectorError err, ConnectorErrorType type) {
    if (err != null) err.AddError(type);
  }

  // --- constants

  public static int COPYFLAG_NONE_get() { return 0; }
  public static int COPYFLAG_PARTIAL_get() { return 1; }
  public static int COPYFLAG_USER_DATA_ONLY_get() { return 2; }
  public static int COPYFLAG_FULL_get() { return 3; }
  public static int UPLOADFLAG_NONE_get() { return 0; }
  public static int UPLOADFLAG_PARTIAL_get() { return 1; }
  public static int UPLOADFLAG_USER_DATA_ONLY_get() { return 2; }
  public static int HTTP_FLAGS_NONE_get() { return 0; }
  public static int HTTP_FLAGS_KEEP_COOCKIE_get() { return 1; }
  public static int HTTP_FLAGS_USE_COOCKIE_get() { return 2; }
  public static int HTTP_FLAGS_DELETE_COOCKIE_get() { return 4; }
  public static char CAPABILITIES_LIST_DELIMITER_get() { return ','; }

  // --- the connector's entry points

  public static boolean StartSync(long cp, NativeAndroidCloudClient client, long ep, ConnectorError err, int prio) {
    if (cp == 0) {
      error(err, ConnectorErrorType.CONNECTORERROR_SYNCCLIENT_NOT_SET);
      return false;
    }
    if (syncing.putIfAbsent(cp, true) != null) {
      error(err, ConnectorErrorType.CONNECTORERROR_SYNC_ALREADY_IN_PROGRESS);
      return false;
    }
    try {
      ConnectorSyncStep asked = ConnectorSyncStep.swigToEnum(prio);
      boolean all = asked == ConnectorSyncStep.ConnectorSyncStep_All;
      NativeSyncClientCategories categories = client.GetSyncClientCategories();
      NativeSyncClientAccounts accounts = client.GetSyncClientAccounts();
      NativeSyncClientTurnovers turnovers = client.GetSyncClientTurnovers();
      NativeSyncClientDocuments documents = client.GetSyncClientDocuments();
      if ((all || asked == ConnectorSyncStep.ConnectorSyncStep_Categories) && categories == null
          || (all || asked == ConnectorSyncStep.ConnectorSyncStep_Accounts) && accounts == null
          || (all || asked == ConnectorSyncStep.ConnectorSyncStep_Turnovers) && turnovers == null
          || (all || asked == ConnectorSyncStep.ConnectorSyncStep_Documents) && documents == null) {
        error(err, ConnectorErrorType.CONNECTORERROR_SYNCHANDLER_NOT_SET);
        return false;
      }
      NativeCloudCredentialsHandler credentials = client.GetCredentialsHandler();
      if (credentials == null || credentials.GetCloudId(err).isEmpty()) {
        error(err, ConnectorErrorType.CONNECTORERROR_CLOUDIDORSYNCTICKET_EMPTY);
        return false;
      }
      ConnectorSyncStep[] steps = all ? new ConnectorSyncStep[] {ConnectorSyncStep.ConnectorSyncStep_Categories,
          ConnectorSyncStep.ConnectorSyncStep_Accounts, ConnectorSyncStep.ConnectorSyncStep_Turnovers,
          ConnectorSyncStep.ConnectorSyncStep_Documents} : new ConnectorSyncStep[] {asked};
      for (ConnectorSyncStep step : steps) {
        if (!client.OnSyncStepChanged(step, "")) {
          client.OnSyncStepChanged(ConnectorSyncStep.ConnectorSyncStep_Canceled, "");
          return false;
        }
        // the local records the step would upload; there is no cloud to send them to
        boolean read = true;
        if (step == ConnectorSyncStep.ConnectorSyncStep_Categories) {
          read = categories.RetrieveCategories(new DtoVector());
        } else if (step == ConnectorSyncStep.ConnectorSyncStep_Accounts) {
          read = accounts.RetrieveAccounts(new DtoVector());
        } else if (step == ConnectorSyncStep.ConnectorSyncStep_Turnovers) {
          StringVector ids = new StringVector();
          read = turnovers.RetrieveAccounts(ids);
          for (int i = 0; read && i < ids.size(); i++) read = turnovers.RetrieveTurnovers(new DtoVector(), ids.get(i));
        } else if (step == ConnectorSyncStep.ConnectorSyncStep_Documents) {
          read = documents.RetrieveDocuments(new DtoVector());
        }
        if (!read) {
          error(err, ConnectorErrorType.CONNECTORERROR_SYNC_RETRIEVE_LOCAL_DATA_FAILED);
          client.OnSyncStepChanged(ConnectorSyncStep.ConnectorSyncStep_Error,
              ConnectorError.GetErrorText(ConnectorErrorType.CONNECTORERROR_SYNC_RETRIEVE_LOCAL_DATA_FAILED));
          return false;
        }
      }
      client.OnSyncStepChanged(ConnectorSyncStep.ConnectorSyncStep_Done, "");
      return true;
    } finally {
      syncing.remove(cp);
    }
  }

  /** No authorization server stands behind the stand-in: the request fails. */
  public static boolean RequestAuthorization(long cp, NativeAndroidCloudClient client, long ep, ConnectorError err) {
    error(err, cp == 0 ? ConnectorErrorType.CONNECTORERROR_SYNCCLIENT_NOT_SET : ConnectorErrorType.CONNECTORERROR_REQUESTAUTHORIZATION_FAILED);
    return false;
  }

  /** Deletes the authorization the client's credentials handler keeps. */
  public static boolean DeleteAuthorization(long cp, NativeAndroidCloudClient client, long ep, ConnectorError err) {
    if (cp == 0) {
      error(err, ConnectorErrorType.CONNECTORERROR_SYNCCLIENT_NOT_SET);
      return false;
    }
    NativeCloudCredentialsHandler credentials = client.GetCredentialsHandler();
    if (credentials == null) {
      error(err, ConnectorErrorType.CONNECTORERROR_DELETEAUTHORIZATION_FAILED);
      return false;
    }
    credentials.StoreAuthTokenAndAppInstId("", "", err);
    return true;
  }

  /** There is no cloud to download from: the documents stay as they are. */
  public static boolean DownloadDocuments(long cp, NativeAndroidCloudClient client, long ep, ConnectorError err, long dp, DtoVector documents) {
    if (cp == 0) {
      error(err, ConnectorErrorType.CONNECTORERROR_SYNCCLIENT_NOT_SET);
      return false;
    }
    if (client.GetSyncClientDocuments() == null) {
      error(err, ConnectorErrorType.CONNECTORERROR_SYNCHANDLER_NOT_SET);
      return false;
    }
    return client.OnSyncStepChanged(ConnectorSyncStep.ConnectorSyncStep_DocumentDownload, "");
  }

  public static String getMessageFromClientViaCallBack(long cp, NativeAndroidCloudClient client) {
    return cp == 0 ? ConnectorError.GetErrorText(ConnectorErrorType.CONNECTORERROR_SYNCCLIENT_NOT_SET) : "";
  }

  public static String getMessageFromClientViaCallBackInline(long cp, NativeAndroidCloudClient client) {
    return getMessageFromClientViaCallBack(cp, client);
  }

  // --- errors

  @SuppressWarnings("unchecked")
  static List<String> texts(long p) {
    Obj o = obj(p);
    Object t = o.fields.get("texts");
    if (t == null) o.fields.put("texts", t = new ArrayList<String>());
    return (List<String>) t;
  }

  public static String ConnectorError_GetErrorText(int type) {
    return ConnectorErrorType.swigToEnum(type).toString();
  }

  public static void ConnectorError_AddError__SWIG_0(long p, ConnectorError o, int type) {
    list(p).add(type);
    texts(p).add(ConnectorError_GetErrorText(type));
  }

  public static void ConnectorError_AddError__SWIG_1(long p, ConnectorError o, int type, String moreInfo) {
    list(p).add(type);
    texts(p).add(ConnectorError_GetErrorText(type) + ": " + moreInfo);
  }

  public static void ConnectorError_Clear(long p, ConnectorError o) {
    list(p).clear();
    texts(p).clear();
  }

  public static int ConnectorError_Count(long p, ConnectorError o) {
    return list(p).size();
  }

  public static long ConnectorError_GetAllErrorCodes(long p, ConnectorError o) {
    long v = alloc("ConnectorErrorTypeVector");
    list(v).addAll(list(p));
    return v;
  }

  public static long ConnectorError_GetAllErrorTextes(long p, ConnectorError o) {
    return strings(texts(p));
  }

  // --- strings, bytes, buffers

  public static String CppString_data(long p, CppString o) { return str(p, "s"); }
  public static String CppString_append(long p, CppString o, String s) { set(p, "s", str(p, "s") + s); return str(p, "s"); }
  public static void setStringValue(long p, CppString o, String s) { set(p, "s", s); }
  public static byte[] ByteSequence_getData(long p, ByteSequence o) { return bytes(p, "data").clone(); }
  public static void setByteValue(long p, ByteSequence o, byte[] b, long size) { set(p, "data", Arrays.copyOf(b, (int) size)); }
  public static void ByteSequence_clear(long p, ByteSequence o) { set(p, "data", new byte[0]); }

  public static void ByteSequence_append(long p, ByteSequence o, byte[] b, long size) {
    byte[] old = bytes(p, "data");
    byte[] all = Arrays.copyOf(old, old.length + (int) size);
    System.arraycopy(b, 0, all, old.length, (int) size);
    set(p, "data", all);
  }

  /**
   * Arrays.copyOf pads with zero bytes when len exceeds the stored data (4 bytes stored and len 6
   * give those 4 bytes and then two zeros). SWIG's cdata copies len bytes straight from native
   * memory instead.
   */
  public static byte[] cdata(long p, int len) { return Arrays.copyOf(bytes(p, "data"), len); }
  public static byte[] cdata_byteType(long p, int len) { return cdata(p, len); }
  /**
   * The stored bytes are replaced by a copy of b and take on its length. SWIG's memmove copies
   * into the existing buffer in place instead.
   */
  public static void memmove(long p, byte[] b) { set(p, "data", b.clone()); }
  public static void ByteTypePrt_assign(long p, ByteTypePrt o, short v) { set(p, "value", v); set(p, "data", new byte[] {(byte) v}); }
  public static short ByteTypePrt_value(long p, ByteTypePrt o) { return shrt(p, "value"); }
  public static long ByteTypePrt_cast(long p, ByteTypePrt o) { return p; }
  public static long ByteTypePrt_frompointer(long p) { return p; }

  // --- DTO helpers

  public static boolean DtoBase_IsA__SWIG_0(long p, DtoBase o, long dtoClass) { return dtoClass != 0 && isA(kind(p), str(dtoClass, "name")); }
  public static boolean DtoBase_IsA__SWIG_1(long p, DtoBase o, String name) { return isA(kind(p), name); }
  public static void DtoBase_ResizeSlotContent(long p, DtoBase o) { obj(p); }
  public static boolean DtoBaseWithCapabilities_GenerateSlot(long p, DtoBaseWithCapabilities o, long slot) { obj(p); return true; }
  public static long AccountReferenceDtoPtr_Get(long p, AccountReferenceDtoPtr o) { return cast(lng(p, "ptr"), "AccountReferenceDto"); }
  public static long HIKIFInfoDtoPtr_Get(long p, HIKIFInfoDtoPtr o) { return cast(lng(p, "ptr"), "HIKIFInfoDto"); }
  public static long TurnoverSyncDto_GetDefaultUploadFlag(long p, TurnoverSyncDto o) { return UPLOADFLAG_NONE_get(); }
  public static String TurnoverSyncDto_Normalize__SWIG_0(long p, TurnoverSyncDto o, String s, short flags) { return s == null ? "" : s.trim().replaceAll("\\s+", " "); }
  public static String TurnoverSyncDto_Normalize__SWIG_1(long p, TurnoverSyncDto o, String s) { return TurnoverSyncDto_Normalize__SWIG_0(p, o, s, (short) 0); }

  /** Adds to matchings each turnover of others that has the uuid of one of current; true if any did. */
  public static boolean MatchHandlerTurnovers_Match(long cur, DtoVector current, long oth, DtoVector others, long mat, DtoVector matchings) {
    boolean any = false;
    for (Object c : list(cur)) {
      for (Object t : list(oth)) {
        if (matches((Long) c, (Long) t) == MatchResult.MatchResult_True.swigValue()) {
          list(mat).add(t);
          any = true;
        }
      }
    }
    return any;
  }

  public static String Capabilities_GetCapabilityName(int value) { return SyncCapabilities.swigToEnum(value).toString(); }

  public static int Capabilities_GetCapabilityFromName(String name) {
    for (int i = 0; ; i++) {
      try {
        if (SyncCapabilities.swigToEnum(i).toString().equals(name)) return i;
      } catch (IllegalArgumentException e) {
        return SyncCapabilities.CLOUDSYNC_CAP_UNKNOWN.swigValue();
      }
    }
  }

  public static long Capabilities_ParseCapabilities(String caps) {
    long p = alloc("SWIGTYPE_p_std__vectorT_SyncCapabilities_t");
    for (String name : caps.split(String.valueOf(CAPABILITIES_LIST_DELIMITER_get()))) {
      if (!name.trim().isEmpty()) list(p).add(Capabilities_GetCapabilityFromName(name.trim()));
    }
    return p;
  }

  public static long new_ProtocolEntry__SWIG_1(String title, long callback) { long p = alloc("ProtocolEntry"); set(p, "title", title); return p; }
  public static long new_ProtocolEntry__SWIG_2(String title) { return new_ProtocolEntry__SWIG_1(title, 0); }
  public static void ProtocolEntry_AddContent__SWIG_0(long p, ProtocolEntry o, String content, boolean encrypt) { set(p, "content", str(p, "content") + content); }
  public static void ProtocolEntry_AddContent__SWIG_1(long p, ProtocolEntry o, String content) { ProtocolEntry_AddContent__SWIG_0(p, o, content, false); }
  public static void ProtocolEntry_AddUncryptedJson(long p, ProtocolEntry o, String json) { set(p, "content", str(p, "content") + json); }
  public static void ProtocolEntry_AddHttpRequest(long p, ProtocolEntry o, long request) { list(p).add(request); }

  // --- the client's base methods (the app's client overrides them; the director calls those)

  public static String NativeCloudClient_GetClientId(long p, NativeCloudClient o) { return str(p, "clientId"); }
  public static long NativeCloudClient_GetCredentialsHandler(long p, NativeCloudClient o) { return 0; }
  public static long NativeCloudClient_GetCryptoHandler(long p, NativeCloudClient o) { return 0; }
  public static long NativeCloudClient_GetSyncClientAccounts(long p, NativeCloudClient o) { return 0; }
  public static long NativeCloudClient_GetSyncClientCategories(long p, NativeCloudClient o) { return 0; }
  public static long NativeCloudClient_GetSyncClientDocuments(long p, NativeCloudClient o) { return 0; }
  public static long NativeCloudClient_GetSyncClientTurnovers(long p, NativeCloudClient o) { return 0; }
  public static String NativeCloudClient_GetUrlAuthorizationServer(long p, NativeCloudClient o, long ep, ConnectorError err) { return ""; }
  public static String NativeCloudClient_GetUrlSmidServer(long p, NativeCloudClient o, long ep, ConnectorError err) { return ""; }
  public static String NativeCloudClient_GetUrlSyncServer(long p, NativeCloudClient o, long ep, ConnectorError err) { return ""; }
  public static String NativeCloudClient_GetUrlTicketGrantingServer(long p, NativeCloudClient o, long ep, ConnectorError err) { return ""; }
  public static void NativeCloudClient_GetProduktInfo(long p, NativeCloudClient o, long a, CppString contractorId, long b, CppString clientId, long c, CppString libraryVersion, long d, CppString clientVersion, long ep, ConnectorError err) { obj(p); }
  public static int NativeCloudClient_QuotaInformation(long p, NativeCloudClient o, long accounts, long turnovers) { return QuotaBehaviour.QuotaBehaviour_Ignore.swigValue(); }
  public static long NativeCloudClient_GetUtcTimeStamp(long p, NativeCloudClient o, long ep, ConnectorError err) { return System.currentTimeMillis(); }
  public static String NativeCloudClient_CreateUUID(long p, NativeCloudClient o, long ep, ConnectorError err) { return UUID.randomUUID().toString(); }
  public static boolean NativeCloudClient_OnSyncStepChanged(long p, NativeCloudClient o, int step, String error) { return true; }
  public static void NativeCloudClient_AddProtocolEntry(long p, NativeCloudClient o, long ep, ProtocolEntry entry) { list(p).add(copy(ep)); }
  public static String NativeAndroidCloudClient_getCloudType(long p, NativeAndroidCloudClient o) { return str(p, "cloudType"); }

  public static void NativeCloudClient_Log(long p, NativeCloudClient o, String message, int level) {
    LogLevel l = LogLevel.swigToEnum(level);
    if (l == LogLevel.LogLevel_Off) return;
    Log.println(l == LogLevel.LogLevel_Critical ? Log.ERROR : l == LogLevel.LogLevel_Verbose ? Log.VERBOSE : Log.INFO, TAG, message);
  }

  static int send(ConnectorError err, ConnectorErrorType type) {
    error(err, type);
    return 0;
  }

  public static int NativeCloudClient_SendHttpGetRequest__SWIG_0(long p, NativeCloudClient o, String url, long rp, ByteSequence response, long ep, ConnectorError err, long hp, HeaderFieldsMap headers, short userAgent) { return send(err, ConnectorErrorType.CONNECTORERROR_PLATFORM_SENDHTTPGETREQUEST_FAILED); }
  public static int NativeCloudClient_SendHttpGetRequest__SWIG_1(long p, NativeCloudClient o, String url, long rp, ByteSequence response, long ep, ConnectorError err, long hp, HeaderFieldsMap headers) { return send(err, ConnectorErrorType.CONNECTORERROR_PLATFORM_SENDHTTPGETREQUEST_FAILED); }
  public static int NativeCloudClient_SendHttpGetRequest__SWIG_2(long p, NativeCloudClient o, String url, long rp, ByteSequence response, long ep, ConnectorError err) { return send(err, ConnectorErrorType.CONNECTORERROR_PLATFORM_SENDHTTPGETREQUEST_FAILED); }
  public static int NativeCloudClient_SendHttpPostRequest__SWIG_0(long p, NativeCloudClient o, String url, long qp, ByteSequence request, long rp, ByteSequence response, long ep, ConnectorError err, long hp, HeaderFieldsMap headers, short userAgent) { return send(err, ConnectorErrorType.CONNECTORERROR_PLATFORM_SENDHTTPPOSTREQUEST_FAILED); }
  public static int NativeCloudClient_SendHttpPostRequest__SWIG_1(long p, NativeCloudClient o, String url, long qp, ByteSequence request, long rp, ByteSequence response, long ep, ConnectorError err, long hp, HeaderFieldsMap headers) { return send(err, ConnectorErrorType.CONNECTORERROR_PLATFORM_SENDHTTPPOSTREQUEST_FAILED); }
  public static int NativeCloudClient_SendHttpPostRequest__SWIG_2(long p, NativeCloudClient o, String url, long qp, ByteSequence request, long rp, ByteSequence response, long ep, ConnectorError err) { return send(err, ConnectorErrorType.CONNECTORERROR_PLATFORM_SENDHTTPPOSTREQUEST_FAILED); }

  // --- the credentials handler's base: keeps what is stored in it

  public static String NativeCloudCredentialsHandler_GetStarmoneyId(long p, NativeCloudCredentialsHandler o, long ep, ConnectorError err) { return str(p, "starmoneyId"); }
  public static String NativeCloudCredentialsHandler_GetLicenseKey(long p, NativeCloudCredentialsHandler o, long ep, ConnectorError err) { return str(p, "licenseKey"); }
  public static String NativeCloudCredentialsHandler_GetCloudPwd(long p, NativeCloudCredentialsHandler o, long ep, ConnectorError err) { return str(p, "cloudPwd"); }
  public static String NativeCloudCredentialsHandler_GetMobileToken(long p, NativeCloudCredentialsHandler o, long ep, ConnectorError err) { return str(p, "mobileToken"); }
  public static void NativeCloudCredentialsHandler_GetRegistrationData(long p, NativeCloudCredentialsHandler o, long rp, RegistrationData data, long ep, ConnectorError err) { obj(p); }
  public static String NativeCloudCredentialsHandler_GetAltCloudOtp(long p, NativeCloudCredentialsHandler o, long ep, ConnectorError err) { return str(p, "altCloudOtp"); }
  public static void NativeCloudCredentialsHandler_NotifyAltCloudClientOtp(long p, NativeCloudCredentialsHandler o, String otp) { set(p, "altCloudOtp", otp); }
  public static String NativeCloudCredentialsHandler_GetCloudId(long p, NativeCloudCredentialsHandler o, long ep, ConnectorError err) { return str(p, "cloudId"); }
  public static void NativeCloudCredentialsHandler_StoreCloudId(long p, NativeCloudCredentialsHandler o, String cloudId, long ep, ConnectorError err) { set(p, "cloudId", cloudId); }
  public static void NativeCloudCredentialsHandler_StoreAuthTokenAndAppInstId(long p, NativeCloudCredentialsHandler o, String authToken, String appInstId, long ep, ConnectorError err) { set(p, "authToken", authToken); set(p, "appInstId", appInstId); }

  public static void NativeCloudCredentialsHandler_GetAuthTokenAndAppInstId(long p, NativeCloudCredentialsHandler o, long tp, CppString authToken, long ip, CppString appInstId, long ep, ConnectorError err) {
    setStringValue(tp, authToken, str(p, "authToken"));
    setStringValue(ip, appInstId, str(p, "appInstId"));
  }

  // --- crypto (the base handler and the default one work alike)

  static void randomBytes(long bp, long size, ConnectorError err) {
    if (bp == 0) {
      error(err, ConnectorErrorType.CONNECTORERROR_PLATFORM_CREATERANDOMBYTES_FAILED);
      return;
    }
    byte[] b = new byte[(int) size];
    new SecureRandom().nextBytes(b);
    set(bp, "data", b);
  }

  static boolean derive(long pw, long salt, long n, long rp, ConnectorError err) {
    try {
      int len = bytes(rp, "data").length > 0 ? bytes(rp, "data").length : 32;
      PBEKeySpec spec = new PBEKeySpec(new String(bytes(pw, "data"), StandardCharsets.UTF_8).toCharArray(), bytes(salt, "data"), (int) n, len * 8);
      set(rp, "data", SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded());
      return true;
    } catch (Exception e) {
      error(err, ConnectorErrorType.CONNECTORERROR_PLATFORM_DERIVEKEY_FAILED);
      return false;
    }
  }

  static boolean aes(int mode, long kp, long bp, long ivp, long rp, ConnectorError err) {
    try {
      Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
      c.init(mode, new SecretKeySpec(bytes(kp, "data"), "AES"), new IvParameterSpec(bytes(ivp, "data")));
      set(rp, "data", c.doFinal(bytes(bp, "data")));
      return true;
    } catch (Exception e) {
      error(err, mode == Cipher.ENCRYPT_MODE ? ConnectorErrorType.CONNECTORERROR_PLATFORM_AESCBCENCRYPT_FAILED
          : ConnectorErrorType.CONNECTORERROR_PLATFORM_AESCBCDECRYPT_FAILED);
      return false;
    }
  }

  public static void NativeCloudCryptoHandler_CreateRandomBytes(long p, NativeCloudCryptoHandler o, long bp, long size, long ep, ConnectorError err) { randomBytes(bp, size, err); }
  public static boolean NativeCloudCryptoHandler_DeriveKeyPkcs5Pbkdf2(long p, NativeCloudCryptoHandler o, long pw, ByteSequence password, long sp, ByteSequence salt, long n, long rp, ByteSequence result, long ep, ConnectorError err) { return derive(pw, sp, n, rp, err); }
  public static boolean NativeCloudCryptoHandler_AesCbcEncryptWithPkcs7Padding(long p, NativeCloudCryptoHandler o, long kp, ByteSequence key, long bp, long ivp, ByteSequence iv, long rp, ByteSequence result, long ep, ConnectorError err) { return aes(Cipher.ENCRYPT_MODE, kp, bp, ivp, rp, err); }
  public static boolean NativeCloudCryptoHandler_AesCbcDecryptWithPkcs7Padding(long p, NativeCloudCryptoHandler o, long kp, ByteSequence key, long bp, long ivp, ByteSequence iv, long rp, ByteSequence result, long ep, ConnectorError err) { return aes(Cipher.DECRYPT_MODE, kp, bp, ivp, rp, err); }
  public static void DefaultCryptoHandler_CreateRandomBytes(long p, DefaultCryptoHandler o, long bp, long size, long ep, ConnectorError err) { randomBytes(bp, size, err); }
  public static boolean DefaultCryptoHandler_DeriveKeyPkcs5Pbkdf2(long p, DefaultCryptoHandler o, long pw, ByteSequence password, long sp, ByteSequence salt, long n, long rp, ByteSequence result, long ep, ConnectorError err) { return derive(pw, sp, n, rp, err); }
  public static boolean DefaultCryptoHandler_AesCbcEncryptWithPkcs7Padding(long p, DefaultCryptoHandler o, long kp, ByteSequence key, long bp, long ivp, ByteSequence iv, long rp, ByteSequence result, long ep, ConnectorError err) { return aes(Cipher.ENCRYPT_MODE, kp, bp, ivp, rp, err); }
  public static boolean DefaultCryptoHandler_AesCbcDecryptWithPkcs7Padding(long p, DefaultCryptoHandler o, long kp, ByteSequence key, long bp, long ivp, ByteSequence iv, long rp, ByteSequence result, long ep, ConnectorError err) { return aes(Cipher.DECRYPT_MODE, kp, bp, ivp, rp, err); }

  // --- generated from the wrappers' calls: objects, fields, vectors, maps, enum values

  public static int ACCESS_get() { return 3; }
  public static int ACCOUNT_DOCUMENTS_get() { return 8; }
  public static int ACCOUNT_TURNOVERS_get() { return 7; }
  public static int ACCOUNT_get() { return 2; }
  public static int ALLOWEDTX_get() { return 4; }
  public static int ALL_DOCUMENTS_get() { return 9; }
  public static String AccessSyncDto_GetClassName(long a0, AccessSyncDto a1) { return kind(a0); }
  public static String AccessSyncDto_GetStaticClassName() { return "AccessSyncDto"; }
  public static int AccessSyncDto_Matches(long a0, AccessSyncDto a1, long a2, DtoBase a3, short a4) { return matches(a0, a2); }
  public static long AccessSyncDto_SWIGUpcast(long a0) { return a0; }
  public static String AccessSyncDto_type_get(long a0, AccessSyncDto a1) { return str(a0, "type"); }
  public static void AccessSyncDto_type_set(long a0, AccessSyncDto a1, String a2) { set(a0, "type", a2); }
  public static long AccountReferenceDto_Factory() { return alloc("AccountReferenceDto"); }
  public static String AccountReferenceDto_GetClassName(long a0, AccountReferenceDto a1) { return kind(a0); }
  public static String AccountReferenceDto_GetStaticClassName() { return "AccountReferenceDto"; }
  public static long AccountReferenceDto_SWIGUpcast(long a0) { return a0; }
  public static String AccountReferenceDto_bic_get(long a0, AccountReferenceDto a1) { return str(a0, "bic"); }
  public static void AccountReferenceDto_bic_set(long a0, AccountReferenceDto a1, String a2) { set(a0, "bic", a2); }
  public static long AccountReferenceDto_countryIndicator_get(long a0, AccountReferenceDto a1) { return lng(a0, "countryIndicator"); }
  public static void AccountReferenceDto_countryIndicator_set(long a0, AccountReferenceDto a1, long a2) { set(a0, "countryIndicator", a2); }
  public static String AccountReferenceDto_iban_get(long a0, AccountReferenceDto a1) { return str(a0, "iban"); }
  public static void AccountReferenceDto_iban_set(long a0, AccountReferenceDto a1, String a2) { set(a0, "iban", a2); }
  public static String AccountReferenceDto_institute_get(long a0, AccountReferenceDto a1) { return str(a0, "institute"); }
  public static void AccountReferenceDto_institute_set(long a0, AccountReferenceDto a1, String a2) { set(a0, "institute", a2); }
  public static String AccountReferenceDto_number_get(long a0, AccountReferenceDto a1) { return str(a0, "number"); }
  public static void AccountReferenceDto_number_set(long a0, AccountReferenceDto a1, String a2) { set(a0, "number", a2); }
  public static String AccountReferenceDto_subAccAttribute_get(long a0, AccountReferenceDto a1) { return str(a0, "subAccAttribute"); }
  public static void AccountReferenceDto_subAccAttribute_set(long a0, AccountReferenceDto a1, String a2) { set(a0, "subAccAttribute", a2); }
  public static long AccountSyncDto_Factory() { return alloc("AccountSyncDto"); }
  public static String AccountSyncDto_GetClassName(long a0, AccountSyncDto a1) { return kind(a0); }
  public static String AccountSyncDto_GetStaticClassName() { return "AccountSyncDto"; }
  public static boolean AccountSyncDto_IsUserDataCapability(long a0, AccountSyncDto a1, String a2) { return isUserDataCapability(a0, a2); }
  public static int AccountSyncDto_Matches(long a0, AccountSyncDto a1, long a2, DtoBase a3, short a4) { return matches(a0, a2); }
  public static long AccountSyncDto_SWIGUpcast(long a0) { return a0; }
  public static String AccountSyncDto_accountName_get(long a0, AccountSyncDto a1) { return str(a0, "accountName"); }
  public static void AccountSyncDto_accountName_set(long a0, AccountSyncDto a1, String a2) { set(a0, "accountName", a2); }
  public static String AccountSyncDto_bankCodeNumber_get(long a0, AccountSyncDto a1) { return str(a0, "bankCodeNumber"); }
  public static void AccountSyncDto_bankCodeNumber_set(long a0, AccountSyncDto a1, String a2) { set(a0, "bankCodeNumber", a2); }
  public static String AccountSyncDto_description_get(long a0, AccountSyncDto a1) { return str(a0, "description"); }
  public static void AccountSyncDto_description_set(long a0, AccountSyncDto a1, String a2) { set(a0, "description", a2); }
  public static long AccountSyncDto_saldoCurrency_get(long a0, AccountSyncDto a1) { return ref(a0, "saldoCurrency", "NullableString"); }
  public static void AccountSyncDto_saldoCurrency_set(long a0, AccountSyncDto a1, long a2, NullableString a3) { set(a0, "saldoCurrency", copy(a2)); }
  public static long AccountSyncDto_saldoDate_get(long a0, AccountSyncDto a1) { return ref(a0, "saldoDate", "NullableLong"); }
  public static void AccountSyncDto_saldoDate_set(long a0, AccountSyncDto a1, long a2, NullableLong a3) { set(a0, "saldoDate", copy(a2)); }
  public static long AccountSyncDto_saldoValue_get(long a0, AccountSyncDto a1) { return ref(a0, "saldoValue", "NullableLong"); }
  public static void AccountSyncDto_saldoValue_set(long a0, AccountSyncDto a1, long a2, NullableLong a3) { set(a0, "saldoValue", copy(a2)); }
  public static String AccountSyncDto_type_get(long a0, AccountSyncDto a1) { return str(a0, "type"); }
  public static void AccountSyncDto_type_set(long a0, AccountSyncDto a1, String a2) { set(a0, "type", a2); }
  public static long AllowedAccountAccessConnectionDto_Factory() { return alloc("AllowedAccountAccessConnectionDto"); }
  public static String AllowedAccountAccessConnectionDto_GetClassName(long a0, AllowedAccountAccessConnectionDto a1) { return kind(a0); }
  public static String AllowedAccountAccessConnectionDto_GetStaticClassName() { return "AllowedAccountAccessConnectionDto"; }
  public static long AllowedAccountAccessConnectionDto_SWIGUpcast(long a0) { return a0; }
  public static long AllowedAccountAccessConnectionDto_accessExternalId_get(long a0, AllowedAccountAccessConnectionDto a1) { return lng(a0, "accessExternalId"); }
  public static void AllowedAccountAccessConnectionDto_accessExternalId_set(long a0, AllowedAccountAccessConnectionDto a1, long a2) { set(a0, "accessExternalId", a2); }
  public static String AllowedAccountAccessConnectionDto_access_get(long a0, AllowedAccountAccessConnectionDto a1) { return str(a0, "access"); }
  public static void AllowedAccountAccessConnectionDto_access_set(long a0, AllowedAccountAccessConnectionDto a1, String a2) { set(a0, "access", a2); }
  public static long AllowedAccountAccessConnectionDto_accountExternalId_get(long a0, AllowedAccountAccessConnectionDto a1) { return lng(a0, "accountExternalId"); }
  public static void AllowedAccountAccessConnectionDto_accountExternalId_set(long a0, AllowedAccountAccessConnectionDto a1, long a2) { set(a0, "accountExternalId", a2); }
  public static String AllowedAccountAccessConnectionDto_account_get(long a0, AllowedAccountAccessConnectionDto a1) { return str(a0, "account"); }
  public static void AllowedAccountAccessConnectionDto_account_set(long a0, AllowedAccountAccessConnectionDto a1, String a2) { set(a0, "account", a2); }
  public static long BLCTurnoverSyncDto_Factory() { return alloc("BLCTurnoverSyncDto"); }
  public static String BLCTurnoverSyncDto_GetClassName(long a0, BLCTurnoverSyncDto a1) { return kind(a0); }
  public static String BLCTurnoverSyncDto_GetStaticClassName() { return "BLCTurnoverSyncDto"; }
  public static int BLCTurnoverSyncDto_Matches(long a0, BLCTurnoverSyncDto a1, long a2, DtoBase a3, short a4) { return matches(a0, a2); }
  public static long BLCTurnoverSyncDto_SWIGUpcast(long a0) { return a0; }
  public static long BLCTurnoverSyncDto_phase_get(long a0, BLCTurnoverSyncDto a1) { return lng(a0, "phase"); }
  public static void BLCTurnoverSyncDto_phase_set(long a0, BLCTurnoverSyncDto a1, long a2) { set(a0, "phase", a2); }
  public static long BalanceSyncDto_Factory() { return alloc("BalanceSyncDto"); }
  public static String BalanceSyncDto_GetClassName(long a0, BalanceSyncDto a1) { return kind(a0); }
  public static String BalanceSyncDto_GetStaticClassName() { return "BalanceSyncDto"; }
  public static int BalanceSyncDto_Matches(long a0, BalanceSyncDto a1, long a2, DtoBase a3, short a4) { return matches(a0, a2); }
  public static long BalanceSyncDto_SWIGUpcast(long a0) { return a0; }
  public static void BalanceSyncDto_SetParentUuid(long a0, BalanceSyncDto a1, String a2) { set(a0, "parentUuid", a2); }
  public static String BalanceSyncDto_accountRef_get(long a0, BalanceSyncDto a1) { return str(a0, "accountRef"); }
  public static void BalanceSyncDto_accountRef_set(long a0, BalanceSyncDto a1, String a2) { set(a0, "accountRef", a2); }
  public static String BalanceSyncDto_balanceCurrency_get(long a0, BalanceSyncDto a1) { return str(a0, "balanceCurrency"); }
  public static void BalanceSyncDto_balanceCurrency_set(long a0, BalanceSyncDto a1, String a2) { set(a0, "balanceCurrency", a2); }
  public static long BalanceSyncDto_balanceDate_get(long a0, BalanceSyncDto a1) { return lng(a0, "balanceDate"); }
  public static void BalanceSyncDto_balanceDate_set(long a0, BalanceSyncDto a1, long a2) { set(a0, "balanceDate", a2); }
  public static long BalanceSyncDto_balanceValue_get(long a0, BalanceSyncDto a1) { return lng(a0, "balanceValue"); }
  public static void BalanceSyncDto_balanceValue_set(long a0, BalanceSyncDto a1, long a2) { set(a0, "balanceValue", a2); }
  public static long BalanceSyncDto_turnoverFetchDate_get(long a0, BalanceSyncDto a1) { return lng(a0, "turnoverFetchDate"); }
  public static void BalanceSyncDto_turnoverFetchDate_set(long a0, BalanceSyncDto a1, long a2) { set(a0, "turnoverFetchDate", a2); }
  public static long BankAccountSyncDto_Factory() { return alloc("BankAccountSyncDto"); }
  public static String BankAccountSyncDto_GetClassName(long a0, BankAccountSyncDto a1) { return kind(a0); }
  public static String BankAccountSyncDto_GetStaticClassName() { return "BankAccountSyncDto"; }
  public static int BankAccountSyncDto_Matches(long a0, BankAccountSyncDto a1, long a2, DtoBase a3, short a4) { return matches(a0, a2); }
  public static long BankAccountSyncDto_SWIGUpcast(long a0) { return a0; }
  public static String BankAccountSyncDto_accountNumber_get(long a0, BankAccountSyncDto a1) { return str(a0, "accountNumber"); }
  public static void BankAccountSyncDto_accountNumber_set(long a0, BankAccountSyncDto a1, String a2) { set(a0, "accountNumber", a2); }
  public static String BankAccountSyncDto_bic_get(long a0, BankAccountSyncDto a1) { return str(a0, "bic"); }
  public static void BankAccountSyncDto_bic_set(long a0, BankAccountSyncDto a1, String a2) { set(a0, "bic", a2); }
  public static String BankAccountSyncDto_countryIndicator_get(long a0, BankAccountSyncDto a1) { return str(a0, "countryIndicator"); }
  public static void BankAccountSyncDto_countryIndicator_set(long a0, BankAccountSyncDto a1, String a2) { set(a0, "countryIndicator", a2); }
  public static String BankAccountSyncDto_currency_get(long a0, BankAccountSyncDto a1) { return str(a0, "currency"); }
  public static void BankAccountSyncDto_currency_set(long a0, BankAccountSyncDto a1, String a2) { set(a0, "currency", a2); }
  public static String BankAccountSyncDto_iban_get(long a0, BankAccountSyncDto a1) { return str(a0, "iban"); }
  public static void BankAccountSyncDto_iban_set(long a0, BankAccountSyncDto a1, String a2) { set(a0, "iban", a2); }
  public static String BankAccountSyncDto_owner_get(long a0, BankAccountSyncDto a1) { return str(a0, "owner"); }
  public static void BankAccountSyncDto_owner_set(long a0, BankAccountSyncDto a1, String a2) { set(a0, "owner", a2); }
  public static String BankAccountSyncDto_subAccAttribute_get(long a0, BankAccountSyncDto a1) { return str(a0, "subAccAttribute"); }
  public static void BankAccountSyncDto_subAccAttribute_set(long a0, BankAccountSyncDto a1, String a2) { set(a0, "subAccAttribute", a2); }
  public static String BankAccountSyncDto_subAccKind_get(long a0, BankAccountSyncDto a1) { return str(a0, "subAccKind"); }
  public static void BankAccountSyncDto_subAccKind_set(long a0, BankAccountSyncDto a1, String a2) { set(a0, "subAccKind", a2); }
  public static int CATEGORY_get() { return 1; }
  public static long CCTurnoverSyncDto_Factory() { return alloc("CCTurnoverSyncDto"); }
  public static String CCTurnoverSyncDto_GetClassName(long a0, CCTurnoverSyncDto a1) { return kind(a0); }
  public static String CCTurnoverSyncDto_GetStaticClassName() { return "CCTurnoverSyncDto"; }
  public static int CCTurnoverSyncDto_Matches(long a0, CCTurnoverSyncDto a1, long a2, DtoBase a3, short a4) { return matches(a0, a2); }
  public static long CCTurnoverSyncDto_SWIGUpcast(long a0) { return a0; }
  public static String CCTurnoverSyncDto_aeeBookingReference_get(long a0, CCTurnoverSyncDto a1) { return str(a0, "aeeBookingReference"); }
  public static void CCTurnoverSyncDto_aeeBookingReference_set(long a0, CCTurnoverSyncDto a1, String a2) { set(a0, "aeeBookingReference", a2); }
  public static String CCTurnoverSyncDto_billingCode_get(long a0, CCTurnoverSyncDto a1) { return str(a0, "billingCode"); }
  public static void CCTurnoverSyncDto_billingCode_set(long a0, CCTurnoverSyncDto a1, String a2) { set(a0, "billingCode", a2); }
  public static boolean CCTurnoverSyncDto_booked_get(long a0, CCTurnoverSyncDto a1) { return bool(a0, "booked"); }
  public static void CCTurnoverSyncDto_booked_set(long a0, CCTurnoverSyncDto a1, boolean a2) { set(a0, "booked", a2); }
  public static String CCTurnoverSyncDto_bookingReference_get(long a0, CCTurnoverSyncDto a1) { return str(a0, "bookingReference"); }
  public static void CCTurnoverSyncDto_bookingReference_set(long a0, CCTurnoverSyncDto a1, String a2) { set(a0, "bookingReference", a2); }
  public static String CCTurnoverSyncDto_chargesKey_get(long a0, CCTurnoverSyncDto a1) { return str(a0, "chargesKey"); }
  public static void CCTurnoverSyncDto_chargesKey_set(long a0, CCTurnoverSyncDto a1, String a2) { set(a0, "chargesKey", a2); }
  public static long CCTurnoverSyncDto_countryIndicator_get(long a0, CCTurnoverSyncDto a1) { return lng(a0, "countryIndicator"); }
  public static void CCTurnoverSyncDto_countryIndicator_set(long a0, CCTurnoverSyncDto a1, long a2) { set(a0, "countryIndicator", a2); }
  public static String CCTurnoverSyncDto_exchangeRate_get(long a0, CCTurnoverSyncDto a1) { return str(a0, "exchangeRate"); }
  public static void CCTurnoverSyncDto_exchangeRate_set(long a0, CCTurnoverSyncDto a1, String a2) { set(a0, "exchangeRate", a2); }
  public static String CCTurnoverSyncDto_gaaBookingReference_get(long a0, CCTurnoverSyncDto a1) { return str(a0, "gaaBookingReference"); }
  public static void CCTurnoverSyncDto_gaaBookingReference_set(long a0, CCTurnoverSyncDto a1, String a2) { set(a0, "gaaBookingReference", a2); }
  public static String CCTurnoverSyncDto_originalAmountCurrency_get(long a0, CCTurnoverSyncDto a1) { return str(a0, "originalAmountCurrency"); }
  public static void CCTurnoverSyncDto_originalAmountCurrency_set(long a0, CCTurnoverSyncDto a1, String a2) { set(a0, "originalAmountCurrency", a2); }
  public static long CCTurnoverSyncDto_originalAmountValue_get(long a0, CCTurnoverSyncDto a1) { return lng(a0, "originalAmountValue"); }
  public static void CCTurnoverSyncDto_originalAmountValue_set(long a0, CCTurnoverSyncDto a1, long a2) { set(a0, "originalAmountValue", a2); }
  public static String CCTurnoverSyncDto_salesOwner_get(long a0, CCTurnoverSyncDto a1) { return str(a0, "salesOwner"); }
  public static void CCTurnoverSyncDto_salesOwner_set(long a0, CCTurnoverSyncDto a1, String a2) { set(a0, "salesOwner", a2); }
  public static long CCTurnoverSyncDto_voucherDate_get(long a0, CCTurnoverSyncDto a1) { return lng(a0, "voucherDate"); }
  public static void CCTurnoverSyncDto_voucherDate_set(long a0, CCTurnoverSyncDto a1, long a2) { set(a0, "voucherDate", a2); }
  public static int CLOUDSYNC_CAP_ALL_get() { return 0; }
  public static int CLOUDSYNC_CAP_UNKNOWN_get() { return 1; }
  public static int CONNECTORERROR_AESCBCDECRYPT_FAILED_get() { return 39; }
  public static int CONNECTORERROR_AESCBCENCRYPT_FAILED_get() { return 42; }
  public static int CONNECTORERROR_AESKEY_EMPTY_get() { return 38; }
  public static int CONNECTORERROR_CLOUDIDORSYNCTICKET_EMPTY_get() { return 53; }
  public static int CONNECTORERROR_CLOUDPASSWORD_EMPTY_get() { return 33; }
  public static int CONNECTORERROR_COULDNOTPARSEJSON_get() { return 36; }
  public static int CONNECTORERROR_CREATEENCRYPTEDAUTHENTICATOR_FAILED_get() { return 41; }
  public static int CONNECTORERROR_CREATEENCRYPTEDAUTHORIZATION_FAILED_get() { return 31; }
  public static int CONNECTORERROR_CREATEJSONENCRYPTED_FAILED_get() { return 35; }
  public static int CONNECTORERROR_DELETEAUTHORIZATION_FAILED_UNKNOWN_USER_get() { return 24; }
  public static int CONNECTORERROR_DELETEAUTHORIZATION_FAILED_get() { return 23; }
  public static int CONNECTORERROR_DELETE_REGISTRATION_FAILED_DOES_NOT_EXIST_get() { return 9; }
  public static int CONNECTORERROR_DELETE_REGISTRATION_FAILED_NOT_ALLOWED_get() { return 8; }
  public static int CONNECTORERROR_DELETE_REGISTRATION_FAILED_SMID_OR_PWD_EMPTY_get() { return 7; }
  public static int CONNECTORERROR_DELETE_REGISTRATION_FAILED_get() { return 6; }
  public static int CONNECTORERROR_ENCRYPTEDKEYVALUE_EMPTY_get() { return 37; }
  public static int CONNECTORERROR_HTTP_REQUEST_CLIENT_MUST_RESET_SYNC_get() { return 46; }
  public static int CONNECTORERROR_HTTP_REQUEST_DUPLICATED_UNIQUE_ATTRIBUTE_ACCOUNT_NAME_get() { return 48; }
  public static int CONNECTORERROR_HTTP_REQUEST_INCONSISTENT_CATEGORIES_TITLE_UNIQUENESS_VIOLATED_get() { return 47; }
  public static int CONNECTORERROR_HTTP_REQUEST_NON_2XX_STATUSCODE_get() { return 45; }
  public static int CONNECTORERROR_HTTP_SYNCREQUEST_AUTHENTICATION_FAILED_get() { return 49; }
  public static int CONNECTORERROR_INCONSISTENT_RESPONSE_get() { return 50; }
  public static int CONNECTORERROR_INIT_FAILED_get() { return 44; }
  public static int CONNECTORERROR_INVALID_PRODUCTINFO_get() { return 32; }
  public static int CONNECTORERROR_JSONTICKETREQUEST_EMPTY_get() { return 34; }
  public static int CONNECTORERROR_OBTAINING_TICKET_FAILED_get() { return 25; }
  public static int CONNECTORERROR_PARSING_DTO_FAILED_get() { return 62; }
  public static int CONNECTORERROR_PARSING_SYNC_RESPONSE_FAILED_get() { return 61; }
  public static int CONNECTORERROR_PLATFORM_AESCBCDECRYPT_FAILED_get() { return 58; }
  public static int CONNECTORERROR_PLATFORM_AESCBCENCRYPT_FAILED_get() { return 57; }
  public static int CONNECTORERROR_PLATFORM_CREATERANDOMBYTES_FAILED_get() { return 59; }
  public static int CONNECTORERROR_PLATFORM_DERIVEKEY_FAILED_get() { return 56; }
  public static int CONNECTORERROR_PLATFORM_SENDHTTPGETREQUEST_FAILED_get() { return 55; }
  public static int CONNECTORERROR_PLATFORM_SENDHTTPPOSTREQUEST_FAILED_get() { return 54; }
  public static int CONNECTORERROR_PLATFORM_STORE_LOCAL_DOCUMENTDATA_FAILED_get() { return 60; }
  public static int CONNECTORERROR_PROCESSSTARTRESPONSE_FAILED_get() { return 52; }
  public static int CONNECTORERROR_PROCESSTICKETRESPONSE_FAILED_get() { return 51; }
  public static int CONNECTORERROR_REGISTRATION_FAILED_DUPLICATE_get() { return 5; }
  public static int CONNECTORERROR_REGISTRATION_FAILED_NOT_ALLOWED_get() { return 4; }
  public static int CONNECTORERROR_REGISTRATION_FAILED_get() { return 3; }
  public static int CONNECTORERROR_REQUESTAUTHORIZATION_FAILED_CLIENTNAME_ALREADY_IN_USE_get() { return 21; }
  public static int CONNECTORERROR_REQUESTAUTHORIZATION_FAILED_NOT_ALLOWED_get() { return 19; }
  public static int CONNECTORERROR_REQUESTAUTHORIZATION_FAILED_OTP_INVALID_OR_EXPIRED_get() { return 20; }
  public static int CONNECTORERROR_REQUESTAUTHORIZATION_FAILED_UNKNOWN_USER_get() { return 18; }
  public static int CONNECTORERROR_REQUESTAUTHORIZATION_FAILED_WRONG_PASSWORD_get() { return 22; }
  public static int CONNECTORERROR_REQUESTAUTHORIZATION_FAILED_get() { return 17; }
  public static int CONNECTORERROR_REQUESTING_CLOUDID_FAILED_INVALIDCREDENTIALS_get() { return 16; }
  public static int CONNECTORERROR_REQUESTING_CLOUDID_FAILED_PRINCIPALMISSING_get() { return 15; }
  public static int CONNECTORERROR_REQUESTING_CLOUDID_FAILED_PROHIBITED_get() { return 13; }
  public static int CONNECTORERROR_REQUESTING_CLOUDID_FAILED_REGISTRATION_get() { return 12; }
  public static int CONNECTORERROR_REQUESTING_CLOUDID_FAILED_REMINDERSEND_get() { return 14; }
  public static int CONNECTORERROR_REQUESTING_CLOUDID_FAILED_UNDEFINED_get() { return 11; }
  public static int CONNECTORERROR_REQUESTING_CLOUDID_FAILED_get() { return 10; }
  public static int CONNECTORERROR_REQUESTING_TICKET_FAILED_DEFECTCLIENT_get() { return 28; }
  public static int CONNECTORERROR_REQUESTING_TICKET_FAILED_INVALIDCREDENTIALS_get() { return 30; }
  public static int CONNECTORERROR_REQUESTING_TICKET_FAILED_MISSINGAUTHORIZATION_get() { return 29; }
  public static int CONNECTORERROR_REQUESTING_TICKET_FAILED_OUTDATEDCLIENT_get() { return 27; }
  public static int CONNECTORERROR_REQUESTING_TICKET_FAILED_get() { return 26; }
  public static int CONNECTORERROR_SESSIONTICKET_EMPTY_get() { return 40; }
  public static int CONNECTORERROR_STRING2KEY_FAILED_get() { return 43; }
  public static int CONNECTORERROR_SYNCCLIENT_NOT_SET_get() { return 0; }
  public static int CONNECTORERROR_SYNCCLIENT_UNABLE_TO_RETRIEVE_DATA_get() { return 73; }
  public static int CONNECTORERROR_SYNCCLIENT_UNABLE_TO_STORE_DATA_get() { return 74; }
  public static int CONNECTORERROR_SYNCHANDLER_NOT_SET_get() { return 1; }
  public static int CONNECTORERROR_SYNC_ALREADY_IN_PROGRESS_get() { return 2; }
  public static int CONNECTORERROR_SYNC_CANCELED_DUE_TO_EXCEEDING_QUOTA_get() { return 75; }
  public static int CONNECTORERROR_SYNC_DOCUMENT_NOT_FOUND_get() { return 76; }
  public static int CONNECTORERROR_SYNC_FINISH_FAILED_get() { return 72; }
  public static int CONNECTORERROR_SYNC_GET_FAILED_get() { return 65; }
  public static int CONNECTORERROR_SYNC_MERGE_FAILED_get() { return 67; }
  public static int CONNECTORERROR_SYNC_POST_FAILED_get() { return 68; }
  public static int CONNECTORERROR_SYNC_RETRIEVE_LOCAL_DATA_FAILED_get() { return 66; }
  public static int CONNECTORERROR_SYNC_START_FAILED_get() { return 64; }
  public static int CONNECTORERROR_SYNC_STOP_FAILED_get() { return 71; }
  public static int CONNECTORERROR_SYNC_STORE_LOCAL_DATA_FAILED_get() { return 69; }
  public static int CONNECTORERROR_SYNC_STORE_SYNC_TIMESTAMP_FAILED_get() { return 70; }
  public static int CONNECTORERROR_TRANSFORMING_DTO_TO_JSON_FAILED_get() { return 63; }
  public static void CapabilityListMap_clear(long a0, CapabilityListMap a1) { map(a0).clear(); }
  public static void CapabilityListMap_del(long a0, CapabilityListMap a1, String a2) { at(a0, a2); map(a0).remove(a2); }
  public static boolean CapabilityListMap_empty(long a0, CapabilityListMap a1) { return map(a0).isEmpty(); }
  public static long CapabilityListMap_get(long a0, CapabilityListMap a1, String a2) { return (Long) at(a0, a2); }
  public static boolean CapabilityListMap_has_key(long a0, CapabilityListMap a1, String a2) { return map(a0).containsKey(a2); }
  public static long CapabilityListMap_keys(long a0, CapabilityListMap a1) { return strings(map(a0).keySet()); }
  public static void CapabilityListMap_set(long a0, CapabilityListMap a1, String a2, long a3) { map(a0).put(a2, a3); }
  public static long CapabilityListMap_size(long a0, CapabilityListMap a1) { return map(a0).size(); }
  public static long CategoryDto_Factory() { return alloc("CategoryDto"); }
  public static String CategoryDto_GetClassName(long a0, CategoryDto a1) { return kind(a0); }
  public static String CategoryDto_GetStaticClassName() { return "CategoryDto"; }
  public static int CategoryDto_Matches(long a0, CategoryDto a1, long a2, DtoBase a3, short a4) { return matches(a0, a2); }
  public static long CategoryDto_SWIGUpcast(long a0) { return a0; }
  public static void CategoryDto_SetParentUuid(long a0, CategoryDto a1, String a2) { set(a0, "parentUuid", a2); }
  public static String CategoryDto_accounting_get(long a0, CategoryDto a1) { return str(a0, "accounting"); }
  public static void CategoryDto_accounting_set(long a0, CategoryDto a1, String a2) { set(a0, "accounting", a2); }
  public static String CategoryDto_description_get(long a0, CategoryDto a1) { return str(a0, "description"); }
  public static void CategoryDto_description_set(long a0, CategoryDto a1, String a2) { set(a0, "description", a2); }
  public static String CategoryDto_icon_get(long a0, CategoryDto a1) { return str(a0, "icon"); }
  public static void CategoryDto_icon_set(long a0, CategoryDto a1, String a2) { set(a0, "icon", a2); }
  public static String CategoryDto_parentUuid_get(long a0, CategoryDto a1) { return str(a0, "parentUuid"); }
  public static void CategoryDto_parentUuid_set(long a0, CategoryDto a1, String a2) { set(a0, "parentUuid", a2); }
  public static double CategoryDto_taxRate_get(long a0, CategoryDto a1) { return dbl(a0, "taxRate"); }
  public static void CategoryDto_taxRate_set(long a0, CategoryDto a1, double a2) { set(a0, "taxRate", a2); }
  public static boolean CategoryDto_tax_get(long a0, CategoryDto a1) { return bool(a0, "tax"); }
  public static void CategoryDto_tax_set(long a0, CategoryDto a1, boolean a2) { set(a0, "tax", a2); }
  public static String CategoryDto_title_get(long a0, CategoryDto a1) { return str(a0, "title"); }
  public static void CategoryDto_title_set(long a0, CategoryDto a1, String a2) { set(a0, "title", a2); }
  public static void CharVector_add(long a0, CharVector a1, short a2) { list(a0).add(a2); }
  /**
   * Capacity is the last reserve request or the size, whichever is larger, and every vector type
   * below works the same way. A std::vector's reserve never lowers its capacity, but here a
   * smaller later reserve does: reserve 10 and then 2 on three items reports 3, not at least 10.
   */
  public static long CharVector_capacity(long a0, CharVector a1) { return Math.max(list(a0).size(), lng(a0, "capacity")); }
  public static void CharVector_clear(long a0, CharVector a1) { list(a0).clear(); }
  public static short CharVector_get(long a0, CharVector a1, int a2) { return (Short) list(a0).get(a2); }
  public static boolean CharVector_isEmpty(long a0, CharVector a1) { return list(a0).isEmpty(); }
  public static void CharVector_reserve(long a0, CharVector a1, long a2) { set(a0, "capacity", a2); }
  public static void CharVector_set(long a0, CharVector a1, int a2, short a3) { list(a0).set(a2, a3); }
  public static long CharVector_size(long a0, CharVector a1) { return list(a0).size(); }
  public static long ClassifierDataDto_Factory() { return alloc("ClassifierDataDto"); }
  public static String ClassifierDataDto_GetClassName(long a0, ClassifierDataDto a1) { return kind(a0); }
  public static String ClassifierDataDto_GetStaticClassName() { return "ClassifierDataDto"; }
  public static long ClassifierDataDto_SWIGUpcast(long a0) { return a0; }
  public static long ClassifierDataDto_categoryCountMap_get(long a0, ClassifierDataDto a1) { return ref(a0, "categoryCountMap", "CapabilityListMap"); }
  public static void ClassifierDataDto_categoryCountMap_set(long a0, ClassifierDataDto a1, long a2, CapabilityListMap a3) { set(a0, "categoryCountMap", copy(a2)); }
  public static long ClassifierDataDto_featureMap_get(long a0, ClassifierDataDto a1) { return ref(a0, "featureMap", "ClassifierDataMap"); }
  public static void ClassifierDataDto_featureMap_set(long a0, ClassifierDataDto a1, long a2, ClassifierDataMap a3) { set(a0, "featureMap", copy(a2)); }
  public static void ClassifierDataMap_clear(long a0, ClassifierDataMap a1) { map(a0).clear(); }
  public static void ClassifierDataMap_del(long a0, ClassifierDataMap a1, String a2) { at(a0, a2); map(a0).remove(a2); }
  public static boolean ClassifierDataMap_empty(long a0, ClassifierDataMap a1) { return map(a0).isEmpty(); }
  public static long ClassifierDataMap_get(long a0, ClassifierDataMap a1, String a2) { return (Long) at(a0, a2); }
  public static boolean ClassifierDataMap_has_key(long a0, ClassifierDataMap a1, String a2) { return map(a0).containsKey(a2); }
  public static long ClassifierDataMap_keys(long a0, ClassifierDataMap a1) { return strings(map(a0).keySet()); }
  public static void ClassifierDataMap_set(long a0, ClassifierDataMap a1, String a2, long a3, CapabilityListMap a4) { map(a0).put(a2, copy(a3)); }
  public static long ClassifierDataMap_size(long a0, ClassifierDataMap a1) { return map(a0).size(); }
  public static void ConnectorErrorTypeVector_add(long a0, ConnectorErrorTypeVector a1, int a2) { list(a0).add(a2); }
  public static long ConnectorErrorTypeVector_capacity(long a0, ConnectorErrorTypeVector a1) { return Math.max(list(a0).size(), lng(a0, "capacity")); }
  public static void ConnectorErrorTypeVector_clear(long a0, ConnectorErrorTypeVector a1) { list(a0).clear(); }
  public static int ConnectorErrorTypeVector_get(long a0, ConnectorErrorTypeVector a1, int a2) { return (Integer) list(a0).get(a2); }
  public static boolean ConnectorErrorTypeVector_isEmpty(long a0, ConnectorErrorTypeVector a1) { return list(a0).isEmpty(); }
  public static void ConnectorErrorTypeVector_reserve(long a0, ConnectorErrorTypeVector a1, long a2) { set(a0, "capacity", a2); }
  public static void ConnectorErrorTypeVector_set(long a0, ConnectorErrorTypeVector a1, int a2, int a3) { list(a0).set(a2, a3); }
  public static long ConnectorErrorTypeVector_size(long a0, ConnectorErrorTypeVector a1) { return list(a0).size(); }
  public static int ConnectorSyncStep_All_get() { return 0; }
  public static int ConnectorSyncStep_Done_get() { return 6; }
  public static long CreditSyncDto_Factory() { return alloc("CreditSyncDto"); }
  public static String CreditSyncDto_GetClassName(long a0, CreditSyncDto a1) { return kind(a0); }
  public static String CreditSyncDto_GetStaticClassName() { return "CreditSyncDto"; }
  public static int CreditSyncDto_Matches(long a0, CreditSyncDto a1, long a2, DtoBase a3, short a4) { return matches(a0, a2); }
  public static long CreditSyncDto_SWIGUpcast(long a0) { return a0; }
  public static String CreditSyncDto_ccCardAccountNumber_get(long a0, CreditSyncDto a1) { return str(a0, "ccCardAccountNumber"); }
  public static void CreditSyncDto_ccCardAccountNumber_set(long a0, CreditSyncDto a1, String a2) { set(a0, "ccCardAccountNumber", a2); }
  public static String CreditSyncDto_ccCustomerNumber_get(long a0, CreditSyncDto a1) { return str(a0, "ccCustomerNumber"); }
  public static void CreditSyncDto_ccCustomerNumber_set(long a0, CreditSyncDto a1, String a2) { set(a0, "ccCustomerNumber", a2); }
  public static String DELETED_TYPE_ACCESS_get() { return "DELETED_TYPE_ACCESS"; }
  public static String DELETED_TYPE_ACCOUNT_DOCUMENTS_get() { return "DELETED_TYPE_ACCOUNT_DOCUMENTS"; }
  public static String DELETED_TYPE_ACCOUNT_TURNOVERS_get() { return "DELETED_TYPE_ACCOUNT_TURNOVERS"; }
  public static String DELETED_TYPE_ACCOUNT_get() { return "DELETED_TYPE_ACCOUNT"; }
  public static String DELETED_TYPE_ALLOWEDTX_get() { return "DELETED_TYPE_ALLOWEDTX"; }
  public static String DELETED_TYPE_ALL_DOCUMENTS_get() { return "DELETED_TYPE_ALL_DOCUMENTS"; }
  public static String DELETED_TYPE_CATEGORY_get() { return "DELETED_TYPE_CATEGORY"; }
  public static String DELETED_TYPE_DOCUMENT_get() { return "DELETED_TYPE_DOCUMENT"; }
  public static String DELETED_TYPE_TURNOVER_get() { return "DELETED_TYPE_TURNOVER"; }
  public static int DOCUMENT_get() { return 6; }
  public static long DefaultCryptoHandler_SWIGUpcast(long a0) { return a0; }
  public static long DeletedDto_Factory() { return alloc("DeletedDto"); }
  public static String DeletedDto_GetClassName(long a0, DeletedDto a1) { return kind(a0); }
  public static String DeletedDto_GetStaticClassName() { return "DeletedDto"; }
  public static long DeletedDto_SWIGUpcast(long a0) { return a0; }
  public static String DeletedDto_context_get(long a0, DeletedDto a1) { return str(a0, "context"); }
  public static void DeletedDto_context_set(long a0, DeletedDto a1, String a2) { set(a0, "context", a2); }
  public static int DeletedDto_deletedType_get(long a0, DeletedDto a1) { return int_(a0, "deletedType"); }
  public static void DeletedDto_deletedType_set(long a0, DeletedDto a1, int a2) { set(a0, "deletedType", a2); }
  public static boolean DeletedDto_getDeletedOnServer(long a0, DeletedDto a1) { return bool(a0, "deletedOnServer"); }
  public static String DeletedDto_kind_get(long a0, DeletedDto a1) { return str(a0, "kind"); }
  public static void DeletedDto_kind_set(long a0, DeletedDto a1, String a2) { set(a0, "kind", a2); }
  public static boolean DeletedDto_released_get(long a0, DeletedDto a1) { return bool(a0, "released"); }
  public static void DeletedDto_released_set(long a0, DeletedDto a1, boolean a2) { set(a0, "released", a2); }
  public static void DeletedDto_setDeletedOnServer(long a0, DeletedDto a1, boolean a2) { set(a0, "deletedOnServer", a2); }
  public static long DeletedDto_size_get(long a0, DeletedDto a1) { return lng(a0, "size"); }
  public static void DeletedDto_size_set(long a0, DeletedDto a1, long a2) { set(a0, "size", a2); }
  public static String DeletedDto_subContext_get(long a0, DeletedDto a1) { return str(a0, "subContext"); }
  public static void DeletedDto_subContext_set(long a0, DeletedDto a1, String a2) { set(a0, "subContext", a2); }
  public static long DeletedDto_ts_get(long a0, DeletedDto a1) { return lng(a0, "ts"); }
  public static void DeletedDto_ts_set(long a0, DeletedDto a1, long a2) { set(a0, "ts", a2); }
  public static long DepotSyncDto_Factory() { return alloc("DepotSyncDto"); }
  public static String DepotSyncDto_GetClassName(long a0, DepotSyncDto a1) { return kind(a0); }
  public static String DepotSyncDto_GetStaticClassName() { return "DepotSyncDto"; }
  public static int DepotSyncDto_Matches(long a0, DepotSyncDto a1, long a2, DtoBase a3, short a4) { return matches(a0, a2); }
  public static long DepotSyncDto_SWIGUpcast(long a0) { return a0; }
  public static String DepotSyncDto_accountCountry_get(long a0, DepotSyncDto a1) { return str(a0, "accountCountry"); }
  public static void DepotSyncDto_accountCountry_set(long a0, DepotSyncDto a1, String a2) { set(a0, "accountCountry", a2); }
  public static String DepotSyncDto_accountInstitute_get(long a0, DepotSyncDto a1) { return str(a0, "accountInstitute"); }
  public static void DepotSyncDto_accountInstitute_set(long a0, DepotSyncDto a1, String a2) { set(a0, "accountInstitute", a2); }
  public static String DepotSyncDto_fondsAccountBalance_get(long a0, DepotSyncDto a1) { return str(a0, "fondsAccountBalance"); }
  public static void DepotSyncDto_fondsAccountBalance_set(long a0, DepotSyncDto a1, String a2) { set(a0, "fondsAccountBalance", a2); }
  public static String DepotSyncDto_fondsContractSubType_get(long a0, DepotSyncDto a1) { return str(a0, "fondsContractSubType"); }
  public static void DepotSyncDto_fondsContractSubType_set(long a0, DepotSyncDto a1, String a2) { set(a0, "fondsContractSubType", a2); }
  public static String DepotSyncDto_fondsContractTypeCoded_get(long a0, DepotSyncDto a1) { return str(a0, "fondsContractTypeCoded"); }
  public static void DepotSyncDto_fondsContractTypeCoded_set(long a0, DepotSyncDto a1, String a2) { set(a0, "fondsContractTypeCoded", a2); }
  public static String DepotSyncDto_fondsContractTypeShort_get(long a0, DepotSyncDto a1) { return str(a0, "fondsContractTypeShort"); }
  public static void DepotSyncDto_fondsContractTypeShort_set(long a0, DepotSyncDto a1, String a2) { set(a0, "fondsContractTypeShort", a2); }
  public static String DepotSyncDto_fondsCountAccountBalancesOld_get(long a0, DepotSyncDto a1) { return str(a0, "fondsCountAccountBalancesOld"); }
  public static void DepotSyncDto_fondsCountAccountBalancesOld_set(long a0, DepotSyncDto a1, String a2) { set(a0, "fondsCountAccountBalancesOld", a2); }
  public static String DepotSyncDto_fondsCountAccountBalances_get(long a0, DepotSyncDto a1) { return str(a0, "fondsCountAccountBalances"); }
  public static void DepotSyncDto_fondsCountAccountBalances_set(long a0, DepotSyncDto a1, String a2) { set(a0, "fondsCountAccountBalances", a2); }
  public static long DepotSyncDto_fondsCountInpaymentPlans_get(long a0, DepotSyncDto a1) { return lng(a0, "fondsCountInpaymentPlans"); }
  public static void DepotSyncDto_fondsCountInpaymentPlans_set(long a0, DepotSyncDto a1, long a2) { set(a0, "fondsCountInpaymentPlans", a2); }
  public static long DepotSyncDto_fondsCountPayoutPlans_get(long a0, DepotSyncDto a1) { return lng(a0, "fondsCountPayoutPlans"); }
  public static void DepotSyncDto_fondsCountPayoutPlans_set(long a0, DepotSyncDto a1, long a2) { set(a0, "fondsCountPayoutPlans", a2); }
  public static long DepotSyncDto_fondsCountTradeoffPlans_get(long a0, DepotSyncDto a1) { return lng(a0, "fondsCountTradeoffPlans"); }
  public static void DepotSyncDto_fondsCountTradeoffPlans_set(long a0, DepotSyncDto a1, long a2) { set(a0, "fondsCountTradeoffPlans", a2); }
  public static long DepotSyncDto_fondsCountVLContracts_get(long a0, DepotSyncDto a1) { return lng(a0, "fondsCountVLContracts"); }
  public static void DepotSyncDto_fondsCountVLContracts_set(long a0, DepotSyncDto a1, long a2) { set(a0, "fondsCountVLContracts", a2); }
  public static String DepotSyncDto_fondsCurrency_get(long a0, DepotSyncDto a1) { return str(a0, "fondsCurrency"); }
  public static void DepotSyncDto_fondsCurrency_set(long a0, DepotSyncDto a1, String a2) { set(a0, "fondsCurrency", a2); }
  public static boolean DepotSyncDto_fondsDap_get(long a0, DepotSyncDto a1) { return bool(a0, "fondsDap"); }
  public static void DepotSyncDto_fondsDap_set(long a0, DepotSyncDto a1, boolean a2) { set(a0, "fondsDap", a2); }
  public static long DepotSyncDto_fondsDatePricing_get(long a0, DepotSyncDto a1) { return lng(a0, "fondsDatePricing"); }
  public static void DepotSyncDto_fondsDatePricing_set(long a0, DepotSyncDto a1, long a2) { set(a0, "fondsDatePricing", a2); }
  public static String DepotSyncDto_fondsDepotEarmark_get(long a0, DepotSyncDto a1) { return str(a0, "fondsDepotEarmark"); }
  public static void DepotSyncDto_fondsDepotEarmark_set(long a0, DepotSyncDto a1, String a2) { set(a0, "fondsDepotEarmark", a2); }
  public static String DepotSyncDto_fondsDepotNumber_get(long a0, DepotSyncDto a1) { return str(a0, "fondsDepotNumber"); }
  public static void DepotSyncDto_fondsDepotNumber_set(long a0, DepotSyncDto a1, String a2) { set(a0, "fondsDepotNumber", a2); }
  public static boolean DepotSyncDto_fondsDfp_get(long a0, DepotSyncDto a1) { return bool(a0, "fondsDfp"); }
  public static void DepotSyncDto_fondsDfp_set(long a0, DepotSyncDto a1, boolean a2) { set(a0, "fondsDfp", a2); }
  public static boolean DepotSyncDto_fondsDisposable_get(long a0, DepotSyncDto a1) { return bool(a0, "fondsDisposable"); }
  public static void DepotSyncDto_fondsDisposable_set(long a0, DepotSyncDto a1, boolean a2) { set(a0, "fondsDisposable", a2); }
  public static boolean DepotSyncDto_fondsDisposalProcess_get(long a0, DepotSyncDto a1) { return bool(a0, "fondsDisposalProcess"); }
  public static void DepotSyncDto_fondsDisposalProcess_set(long a0, DepotSyncDto a1, boolean a2) { set(a0, "fondsDisposalProcess", a2); }
  public static boolean DepotSyncDto_fondsDtpIn_get(long a0, DepotSyncDto a1) { return bool(a0, "fondsDtpIn"); }
  public static void DepotSyncDto_fondsDtpIn_set(long a0, DepotSyncDto a1, boolean a2) { set(a0, "fondsDtpIn", a2); }
  public static boolean DepotSyncDto_fondsDtpOut_get(long a0, DepotSyncDto a1) { return bool(a0, "fondsDtpOut"); }
  public static void DepotSyncDto_fondsDtpOut_set(long a0, DepotSyncDto a1, boolean a2) { set(a0, "fondsDtpOut", a2); }
  public static long DepotSyncDto_fondsExchangeRateDate_get(long a0, DepotSyncDto a1) { return lng(a0, "fondsExchangeRateDate"); }
  public static void DepotSyncDto_fondsExchangeRateDate_set(long a0, DepotSyncDto a1, long a2) { set(a0, "fondsExchangeRateDate", a2); }
  public static String DepotSyncDto_fondsExchangeRate_get(long a0, DepotSyncDto a1) { return str(a0, "fondsExchangeRate"); }
  public static void DepotSyncDto_fondsExchangeRate_set(long a0, DepotSyncDto a1, String a2) { set(a0, "fondsExchangeRate", a2); }
  public static String DepotSyncDto_fondsIsin_get(long a0, DepotSyncDto a1) { return str(a0, "fondsIsin"); }
  public static void DepotSyncDto_fondsIsin_set(long a0, DepotSyncDto a1, String a2) { set(a0, "fondsIsin", a2); }
  public static String DepotSyncDto_fondsProductNumber_get(long a0, DepotSyncDto a1) { return str(a0, "fondsProductNumber"); }
  public static void DepotSyncDto_fondsProductNumber_set(long a0, DepotSyncDto a1, String a2) { set(a0, "fondsProductNumber", a2); }
  public static boolean DepotSyncDto_fondsPurchasable_get(long a0, DepotSyncDto a1) { return bool(a0, "fondsPurchasable"); }
  public static void DepotSyncDto_fondsPurchasable_set(long a0, DepotSyncDto a1, boolean a2) { set(a0, "fondsPurchasable", a2); }
  public static boolean DepotSyncDto_fondsPurchaseProcess_get(long a0, DepotSyncDto a1) { return bool(a0, "fondsPurchaseProcess"); }
  public static void DepotSyncDto_fondsPurchaseProcess_set(long a0, DepotSyncDto a1, boolean a2) { set(a0, "fondsPurchaseProcess", a2); }
  public static String DepotSyncDto_fondsRetractionValueInEURDescription_get(long a0, DepotSyncDto a1) { return str(a0, "fondsRetractionValueInEURDescription"); }
  public static void DepotSyncDto_fondsRetractionValueInEURDescription_set(long a0, DepotSyncDto a1, String a2) { set(a0, "fondsRetractionValueInEURDescription", a2); }
  public static String DepotSyncDto_fondsRetractionValueInEUR_get(long a0, DepotSyncDto a1) { return str(a0, "fondsRetractionValueInEUR"); }
  public static void DepotSyncDto_fondsRetractionValueInEUR_set(long a0, DepotSyncDto a1, String a2) { set(a0, "fondsRetractionValueInEUR", a2); }
  public static String DepotSyncDto_fondsRetractionValue_get(long a0, DepotSyncDto a1) { return str(a0, "fondsRetractionValue"); }
  public static void DepotSyncDto_fondsRetractionValue_set(long a0, DepotSyncDto a1, String a2) { set(a0, "fondsRetractionValue", a2); }
  public static long DepotSyncDto_fondsSerialNumber_get(long a0, DepotSyncDto a1) { return lng(a0, "fondsSerialNumber"); }
  public static void DepotSyncDto_fondsSerialNumber_set(long a0, DepotSyncDto a1, long a2) { set(a0, "fondsSerialNumber", a2); }
  public static String DepotSyncDto_fondsStockPerType_get(long a0, DepotSyncDto a1) { return str(a0, "fondsStockPerType"); }
  public static void DepotSyncDto_fondsStockPerType_set(long a0, DepotSyncDto a1, String a2) { set(a0, "fondsStockPerType", a2); }
  public static String DepotSyncDto_fondsTypeDescription_get(long a0, DepotSyncDto a1) { return str(a0, "fondsTypeDescription"); }
  public static void DepotSyncDto_fondsTypeDescription_set(long a0, DepotSyncDto a1, String a2) { set(a0, "fondsTypeDescription", a2); }
  public static String DepotSyncDto_interProfit_get(long a0, DepotSyncDto a1) { return str(a0, "interProfit"); }
  public static void DepotSyncDto_interProfit_set(long a0, DepotSyncDto a1, String a2) { set(a0, "interProfit", a2); }
  public static String DepotSyncDto_provisionDescription_get(long a0, DepotSyncDto a1) { return str(a0, "provisionDescription"); }
  public static void DepotSyncDto_provisionDescription_set(long a0, DepotSyncDto a1, String a2) { set(a0, "provisionDescription", a2); }
  public static String DepotSyncDto_provisionEarnmark_get(long a0, DepotSyncDto a1) { return str(a0, "provisionEarnmark"); }
  public static void DepotSyncDto_provisionEarnmark_set(long a0, DepotSyncDto a1, String a2) { set(a0, "provisionEarnmark", a2); }
  public static String DepotSyncDto_provisionGuaranteedStock_get(long a0, DepotSyncDto a1) { return str(a0, "provisionGuaranteedStock"); }
  public static void DepotSyncDto_provisionGuaranteedStock_set(long a0, DepotSyncDto a1, String a2) { set(a0, "provisionGuaranteedStock", a2); }
  public static String DepotSyncDto_provisionIsin_get(long a0, DepotSyncDto a1) { return str(a0, "provisionIsin"); }
  public static void DepotSyncDto_provisionIsin_set(long a0, DepotSyncDto a1, String a2) { set(a0, "provisionIsin", a2); }
  public static String DepotSyncDto_provisionNumber_get(long a0, DepotSyncDto a1) { return str(a0, "provisionNumber"); }
  public static void DepotSyncDto_provisionNumber_set(long a0, DepotSyncDto a1, String a2) { set(a0, "provisionNumber", a2); }
  public static String DepotSyncDto_provisionProductNumber_get(long a0, DepotSyncDto a1) { return str(a0, "provisionProductNumber"); }
  public static void DepotSyncDto_provisionProductNumber_set(long a0, DepotSyncDto a1, String a2) { set(a0, "provisionProductNumber", a2); }
  public static String DepotSyncDto_provisionStock_get(long a0, DepotSyncDto a1) { return str(a0, "provisionStock"); }
  public static void DepotSyncDto_provisionStock_set(long a0, DepotSyncDto a1, String a2) { set(a0, "provisionStock", a2); }
  public static long DepotSyncDto_stockDate_get(long a0, DepotSyncDto a1) { return lng(a0, "stockDate"); }
  public static void DepotSyncDto_stockDate_set(long a0, DepotSyncDto a1, long a2) { set(a0, "stockDate", a2); }
  public static String DepotSyncDto_totalValue_get(long a0, DepotSyncDto a1) { return str(a0, "totalValue"); }
  public static void DepotSyncDto_totalValue_set(long a0, DepotSyncDto a1, String a2) { set(a0, "totalValue", a2); }
  public static long DocumentRefDto_Factory() { return alloc("DocumentRefDto"); }
  public static String DocumentRefDto_GetClassName(long a0, DocumentRefDto a1) { return kind(a0); }
  public static String DocumentRefDto_GetStaticClassName() { return "DocumentRefDto"; }
  public static int DocumentRefDto_Matches(long a0, DocumentRefDto a1, long a2, DtoBase a3, short a4) { return matches(a0, a2); }
  public static long DocumentRefDto_SWIGUpcast(long a0) { return a0; }
  public static void DocumentRefDto_SetParentUuid(long a0, DocumentRefDto a1, String a2) { set(a0, "parentUuid", a2); }
  public static String DocumentRefDto_filename_get(long a0, DocumentRefDto a1) { return str(a0, "filename"); }
  public static void DocumentRefDto_filename_set(long a0, DocumentRefDto a1, String a2) { set(a0, "filename", a2); }
  public static String DocumentRefDto_kind_get(long a0, DocumentRefDto a1) { return str(a0, "kind"); }
  public static void DocumentRefDto_kind_set(long a0, DocumentRefDto a1, String a2) { set(a0, "kind", a2); }
  public static String DocumentRefDto_refAccountuuid_get(long a0, DocumentRefDto a1) { return str(a0, "refAccountuuid"); }
  public static void DocumentRefDto_refAccountuuid_set(long a0, DocumentRefDto a1, String a2) { set(a0, "refAccountuuid", a2); }
  public static String DocumentRefDto_refKind_get(long a0, DocumentRefDto a1) { return str(a0, "refKind"); }
  public static void DocumentRefDto_refKind_set(long a0, DocumentRefDto a1, String a2) { set(a0, "refKind", a2); }
  public static String DocumentRefDto_refUuid_get(long a0, DocumentRefDto a1) { return str(a0, "refUuid"); }
  public static void DocumentRefDto_refUuid_set(long a0, DocumentRefDto a1, String a2) { set(a0, "refUuid", a2); }
  public static long DocumentRefDto_size_get(long a0, DocumentRefDto a1) { return lng(a0, "size"); }
  public static void DocumentRefDto_size_set(long a0, DocumentRefDto a1, long a2) { set(a0, "size", a2); }
  public static void DoubleVector_add(long a0, DoubleVector a1, double a2) { list(a0).add(a2); }
  public static long DoubleVector_capacity(long a0, DoubleVector a1) { return Math.max(list(a0).size(), lng(a0, "capacity")); }
  public static void DoubleVector_clear(long a0, DoubleVector a1) { list(a0).clear(); }
  public static double DoubleVector_get(long a0, DoubleVector a1, int a2) { return (Double) list(a0).get(a2); }
  public static boolean DoubleVector_isEmpty(long a0, DoubleVector a1) { return list(a0).isEmpty(); }
  public static void DoubleVector_reserve(long a0, DoubleVector a1, long a2) { set(a0, "capacity", a2); }
  public static void DoubleVector_set(long a0, DoubleVector a1, int a2, double a3) { list(a0).set(a2, a3); }
  public static long DoubleVector_size(long a0, DoubleVector a1) { return list(a0).size(); }
  public static boolean DtoBaseWithCapabilities_CopyFrom(long a0, DtoBaseWithCapabilities a1, long a2, DtoBase a3, long a4) { return copyFrom(a0, a2, a4); }
  public static long DtoBaseWithCapabilities_Factory() { return alloc("DtoBaseWithCapabilities"); }
  public static String DtoBaseWithCapabilities_GetClassName(long a0, DtoBaseWithCapabilities a1) { return kind(a0); }
  public static String DtoBaseWithCapabilities_GetStaticClassName() { return "DtoBaseWithCapabilities"; }
  public static boolean DtoBaseWithCapabilities_HasNewerChangesThan(long a0, DtoBaseWithCapabilities a1, long a2, DtoBase a3) { return newer(a0, a2); }
  public static long DtoBaseWithCapabilities_SWIGUpcast(long a0) { return a0; }
  public static long DtoBaseWithCapabilities_capabilityListSaved_get(long a0, DtoBaseWithCapabilities a1) { return ref(a0, "capabilityListSaved", "CapabilityListMap"); }
  public static void DtoBaseWithCapabilities_capabilityListSaved_set(long a0, DtoBaseWithCapabilities a1, long a2, CapabilityListMap a3) { set(a0, "capabilityListSaved", copy(a2)); }
  public static long DtoBaseWithCapabilities_capabilityList_get(long a0, DtoBaseWithCapabilities a1) { return ref(a0, "capabilityList", "CapabilityListMap"); }
  public static void DtoBaseWithCapabilities_capabilityList_set(long a0, DtoBaseWithCapabilities a1, long a2, CapabilityListMap a3) { set(a0, "capabilityList", copy(a2)); }
  public static long DtoBaseWithCapabilities_refTimestamp_get(long a0, DtoBaseWithCapabilities a1) { return lng(a0, "refTimestamp"); }
  public static void DtoBaseWithCapabilities_refTimestamp_set(long a0, DtoBaseWithCapabilities a1, long a2) { set(a0, "refTimestamp", a2); }
  public static boolean DtoBase_CopyFrom(long a0, DtoBase a1, long a2, DtoBase a3, long a4) { return copyFrom(a0, a2, a4); }
  public static String DtoBase_GetClassName(long a0, DtoBase a1) { return kind(a0); }
  public static boolean DtoBase_HasNewerChangesThan(long a0, DtoBase a1, long a2, DtoBase a3) { return newer(a0, a2); }
  public static boolean DtoBase_IsUserDataCapability(long a0, DtoBase a1, String a2) { return isUserDataCapability(a0, a2); }
  public static int DtoBase_Matches(long a0, DtoBase a1, long a2, DtoBase a3, short a4) { return matches(a0, a2); }
  public static void DtoBase_SetParentUuid(long a0, DtoBase a1, String a2) { set(a0, "parentUuid", a2); }
  public static boolean DtoBase_deleted_get(long a0, DtoBase a1) { return bool(a0, "deleted"); }
  public static void DtoBase_deleted_set(long a0, DtoBase a1, boolean a2) { set(a0, "deleted", a2); }
  public static boolean DtoBase_downloadedDeleted_get(long a0, DtoBase a1) { return bool(a0, "downloadedDeleted"); }
  public static void DtoBase_downloadedDeleted_set(long a0, DtoBase a1, boolean a2) { set(a0, "downloadedDeleted", a2); }
  public static long DtoBase_externalIdParent_get(long a0, DtoBase a1) { return lng(a0, "externalIdParent"); }
  public static void DtoBase_externalIdParent_set(long a0, DtoBase a1, long a2) { set(a0, "externalIdParent", a2); }
  public static long DtoBase_externalId_get(long a0, DtoBase a1) { return lng(a0, "externalId"); }
  public static void DtoBase_externalId_set(long a0, DtoBase a1, long a2) { set(a0, "externalId", a2); }
  public static long DtoBase_lastChange_get(long a0, DtoBase a1) { return lng(a0, "lastChange"); }
  public static void DtoBase_lastChange_set(long a0, DtoBase a1, long a2) { set(a0, "lastChange", a2); }
  public static long DtoBase_uploadFlags_get(long a0, DtoBase a1) { return lng(a0, "uploadFlags"); }
  public static void DtoBase_uploadFlags_set(long a0, DtoBase a1, long a2) { set(a0, "uploadFlags", a2); }
  public static String DtoBase_uuid_get(long a0, DtoBase a1) { return str(a0, "uuid"); }
  public static void DtoBase_uuid_set(long a0, DtoBase a1, String a2) { set(a0, "uuid", a2); }
  public static void DtoVector_add(long a0, DtoVector a1, long a2) { list(a0).add(a2); }
  public static void DtoVector_addDto(long a0, DtoVector a1, long a2, DtoBase a3) { list(a0).add(a2); }
  public static long DtoVector_capacity(long a0, DtoVector a1) { return Math.max(list(a0).size(), lng(a0, "capacity")); }
  public static void DtoVector_clear(long a0, DtoVector a1) { list(a0).clear(); }
  public static long DtoVector_getDtoBase(long a0, DtoVector a1, int a2) { return (Long) list(a0).get(a2); }
  public static boolean DtoVector_isEmpty(long a0, DtoVector a1) { return list(a0).isEmpty(); }
  public static void DtoVector_reserve(long a0, DtoVector a1, long a2) { set(a0, "capacity", a2); }
  public static void DtoVector_set(long a0, DtoVector a1, int a2, long a3) { list(a0).set(a2, a3); }
  public static long DtoVector_size(long a0, DtoVector a1) { return list(a0).size(); }
  public static long FintsAccessSyncDto_Factory() { return alloc("FintsAccessSyncDto"); }
  public static String FintsAccessSyncDto_GetClassName(long a0, FintsAccessSyncDto a1) { return kind(a0); }
  public static String FintsAccessSyncDto_GetStaticClassName() { return "FintsAccessSyncDto"; }
  public static int FintsAccessSyncDto_Matches(long a0, FintsAccessSyncDto a1, long a2, DtoBase a3, short a4) { return matches(a0, a2); }
  public static long FintsAccessSyncDto_SWIGUpcast(long a0) { return a0; }
  public static long FintsAccessSyncDto_allowedTanModes_get(long a0, FintsAccessSyncDto a1) { return ref(a0, "allowedTanModes", "LongVector"); }
  public static void FintsAccessSyncDto_allowedTanModes_set(long a0, FintsAccessSyncDto a1, long a2, LongVector a3) { set(a0, "allowedTanModes", copy(a2)); }
  public static String FintsAccessSyncDto_bankCodeNumber_get(long a0, FintsAccessSyncDto a1) { return str(a0, "bankCodeNumber"); }
  public static void FintsAccessSyncDto_bankCodeNumber_set(long a0, FintsAccessSyncDto a1, String a2) { set(a0, "bankCodeNumber", a2); }
  public static String FintsAccessSyncDto_bic_get(long a0, FintsAccessSyncDto a1) { return str(a0, "bic"); }
  public static void FintsAccessSyncDto_bic_set(long a0, FintsAccessSyncDto a1, String a2) { set(a0, "bic", a2); }
  public static String FintsAccessSyncDto_customerNumber_get(long a0, FintsAccessSyncDto a1) { return str(a0, "customerNumber"); }
  public static void FintsAccessSyncDto_customerNumber_set(long a0, FintsAccessSyncDto a1, String a2) { set(a0, "customerNumber", a2); }
  public static String FintsAccessSyncDto_loginName_get(long a0, FintsAccessSyncDto a1) { return str(a0, "loginName"); }
  public static void FintsAccessSyncDto_loginName_set(long a0, FintsAccessSyncDto a1, String a2) { set(a0, "loginName", a2); }
  public static long FintsAccessSyncDto_tanModes_get(long a0, FintsAccessSyncDto a1) { return ref(a0, "tanModes", "DtoVector"); }
  public static void FintsAccessSyncDto_tanModes_set(long a0, FintsAccessSyncDto a1, long a2, DtoVector a3) { set(a0, "tanModes", copy(a2)); }
  public static long GiroTurnoverSyncDto_Factory() { return alloc("GiroTurnoverSyncDto"); }
  public static String GiroTurnoverSyncDto_GetClassName(long a0, GiroTurnoverSyncDto a1) { return kind(a0); }
  public static String GiroTurnoverSyncDto_GetStaticClassName() { return "GiroTurnoverSyncDto"; }
  public static int GiroTurnoverSyncDto_Matches(long a0, GiroTurnoverSyncDto a1, long a2, DtoBase a3, short a4) { return matches(a0, a2); }
  public static long GiroTurnoverSyncDto_SWIGUpcast(long a0) { return a0; }
  public static String GiroTurnoverSyncDto_accountNumber_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "accountNumber"); }
  public static void GiroTurnoverSyncDto_accountNumber_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "accountNumber", a2); }
  public static String GiroTurnoverSyncDto_bankCode_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "bankCode"); }
  public static void GiroTurnoverSyncDto_bankCode_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "bankCode", a2); }
  public static String GiroTurnoverSyncDto_bookingKey_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "bookingKey"); }
  public static void GiroTurnoverSyncDto_bookingKey_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "bookingKey", a2); }
  public static String GiroTurnoverSyncDto_bookingText_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "bookingText"); }
  public static void GiroTurnoverSyncDto_bookingText_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "bookingText", a2); }
  public static String GiroTurnoverSyncDto_camtAddInformation_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "camtAddInformation"); }
  public static void GiroTurnoverSyncDto_camtAddInformation_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "camtAddInformation", a2); }
  public static String GiroTurnoverSyncDto_camtBankReference_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "camtBankReference"); }
  public static void GiroTurnoverSyncDto_camtBankReference_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "camtBankReference", a2); }
  public static String GiroTurnoverSyncDto_camtTxId_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "camtTxId"); }
  public static void GiroTurnoverSyncDto_camtTxId_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "camtTxId", a2); }
  public static String GiroTurnoverSyncDto_chequeNumber_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "chequeNumber"); }
  public static void GiroTurnoverSyncDto_chequeNumber_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "chequeNumber", a2); }
  public static boolean GiroTurnoverSyncDto_earmarked_get(long a0, GiroTurnoverSyncDto a1) { return bool(a0, "earmarked"); }
  public static void GiroTurnoverSyncDto_earmarked_set(long a0, GiroTurnoverSyncDto a1, boolean a2) { set(a0, "earmarked", a2); }
  public static String GiroTurnoverSyncDto_eref_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "eref"); }
  public static void GiroTurnoverSyncDto_eref_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "eref", a2); }
  public static String GiroTurnoverSyncDto_instrID_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "instrID"); }
  public static void GiroTurnoverSyncDto_instrID_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "instrID", a2); }
  public static String GiroTurnoverSyncDto_kref_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "kref"); }
  public static void GiroTurnoverSyncDto_kref_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "kref", a2); }
  public static String GiroTurnoverSyncDto_mref_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "mref"); }
  public static void GiroTurnoverSyncDto_mref_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "mref", a2); }
  public static String GiroTurnoverSyncDto_obligeeId_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "obligeeId"); }
  public static void GiroTurnoverSyncDto_obligeeId_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "obligeeId", a2); }
  public static String GiroTurnoverSyncDto_payeeAccountNumber_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "payeeAccountNumber"); }
  public static void GiroTurnoverSyncDto_payeeAccountNumber_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "payeeAccountNumber", a2); }
  public static String GiroTurnoverSyncDto_payeeBankCode_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "payeeBankCode"); }
  public static void GiroTurnoverSyncDto_payeeBankCode_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "payeeBankCode", a2); }
  public static String GiroTurnoverSyncDto_payeeDivergent_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "payeeDivergent"); }
  public static void GiroTurnoverSyncDto_payeeDivergent_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "payeeDivergent", a2); }
  public static String GiroTurnoverSyncDto_payee_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "payee"); }
  public static void GiroTurnoverSyncDto_payee_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "payee", a2); }
  public static String GiroTurnoverSyncDto_primanota_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "primanota"); }
  public static void GiroTurnoverSyncDto_primanota_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "primanota", a2); }
  public static String GiroTurnoverSyncDto_reference_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "reference"); }
  public static void GiroTurnoverSyncDto_reference_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "reference", a2); }
  public static String GiroTurnoverSyncDto_remitterAccountNumber_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "remitterAccountNumber"); }
  public static void GiroTurnoverSyncDto_remitterAccountNumber_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "remitterAccountNumber", a2); }
  public static String GiroTurnoverSyncDto_remitterBankCode_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "remitterBankCode"); }
  public static void GiroTurnoverSyncDto_remitterBankCode_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "remitterBankCode", a2); }
  public static String GiroTurnoverSyncDto_remitterDivergent_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "remitterDivergent"); }
  public static void GiroTurnoverSyncDto_remitterDivergent_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "remitterDivergent", a2); }
  public static String GiroTurnoverSyncDto_remitterOrPayee_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "remitterOrPayee"); }
  public static void GiroTurnoverSyncDto_remitterOrPayee_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "remitterOrPayee", a2); }
  public static String GiroTurnoverSyncDto_remitter_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "remitter"); }
  public static void GiroTurnoverSyncDto_remitter_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "remitter", a2); }
  public static String GiroTurnoverSyncDto_returnInformation_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "returnInformation"); }
  public static void GiroTurnoverSyncDto_returnInformation_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "returnInformation", a2); }
  public static boolean GiroTurnoverSyncDto_storno_get(long a0, GiroTurnoverSyncDto a1) { return bool(a0, "storno"); }
  public static void GiroTurnoverSyncDto_storno_set(long a0, GiroTurnoverSyncDto a1, boolean a2) { set(a0, "storno", a2); }
  public static String GiroTurnoverSyncDto_swiftCode_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "swiftCode"); }
  public static void GiroTurnoverSyncDto_swiftCode_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "swiftCode", a2); }
  public static String GiroTurnoverSyncDto_textKeySuffix_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "textKeySuffix"); }
  public static void GiroTurnoverSyncDto_textKeySuffix_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "textKeySuffix", a2); }
  public static String GiroTurnoverSyncDto_textKey_get(long a0, GiroTurnoverSyncDto a1) { return str(a0, "textKey"); }
  public static void GiroTurnoverSyncDto_textKey_set(long a0, GiroTurnoverSyncDto a1, String a2) { set(a0, "textKey", a2); }
  public static long HIKIFInfoDto_Factory() { return alloc("HIKIFInfoDto"); }
  public static String HIKIFInfoDto_GetClassName(long a0, HIKIFInfoDto a1) { return kind(a0); }
  public static String HIKIFInfoDto_GetStaticClassName() { return "HIKIFInfoDto"; }
  public static long HIKIFInfoDto_SWIGUpcast(long a0) { return a0; }
  public static String HIKIFInfoDto_accountCurrency_get(long a0, HIKIFInfoDto a1) { return str(a0, "accountCurrency"); }
  public static void HIKIFInfoDto_accountCurrency_set(long a0, HIKIFInfoDto a1, String a2) { set(a0, "accountCurrency", a2); }
  public static String HIKIFInfoDto_accountDescription_get(long a0, HIKIFInfoDto a1) { return str(a0, "accountDescription"); }
  public static void HIKIFInfoDto_accountDescription_set(long a0, HIKIFInfoDto a1, String a2) { set(a0, "accountDescription", a2); }
  public static long HIKIFInfoDto_accountKind_get(long a0, HIKIFInfoDto a1) { return lng(a0, "accountKind"); }
  public static void HIKIFInfoDto_accountKind_set(long a0, HIKIFInfoDto a1, long a2) { set(a0, "accountKind", a2); }
  public static long HIKIFInfoDto_accountOpeningDate_get(long a0, HIKIFInfoDto a1) { return lng(a0, "accountOpeningDate"); }
  public static void HIKIFInfoDto_accountOpeningDate_set(long a0, HIKIFInfoDto a1, long a2) { set(a0, "accountOpeningDate", a2); }
  public static String HIKIFInfoDto_accountOwnerName1_get(long a0, HIKIFInfoDto a1) { return str(a0, "accountOwnerName1"); }
  public static void HIKIFInfoDto_accountOwnerName1_set(long a0, HIKIFInfoDto a1, String a2) { set(a0, "accountOwnerName1", a2); }
  public static String HIKIFInfoDto_accountOwnerName2_get(long a0, HIKIFInfoDto a1) { return str(a0, "accountOwnerName2"); }
  public static void HIKIFInfoDto_accountOwnerName2_set(long a0, HIKIFInfoDto a1, String a2) { set(a0, "accountOwnerName2", a2); }
  public static String HIKIFInfoDto_accountPurpose_get(long a0, HIKIFInfoDto a1) { return str(a0, "accountPurpose"); }
  public static void HIKIFInfoDto_accountPurpose_set(long a0, HIKIFInfoDto a1, String a2) { set(a0, "accountPurpose", a2); }
  public static long HIKIFInfoDto_accountStatementDispatchType_get(long a0, HIKIFInfoDto a1) { return lng(a0, "accountStatementDispatchType"); }
  public static void HIKIFInfoDto_accountStatementDispatchType_set(long a0, HIKIFInfoDto a1, long a2) { set(a0, "accountStatementDispatchType", a2); }
  public static long HIKIFInfoDto_accountStatementTurnus_get(long a0, HIKIFInfoDto a1) { return lng(a0, "accountStatementTurnus"); }
  public static void HIKIFInfoDto_accountStatementTurnus_set(long a0, HIKIFInfoDto a1, long a2) { set(a0, "accountStatementTurnus", a2); }
  public static String HIKIFInfoDto_additionalInformations_get(long a0, HIKIFInfoDto a1) { return str(a0, "additionalInformations"); }
  public static void HIKIFInfoDto_additionalInformations_set(long a0, HIKIFInfoDto a1, String a2) { set(a0, "additionalInformations", a2); }
  public static long HIKIFInfoDto_effectiveDate_get(long a0, HIKIFInfoDto a1) { return lng(a0, "effectiveDate"); }
  public static void HIKIFInfoDto_effectiveDate_set(long a0, HIKIFInfoDto a1, long a2) { set(a0, "effectiveDate", a2); }
  public static void HeaderFieldsMap_clear(long a0, HeaderFieldsMap a1) { map(a0).clear(); }
  public static void HeaderFieldsMap_del(long a0, HeaderFieldsMap a1, String a2) { at(a0, a2); map(a0).remove(a2); }
  public static boolean HeaderFieldsMap_empty(long a0, HeaderFieldsMap a1) { return map(a0).isEmpty(); }
  public static String HeaderFieldsMap_get(long a0, HeaderFieldsMap a1, String a2) { return (String) at(a0, a2); }
  public static boolean HeaderFieldsMap_has_key(long a0, HeaderFieldsMap a1, String a2) { return map(a0).containsKey(a2); }
  public static long HeaderFieldsMap_keys(long a0, HeaderFieldsMap a1) { return strings(map(a0).keySet()); }
  public static void HeaderFieldsMap_set(long a0, HeaderFieldsMap a1, String a2, String a3) { map(a0).put(a2, a3); }
  public static long HeaderFieldsMap_size(long a0, HeaderFieldsMap a1) { return map(a0).size(); }
  public static void IntegerVector_add(long a0, IntegerVector a1, int a2) { list(a0).add(a2); }
  public static long IntegerVector_capacity(long a0, IntegerVector a1) { return Math.max(list(a0).size(), lng(a0, "capacity")); }
  public static void IntegerVector_clear(long a0, IntegerVector a1) { list(a0).clear(); }
  public static int IntegerVector_get(long a0, IntegerVector a1, int a2) { return (Integer) list(a0).get(a2); }
  public static boolean IntegerVector_isEmpty(long a0, IntegerVector a1) { return list(a0).isEmpty(); }
  public static void IntegerVector_reserve(long a0, IntegerVector a1, long a2) { set(a0, "capacity", a2); }
  public static void IntegerVector_set(long a0, IntegerVector a1, int a2, int a3) { list(a0).set(a2, a3); }
  public static long IntegerVector_size(long a0, IntegerVector a1) { return list(a0).size(); }
  public static long LoanSyncDto_Factory() { return alloc("LoanSyncDto"); }
  public static String LoanSyncDto_GetClassName(long a0, LoanSyncDto a1) { return kind(a0); }
  public static String LoanSyncDto_GetStaticClassName() { return "LoanSyncDto"; }
  public static int LoanSyncDto_Matches(long a0, LoanSyncDto a1, long a2, DtoBase a3, short a4) { return matches(a0, a2); }
  public static long LoanSyncDto_SWIGUpcast(long a0) { return a0; }
  public static String LoanSyncDto_agreedLiquiRate_get(long a0, LoanSyncDto a1) { return str(a0, "agreedLiquiRate"); }
  public static void LoanSyncDto_agreedLiquiRate_set(long a0, LoanSyncDto a1, String a2) { set(a0, "agreedLiquiRate", a2); }
  public static String LoanSyncDto_agreedRate_get(long a0, LoanSyncDto a1) { return str(a0, "agreedRate"); }
  public static void LoanSyncDto_agreedRate_set(long a0, LoanSyncDto a1, String a2) { set(a0, "agreedRate", a2); }
  public static String LoanSyncDto_allottedAmount_get(long a0, LoanSyncDto a1) { return str(a0, "allottedAmount"); }
  public static void LoanSyncDto_allottedAmount_set(long a0, LoanSyncDto a1, String a2) { set(a0, "allottedAmount", a2); }
  public static String LoanSyncDto_arrears_get(long a0, LoanSyncDto a1) { return str(a0, "arrears"); }
  public static void LoanSyncDto_arrears_set(long a0, LoanSyncDto a1, String a2) { set(a0, "arrears", a2); }
  public static String LoanSyncDto_availableAmount_get(long a0, LoanSyncDto a1) { return str(a0, "availableAmount"); }
  public static void LoanSyncDto_availableAmount_set(long a0, LoanSyncDto a1, String a2) { set(a0, "availableAmount", a2); }
  public static String LoanSyncDto_avalAmount_get(long a0, LoanSyncDto a1) { return str(a0, "avalAmount"); }
  public static void LoanSyncDto_avalAmount_set(long a0, LoanSyncDto a1, String a2) { set(a0, "avalAmount", a2); }
  public static String LoanSyncDto_avalFee_get(long a0, LoanSyncDto a1) { return str(a0, "avalFee"); }
  public static void LoanSyncDto_avalFee_set(long a0, LoanSyncDto a1, String a2) { set(a0, "avalFee", a2); }
  public static String LoanSyncDto_chargingAccount_get(long a0, LoanSyncDto a1) { return str(a0, "chargingAccount"); }
  public static void LoanSyncDto_chargingAccount_set(long a0, LoanSyncDto a1, String a2) { set(a0, "chargingAccount", a2); }
  public static long LoanSyncDto_chargingCountry_get(long a0, LoanSyncDto a1) { return lng(a0, "chargingCountry"); }
  public static void LoanSyncDto_chargingCountry_set(long a0, LoanSyncDto a1, long a2) { set(a0, "chargingCountry", a2); }
  public static String LoanSyncDto_chargingInstitute_get(long a0, LoanSyncDto a1) { return str(a0, "chargingInstitute"); }
  public static void LoanSyncDto_chargingInstitute_set(long a0, LoanSyncDto a1, String a2) { set(a0, "chargingInstitute", a2); }
  public static long LoanSyncDto_creditEndRate_get(long a0, LoanSyncDto a1) { return lng(a0, "creditEndRate"); }
  public static void LoanSyncDto_creditEndRate_set(long a0, LoanSyncDto a1, long a2) { set(a0, "creditEndRate", a2); }
  public static String LoanSyncDto_creditRateEffectiv_get(long a0, LoanSyncDto a1) { return str(a0, "creditRateEffectiv"); }
  public static void LoanSyncDto_creditRateEffectiv_set(long a0, LoanSyncDto a1, String a2) { set(a0, "creditRateEffectiv", a2); }
  public static String LoanSyncDto_creditRateNominal_get(long a0, LoanSyncDto a1) { return str(a0, "creditRateNominal"); }
  public static void LoanSyncDto_creditRateNominal_set(long a0, LoanSyncDto a1, String a2) { set(a0, "creditRateNominal", a2); }
  public static String LoanSyncDto_creditRate_get(long a0, LoanSyncDto a1) { return str(a0, "creditRate"); }
  public static void LoanSyncDto_creditRate_set(long a0, LoanSyncDto a1, String a2) { set(a0, "creditRate", a2); }
  public static String LoanSyncDto_creditorName_get(long a0, LoanSyncDto a1) { return str(a0, "creditorName"); }
  public static void LoanSyncDto_creditorName_set(long a0, LoanSyncDto a1, String a2) { set(a0, "creditorName", a2); }
  public static long LoanSyncDto_durationInMonth_get(long a0, LoanSyncDto a1) { return lng(a0, "durationInMonth"); }
  public static void LoanSyncDto_durationInMonth_set(long a0, LoanSyncDto a1, long a2) { set(a0, "durationInMonth", a2); }
  public static long LoanSyncDto_getCollectionAcc(long a0, LoanSyncDto a1) { return ref(a0, "collectionAcc", "AccountReferenceDto"); }
  public static long LoanSyncDto_getCreditorAcc(long a0, LoanSyncDto a1) { return ref(a0, "creditorAcc", "AccountReferenceDto"); }
  public static long LoanSyncDto_getInvestAccount(long a0, LoanSyncDto a1) { return ref(a0, "investAccount", "AccountReferenceDto"); }
  public static String LoanSyncDto_interestPaymentPeriod_get(long a0, LoanSyncDto a1) { return str(a0, "interestPaymentPeriod"); }
  public static void LoanSyncDto_interestPaymentPeriod_set(long a0, LoanSyncDto a1, String a2) { set(a0, "interestPaymentPeriod", a2); }
  public static String LoanSyncDto_interestPaymentTerm_get(long a0, LoanSyncDto a1) { return str(a0, "interestPaymentTerm"); }
  public static void LoanSyncDto_interestPaymentTerm_set(long a0, LoanSyncDto a1, String a2) { set(a0, "interestPaymentTerm", a2); }
  public static String LoanSyncDto_investAmountCurrency_get(long a0, LoanSyncDto a1) { return str(a0, "investAmountCurrency"); }
  public static void LoanSyncDto_investAmountCurrency_set(long a0, LoanSyncDto a1, String a2) { set(a0, "investAmountCurrency", a2); }
  public static long LoanSyncDto_investAmountValue_get(long a0, LoanSyncDto a1) { return lng(a0, "investAmountValue"); }
  public static void LoanSyncDto_investAmountValue_set(long a0, LoanSyncDto a1, long a2) { set(a0, "investAmountValue", a2); }
  public static boolean LoanSyncDto_limitation_get(long a0, LoanSyncDto a1) { return bool(a0, "limitation"); }
  public static void LoanSyncDto_limitation_set(long a0, LoanSyncDto a1, boolean a2) { set(a0, "limitation", a2); }
  public static long LoanSyncDto_limitedUntil_get(long a0, LoanSyncDto a1) { return lng(a0, "limitedUntil"); }
  public static void LoanSyncDto_limitedUntil_set(long a0, LoanSyncDto a1, long a2) { set(a0, "limitedUntil", a2); }
  public static String LoanSyncDto_liquiPeriod_get(long a0, LoanSyncDto a1) { return str(a0, "liquiPeriod"); }
  public static void LoanSyncDto_liquiPeriod_set(long a0, LoanSyncDto a1, String a2) { set(a0, "liquiPeriod", a2); }
  public static String LoanSyncDto_liquiRateValue_get(long a0, LoanSyncDto a1) { return str(a0, "liquiRateValue"); }
  public static void LoanSyncDto_liquiRateValue_set(long a0, LoanSyncDto a1, String a2) { set(a0, "liquiRateValue", a2); }
  public static String LoanSyncDto_liquiTerm_get(long a0, LoanSyncDto a1) { return str(a0, "liquiTerm"); }
  public static void LoanSyncDto_liquiTerm_set(long a0, LoanSyncDto a1, String a2) { set(a0, "liquiTerm", a2); }
  public static long LoanSyncDto_maturityTotal_get(long a0, LoanSyncDto a1) { return lng(a0, "maturityTotal"); }
  public static void LoanSyncDto_maturityTotal_set(long a0, LoanSyncDto a1, long a2) { set(a0, "maturityTotal", a2); }
  public static String LoanSyncDto_message_get(long a0, LoanSyncDto a1) { return str(a0, "message"); }
  public static void LoanSyncDto_message_set(long a0, LoanSyncDto a1, String a2) { set(a0, "message", a2); }
  public static String LoanSyncDto_monthlyRate_get(long a0, LoanSyncDto a1) { return str(a0, "monthlyRate"); }
  public static void LoanSyncDto_monthlyRate_set(long a0, LoanSyncDto a1, String a2) { set(a0, "monthlyRate", a2); }
  public static String LoanSyncDto_rateAmountCurrency_get(long a0, LoanSyncDto a1) { return str(a0, "rateAmountCurrency"); }
  public static void LoanSyncDto_rateAmountCurrency_set(long a0, LoanSyncDto a1, String a2) { set(a0, "rateAmountCurrency", a2); }
  public static long LoanSyncDto_rateAmountValue_get(long a0, LoanSyncDto a1) { return lng(a0, "rateAmountValue"); }
  public static void LoanSyncDto_rateAmountValue_set(long a0, LoanSyncDto a1, long a2) { set(a0, "rateAmountValue", a2); }
  public static String LoanSyncDto_rateContains_get(long a0, LoanSyncDto a1) { return str(a0, "rateContains"); }
  public static void LoanSyncDto_rateContains_set(long a0, LoanSyncDto a1, String a2) { set(a0, "rateContains", a2); }
  public static long LoanSyncDto_rateDay_get(long a0, LoanSyncDto a1) { return lng(a0, "rateDay"); }
  public static void LoanSyncDto_rateDay_set(long a0, LoanSyncDto a1, long a2) { set(a0, "rateDay", a2); }
  public static String LoanSyncDto_ratePercent_get(long a0, LoanSyncDto a1) { return str(a0, "ratePercent"); }
  public static void LoanSyncDto_ratePercent_set(long a0, LoanSyncDto a1, String a2) { set(a0, "ratePercent", a2); }
  public static long LoanSyncDto_rateRota_get(long a0, LoanSyncDto a1) { return lng(a0, "rateRota"); }
  public static void LoanSyncDto_rateRota_set(long a0, LoanSyncDto a1, long a2) { set(a0, "rateRota", a2); }
  public static String LoanSyncDto_rateTime_get(long a0, LoanSyncDto a1) { return str(a0, "rateTime"); }
  public static void LoanSyncDto_rateTime_set(long a0, LoanSyncDto a1, String a2) { set(a0, "rateTime", a2); }
  public static String LoanSyncDto_rate_get(long a0, LoanSyncDto a1) { return str(a0, "rate"); }
  public static void LoanSyncDto_rate_set(long a0, LoanSyncDto a1, String a2) { set(a0, "rate", a2); }
  public static void LoanSyncDto_setCollectionAcc(long a0, LoanSyncDto a1, long a2, AccountReferenceDto a3) { set(a0, "collectionAcc", copy(a2)); }
  public static void LoanSyncDto_setCreditorAcc(long a0, LoanSyncDto a1, long a2, AccountReferenceDto a3) { set(a0, "creditorAcc", copy(a2)); }
  public static void LoanSyncDto_setInvestAccount(long a0, LoanSyncDto a1, long a2, AccountReferenceDto a3) { set(a0, "investAccount", copy(a2)); }
  public static String LoanSyncDto_totalAmount_get(long a0, LoanSyncDto a1) { return str(a0, "totalAmount"); }
  public static void LoanSyncDto_totalAmount_set(long a0, LoanSyncDto a1, String a2) { set(a0, "totalAmount", a2); }
  public static String LoanSyncDto_transferPeriod_get(long a0, LoanSyncDto a1) { return str(a0, "transferPeriod"); }
  public static void LoanSyncDto_transferPeriod_set(long a0, LoanSyncDto a1, String a2) { set(a0, "transferPeriod", a2); }
  public static String LoanSyncDto_transferTerm_get(long a0, LoanSyncDto a1) { return str(a0, "transferTerm"); }
  public static void LoanSyncDto_transferTerm_set(long a0, LoanSyncDto a1, String a2) { set(a0, "transferTerm", a2); }
  public static long LoanSyncDto_validFrom_get(long a0, LoanSyncDto a1) { return lng(a0, "validFrom"); }
  public static void LoanSyncDto_validFrom_set(long a0, LoanSyncDto a1, long a2) { set(a0, "validFrom", a2); }
  public static int LogLevel_Critical_get() { return 2; }
  public static int LogLevel_Important_get() { return 1; }
  public static int LogLevel_Off_get() { return 3; }
  public static int LogLevel_User_get() { return 4; }
  public static int LogLevel_Verbose_get() { return 0; }
  public static void LongVector_add(long a0, LongVector a1, long a2) { list(a0).add(a2); }
  public static long LongVector_capacity(long a0, LongVector a1) { return Math.max(list(a0).size(), lng(a0, "capacity")); }
  public static void LongVector_clear(long a0, LongVector a1) { list(a0).clear(); }
  public static long LongVector_get(long a0, LongVector a1, int a2) { return (Long) list(a0).get(a2); }
  public static boolean LongVector_isEmpty(long a0, LongVector a1) { return list(a0).isEmpty(); }
  public static void LongVector_reserve(long a0, LongVector a1, long a2) { set(a0, "capacity", a2); }
  public static void LongVector_set(long a0, LongVector a1, int a2, long a3) { list(a0).set(a2, a3); }
  public static long LongVector_size(long a0, LongVector a1) { return list(a0).size(); }
  public static int MatchResult_False_get() { return 0; }
  public static long NativeAndroidCloudClient_SWIGUpcast(long a0) { return a0; }
  /**
   * The body is empty. SWIG's generated director code uses this call to switch its hold on the
   * Java object between a weak and a strong JNI global reference; here the hold that
   * director_connect set stays as it is.
   */
  public static void NativeAndroidCloudClient_change_ownership(NativeAndroidCloudClient a0, long a1, boolean a2) { /* ownership is the wrapper flag; the stand-in frees on delete_ only */ }
  /**
   * The Java object stays a strong reference in the static heap until the matching delete_ call,
   * whatever the last flag says. SWIG's director_connect holds only a weak global reference when
   * that flag is true.
   */
  public static void NativeAndroidCloudClient_director_connect(NativeAndroidCloudClient a0, long a1, boolean a2, boolean a3) { obj(a1).self = a0; }
  public static void NativeCloudClient_change_ownership(NativeCloudClient a0, long a1, boolean a2) { /* ownership is the wrapper flag; the stand-in frees on delete_ only */ }
  public static void NativeCloudClient_director_connect(NativeCloudClient a0, long a1, boolean a2, boolean a3) { obj(a1).self = a0; }
  public static void NativeCloudCredentialsHandler_change_ownership(NativeCloudCredentialsHandler a0, long a1, boolean a2) { /* ownership is the wrapper flag; the stand-in frees on delete_ only */ }
  public static void NativeCloudCredentialsHandler_director_connect(NativeCloudCredentialsHandler a0, long a1, boolean a2, boolean a3) { obj(a1).self = a0; }
  public static void NativeCloudCryptoHandler_change_ownership(NativeCloudCryptoHandler a0, long a1, boolean a2) { /* ownership is the wrapper flag; the stand-in frees on delete_ only */ }
  public static void NativeCloudCryptoHandler_director_connect(NativeCloudCryptoHandler a0, long a1, boolean a2, boolean a3) { obj(a1).self = a0; }
  public static boolean NativeSyncClientAccounts_ConfigCapabilitiesAccesses(long a0, NativeSyncClientAccounts a1, long a2, StringVector a3) { set(a0, "ConfigCapabilitiesAccesses", copy(a2)); return true; }
  public static boolean NativeSyncClientAccounts_ConfigCapabilitiesAccounts(long a0, NativeSyncClientAccounts a1, long a2, StringVector a3) { set(a0, "ConfigCapabilitiesAccounts", copy(a2)); return true; }
  public static long NativeSyncClientAccounts_GetLastSyncAccountsTimestamp(long a0, NativeSyncClientAccounts a1) { return lng(a0, "lastSync"); }
  public static boolean NativeSyncClientAccounts_RetrieveAccesses(long a0, NativeSyncClientAccounts a1, long a2, DtoVector a3) { return false; /* the base keeps no local records: the app overrides it */ }
  public static boolean NativeSyncClientAccounts_RetrieveAccounts(long a0, NativeSyncClientAccounts a1, long a2, DtoVector a3) { return false; /* the base keeps no local records: the app overrides it */ }
  public static boolean NativeSyncClientAccounts_RetrieveAllowedAccountAccessConnections(long a0, NativeSyncClientAccounts a1, long a2, DtoVector a3) { return false; /* the base keeps no local records: the app overrides it */ }
  public static boolean NativeSyncClientAccounts_StoreAccesses(long a0, NativeSyncClientAccounts a1, long a2, DtoVector a3) { return false; /* the base keeps no local records: the app overrides it */ }
  public static boolean NativeSyncClientAccounts_StoreAccounts(long a0, NativeSyncClientAccounts a1, long a2, DtoVector a3) { return false; /* the base keeps no local records: the app overrides it */ }
  public static boolean NativeSyncClientAccounts_StoreAllowedAccountAccessConnections(long a0, NativeSyncClientAccounts a1, long a2, DtoVector a3) { return false; /* the base keeps no local records: the app overrides it */ }
  public static boolean NativeSyncClientAccounts_StoreLastSyncAccountsTimestamp(long a0, NativeSyncClientAccounts a1, long a2) { set(a0, "lastSync", a2); return true; }
  public static void NativeSyncClientAccounts_change_ownership(NativeSyncClientAccounts a0, long a1, boolean a2) { /* ownership is the wrapper flag; the stand-in frees on delete_ only */ }
  public static void NativeSyncClientAccounts_director_connect(NativeSyncClientAccounts a0, long a1, boolean a2, boolean a3) { obj(a1).self = a0; }
  public static long NativeSyncClientCategories_GetLastSyncTimestamp(long a0, NativeSyncClientCategories a1) { return lng(a0, "lastSync"); }
  public static boolean NativeSyncClientCategories_RetrieveCategories(long a0, NativeSyncClientCategories a1, long a2, DtoVector a3) { return false; /* the base keeps no local records: the app overrides it */ }
  public static boolean NativeSyncClientCategories_RetrieveClassifierData(long a0, NativeSyncClientCategories a1, long a2, ClassifierDataDto a3) { return false; /* the base keeps no local records: the app overrides it */ }
  public static boolean NativeSyncClientCategories_StoreCategories(long a0, NativeSyncClientCategories a1, long a2, DtoVector a3) { return false; /* the base keeps no local records: the app overrides it */ }
  public static boolean NativeSyncClientCategories_StoreClassifierData(long a0, NativeSyncClientCategories a1, long a2, ClassifierDataDto a3) { return false; /* the base keeps no local records: the app overrides it */ }
  public static boolean NativeSyncClientCategories_StoreLastSyncTimestamp(long a0, NativeSyncClientCategories a1, long a2) { set(a0, "lastSync", a2); return true; }
  public static boolean NativeSyncClientCategories_StoreSystemCategories(long a0, NativeSyncClientCategories a1, long a2, DtoVector a3) { return false; /* the base keeps no local records: the app overrides it */ }
  public static void NativeSyncClientCategories_change_ownership(NativeSyncClientCategories a0, long a1, boolean a2) { /* ownership is the wrapper flag; the stand-in frees on delete_ only */ }
  public static void NativeSyncClientCategories_director_connect(NativeSyncClientCategories a0, long a1, boolean a2, boolean a3) { obj(a1).self = a0; }
  public static long NativeSyncClientDocuments_GetLastSyncDocumentsTimestamp(long a0, NativeSyncClientDocuments a1) { return lng(a0, "lastSync"); }
  public static boolean NativeSyncClientDocuments_RetrieveAccounts(long a0, NativeSyncClientDocuments a1, long a2, StringVector a3) { return false; /* the base keeps no local records: the app overrides it */ }
  public static boolean NativeSyncClientDocuments_RetrieveDocuments(long a0, NativeSyncClientDocuments a1, long a2, DtoVector a3) { return false; /* the base keeps no local records: the app overrides it */ }
  public static boolean NativeSyncClientDocuments_RetrieveLocalDocumentData(long a0, NativeSyncClientDocuments a1, long a2, ByteSequence a3, long a4, String a5) { return false; /* the base keeps no local records: the app overrides it */ }
  public static boolean NativeSyncClientDocuments_StoreDocuments(long a0, NativeSyncClientDocuments a1, long a2, DtoVector a3) { return false; /* the base keeps no local records: the app overrides it */ }
  public static boolean NativeSyncClientDocuments_StoreLastSyncDocumentsTimestamp(long a0, NativeSyncClientDocuments a1, long a2) { set(a0, "lastSync", a2); return true; }
  public static boolean NativeSyncClientDocuments_StoreLocalDocumentData(long a0, NativeSyncClientDocuments a1, long a2, ByteSequence a3, long a4, String a5) { return false; /* the base keeps no local records: the app overrides it */ }
  public static void NativeSyncClientDocuments_change_ownership(NativeSyncClientDocuments a0, long a1, boolean a2) { /* ownership is the wrapper flag; the stand-in frees on delete_ only */ }
  public static void NativeSyncClientDocuments_director_connect(NativeSyncClientDocuments a0, long a1, boolean a2, boolean a3) { obj(a1).self = a0; }
  public static boolean NativeSyncClientTurnovers_ConfigCapabilities(long a0, NativeSyncClientTurnovers a1, long a2, StringVector a3) { set(a0, "ConfigCapabilities", copy(a2)); return true; }
  public static long NativeSyncClientTurnovers_GetLastSyncTurnoversTimestamp(long a0, NativeSyncClientTurnovers a1, String a2) { return lng(a0, "lastSync:" + a2); }
  public static boolean NativeSyncClientTurnovers_RetrieveAccounts(long a0, NativeSyncClientTurnovers a1, long a2, StringVector a3) { return false; /* the base keeps no local records: the app overrides it */ }
  public static boolean NativeSyncClientTurnovers_RetrieveBalances(long a0, NativeSyncClientTurnovers a1, long a2, DtoVector a3, String a4) { return false; /* the base keeps no local records: the app overrides it */ }
  public static boolean NativeSyncClientTurnovers_RetrieveTurnovers(long a0, NativeSyncClientTurnovers a1, long a2, DtoVector a3, String a4) { return false; /* the base keeps no local records: the app overrides it */ }
  public static boolean NativeSyncClientTurnovers_RetrieveTurnoversByUuid(long a0, NativeSyncClientTurnovers a1, long a2, DtoVector a3, long a4, StringVector a5) { return false; /* the base keeps no local records: the app overrides it */ }
  public static boolean NativeSyncClientTurnovers_StoreBalances(long a0, NativeSyncClientTurnovers a1, long a2, DtoVector a3) { return false; /* the base keeps no local records: the app overrides it */ }
  public static boolean NativeSyncClientTurnovers_StoreLastSyncTurnoversTimestamp(long a0, NativeSyncClientTurnovers a1, String a2, long a3) { set(a0, "lastSync:" + a2, a3); return true; }
  public static boolean NativeSyncClientTurnovers_StoreTurnovers(long a0, NativeSyncClientTurnovers a1, long a2, DtoVector a3) { return false; /* the base keeps no local records: the app overrides it */ }
  public static void NativeSyncClientTurnovers_change_ownership(NativeSyncClientTurnovers a0, long a1, boolean a2) { /* ownership is the wrapper flag; the stand-in frees on delete_ only */ }
  public static void NativeSyncClientTurnovers_director_connect(NativeSyncClientTurnovers a0, long a1, boolean a2, boolean a3) { obj(a1).self = a0; }
  public static boolean NullableBool_IsNull(long a0, NullableBool a1) { return !obj(a0).fields.containsKey("value"); }
  public static void NullableBool_SetNull(long a0, NullableBool a1) { obj(a0).fields.remove("value"); }
  public static boolean NullableBool_get(long a0, NullableBool a1) { return bool(a0, "value"); }
  public static void NullableBool_set(long a0, NullableBool a1, boolean a2) { set(a0, "value", a2); }
  public static long NullableBool_setValue__SWIG_0(long a0, NullableBool a1, boolean a2) { set(a0, "value", a2); return a0; }
  public static long NullableBool_setValue__SWIG_1(long a0, NullableBool a1, long a2, NullableBool a3) { obj(a0).fields.remove("value"); if (obj(a2).fields.containsKey("value")) set(a0, "value", obj(a2).fields.get("value")); return a0; }
  public static boolean NullableDouble_IsNull(long a0, NullableDouble a1) { return !obj(a0).fields.containsKey("value"); }
  public static void NullableDouble_SetNull(long a0, NullableDouble a1) { obj(a0).fields.remove("value"); }
  public static double NullableDouble_get(long a0, NullableDouble a1) { return dbl(a0, "value"); }
  public static void NullableDouble_set(long a0, NullableDouble a1, double a2) { set(a0, "value", a2); }
  public static long NullableDouble_setValue__SWIG_0(long a0, NullableDouble a1, double a2) { set(a0, "value", a2); return a0; }
  public static long NullableDouble_setValue__SWIG_1(long a0, NullableDouble a1, long a2, NullableDouble a3) { obj(a0).fields.remove("value"); if (obj(a2).fields.containsKey("value")) set(a0, "value", obj(a2).fields.get("value")); return a0; }
  public static boolean NullableLong_IsNull(long a0, NullableLong a1) { return !obj(a0).fields.containsKey("value"); }
  public static void NullableLong_SetNull(long a0, NullableLong a1) { obj(a0).fields.remove("value"); }
  public static long NullableLong_get(long a0, NullableLong a1) { return lng(a0, "value"); }
  public static void NullableLong_set(long a0, NullableLong a1, long a2) { set(a0, "value", a2); }
  public static long NullableLong_setValue__SWIG_0(long a0, NullableLong a1, long a2) { set(a0, "value", a2); return a0; }
  public static long NullableLong_setValue__SWIG_1(long a0, NullableLong a1, long a2, NullableLong a3) { obj(a0).fields.remove("value"); if (obj(a2).fields.containsKey("value")) set(a0, "value", obj(a2).fields.get("value")); return a0; }
  public static boolean NullableString_IsNull(long a0, NullableString a1) { return !obj(a0).fields.containsKey("value"); }
  public static void NullableString_SetNull(long a0, NullableString a1) { obj(a0).fields.remove("value"); }
  public static String NullableString_get(long a0, NullableString a1) { return str(a0, "value"); }
  public static void NullableString_set(long a0, NullableString a1, String a2) { set(a0, "value", a2); }
  public static long NullableString_setValue__SWIG_0(long a0, NullableString a1, String a2) { set(a0, "value", a2); return a0; }
  public static long NullableString_setValue__SWIG_1(long a0, NullableString a1, long a2, NullableString a3) { obj(a0).fields.remove("value"); if (obj(a2).fields.containsKey("value")) set(a0, "value", obj(a2).fields.get("value")); return a0; }
  public static String ProtocolEntry_Content_get(long a0, ProtocolEntry a1) { return str(a0, "content"); }
  public static void ProtocolEntry_Content_set(long a0, ProtocolEntry a1, String a2) { set(a0, "content", a2); }
  public static String ProtocolEntry_Url_get(long a0, ProtocolEntry a1) { return str(a0, "url"); }
  public static void ProtocolEntry_Url_set(long a0, ProtocolEntry a1, String a2) { set(a0, "url", a2); }
  public static int QuotaBehaviour_Ignore_get() { return 0; }
  public static String RegistrationData_city_get(long a0, RegistrationData a1) { return str(a0, "city"); }
  public static void RegistrationData_city_set(long a0, RegistrationData a1, String a2) { set(a0, "city", a2); }
  public static String RegistrationData_firstname_get(long a0, RegistrationData a1) { return str(a0, "firstname"); }
  public static void RegistrationData_firstname_set(long a0, RegistrationData a1, String a2) { set(a0, "firstname", a2); }
  public static String RegistrationData_id_get(long a0, RegistrationData a1) { return str(a0, "id"); }
  public static void RegistrationData_id_set(long a0, RegistrationData a1, String a2) { set(a0, "id", a2); }
  public static String RegistrationData_lastname_get(long a0, RegistrationData a1) { return str(a0, "lastname"); }
  public static void RegistrationData_lastname_set(long a0, RegistrationData a1, String a2) { set(a0, "lastname", a2); }
  public static boolean RegistrationData_newsletter_get(long a0, RegistrationData a1) { return bool(a0, "newsletter"); }
  public static void RegistrationData_newsletter_set(long a0, RegistrationData a1, boolean a2) { set(a0, "newsletter", a2); }
  public static String RegistrationData_password_get(long a0, RegistrationData a1) { return str(a0, "password"); }
  public static void RegistrationData_password_set(long a0, RegistrationData a1, String a2) { set(a0, "password", a2); }
  public static String RegistrationData_phone_get(long a0, RegistrationData a1) { return str(a0, "phone"); }
  public static void RegistrationData_phone_set(long a0, RegistrationData a1, String a2) { set(a0, "phone", a2); }
  public static String RegistrationData_postalcode_get(long a0, RegistrationData a1) { return str(a0, "postalcode"); }
  public static void RegistrationData_postalcode_set(long a0, RegistrationData a1, String a2) { set(a0, "postalcode", a2); }
  public static String RegistrationData_salutation_get(long a0, RegistrationData a1) { return str(a0, "salutation"); }
  public static void RegistrationData_salutation_set(long a0, RegistrationData a1, String a2) { set(a0, "salutation", a2); }
  public static String RegistrationData_secretanswer_get(long a0, RegistrationData a1) { return str(a0, "secretanswer"); }
  public static void RegistrationData_secretanswer_set(long a0, RegistrationData a1, String a2) { set(a0, "secretanswer", a2); }
  public static String RegistrationData_secretquestion_get(long a0, RegistrationData a1) { return str(a0, "secretquestion"); }
  public static void RegistrationData_secretquestion_set(long a0, RegistrationData a1, String a2) { set(a0, "secretquestion", a2); }
  public static String RegistrationData_street_get(long a0, RegistrationData a1) { return str(a0, "street"); }
  public static void RegistrationData_street_set(long a0, RegistrationData a1, String a2) { set(a0, "street", a2); }
  public static String RegistrationData_tempEmail_get(long a0, RegistrationData a1) { return str(a0, "tempEmail"); }
  public static void RegistrationData_tempEmail_set(long a0, RegistrationData a1, String a2) { set(a0, "tempEmail", a2); }
  public static String STR_NASPA_get() { return "STR_NASPA"; }
  public static String STR_SFCLOUD_get() { return "STR_SFCLOUD"; }
  public static long SavingsSyncDto_Factory() { return alloc("SavingsSyncDto"); }
  public static String SavingsSyncDto_GetClassName(long a0, SavingsSyncDto a1) { return kind(a0); }
  public static String SavingsSyncDto_GetStaticClassName() { return "SavingsSyncDto"; }
  public static int SavingsSyncDto_Matches(long a0, SavingsSyncDto a1, long a2, DtoBase a3, short a4) { return matches(a0, a2); }
  public static long SavingsSyncDto_SWIGUpcast(long a0) { return a0; }
  public static String SavingsSyncDto_comment_get(long a0, SavingsSyncDto a1) { return str(a0, "comment"); }
  public static void SavingsSyncDto_comment_set(long a0, SavingsSyncDto a1, String a2) { set(a0, "comment", a2); }
  public static long SavingsSyncDto_creationDate_get(long a0, SavingsSyncDto a1) { return lng(a0, "creationDate"); }
  public static void SavingsSyncDto_creationDate_set(long a0, SavingsSyncDto a1, long a2) { set(a0, "creationDate", a2); }
  public static long SavingsSyncDto_expirationDate_get(long a0, SavingsSyncDto a1) { return lng(a0, "expirationDate"); }
  public static void SavingsSyncDto_expirationDate_set(long a0, SavingsSyncDto a1, long a2) { set(a0, "expirationDate", a2); }
  public static long SavingsSyncDto_lastRateDate_get(long a0, SavingsSyncDto a1) { return lng(a0, "lastRateDate"); }
  public static void SavingsSyncDto_lastRateDate_set(long a0, SavingsSyncDto a1, long a2) { set(a0, "lastRateDate", a2); }
  public static long SavingsSyncDto_noticeBlockingPeriod_get(long a0, SavingsSyncDto a1) { return lng(a0, "noticeBlockingPeriod"); }
  public static void SavingsSyncDto_noticeBlockingPeriod_set(long a0, SavingsSyncDto a1, long a2) { set(a0, "noticeBlockingPeriod", a2); }
  public static long SavingsSyncDto_noticePeriod_get(long a0, SavingsSyncDto a1) { return lng(a0, "noticePeriod"); }
  public static void SavingsSyncDto_noticePeriod_set(long a0, SavingsSyncDto a1, long a2) { set(a0, "noticePeriod", a2); }
  public static String SavingsSyncDto_paidAsYet_get(long a0, SavingsSyncDto a1) { return str(a0, "paidAsYet"); }
  public static void SavingsSyncDto_paidAsYet_set(long a0, SavingsSyncDto a1, String a2) { set(a0, "paidAsYet", a2); }
  public static String SavingsSyncDto_rate_get(long a0, SavingsSyncDto a1) { return str(a0, "rate"); }
  public static void SavingsSyncDto_rate_set(long a0, SavingsSyncDto a1, String a2) { set(a0, "rate", a2); }
  public static String SavingsSyncDto_rebateRate_get(long a0, SavingsSyncDto a1) { return str(a0, "rebateRate"); }
  public static void SavingsSyncDto_rebateRate_set(long a0, SavingsSyncDto a1, String a2) { set(a0, "rebateRate", a2); }
  public static String SavingsSyncDto_toPay_get(long a0, SavingsSyncDto a1) { return str(a0, "toPay"); }
  public static void SavingsSyncDto_toPay_set(long a0, SavingsSyncDto a1, String a2) { set(a0, "toPay", a2); }
  public static void StringVector_add(long a0, StringVector a1, String a2) { list(a0).add(a2); }
  public static long StringVector_capacity(long a0, StringVector a1) { return Math.max(list(a0).size(), lng(a0, "capacity")); }
  public static void StringVector_clear(long a0, StringVector a1) { list(a0).clear(); }
  public static String StringVector_get(long a0, StringVector a1, int a2) { return (String) list(a0).get(a2); }
  public static boolean StringVector_isEmpty(long a0, StringVector a1) { return list(a0).isEmpty(); }
  public static void StringVector_reserve(long a0, StringVector a1, long a2) { set(a0, "capacity", a2); }
  public static void StringVector_set(long a0, StringVector a1, int a2, String a3) { list(a0).set(a2, a3); }
  public static long StringVector_size(long a0, StringVector a1) { return list(a0).size(); }
  public static int TURNOVER_get() { return 5; }
  public static long TanMediaDescriptionDto_Factory() { return alloc("TanMediaDescriptionDto"); }
  public static String TanMediaDescriptionDto_GetClassName(long a0, TanMediaDescriptionDto a1) { return kind(a0); }
  public static String TanMediaDescriptionDto_GetStaticClassName() { return "TanMediaDescriptionDto"; }
  public static long TanMediaDescriptionDto_SWIGUpcast(long a0) { return a0; }
  public static long TanMediaDescriptionDto_activatedAt_get(long a0, TanMediaDescriptionDto a1) { return lng(a0, "activatedAt"); }
  public static void TanMediaDescriptionDto_activatedAt_set(long a0, TanMediaDescriptionDto a1, long a2) { set(a0, "activatedAt", a2); }
  public static String TanMediaDescriptionDto_cardNumber_get(long a0, TanMediaDescriptionDto a1) { return str(a0, "cardNumber"); }
  public static void TanMediaDescriptionDto_cardNumber_set(long a0, TanMediaDescriptionDto a1, String a2) { set(a0, "cardNumber", a2); }
  public static String TanMediaDescriptionDto_cardSequenceNumber_get(long a0, TanMediaDescriptionDto a1) { return str(a0, "cardSequenceNumber"); }
  public static void TanMediaDescriptionDto_cardSequenceNumber_set(long a0, TanMediaDescriptionDto a1, String a2) { set(a0, "cardSequenceNumber", a2); }
  public static long TanMediaDescriptionDto_cardType_get(long a0, TanMediaDescriptionDto a1) { return lng(a0, "cardType"); }
  public static void TanMediaDescriptionDto_cardType_set(long a0, TanMediaDescriptionDto a1, long a2) { set(a0, "cardType", a2); }
  public static long TanMediaDescriptionDto_getOwnerAccount(long a0, TanMediaDescriptionDto a1) { return ref(a0, "ownerAccount", "AccountReferenceDto"); }
  public static long TanMediaDescriptionDto_getSmsBillingAccount(long a0, TanMediaDescriptionDto a1) { return ref(a0, "smsBillingAccount", "AccountReferenceDto"); }
  public static long TanMediaDescriptionDto_lastUsed_get(long a0, TanMediaDescriptionDto a1) { return lng(a0, "lastUsed"); }
  public static void TanMediaDescriptionDto_lastUsed_set(long a0, TanMediaDescriptionDto a1, long a2) { set(a0, "lastUsed", a2); }
  public static String TanMediaDescriptionDto_mobilePhoneNumberClear_get(long a0, TanMediaDescriptionDto a1) { return str(a0, "mobilePhoneNumberClear"); }
  public static void TanMediaDescriptionDto_mobilePhoneNumberClear_set(long a0, TanMediaDescriptionDto a1, String a2) { set(a0, "mobilePhoneNumberClear", a2); }
  public static String TanMediaDescriptionDto_mobilePhoneNumber_get(long a0, TanMediaDescriptionDto a1) { return str(a0, "mobilePhoneNumber"); }
  public static void TanMediaDescriptionDto_mobilePhoneNumber_set(long a0, TanMediaDescriptionDto a1, String a2) { set(a0, "mobilePhoneNumber", a2); }
  public static void TanMediaDescriptionDto_setOwnerAccount(long a0, TanMediaDescriptionDto a1, long a2, AccountReferenceDto a3) { set(a0, "ownerAccount", copy(a2)); }
  public static void TanMediaDescriptionDto_setSmsBillingAccount(long a0, TanMediaDescriptionDto a1, long a2, AccountReferenceDto a3) { set(a0, "smsBillingAccount", copy(a2)); }
  public static String TanMediaDescriptionDto_status_get(long a0, TanMediaDescriptionDto a1) { return str(a0, "status"); }
  public static void TanMediaDescriptionDto_status_set(long a0, TanMediaDescriptionDto a1, String a2) { set(a0, "status", a2); }
  public static String TanMediaDescriptionDto_tanListNumber_get(long a0, TanMediaDescriptionDto a1) { return str(a0, "tanListNumber"); }
  public static void TanMediaDescriptionDto_tanListNumber_set(long a0, TanMediaDescriptionDto a1, String a2) { set(a0, "tanListNumber", a2); }
  public static String TanMediaDescriptionDto_tanMediaClass_get(long a0, TanMediaDescriptionDto a1) { return str(a0, "tanMediaClass"); }
  public static void TanMediaDescriptionDto_tanMediaClass_set(long a0, TanMediaDescriptionDto a1, String a2) { set(a0, "tanMediaClass", a2); }
  public static String TanMediaDescriptionDto_tanMediaName_get(long a0, TanMediaDescriptionDto a1) { return str(a0, "tanMediaName"); }
  public static void TanMediaDescriptionDto_tanMediaName_set(long a0, TanMediaDescriptionDto a1, String a2) { set(a0, "tanMediaName", a2); }
  public static long TanMediaDescriptionDto_unusedTanCount_get(long a0, TanMediaDescriptionDto a1) { return lng(a0, "unusedTanCount"); }
  public static void TanMediaDescriptionDto_unusedTanCount_set(long a0, TanMediaDescriptionDto a1, long a2) { set(a0, "unusedTanCount", a2); }
  public static long TanMediaDescriptionDto_validFrom_get(long a0, TanMediaDescriptionDto a1) { return lng(a0, "validFrom"); }
  public static void TanMediaDescriptionDto_validFrom_set(long a0, TanMediaDescriptionDto a1, long a2) { set(a0, "validFrom", a2); }
  public static long TanMediaDescriptionDto_validTo_get(long a0, TanMediaDescriptionDto a1) { return lng(a0, "validTo"); }
  public static void TanMediaDescriptionDto_validTo_set(long a0, TanMediaDescriptionDto a1, long a2) { set(a0, "validTo", a2); }
  public static long TanModeDto_Factory() { return alloc("TanModeDto"); }
  public static String TanModeDto_GetClassName(long a0, TanModeDto a1) { return kind(a0); }
  public static String TanModeDto_GetStaticClassName() { return "TanModeDto"; }
  public static long TanModeDto_SWIGUpcast(long a0) { return a0; }
  public static long TanModeDto_descriptions_get(long a0, TanModeDto a1) { return ref(a0, "descriptions", "DtoVector"); }
  public static void TanModeDto_descriptions_set(long a0, TanModeDto a1, long a2, DtoVector a3) { set(a0, "descriptions", copy(a2)); }
  public static long TanModeDto_mode_get(long a0, TanModeDto a1) { return lng(a0, "mode"); }
  public static void TanModeDto_mode_set(long a0, TanModeDto a1, long a2) { set(a0, "mode", a2); }
  public static String TanModeDto_name_get(long a0, TanModeDto a1) { return str(a0, "name"); }
  public static void TanModeDto_name_set(long a0, TanModeDto a1, String a2) { set(a0, "name", a2); }
  public static long TurnoverChargeSyncDto_Factory() { return alloc("TurnoverChargeSyncDto"); }
  public static String TurnoverChargeSyncDto_GetClassName(long a0, TurnoverChargeSyncDto a1) { return kind(a0); }
  public static String TurnoverChargeSyncDto_GetStaticClassName() { return "TurnoverChargeSyncDto"; }
  public static long TurnoverChargeSyncDto_SWIGUpcast(long a0) { return a0; }
  public static String TurnoverChargeSyncDto_amountCurrency_get(long a0, TurnoverChargeSyncDto a1) { return str(a0, "amountCurrency"); }
  public static void TurnoverChargeSyncDto_amountCurrency_set(long a0, TurnoverChargeSyncDto a1, String a2) { set(a0, "amountCurrency", a2); }
  public static long TurnoverChargeSyncDto_amountValue_get(long a0, TurnoverChargeSyncDto a1) { return lng(a0, "amountValue"); }
  public static void TurnoverChargeSyncDto_amountValue_set(long a0, TurnoverChargeSyncDto a1, long a2) { set(a0, "amountValue", a2); }
  public static String TurnoverChargeSyncDto_issueId_get(long a0, TurnoverChargeSyncDto a1) { return str(a0, "issueId"); }
  public static void TurnoverChargeSyncDto_issueId_set(long a0, TurnoverChargeSyncDto a1, String a2) { set(a0, "issueId", a2); }
  public static String TurnoverChargeSyncDto_issuer_get(long a0, TurnoverChargeSyncDto a1) { return str(a0, "issuer"); }
  public static void TurnoverChargeSyncDto_issuer_set(long a0, TurnoverChargeSyncDto a1, String a2) { set(a0, "issuer", a2); }
  public static String TurnoverChargeSyncDto_totalAmountCurrency_get(long a0, TurnoverChargeSyncDto a1) { return str(a0, "totalAmountCurrency"); }
  public static void TurnoverChargeSyncDto_totalAmountCurrency_set(long a0, TurnoverChargeSyncDto a1, String a2) { set(a0, "totalAmountCurrency", a2); }
  public static long TurnoverChargeSyncDto_totalAmountValue_get(long a0, TurnoverChargeSyncDto a1) { return lng(a0, "totalAmountValue"); }
  public static void TurnoverChargeSyncDto_totalAmountValue_set(long a0, TurnoverChargeSyncDto a1, long a2) { set(a0, "totalAmountValue", a2); }
  public static long TurnoverSyncDto_Factory() { return alloc("TurnoverSyncDto"); }
  public static String TurnoverSyncDto_GetClassName(long a0, TurnoverSyncDto a1) { return kind(a0); }
  public static String TurnoverSyncDto_GetStaticClassName() { return "TurnoverSyncDto"; }
  public static boolean TurnoverSyncDto_IsUserDataCapability(long a0, TurnoverSyncDto a1, String a2) { return isUserDataCapability(a0, a2); }
  public static int TurnoverSyncDto_Matches(long a0, TurnoverSyncDto a1, long a2, DtoBase a3, short a4) { return matches(a0, a2); }
  public static long TurnoverSyncDto_SWIGUpcast(long a0) { return a0; }
  public static void TurnoverSyncDto_SetParentUuid(long a0, TurnoverSyncDto a1, String a2) { set(a0, "parentUuid", a2); }
  public static String TurnoverSyncDto_accountRef_get(long a0, TurnoverSyncDto a1) { return str(a0, "accountRef"); }
  public static void TurnoverSyncDto_accountRef_set(long a0, TurnoverSyncDto a1, String a2) { set(a0, "accountRef", a2); }
  public static String TurnoverSyncDto_amountCurrency_get(long a0, TurnoverSyncDto a1) { return str(a0, "amountCurrency"); }
  public static void TurnoverSyncDto_amountCurrency_set(long a0, TurnoverSyncDto a1, String a2) { set(a0, "amountCurrency", a2); }
  public static long TurnoverSyncDto_amountValue_get(long a0, TurnoverSyncDto a1) { return lng(a0, "amountValue"); }
  public static void TurnoverSyncDto_amountValue_set(long a0, TurnoverSyncDto a1, long a2) { set(a0, "amountValue", a2); }
  public static long TurnoverSyncDto_bookingDate_get(long a0, TurnoverSyncDto a1) { return lng(a0, "bookingDate"); }
  public static void TurnoverSyncDto_bookingDate_set(long a0, TurnoverSyncDto a1, long a2) { set(a0, "bookingDate", a2); }
  public static String TurnoverSyncDto_categoryRef_get(long a0, TurnoverSyncDto a1) { return str(a0, "categoryRef"); }
  public static void TurnoverSyncDto_categoryRef_set(long a0, TurnoverSyncDto a1, String a2) { set(a0, "categoryRef", a2); }
  public static String TurnoverSyncDto_comment_get(long a0, TurnoverSyncDto a1) { return str(a0, "comment"); }
  public static void TurnoverSyncDto_comment_set(long a0, TurnoverSyncDto a1, String a2) { set(a0, "comment", a2); }
  public static String TurnoverSyncDto_origin_get(long a0, TurnoverSyncDto a1) { return str(a0, "origin"); }
  public static void TurnoverSyncDto_origin_set(long a0, TurnoverSyncDto a1, String a2) { set(a0, "origin", a2); }
  public static String TurnoverSyncDto_purpose_get(long a0, TurnoverSyncDto a1) { return str(a0, "purpose"); }
  public static void TurnoverSyncDto_purpose_set(long a0, TurnoverSyncDto a1, String a2) { set(a0, "purpose", a2); }
  public static String TurnoverSyncDto_type_get(long a0, TurnoverSyncDto a1) { return str(a0, "type"); }
  public static void TurnoverSyncDto_type_set(long a0, TurnoverSyncDto a1, String a2) { set(a0, "type", a2); }
  public static long TurnoverSyncDto_valutaDate_get(long a0, TurnoverSyncDto a1) { return lng(a0, "valutaDate"); }
  public static void TurnoverSyncDto_valutaDate_set(long a0, TurnoverSyncDto a1, long a2) { set(a0, "valutaDate", a2); }
  public static int UNKNOWN_get() { return 0; }
  public static String _AccessTypeEbics_get() { return "_AccessTypeEbics"; }
  public static String _AccessTypeFints_get() { return "_AccessTypeFints"; }
  public static String _AccessTypeHbci_get() { return "_AccessTypeHbci"; }
  public static String _AccessTypeWeb_get() { return "_AccessTypeWeb"; }
  public static String _AccountTypeBuildingLoan_get() { return "_AccountTypeBuildingLoan"; }
  public static String _AccountTypeCash_get() { return "_AccountTypeCash"; }
  public static String _AccountTypeCredit_get() { return "_AccountTypeCredit"; }
  public static String _AccountTypeDepot_get() { return "_AccountTypeDepot"; }
  public static String _AccountTypeGiro_get() { return "_AccountTypeGiro"; }
  public static String _AccountTypeHouse_get() { return "_AccountTypeHouse"; }
  public static String _AccountTypeLoan_get() { return "_AccountTypeLoan"; }
  public static String _AccountTypeManualCredit_get() { return "_AccountTypeManualCredit"; }
  public static String _AccountTypeManualGiro_get() { return "_AccountTypeManualGiro"; }
  public static String _AccountTypeManualLoan_get() { return "_AccountTypeManualLoan"; }
  public static String _AccountTypeManualSavings_get() { return "_AccountTypeManualSavings"; }
  public static String _AccountTypeSavings_get() { return "_AccountTypeSavings"; }
  public static String _AccountTypeTimeDeposit_get() { return "_AccountTypeTimeDeposit"; }
  public static String _AccountTypeUnknown_get() { return "_AccountTypeUnknown"; }
  public static String _CAMT_get() { return "_CAMT"; }
  public static String _TurnoverTypeBlc_get() { return "_TurnoverTypeBlc"; }
  public static String _TurnoverTypeCreditSplit_get() { return "_TurnoverTypeCreditSplit"; }
  public static String _TurnoverTypeCredit_get() { return "_TurnoverTypeCredit"; }
  public static String _TurnoverTypeGiroSplit_get() { return "_TurnoverTypeGiroSplit"; }
  public static String _TurnoverTypeGiro_get() { return "_TurnoverTypeGiro"; }
  public static String _TurnoverTypeOfflineBlc_get() { return "_TurnoverTypeOfflineBlc"; }
  public static String _TurnoverTypeOfflineCreditSplit_get() { return "_TurnoverTypeOfflineCreditSplit"; }
  public static String _TurnoverTypeOfflineCredit_get() { return "_TurnoverTypeOfflineCredit"; }
  public static String _TurnoverTypeOfflineGiroSplit_get() { return "_TurnoverTypeOfflineGiroSplit"; }
  public static String _TurnoverTypeOfflineGiro_get() { return "_TurnoverTypeOfflineGiro"; }
  public static String _TurnoverTypeUnknown_get() { return "_TurnoverTypeUnknown"; }
  public static long castToAccessSyncDto(long a0, DtoBase a1) { return cast(a0, "AccessSyncDto"); }
  public static long castToAccountReferenceDto(long a0, DtoBase a1) { return cast(a0, "AccountReferenceDto"); }
  public static long castToAccountSyncDto(long a0, DtoBase a1) { return cast(a0, "AccountSyncDto"); }
  public static long castToAllowedAccountAccessConnectionDto(long a0, DtoBase a1) { return cast(a0, "AllowedAccountAccessConnectionDto"); }
  public static long castToBLCTurnoverSyncDto(long a0, DtoBase a1) { return cast(a0, "BLCTurnoverSyncDto"); }
  public static long castToBalanceSyncDto(long a0, DtoBase a1) { return cast(a0, "BalanceSyncDto"); }
  public static long castToBankAccountSyncDto(long a0, DtoBase a1) { return cast(a0, "BankAccountSyncDto"); }
  public static long castToCCTurnoverSyncDto(long a0, DtoBase a1) { return cast(a0, "CCTurnoverSyncDto"); }
  public static long castToCategoryDto(long a0, DtoBase a1) { return cast(a0, "CategoryDto"); }
  public static long castToClassifierDataDto(long a0, DtoBase a1) { return cast(a0, "ClassifierDataDto"); }
  public static long castToCreditSyncDto(long a0, DtoBase a1) { return cast(a0, "CreditSyncDto"); }
  public static long castToDeletedDto(long a0, DtoBase a1) { return cast(a0, "DeletedDto"); }
  public static long castToDepotSyncDto(long a0, DtoBase a1) { return cast(a0, "DepotSyncDto"); }
  public static long castToDocumentRefDto(long a0, DtoBase a1) { return cast(a0, "DocumentRefDto"); }
  public static long castToDtoBaseWithCapabilities(long a0, DtoBase a1) { return cast(a0, "DtoBaseWithCapabilities"); }
  public static long castToFintsAccessSyncDto(long a0, DtoBase a1) { return cast(a0, "FintsAccessSyncDto"); }
  public static long castToGiroTurnoverSyncDto(long a0, DtoBase a1) { return cast(a0, "GiroTurnoverSyncDto"); }
  public static long castToHIKIFInfoDto(long a0, DtoBase a1) { return cast(a0, "HIKIFInfoDto"); }
  public static long castToLoanSyncDto(long a0, DtoBase a1) { return cast(a0, "LoanSyncDto"); }
  public static long castToSavingsSyncDto(long a0, DtoBase a1) { return cast(a0, "SavingsSyncDto"); }
  public static long castToTanMediaDescriptionDto(long a0, DtoBase a1) { return cast(a0, "TanMediaDescriptionDto"); }
  public static long castToTanModeDto(long a0, DtoBase a1) { return cast(a0, "TanModeDto"); }
  public static long castToTurnoverChargeSyncDto(long a0, DtoBase a1) { return cast(a0, "TurnoverChargeSyncDto"); }
  public static long castToTurnoverSyncDto(long a0, DtoBase a1) { return cast(a0, "TurnoverSyncDto"); }
  public static void delete_AccessSyncDto(long a0) { free(a0); }
  public static void delete_AccountReferenceDto(long a0) { free(a0); }
  public static void delete_AccountReferenceDtoPtr(long a0) { free(a0); }
  public static void delete_AccountSyncDto(long a0) { free(a0); }
  public static void delete_AllowedAccountAccessConnectionDto(long a0) { free(a0); }
  public static void delete_BLCTurnoverSyncDto(long a0) { free(a0); }
  public static void delete_BalanceSyncDto(long a0) { free(a0); }
  public static void delete_BankAccountSyncDto(long a0) { free(a0); }
  public static void delete_ByteSequence(long a0) { free(a0); }
  public static void delete_ByteTypePrt(long a0) { free(a0); }
  public static void delete_CCTurnoverSyncDto(long a0) { free(a0); }
  public static void delete_Capabilities(long a0) { free(a0); }
  public static void delete_CapabilityListMap(long a0) { free(a0); }
  public static void delete_CategoryDto(long a0) { free(a0); }
  public static void delete_CharVector(long a0) { free(a0); }
  public static void delete_ClassifierDataDto(long a0) { free(a0); }
  public static void delete_ClassifierDataMap(long a0) { free(a0); }
  public static void delete_ConnectorError(long a0) { free(a0); }
  public static void delete_ConnectorErrorTypeVector(long a0) { free(a0); }
  public static void delete_CppString(long a0) { free(a0); }
  public static void delete_CreditSyncDto(long a0) { free(a0); }
  public static void delete_DefaultCryptoHandler(long a0) { free(a0); }
  public static void delete_DeletedDto(long a0) { free(a0); }
  public static void delete_DepotSyncDto(long a0) { free(a0); }
  public static void delete_DocumentRefDto(long a0) { free(a0); }
  public static void delete_DoubleVector(long a0) { free(a0); }
  public static void delete_DtoBase(long a0) { free(a0); }
  public static void delete_DtoBaseWithCapabilities(long a0) { free(a0); }
  public static void delete_DtoVector(long a0) { free(a0); }
  public static void delete_FintsAccessSyncDto(long a0) { free(a0); }
  public static void delete_GiroTurnoverSyncDto(long a0) { free(a0); }
  public static void delete_HIKIFInfoDto(long a0) { free(a0); }
  public static void delete_HIKIFInfoDtoPtr(long a0) { free(a0); }
  public static void delete_HeaderFieldsMap(long a0) { free(a0); }
  public static void delete_IntegerVector(long a0) { free(a0); }
  public static void delete_LoanSyncDto(long a0) { free(a0); }
  public static void delete_LongVector(long a0) { free(a0); }
  public static void delete_MatchHandlerTurnovers(long a0) { free(a0); }
  public static void delete_NativeAndroidCloudClient(long a0) { free(a0); }
  public static void delete_NativeCloudClient(long a0) { free(a0); }
  public static void delete_NativeCloudCredentialsHandler(long a0) { free(a0); }
  public static void delete_NativeCloudCryptoHandler(long a0) { free(a0); }
  public static void delete_NativeSyncClientAccounts(long a0) { free(a0); }
  public static void delete_NativeSyncClientCategories(long a0) { free(a0); }
  public static void delete_NativeSyncClientDocuments(long a0) { free(a0); }
  public static void delete_NativeSyncClientTurnovers(long a0) { free(a0); }
  public static void delete_NullableBool(long a0) { free(a0); }
  public static void delete_NullableDouble(long a0) { free(a0); }
  public static void delete_NullableLong(long a0) { free(a0); }
  public static void delete_NullableString(long a0) { free(a0); }
  public static void delete_ProtocolEntry(long a0) { free(a0); }
  public static void delete_RegistrationData(long a0) { free(a0); }
  public static void delete_SavingsSyncDto(long a0) { free(a0); }
  public static void delete_StringVector(long a0) { free(a0); }
  public static void delete_TanMediaDescriptionDto(long a0) { free(a0); }
  public static void delete_TanModeDto(long a0) { free(a0); }
  public static void delete_TurnoverChargeSyncDto(long a0) { free(a0); }
  public static void delete_TurnoverSyncDto(long a0) { free(a0); }
  public static long new_AccessSyncDto() { return alloc("AccessSyncDto"); }
  public static long new_AccountReferenceDto() { return alloc("AccountReferenceDto"); }
  public static long new_AccountReferenceDtoPtr__SWIG_0() { return alloc("AccountReferenceDtoPtr"); }
  public static long new_AccountReferenceDtoPtr__SWIG_1(long a0) { long p = alloc("AccountReferenceDtoPtr"); set(p, "ptr", a0); return p; }
  public static long new_AccountSyncDto() { return alloc("AccountSyncDto"); }
  public static long new_AllowedAccountAccessConnectionDto() { return alloc("AllowedAccountAccessConnectionDto"); }
  public static long new_BLCTurnoverSyncDto() { return alloc("BLCTurnoverSyncDto"); }
  public static long new_BalanceSyncDto() { return alloc("BalanceSyncDto"); }
  public static long new_BankAccountSyncDto() { return alloc("BankAccountSyncDto"); }
  public static long new_ByteSequence() { return alloc("ByteSequence"); }
  public static long new_ByteTypePrt() { return alloc("ByteTypePrt"); }
  public static long new_CCTurnoverSyncDto() { return alloc("CCTurnoverSyncDto"); }
  public static long new_Capabilities() { return alloc("Capabilities"); }
  public static long new_CapabilityListMap__SWIG_0() { return alloc("CapabilityListMap"); }
  public static long new_CapabilityListMap__SWIG_1(long a0, CapabilityListMap a1) { return copy(a0); }
  public static long new_CategoryDto() { return alloc("CategoryDto"); }
  public static long new_CharVector__SWIG_0() { return alloc("CharVector"); }
  public static long new_CharVector__SWIG_1(long a0) { return vector("CharVector", a0); }
  public static long new_ClassifierDataDto() { return alloc("ClassifierDataDto"); }
  public static long new_ClassifierDataMap__SWIG_0() { return alloc("ClassifierDataMap"); }
  public static long new_ClassifierDataMap__SWIG_1(long a0, ClassifierDataMap a1) { return copy(a0); }
  public static long new_ConnectorError() { return alloc("ConnectorError"); }
  public static long new_ConnectorErrorTypeVector__SWIG_0() { return alloc("ConnectorErrorTypeVector"); }
  public static long new_ConnectorErrorTypeVector__SWIG_1(long a0) { return vector("ConnectorErrorTypeVector", a0); }
  public static long new_CppString() { return alloc("CppString"); }
  public static long new_CreditSyncDto() { return alloc("CreditSyncDto"); }
  public static long new_DefaultCryptoHandler() { return alloc("DefaultCryptoHandler"); }
  public static long new_DeletedDto() { return alloc("DeletedDto"); }
  public static long new_DepotSyncDto() { return alloc("DepotSyncDto"); }
  public static long new_DocumentRefDto() { return alloc("DocumentRefDto"); }
  public static long new_DoubleVector__SWIG_0() { return alloc("DoubleVector"); }
  public static long new_DoubleVector__SWIG_1(long a0) { return vector("DoubleVector", a0); }
  public static long new_DtoBaseWithCapabilities() { return alloc("DtoBaseWithCapabilities"); }
  public static long new_DtoVector__SWIG_0() { return alloc("DtoVector"); }
  public static long new_DtoVector__SWIG_1(long a0) { return vector("DtoVector", a0); }
  public static long new_FintsAccessSyncDto() { return alloc("FintsAccessSyncDto"); }
  public static long new_GiroTurnoverSyncDto() { return alloc("GiroTurnoverSyncDto"); }
  public static long new_HIKIFInfoDto() { return alloc("HIKIFInfoDto"); }
  public static long new_HIKIFInfoDtoPtr__SWIG_0() { return alloc("HIKIFInfoDtoPtr"); }
  public static long new_HIKIFInfoDtoPtr__SWIG_1(long a0) { long p = alloc("HIKIFInfoDtoPtr"); set(p, "ptr", a0); return p; }
  public static long new_HeaderFieldsMap__SWIG_0() { return alloc("HeaderFieldsMap"); }
  public static long new_HeaderFieldsMap__SWIG_1(long a0, HeaderFieldsMap a1) { return copy(a0); }
  public static long new_IntegerVector__SWIG_0() { return alloc("IntegerVector"); }
  public static long new_IntegerVector__SWIG_1(long a0) { return vector("IntegerVector", a0); }
  public static long new_LoanSyncDto() { return alloc("LoanSyncDto"); }
  public static long new_LongVector__SWIG_0() { return alloc("LongVector"); }
  public static long new_LongVector__SWIG_1(long a0) { return vector("LongVector", a0); }
  public static long new_MatchHandlerTurnovers() { return alloc("MatchHandlerTurnovers"); }
  public static long new_NativeAndroidCloudClient() { return alloc("NativeAndroidCloudClient"); }
  public static long new_NativeCloudClient() { return alloc("NativeCloudClient"); }
  public static long new_NativeCloudCredentialsHandler() { return alloc("NativeCloudCredentialsHandler"); }
  public static long new_NativeCloudCryptoHandler() { return alloc("NativeCloudCryptoHandler"); }
  public static long new_NativeSyncClientAccounts() { return alloc("NativeSyncClientAccounts"); }
  public static long new_NativeSyncClientCategories() { return alloc("NativeSyncClientCategories"); }
  public static long new_NativeSyncClientDocuments() { return alloc("NativeSyncClientDocuments"); }
  public static long new_NativeSyncClientTurnovers() { return alloc("NativeSyncClientTurnovers"); }
  public static long new_NullableBool__SWIG_0() { return alloc("NullableBool"); }
  public static long new_NullableBool__SWIG_1(boolean a0) { long p = alloc("NullableBool"); set(p, "value", a0); return p; }
  public static long new_NullableBool__SWIG_2(long a0, NullableBool a1) { return copy(a0); }
  public static long new_NullableDouble__SWIG_0() { return alloc("NullableDouble"); }
  public static long new_NullableDouble__SWIG_1(double a0) { long p = alloc("NullableDouble"); set(p, "value", a0); return p; }
  public static long new_NullableDouble__SWIG_2(long a0, NullableDouble a1) { return copy(a0); }
  public static long new_NullableLong__SWIG_0() { return alloc("NullableLong"); }
  public static long new_NullableLong__SWIG_1(long a0) { long p = alloc("NullableLong"); set(p, "value", a0); return p; }
  public static long new_NullableLong__SWIG_2(long a0, NullableLong a1) { return copy(a0); }
  public static long new_NullableString__SWIG_0() { return alloc("NullableString"); }
  public static long new_NullableString__SWIG_1(String a0) { long p = alloc("NullableString"); set(p, "value", a0); return p; }
  public static long new_NullableString__SWIG_2(long a0, NullableString a1) { return copy(a0); }
  public static long new_ProtocolEntry__SWIG_0() { return alloc("ProtocolEntry"); }
  public static long new_RegistrationData() { return alloc("RegistrationData"); }
  public static long new_SavingsSyncDto() { return alloc("SavingsSyncDto"); }
  public static long new_StringVector__SWIG_0() { return alloc("StringVector"); }
  public static long new_StringVector__SWIG_1(long a0) { return vector("StringVector", a0); }
  public static long new_TanMediaDescriptionDto() { return alloc("TanMediaDescriptionDto"); }
  public static long new_TanModeDto() { return alloc("TanModeDto"); }
  public static long new_TurnoverChargeSyncDto() { return alloc("TurnoverChargeSyncDto"); }
  public static long new_TurnoverSyncDto() { return alloc("TurnoverSyncDto"); }
}
