package net.melviren.android.core.api;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the capture SDK's document metadata (not in the tree): named values sent with a document. */
public class DocumentMetadata {

    private final Map<String, String> metadata = new LinkedHashMap<>();

    public void add(String name, String value) {
        metadata.put(name, value);
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }
}
