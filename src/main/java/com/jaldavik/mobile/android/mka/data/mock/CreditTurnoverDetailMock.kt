/*
 * Holds a canned GET exchange for a credit-card turnover detail. It describes one unbooked
 * turnover with a booking date and a document date. The body has a payload but no messages field.
 */
package com.jaldavik.mobile.android.mka.data.mock

import org.intellij.lang.annotations.Language

/**
 * Both amounts scale by their decimalPlaces. The amount is 10000 with 2 places, which is 100.00
 * EUR. The original amount is 570000 with 2 places, which is 5700.00 PHP. exchangeRate is a string
 * using a comma as the decimal separator, so it needs locale-aware parsing rather than a plain
 * number read.
 */
@Language("JSON")
const val CREDIT_TURNOVER_DETAIL_MOCK = """
{
    "request": {
        "method": "GET",
        "url": "/service/turnoverdetail/v1/cc/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                "id": "3920955147",
                "reference": "Ein toller Kreditkartenumsatz",
                "categoryId": 0,
                "bookingDate": "2019-04-16",
                "documentDate": "2019-04-17",
                "name": "Jonas Beispiel",
                "amount": {
                    "value": 10000,
                    "decimalPlaces": 2,
                    "currency": "EUR"
                },
                "booked": false,
                "originalAmount": {
                    "value": 570000,
                    "decimalPlaces": 2,
                    "currency": "PHP"
                },
                "exchangeRate": "57,5"
            }
        }
    }
}
"""
