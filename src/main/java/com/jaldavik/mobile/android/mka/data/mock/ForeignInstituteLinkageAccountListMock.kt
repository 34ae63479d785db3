/*
 * Defines one compile-time string constant whose text is a JSON document pairing a GET request
 * with a canned 200 response. A reader reaches the data through response.body.payload, which is an
 * array of five account objects, next to an empty messages array. All five accounts share one key
 * set, but their values vary in ways a parser must handle. balanceEarmarked is null in three
 * entries and an object in two. Four entries use 2 decimalPlaces and the last uses 1. Only the
 * last entry has loginSavedOnServerSide true, a non-null mbfObvId, a different bic and a different
 * tanMethod id.
 */
package com.jaldavik.mobile.android.mka.data.mock

/**
 * The value is a Kotlin raw string, so quotes need no escaping. A dollar sign followed by a name
 * or brace would still be read as a template. The leading newline and indentation stay in the
 * value, and JSON parsing ignores them. Balances are an integer value plus decimalPlaces: 10000
 * with 2 places reads as 100.00, 980000 with 2 reads as 9800.00, and 0 with 1 reads as 0.0.
 * accountType takes three values here: TIME_DEPOSIT, GIRO and SAVINGS. accountId appears in two
 * different formats, so it must stay an opaque string.
 */
const val FOREIGN_INSTITUTE_LINKAGE_ACCOUNT_LIST_MOCK = """
{
    "request": {
        "method": "GET",
        "url": "/service/foreignInstitute/v1/availableAccounts/v1"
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
                    "accountId": "0787-11-22-16.21.22.102119",
                    "accountNumber": "DE74940594210241305937",
                    "accountType": "TIME_DEPOSIT",
                    "balance": {
                        "currency": "EUR",
                        "decimalPlaces": 2,
                        "value": 10000
                    },
                    "balanceEarmarked": null,
                    "bic": "TESTDETT421",
                    "featureList": [
                        {
                            "name": "TIME_DEPOSIT_TURNOVER",
                            "configParameterList": []
                        },
                        {
                            "name": "BEISPIELFEATURE2",
                            "configParameterList": []
                        },
                        {
                            "name": "BANK_TRANSFER",
                            "configParameterList": []
                        }
                    ],
                    "iban": "DE74940594210241305937",
                    "foreignAccount": false,
                    "lastUpdateTimestamp": "2019-11-25T08:29",
                    "loginSavedOnServerSide": false,
                    "mbfObvId": null,
                    "name": "S-Festgeld",
                    "owner": "Erika Musterfrau",
                    "securityMethods": [
                        {
                            "tanMedia": [
                                {
                                    "name": "Demo_user1_push_Ger1",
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
                },
                {
                    "accountId": "3167-11-18-11.18.44.902120",
                    "accountNumber": "DE31940594210002080364",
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
                            "name": "TIME_DEPOSIT_TURNOVER",
                            "configParameterList": []
                        },
                        {
                            "name": "BEISPIELFEATURE2",
                            "configParameterList": []
                        },
                        {
                            "name": "BANK_TRANSFER",
                            "configParameterList": []
                        }
                    ],
                    "iban": "DE31940594210002080364",
                    "foreignAccount": false,
                    "lastUpdateTimestamp": "2019-11-25T08:29",
                    "loginSavedOnServerSide": false,
                    "mbfObvId": null,
                    "name": "Standard Privat Giro",
                    "owner": "Erika Musterfrau",
                    "securityMethods": [
                        {
                            "tanMedia": [
                                {
                                    "name": "Demo_user1_push_Ger1",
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
                },
                {
                    "accountId": "6000-10-24-14.48.52.502121",
                    "accountNumber": "DE17940594210002065290",
                    "accountType": "GIRO",
                    "balance": {
                        "currency": "EUR",
                        "decimalPlaces": 2,
                        "value": 980000
                    },
                    "balanceEarmarked": {
                        "currency": "EUR",
                        "decimalPlaces": 2,
                        "value": 0
                    },
                    "bic": "TESTDETT421",
                    "featureList": [
                        {
                            "name": "TIME_DEPOSIT_TURNOVER",
                            "configParameterList": []
                        },
                        {
                            "name": "BEISPIELFEATURE2",
                            "configParameterList": []
                        },
                        {
                            "name": "BANK_TRANSFER",
                            "configParameterList": []
                        }
                    ],
                    "iban": "DE17940594210002065290",
                    "foreignAccount": false,
                    "lastUpdateTimestamp": "2019-11-25T08:29",
                    "loginSavedOnServerSide": false,
                    "mbfObvId": null,
                    "name": "Standard Privat Giro",
                    "owner": "Erika Musterfrau",
                    "securityMethods": [
                        {
                            "tanMedia": [
                                {
                                    "name": "Demo_user1_push_Ger1",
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
                },
                {
                    "accountId": "7783-11-22-16.25.04.202122",
                    "accountNumber": "DE18940594210037900370",
                    "accountType": "SAVINGS",
                    "balance": {
                        "currency": "EUR",
                        "decimalPlaces": 2,
                        "value": 10000
                    },
                    "balanceEarmarked": null,
                    "bic": "TESTDETT421",
                    "featureList": [
                        {
                            "name": "TIME_DEPOSIT_TURNOVER",
                            "configParameterList": []
                        },
                        {
                            "name": "BEISPIELFEATURE2",
                            "configParameterList": []
                        },
                        {
                            "name": "BANK_TRANSFER",
                            "configParameterList": []
                        }
                    ],
                    "iban": "DE18940594210037900370",
                    "foreignAccount": false,
                    "lastUpdateTimestamp": "2019-11-25T08:29",
                    "loginSavedOnServerSide": false,
                    "mbfObvId": null,
                    "name": "Sparbuch",
                    "owner": "Erika Musterfrau",
                    "securityMethods": [
                        {
                            "tanMedia": [
                                {
                                    "name": "Demo_user1_push_Ger1",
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
                },
                {
                    "accountId": "4-42119o7-2p3",
                    "accountNumber": "DE67940594220008001711",
                    "accountType": "GIRO",
                    "balance": {
                        "currency": "EUR",
                        "decimalPlaces": 1,
                        "value": 0
                    },
                    "balanceEarmarked": null,
                    "bic": "TESTDETT422",
                    "featureList": [
                        {
                            "name": "TIME_DEPOSIT_TURNOVER",
                            "configParameterList": []
                        },
                        {
                            "name": "BEISPIELFEATURE2",
                            "configParameterList": []
                        },
                        {
                            "name": "BANK_TRANSFER",
                            "configParameterList": []
                        }
                    ],
                    "iban": "DE67940594220008001711",
                    "foreignAccount": false,
                    "lastUpdateTimestamp": "2019-11-25T08:29",
                    "loginSavedOnServerSide": true,
                    "mbfObvId": "4-42119o7-2p1",
                    "name": "Sichteinlagen",
                    "owner": "Erika Musterfrau",
                    "securityMethods": [
                        {
                            "tanMedia": [
                                {
                                    "name": "Demo_user1_sms_Tel1",
                                    "value": "unknown tanMedium"
                                }
                            ],
                            "tanMethod": {
                                "id": 920,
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
