/*
 * Holds one JSON document describing a single HTTP exchange: a GET on the foreign-institute
 * account list path and the 200 response it returns. The response body wraps a payload array, here
 * holding one account, beside an empty messages array. The account carries money amounts as
 * currency, decimalPlaces and value triples, along with identifiers, a feature list with
 * per-feature settings, and the security methods offered for confirmation. Nothing is parsed here;
 * the text is stored as a compile-time constant.
 */
package com.jaldavik.mobile.android.mka.data.mock

/**
 * The JSON sits in a raw triple-quoted string, so it needs no escaping, and the string stays a
 * valid const only while it holds no template, so a $ followed by a name must not be added. If
 * amounts are read as value scaled by decimalPlaces, balance 111124 with 2 places is 1111.24 EUR,
 * and exchangeRate 100 with 2 places is 1.00, which fits balanceEUR equalling balance. Every
 * configParameterList setting is a list of strings, so even a single value such as
 * REFERENCE_MAX_CHARACTERS "140" or IBAN_ONLY "TRUE" sits in a one-element list. The iban equals
 * displayAccountNumber with its spaces removed.
 */
const val FOREIGN_INSTITUTE_ACCOUNT_LIST_MOCK = """
{
    "request": {
        "method": "GET",
        "url": "/service/foreignInstitute/v1/accountList/v1"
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
                  "accountId": "4-4211ud5-7",
                  "accountType": "GIRO",
                  "balance": {
                    "currency": "EUR",
                    "decimalPlaces": 2,
                    "value": 111124
                  },
                  "balanceEUR": {
                    "currency": "EUR",
                    "decimalPlaces": 2,
                    "value": 111124
                  },
                  "bic": "TESTDETT422",
                  "displayAccountNumber": "DE16 9405 9422 0000 1651 26",
                  "exchangeRate": {
                    "currency": "EUR",
                    "decimalPlaces": 2,
                    "value": 100
                  },
                  "featureList": [
                    {
                      "configParameterList": [],
                      "name": "ADVANCED_ACCOUNT_INFORMATIONS"
                    },
                    {
                      "configParameterList": [],
                      "name": "BALANCE"
                    },
                    {
                      "configParameterList": [
                        {
                          "name": "REFERENCE_MAX_CHARACTERS",
                          "value": [
                            "140"
                          ]
                        },
                        {
                          "name": "IBAN_ONLY",
                          "value": [
                            "TRUE"
                          ]
                        }
                      ],
                      "name": "BANK_TRANSFER"
                    },
                    {
                      "configParameterList": [
                        {
                          "name": "TURNOVER_DAYS_MIN_VALUE",
                          "value": [
                            "10"
                          ]
                        },
                        {
                          "name": "TURNOVER_DAYS_MAX_VALUE",
                          "value": [
                            "450"
                          ]
                        }
                      ],
                      "name": "GIRO_TURNOVER"
                    },
                    {
                      "configParameterList": [
                        {
                          "name": "REFERENCE_MAX_CHARACTERS",
                          "value": [
                            "140"
                          ]
                        },
                        {
                          "name": "IBAN_ONLY",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "EXECUTION_DATE_MIN_VALUE",
                          "value": [
                            "1"
                          ]
                        },
                        {
                          "name": "EXECUTION_DATE_MAX_VALUE",
                          "value": [
                            "360"
                          ]
                        }
                      ],
                      "name": "SCHEDULED_BANK_TRANSFER_CREATE"
                    },
                    {
                      "configParameterList": [],
                      "name": "SCHEDULED_BANK_TRANSFER_DELETE"
                    },
                    {
                      "configParameterList": [],
                      "name": "SCHEDULED_BANK_TRANSFER_READ_INVENTORY"
                    },
                    {
                      "configParameterList": [
                        {
                          "name": "REFERENCE_MAX_CHARACTERS",
                          "value": [
                            "140"
                          ]
                        },
                        {
                          "name": "IBAN_ONLY",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "EXECUTION_DATE_MIN_VALUE",
                          "value": [
                            "1"
                          ]
                        },
                        {
                          "name": "EXECUTION_DATE_MAX_VALUE",
                          "value": [
                            "360"
                          ]
                        }
                      ],
                      "name": "SCHEDULED_BANK_TRANSFER_UPDATE"
                    },
                    {
                      "configParameterList": [
                        {
                          "name": "REFERENCE_MAX_CHARACTERS",
                          "value": [
                            "140"
                          ]
                        },
                        {
                          "name": "IBAN_ONLY",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "TRANSACTION_CYCLE_MONTHLY",
                          "value": [
                            "01",
                            "02",
                            "03",
                            "06",
                            "12"
                          ]
                        },
                        {
                          "name": "TRANSACTION_CYCLE_DAYS_PER_MONTH",
                          "value": [
                            "01",
                            "02",
                            "03",
                            "04",
                            "05",
                            "06",
                            "07",
                            "08",
                            "09",
                            "10",
                            "11",
                            "12",
                            "13",
                            "14",
                            "15",
                            "16",
                            "17",
                            "18",
                            "19",
                            "20",
                            "21",
                            "22",
                            "23",
                            "24",
                            "25",
                            "26",
                            "27",
                            "28",
                            "29",
                            "30",
                            "99"
                          ]
                        },
                        {
                          "name": "TRANSACTION_CYCLE_WEEKLY",
                          "value": [
                            "0"
                          ]
                        },
                        {
                          "name": "TRANSACTION_CYCLE_DAYS_PER_WEEK",
                          "value": [
                            "0"
                          ]
                        },
                        {
                          "name": "EXECUTION_DATE_MIN_VALUE",
                          "value": [
                            "0"
                          ]
                        },
                        {
                          "name": "EXECUTION_DATE_MAX_VALUE",
                          "value": [
                            "9999"
                          ]
                        }
                      ],
                      "name": "STANDING_ORDER_CREATE"
                    },
                    {
                      "configParameterList": [],
                      "name": "STANDING_ORDER_DELETE"
                    },
                    {
                      "configParameterList": [],
                      "name": "STANDING_ORDER_READ_INVENTORY"
                    },
                    {
                      "configParameterList": [
                        {
                          "name": "REFERENCE_MAX_CHARACTERS",
                          "value": [
                            "140"
                          ]
                        },
                        {
                          "name": "IBAN_ONLY",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "EXECUTION_DATE_MIN_VALUE",
                          "value": [
                            "0"
                          ]
                        },
                        {
                          "name": "EXECUTION_DATE_MAX_VALUE",
                          "value": [
                            "9999"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_ACCOUNT",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_RECIPIENT",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_AMOUNT",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_USAGE",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_FIRSTEXECUTIONDATE",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_TIMEUNIT",
                          "value": [
                            "FALSE"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_ROTATION",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_EXECUTIONDATE",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_LASTEXECUTIONDATE",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "TRANSACTION_CYCLE_MONTHLY",
                          "value": [
                            "01",
                            "02",
                            "03",
                            "06",
                            "12"
                          ]
                        },
                        {
                          "name": "TRANSACTION_CYCLE_DAYS_PER_MONTH",
                          "value": [
                            "01",
                            "02",
                            "03",
                            "04",
                            "05",
                            "06",
                            "07",
                            "08",
                            "09",
                            "10",
                            "11",
                            "12",
                            "13",
                            "14",
                            "15",
                            "16",
                            "17",
                            "18",
                            "19",
                            "20",
                            "21",
                            "22",
                            "23",
                            "24",
                            "25",
                            "26",
                            "27",
                            "28",
                            "29",
                            "30",
                            "99"
                          ]
                        },
                        {
                          "name": "TRANSACTION_CYCLE_WEEKLY",
                          "value": [
                            "0"
                          ]
                        },
                        {
                          "name": "TRANSACTION_CYCLE_DAYS_PER_WEEK",
                          "value": [
                            "0"
                          ]
                        },
                        {
                          "name": "LAST_EXECUTION_DATE_MIN_VALUE",
                          "value": [
                            "1"
                          ]
                        },
                        {
                          "name": "LAST_EXECUTION_DATE_MAX_VALUE",
                          "value": [
                            "360"
                          ]
                        }
                      ],
                      "name": "STANDING_ORDER_UPDATE"
                    },
                    {
                      "configParameterList": [
                        {
                          "name": "STATUS_REQUEST_MAX_VALUE",
                          "value": [
                            "180"
                          ]
                        },
                        {
                          "name": "WAITING_TIME_BEFORE_FIRST_QUERY",
                          "value": [
                            "1"
                          ]
                        },
                        {
                          "name": "WAITING_TIME_BEFORE_NEXT_QUERY",
                          "value": [
                            "1"
                          ]
                        },
                        {
                          "name": "MANUAL_CONFIRMATION_POSSIBLE",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "AUTOMATIC_STATUS_QUERIES_ALLOWED",
                          "value": [
                            "TRUE"
                          ]
                        }
                      ],
                      "name": "PUSHTAN_DECOUPLED"
                    }
                  ],
                  "foreignAccount": true,
                  "iban": "DE16940594220000165126",
                  "lastUpdateTimestamp": "2021-07-29T10:20:07",
                  "loginSavedOnServerSide": false,
                  "matchingAccountNumber": "165126",
                  "matchingBankCode": "94059422",
                  "mbfObvId": "4-4211utt-3y",
                  "name": "MBF ptd",
                  "owner": "Erika Musterfrau",
                  "registered": true,
                  "securityMethods": [
                    {
                      "tanMedia": [
                        {
                          "name": "iPhone 09.07.2021 12:18:46"
                        }
                      ],
                      "tanMethod": {
                        "id": 922,
                        "name": "pushTAN 2.0"
                      }
                    }
                  ],
                  "mbfObvStatus": "OK",
                  "userStatus": "NOT_LOCKED"
                }
              ],
            "messages": []
        }
    }
}
"""
