/*
 * Describes an icon by numeric id, name and label plus raw image bytes, with plain accessors; the
 * byte array is stored and returned by reference, so a change a caller makes to it through either
 * accessor shows in the object.
 */
package com.jaldavik.connector.channel.client.model.nav;

public class MobileIcon {
    private int id;
    private String name;
    private String label;
    private byte[] image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

}
