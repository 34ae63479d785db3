/*
 * Canned exchange for listing standing orders: a GET to the list URL is answered with 200 and a
 * JSON body whose payload is an array rather than an object, one element per standing order,
 * followed by an empty messages array.
 */
package com.jaldavik.mobile.android.mka.data.mock

/**
 * Both entries have the same shape: id, beneficiary, an IBAN written with spaces, a BIC, an amount
 * object, a reference, two yyyy-MM-dd dates and a transactionCycle. Their cycles differ, one
 * MONTHLY and one EVERY_2_MONTHS. Each amount is an integer value plus a decimalPlaces count, so
 * read that way 500 with 2 places is 5.00 EUR.
 */
internal const val STANDING_ORDERS_MOCK = """
{
    "request": {
        "method": "GET",
        "url": "/service/standingOrder/v1/list/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": 
                [
                    {
                        "id": "123456",
                        "beneficiary": "Erika Muster",
                        "iban": "DE96 4005 0150 0034 1335 04",
                        "bic": "HASPDEHH",
                        "amount": {
                            "value": 500,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "reference": "Miete",
                        "executionDate": "2019-04-17",
                        "lastExecutionDate": "2020-05-17",
                        "transactionCycle": "MONTHLY"
                    },
                    {
                        "id": "333222",
                        "beneficiary": "Riester Rentenversicherung",
                        "iban": "DE96 4005 0150 0034 1335 33",
                        "bic": "HASPDEHH",
                        "amount": {
                            "value": 200,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "reference": "Rente",
                        "executionDate": "2019-12-11",
                        "lastExecutionDate": "2023-05-17",
                        "transactionCycle": "EVERY_2_MONTHS"
                    }
                ]
            ,
            "messages": []
        }
    }
}
"""
