/*
 * Stores the JSON record of a POST on the foreign-institute account list TAN path together with
 * its 200 response. The payload again holds one account with money triples, a feature list and
 * security methods, next to an empty messages array. The account uses different field names from
 * the account list record: accountNumber instead of displayAccountNumber and balanceEarmarked
 * instead of balanceEUR. It also has no exchangeRate, no matching fields, no registered flag and
 * no userStatus.
 */
package com.jaldavik.mobile.android.mka.data.mock

/**
 * Only SCHEDULED_BANK_TRANSFER_CREATE has settings, and the other eight features have empty
 * configParameterList arrays. Those settings are JSON numbers, for example
 * REFERENCE_MAX_CHARACTERS [140], whereas the account list record gives the same setting as the
 * string "140". The two records therefore differ in value type. lastUpdateTimestamp stops at
 * minutes and has no seconds part. The tanMedia entry carries a value field alongside its name.
 * Both balances are value 0 at 2 decimal places, which reads as 0.00 EUR.
 */
const val FOREIGN_INSTITUTE_ACCOUNT_LIST_TAN_MOCK = """
{
    "request": {
        "method": "POST",
        "url": "/service/foreignInstitute/v1/accountListTan/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": [
                {
                    "accountId": "2",
                    "accountNumber": "DE31 9405 9421 0002 0803 64",
                    "accountType": "GIRO",
                    "balance": {
                        "currency": "EUR",
                        "decimalPlaces": 2,
                        "value": 0
                    },
                    "balanceEarmarked": {
                        "currency": "EUR",
                        "decimalPlaces": 2,
                        "value": 0
                    },
                    "bic": "TESTDETT421",
                    "featureList": [
                        {
                            "name": "GIRO_TURNOVER",
                            "configParameterList": []
                        },
                        {
                            "name": "BANK_TRANSFER",
                            "configParameterList": []
                        },
                        {
                            "name": "SCHEDULED_BANK_TRANSFER_CREATE",
                            "configParameterList": [
                                {
                                    "name": "REFERENCE_MAX_CHARACTERS",
                                    "value": [
                                        140
                                    ]
                                },
                                {
                                    "name": "EXECUTION_DATE_MIN_VALUE",
                                    "value": [
                                        1
                                    ]
                                },
                                {
                                    "name": "EXECUTION_DATE_MAX_VALUE",
                                    "value": [
                                        360
                                    ]
                                }
                            ]
                        },
                        {
                            "name": "SCHEDULED_BANK_TRANSFER_READ_INVENTORY",
                            "configParameterList": []
                        },
                        {
                            "name": "SCHEDULED_BANK_TRANSFER_UPDATE",
                            "configParameterList": []
                        },
                        {
                            "name": "STANDING_ORDER_READ_INVENTORY",
                            "configParameterList": []
                        },
                        {
                            "name": "STANDING_ORDER_UPDATE",
                            "configParameterList": []
                        },
                        {
                            "name": "STANDING_ORDER_CREATE",
                            "configParameterList": []
                        },
                        {
                            "name": "BALANCE",
                            "configParameterList": []
                        }
                    ],
                    "iban": "DE31940594210002080364",
                    "foreignAccount": true,
                    "lastUpdateTimestamp": "2019-11-25T08:29",
                    "loginSavedOnServerSide": false,
                    "mbfObvId": "test123",
                    "name": "Fremdkonto 1",
                    "owner": "Max Mustermann",
                    "securityMethods": [
                        {
                            "tanMedia": [
                                {
                                    "name": "Testgeraet_mustermann1_push_Dev1",
                                    "value": "unknown tanMedium"
                                }
                            ],
                            "tanMethod": {
                                "id": 921,
                                "name": "unknown tanMethod"
                            }
                        }
                    ],
                    "mbfObvStatus": "OK"
                }
            ],
            "messages": []
        }
    }
}
"""
