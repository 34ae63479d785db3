/*
 * Holds a field value with its source, also kept as a one-entry map from source to value.
 */
package de.zalvenex.library.api.documents

class IdDocumentFieldContent(val content: String, val src: FieldSource ) : HashMap<FieldSource, String>() {
    init {
        put(src, content)
    }
}
