/*
 * Holds a canned GET exchange for the credit-card turnover list. The 200 payload has a balance and
 * three turnovers, and every turnover has booked set to false. Each turnover repeats its amount as
 * originalAmount in EUR, with exchangeRate given as the string "1,". The turnovers carry an id, a
 * name made of digits, a booking date, an earlier document date and a free-text reference.
 */
package com.jaldavik.mobile.android.mka.data.mock

import org.intellij.lang.annotations.Language

/**
 * All money here uses decimalPlaces 0, so values are whole euros. The balance is 2666 EUR. The
 * turnover values are -246, -993 and +171, so the sign tells debits from credits, and together
 * they add up to -1068. The exchangeRate "1," has nothing after its comma separator, so a parser
 * must accept an empty fraction part. The two dates in each turnover differ, with documentDate two
 * or three days before bookingDate, so code that sorts or groups by date must choose one of them
 * on purpose.
 */
@Language("JSON")
const val CREDIT_TURNOVER_MOCK = """
{
    "request": {
        "method": "GET",
        "url": "/service/turnover/v1/cc/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                "balance": {
                    "currency": "EUR",
                    "decimalPlaces": 0,
                    "value": 2666
                },
                "turnoverList": [
                    {
                        "amount": {
                            "currency": "EUR",
                            "decimalPlaces": 0,
                            "value": -246
                        },
                        "booked": false,
                        "bookingDate": "2020-07-16",
                        "documentDate": "2020-07-13",
                        "exchangeRate": "1,",
                        "id": "07500055579",
                        "name": "4907307010026660",
                        "originalAmount": {
                            "currency": "EUR",
                            "decimalPlaces": 0,
                            "value": -246
                        },
                        "reference": "ARAL SCHENGEN5445SCHENGEN LU"
                    },
                    {
                        "amount": {
                            "currency": "EUR",
                            "decimalPlaces": 0,
                            "value": -993
                        },
                        "booked": false,
                        "bookingDate": "2020-07-16",
                        "documentDate": "2020-07-13",
                        "exchangeRate": "1,",
                        "id": "07500058379",
                        "name": "4907307010026660",
                        "originalAmount": {
                            "currency": "EUR",
                            "decimalPlaces": 0,
                            "value": -993
                        },
                        "reference": "BAUHAUS 622ENSDORF      DE"
                    },
                    {
                        "amount": {
                            "currency": "EUR",
                            "decimalPlaces": 0,
                            "value": 171
                        },
                        "booked": false,
                        "bookingDate": "2020-07-17",
                        "documentDate": "2020-07-15",
                        "exchangeRate": "1,",
                        "id": "92600003056",
                        "name": "4907307010026660",
                        "originalAmount": {
                            "currency": "EUR",
                            "decimalPlaces": 0,
                            "value": 171
                        },
                        "reference": "Einzug des Rechnungsbetrages"
                    }
                ]
            },
            "messages": []
        }
    }
}
"""
