/*
 * Holds the app's configuration values as one kotlinx serializable record, combining plain string
 * settings with nested config objects that must be serializable too.
 */
package com.jaldavik.mobile.android.base.app

import kotlinx.serialization.Serializable

/**
 * Decoding fails if any property without a default is missing; only giniClientId and
 * giniClientSecret may be left out, and then they become null.
 */
@Serializable
data class Fields(
	val obisKey: String,
	val cipherKeys: CipherKeyConfig,

	val whitelistIBAN: String,
	val whitelistBIC: String,
	val whitelistReceiver: String,
	val h2hAppSecret: String,
	val h2hAuthorizationId: String,
	val whitelistH2hDeeplinkArgument: String,
	val gexDeeplinkArgument: String,
	val gexSfpApiKey: String,
	val sourceKeyFile: String,
	val smmApiKey: String,
	val ucaKeys: UCAConfig,
	val campaignKey: String,
	val giniClientId: String? = null,
	val giniClientSecret: String? = null,
	val zalvenexCertHash: String,
	val feedbackApiKey: String,
	val dynatraceAppId: String,
	val dynatraceBeaconUrl: String,
	val featureConfig: FeatureConfig
)
