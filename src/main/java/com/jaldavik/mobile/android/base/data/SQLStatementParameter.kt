/*
 * Pairs a SQL condition with its bound arguments so conditions can be chained.
 */
package com.jaldavik.mobile.android.base.data

class SQLStatementParameter(
    val statement: String,
    val parameter: Array<String>
) {
    /**
     * Joins with AND and appends arguments in the same order, keeping placeholders aligned: "a =
     * ?" plus "b = ?" gives "a = ? AND b = ?".
     */
    fun append(additionalSqlStatement: SQLStatementParameter): SQLStatementParameter {
        return SQLStatementParameter(
            "$statement AND ${additionalSqlStatement.statement}",
            parameter + additionalSqlStatement.parameter
        )
    }
}
