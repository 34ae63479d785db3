/*
 * Abstract base for the entries of menus and teasers: it holds a position, title, Type, content
 * and info text, ids for image, icon and URL list, the sfp-prefixed ids, a webview flag and a
 * service type. Subclass constructors set the service type, and Jackson keeps both it and id out
 * of JSON. position, imageId and iconId are primitives whose accessors use wrapper types, so
 * values are boxed on the way out and unboxed on the way in.
 */
package com.jaldavik.connector.channel.client.model.nav;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.jaldavik.connector.channel.client.ChannelRequest;

public abstract class TopicItem {
    public static final String FUNCTION_GIROGO = "GIROGO";
    public static final String FUNCTION_BANKING = "BANKING";
    public static final String FUNCTION_BRANCHES = "BRANCHES";
    public static final String FUNCTION_STOCK_MARKET = "STOCK_MARKET";
    public static final String FUNCTION_PIGGYBANK = "PIGGYBANK";
    public static final String FUNCTION_CONTACT = "CONTACT";
    public static final String FUNCTION_ATM = "ATM";
    public static final String FUNCTION_CARD_SERVICE = "CARD_SERVICE";
    public static final String FUNCTION_MESSAGES = "MESSAGES";
    public static final String FUNCTION_GEOBLOCKING = "GEOBLOCKING";

    /**
     * Classifies an item; each constant carries a German display label and a global flag, which is
     * true only for WEBSITE and EMAIL.
     */
    public enum Type {
        WEBSITE("Website", true),
        FUNCTION("Funktion", false),
        SFP("SFP-Inhalte", false),
        EMAIL("E-Mail", true),
        PHONE("Telefon", false)
        ;

        private final String label;
        private final boolean global;

        private Type(String label, boolean global) {
            this.label = label;
            this.global = global;
        }

        public final boolean isGlobal() {
            return global;
        }

        public final String getLabel() {
            return label;
        }

    }

    /**
     * Jackson ignores id, so it is neither written to nor read from JSON and has to be set in
     * code.
     */
    @JsonIgnore
    private int id;

    private String className;

    /**
     * Stored as a primitive short, so it is 0 until set; getPosition returns it boxed, and
     * setPosition(null) throws NullPointerException when unboxing.
     */
    private short position;

    private String title;

    private Type type;

    /**
     * imageId and iconId are primitive longs behind Long accessors: they start at 0, and passing
     * null to their setters throws NullPointerException.
     */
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
     * Kept out of JSON by Jackson; because MenuItem and TeaserItem set it in their no-argument
     * constructors, an instance Jackson builds from JSON still gets MENU or TEASER even though the
     * JSON never carries it.
     */
    @JsonIgnore
    private ChannelRequest.ChannelServiceType serviceType;

    // Getter / Setter --------------------------------------------------------

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Short getPosition() {
        return position;
    }

    public void setPosition(Short position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Long getImageId() {
        return imageId;
    }

    public void setImageId(Long imageId) {
        this.imageId = imageId;
    }

    public Long getIconId() {
        return iconId;
    }

    public void setIconId(Long iconId) {
        this.iconId = iconId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getSfpBlz() {
        return sfpBlz;
    }

    public void setSfpBlz(int sfpBlz) {
        this.sfpBlz = sfpBlz;
    }

    public long getSfpNavId() {
        return sfpNavId;
    }

    public void setSfpNavId(long sfpNavigationsId) {
        this.sfpNavId = sfpNavigationsId;
    }

    public long getSfpCategoryId() {
        return sfpCategoryId;
    }

    public void setSfpCategoryId(long sfpKategorieId) {
        this.sfpCategoryId = sfpKategorieId;
    }

    public long getSfpPageId() {
        return sfpPageId;
    }

    public void setSfpPageId(long sfpSeiteId) {
        this.sfpPageId = sfpSeiteId;
    }
    public long getUrlListId() {
        return urlListId;
    }
    
    public void setUrlListId(long urlListId) {
        this.urlListId = urlListId;
    }
  
    
    public boolean isWebview() {
		return webview;
	}

	public void setWebview(boolean webview) {
		this.webview = webview;
	}

	public ChannelRequest.ChannelServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(ChannelRequest.ChannelServiceType serviceType) {
        this.serviceType = serviceType;
    }

}
