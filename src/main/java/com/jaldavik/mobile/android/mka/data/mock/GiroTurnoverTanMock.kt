/*
 * Defines one constant holding a JSON POST request paired with a 200 response whose payload has
 * the same booked and earmarked arrays as the giro turnover listing, with identically keyed
 * entries. It ends with a single balance and has no balanceEUR or exchangeRate. Code that reads
 * both responses must therefore treat those two fields as optional.
 */
package com.jaldavik.mobile.android.mka.data.mock

/**
 * Each array holds two entries. With 2 decimalPlaces, the booked -95338 and -36 total -95374, or
 * -953.74, and the earmarked 1000 and 1600 total 2600, or 26.00. The balance of -100195 reads as
 * -1001.95. In every entry here valueDate falls one day after bookingDate, while in the listing
 * mock the two match, so code that shows or sorts turnovers by date must choose which field it
 * uses.
 */
const val GIRO_TURNOVER_TAN_MOCK = """
{
    "request": {
        "method": "POST",
        "url": "/service/turnover/v1/giroTan/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                "turnoverListBooked": [
                    {
                        "id": "1920955147",
                        "reference": "Miete fuer Oktober",
                        "categoryId": 0,
                        "type": "NORMAL",
                        "bookingDate": "2019-04-16",
                        "valueDate": "2019-04-17",
                        "amount": {
                            "value": -95338,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "name": "Hampton Leman",
                        "iban": "DE50 5500 0055 5500 5500 55",
                        "bic": "WELADEFZXXX",
                        "turnoverMethod": "010"
                    },
                    {
                        "id": "0920955147",
                        "reference": "4 SMS",
                        "categoryId": 3,
                        "type": "NORMAL",
                        "bookingDate": "2019-04-19",
                        "valueDate": "2019-04-20",
                        "amount": {
                            "value": -36,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "name": "Hirn Stiers Constante",
                        "iban": "DE50 5500 0055 5500 5500 55",
                        "bic": "WELADEFZXXX",
                        "turnoverMethod": "063"
                    }
                ],
                "turnoverListEarmarked": [
                    {
                        "id": "1920955148",
                        "reference": "Gehalt",
                        "categoryId": 0,
                        "type": "NORMAL",
                        "bookingDate": "2019-04-16",
                        "valueDate": "2019-04-17",
                        "amount": {
                            "value": 1000,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "name": "Cerise Romm",
                        "iban": "DE50 5500 0055 5500 5500 55",
                        "bic": "WELADEFZXXX",
                        "turnoverMethod": "071"
                    },
                    {
                        "id": "1920955149",
                        "reference": "Zuschauen",
                        "categoryId": 0,
                        "type": "NORMAL",
                        "bookingDate": "2019-04-17",
                        "valueDate": "2019-04-18",
                        "amount": {
                            "value": 1600,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "name": "Janik Retherford",
                        "iban": "DE60 5500 0055 5500 5500 66",
                        "bic": "WELADEFZXXX",
                        "turnoverMethod": "0713"
                    }
                ],
                "balance": {
                    "value": -100195,
                    "decimalPlaces": 2,
                    "currency": "EUR"
                }
            },
            "messages": []
        }
    }
}
"""
