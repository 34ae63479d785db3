package com.jaldavik.mobile.android.nbfutilities.utils

/** Building blocks of SQL queries. */
object SQLiteUtils {

    /** One condition of a WHERE clause: `column operator ?`, the value bound as its argument. */
    class SqlConstraint(val column: String, val operator: String, val value: String)

    /** Conditions joined with AND; an empty set gives no WHERE clause (null) and no arguments. */
    class SqlConstraints {

        private val constraints = mutableListOf<SqlConstraint>()

        fun add(constraint: SqlConstraint) {
            constraints.add(constraint)
        }

        val whereClause: String?
            get() = if (constraints.isEmpty()) null
            else constraints.joinToString(" AND ") { "${it.column} ${it.operator} ?" }

        val whereArgs: Array<String>?
            get() = if (constraints.isEmpty()) null else constraints.map { it.value }.toTypedArray()
    }
}
