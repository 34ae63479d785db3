/*
 * Lists the kinds of change that can be made to a tag.
 */
package com.jaldavik.mobile.android.appvantage.domain.model.turnover

enum class TagChangeAction {
    ADD,
    REMOVE,
    CHANGE,
}
