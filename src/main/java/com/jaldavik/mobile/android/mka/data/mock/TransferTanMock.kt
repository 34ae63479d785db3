/*
 * Canned sendTan exchange: a POST to its URL is answered with 200 and an empty JSON body, with no
 * payload or messages.
 */
package com.jaldavik.mobile.android.mka.data.mock

internal const val TRANSFER_TAN_MOCK = """
{
    "request": {
        "method": "POST",
        "url": "/service/bankTransfer/v1/sendTan/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {}
    }
}
"""
