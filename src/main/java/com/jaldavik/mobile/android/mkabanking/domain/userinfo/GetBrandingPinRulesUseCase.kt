/*
 * Loads the PIN length rules kept in local key-value storage and returns them only when their
 * maximum is positive.
 */
package com.jaldavik.mobile.android.mkabanking.domain.userinfo

import com.jaldavik.mobile.android.core.types.Key
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import app.strings.StringTable

class GetBrandingPinRulesUseCase(
    private val keyValueRepositoryLocal: KeyValueRepositoryLocal
) {

    companion object {
        const val scope = "user_pin_rules"
        val KEY_PIN_MIN_LENGTH_RULE: Key<Int> = Key(StringTable.lookup(17555), 0, Int::class.javaObjectType)
        val KEY_PIN_MAX_LENGTH_RULE: Key<Int> = Key("KEY_PIN_MAX_LENGTH_RULE", 0, Int::class.javaObjectType)
    }

    // Rules without a positive maximum length count as not configured.
    suspend fun execute(): PinRules? {
        val lengthMin = keyValueRepositoryLocal.get(scope, KEY_PIN_MIN_LENGTH_RULE)
        val lengthMax = keyValueRepositoryLocal.get(scope, KEY_PIN_MAX_LENGTH_RULE)
        // Only lengthMax is tested, so lengthMin passes through as stored: min 4 with max 0 gives
        // null, while min 4 with max 6 gives PinRules(4, 6).
        return PinRules(lengthMin, lengthMax).takeIf { it.lengthMax > 0 }
    }
}
