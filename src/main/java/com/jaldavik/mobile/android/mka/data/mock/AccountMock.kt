/*
 * Holds one canned HTTP exchange as a JSON text constant: a GET request to the account list path
 * paired with a 200 response whose body carries a payload array of two account objects and a
 * messages array of code/message pairs. Nothing here parses or serves the text. Any code that
 * needs this data reads the constant and decodes the JSON itself, so the field names and nesting
 * below are what such a decoder has to match.
 */
package com.jaldavik.mobile.android.mka.data.mock

/**
 * The raw triple-quoted string keeps its text as written: its leading newline, its indentation and
 * its trailing newline are part of the value, which a JSON parser skips as whitespace. Kotlin
 * still treats a dollar sign in a raw string as the start of a template, so adding one to this
 * JSON would change the text. The two accounts differ in shape: only the first has
 * balanceEarmarked, and only the second has mbfObvId and registered. All config parameter values
 * are arrays of strings, even when they hold numbers or TRUE/FALSE.
 */
const val ACCOUNTLIST_MOCK = """
{
  "request": {
    "method": "GET",
    "url": "/service/account/v1/list/v1"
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
          "accountId": "3132-03-03-10.28.12.501021",
          "accountType": "GIRO",
          "balance": {
            "currency": "EUR",
            "decimalPlaces": 2,
            "value": 23717
          },
          "balanceEUR": {
            "currency": "EUR",
            "decimalPlaces": 2,
            "value": 23717
          },
          "balanceEarmarked": {
            "currency": "EUR",
            "decimalPlaces": 0,
            "value": 0
          },
          "bic": "TESTDETT310",
          "displayAccountNumber": "DE94 9405 9310 0020 5995 44",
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
              "configParameterList": [],
              "name": "BANK_STATEMENT"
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
                    "90"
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
                  "name": "MINIMUM_WAITING_TIME",
                  "value": [
                    "10"
                  ]
                }
              ],
              "name": "INSTANT_PAYMENT_STATUS"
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
                  "name": "EXECUTION_METHOD",
                  "value": [
                    "IP_OR_TRANSFER"
                  ]
                }
              ],
              "name": "INSTANT_PAYMENT"
            },
            {
              "configParameterList": [
                {
                  "name": "REFERENCE_MAX_CHARACTERS",
                  "value": [
                    "140"
                  ]
                }
              ],
              "name": "INTERNAL_TRANSFER"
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
                },
                {
                  "name": "TRANSACTION_CYCLE_MONTH",
                  "value": [
                    "1"
                  ]
                },
                {
                  "name": "TRANSACTION_CYCLE_DAYS_PER_MONTH",
                  "value": [
                    "1"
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
                    "1"
                  ]
                },
                {
                  "name": "EXECUTION_DATE_MAX_VALUE",
                  "value": [
                    "360"
                  ]
                },
                {
                  "name": "TRANSACTION_CYCLE_MONTH",
                  "value": [
                    "1"
                  ]
                },
                {
                  "name": "TRANSACTION_CYCLE_DAYS_PER_MONTH",
                  "value": [
                    "1"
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
          "foreignAccount": false,
          "iban": "DE94940593100020599544",
          "lastUpdateTimestamp": "2021-05-26T10:56:13",
          "loginSavedOnServerSide": false,
          "matchingAccountNumber": "20599544",
          "matchingBankCode": "94059310",
          "name": "Privatgiro Stand",
          "owner": "Erika Musterfrau",
          "securityMethods": [
            {
              "tanMedia": [
                {
                  "name": "Firmenhandy"
                }
              ],
              "tanMethod": {
                "id": 922,
                "name": "pushTAN 2.0"
              }
            },
            {
              "tanMedia": [
                {
                  "name": "Firmenhandy"
                }
              ],
              "tanMethod": {
                "id": 921,
                "name": "pushTAN"
              }
            }
          ],
          "mbfObvStatus": "OK",
          "userStatus": "NOT_LOCKED"
        },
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
                  "owner": "Max Beispielmann",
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
      "messages": [
        {
          "code": 20080,
          "message": "MGK08550N010 - Der Prozess wurde erfolgreich ausgefuehrt."
        },
        {
          "code": 60000,
          "message": "MGK14290N001 - Der Geschäftsvorfall wurde erfolgreich ausgeführt."
        },
        {
          "code": 20,
          "message": "Der Auftrag wurde ausgeführt."
        },
        {
          "code": 3964,
          "message": "Tage bis zur nächsten Freigabe beim Login:"
        },
        {
          "code": 3920,
          "message": "Zugelassene Zwei-Schritt-Verfahren für den Benutzer."
        },
        {
          "code": 20020,
          "message": "JBT51040W002 - Keine Daten vorhanden."
        },
        {
          "code": 20080,
          "message": "JBT51030N001 - Der Prozess wurde erfolgreich ausgefuehrt."
        }
      ]
    }
  }
}
"""
