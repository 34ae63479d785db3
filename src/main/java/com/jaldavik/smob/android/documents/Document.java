/*
 * Mutable data holder for one stored document. It carries its own id, uuid and change time, its
 * kind, file name, size, raw bytes and rotation. The ref fields link it to the record it is
 * attached to. Setters store values as given with no checks, so kind and refKind may be any
 * string, not only the constants below.
 */
package com.jaldavik.smob.android.documents;

import java.util.UUID;

public class Document {

    /**
     * Candidate values for refKind (turnover) and kind (any, image); nothing in this class
     * enforces them.
     */
    public static final String DOCUMENT_REF_KIND_TURNOVER = "turnover";
    
    public static final String DOCUMENT_KIND_ANY = "any";
    public static final String DOCUMENT_KIND_IMAGE = "image";
    

    private long id;

    private long lastChange;

    private UUID uuid;
    
    private UUID refAccountUuid;
    
    private UUID refUuid;

    /**
     * Reachable only through the deprecated externalIdParent accessors.
     */
    private long refId;
    
    private String refReferenceId;

    private long refAccountId;

    private String kind;
    
    private String filename;

    private String refKind;

    /**
     * Boxed so it can be null for an unknown size, unlike the primitive fields, which default to
     * 0.
     */
    private Long size;

    /**
     * Held by reference: setData stores and getData returns the same array, so later changes to
     * that array show up in this document.
     */
    private byte[] data;

    /**
     * Any int is accepted; no normalisation to a range of degrees is done.
     */
    private int rotation;

    public Document() {
        super();
    }

    public void setFilename(final String filename) {
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }

    public void setKind(final String kind) {
        this.kind = kind;
    }

    public String getKind() {
        return kind;
    }
    
    /**
     * These accessors spell uuid in lowercase, yet they read and write the refAccountUuid field.
     */
    public void setRefAccountuuid(final UUID refAccountUuid) {
    	this.refAccountUuid = refAccountUuid;
    }
    
    public UUID getRefAccountuuid() {
        return refAccountUuid;
    }

    public void setRefKind(final String refKind) {
        this.refKind = refKind;
    }
    
    public String getRefKind() {
        return refKind;
    }

    public void setRefUuid(final UUID refUuid) {
        this.refUuid = refUuid;
    }
    
    public UUID getRefUuid() {
        return refUuid;
    }

    public void setSize(final Long size) {
        this.size = size;
    }
    
    public Long getSize() {
        return size;
    }

    @Deprecated
    public void setExternalIdParent(final long externalIdParent) {
        this.refId = externalIdParent;
    }

    @Deprecated
    public long getExternalIdParent() {
        return refId;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setLastChange(final long lastChange) {
        this.lastChange = lastChange;
    }

    public long getLastChange() {
        return lastChange;
    }
    
    public void setUuid(final UUID uuid) {
        this.uuid = uuid;
    }
    
    public UUID getUuid() {
        return uuid;
    }

    public String getRefReferenceId() {
        return this.refReferenceId;
    }

    public void setRefReferenceId(final String refReferenceId) {
        this.refReferenceId = refReferenceId;
    }
    
    public long getRefAccountId() {
        return this.refAccountId;
    }

    public void setRefAccountId(final long refAccountId) {
        this.refAccountId = refAccountId;
    }
    
    public byte[] getData() {
        return this.data;
    }
    
    public void setData(final byte[] data) {
        this.data = data;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
