/*
 * Defines one constant holding a JSON GET request paired with a 200 response whose payload object
 * reports ibanValid as true together with a bic string.
 */
package com.jaldavik.mobile.android.mka.data.mock

const val IBAN_VALIDATION_MOCK = """
{
    "request": {
        "method": "GET",
        "url": "/service/bankTransfer/v1/validateIban/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                "ibanValid": true,
                "bic": "COBADEHD001"
            },
            "messages": []
        }
    }
}
"""
