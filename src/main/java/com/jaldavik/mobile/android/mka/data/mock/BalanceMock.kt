/*
 * Holds a canned GET exchange for the account balance endpoint. The 200 payload has three money
 * objects: amount available, balance and credit limit. It also carries two INFO messages with
 * German text.
 */
package com.jaldavik.mobile.android.mka.data.mock

import org.intellij.lang.annotations.Language

/**
 * Money values are integers in minor units, scaled by decimalPlaces. For example, value 24083 with
 * decimalPlaces 2 reads as 240.83 EUR. A credit limit of 1000 with decimalPlaces 0 stays 1000 EUR,
 * so readers must apply each object's own decimalPlaces.
 */
@Language("JSON")
const val BALANCE_MOCK = """
{
    "request": {
        "method": "GET",
        "url": "/service/account/v1/balance/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                "amountAvailable": {
                    "currency": "EUR",
                    "decimalPlaces": 2,
                    "value": 24083
                },
                "balance": {
                    "currency": "EUR",
                    "decimalPlaces": 2,
                    "value": 24083
                },
                "creditLimit": {
                    "currency": "EUR",
                    "decimalPlaces": 0,
                    "value": 1000
                }
            },
            "messages": [
                {
                    "code": "60000",
                    "message": "MGK14290N001 - Der Geschäftsvorfall wurde erfolgreich ausgeführt.",
                    "messageType": "INFO"
                },
                {
                    "code": "0020",
                    "message": "Der Auftrag wurde ausgeführt.",
                    "messageType": "INFO"
                }
            ]
        }
    }
}
"""
