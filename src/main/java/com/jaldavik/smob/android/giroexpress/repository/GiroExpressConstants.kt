/*
 * Holds the shared keys and settings for the identification flow, mostly string keys for a
 * key-value store. The repository reads GIRO_EXPRESS_BLZ and GIRO_EXPRESS_EVENTID to build each
 * request. After an order it writes INTERNAL_SMM_ID, GIRO_EXPRESS_STATE, GIRO_EXPRESS_COMPANYID
 * and one of the two token keys. Renaming a key strands any value already stored under the old
 * name.
 */
package com.jaldavik.smob.android.giroexpress.repository

import java.util.concurrent.TimeUnit

const val KEY_GEX_PREFERENCES = "gex-preferences"
const val GIRO_EXPRESS_STATE = "giro_express_state"
const val GIRO_EXPRESS_CONTENT_URL = "giro_express_content_url"
const val GIRO_EXPRESS_NEO_URL = "giro_express_neo_url"
const val GIRO_EXPRESS_NEOID = "giro_express_neoid"
const val GIRO_EXPRESS_MOBILE_TOKEN = "giro_express_mobiletoken"
const val GIRO_EXPRESS_TRANSACTION_TOKEN = "giro_express_transactiontoken"
const val GIRO_EXPRESS_LANDINGPAGE = "giro_express_landingpage"
const val GIRO_EXPRESS_REGISTRATIONNAME = "giro_express_registrationname"
const val GIRO_EXPRESS_PIN_LENGTH = "giro_express_pin_length"
const val GIRO_EXPRESS_EVENTID = "giro_express_eventid"
const val LEGITIMATION_EVENT_ID = "legitimation_event_id"
const val GIRO_EXPRESS_COMPANYID = "giro_express_companyid"
const val INTERNAL_SMM_ID = "internal_smm_id"
const val GIRO_EXPRESS_IS_RUNNING = "giro_express_is_running"
const val GIRO_EXPRESS_PIN = "giro_express_pin"
const val GIRO_EXPRESS_OPTIONAL_INFO = "giro_express_optional_info"
const val GIRO_EXPRESS_BLZ = "giro_express_blz"
const val GIRO_EXPRESS_IBAN = "giro_express_iban"
const val GIRO_EXPRESS_EID_ALLOWED = "giro_express_eid_allowed"
const val GIRO_EXPRESS_LEGITIMATION_TYPE = "giro_express_legitimation_type"
const val GIRO_EXPRESS_SMS_REQUESTED = "giro_express_sms_requested"
const val GIRO_EXPRESS_PUSHTAN_SUCCESS = "giro_express_pushtan_success"
const val GIRO_EXPRESS_TIMEOUT = 10
/**
 * This cannot be const because it is computed at runtime: 72 h × 3,600,000 ms = 259,200,000 ms.
 */
val GIRO_EXPRESS_RESET_TIMER: Long = TimeUnit.HOURS.toMillis(72)

const val REQUEST_HBCI_PUSHTAN_FREISCHALTUNG = 1
const val NEO_ERROR_DIALOG_ID = 1138
