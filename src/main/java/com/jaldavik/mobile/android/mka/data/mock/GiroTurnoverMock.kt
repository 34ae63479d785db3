/*
 * Defines one constant holding a JSON GET request paired with a 200 response for a giro turnover
 * listing. The payload splits turnovers into turnoverListBooked, with four entries, and
 * turnoverListEarmarked, with two. It then adds three money objects: balance, balanceEUR and
 * exchangeRate. Every turnover entry shares one key set (id, reference, categoryId, type,
 * bookingDate, valueDate, amount, name, iban, bic and turnoverMethod), so one entry type fits both
 * lists. In this mock every booked amount is negative and every earmarked amount is positive.
 */
package com.jaldavik.mobile.android.mka.data.mock

/**
 * Amounts are value scaled by decimalPlaces. The booked values -95338, -36, -1299 and -4495 sum to
 * -101168, or -1011.68. The earmarked 1000 and 1600 sum to 2600, or 26.00. The top-level objects
 * differ in scale: balance uses 1 place, so 2000 reads as 200.0, while balanceEUR 1000 reads as
 * 10.00 and exchangeRate 200 reads as 2.00. One id keeps a leading zero, iban values contain
 * spaces, and turnoverMethod has three or four characters, so none of these may be parsed as
 * fixed-width numbers.
 */
const val GIRO_TURNOVER_MOCK = """
{
    "request": {
        "method": "GET",
        "url": "/service/turnover/v1/giro/v1"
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
                        "bookingDate": "2020-12-10",
                        "valueDate": "2020-12-10",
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
                        "bookingDate": "2020-12-11",
                        "valueDate": "2020-12-11",
                        "amount": {
                            "value": -36,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "name": "Hirn Stiers Constante",
                        "iban": "DE50 5500 0055 5500 5500 55",
                        "bic": "WELADEFZXXX",
                        "turnoverMethod": "063"
                    },
                    {
                        "id": "1230955147",
                        "reference": "Premium Abo",
                        "categoryId": 3,
                        "type": "NORMAL",
                        "bookingDate": "2020-12-14",
                        "valueDate": "2020-12-14",
                        "amount": {
                            "value": -1299,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "name": "Xing",
                        "iban": "DE50 5500 0055 5500 5500 55",
                        "bic": "WELADEFZXXX",
                        "turnoverMethod": "063"
                    },
                    {
                        "id": "1240955147",
                        "reference": "Cyberpunk",
                        "categoryId": 3,
                        "type": "NORMAL",
                        "bookingDate": "2020-12-15",
                        "valueDate": "2020-12-15",
                        "amount": {
                            "value": -4495,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "name": "Steam",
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
                        "bookingDate": "2020-12-20",
                        "valueDate": "2020-12-20",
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
                        "bookingDate": "2021-01-07",
                        "valueDate": "2021-01-07",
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
                    "value": 2000,
                    "decimalPlaces": 1,
                    "currency": "USD"
                },
                "balanceEUR": {
                    "value": 1000,
                    "decimalPlaces": 2,
                    "currency": "EUR"
                },
                "exchangeRate": {
                    "value": 200,
                    "decimalPlaces": 2,
                    "currency": "EUR"
                }
            },
            "messages": []
        }
    }
}
"""
