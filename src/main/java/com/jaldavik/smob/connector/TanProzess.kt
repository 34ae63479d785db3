/*
 * Maps each TAN process variant to its string code, 1 to 4 or S.
 */
package com.jaldavik.smob.connector

enum class TanProzess(val value: String)
{
    TAN_PROZESS_1("1"),
    TAN_PROZESS_2("2"),
    TAN_PROZESS_3("3"),
    TAN_PROZESS_4("4"),
    TAN_PROZESS_S("S")

}
