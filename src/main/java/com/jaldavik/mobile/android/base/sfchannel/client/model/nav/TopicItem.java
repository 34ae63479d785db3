/*
 * Abstract base for one navigation entry, holding its title, position, type, image and icon ids,
 * content, info, the sfp ids and a url list id. Subclasses supply the concrete items. The class
 * declares no abstract methods, only the shared fields and accessors. Type tells what kind of
 * target an entry has, and the FUNCTION_ constants give fixed names for function entries.
 */
package com.jaldavik.mobile.android.base.sfchannel.client.model.nav;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.jaldavik.mobile.android.base.sfchannel.client.ChannelRequest;

/**
 * Base class for a navigation item.
 */
public abstract class TopicItem {

  /**
   * Each FUNCTION_ constant's value is exactly the text after the prefix, such as ATM for
   * FUNCTION_ATM.
   */
  public static final String FUNCTION_PIGGYBANK = "PIGGYBANK";

  public static final String FUNCTION_ATM = "ATM";

  public static final String FUNCTION_BRANCHES = "BRANCHES";

  public static final String FUNCTION_MESSAGES = "MESSAGES";

  public static final String FUNCTION_CONTACT = "CONTACT";

  public static final String FUNCTION_GIROGO = "GIROGO";

  public static final String FUNCTION_BANKING = "BANKING";

  public static final String FUNCTION_GEOBLOCKING = "GEOBLOCKING";

  public static final String FUNCTION_CARD_SERVICE = "CARD_SERVICE";

  public static final String FUNCTION_STOCK_MARKET = "STOCK_MARKET";

  /**
   * Each kind pairs a display label with a global flag. Only WEBSITE and EMAIL are global.
   */
  public enum Type {
    WEBSITE("Website", true), FUNCTION("Funktion", false), SFP("SFP-Inhalte", false), EMAIL("E-Mail",
        true), PHONE("Telefon", false);

    private final String label;
    private final boolean global;

    private Type(final String label, final boolean global) {
      this.label = label;
      this.global = global;
    }
    
    public boolean isGlobal() {
      return global;
    }

    public String getLabel() {
      return label;
    }
  }

  @JsonIgnore
  private int id;

  private String className;

  /**
   * Stored as a primitive short, so it is 0 until set. The accessors box and unbox it as Short.
   */
  private short position;

  private String title;

  private Type type;

  private long imageId;

  private long iconId;

  private String content;

  private String info;

  private int sfpBlz;

  private long sfpNavId;

  private long sfpCategoryId;

  private long sfpPageId;

  private long urlListId;

  private boolean webview;

  /**
   * Also skipped by Jackson, so the service type is never part of the JSON form and must be
   * assigned in code.
   */
  @JsonIgnore
  private ChannelRequest.ChannelServiceType serviceType;

  public Short getPosition() {
    return this.position;
  }

  /**
   * The argument must not be null: unboxing it into the primitive field throws
   * NullPointerException.
   */
  public void setPosition(final Short position) {
    this.position = position;
  }

  public int getId() {
    return this.id;
  }

  public void setId(final int id) {
    this.id = id;
  }

  public String getClassName() {
    return this.className;
  }

  public void setClassName(final String className) {
    this.className = className;
  }

  public String getTitle() {
    return this.title;
  }

  public void setTitle(final String title) {
    this.title = title;
  }

  public Type getType() {
    return this.type;
  }

  public void setType(final Type type) {
    this.type = type;
  }

  /**
   * Widens the primitive field to Long, so it never returns null. An unset id reads as 0.
   */
  public Long getImageId() {
    return this.imageId;
  }

  /**
   * Same rule as setPosition: passing null throws NullPointerException when the value is unboxed.
   */
  public void setImageId(final Long imageId) {
    this.imageId = imageId;
  }

  public Long getIconId() {
    return this.iconId;
  }

  /**
   * Null is rejected here the same way, through unboxing into the primitive field.
   */
  public void setIconId(final Long iconId) {
    this.iconId = iconId;
  }

  public String getContent() {
    return this.content;
  }

  public void setContent(final String content) {
    this.content = content;
  }

  public String getInfo() {
    return this.info;
  }

  public void setInfo(final String info) {
    this.info = info;
  }

  public int getSfpBlz() {
    return this.sfpBlz;
  }

  public void setSfpBlz(final int sfpBlz) {
    this.sfpBlz = sfpBlz;
  }

  public long getSfpNavId() {
    return this.sfpNavId;
  }

  public void setSfpNavId(final long sfpNavId) {
    this.sfpNavId = sfpNavId;
  }

  public long getSfpCategoryId() {
    return this.sfpCategoryId;
  }

  public void setSfpCategoryId(final long sfpCategoryId) {
    this.sfpCategoryId = sfpCategoryId;
  }

  public long getSfpPageId() {
    return this.sfpPageId;
  }

  public void setSfpPageId(final long sfpPageId) {
    this.sfpPageId = sfpPageId;
  }

  public long getUrlListId() {
    return this.urlListId;
  }

  public void setUrlListId(final long urlListId) {
    this.urlListId = urlListId;
  }

  public boolean isWebview() {
    return this.webview;
  }

  public void setWebview(final boolean webview) {
    this.webview = webview;
  }

  public ChannelRequest.ChannelServiceType getServiceType() {
    return this.serviceType;
  }

  public void setServiceType(final ChannelRequest.ChannelServiceType serviceType) {
    this.serviceType = serviceType;
  }
}
