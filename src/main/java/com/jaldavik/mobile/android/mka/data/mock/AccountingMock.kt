/*
 * Holds a canned GET exchange for the accounting request endpoint. It answers with status 418
 * while still carrying a payload with an access token, a zero-second expiry and a provider URL.
 * Its one message repeats code 418.
 */
package com.jaldavik.mobile.android.mka.data.mock

import org.intellij.lang.annotations.Language

@Language("JSON")
const val ACCOUNTING_MOCK = """
{
    "request": {
        "method": "GET",
        "url": "/service/accounting/v1/request/v1"
    },
    "response": {
        "status": 418,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                "accessToken": "XYZ",
                "accessTokenExpirationInSeconds": 0,
                "providerURL": "https://www.provider.example"
            },
            "messages": [
                {
                    "code": "418",
                    "message": "I'm a teapot"
                }
            ]
        }
    }
}
"""
