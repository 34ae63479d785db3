/*
 * Defines typed keys for account feature config parameters: each key pairs the parameter name with
 * the class its values are parsed into. AccountFeatureConfigParser matches a key's name against
 * parameter names and hands its type to Gson. The two sealed subclasses only tag whether one value
 * or a list is meant, since the parser accepts either kind.
 */
package com.jaldavik.mobile.android.mka.coredomain.accountfeature

import app.strings.StringTable

/**
 * T ties each key to its value class, so a key built with Integer.TYPE yields List<Int> from
 * getConfigValues without casts.
 */
sealed class AccountFeatureConfigId<T>(val type: Class<T>, val name: String) {
    class AccountFeatureSingleConfigId<T>(type: Class<T>, name: String) : AccountFeatureConfigId<T>(type, name)
    class AccountFeatureListConfigId<T>(type: Class<T>, name: String) : AccountFeatureConfigId<T>(type, name)

    companion object {
        /**
         * This name comes from a string-table lookup when the companion initialises, unlike the
         * literal names beside it.
         */
        val EXECUTION_DATE_MIN_VALUE = AccountFeatureSingleConfigId(Integer.TYPE, StringTable.lookup(636))
        val EXECUTION_DATE_MAX_VALUE = AccountFeatureSingleConfigId(Integer.TYPE, "EXECUTION_DATE_MAX_VALUE")

        val TRANSACTION_CYCLE_MONTHLY = AccountFeatureSingleConfigId(Integer.TYPE, "TRANSACTION_CYCLE_MONTHLY")
        val TRANSACTION_CYCLE_WEEKLY = AccountFeatureSingleConfigId(Integer.TYPE, "TRANSACTION_CYCLE_WEEKLY")
        val IBAN_ONLY = AccountFeatureSingleConfigId(java.lang.Boolean.TYPE, "IBAN_ONLY")
        /**
         * The only list key; each string in it is parsed as a separate String value.
         */
        val CHANGEABLE_PROPERTIES = AccountFeatureListConfigId(String::class.java, "CHANGEABLE_PROPERTIES")

        val EXECUTION_METHOD = AccountFeatureSingleConfigId(String::class.java, "EXECUTION_METHOD")
        val TURNOVER_DAYS_MIN_VALUE = AccountFeatureSingleConfigId(Integer.TYPE, "TURNOVER_DAYS_MIN_VALUE")
        val TURNOVER_DAYS_MAX_VALUE = AccountFeatureSingleConfigId(Integer.TYPE, "TURNOVER_DAYS_MAX_VALUE")

        val STATUS_REQUEST_MAX_VALUE = AccountFeatureSingleConfigId(Integer.TYPE, "STATUS_REQUEST_MAX_VALUE")
        val WAITING_TIME_BEFORE_FIRST_QUERY = AccountFeatureSingleConfigId(Integer.TYPE, "WAITING_TIME_BEFORE_FIRST_QUERY")
        val WAITING_TIME_BEFORE_NEXT_QUERY = AccountFeatureSingleConfigId(Integer.TYPE, "WAITING_TIME_BEFORE_NEXT_QUERY")
        val MANUAL_CONFIRMATION_POSSIBLE = AccountFeatureSingleConfigId(java.lang.Boolean.TYPE, "MANUAL_CONFIRMATION_POSSIBLE")

        val AUTOMATIC_STATUS_QUERIES_ALLOWED = AccountFeatureSingleConfigId(java.lang.Boolean.TYPE, "AUTOMATIC_STATUS_QUERIES_ALLOWED")
    }
}
