package de.valvidex.sdk.models;

/**
 * A document offered for signing: its name and the hash shown beside it.
 */
public class Models_PDFDocument {

    private final String name;
    private final String displayHash;

    public Models_PDFDocument(String name, String displayHash) {
        this.name = name;
        this.displayHash = displayHash;
    }

    public String getName() {
        return name;
    }

    public String getDisplayHash() {
        return displayHash;
    }
}
