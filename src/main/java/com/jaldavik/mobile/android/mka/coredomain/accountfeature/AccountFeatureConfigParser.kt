package com.jaldavik.mobile.android.mka.coredomain.accountfeature

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeature
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.mka.coredomain.model.feature.FeatureConfigParameter

/**
 * Reads the config values attached to [AccountFeature]s and parses them with [Gson].
 */
class AccountFeatureConfigParser(private val gson: Gson) {

    /**
     * Looks up the first [AccountFeature] with the given feature type and returns the parsed values
     * of its config parameter whose name matches the given [AccountFeatureConfigId].
     * Values that can't be parsed are skipped.
     *
     * @param features the account features to search
     * @param type the [AccountFeatureType] to check for
     * @param id the [AccountFeatureConfigId] of the parameter to look for
     * @return the parsed values, or an empty list if no parameter could be found
     */
    fun <T> getConfigValues(
        features: List<AccountFeature>,
        type: AccountFeatureType,
        id: AccountFeatureConfigId<T>
    ): List<T> {
        // A missing feature, a missing parameter or a null value list all give an empty list,
        // never null.
        return extractConfigParameter(features, type, id)?.values?.let { tryParseValues(it, id) } ?: listOf()
    }

    /**
     * Parses every value and then takes the first that parsed, so a leading unparseable value is
     * skipped.
     */
    fun <T> getFirstConfigValue(
        features: List<AccountFeature>,
        type: AccountFeatureType,
        id: AccountFeatureConfigId<T>
    ): T? {
        return extractConfigParameter(features, type, id)?.values
            ?.let { tryParseValues(it, id) }
            ?.firstOrNull()
    }

    /**
     * Checks whether this list has any [AccountFeature] entries with the given feature type.
     *
     * @param type the [AccountFeatureType] to check for
     * @return true if there is at least one entry in the list with the given feature type
     */
    fun hasAccountFeature(features: List<AccountFeature>, type: AccountFeatureType): Boolean {
        return features.any { it.type == type }
    }

    internal fun extractConfigParameter(
        features: List<AccountFeature>,
        type: AccountFeatureType,
        id: AccountFeatureConfigId<*>
    ): FeatureConfigParameter? {
        // Only the first feature of the type is searched; parameters in later features of the same
        // type are never found.
        return features.firstOrNull { it.type == type }?.configParameterList?.firstOrNull { it.name == id.name }
    }

    private fun <T> tryParseValues(values: List<String?>, id: AccountFeatureConfigId<T>): List<T> {
        // Null entries and unparseable values are dropped, so the result can be shorter than
        // values.
        return values.mapNotNull { tryParseValue(it, id) }
    }

    private fun <T> tryParseValue(value: String?, id: AccountFeatureConfigId<T>): T? {
        return try {
            // A null or empty string gives null here; only JsonSyntaxException is caught, so other
            // Gson failures propagate.
            gson.fromJson(value, id.type)
        } catch (e: JsonSyntaxException) {
            null
        }
    }
}
