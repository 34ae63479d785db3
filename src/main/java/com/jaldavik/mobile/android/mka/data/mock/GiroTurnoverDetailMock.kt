/*
 * Defines one constant holding a JSON GET request paired with a 200 response whose payload is a
 * single turnover object, not a list, with an amount, dates, counterparty fields and several
 * reference fields.
 */
package com.jaldavik.mobile.android.mka.data.mock

/**
 * amount is a scaled integer, so -95338 with 2 decimalPlaces reads as -953.38. id is a
 * numeric-looking string and turnoverMethod a zero-padded string, so both must stay strings to
 * keep their digits.
 */
const val GIRO_TURNOVER_DETAIL_MOCK = """
{
    "request": {
        "method": "GET",
        "url": "/service/turnoverdetail/v1/giro/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                "id": "1920955147",
                "reference": "für ne coole Verwendung",
                "categoryId": 0,
                "bookingDate": "2019-04-16",
                "amount": {
                    "value": -95338,
                    "decimalPlaces": 2,
                    "currency": "EUR"
                },
                "name": "Max Mustermann",
                "valueDate": "2019-04-17",
                "iban": "DE27100777770209299700",
                "bic": "BYLADEM1001",
                "turnoverMethod": "008",
                "alternativePayer": "Mustermann xxl mit langem namen deluxxeee",
                "creditorId": "Tolle ID",
                "customerReference": "Kunde 123",
                "mandateReference": "Beste mRef ever",
                "endToEndReference": "The End",
                "collectorsReference": "Sammler" 
            },
            "messages": []
        }
    }
}
"""
