/*
 * Room calls these converters to store column values that SQLite cannot hold directly. Date and
 * time values are turned into strings and back by DateTimeConversionUtils. Lists of entities are
 * turned into JSON text and back with Gson. Each type has a pair of opposite functions, and a null
 * value stays null in both directions, so nullable columns keep their nulls.
 */
package com.jaldavik.mobile.android.mka.persistence.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaldavik.mobile.android.mka.coredomain.utils.DateTimeConversionUtils
import com.jaldavik.mobile.android.mka.persistence.entities.account.AccountFeatureEntity
import com.jaldavik.mobile.android.mka.persistence.entities.advanced.InterestEntity
import com.jaldavik.mobile.android.mka.persistence.entities.advanced.InterestInformationEntity
import com.jaldavik.mobile.android.mka.persistence.entities.portfolioInventory.PortfolioInventoryEntryEntity
import com.jaldavik.mobile.android.mka.persistence.entities.review.StoryEntity
import com.jaldavik.mobile.android.mka.persistence.entities.securitymethod.SecurityMethodEntity
import com.jaldavik.mobile.android.mka.persistence.entities.turnover.AttachedDocumentEntity
import com.jaldavik.mobile.android.mka.persistence.entities.turnover.CreditTurnoverEntity
import com.jaldavik.mobile.android.mka.persistence.entities.turnover.PartTurnoverEntity
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

class Converters {
    /**
     * A null column yields null without calling the parser. A non-null string must be in the form
     * that localDateToString writes, so that the two functions make a round trip.
     */
    @TypeConverter
    fun stringToLocalDate(value: String?): LocalDate? = value?.let { DateTimeConversionUtils.toLocalDate(it) }

    @TypeConverter
    fun stringToLocalTime(value: String?): LocalTime? = value?.let { DateTimeConversionUtils.toLocalTime(it) }

    @TypeConverter
    fun stringToLocalDateTime(value: String?): LocalDateTime? = value?.let { DateTimeConversionUtils.toLocalDateTime(it) }

    /**
     * Pairs with stringToLocalDate: whatever format DateTimeConversionUtils.toString produces here
     * must be readable by toLocalDate there.
     */
    @TypeConverter
    fun localDateToString(value: LocalDate?): String? = value?.let { DateTimeConversionUtils.toString(it) }

    @TypeConverter
    fun localTimeToString(value: LocalTime?): String? = value?.let { DateTimeConversionUtils.toString(it) }

    @TypeConverter
    fun localDateTimeToString(value: LocalDateTime?): String? = value?.let { DateTimeConversionUtils.toString(it) }

    /**
     * The function is inline with a reified T, so each caller's element type reaches the
     * TypeToken. Without this, Gson would only see List<Object> and would build generic maps
     * instead of entity objects.
     */
    private inline fun <reified T> jsonToList(value: String?): List<T>? =
        value?.let {
            // A new Gson is created on every call, so no parser state is shared between
            // conversions. For example, ["a","b"] read through jsonToStrings gives listOf("a",
            // "b").
            Gson().fromJson(it, object : TypeToken<List<T>>() {}.type)
        }

    /**
     * No reified type is needed here, because Gson serializes from the runtime classes of the list
     * and its elements.
     */
    private fun <T> listToJson(value: List<T>?): String? =
        value?.let {
            Gson().toJson(it)
        }

    @TypeConverter
    fun stringsToJson(value: List<String>?): String? = listToJson(value)

    @TypeConverter
    fun jsonToStrings(value: String?): List<String>? = jsonToList(value)

    /**
     * The return type is inferred as String? from listToJson, as in the other list-to-JSON
     * converters below that omit it.
     */
    @TypeConverter
    fun securityMethodsToJson(value: List<SecurityMethodEntity>?) = listToJson(value)

    @TypeConverter
    fun jsonToSecurityMethods(value: String?): List<SecurityMethodEntity>? = jsonToList(value)

    @TypeConverter
    fun interestInformationToJson(value: List<InterestInformationEntity>?) = listToJson(value)

    @TypeConverter
    fun jsonToInterestInformation(value: String?): List<InterestInformationEntity>? = jsonToList(value)

    @TypeConverter
    fun interestToJson(value: List<InterestEntity>?) = listToJson(value)

    @TypeConverter
    fun jsonToInterest(value: String?): List<InterestEntity>? = jsonToList(value)

    @TypeConverter
    fun accountFeaturesToJson(value: List<AccountFeatureEntity>?) = listToJson(value)

    @TypeConverter
    fun jsonToAccountFeatures(value: String?): List<AccountFeatureEntity>? = jsonToList(value)

    /**
     * The matching reader is jsonToCreditDepositTurnovers; both work on
     * List<CreditTurnoverEntity>.
     */
    @TypeConverter
    fun creditDepositTurnoversToJson(value: List<CreditTurnoverEntity>?) = listToJson(value)

    @TypeConverter
    fun jsonToCreditDepositTurnovers(value: String?): List<CreditTurnoverEntity>? = jsonToList(value)

    @TypeConverter
    fun portfolioInventoryEntryToJson(value: List<PortfolioInventoryEntryEntity>?) = listToJson(value)

    @TypeConverter
    fun jsonToPortfolioInventoryEntry(value: String?): List<PortfolioInventoryEntryEntity>? = jsonToList(value)

    @TypeConverter
    fun storyToJson(value: List<StoryEntity>?) = listToJson(value)

    @TypeConverter
    fun jsonToStory(value: String?): List<StoryEntity>? = jsonToList(value)

    @TypeConverter
    fun attachedDocumentsToJson(value: List<AttachedDocumentEntity>?) = listToJson(value)

    @TypeConverter
    fun jsonToAttachedDocuments(value: String?): List<AttachedDocumentEntity>? = jsonToList(value)

    @TypeConverter
    fun partTurnoverToJson(value: List<PartTurnoverEntity>?) = listToJson(value)

    /**
     * The JSON written by partTurnoverToJson must still map onto the fields of PartTurnoverEntity,
     * or stored rows will not read back as before.
     */
    @TypeConverter
    fun jsonToPartTurnover(value: String?): List<PartTurnoverEntity>? = jsonToList(value)
}
