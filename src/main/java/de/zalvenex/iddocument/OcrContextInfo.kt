/*
 * Holds optional, mutable OCR context: a list of forbidden words and a tag, both null by default.
 */
package de.zalvenex.iddocument

	data class OcrContextInfo(var forbiddenWords: List<String>? = null, var tag: String? = null) {

	}
