/*
 * Counts how often each string is added, and reports per-value counts, the number of distinct
 * values and those values.
 */
package de.zalvenex.iddocument

/// helper class for counting duplicates
class IdDocumentCountedSet {

    private val dataMap = mutableMapOf<String, Int>()

    fun addValue(newValue: String) {
        val count = dataMap[newValue] ?: 0
        dataMap[newValue] = count + 1
    }

    fun countOfValue(value: String): Int = dataMap[value] ?: 0

    /**
     * Counts distinct values, not additions: adding "A", "A", "B" gives 2.
     */
    fun count() : Int = dataMap.size

    fun allValues(): List<String> = dataMap.keys.toList()
}
