/*
 * Canned exchange for the standing-order update call: a PUT to its URL is answered with 200 and a
 * JSON body whose payload holds an order reference and a challenge field, with no messages.
 */
package com.jaldavik.mobile.android.mka.data.mock

internal const val STANDING_ORDER_UPDATE_MOCK = """
{
    "request": {
        "method": "PUT",
        "url": "/service/standingOrder/v1/update/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                "orderReference": "ARZERTQyNTAwNTAyMDExMjAxMjEyOTUwC0hFTEFERUYxODIyCjEyMDEyMTI5NTAINTAwNTAyMDEOQmVybmQgV2l0dGthbXA",
                "challenge": ""
            },
            "messages": []
        }
    }
}
"""
