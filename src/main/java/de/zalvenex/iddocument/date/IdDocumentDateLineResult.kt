/*
 * Pairs a found date text with the index of its source line.
 */
package de.zalvenex.iddocument.date

data class IdDocumentDateLineResult(val dateText: String, val lineIndex: Int)
